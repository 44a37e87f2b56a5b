package com.ibm.etools.webedit.common.attrview.data;

/**
 * Build identification constants.
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n"
			+ "(c) Copyright Sample Vendor Ltd, 2001,2004\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";
	public static final String fgBuildLevel = "20050121_1122-WB300-RAD-V600_iFix002-R1";
	
/**
 * Both accessors return the same build level string.
 */
public static String level() { 
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}
}
