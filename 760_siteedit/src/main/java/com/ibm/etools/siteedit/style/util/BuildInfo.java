package com.ibm.etools.siteedit.style.util;

/***********************************************************************
 * Build Information.
 */
public class BuildInfo {
/***********************************************************************
 * Fields
 */	
	public static final String copyright =
        "Licensed Materials -- Property of IBM\n"+
        "(c) Copyright International Business Machines Corporation, 2001,2002\n"+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String fgBuildLevel= "20030505_0755-WB203-AD-V50D-techpreview";	// use format yyyymmdd_hhmm
/***********************************************************************
 * Methods
 */
	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same value as level(), so editing fgBuildLevel changes what both methods report.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}	
}
