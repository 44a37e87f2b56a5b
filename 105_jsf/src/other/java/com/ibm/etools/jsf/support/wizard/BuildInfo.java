/*
 * Exposes a fixed licence notice and a fixed build-level string as constants; level() and
 * getWSABuildLevel() both return that same build-level value, so the two accessors are
 * interchangeable.
 */
package com.ibm.etools.jsf.support.wizard;

/** 
 * Build level, Copyright
 */
public class BuildInfo {
	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor Inc., 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	
	public static final String fgBuildLevel = "20040629_1114-WB213-AD-V512D-ifix002";

	public static String level() {
		return fgBuildLevel;
	}
	public static String getWSABuildLevel() {
		return fgBuildLevel;
	}

}
