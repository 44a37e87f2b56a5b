/*
 * Reports a fixed build-level string; level() and getWSABuildLevel() both return the same
 * constant, fgBuildLevel.
 */
package com.ibm.etools.sqlj.template;

public class BuildInfo {

	public static final String copyright =
		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2003\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final String fgBuildLevel = "c:workingdir";

	public static String level() {
		return fgBuildLevel;  
	}
		
	public static String getWSABuildLevel() {
		return fgBuildLevel;   
	}
}
