package com.ibm.etools.jsf.support.vct;

/**
 * Provides access to system build information.
 *
 */
public class BuildInfo {
  /**
   * The copyright message.
   */
  public static final String copyright= "Licensed Materials -- Property of IBM\n(c) Copyright International Business Machines Corporation, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";    //$NON-NLS-1$

	/**
	 * Build level string returned by level() and getWSABuildLevel().
	 */
	public static final String fgBuildLevel= "20040629_1114-WB213-AD-V512D-ifix002";	//$NON-NLS-1$
	
	public BuildInfo() {
		super();
	}
	
	/**
	 * Get the Build level
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Get the WSA Build level
	 */
	public static String getWSABuildLevel(){
		// Same value as level().
		return level();
	}
	
}
