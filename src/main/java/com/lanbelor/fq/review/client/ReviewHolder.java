/*
 * Mutable bean for one review as it crosses the wire, implementing Review so the same object
 * serves client and service code alike. Each field is reached through a getter and setter pair,
 * and the binding reads the properties through the getters. The three dates carry DateAdapter on
 * their getters, so they are written and read as ISO text rather than as numbers. Nothing is
 * validated or copied here: every setter keeps exactly what it is given, nulls included.
 */
package com.lanbelor.fq.review.client;

import com.lanbelor.fq.review.interfaces.Review;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * A review entry, as it is sent to and from the web-service; the dates are bound as ISO text.
 */
@XmlRootElement
public class ReviewHolder implements Review, Serializable {

   /**
    * Fixed serialization version; it must change if the fields change in a way older serialized
    * forms can't be read.
    */
   private static final long serialVersionUID = 1L;

   /**
    * The primary key of this review.
    */
   private Integer id;
   /**
    * The additional codes for this review entry.
    */
   private List<CodeHolder> codes;
   /**
    * The date on which this review has been created.
    */
   private Date creationDate;
   /**
    * The date on which the event occurred of this review.
    */
   private Date eventDate;
   /**
    * The use case id of this review.
    */
   private String useCaseID;
   /**
    * The stl context id of this review.
    */
   private String stlContextID;
   /**
    * The stl message id of this review.
    */
   private String stlMessageID;
   /**
    * The organization of this review.
    */
   private String organization;
   /**
    * The old PIDSegment (received).
    */
   private String oldPIDSegment;
   /**
    * The new PIDSegment (stored).
    */
   private String newPIDSegment;
   /**
    * The old donor PIDSegment (received).
    */
   private String oldDonorPIDSegment;
   /**
    * The user id of the last user that changed this review.
    */
   private String user;
   /**
    * The date of the last update by the user.
    */
   private Date lastUpdateTime;
   /**
    * The current state of the review.
    */
   private Byte state;
   /**
    * The current selected action.
    */
   private Byte selectedAction;
   /**
    * The user notes for this review.
    */
   private String notes;

   /**
    * Null for a review not yet stored; the example and tests copy the key returned by
    * insertReviewForPk into it before deleting.
    */
   @Override
   public Integer getId() {
      return id;
   }

   /**
    * Set the primary key of this review.
    * @param id The value.
    */
   public void setId(Integer id) {
      this.id = id;
   }

   /**
    * Returns the stored list itself, not a copy, so changes through it change this review; null
    * when no codes were set.
    */
   @Override
   public List<CodeHolder> getCodes() {
      return codes;
   }

   /**
    * Set the additional codes for this review entry.
    * @param codes The value.
    */
   public void setCodes(List<CodeHolder> codes) {
      // Keeps the caller's list as it is; the example passes Arrays.asList, whose size is fixed,
      // so adding through getCodes would throw.
      this.codes = codes;
   }

   /**
    * The adapter sits on the getter, so the binding writes and reads this date through this
    * property as DateAdapter's ISO text; a null date stays null, as DateAdapterTest checks for the
    * adapter.
    */
   @Override
   @XmlJavaTypeAdapter(DateAdapter.class)
   public Date getCreationDate() {
      return creationDate;
   }

   /**
    * Set the date on which this review has been created.
    * @param creationDate The value.
    */
   public void setCreationDate(Date creationDate) {
      this.creationDate = creationDate;
   }

   /**
    * Bound through the same adapter; DateAdapterTest writes a review with only this date set and
    * expects the field as DateAdapter.toString of it, getting the same Date back with its
    * milliseconds.
    */
   @Override
   @XmlJavaTypeAdapter(DateAdapter.class)
   public Date getEventDate() {
      return eventDate;
   }

   /**
    * Set the date on which the event occurred of this review.
    * @param eventDate The value.
    */
   public void setEventDate(Date eventDate) {
      this.eventDate = eventDate;
   }

