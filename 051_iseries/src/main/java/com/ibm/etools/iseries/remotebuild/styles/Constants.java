/*
 * Holds the plugin ID and the property keys this package reads and writes. Each key is the plugin
 * ID plus a suffix.
 */
package com.ibm.etools.iseries.remotebuild.styles;

/**
 * Plugin and property identifiers.
 */
public interface Constants
{
	// Copyright
	public final static String Copyright = "(C) Copyright Sample Vendor 2002, 2003.  All Rights Reserved.";	

	// Plugin IDentifier	
	public final static String PluginID = "com.ibm.etools.iseries.remotebuild.styles";

	// Persisted properties
	public final static String PID_BuildCommand = PluginID + ".BuildCommand";
	/**
	 * CommandConfiguration stores this as "true" or "false" in project properties and as a boolean
	 * in preferences.
	 */
	public final static String PID_CommandAutoPush = PluginID + ".CommandAutoPush";
	/**
	 * Generate looks for COMPILE.CLLE in the folder named here; a missing or empty value makes it
	 * stop.
	 */
	public final static String PID_BuildSourceFile = PluginID + ".BuildSourceFile";
	public final static String PID_ProgramAutoGenerate = PluginID + ".ProgramAutoGenerate";
	public final static String PID_ProgramAutoPush = PluginID + ".ProgramAutoPush";
	/**
	 * Holds the modification stamp of the last generated COMPILE.CLLE as a decimal string.
	 */
	public final static String PID_ProgramGenerateStamp = PluginID + ".ProgramGenerationStamp";

}
