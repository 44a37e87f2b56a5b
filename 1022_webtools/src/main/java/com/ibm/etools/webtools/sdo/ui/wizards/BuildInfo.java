package com.ibm.etools.webtools.sdo.ui.wizards;

public class BuildInfo {
	public static final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001";
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n"
		+ "(c) Copyright Sample Vendor Ltd, 2001,2005\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	
	public static String level() {
		return fgBuildLevel;
	}
	/**
	 * Returns the same value as level().
	 */
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
