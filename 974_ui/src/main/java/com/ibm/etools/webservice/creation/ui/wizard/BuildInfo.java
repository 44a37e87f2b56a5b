/*
 * Exposes one fixed build-level string through two static accessors, letting callers report which
 * build of the wizard plug-in is running.
 */
package com.ibm.etools.webservice.creation.ui.wizard;

public class BuildInfo {
   /**
    * The copyright string for this class.
    */
   public final static String copyright = "Licensed Materials -- Property of IBM\n"
         + "(c) Copyright International Business Machines Corporation, 2001,2002\n"
         + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

   public static String level() {
      return fgBuildLevel;
   }

   /**
    * Returns the same constant as level(), so callers can use either accessor.
    */
   public static String getWSABuildLevel() {
      return fgBuildLevel;
   }
}
