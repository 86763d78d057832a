package com.lanbelor.fq.review.server;

import com.lanbelor.fq.review.client.DateAdapter;
import com.lanbelor.fq.review.client.ReviewHolder;
import com.lanbelor.fq.review.interfaces.Review;
import com.lanbelor.fq.review.interfaces.ReviewManager;
import com.lanbelor.translog.log.msg.STL;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.UriInfo;

import org.jboss.resteasy.plugins.server.sun.http.SunHttpJaxrsServer;

/**
 * Stand-in for the FQ review server, which can't be had here: an in-memory ReviewManager, served
 * over REST at http://localhost:PORT/fq/review the way FQReviewConsumer calls it.
 */
@Path("/fq/review")
public class ReviewService implements ReviewManager {

   /**
    * The stored reviews by their id.
    */
   private final Map<Integer, ReviewHolder> reviews = new LinkedHashMap<>();
   /**
    * The last id given.
    */
   private int lastId;

   @Override
   public synchronized Integer storeReview(STL log, Review review) {
      ReviewHolder holder = (ReviewHolder) review;
      holder.setId(++lastId);
      holder.setCreationDate(new Date());
      reviews.put(lastId, holder);
      return lastId;
   }

   @Override
   public synchronized Integer updateReview(STL log, Review review) {
      ReviewHolder stored = reviews.get(review.getId());
      if (stored == null) {
         return 0;
      }
      stored.setUser(review.getUser());
      stored.setState(review.getState());
      stored.setSelectedAction(review.getSelectedAction());
      stored.setNotes(review.getNotes());
      stored.setLastUpdateTime(new Date());
      return 1;
   }

   @Override
   public synchronized List<Review> findReview(STL logEntry, String stlMessageID, String stlContextID, String useCaseID, String user, String patientId, String organization, List<Byte> possibleStates, Date startCreationDate, Date endCreationDate) {
      return reviews.values().stream().filter(r -> is(stlMessageID, r.getStlMessageID()) && is(stlContextID, r.getStlContextID())
            && is(useCaseID, r.getUseCaseID()) && is(user, r.getUser()) && is(organization, r.getOrganization())
            && (patientId == null || r.getNewPIDSegment() != null && r.getNewPIDSegment().contains(patientId))
            && (possibleStates == null || possibleStates.contains(r.getState()))
            && (startCreationDate == null || !r.getCreationDate().before(startCreationDate))
            && (endCreationDate == null || !r.getCreationDate().after(endCreationDate)))
         .collect(Collectors.toList());
   }

   /**
    * Tell whether a value matches the wanted one; null wants any value.
    */
   private static boolean is(String wanted, String value) {
      return wanted == null || wanted.equals(value);
   }

   @Override
   public synchronized Review findReview(STL msg, String id) {
      return reviews.get(Integer.valueOf(id));
   }

   @Override
   public synchronized boolean deleteReview(STL log, Review review) {
      return reviews.remove(review.getId()) != null;
   }

   /**
    * Find the reviews with the query parameters that FQReviewConsumer sends.
    */
   @GET
   @Produces(MediaType.APPLICATION_JSON)
   public List<Review> find(@QueryParam("stlMessageID") String stlMessageID, @QueryParam("stlContextID") String stlContextID, @QueryParam("useCaseID") String useCaseID, @QueryParam("user") String user, @QueryParam("patientId") String patientId, @QueryParam("organization") String organization, @QueryParam("state") List<Byte> states, @QueryParam("startCreationDate") String startCreationDate, @QueryParam("endCreationDate") String endCreationDate) {
      return findReview(null, stlMessageID, stlContextID, useCaseID, user, patientId, organization, states.isEmpty()? null : states, DateAdapter.toDate(startCreationDate), DateAdapter.toDate(endCreationDate));
   }

   /**
    * Store a review; the answer carries its id in the header "id" and its location.
    */
   @POST
   @Consumes(MediaType.APPLICATION_JSON)
   public Response insert(ReviewHolder review, @Context UriInfo uriInfo) {
      Integer id = storeReview(null, review);
      return Response.created(uriInfo.getAbsolutePathBuilder().path(String.valueOf(id)).build()).header("id", id).build();
   }

   /**
    * Update the user, state, selected action and notes of the review with the id.
    */
   @PUT
   @Path("{id}")
   @Consumes(MediaType.APPLICATION_JSON)
   public Response update(@PathParam("id") Integer id, ReviewHolder review) {
      review.setId(id);
      return updateReview(null, review) > 0? Response.ok().build() : notFound(id);
   }

   /**
    * Delete the review with the id.
    */
   @DELETE
   @Path("{id}")
   public Response delete(@PathParam("id") Integer id) throws Exception {
      return deleteReview(null, id)? Response.noContent().build() : notFound(id);
   }

   /**
    * Fetch the answer for an unknown id.
    */
   private static Response notFound(Integer id) {
      return Response.status(Response.Status.NOT_FOUND).type(MediaType.TEXT_PLAIN).entity("No review with id " + id).build();
   }

   /**
    * Serve the service on localhost at the port; 0 takes a free one.
    * @param service The service.
    * @param port The port.
    * @return The started HTTP server; its address tells the port taken.
    */
   public static HttpServer start(ReviewService service, int port) throws Exception {
      HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
      SunHttpJaxrsServer server = new SunHttpJaxrsServer();
      server.setHttpServer(httpServer);
      server.getDeployment().getResources().add(service);
      server.start();
      return httpServer;
   }

   /**
    * Start the stand-in at http://localhost:PORT/fq/review.
    * @param args The port.
    */
   public static void main(String[] args) throws Exception {
      int port = start(new ReviewService(), Integer.parseInt(args[0])).getAddress().getPort();
      System.out.println("Review service stand-in at http://localhost:" + port + "/fq/review");
   }
}
