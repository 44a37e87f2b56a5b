package com.ibm.etools.rdbxsd.gen;

public class BuildInfo
{

  public final static String copyright =
    "Licensed Materials -- Property of IBM\n" +
    "(c) Copyright International Business Machines Corporation, 2001,2003\n" +
    "US Government Users Restricted Rights " +
    "- Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

  /**
   * Both level() and getWSABuildLevel() return this same constant, so changing it changes what
   * each reports.
   */
  public static final String fgBuildLevel = "20030904_1831-WB211-AD-V51D-ifix001";

  /**
   * Get the build level of this plugin
   * @return the build level tag
   */
  public static String level()
  {
    // Returns the constant unchanged, so every caller sees the same tag for the life of the class.
    return fgBuildLevel;
  }

  /**
   * Get the build level tag
   * @return yyyymmdd_hhmm-Platform
   */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
}
