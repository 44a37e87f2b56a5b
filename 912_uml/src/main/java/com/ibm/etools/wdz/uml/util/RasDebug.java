package com.ibm.etools.wdz.uml.util;

import java.io.File;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

public class RasDebug
{
	/** Logging level constant for information events */
	public static final int Info = 10;

	/** Logging level constant for warning events */
	public static final int Warn = 20;

	/** Logging level constant for error events */
	public static final int Err = 30;

	/** Logging level constant for severe/exception events */
	public static final int Sev = 40;

	/** The ID of this plugin. */
	public static final String PLUGIN_ID = "com.ibm.etools.wdz.uml.transform"; //$NON-NLS-1$

	/** The root value for our debug options */
	public static final String ROOT_DEBUG_FLAG = "/debug";

	/** Set to true when the debug system is enabled. */
	public static boolean debug = false;

	private static boolean checkedDebugFlag = false;

	/**
	 *  Check the debug flag, only on the first call.
	 * @return true if we should enable debug
	 */
	public static boolean initializeDebugFlag()
	{
		//if not checking a second time
		if(!checkedDebugFlag)
		{
			// The flag is set before the option is read, so later calls return the cached debug
			// value even if the option changes.
			checkedDebugFlag = true;

			if(getBooleanDebugOption(ROOT_DEBUG_FLAG))
			{
				return enableDebugSystem(true);
			}
		}

		return debug;
	}


	/**
	 * Get the location of the default trace directory.
	 * @return Location of the default trace directory.
	 */
	public static IPath getDefaultRASTraceDirectory()
	{
		return getPluginMetadata(PLUGIN_ID);
	}

	/**
	 * Get the path to the workspace location.
	 * @return Location of workspace.
	 */
	public static IPath getWorkspaceRoot()
	{
		return ResourcesPlugin.getWorkspace().getRoot().getLocation();
	}


	/**
	 * Get the path to the metadata directory.
	 * @return the path to the metadata directory.
	 */
	public static IPath getMetadataRoot()
	{
		// Builds the path <workspace>/.metadata/.plugins/<pluginID>.
		return getWorkspaceRoot().addTrailingSeparator().append(".metadata");
	}


	/**
	 * Get the home directory for plugins metadata directory.
	 * @param pluginID the id of the plugin.
	 * @return the home metadata directory for plugins metadata directory.
	 */
	public static IPath getPluginMetadata(String pluginID)
	{
		return getMetadataRoot().addTrailingSeparator().append(".plugins").addTrailingSeparator().append(pluginID);
	}

	/**
	 * Get debug option
	 * @param option The name of the debug option
	 * @return String of the debug option, null if not set.
	 */
	public static String getDebugOption(String option)
	{
		return getDebugOption(option, null);
	}

	/**
	 * Get debug option
	 * @param option The name of the debug option
	 * @param deflt The default value, if the requested debug option is not found
	 * @return String of the debug option, deflt if null.
	 */
	public static String getDebugOption(String option, String deflt)
	{
		// Option names are appended to the plugin ID, for example "/debug" becomes PLUGIN_ID +
		// "/debug".
		String ret = Platform.getDebugOption(PLUGIN_ID + option);

		return (ret == null) ? deflt : ret;
	}

	/**
	 * Get debug option boolean value
	 * @param option The name of the debug option
	 * @return boolean value of the debug option or false, if not set or not true.
	 */
	public static boolean getBooleanDebugOption(String option)
	{
		return getBooleanDebugOption(option, false);
	}

	/**
	 * Get debug option boolean value
	 * @param option The name of the debug option
	 * @param deflt The default value, if the requested debug option is not found
	 * @return boolean value of the debug option, deflt if not set.
	 */
	public static boolean getBooleanDebugOption(String option, boolean deflt)
	{
		String ret = getDebugOption(option);

		return (ret == null) ? deflt : "true".equalsIgnoreCase(ret);
	}

	/**
	 * Get debug option integer value
	 * @param option The name of the debug option
	 * @return int value of the debug option, or 0 if not set.
	 */
	public static int getIntDebugOption(String option)
	{
		return getIntDebugOption(option, 0);
	}


	/**
	 * Get debug option integer value
	 * @param option The name of the debug option
	 * @param deflt The default value, if the requested debug option is not found
	 * @return int value of the debug option, or deflt if not set.
	 */
	public static int getIntDebugOption(String option, int deflt)
	{
		String ret = getDebugOption(option);

		// A value that is not numeric throws NumberFormatException, with no fallback to deflt.
		return (ret == null) ? deflt : new Integer(ret).intValue();
	}

	/**
	 * Enable or disable the use of the tracing and logging.
	 * @param onOff true => on
	 * @return true if enabled, false if disabled
	 */
	public static boolean enableDebugSystem(boolean onOff)
	{
		debug = onOff;

		if(onOff)
		{
			File debugTraceDir = getDefaultRASTraceDirectory().toFile();

			// mkdir creates only the last directory, so debug stays on only if the directory
			// exists afterwards.
			debugTraceDir.mkdir();

			debug = debugTraceDir.exists() && debugTraceDir.isDirectory();
		}

		return debug;
	}
}
