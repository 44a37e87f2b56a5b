package com.ibm.etools.rad.templates.library.ui;

/**
 * Holds the same build level string as the plugin package's BuildInfo; both copies have to be kept
 * in step.
 */
public class BuildInfo {

  /**
   * Returned unchanged by both level() and getWSABuildLevel().
   */
  public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
  public static final String copyright = "Licensed Materials -- Property of Northwind Labs\n(c) Copyright Northwind Labs, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  /**
   * Get the appropriate level of the software.
   * @return String
   */
  public static String level() {
    return fgBuildLevel;
  }
	
  /**
   * Get the appropriate level of the software.
   * @return String
   */
  public static String getWSABuildLevel() {
	return fgBuildLevel;
  }
}
