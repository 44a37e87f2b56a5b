package com.ibm.etools.sqlbuilder.model;

public class BuildInfo {

  static public final String fgBuildLevel = "c:workingdir";

  static public String level() {
    return fgBuildLevel;
  }
  
  static public final String copyright =
    "Licensed Materials -- Property of Example Soft\n" +
    "(c) Copyright Example Soft, 2001,2003\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Soft.";

  /**
   * Same value as level(); both read fgBuildLevel.
   */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
}
