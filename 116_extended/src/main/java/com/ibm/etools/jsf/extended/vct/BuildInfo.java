package com.ibm.etools.jsf.extended.vct;

/**
 * Holds the build level string for this package; getWSABuildLevel and level return the same
 * constant.
 */
public class BuildInfo {
	
	public static final String fgBuildLevel = "20050823_1543-WB303-RAD-V601-iFix001"; //$NON-NLS-1$
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Co., 2001,2005\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	public static String level() {
		return fgBuildLevel;
	}

	public static String getWSABuildLevel() {
		return level();
	}
	


}
