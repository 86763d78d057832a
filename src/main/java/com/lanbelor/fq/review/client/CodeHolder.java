/*
 * Plain bean for one code of a review, holding a code value, a code system and a text;
 * ReviewHolder keeps a list of these, and they travel inside a review's JSON or XML. The empty
 * constructor plus the setters lets a binder fill it field by field, while the three-value
 * constructor builds it in one step, as the example and tests do.
 */
package com.lanbelor.fq.review.client;

import com.lanbelor.fq.review.interfaces.Code;

import java.io.Serializable;

/**
 * A code of a review, as it is sent to and from the web-service.
 */
public class CodeHolder implements Code, Serializable {

   /**
    * Fixed serialization version; serialized forms written before an incompatible field change
    * would no longer read correctly if it stays the same.
    */
   private static final long serialVersionUID = 1L;

   /**
    * The code value.
    */
   private String code;
   /**
    * The code system for this code.
    */
   private String codeSystem;
   /**
    * The text for this code.
    */
   private String text;

   /**
    * Create an empty code, for the JSON and XML binding.
    */
   public CodeHolder() {
   }

   /**
    * Create a code.
    * @param code The code.
    * @param codeSystem The code system.
    * @param text The text.
    */
   public CodeHolder(String code, String codeSystem, String text) {
      this.code = code;
      this.codeSystem = codeSystem;
      this.text = text;
   }

   @Override
   public String getCode() {
      return code;
   }

   /**
    * Set the code value.
    * @param code The code.
    */
   public void setCode(String code) {
      this.code = code;
   }

   @Override
   public String getCodeSystem() {
      return codeSystem;
   }

   /**
    * Set the code system for this code.
    * @param codeSystem The code system.
    */
   public void setCodeSystem(String codeSystem) {
      this.codeSystem = codeSystem;
   }

   @Override
   public String getText() {
      return text;
   }

   /**
    * Set the text for this code.
    * @param text The text.
    */
   public void setText(String text) {
      this.text = text;
   }
}
