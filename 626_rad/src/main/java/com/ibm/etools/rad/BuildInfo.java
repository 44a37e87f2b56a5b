/*
 * Exposes a fixed build-level string: level() and getWSABuildLevel() both return the same
 * fgBuildLevel constant, so the two calls give identical text and changing the constant changes
 * both.
 */
package com.ibm.etools.rad;

public class BuildInfo {

  public static final String copyright =
    "Licensed Materials -- Property of Acme Vendor\n"
      + "(c) Copyright Acme Vendor, 2001,2002\n"
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

  public static final String fgBuildLevel =
    "20030423_0853-WB203-AD-V50D-PTF";

  /**
   * @return the build level
   */
  public static String level() {
    return fgBuildLevel;
  }

  /**
   * @return the build level
   */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }

}
