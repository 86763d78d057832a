/*
 * Exercises ReviewManager's convenience overloads, which take loose values or a key instead of a
 * Review, on a ReviewService used only through that interface. JUnit makes a new test instance for
 * each method, so every test starts with an empty manager. That makes the empty search after the
 * failed store meaningful.
 */
package com.lanbelor.fq.review.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbelor.fq.review.client.CodeHolder;
import com.lanbelor.fq.review.server.ReviewService;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Tests the default methods of ReviewManager on the in-memory review service stand-in.
 */
public class ReviewManagerTest {

   private final ReviewManager manager = new ReviewService();
   private final Date eventDate = new Date(1718206393684L);
   private final List<Code> codes = Arrays.asList(new CodeHolder("A01", "ICD", "text"));

   private Integer store() throws Exception {
      // Stores through the overload taking each field separately; storeReviewCopiesTheFields
      // compares against these values in this order.
      return manager.storeReview(null, eventDate, "UC1", "ctx", "msg", "org", "old", "PID|1||4711", "donor", codes);
   }

   @Test
   public void storeReviewCopiesTheFields() throws Exception {
      Review r = manager.findReview(null, String.valueOf(store()));
      assertEquals(Arrays.asList(eventDate, "UC1", "ctx", "msg", "org", "old", "PID|1||4711", "donor"), Arrays.asList(r.getEventDate(),
         r.getUseCaseID(), r.getStlContextID(), r.getStlMessageID(), r.getOrganization(), r.getOldPIDSegment(), r.getNewPIDSegment(), r.getOldDonorPIDSegment()));
      Code code = r.getCodes().get(0);
      assertEquals(Arrays.asList("A01", "ICD", "text"), Arrays.asList(code.getCode(), code.getCodeSystem(), code.getText()));
   }

   @Test
   public void storeReviewWithoutRequiredValueThrows() throws Exception {
      try {
         // Only the use case id is missing; the message must name it, and the empty search
         // afterwards shows that nothing was stored.
         manager.storeReview(null, eventDate, null, "ctx", "msg", "org", null, "PID", null, null);
         fail();
      } catch (IllegalArgumentException e) {
         assertEquals("useCaseId can NOT be NULL!", e.getMessage());
      }
      assertTrue(manager.findReview(null, null, null, null, null, null, null, null, null, null).isEmpty());
   }

   @Test
   public void updateReviewByKey() throws Exception {
      Integer id = store();
      // Returns the number of reviews changed: 1 for the stored key, and 0 for the unknown key
      // tried below.
      assertEquals(Integer.valueOf(1), manager.updateReview(null, id, "ann", (byte) 2, "checked"));
      // The patient id 4711 is matched inside the PID segment that store() saved, and state 2 only
      // matches because of the update just made.
      Review r = manager.findReview(null, null, null, null, "ann", "4711", null, Arrays.asList((byte) 2), null, null).get(0);
      assertEquals(id, r.getId());
      assertEquals("checked", r.getNotes());
      assertEquals(Integer.valueOf(0), manager.updateReview(null, id + 1, "ann", (byte) 2, "checked"));
   }

   @Test
   public void deleteReviewByKey() throws Exception {
      Integer id = store();
      assertTrue(manager.deleteReview(null, id));
      // The second delete returns false because the key is already gone.
      assertFalse(manager.deleteReview(null, id));
      assertNull(manager.findReview(null, String.valueOf(id)));
   }
}
