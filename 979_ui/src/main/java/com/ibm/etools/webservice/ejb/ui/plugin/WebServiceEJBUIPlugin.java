package com.ibm.etools.webservice.ejb.ui.plugin;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.lum.utils.LUMManager;

import java.text.MessageFormat;
import java.util.Hashtable;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.BundleContext;
import org.eclipse.core.runtime.Plugin;

/**
 * Main plugin class for UI for generating web services from existing EJBs
 */
public class WebServiceEJBUIPlugin extends Plugin implements IPluginHelper {

	public static final String copyright = "(c) Copyright Northwind Tooling 2001, 2002.";
	/**
	 * The shared instance. Singleton.
	 */
	private static WebServiceEJBUIPlugin instance_;
	/**
	 * The logger associated with this plugin.
	 */
	private static MsgLogger msgLogger_;

	/**
	 * Create a representation of this plugin, given its descriptor data.
	 *
	 * @param descriptor  Provides the WebServiceEJBUIPlugin with data about itself.
	 */
	public WebServiceEJBUIPlugin() {
		super();
		// Only the first constructed plugin becomes the shared instance; later ones still reset
		// the logger fields below.
		if (instance_ == null) {
			instance_ = this;
		}
		// The logger is created before Log.init so the static Log helper never receives a null
		// logger from here.
		msgLogger_ = getMsgLogger();
		Log.init(ID, msgLogger_);
	}

	/**
	 * Get the shared instance.
	 *
	 * @return  The plugin's shared instance.
	 */
	public static WebServiceEJBUIPlugin getInstance() {
		return instance_;
	}

	/**
	 * Get the UI plugin's ID.
	 */
	public final static String ID = "com.ibm.etools.webservice.ejb.ui";

	/**
	 * Start the plugin. Check for required LUM files.
	 */
	public void startup() throws CoreException {
		Log.write(this, "startup", Log.INFO, "Starting plugin");
		// The license check runs before super.startup, so a failure there stops startup before the
		// base class starts.
		LUMManager.getManager(1, "5.0.0").runLUMEngine(this);
		super.startup();
	}

	/**
	 * Shut down the plugin.
	 */
	/* Equinox 4.x calls start and stop, no longer startup and shutdown. */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		startup();
	}

	public void stop(BundleContext context) throws Exception {
		shutdown();
		super.stop(context);
	}

	public void shutdown() throws CoreException {
		Log.write(this, "shutdown", Log.INFO, "Shutting down plugin");
		super.shutdown();
	}

	/**
	 * Get the string associated with the given key in this plug-in's resource bundle.
	 */
	public static String getMessage(String key) {
		// Depends on the shared instance, so this fails if called before the plugin has been
		// constructed.
		return Platform.getResourceString(getInstance().getBundle(), key);
	}

	/**
	 * Get the String associated with the given key in this plug-in's
	 * resource bundle. The string may include replaceable values,
	 * which are assigned from the provided parameters.
	 *
	 * @param key             Identifier for the desired key.
	 * @param substitutions   Strings to be substituted for the replaceable values.
	 */
	public static String getMessage(String key, Object[] substitutions) {
		// The resource string is a MessageFormat pattern, so placeholders like {0} take
		// substitutions[0] and so on.
		return MessageFormat.format(getMessage(key), substitutions);
	}

	/**
	 * Set the logging configuration of the logger associated with the plugin.
	 *
	 * @param config  Specifies how to configure the logger.
	 */
	public void setMsgLoggerConfig(Hashtable config) {
		((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(config);
	}

	/**
	 * Get the current logging configuration using the configuration manager associated with the plugin.
	 *
	 * @param plugin  Plugin for which the logging configuration is desired.
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

	/**
	 * Get the current logging configuration of this plugin.
	 */
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}

	/**
	 * Return the logger associated with the plugin.
	 */
	public MsgLogger getMsgLogger() {
		// Created lazily once and cached in a static field shared by all instances.
		if (msgLogger_ == null) {
			AbstractMessageLoggerFactory factory = MsgLogger.getFactory();
			PluginHelperImpl impl = new PluginHelperImpl();
			msgLogger_ = (MsgLogger) factory.getLogger(impl.getMsgLoggerName(this), this);
		}
		return msgLogger_;
	}

}
