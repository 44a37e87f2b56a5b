package com.ibm.etools.subuilder.view.sp;

public class BuildInfo{


    public static final String fgBuildLevel= "20031120_1915-WB212-AD-V511D-W5";
    public static final String copyright = "Licensed Materials -- Property of Acme Software" +"\n"
    							+"(c) Copyright Acme Software, 2001,2003" + "\n"
				+"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";


	/**
	 * Returns the same constant as getWSABuildLevel; both accessors expose one build-level string.
	 */
	public static String level() {
		return fgBuildLevel;
	}
     public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
