/*
 * Exposes one fixed build-level string through two static accessors that both return the same
 * constant.
 */
package com.ibm.etools.mdl.egl.codegen.base.coreservices;

/**
 * Holds the build level of the generator.
 */
public class BuildInfo {

	public final static String copyright = "Licensed Materials -- Property of Example Corp\n"
		+ "(c) Copyright Example Corp, 2001,2004\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public static final String fgBuildLevel= "20041214_1555-WB300-RAD-V600IFix001-R1";

	public static String level() {
		return fgBuildLevel;
	}
	
	/**
	 * Returns the same constant as level, so both accessors always report an identical value.
	 */
	public static String getWSABuildLevel(){
	    return fgBuildLevel;
	}
}
