package com.lanbelor.fq.review.interfaces;

/**
 * An code that is located in the review.
 */
public interface Code {

   /**
    * Fetch the code value.
    * @return The code.
    */
   String getCode();
   
   /**
    * The Code system for this code.
    * @return The code system.
    */
   String getCodeSystem();

   /**
    * The text for this code.
    * @return The text.
    */
   String getText();

}
