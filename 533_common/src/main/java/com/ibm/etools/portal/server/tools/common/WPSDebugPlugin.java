package com.ibm.etools.portal.server.tools.common;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.websphere.tools.util.FileUtil;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class that extends the Platform Runtime
 * org.eclipse.core.runtime.Plugin
 */

public class WPSDebugPlugin extends AbstractUIPlugin implements IPluginHelper {

	//The shared plugin instance.
	protected static WPSDebugPlugin singleton;

	private static ResourceBundle resourceStrs = null;
	private static IPath installLocationPath = null;

	// The message logger
	private static MsgLogger msgLogger = null;
	
	public static String PLUGIN_ID = WPSDebugConstants.WPSDEBUG_PLUGIN_ID;

	/**
	* Constructor for WPSDebugPlugin.
	*/
	public WPSDebugPlugin() {
		// The singleton is set in the constructor, so getInstance returns null until the plugin
		// has been built.
		super();
		singleton = this;
		// The logger is created eagerly and kept in a static field shared by all callers.
		msgLogger = getMsgLogger();
	}

	/*
	* 
	* Get an instance of this plugin
	*/
	public static WPSDebugPlugin getInstance() {
		return singleton;
	}

	/** The OSGi HTTP service registered in the platform (it serves local files to the server), or null. */
	public org.osgi.service.http.HttpService getHttpService() {
		BundleContext context = getBundle() == null ? null : getBundle().getBundleContext();
		if (context == null)
			return null;
		org.osgi.framework.ServiceReference ref = context.getServiceReference(org.osgi.service.http.HttpService.class.getName());
		return ref == null ? null : (org.osgi.service.http.HttpService) context.getService(ref);
	}

	/**
	 * Lazily builds the logger once, named from this plugin through the helper, and caches it
	 * afterwards.
	 */
	public MsgLogger getMsgLogger() {
		if (null == msgLogger)
			msgLogger = (MsgLogger) (MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this));

		return msgLogger;
	}

	/**
	 * Returns the message logger configuration parameters of this plugin.
	 */
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}
	
	
	/**
	 * Returns the message logger configuration parameters
	 * @param plugin
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

	/**
	 * Convenience method to use when trying to reference strings in the plugin
	 * Used when calling a message that has no replacement parms, only an I8N key
	 *
	 * @param key The key for the internationalized string
	 * @return String The string for the appropriate locale, or the input
	 * param if the internationalized key was not found
	 */
	public static String getResourceStr(String key) {
		// If the key is missing or the bundle is not loaded, the key itself is returned, so
		// callers always get a non-null string for a non-null key.
		String result = key;

		if ((getResourceStrs() != null) && (key != null)) {
			try {
				result = getResourceStrs().getString(key);
			} catch (MissingResourceException e) {
				//
			}
		}

		return result;
	}

	/**
	 * Convenience method to use when trying to reference strings in the plugin
	 * Used when calling a message that has one replacement parm
	 *
	 * @param key The key for the internationalized string
	 * @param parmKey The key for the parm
	 * @return String The string for the appropriate locale with the nls parm
	 * filled in; keys that are not found are used as they are
	 */
	public static String getResourceStr(String key, String parmKey) {
		String result = key;

		// Replacement parameters are looked up as keys too. A parameter that is not found is
		// inserted as is into {0}.
		if (result != null) {
			try {
				result = getResourceStr(key);
				String parmStr = getResourceStr(parmKey);
				result = MessageFormat.format(result, parmStr);
			} catch (MissingResourceException e) {
				//
			}
		}

		return result;
	}

	/**
	 * Convenience method to use when trying to reference strings in the plugin
	 * Used when calling a message that has two replacement parms
	 *
	 * @param key The key for the internationalized plugin text
	 * @param parmKey1 The key for the first parm
	 * @param parmKey2 The key for the second parm
	 * @return String The string for the appropriate locale with the nls parms
	 * filled in; keys that are not found are used as they are
	 */
	public static String getResourceStr(String key, String parmKey1, String parmKey2) {
		// Same as the one-parameter form, with the two parameters filling {0} and {1}.
		String result = key;

		if (result != null) {
			try {
				result = getResourceStr(key);
				String parmStr1 = getResourceStr(parmKey1);
				String parmStr2 = getResourceStr(parmKey2);
				result = MessageFormat.format(result, parmStr1, parmStr2);
			} catch (MissingResourceException e) {
				//
			}
		}

		return result;
	}

	/**
	 * Gets the resourceStrs.
	 * @return Returns a ResourceBundle
	 */
	public static ResourceBundle getResourceStrs() {
		// Stays null until start has loaded the bundle. Before that, every lookup returns its key
		// unchanged.
		return resourceStrs;
	}

	/**
	 * Set the message logger configuration parameters.  
	 * @param config
	 */
	public void setMsgLoggerConfig(Hashtable config) {
		getMsgLogger().setMsgLoggerConfig(config);
	}

	public void stop(BundleContext context) throws Exception {
		if (Logger.isLog()) {
			Logger.println(Logger.INFO, this, "stop()", "Shutting down the plugin: " + WPSDebugConstants.WPSDEBUG_PLUGIN_ID); //$NON-NLS-1$ //$NON-NLS-2$
		}

		super.stop(context);

		if (Logger.isLog()) {
			Logger.println(Logger.INFO, this, "stop()", "Finished shutting down the plugin: " + WPSDebugConstants.WPSDEBUG_PLUGIN_ID); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);

		if (Logger.isLog()) {
			Logger.println(Logger.INFO, this, "start()", "Initializing the plugin: " + WPSDebugConstants.WPSDEBUG_PLUGIN_ID); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// Read the plugin's resource bundle
		try {
			// A missing bundle is tolerated here and reported just below. String lookups then fall
			// back to their keys.
			resourceStrs = org.eclipse.core.runtime.Platform.getResourceBundle(getBundle());
		} catch (MissingResourceException e) {
			//
		}

		if (resourceStrs == null) {
			Logger.println(Logger.ERROR, this, "start()", "Error: cannot find the plugin resource file."); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (Logger.isLog()) {
			Logger.println(Logger.INFO, this, "start()", "Finished initializing the plugin: " + WPSDebugConstants.WPSDEBUG_PLUGIN_ID); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Computed on first use from the bundle location and then cached, so getInstance must already
	 * be non-null.
	 */
	public static IPath getInstallLocation() {
		if (installLocationPath == null) {
			String absPath = FileUtil.getPluginFullLocationPath(getInstance());
			installLocationPath = new Path(absPath);
		}
		return installLocationPath;
	}


	/** Writes a message and its exception to the plug-in's log with the given IStatus severity. */
	public static void log(int severity, String message, Throwable e) {
		org.eclipse.core.runtime.IStatus status = new org.eclipse.core.runtime.Status(severity, PLUGIN_ID, message, e);
		if (getInstance() != null) {
			getInstance().getLog().log(status);
		} else {
			System.err.println(status);
		}
	}
}
