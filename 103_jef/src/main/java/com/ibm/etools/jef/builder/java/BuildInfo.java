package com.ibm.etools.jef.builder.java;

public class BuildInfo {
		
	public static final String copyright = "" + //$NON-NLS-1$
	  "Licensed Materials -- Property of Bluefield Labs\n" +//$NON-NLS-1$
	  "(c) Copyright Bluefield Labs, 2001,2004\n" + //$NON-NLS-1$
	  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Bluefield Labs."; //$NON-NLS-1$
	
	public static final String fgBuildLevel = "20041214_1555-WB300-RAD-V600IFix001-R1"; //$NON-NLS-1$
	
	public static String level() {
		return fgBuildLevel;
	}
			
	/**
	 * Returns the WSA build level.
	 */
	public static String getWSABuildLevel() {
		// Returns the same constant as level(), so both accessors always report one value.
		return fgBuildLevel;
	}

}
