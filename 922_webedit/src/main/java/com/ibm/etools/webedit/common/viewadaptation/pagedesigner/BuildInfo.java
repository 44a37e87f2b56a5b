package com.ibm.etools.webedit.common.viewadaptation.pagedesigner;

/**
 * Build level information for this package.
 */

public class BuildInfo {

	/**
	 * Build level string returned by both level() and getWSABuildLevel(); it is not parsed
	 * anywhere here.
	 */
	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1";

	public static final String  copyright	=
		"Licensed Materials -- Property of IBM\n" +
		"(c) Copyright International Business Machines Corporation, 2001,2004\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";



	public static String level(){
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
