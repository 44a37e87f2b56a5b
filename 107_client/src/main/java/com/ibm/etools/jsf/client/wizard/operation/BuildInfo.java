package com.ibm.etools.jsf.client.wizard.operation;

public class BuildInfo {
	public static final String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006";
	
	public static final String copyright = "Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2004\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";



	/**
	 * Returns the build level.
	 * 
	 * @return java.lang.String
	 */	
	public static String level() {
		// The buffer copy produces a new string with the same text as fgBuildLevel, so level() and
		// getWSABuildLevel() agree.
		StringBuffer result = new StringBuffer(fgBuildLevel);
		return result.toString();
	}



	/**
	 * @return java.lang.String
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
