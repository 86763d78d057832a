/*
 * Runs AppReleaseInfo.main with -t and then with -v, checking the release values on captured
 * standard output and in the labels of the Swing window. VALUES holds nine expected texts, each of
 * which must appear somewhere in the output; both checks also count the lines or labels, to cover
 * all ten values.
 */
package com.lanbelor.releaseinfo.fqreviewclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Tests the release info program as text and in the viewer.
 */
public class AppReleaseInfoTest {

   private static final String[] VALUES = {"FQReviewClient", "6.0.0", "1580", "2024", "2024-06-12T15:18:49Z",
      "development.vendor.example 127.0.0.1", "Vendor GmbH.", "office@vendor.example", "http://www.vendor.example"};

   @Test
   public void textPrintsTheTenValues() throws Exception {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      PrintStream stdout = System.out;
      // System.out is swapped for a buffer and restored in finally, so a failing main can't leave
      // later tests printing into it.
      System.setOut(new PrintStream(out, true));
      try {
         AppReleaseInfo.main(new String[] {"-t"});
      } finally {
         System.setOut(stdout);
      }
      String[] lines = out.toString().split("\\R");
      // Ten lines, one per value, with no header or trailing text.
      assertEquals(10, lines.length);
      assertEquals("Project: FQReviewClient", lines[0]);
      for (String value : VALUES) {
         assertTrue(value, out.toString().contains(value));
      }
   }

   @Test
   public void viewerShowsTheValuesAndEndsOnClose() throws Exception {
      AppReleaseInfo.main(new String[] {"-v"});
      // Waiting for an empty task on the event thread ensures the window queued by main has been
      // built before the frames are searched.
      SwingUtilities.invokeAndWait(() -> { });
      JFrame frame = null;
      for (Frame f : Frame.getFrames()) {
         if (f.isVisible() && f instanceof JFrame) {
            frame = (JFrame) f;
         }
      }
      try {
         // The frame is disposed in finally rather than closed, because closing it would trigger
         // EXIT_ON_CLOSE and end the test JVM.
         assertEquals(JFrame.EXIT_ON_CLOSE, frame.getDefaultCloseOperation());
         List<String> texts = new ArrayList<>();
         for (Component c : ((JPanel) frame.getContentPane().getComponent(0)).getComponents()) {
            texts.add(((JLabel) c).getText());
         }
         // Twenty labels: a name label and a value label for each of the ten values.
         assertEquals(20, texts.size());
         for (String value : VALUES) {
            assertTrue(value, texts.toString().contains(value));
         }
      } finally {
         frame.dispose();
      }
   }
}
