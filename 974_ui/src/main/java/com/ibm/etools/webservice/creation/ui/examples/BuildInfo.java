package com.ibm.etools.webservice.creation.ui.examples;

public class BuildInfo
{
  /**
   * Identifier for the build
   */
  public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

  /**
   * Returns the build identifier.
   */
  public static String level()
  {
    return fgBuildLevel;
  }

  /*
   * Returns the WSA build identifier.
   */
  public static String getWSABuildLevel()
  {
    // Returns the same constant as level, so the two identifiers can never differ.
    return fgBuildLevel;
  }

  public static final String copyright =
    "Licensed Materials -- Property of Example Vendor\n"
    + "(c) Copyright Example Vendor, 2001,2002\n"
    + "US Government Users Restricted Rights - "
    + "Use, duplication or disclosure restricted by "
    + "GSA ADP Schedule Contract with Example Vendor.";

}