   @Override
   public String getUseCaseID() {
      return useCaseID;
   }

   /**
    * Set the use case id of this review.
    * @param useCaseID The value.
    */
   public void setUseCaseID(String useCaseID) {
      this.useCaseID = useCaseID;
   }

   @Override
   public String getStlContextID() {
      return stlContextID;
   }

   /**
    * Set the stl context id of this review.
    * @param stlContextID The value.
    */
   public void setStlContextID(String stlContextID) {
      this.stlContextID = stlContextID;
   }

   @Override
   public String getStlMessageID() {
      return stlMessageID;
   }

   /**
    * Set the stl message id of this review.
    * @param stlMessageID The value.
    */
   public void setStlMessageID(String stlMessageID) {
      this.stlMessageID = stlMessageID;
   }

   @Override
   public String getOrganization() {
      return organization;
   }

   /**
    * Set the organization of this review.
    * @param organization The value.
    */
   public void setOrganization(String organization) {
      this.organization = organization;
   }

   @Override
   public String getOldPIDSegment() {
      return oldPIDSegment;
   }

   /**
    * Set the old PIDSegment (received).
    * @param oldPIDSegment The value.
    */
   public void setOldPIDSegment(String oldPIDSegment) {
      this.oldPIDSegment = oldPIDSegment;
   }

   /**
    * The example stores "PID|1||4711" here, and ReviewManagerTest finds such a review by the
    * patient id "4711" contained in this segment.
    */
   @Override
   public String getNewPIDSegment() {
      return newPIDSegment;
   }

   /**
    * Set the new PIDSegment (stored).
    * @param newPIDSegment The value.
    */
   public void setNewPIDSegment(String newPIDSegment) {
      this.newPIDSegment = newPIDSegment;
   }

   @Override
   public String getOldDonorPIDSegment() {
      return oldDonorPIDSegment;
   }

   /**
    * Set the old donor PIDSegment (received).
    * @param oldDonorPIDSegment The value.
    */
   public void setOldDonorPIDSegment(String oldDonorPIDSegment) {
      this.oldDonorPIDSegment = oldDonorPIDSegment;
   }

   /**
    * The example and tests filter findReviews by this value; an update replaces it, so after an
    * update the review is found under the new user only.
    */
   @Override
   public String getUser() {
      return user;
   }

   /**
    * Set the user id of the last user that changed this review.
    * @param user The value.
    */
   public void setUser(String user) {
      this.user = user;
   }

   /**
    * Also bound through DateAdapter; FQReviewConsumerTest expects it to be set once a review has
    * been updated.
    */
   @Override
   @XmlJavaTypeAdapter(DateAdapter.class)
   public Date getLastUpdateTime() {
      return lastUpdateTime;
   }

   /**
    * Set the date of the last update by the user.
    * @param lastUpdateTime The value.
    */
   public void setLastUpdateTime(Date lastUpdateTime) {
      this.lastUpdateTime = lastUpdateTime;
   }

   /**
    * A boxed Byte, so an unset state stays null; the example stores (byte) 0 and update calls pass
    * the new state as text such as "1".
    */
   @Override
   public Byte getState() {
      return state;
   }

   /**
    * Set the current state of the review.
    * @param state The value.
    */
   public void setState(Byte state) {
      this.state = state;
   }

   /**
    * Also a boxed Byte that stays null until set; FQReviewConsumerTest expects an update with "3"
    * to read back as (byte) 3.
    */
   @Override
   public Byte getSelectedAction() {
      return selectedAction;
   }

   /**
    * Set the current selected action.
    * @param selectedAction The value.
    */
   public void setSelectedAction(Byte selectedAction) {
      this.selectedAction = selectedAction;
   }

   @Override
   public String getNotes() {
      return notes;
   }

   /**
    * Set the user notes for this review.
    * @param notes The value.
    */
   public void setNotes(String notes) {
      this.notes = notes;
   }
}
