package com.ibm.etools.pd.security.util;

public class BuildInfo {

  /**
   * Build level string returned unchanged by both accessors below; the same value appears in the
   * sibling BuildInfo classes.
   */
  public static final String fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA";

  public static final String copyright =
    "Licensed Materials -- Property of Northwind\n" +
    "(c) Copyright Northwind, 2001,2002\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure" +
    " restricted by GSA ADP Schedule Contract with Northwind.";

  public static String level() {return fgBuildLevel;}

  public static String getWSABuildLevel() {return fgBuildLevel;}

}
