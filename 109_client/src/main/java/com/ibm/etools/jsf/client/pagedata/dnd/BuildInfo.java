package com.ibm.etools.jsf.client.pagedata.dnd;

/**
 * Provides build information.
 */
public class BuildInfo {

  public static final String copyright = ""
	  + "Licensed Materials -- Property of Acme Vendor\n"
	  + "(c) Copyright Acme Vendor Ltd, 2001,2004\n"
	  + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor Ltd."; //$NON-NLS-1$

public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";

  /**
   * Returns the same constant as getWSABuildLevel, so both accessors always agree.
   */
  public static String level() {
			return fgBuildLevel;
	}
	
	/**
	 * General build level
	 */
	public static String getWSABuildLevel() {
			return fgBuildLevel;
  }
  
  
}
