package com.lanbelor.releaseinfo;

import java.util.Date;

/**
 * Stand-in for the maker's release-info base class, which can't be had here: it only declares the
 * ten values that an application's release info gives.
 */
public abstract class ReleaseInfo {

   /**
    * Fetch the build date.
    * @return The build date.
    */
   public abstract Date getBuildDate();

   /**
    * Fetch the internal name of the project.
    * @return The project.
    */
   public abstract String getProject();

   /**
    * Fetch the build date as a ISO date.
    * @return The build time stamp.
    */
   public abstract String getBuildTimeStamp();

   /**
    * Fetch the copy right holder.
    * @return The copyright.
    */
   public abstract String getCopyright();

   /**
    * Fetch the contact mail.
    * @return The mail.
    */
   public abstract String getMail();

   /**
    * Fetch the release version.
    * @return The version.
    */
   public abstract String getVersion();

   /**
    * Fetch the company to get in contact.
    * @return The company.
    */
   public abstract String getCompany();

   /**
    * Fetch the host the build ran on.
    * @return The build host.
    */
   public abstract String getBuildHost();

   /**
    * Fetch the build number.
    * @return The build number.
    */
   public abstract String getBuildNumber();

   /**
    * Fetch the home page.
    * @return The home page.
    */
   public abstract String getHome();
}
