/*
 * Exposes one fixed build-level string through two static accessors, which both return the same
 * constant.
 */
package com.ibm.etools.mdl.egl.codegen.base.model;

public class BuildInfo {

	public static final String copyright = "Licensed Materials -- Property of Example Vendor\n(c) Copyright Example Vendor, 2001,2004\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	
	public static final String fgBuildLevel= "20041214_1555-WB300-RAD-V600IFix001-R1";

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level(), so both accessors always agree.
	 */
	public static String getWSABuildLevel(){ 
		return fgBuildLevel;	 
	}

}
