package com.ibm.etools.sqlbuilder.internal.util;

public class BuildInfo {

  static public final String fgBuildLevel = "c:workingdir";

  /**
   * Same value as getWSABuildLevel(); both read fgBuildLevel.
   */
  static public String level() {
    return fgBuildLevel;
  }
  
  static public final String copyright =
    "Licensed Materials -- Property of Example Soft\n" +
    "(c) Copyright Example Soft, 2001,2003\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Soft.";

  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
}
