package com.ibm.etools.struts;

/**
 * Provides access to the build-level built into the plug-in.
 */
public class BuildInfo
{
	/**
	 * The build level of the plug-in.
	 */
	public static final String fgBuildLevel = "yyyymmdd_hhmm-Driverdd";

	/**
	 * Returns the fixed build level string; getWSABuildLevel returns the same value.
	 */
	public static String level()
	{
		return fgBuildLevel;
	}
	/**
	 * @return the build level, same as {@link #level()}
	 */
	public static String getWSABuildLevel()
	{
		return fgBuildLevel;
	}
}
