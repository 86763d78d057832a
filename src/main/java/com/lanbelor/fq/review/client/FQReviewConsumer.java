package com.lanbelor.fq.review.client;

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.Invocation;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.GenericType;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.plugins.providers.RegisterBuiltin;
import org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider;
import org.jboss.resteasy.spi.ResteasyProviderFactory;

/**
 * REST client for the FQ review web-service.
 */
public class FQReviewConsumer {
   
   static {
      // Runs once when the class loads, before any method builds a client, so ReviewHolder bodies
      // can be read and written as JSON.
      ResteasyProviderFactory providerFactory = ResteasyProviderFactory.getInstance();
      // Register Jackson provider.
      providerFactory.registerProvider(ResteasyJackson2Provider.class);
      // Register default providers.
      RegisterBuiltin.register(providerFactory);
   }
   
   // Static Utilities /////////////////////////////////////////////////////////

   /**
    * The web-service returns a list of reviews that contain these attributes.
    * @param baseUrl The URL of the web-service.
    * @param stlMessageID The STL message id.
    * @param stlContextID The STL context id.
    * @param useCaseID The use case id.
    * @param user The user.
    * @param patientId The patient id.
    * @param organization The organization.
    * @param possibleStates list with states for the query (table review:state).
    * @param startCreationDate The start creation date query.
    * @param endCreationDate The end creation date query.
    * @return The reviews.
    */
   public static List<ReviewHolder> findReviews(String baseUrl, String stlMessageID, String stlContextID, String useCaseID, String user, String patientId, String organization, List<String> possibleStates, Date startCreationDate, Date endCreationDate) throws Exception {
      // Only non-null arguments become query parameters, so an omitted argument does not narrow
      // the search.
      Hashtable<String, List<Object>> params = new Hashtable<>();
      if (stlMessageID           != null) params.put("stlMessageID",      Arrays.asList(stlMessageID));
      if (stlContextID           != null) params.put("stlContextID",      Arrays.asList(stlContextID));
      if (useCaseID              != null) params.put("useCaseID",         Arrays.asList(useCaseID));
      if (user                   != null) params.put("user",              Arrays.asList(user));
      if (patientId              != null) params.put("patientId",         Arrays.asList(patientId));
      if (organization           != null) params.put("organization",      Arrays.asList(organization));
      // Each state becomes its own "state" parameter, e.g. states ["1","2"] give state=1&state=2.
      if (possibleStates         != null) params.put("state",             new ArrayList<>(possibleStates));
      // Dates go out as ISO text through DateAdapter, the same format used for the XML binding.
      if (startCreationDate      != null) params.put("startCreationDate", Arrays.asList(DateAdapter.toString(startCreationDate)));
      if (endCreationDate        != null) params.put("endCreationDate",   Arrays.asList(DateAdapter.toString(endCreationDate)));
      return findReviews(baseUrl, params);
   }
   
   /**
    * The web-service returns a list of reviews that contain these attributes.
    * @param baseUrl The URL of the web-service.
    * @param params The query parameters; each value of a key is added as its own query parameter.
    * @return The reviews.
    */
   public static List<ReviewHolder> findReviews(String baseUrl, Hashtable<String, List<Object>> params) throws Exception {
      // With null params the GET goes to baseUrl without any query.
      Client client = ClientBuilder.newClient();
      try {
         WebTarget resource = client.target(baseUrl);
         if (params != null) {
            // Hashtable enumeration order is not defined, so parameter order in the URL can vary;
            // values of one key keep their list order.
            for (Enumeration<String> keys = params.keys(); keys.hasMoreElements();) {
               String key = keys.nextElement();
               for (Object value : params.get(key)) {
                  // queryParam returns a new target, so the result must be reassigned or the
                  // parameter is lost.
                  resource = resource.queryParam(key, value);
               }
            }
         }
         Invocation.Builder request = resource.request();
         request.accept(MediaType.APPLICATION_JSON);
         Response response = request.get();      
         // The anonymous GenericType keeps the element type, so the JSON array maps to ReviewHolder
         // objects.
         return response.readEntity(new GenericType<List<ReviewHolder>>(){});
      } finally {
         client.close();
      }
   }
   
