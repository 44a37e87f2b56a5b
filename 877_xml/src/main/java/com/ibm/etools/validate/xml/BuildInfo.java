package com.ibm.etools.validate.xml;

public class BuildInfo {
	
	public static final String copyright = 
		"Licensed Materials -- Property of Acme Tools\n" +
		"(c) Copyright Acme Tools, 2001,2002\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools.";

	/** 
	 * Format of the Workbench build String
	 * [yyyyMMdd_HHmm]-[Version]-[StreamIndentifier]-[times built]-[buildQualifier] 
	 */
	public final static String fgBuildLevel = "20021126_1845-WB202-AD-V50D-GA";

	/**
	 * Returns the build level 
	 */
	public static String level() {
	    return fgBuildLevel;
	}
	
	/** 
	 * Returns the buildInfo String that is formatted according to the Workbench build String format
	 */
	public static String getWSABuildLevel() {
	    // Returns the same constant as level(), so editing fgBuildLevel changes both accessors; no
	    // separate formatting is applied here.
	    return fgBuildLevel;
	}	

}
