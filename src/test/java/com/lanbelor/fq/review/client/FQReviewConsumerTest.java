/*
 * Runs FQReviewConsumer against a ReviewService served over HTTP on a free loopback port, started
 * once for the class and shared by all tests. The service keeps every review for the whole run and
 * JUnit runs the tests in no fixed order. So each test uses its own user names, filters by them,
 * and judges ids only against keys it got itself. The last test counts open file descriptors to
 * check that each kind of call gives its connection back.
 */
package com.lanbelor.fq.review.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanbelor.fq.review.server.ReviewService;

import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.net.URI;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tests FQReviewConsumer against the review service stand-in.
 */
public class FQReviewConsumerTest {

   /**
    * One instance serves HTTP and is also read directly, so tests can check stored state without
    * going through the client.
    */
   private static final ReviewService SERVICE = new ReviewService();
   private static String baseUrl;

   @BeforeClass
   public static void startService() throws Exception {
      // Port 0 lets the system choose a free port; the port actually taken is read back from the
      // server's address to build the base URL.
      baseUrl = "http://localhost:" + ReviewService.start(SERVICE, 0).getAddress().getPort() + "/fq/review";
   }

   private static ReviewHolder review(String user, byte state) {
      ReviewHolder r = new ReviewHolder();
      r.setUser(user);
      r.setState(state);
      // A fixed event date, so it can be compared exactly after the round trip through JSON.
      r.setEventDate(new Date(1718206393684L));
      r.setCodes(Arrays.asList(new CodeHolder("A01", "ICD", "text")));
      return r;
   }

   @Test
   public void insertAndFind() throws Exception {
      // Start and end are widened by a second each way so the creation dates the server sets
      // during the inserts fall inside the window.
      Date start = new Date(System.currentTimeMillis() - 1000);
      Integer id = FQReviewConsumer.insertReviewForPk(baseUrl, review("ann", (byte) 0));
      URI uri = FQReviewConsumer.insertReviewForURI(baseUrl, review("ann", (byte) 1));
      FQReviewConsumer.insertReviewForPk(baseUrl, review("ann", (byte) 2));
      FQReviewConsumer.insertReviewForPk(baseUrl, review("bob", (byte) 1));
      // Relies on keys being given one after another with no other insert between: the URI of the
      // second insert ends in the first key plus one.
      assertEquals(baseUrl + "/" + (id + 1), uri.toString());
      Date end = new Date(System.currentTimeMillis() + 1000);

      // User ann with states 1 and 0 matches only the first two inserts; the state-2 review and
      // bob's are left out, and the test expects insertion order, so index 0 holds the first key.
      List<ReviewHolder> found = FQReviewConsumer.findReviews(baseUrl, null, null, null, "ann", null, null, Arrays.asList("1", "0"), start, end);
      assertEquals(2, found.size());
      assertEquals(id, found.get(0).getId());
      assertEquals(new Date(1718206393684L), found.get(0).getEventDate());
      // The service sets the creation date, so it is compared with the stored review read directly
      // from SERVICE instead of a fixed value.
      assertEquals(SERVICE.findReview(null, String.valueOf(id)).getCreationDate(), found.get(0).getCreationDate());
      assertEquals("A01", found.get(1).getCodes().get(0).getCode());
      assertEquals("ICD", found.get(1).getCodes().get(0).getCodeSystem());
      // Here the end date is start, earlier than every insert, so nothing may match.
      assertTrue(FQReviewConsumer.findReviews(baseUrl, null, null, null, "ann", null, null, null, null, start).isEmpty());
   }

   @Test
   public void updateThenFindShowsTheChange() throws Exception {
      Integer id = FQReviewConsumer.insertReviewForPk(baseUrl, review("carl", (byte) 0));
      FQReviewConsumer.updateReview(baseUrl, String.valueOf(id), "dora", "2", "3", "checked");
      // Finding the review under the new user shows the update replaced the user as well as state,
      // selected action and notes.
      ReviewHolder found = FQReviewConsumer.findReviews(baseUrl, null, null, null, "dora", null, null, null, null, null).get(0);
      assertEquals(id, found.getId());
      assertEquals(Byte.valueOf((byte) 2), found.getState());
      assertEquals(Byte.valueOf((byte) 3), found.getSelectedAction());
      assertEquals("checked", found.getNotes());
      assertNotNull(found.getLastUpdateTime());
   }

   @Test
   public void delete() throws Exception {
      ReviewHolder r = review("eve", (byte) 0);
      r.setId(FQReviewConsumer.insertReviewForPk(baseUrl, r));
      FQReviewConsumer.deleteReview(baseUrl, r);
      assertNull(SERVICE.findReview(null, String.valueOf(r.getId())));
   }

   @Test
   public void unknownIdThrows() throws Exception {
      ReviewHolder unknown = new ReviewHolder();
      unknown.setId(999);
      try {
         FQReviewConsumer.updateReview(baseUrl, "999", "x", null, null, null);
         fail();
      } catch (Exception e) {
         // A 404 answer surfaces as an exception whose message joins the status with the
         // plain-text body the service sent.
         assertEquals("HTTP 404 Error: No review with id 999", e.getMessage());
      }
      try {
         FQReviewConsumer.deleteReview(baseUrl, unknown);
         fail();
      } catch (Exception e) {
         assertEquals("HTTP 404 Error: No review with id 999", e.getMessage());
      }
   }

   private static void assertReleases(Callable<?> call) throws Exception {
      // This cast only works where the JVM's operating system bean is the Unix one; elsewhere it
      // throws ClassCastException.
      UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
      long before = os.getOpenFileDescriptorCount();
      for (int i = 0; i < 20; i++) {
         call.call();
      }
      // Each call that leaks keeps a socket open on both ends.
      assertTrue(os.getOpenFileDescriptorCount() < before + 20);
   }

   @Test
   public void everyCallReleasesItsConnection() throws Exception {
      ReviewHolder r = review("fay", (byte) 0);
      assertReleases(() -> FQReviewConsumer.insertReviewForPk(baseUrl, r));
      assertReleases(() -> FQReviewConsumer.findReviews(baseUrl, null));
      r.setId(FQReviewConsumer.insertReviewForPk(baseUrl, r));
      assertReleases(() -> { FQReviewConsumer.updateReview(baseUrl, String.valueOf(r.getId()), "fay", null, null, null); return null; });
      // Each round inserts a fresh review before deleting it, since deleting an already deleted
      // key fails with a 404.
      assertReleases(() -> { r.setId(FQReviewConsumer.insertReviewForPk(baseUrl, r)); return FQReviewConsumer.deleteReview(baseUrl, r); });
   }
}
