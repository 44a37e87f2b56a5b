/*
 * Holds a notice string and a build-level string as public constants. level() and
 * getWSABuildLevel() both return that same build-level constant.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

public class BuildInfo {
	public final static String copyright = "Licensed Materials -- Property of IBM\n"
			+ "(c) Copyright International Business Machines Corporation, 2001,2004\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$ 

	public static String level() {
			return fgBuildLevel;
	}

	/**
	 * Gives the same result as level().
	 */
	public static String getWSABuildLevel() {
			return fgBuildLevel;
	} 
}
