package com.ibm.etools.spellcheck;

/**
 * The BuildInfo class is used to find the WSA build level. It can also display the WSA Copyright.
 */
public class BuildInfo {

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	public static final String copyright = 
		"Licensed Materials -- Property of IBM\n" + 
		"(c) Copyright International Business Machines Corporation, 2001,2002" +
		"\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Returns the same constant as getWSABuildLevel, so both callers always see one build level
	 * string.
	 */
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel(){
		return fgBuildLevel;
		
	}


}
