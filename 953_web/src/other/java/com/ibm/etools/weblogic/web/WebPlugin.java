package com.ibm.etools.weblogic.web;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.weblogic.web.internal.Log;

import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class WebPlugin extends AbstractUIPlugin implements IPluginHelper {

	private String version;

	// The [singular] plugin instance
	protected static WebPlugin singleton;

	// See description on method getMsgLogger.
	private AbstractMessageLogger logger_ = null;
	
	// Define the directories that hold any meta data for specific
	// versions of Weblogic.
	public static final String WLS_61_DIR = "wls61";
    public static final String WLS_70_DIR = "wls70";
	/**
	 * The constructor.
	 */
	public WebPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		// The static instance is set before the version lookup so getResourceString resolves
		// through this descriptor instead of returning the bare key.
		singleton = this;
		version = getResourceString("version_1");
	}

	/**
	 * Initialize, if needed, and return the "dbg logger" for this plugin. The
	 * logger is obtained from the MsgLogger factory, passing this plugin (as
	 * IPluginHelper) as the second parameter.
	 * 
	 * @return - The "dbg logger" for this plugin.
	 */
	public AbstractMessageLogger getMsgLogger() {

		// The logger is created lazily on first use and then reused; this check is not
		// synchronized.
		if (logger_ == null) {
			AbstractMessageLoggerFactory factory = MsgLogger.getFactory();
			// The created instance is discarded; only the static getMsgLoggerName call below uses
			// the class.
			new PluginHelperImpl();
			logger_ = factory.getLogger(
				PluginHelperImpl.getMsgLoggerName(this)
				, this);
		}
		return logger_;
	}

	/**
	 * Sets the configuration for this plugin's msg logger instance.
	 */
	public void setMsgLoggerConfig(Hashtable aHt) {

		this.getMsgLogger().setMsgLoggerConfig(aHt);
	}

	/**
	 * Returns the msg logger configuration for the given plugin.
	 */
	public Hashtable getMsgLoggerConfig(Plugin aPlugin) {

		PluginHelperImpl ph = new PluginHelperImpl();
		return ph.getMsgLoggerConfig(aPlugin);
	}

	/**
	 * Returns the singular instance of the WebPlugin.
	 */
	public static WebPlugin getInstance() {
		return singleton;
	}
	/**
	 * Returns the localized Resource String
	 */
	static public String getResourceString(String key) {
		// Before any plugin instance exists there is no descriptor, so the key itself is returned
		// unchanged.
		if (singleton != null)
			return ((Plugin) singleton).getDescriptor().getResourceString(key);

		return key;

	}
	/**
	 * Starts up the plugin after setting the log level.
	 */
	public void startup() throws CoreException {
		// The log level is set before the startup trace and before the superclass startup, so this
		// trace is already governed by it.
		Log.setLogLevel(0);
		Log.trace("---------- Weblogic.web plugin startup ----------");
		super.startup();
	}
}
