package com.ibm.etools.webedit.actionset;

/**
 * Build level identification
 */

public class BuildInfo {

	/**
	 * Both accessors return the same constant. The two names exist for callers and do not differ
	 * in value.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
	
	public static final String fgBuildLevel =  "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + //$NON-NLS-1$
	"(c) Copyright International Business Machines Corporation, 2001,2004\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

}
