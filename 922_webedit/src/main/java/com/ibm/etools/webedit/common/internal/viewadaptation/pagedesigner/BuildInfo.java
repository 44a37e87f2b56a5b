package com.ibm.etools.webedit.common.internal.viewadaptation.pagedesigner;

/**
 * Holds a fixed build level string; level() and getWSABuildLevel() both return it unchanged.
 */
public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" //$NON-NLS-1$
			+ "(c) Copyright Sample Vendor Ltd., 2001,2004\n" //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd."; //$NON-NLS-1$

	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1";

	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return level();
	}
}