   /**
    * Update Review reachable at baseUrl/id.
    * @param baseUrl The URL of the web-service.
    * @param id The id of the review.
    * @param user The user.
    * @param status The state, or null.
    * @param selectedAction The selected action, or null.
    * @param notes The notes.
    * @throws Exception If the web-service does not answer with HTTP 200.
    */
   public static void updateReview(String baseUrl, String id, String user, String status, String selectedAction, String notes) throws Exception {
      Client client = ClientBuilder.newClient();
      try {
         WebTarget resource = client.target(baseUrl);
         ReviewHolder r = new ReviewHolder();
         // id must be a decimal integer, or NumberFormatException is thrown before any request; the
         // same string is the path segment.
         r.setId(Integer.parseInt(id));
         r.setUser(user);
         // status and selectedAction must fit a byte (-128 to 127): "3" gives 3, "300" throws
         // NumberFormatException.
         r.setState(status == null? null : Byte.parseByte(status));
         r.setNotes(notes);
         r.setSelectedAction(selectedAction == null? null : Byte.parseByte(selectedAction));
         Response response = resource.path(id).request().accept(MediaType.APPLICATION_JSON).put(Entity.json(r), Response.class);
         // On error, throw the exception.
         int httpCode = response.getStatus();
         // Only 200 counts as success; any other status, 204 included, throws with the response body
         // as message.
         if (httpCode != HttpURLConnection.HTTP_OK) {
            String msg = response.readEntity(String.class);
            throw new Exception(String.format("HTTP %d Error: %s", httpCode, msg));
         }
      } finally {
         client.close();
      }
   }

   /**
    * Insert a new review to the web-service.
    * @param baseUrl The URL of the web-service.
    * @param r The review.
    * @return The new id of the review.
    */
   public static Integer insertReviewForPk(String baseUrl, ReviewHolder r) throws Exception {
      Integer ret = null;
      Response response = insertReview(baseUrl, r);
      // Read the id
      if (response != null && response.getHeaderString("id") != null) {
         // A missing id header gives null; a non-numeric one throws NumberFormatException.
         ret = Integer.parseInt(response.getHeaderString("id"));
      }
      return ret;
   }

   /**
    * Insert a new review to the web-service.
    * @param baseUrl The URL of the web-service.
    * @param r The review.
    * @return The location of the new review.
    */
   public static URI insertReviewForURI(String baseUrl, ReviewHolder r) throws Exception {
      URI ret = null;
      Response response = insertReview(baseUrl, r);
      // Read the location
      if (response != null) {
         // Null when the server sends no Location header.
         ret = response.getLocation();
      }
      return ret;
   }
   
   /**
    * Insert a new review to the web-service.
    * @param baseUrl The URL of the web-service.
    * @param r The review.
    * @return The response.
    */
   public static Response insertReview(String baseUrl, ReviewHolder r) throws Exception {
      Client client = ClientBuilder.newClient();
      try {
         WebTarget resource = client.target(baseUrl);
         // Add the review with REST
         Response response = resource.request(MediaType.APPLICATION_JSON).accept(MediaType.APPLICATION_JSON).post(Entity.json(r), Response.class);
         // On error, throw the exception.
         int httpCode = response.getStatus();
         // Only 201 Created counts as success; any other status throws with the response body as
         // message.
         if (httpCode != HttpURLConnection.HTTP_CREATED) {
            String msg = response.readEntity(String.class);
            throw new Exception(String.format("HTTP %d Error: %s", httpCode, msg));
         }
         // Read the body now, so the returned response still gives it once the client is closed.
         response.bufferEntity();
         return response;
      } finally {
         client.close();
      }
   }

   /**
    * Delete a review on the web-service.
    * @param baseUrl The URL of the web-service.
    * @param r The review.
    * @return The URI for this operation.
    */
   public static URI deleteReview(String baseUrl, ReviewHolder r) throws Exception {
      Client client = ClientBuilder.newClient();
      try {
         WebTarget resource = client.target(baseUrl);
         // Delete the review with REST
         Response response = resource.path(String.valueOf(r.getId())).request(MediaType.APPLICATION_JSON).accept(MediaType.APPLICATION_JSON).delete();
         // On error, throw the exception.
         int httpCode = response.getStatus();
         // 200, 202 and 204 all count as a successful delete.
         if (!Arrays.asList(HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_ACCEPTED ,HttpURLConnection.HTTP_NO_CONTENT).contains(httpCode)) {
            String msg = response.readEntity(String.class);
            throw new Exception(String.format("HTTP %d Error: %s", httpCode, msg));
         }
         // Null when the response carries no Location header.
         return response.getLocation();
      } finally {
         client.close();
      }
   }

   // End of static Utilities //////////////////////////////////////////////////
   
}
