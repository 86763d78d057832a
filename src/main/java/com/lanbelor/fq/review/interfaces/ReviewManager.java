package com.lanbelor.fq.review.interfaces;

import com.lanbelor.fq.review.client.CodeHolder;
import com.lanbelor.fq.review.client.ReviewHolder;
import com.lanbelor.translog.log.msg.STL;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.ejb.Remote;

/**
 * Remote interface of the review management for STL messages. It stores,
 * updates, finds and deletes reviews.
 */
@Remote
public interface ReviewManager  {
   
   /**
    * The EJB Name for JNDI.
    */
   public static final String EJB_NAME = "java:global/fq/review";
   
   // EJB Remote interface /////////////////////////////////////////////////////

   /**
    * Store a new review inside the database.
    * @param log STL logging.
    * @param eventDate The event date of this review.
    * @param useCaseID The use case id of this review.
    * @param stlContextID The transaction for this review.
    * @param stlMessageID The message id for this review.
    * @param organization The organization for this review.
    * @param oldPIDSegment The old PIDSegment (received).
    * @param newPIDSegment The new PIDSegment (stored).
    * @param oldDonorPIDSegment The old DonorPIDSegment (received).
    * @param codes The codes
    * @return The new Id of this review.
    */
   public default Integer storeReview(STL log, Date eventDate, String useCaseID, String stlContextID, String stlMessageID, String organization, String oldPIDSegment, String newPIDSegment, String oldDonorPIDSegment, List<Code> codes) throws Exception {
      // eventDate, useCaseID, stlContextID, stlMessageID, organization and newPIDSegment are
      // required; a null one throws IllegalArgumentException before storeReview is called. Both
      // old segments may be null.
      ReviewHolder review = new ReviewHolder();
      review.setEventDate         (getAttribute(eventDate, "eventDate"));
      // The error message names this field "useCaseId".
      review.setUseCaseID         (getAttribute(useCaseID, "useCaseId"));
      review.setStlContextID      (getAttribute(stlContextID, "stlContextID"));
      review.setStlMessageID      (getAttribute(stlMessageID, "stlMessageID"));
      review.setOrganization      (getAttribute(organization, "organization"));
      review.setOldPIDSegment     (oldPIDSegment);
      review.setNewPIDSegment     (getAttribute(newPIDSegment, "newPIDSegment"));
      review.setOldDonorPIDSegment(oldDonorPIDSegment);
      // Each Code is copied into a CodeHolder, so any Code implementation can be passed; a null
      // list stays null, an empty one stays empty.
      review.setCodes(codes != null? codes.stream().map(x -> new CodeHolder(x.getCode(), x.getCodeSystem(), x.getText())).collect(Collectors.toList()): null);
      return storeReview(log, review);
   }

   /**
    * Store a new review inside the database.
    * @param log STL logging.
    * @param review The review.
    * @return The new Id of this review.
    */
   public Integer storeReview(STL log, Review review) throws Exception;
   
   /**
    * Update a exist review inside the database.
    * @param log STL logging.
    * @param pk The primary key of this review.
    * @param user The user of this review.
    * @param state The state.
    * @param notes The notes.
    * @return The result of the update.
    */
   public default Integer updateReview(STL log, Integer pk, String user, Byte state, String notes) throws Exception {
      // Only id, user, state and notes are set; selectedAction and the other fields stay unset on
      // the holder passed on.
      ReviewHolder review = new ReviewHolder();
      review.setId(pk);
      review.setUser(user);
      review.setState(state);
      review.setNotes(notes);
      return updateReview(log, review);
   }

   /**
    * Update a exist review inside of the database.
    * @param log STL logging.
    * @param review The review.
    * @return The result of the update.
    */
   public Integer updateReview(STL log, Review review) throws Exception;

   /**
    * Find reviews where the attribute is equal. The attribute is NULL that means any object.
    * @param logEntry STL logging
    * @param stlMessageID The STL message id.
    * @param stlContextID The STL context id.
    * @param useCaseID The use case id.
    * @param user The user.
    * @param patientId The patient id.
    * @param organization The organization.
    * @param possibleStates The user states, see Table review:state.
    * @param startCreationDate The start creation date.
    * @param endCreationDate The end creation date.
    * @return The reviews matching the query conditions.
    */
   public List<Review> findReview(STL logEntry, String stlMessageID, String stlContextID, String useCaseID, String user, String patientId, String organization, List<Byte> possibleStates, Date startCreationDate, Date endCreationDate) throws Exception;

   /**
    * Finds a review by its id.
    * @param msg STL logging
    * @param id The id of the review.
    * @return The review.
    */
   public Review findReview(STL msg, String id) throws Exception;
   
   /**
    * Delete a review by its primary key.
    * @param log STL logging.
    * @param pk The primary key of the review.
    * @return The result of the deletion.
    */
   public default boolean deleteReview(STL log, Integer pk) throws Exception {
      // The holder carries only the primary key; no other field is set.
      ReviewHolder review = new ReviewHolder();
      review.setId(pk);
      return deleteReview(log, review);
   }

   /**
    * Delete a review.
    * @param log STL logging.
    * @param review The review.
    * @return The result of the deletion.
    */
   public boolean deleteReview(STL log, Review review) throws Exception;
   
  /**
   * Returns the value, or throws if it is null.
   */
  static <T> T getAttribute(T obj, String name) {
    // Used for required arguments, e.g. a null eventDate gives "eventDate can NOT be NULL!".
    if (obj == null) {
      throw new IllegalArgumentException(name + " can NOT be NULL!");
    }
    return obj;
  }
  
}
