package com.ibm.etools.webtools.wdotags.feature;

public class BuildInfo {

public BuildInfo() {
	super();
}
/**
 * Same value as the core BuildInfo level, so the two must be kept in step by hand.
 */
static public final String fgBuildLevel = "20060215_1100-RD-V6011-ifix001"; //$NON-NLS-1$
/**
* Returns the plugin's Build Level
* @return String
*/
static public java.lang.String level() {
	return fgBuildLevel;
}
/**
 * Returns the WSA Build Level
 * @return String
 */
public static String getWSABuildLevel() {
	return fgBuildLevel;
}

/**
 * Constant text that no method in this class reads.
 */
public static final String copyright = "Licensed Materials -- Property of Sample Vendor\n" + //$NON-NLS-1$
    "(c) Copyright Sample Vendor, 2001,2005\n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
}
