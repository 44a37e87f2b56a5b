/*
 * Holds one fixed build-level string, returned unchanged by both level and getWSABuildLevel, along
 * with a constant legal notice text.
 */
package com.ibm.etools.jsf.client.vct.visualizer;

public class BuildInfo {
	
	public static String level() {
		return fgBuildLevel;
	}

	public final static String fgBuildLevel = "20041126_1413-WB213-AD-V512D-ifix006"; 

public static java.lang.String getWSABuildLevel() {
	return fgBuildLevel;
}

public static final String copyright = 
	"Licensed Materials -- Property of IBM"
	+ "\n(c) Copyright International Business Machines Corporation, 2001,2004"
	+ "\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."
;
}
