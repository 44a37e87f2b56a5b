package com.ibm.etools.rad.templates.wizard.ui.pages;

/**
 * Build identification strings; level() and getWSABuildLevel() return the same value.
 */
public class BuildInfo {

  public static final String copyright = 
	 "Licensed Materials -- Property of Acme Software\n" +
	 "(c) Copyright Acme Software, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  public static final String fgBuildLevel =   "20030423_0853-WB203-AD-V50D-PTF";

  public static String level() {
    return fgBuildLevel;
  }

  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }

}
