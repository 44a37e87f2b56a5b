package com.ibm.etools.rdbxsd.gen;

import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class RDBXSDGenPlugin extends UIResourcePlugin implements IPluginHelper {

	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002, 2003."; //$NON-NLS-1$

	/**
	 * Set by the constructor, so getInstance() and getPlugin() return null until the platform has
	 * created the plugin.
	 */
	private static UIResourcePlugin instance;
	
	/**
	 * The message logger of this plugin.
	 */
	private static MsgLogger myMsgLogger;
	
	public RDBXSDGenPlugin() {
		super();
		// The singleton is published before the logger lookup below, because getMsgLogger() passes
		// this instance to the logger factory.
		instance = this;
		// The field is static, so a logger already cached by an earlier instance is kept rather
		// than looked up again.
		myMsgLogger = getMsgLogger();
	}
	
	/**
	 * @return singleton instance of plugin
	 */
	public static UIResourcePlugin getInstance() {
		return instance;
	}

	/**
	 * Convenience method to return singleton
	 * @return the plugin singleton
	 */
	public static RDBXSDGenPlugin getPlugin() {
		// The cast holds because the constructor is the only place that assigns instance, and it
		// always stores a RDBXSDGenPlugin.
		return (RDBXSDGenPlugin) instance;
	}
	
	// following methods handle the configuration of the MSG logger
	//
	public void setMsgLoggerConfig(
	Hashtable loggerConfig) {
		((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(loggerConfig);
	}

	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		// A new helper is created on each call; nothing from an earlier call is kept.
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}
	
	public Hashtable getMsgLoggerConfig() {
		return getMsgLoggerConfig(this);
	}
	
	/**
	 * Returns the Message Logger for this plugin.
	 * 
	 * @return the Message Logger for this plugin.
	 */
	public MsgLogger getMsgLogger() {
		// Created lazily and then cached in the static field, so every later call returns the same
		// logger.
		if (myMsgLogger == null) {
				myMsgLogger = (MsgLogger)MsgLogger.getFactory().getLogger(new PluginHelperImpl().getMsgLoggerName(this), this);
		}
		return myMsgLogger;
	}
	
	// shell of the active workbench window
	public static Shell getShell() {
	    // Throws NullPointerException when there is no active workbench window, for example when
	    // called off the UI thread.
	    return ((AbstractUIPlugin)getPlugin()).getWorkbench()
	    									   .getActiveWorkbenchWindow()
	    									   .getShell();
	}
	
}
