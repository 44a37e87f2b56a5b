package com.ibm.etools.subuilder;

public class BuildInfo {
  public static final String fgBuildLevel = "20031120_1915-WB212-AD-V511D-W5";
  public static final String copyright = "Licensed Materials -- Property of Acme Widgets\n(c) Copyright Acme Widgets Group, 2001,2003\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Widgets.";


  /**
   * @return the build level
   */
  public static String level() {
    return fgBuildLevel;
  }

  /**
   * @return the WSA build level
   */
  public static String getWSABuildLevel() {
    // Returns the same constant as level(); no separate value is kept for this level.
    return fgBuildLevel;
  }
}
