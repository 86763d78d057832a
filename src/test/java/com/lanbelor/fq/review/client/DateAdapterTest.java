/*
 * Checks DateAdapter on its own and inside the JSON that RESTEasy's Jackson provider makes of a
 * ReviewHolder. The first two tests call the adapter's instance and static methods directly. The
 * third writes and reads a review through the provider with no server running.
 */
package com.lanbelor.fq.review.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;
import java.util.Date;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedHashMap;

import org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider;
import org.junit.Test;

/**
 * Tests the ISO text of DateAdapter, alone and in a review's JSON.
 */
public class DateAdapterTest {

   @Test
   public void roundTripAndNull() throws Exception {
      DateAdapter adapter = new DateAdapter();
      Date date = new Date(1718206393684L);
      String text = adapter.marshal(date);
      // The pattern accepts the date, a T, the time with exactly three fraction digits, then Z or
      // a signed hh:mm offset, so any default zone passes; unmarshal must then give back the same
      // instant.
      assertTrue(text, text.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}(Z|[+-]\\d\\d:\\d\\d)"));
      assertEquals(date, adapter.unmarshal(text));
      // The expected text is the same instant written in UTC, so the parse is checked
      // independently of the test machine's time zone.
      assertEquals(date, DateAdapter.toDate("2024-06-12T15:33:13.684Z"));
      assertNull(adapter.marshal(null));
      assertNull(adapter.unmarshal(null));
   }

   @Test(expected = IllegalArgumentException.class)
   public void invalidTextThrows() {
      DateAdapter.toDate("12.06.2024");
   }

   @Test
   @SuppressWarnings({"unchecked", "rawtypes"})
   public void reviewJsonCarriesIsoDates() throws Exception {
      ReviewHolder review = new ReviewHolder();
      review.setEventDate(new Date(1718206393684L));
      ResteasyJackson2Provider provider = new ResteasyJackson2Provider();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      provider.writeTo(review, ReviewHolder.class, ReviewHolder.class, new Annotation[0], MediaType.APPLICATION_JSON_TYPE, new MultivaluedHashMap<>(), out);
      String json = out.toString("UTF-8");
      // The date must appear as a quoted string equal to DateAdapter.toString of it, not as a
      // number of milliseconds.
      assertTrue(json, json.contains("\"eventDate\":\"" + DateAdapter.toString(review.getEventDate()) + "\""));
      // readFrom takes a Class of Object, so the raw cast is needed, hence the unchecked and
      // rawtypes suppressions.
      ReviewHolder read = (ReviewHolder) provider.readFrom((Class) ReviewHolder.class, ReviewHolder.class, new Annotation[0], MediaType.APPLICATION_JSON_TYPE, new MultivaluedHashMap<>(), new ByteArrayInputStream(out.toByteArray()));
      assertEquals(review.getEventDate(), read.getEventDate());
   }
}
