package com.ibm.etools.jsf.extended.wizard;

public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor Ltd, 2001,2005\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
	public static final String fgBuildLevel = "20050823_1543-WB303-RAD-V601-iFix001";

	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * Returns the same constant as level(), so both accessors always agree.
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
