package com.ibm.etools.mft.debug.comm;

import com.ibm.etools.mft.debug.comm.listeners.DebugFilter;
import com.ibm.etools.mft.debug.comm.listeners.LaunchListener;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * This class represents the 'Comm' plugin.  On start it loads the plugin's resource bundle,
 * sets up the plugin log, and registers a debug event filter and a launch listener
 * with the Eclipse debug plugin.
 */
public class CommPlugin extends AbstractUIPlugin {
	
	/** copyright notice */
	private static final String copyright =
		"Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corporation 2005, 2011 - All Rights Reserved."  + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Example Corp.".intern(); //$NON-NLS-1$

	// The shared instance.
	private static CommPlugin plugin;

	private ResourceBundle    resourceBundle;

	/* Plugin logger */
	public static ILog 		  logFile = null;

	public CommPlugin() {
		super();
		// The framework creates this instance; getDefault() returns whatever was last constructed
		// and is null until then.
		plugin = this;		
	}

	/**
	 * Returns the shared instance.
	 * @return CommPlugin
	 */
	public static CommPlugin getDefault() {
		return plugin;
	}

	/**
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		
		try {
			// A missing bundle is tolerated and leaves the field null; getResourceString() then
			// returns keys unchanged.
			resourceBundle = ResourceBundle.getBundle("com.ibm.wbit.debug.comm.CommPluginResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
		
		// Set-up the logging file.
		logFile = this.getLog();
		
		// add filter to debug plugin 
		DebugPlugin.getDefault().addDebugEventFilter(new DebugFilter());
		
		// Add launch listener to LaunchConfigurationManager.
		// This is to handle termination.
		DebugPlugin.getDefault().getLaunchManager().addLaunchListener(new LaunchListener());
		
	}

	// -------------------------------------------------------------------------	
	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 * @param key	String 
	 * @return String
	 */
	public static String getResourceString(String key) {
		// Throws a NullPointerException if called before the plugin has been constructed, because
		// getDefault() is then null.
		ResourceBundle bundle = CommPlugin.getDefault().getResourceBundle();
		try {
			// Falls back to the key itself when the bundle failed to load in start() or lacks the
			// entry, so callers always get a non-null string for a non-null key.
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	// -------------------------------------------------------------------------
	/**
	 * Returns the plugin's resource bundle.
	 * @return ResourceBundle
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	// -------------------------------------------------------------------------
	public static String getPluginId() {
		return "com.ibm.etools.mft.debug.comm.id"; //$NON-NLS-1$
	}
	// -------------------------------------------------------------------------
	/**
	 * Adds the specified exception to this plugin's log file.
	 * @param t	Throwable
	 */
	public static void log(Throwable t) 
	{
		IStatus status = new Status(IStatus.ERROR, CommPlugin.getPluginId(), 500, "Debug Comm: ", t); //$NON-NLS-1$
		// logFile is only assigned in start(), so logging before the plugin starts throws a
		// NullPointerException.
		logFile.log(status);
	}

	public static void debug(String str)
	{
		// Logged at INFO with no exception, using the same code 500 as error entries.
		IStatus status = new Status(IStatus.INFO, CommPlugin.getPluginId(), 500, str, null);
		logFile.log(status);
	}
}
