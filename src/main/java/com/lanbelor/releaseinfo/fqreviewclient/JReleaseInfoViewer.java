/*
 * Creates one instance of a ReleaseInfo subclass by reflection and shows its ten values. They
 * appear either as "name: value" lines on standard output or as a two-column Swing window. Both
 * views read the same ordered map from getValues, so labels and order are set in one place and the
 * values are fetched afresh on each call.
 */
package com.lanbelor.releaseinfo.fqreviewclient;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Shows the release info of an application as text or in a window.
 */
public class JReleaseInfoViewer {

   /**
    * The release info that is shown.
    */
   private final ReleaseInfo info;

   /**
    * Create a viewer for the release info class.
    * @param releaseInfoClass The release info class; its instance is created here.
    */
   public JReleaseInfoViewer(Class<? extends ReleaseInfo> releaseInfoClass) throws Exception {
      // Needs an accessible no-argument constructor; an abstract class, a missing constructor or
      // one that throws makes this constructor throw the reflection exception.
      info = releaseInfoClass.getDeclaredConstructor().newInstance();
   }

   /**
    * Fetch the ten values of the release info by their names, in the order they are shown.
    * @return The values.
    */
   private Map<String, Object> getValues() {
      // LinkedHashMap keeps insertion order, so both views list the values in exactly the order
      // they are put here.
      Map<String, Object> values = new LinkedHashMap<>();
      values.put("Project", info.getProject());
      values.put("Version", info.getVersion());
      values.put("Build number", info.getBuildNumber());
      values.put("Build date", info.getBuildDate());
      values.put("Build time stamp", info.getBuildTimeStamp());
      values.put("Build host", info.getBuildHost());
      values.put("Company", info.getCompany());
      values.put("Copyright", info.getCopyright());
      values.put("Mail", info.getMail());
      values.put("Home", info.getHome());
      return values;
   }

   /**
    * Print the release info on the standard output, a line each value.
    */
   public void showText() {
      // String concatenation prints a null value as the text null rather than failing.
      getValues().forEach((name, value) -> System.out.println(name + ": " + value));
   }

   /**
    * Open a window with the release info; closing it ends the program.
    */
   public void showInfo() {
      // The window is built and shown on the Swing event thread; this method returns before it
      // appears.
      SwingUtilities.invokeLater(() -> {
         // Zero rows with two columns lets the grid add one row per name and value pair, ten rows
         // here, with 12 pixels between columns and 4 between rows.
         JPanel panel = new JPanel(new GridLayout(0, 2, 12, 4));
         panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
         getValues().forEach((name, value) -> {
            panel.add(new JLabel(name + ":"));
            panel.add(new JLabel(String.valueOf(value)));
         });
         JFrame frame = new JFrame(info.getProject() + " " + info.getVersion());
         // Closing the window ends the whole JVM, not only the window.
         frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
         frame.add(panel);
         frame.pack();
         // Passing null centres the window on the screen.
         frame.setLocationRelativeTo(null);
         frame.setVisible(true);
      });
   }
}
