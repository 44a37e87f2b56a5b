package com.ibm.etools.pd.security.util;

/**
 * Easy access to build information.
 */ 

public class BuildInfo {
public static final String copyright =
	"Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
	"(c) Copyright International Business Machines Corporation, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights " + //$NON-NLS-1$
	"- Use, duplication or disclosure restricted by " + //$NON-NLS-1$
	"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

  /**
   * Both accessors return this constant, so changing it changes what each one reports.
   */
  public static final String fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA";

  public static String level() {return fgBuildLevel;}

  /**
   * Same value as level(); the two cannot differ.
   */
  public static String getWSABuildLevel() {return fgBuildLevel;}
}
