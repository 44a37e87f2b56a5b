package com.ibm.etools.webtools.wdotags.attribute.composites;

public class BuildInfo {
	
	/**
	 * Answer the build level.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}

	/**
	 * Both accessors return this same value.
	 */
	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001"; //$NON-NLS-1$

	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2005\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
