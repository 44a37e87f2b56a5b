/*
 * Eclipse plugin class for the WebLogic EAR tools that records its own instance in a static field
 * during construction and loads the descriptor's resource bundle there. Static lookups then go
 * through that instance: getResourceString reads the bundle and falls back to the key itself. The
 * message logger is built lazily and cached, and startup sets the log level before tracing.
 */
package com.ibm.etools.weblogic.ear;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.weblogic.ear.internal.Log;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class EarPlugin extends AbstractUIPlugin 
	implements IPluginHelper {

	private AbstractMessageLogger logger_ = null;
	private static EarPlugin plugin = null;
	/**
	 * Constructs the Weblogic EAR plugin.
	 */
	public EarPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// Set first, so getDefault returns this instance from here on; getResourceString
		// dereferences it and needs construction to have happened.
		plugin = this;
		try {
			resourceBundle = ((Plugin) plugin).getDescriptor().getResourceBundle();
		} catch (MissingResourceException e) {
			// A null bundle makes getResourceString hand keys back unchanged.
			resourceBundle = null;
		}
	}
	/**
	 * Returns the instance of this <code>Plugin</code>.
	 * 
	 * @return Plugin
	 */
	public static EarPlugin getDefault() {
		return plugin;
	}
	/**
	 * Returns the workspace.
	 * 
	 * @return IWorkspace
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	/**
	 * Returns a given resource string.
	 * 
	 * @return String
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle = EarPlugin.getDefault().getResourceBundle();
		try {
			// A missing bundle or key yields the key itself, e.g. "%ejbcFailed" comes back as
			// "%ejbcFailed".
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}
	/**
	 * Returns the resource bundle.
	 * 
	 * @return ResourceBundle
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}
	/**
	 * Plugin startup logic.
	 */
	public void startup() throws CoreException {
		Log.setLogLevel(0);
		Log.trace("---------- Weblogic.ear plugin startup ----------");
		super.startup();
	}
	/**
	 * Returns message logger configuration.
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		IPluginHelper helper = new PluginHelperImpl();
		// Delegates to a new PluginHelperImpl, passing the static singleton instance.
		return helper.getMsgLoggerConfig(this.plugin);
	}
	/**
	 * Returns message logger.
	 */
	public AbstractMessageLogger getMsgLogger() {
		// Built on the first call and reused afterwards, so setMsgLoggerConfig also works before
		// any logger exists.
		if (logger_ == null) {
			logger_ = MsgLogger.getFactory().getLogger(
				PluginHelperImpl.getMsgLoggerName(this),
				this);
		}
		return logger_;
	}
	/**
	 * Sets message logger configuration.
	 */
	public void setMsgLoggerConfig(Hashtable table) {
		getMsgLogger().setMsgLoggerConfig(table);
	}
	private ResourceBundle resourceBundle;
}
