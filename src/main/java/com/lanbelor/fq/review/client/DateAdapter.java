package com.lanbelor.fq.review.client;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.DatatypeConverter;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * This class converts a Date to XML and back.
 */
public class DateAdapter extends XmlAdapter<String, Date> {
   
   @Override
   public String marshal(Date v) throws Exception {
      return toString(v);
   }
   
   @Override
   public Date unmarshal(String v) throws Exception {
      return toDate(v);
   }

   /**
    * Converts a {@link Date} to ISO String.
    * @param v The date.
    * @return The ISO String.
    */
   public static String toString(Date v) {
      String ret = null;
      // A null date passes through as null in both directions, so an absent value stays absent
      // instead of failing.
      if (v != null) {
         // A new calendar uses the JVM default time zone, so the printed string carries the local
         // offset.
         GregorianCalendar c = new GregorianCalendar();
         c.setTime(v);
         ret = DatatypeConverter.printDateTime(c);
      }
      return ret;
   }

   /**
    * Converts a ISO String to {@link Date}.
    * @param v The ISO String.
    * @return The date.
    */
   public static Date toDate(String v) {
      Date ret = null;
      if (v != null) {
         // Throws IllegalArgumentException when the text is not a valid xsd:dateTime.
         ret = DatatypeConverter.parseDateTime(v).getTime();
      }
      return ret;
   }
}
