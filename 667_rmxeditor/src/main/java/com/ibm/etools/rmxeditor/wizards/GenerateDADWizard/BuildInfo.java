package com.ibm.etools.rmxeditor.wizards.GenerateDADWizard;

public class BuildInfo {

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	
	/**
	 * @return String
	 */
	public static String level() {
		return fgBuildLevel;
	}

	/**
	 * @return String
	 */
	public static String getWSABuildLevel() {
		// Returns its own literal rather than fgBuildLevel, so editing the constant alone leaves
		// this result unchanged.
		return "20030423_0853-WB203-AD-V50D-PTF";
	}

	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n(c) Copyright Sample Vendor, 2001,2002\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
}
