package com.ibm.etools.sfm;

import java.io.File;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * Debug utility methods.
 */

public class RasDebug implements RasConstants {
	// Create Debug boolean for use in testing if debugging is enabled
	public static boolean debug = false;

  	public static final String copyright = "Licensed Materials - Property of Sample Vendor " + //$NON-NLS-1$
	                      					"AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government " + //$NON-NLS-1$
	                      					"Users Restricted Rights - Use, duplication or disclosure restricted by GSA " + //$NON-NLS-1$
	                      					"ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	/**
	 * Makes sure the root debug option is read at most once; later calls just return the current
	 * debug flag.
	 */
	private static boolean checkedDebugFlag = false;
	
	public static boolean initializeDebugFlag() {
		// Setup debug info
		if (!checkedDebugFlag) {
			checkedDebugFlag = true;
			// The option name is appended to PLUGIN_ID, so the key queried is
			// "com.ibm.etools.sfm/debug".
			if (getBooleanDebugOption(Ras.ROOT_DEBUG_FLAG)) {
				return enableDebugSystem(true);
			}
		}
		// Reached on repeat calls, and on the first call when the root option is not "true".
		return debug;
	}
	
	/**
	 * Returns a portable path handle to the directory where all trace messages
	 * are written.
	 */
	public static IPath getDefaultRASTraceDirectory() {
		// Trace files go under the workspace, in
		// <workspace>/.metadata/.plugins/com.ibm.etools.sfm.
		return getPluginMetadata(RasConstants.PLUGIN_ID);
	}
	
	/**
	 * @return workspace root directory as a portable pathname.
	 */
	public static IPath getWorkspaceRoot() {
		IPath path;

		//Use eclipse workspace root
		path = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		
		return path;
	}
	
	/**
	 * Note: the dirname(.metadata) constant explained. This directory contains the
	 * plugins data directory for a running eclipse workbench.
	 */
	public static IPath getMetadataRoot() {
		// Depends on the workspace location, so the resources plug-in has to be running when this
		// is called.
		return getWorkspaceRoot()
				   .addTrailingSeparator()
				   .append(".metadata");
	}

	/**
	 * Returns the workspace subdirectory that corresponds to plug-in metadata.
	 * Pass in a plug-in ID and get back a portable path that points to the
	 * directory on disk.
	 */
	public static IPath getPluginMetadata(String pluginID) {
		return getMetadataRoot()
			.addTrailingSeparator()
			.append(".plugins") //$NON-NLS-1$
			.addTrailingSeparator()
			.append(pluginID);
	}
	
	/**
	 * @param optionName is the flag to query
	 * @return the debug option value (null if not set)
	 */
	public static String getDebugOption(String optionName) {
		return getDebugOption(optionName, null);
	}
	
	/**
	 * @param optionName will be prefixed with PLUGIN_ID in order to
	 * query the Platform
	 * @param defaultValue to return if this is not set
	 * @return the option if set, the defaultValue if not
	 */
	public static String getDebugOption(String optionName, String defaultValue) {
		// optionName must start with "/" because it is joined straight onto PLUGIN_ID with no
		// separator.
		String optionValue =
			Platform.getDebugOption(RasConstants.PLUGIN_ID + optionName);
		return (optionValue == null) ? defaultValue : optionValue;
	}
	
	/**
	 * @param optionName is the flag to query
	 * @return the boolean option value (false if not set)
	 */
	public static boolean getBooleanDebugOption(String optionName) {
		return getBooleanDebugOption(optionName, false);
	}
	
	/**
	 * @param optionName is the flag to query
	 * @param defaultValue is a default in case the option is null
	 * @return the boolean option value
	 */
	public static boolean getBooleanDebugOption(String optionName, boolean defaultValue) {
		String optionValue = getDebugOption(optionName);
		
		// Any value other than "true" (case ignored) counts as false; the default applies only
		// when the option is unset.
		return (optionValue == null) ? defaultValue : "true".equalsIgnoreCase(optionValue); //$NON-NLS-1$
	}
	
	/**
	 * @param optionName is the flag to query
	 * @return the int option flag value (0 if not set)
	 */
	public static int getIntDebugOption(String optionName) {
		return getIntDebugOption(optionName, 0);
	}
	
	/**
	 * @param optionName is the flag to query
	 * @param defaultValue is used if the option is not set
	 * @return the int option flag value
	 */
	public static int getIntDebugOption(String optionName, int defaultValue) {
		String optionValue = getDebugOption(optionName);
		// A value that is not an integer throws NumberFormatException to the caller.
		return (optionValue == null) ? defaultValue : new Integer(optionValue).intValue();
	}
	
	/**
	 * Enables or disables debugging; debugging stays on only if the
	 * trace directory exists.
	 */
	public static boolean enableDebugSystem(boolean debugOn) {
		RasDebug.debug = debugOn;
		// ensure the trace directory exists if possible
		if (debug) {
			File dir = getDefaultRASTraceDirectory().toFile();
			// mkdir creates only the last directory, so if .plugins is missing it fails and
			// debugging is turned off.
			dir.mkdir();
			// Debugging stays on only if a real directory is present, even when it already existed
			// before this call.
			RasDebug.debug = dir.exists() && dir.isDirectory();
		}
		return RasDebug.debug;
	}

}
