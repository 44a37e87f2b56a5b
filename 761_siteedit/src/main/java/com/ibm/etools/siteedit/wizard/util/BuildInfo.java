package com.ibm.etools.siteedit.wizard.util;

public class BuildInfo {

	public final static String copyright =
		"Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2002\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public final static String fgBuildLevel = "20030505_0755-WB203-AD-V50D-techpreview";

	public static String level() {
		String result;
		result = fgBuildLevel;
		return result;
	}
	
	/**
	 * Returns exactly what level() returns, so the two accessors are interchangeable.
	 */
	public static String getWSABuildLevel() {
		String returnString = fgBuildLevel;
		
		return returnString;
	}

}
