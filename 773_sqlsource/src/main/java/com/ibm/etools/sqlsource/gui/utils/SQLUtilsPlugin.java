/*
 * Plugin class that records its first instance and provides the plugin's message logger. The
 * logger is created lazily from the logging factory and kept in a static field, so every instance
 * shares it. Construction writes a BuildInfo record through that logger.
 */
package com.ibm.etools.sqlsource.gui.utils;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

/**
 * The main plugin class.
 */
public class SQLUtilsPlugin extends Plugin implements IPluginHelper {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

	private static SQLUtilsPlugin inst;

	// The logging infrastructure
	private static MsgLogger fMsgLogger;

	/**
	 * The constructor.
	 */
	public SQLUtilsPlugin() {
		super();
		// Only the first constructed instance is recorded; later instances leave it unchanged.
		if (inst == null)
			inst = this;

		// getMsgLogger creates the logger if needed, so the write below has one to use; the
		// factory's logger must be an AbstractMessageLogger or the cast throws ClassCastException.
		fMsgLogger = getMsgLogger();
		((AbstractMessageLogger) fMsgLogger).write(1, new BuildInfo());
	}

	/**
	 * @see IPluginHelper#setMsgLoggerConfig(Hashtable)
	 */
	public void setMsgLoggerConfig(Hashtable config) 
	{
		((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(config);
	}
	
	/**
	 * @see IPluginHelper#getMsgLoggerConfig(Plugin)
	 */
	public Hashtable getMsgLoggerConfig(Plugin p) 
	{
		// A new helper on each call reads the configuration for the given plugin.
		IPluginHelper helper = new PluginHelperImpl();
		return helper.getMsgLoggerConfig(p);
	}
	
	/**
	 * @see IPluginHelper#getMsgLogger()
	 */
	public MsgLogger getMsgLogger() 
	{
		// Static field, so the first call from any instance builds the logger, named by
		// PluginHelperImpl for this plugin, and later calls return that same logger.
		if (fMsgLogger == null) {
			AbstractMessageLoggerFactory lf = MsgLogger.getFactory();
			PluginHelperImpl helper = new PluginHelperImpl();
			fMsgLogger = (MsgLogger)lf.getLogger(helper.getMsgLoggerName(this), this);
		}
	    return fMsgLogger;
	}
	
	/**
	 * @see IPluginHelper#getMsgLoggerConfig()
	 */
	public Hashtable getMsgLoggerConfig() 
	{
		return getMsgLoggerConfig(this);
	}
}
