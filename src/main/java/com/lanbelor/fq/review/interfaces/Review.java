package com.lanbelor.fq.review.interfaces;

import java.util.Date;
import java.util.List;

/**
 * A review entry.
 */
public interface Review {

   /**
    * Fetch the primary key of this review.
    * @return The primary key of this review.
    */
   Integer getId();

   /**
    * Some additional codes for this review entry.
    * @return The codes, or null.
    */
   List<? extends Code> getCodes();
   
   /**
    * Fetch the date on which this review has been created.
    * @return The date of this review.
    */
   Date getCreationDate();
   
   /**
    * Fetch the date on which the event occurred of this review.
    * @return The event date of this review.
    */
   Date getEventDate();
   
   /**
    * Fetch the use case id of this review.
    * @return The use case of this review.
    */
   String getUseCaseID();
   
   /**
    * Fetch the stl context id of this review.
    * @return The stl context id of this review.
    */
   String getStlContextID();
   
   /**
    * Fetch the stl message id of this review.
    * @return The stl message id of this review.
    */
   String getStlMessageID();

   /**
    * Fetch the organization of this review.
    * @return The organization of this review.
    */
   String getOrganization();
   
   /**
    * The old PIDSegment in STL format (Received) or NULL if not available.
    * @return The old PIDSegment.
    */
   String getOldPIDSegment();

   /**
    * The new PIDSegment in STL format (stored).
    * @return The new PIDSegment.
    */
   String getNewPIDSegment();

   /**
    * The old donor PIDSegment (received).
    * @return The old donor PIDSegment.
    */
   String getOldDonorPIDSegment();

   /**
    * Fetch the user id of the last user that changed this review.
    * @return The user id of the reviewer.
    */
   String getUser();

   /**
    * Fetch the date of the last update by the user.
    * @return The date of the last update.
    */
   Date getLastUpdateTime();
   
   /**
    * Fetch the current state of the review or null if not reviewed.
    * @return The state or null.
    */
   Byte getState();
   
   /**
    * Fetch the current selected action.
    * Null if no action is selected.
    * @return The action.
    */
   Byte getSelectedAction();

   /**
    * Fetch the user notes for this review or null if not set.
    * @return The notes for this review.
    */
   String getNotes();

}
