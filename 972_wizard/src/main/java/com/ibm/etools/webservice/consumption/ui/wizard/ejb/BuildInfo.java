package com.ibm.etools.webservice.consumption.ui.wizard.ejb;

/**
 * Define the web service automation internal build identifier and copyright.
 */

public class BuildInfo {

  /**
   * This text is constant, so it cannot be changed at run time, and the class provides no method
   * that returns it.
   */
  public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" +
    "(c) Copyright Sample Vendor, 2001,2002\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  /**
    * level obtains the build level.
    */ 

  public static String level() {
    return fgBuildLevel;
  }

  /**
   * Both level() and getWSABuildLevel() return this single value, so any change here shows up in
   * both.
   */
  public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

 /**
   * getWSABuildLevel obtains the level of WSA build.
   */
  public static String getWSABuildLevel() {

    return fgBuildLevel;

  }
}
