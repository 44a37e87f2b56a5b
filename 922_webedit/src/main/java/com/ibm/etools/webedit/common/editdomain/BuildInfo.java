package com.ibm.etools.webedit.common.editdomain;

public class BuildInfo {
	
	public static final String copyright =
		"Licensed Materials -- Property of Acme\n" //$NON-NLS-1$
		+ "(c) Copyright Acme, 2001,2004\n" //$NON-NLS-1$
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1"; //$NON-NLS-1$

	/**
	 * @return  Returns a String identifying the running build.
	 */
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the same constant as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}	
}
