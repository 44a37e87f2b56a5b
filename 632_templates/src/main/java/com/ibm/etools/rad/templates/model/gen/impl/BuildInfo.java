package com.ibm.etools.rad.templates.model.gen.impl;

/**
 * Static holder for the build level string.
 */
public class BuildInfo {
	  public static final String copyright = "Licensed Materials -- Property of Acme Ltd\n(c) Copyright Acme Ltd, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	  /**
	   * fgBuildLevel identifies the level of source from which the workbench was built.
	   *
	   * The general form of fgBuildLevel is
	   *    yyyymmdd_hhmm
	   * which identifies when the build was created.
	   *
	   */
	
	  public final static String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";

	/**
	 * Returns the same value as getWSABuildLevel; both read fgBuildLevel.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	   * getWSABuildLevel identifies the level of source from which the product was built.
	   *
	   */
	
	  public static String getWSABuildLevel() {
			return fgBuildLevel;
		}
		  
}
