/*
 * Holds a fixed build-level string, returned by level() and by getWSABuildLevel(), which delegates
 * to it.
 */
package com.ibm.etools.rad.templates.verification;

public class BuildInfo {
	
	public static final String fgBuildLevel =
	"20030423_0853-WB203-AD-V50D-PTF";

	public static String level(){
		return fgBuildLevel;
	}
	
	public static String getWSABuildLevel()
	{
		return level();
	}
}
