package com.ibm.etools.logging.adapter.config;

public class BuildInfo {
	
  public static final String fgBuildLevel =
  "c:workingdir";

  public static String level() {
    return fgBuildLevel;
  }
  
  public static final String copyright= 
	"Licensed Materials -- Property of Acme Software\n" + //$NON-NLS-1$
	"(c) Copyright Acme Software, 2001,2003\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
  
  /**
   * Returns the same constant as level(), so both accessors always agree.
   */
  public static String getWSABuildLevel() {
    return fgBuildLevel;
  }
}
