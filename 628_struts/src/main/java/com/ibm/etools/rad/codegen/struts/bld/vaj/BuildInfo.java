/*
 * Exposes one fixed build level string through two static accessors returning identical values.
 */
package com.ibm.etools.rad.codegen.struts.bld.vaj;

public class BuildInfo {

	public static final String fgBuildLevel = "20030423_0853-WB203-AD-V50D-PTF";
	public static String level() {
		return fgBuildLevel;		
	}

	public static String getWSABuildLevel(){
		return fgBuildLevel;
	}
}
