package com.ibm.etools.spellcheck;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.spellcheck.internal.Logger;
import com.ibm.etools.spellcheck.internal.SpellChecker;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This is the main plugin class. Provides some useful utility methods.
 */
public class SpellCheckPlugin extends AbstractUIPlugin implements IPluginHelper {
	// Shared instance of this plugin
	private static SpellCheckPlugin plugin;
	/** Resource bundle for this plugin, may be null if none is found */
	private ResourceBundle resourceBundle;
	/** The message logger for this plugin */
	private static MsgLogger msgLogger;
	/** SpellChecker instance. */
	private SpellChecker spellChecker;
	/** The plugin identifier for the SpellChecker plugin */
	public static final String PLUGIN_ID = "com.ibm.etools.spellcheck"; //$NON-NLS-1$

	/**
	 * Creates a new instance.
	 */
	public SpellCheckPlugin() {
		super();
		// Set first in the constructor so getDefault is usable from here on, including inside an
		// overriding getMsgLogger.
		plugin = this;
		// Get a msg logger for this plugin
		msgLogger = getMsgLogger();
		// A missing bundle is not fatal. resourceBundle stays null, and getResourceString then
		// returns each key unchanged.
		try {
			resourceBundle = ResourceBundle.getBundle("com.ibm.etools.spellcheck.SpellCheckPluginResources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	/** @see org.eclipse.core.runtime.Plugin#startup() */
	public void startup() throws CoreException {
		super.startup();
		// Create a SpellChecker instance
		try {
			// A failing SpellChecker does not stop the plugin from starting. The error is logged
			// and the checker stays null, so getSpellChecker can return null and callers must
			// check for it.
			spellChecker = new SpellChecker();
		} catch (SpellCheckException spe) {
			Logger.log(spe);
			// Leave it as null, e.g. treat it the same as no SpellChecker
			spellChecker = null;
		}
	}

	/** @see org.eclipse.core.runtime.Plugin#shutdown() */
	public void shutdown() throws CoreException {
		// spellChecker is null when its creation failed in startup, so dispose is skipped in that
		// case.
		if (spellChecker != null) {
			spellChecker.dispose();
		}
		super.shutdown();
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return the current plugin
	 */
	public static SpellCheckPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 * 
	 * @return the workspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not found.
	 * 
	 * @param key
	 *            the resource key
	 * @return the resource string
	 */
	public static String getResourceString(String key) {
		// getDefault is null until the constructor has run, so calling this earlier throws a
		// NullPointerException.
		ResourceBundle bundle = SpellCheckPlugin.getDefault().getResourceBundle();
		if (bundle == null) {
			return key;
		}
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle.
	 * 
	 * @return the resource bundle, or null if not found
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * Returns the MsgLogger for this plugin. By default, this method is called during the creation of the plugin to
	 * create the MsgLogger. Override this method to change the factory type of or provide a different name for the msg
	 * logger instance.
	 * 
	 * @return MsgLogger
	 */
	public MsgLogger getMsgLogger() {
		// msgLogger is static, so the logger is built once and reused by every later call,
		// including the call made from the constructor.
		if (msgLogger == null) {
			AbstractMessageLoggerFactory factory = MsgLogger.getFactory();
			PluginHelperImpl pluginHelperInstance = new PluginHelperImpl();
			String logname = pluginHelperInstance.getMsgLoggerName(this);
			msgLogger = (MsgLogger) factory.getLogger(logname, this);
		}
		return msgLogger;
	}

	/**
	 * Returns the MsgLogger default configuration for this plugin. It simply calls
	 * <code>getMsgLoggerConfig(this)</code>
	 * 
	 * @return msgLoggerConfig A Hashtable with the default configuration parameters.
	 * @see getMsgLoggerConfig(Plugin)
	 */
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}

	/**
	 * Returns the MsgLogger default configuration for a specified plugin instance.
	 * <p>
	 * For the configuration to become active any changes must be applied with a call to setMsgLoggerConfig, e.g.
	 * 
	 * <pre>
	 * Hashtable config = (Hashtable) WBPlugin.getMsgLoggerConfig();
	 * config.put(&quot;level&quot;, &quot;0&quot;); // modify what is necessary
	 * WBPlugin.setMsgLoggerConfig(config); // apply the changes
	 * </pre>
	 * 
	 * @return msgLoggerConfig A Hashtable with the default configuration parameters.
	 * @see setMsgLoggerConfig(Hashtable)
	 */
	public Hashtable getMsgLoggerConfig(Plugin pluginInstance) {
		// Calls the general PluginHelperImpl implementation to obtain the
		// configuration
		PluginHelperImpl pluginHelperInstance = new PluginHelperImpl();
		return pluginHelperInstance.getMsgLoggerConfig(pluginInstance);
	}

	/**
	 * Sets the MsgLogger configuration for this plugin and applies any changes at once.
	 * 
	 * @param msgLoggerConfig
	 *            A Hashtable with customized configuration parameters.
	 * @see getMsgLoggerConfig()
	 */
	public void setMsgLoggerConfig(Hashtable msgLoggerConfig) {
		((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(msgLoggerConfig);
	}

	/**
	 * Returns the SpellChecker instance. Will return null if there is no SpellChecker available.
	 * 
	 * @return SpellChecker instance
	 */
	ISpellChecker getSpellChecker() {
		// Package-private. Returns null before startup and when SpellChecker creation failed.
		return spellChecker;
	}
}
