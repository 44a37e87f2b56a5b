package com.ibm.etools.mdl.egl.ui.widgets;

public class BuildInfo {
	
	public static final String fgBuildLevel= "20051206_1756-RD-V6011D-R1";
	
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns its own literal, not fgBuildLevel, so editing one leaves the other unchanged.
	 */
	public static String getWSABuildLevel(){
		return "20051206_1756-RD-V6011D-R1";
	}

  public static final String copyright = "Licensed Materials -- Property of IBM\n"
		+ "(c) Copyright International Business Machines Corporation, 2001,2005\n"
		+ "US Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";
}
