/*
 * Drives a running review web-service from the command line. main inserts two reviews built by
 * review: one insert returns the numeric key and the other the location. It then uses find to list
 * the user example's reviews before and after updating and deleting the first one. Every call goes
 * through FQReviewConsumer's static methods with the same base URL, so the only state carried
 * between steps is the server's own and the key held in first.
 */
import com.lanbelor.fq.review.client.CodeHolder;
import com.lanbelor.fq.review.client.FQReviewConsumer;
import com.lanbelor.fq.review.client.ReviewHolder;

import java.net.URI;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Runs the review jobs of FQReviewConsumer against the web-service at the base URL: insert two
 * reviews, find them, update one and delete one.
 */
public class ReviewClientExample {

   /**
    * Create a review of the user example, in state 0, with a code.
    */
   private static ReviewHolder review(String useCaseID, String code) {
      ReviewHolder r = new ReviewHolder();
      r.setEventDate(new Date());
      r.setUseCaseID(useCaseID);
      r.setNewPIDSegment("PID|1||4711");
      r.setUser("example");
      r.setState((byte) 0);
      r.setCodes(Arrays.asList(new CodeHolder(code, "ICD-10", "Example code " + code)));
      return r;
   }

   /**
    * Print the reviews found for the user example in the states.
    */
   private static void find(String baseUrl, String... states) throws Exception {
      // Only the user and the list of states are given as filters; every other filter argument is
      // null.
      List<ReviewHolder> found = FQReviewConsumer.findReviews(baseUrl, null, null, null, "example", null, null, Arrays.asList(states), null, null);
      System.out.println("Found " + found.size() + " review(s) in state " + Arrays.toString(states) + ":");
      for (ReviewHolder r : found) {
         // Every review made by review() has exactly one code, so get(0) reads it; a found review
         // with no codes would throw here and end the run.
         System.out.println("  id " + r.getId() + ", use case " + r.getUseCaseID() + ", state " + r.getState() + ", notes " + r.getNotes()
            + ", created " + r.getCreationDate() + ", code " + r.getCodes().get(0).getCode());
      }
   }

   /**
    * Run the jobs.
    * @param args The base URL of the web-service.
    */
   public static void main(String[] args) throws Exception {
      String baseUrl = args[0];
      Integer first = FQReviewConsumer.insertReviewForPk(baseUrl, review("UC1", "A01"));
      URI second = FQReviewConsumer.insertReviewForURI(baseUrl, review("UC2", "B02"));
      System.out.println("Inserted review " + first + " and " + second);
      find(baseUrl, "0", "1");
      // The update goes by the key returned from the first insert: it sets state 1, selected
      // action 2 and the notes, which is why the next listing asks for state 1.
      FQReviewConsumer.updateReview(baseUrl, String.valueOf(first), "example", "1", "2", "checked");
      System.out.println("Updated review " + first);
      find(baseUrl, "1");
      // Deleting needs only the key, so a fresh holder with just the id set is sent.
      ReviewHolder deleted = new ReviewHolder();
      deleted.setId(first);
      FQReviewConsumer.deleteReview(baseUrl, deleted);
      System.out.println("Deleted review " + first);
      // Unless the service held other reviews of user example, this listing now shows only the
      // second review, still in state 0.
      find(baseUrl, "0", "1");
   }
}
