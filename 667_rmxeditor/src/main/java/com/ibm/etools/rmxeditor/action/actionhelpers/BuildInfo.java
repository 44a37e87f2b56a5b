package com.ibm.etools.rmxeditor.action.actionhelpers;

public class BuildInfo {

  public static final String copyright =
    "Licensed Materials -- Property of IBM"
           + "\n(c) Copyright International Business Machines Corporation, 2001,2002"
           + "\nUS Government Users Restricted Rights - Use, duplication or disclosure"
           + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Build level string returned unchanged by level() and getWSABuildLevel(); both accessors always
   * yield this same value.
   */
  public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

  public static String level() {
    return fgBuildLevel;
  }

  /**
   * Alias of level(), so callers using either name see the same build level.
   */
  public static String getWSABuildLevel() {
    return level();
  }
}
