package com.lanbelor.releaseinfo.fqreviewclient;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

/**
 * This class holds the information of the application release.
 */
public class AppReleaseInfo extends ReleaseInfo {

   /**
    * The build date.
    */
   private static Date buildDate = new Date(1718206393684L);
   /**
    * All values are static and fixed in the class, so every instance reports the same data.
    */
   @Override
   public Date getBuildDate() {
      return buildDate;
   }

   /**
    * The internal name of the project.
    */
   private static String project = "FQReviewClient";
   @Override
   public String getProject() {
      return project;
   }
    
    
   /**
    * The build date as a ISO date.
    */
   private static String buildTimeStamp = "2024-06-12T15:18:49Z";
   @Override
   public String getBuildTimeStamp() {
      return buildTimeStamp;
   }

   /**
    * The copy right holder.
    */
   private static String copyright = "Vendor GmbH.";
   @Override
   public String getCopyright() {
      return copyright;
   }

   /**
    * The contact mail.
    */
   private static String mail = "office@vendor.example";
   @Override
   public String getMail() {
      return mail;
   }

   /**
    * The release version.
    */
   private static String version = "6.0.0";
   @Override
   public String getVersion() {
      return version;
   }

   /**
    * The company to get in contact.
    */
   private static String company = "Vendor GmbH.";
   @Override
   public String getCompany() {
      return company;
   }

   /**
    * Build on host.
    */
   private static String buildHost = "development.vendor.example 127.0.0.1";
   @Override
   public String getBuildHost() {
      return buildHost;
   }

   /**
    * Build number
    */
   private static String buildNumber = "1580";
   @Override
   public String getBuildNumber() {
      return buildNumber;
   }

   /**
    * The home page.
    */
   private static String home = "http://www.vendor.example";
   @Override
   public String getHome() {
      return home;
   }

   /**
    * Only the first argument is looked at; any other argument, or none, opens the viewer.
    */
   public static void main(String[] args) throws Exception {
      // "-t" shows the release info as text, otherwise in the viewer.
      if (args.length != 0 && args[0].equals("-t")) {
         // The viewer gets the class, not an instance.
         JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
         view.showText();
      } else {
         JReleaseInfoViewer view = new JReleaseInfoViewer(AppReleaseInfo.class);
         view.showInfo();
      }
   }
}
