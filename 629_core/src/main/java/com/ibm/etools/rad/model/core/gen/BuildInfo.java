/*
 * Holds one fixed build-level string and hands it out through two static accessors.
 */
package com.ibm.etools.rad.model.core.gen;

public class BuildInfo{

  public final static String copyright =
    "Licensed Materials -- Property of Sample Vendor\n" +
    "(c) Copyright Sample Vendor, 2001,2002\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";

  public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

  /**
   * Delegates to getWSABuildLevel, so both accessors always return the same constant.
   */
  public static String level() {
    return getWSABuildLevel();
  }

  public static String getWSABuildLevel(){
    return fgBuildLevel;
  }
}
