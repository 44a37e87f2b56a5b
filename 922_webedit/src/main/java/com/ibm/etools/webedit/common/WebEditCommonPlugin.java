/*
 * Eclipse UI plugin class that stores its instance in a static field when constructed, so
 * getDefault returns null until then. It also gives static access to the workspace and supplies a
 * message logger, created on first request and kept statically. Logger configuration is read
 * through a new PluginHelperImpl on each call.
 */
package com.ibm.etools.webedit.common;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.util.Hashtable;

import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class WebEditCommonPlugin extends AbstractUIPlugin implements com.ibm.etools.logging.util.IPluginHelper {

	private static WebEditCommonPlugin plugin;
	public static String PLUGIN_ID = "com.ibm.etools.webedit.common"; //$NON-NLS-1$

	public WebEditCommonPlugin() {
		super();
		plugin = this;
	}

	public static WebEditCommonPlugin getDefault() {
		return plugin;
	}

	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}
	
	public void setMsgLoggerConfig(Hashtable config){
		getMsgLogger().setMsgLoggerConfig(config);
	}
	
	private static com.ibm.etools.logging.util.MsgLogger msgLogger;
	
	/**
	 * Get the Logger for this plugin
	 */
	public MsgLogger getMsgLogger(){
		// The logger is created once and held statically, so every later call returns that first
		// logger.
		if (msgLogger == null)
			msgLogger = (MsgLogger)MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
		return msgLogger;
	}

	/**
	 * Returns the logger configuration of this plugin.
	 */
	public Hashtable getMsgLoggerConfig(){
		return getMsgLoggerConfig(this);
	}

	public Hashtable getMsgLoggerConfig(Plugin plugininstance){
		PluginHelperImpl ph = new PluginHelperImpl();
		return ph.getMsgLoggerConfig(plugininstance);
	}
	
}
