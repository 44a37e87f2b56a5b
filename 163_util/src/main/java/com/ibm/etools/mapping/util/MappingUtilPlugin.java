package com.ibm.etools.mapping.util;

import com.ibm.etools.b2b.util.UIResourcePlugin;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.swt.graphics.Image;

public class MappingUtilPlugin extends UIResourcePlugin implements IPluginHelper {

	public static final String copyright =
		"(c) Copyright Example Vendor 2000, 2001, 2002.";

	private static UIResourcePlugin instance;
	private static MsgLogger myMsgLogger;


	public MappingUtilPlugin() {
        super();
        // The static instance is set by the constructor, so getInstance() and getPlugin() return
        // null until the plugin is created.
        instance = this;
        myMsgLogger = getMsgLogger();
	}

	/**
	 * Returns the singleton instance of the
	 * mapping utility plugin class.
	 * 
	 * @return UIResourcePlugin the singleton
	 *   instance of this plugin
	 */
	public static UIResourcePlugin getInstance() {
		return instance;
	}

    /**
     * Returns the singleton instance of the
     * mapping utility plugin class.
     * 
     * @return MappingUtilPlugin the singleton
     *   instance of this plugin
     */
    public static MappingUtilPlugin getPlugin() {
        // The cast holds because the constructor only stores this class.
        return (MappingUtilPlugin)instance;
    }

	/**
	 * Returns the image with the given key from
	 * the singleton plugin instance.
	 * 
	 * @param key java.lang.String the key
	 *   of the image to be returned
	 * @return org.eclipse.swt.graphics.Image the
	 *   image with the given key
	 */
	public static Image getMappingUtilImage(String key) {
		// Fails with a NullPointerException if called before the plugin is constructed.
		return getInstance().getImage(key);
	}

	/**
	 * Returns the text from the plugin's
	 * properties file with the specified key.
	 * 
	 * @param key java.lang.String the localized key
	 *   to be used with the message singleton
	 * @return java.lang.String the externalized
	 *   message from the plugin's properties
	 *   file.
	 */
	public static String getMappingUtilString(String key) {
		// Returns an empty string instead of failing while no plugin instance exists.
		if (getInstance() == null)
		  return "";
		return getInstance().getString(key);
	}

/*
 * (non-Javadoc)
 * @see com.ibm.etools.logging.util.IPluginHelper#setMsgLoggerConfig(java.util.Hashtable)
 */
public void setMsgLoggerConfig(Hashtable aHashtable) {
	((AbstractMessageLogger) getMsgLogger()).setMsgLoggerConfig(aHashtable);
}

/*
 * (non-Javadoc)
 * @see com.ibm.etools.logging.util.IPluginHelper#getMsgLoggerConfig(org.eclipse.core.runtime.Plugin)
 */
public Hashtable getMsgLoggerConfig(Plugin aPlugin) {
	PluginHelperImpl pluginHelperImpl = new PluginHelperImpl();
	return pluginHelperImpl.getMsgLoggerConfig(aPlugin);
}

/*
 * (non-Javadoc)
 * @see com.ibm.etools.logging.util.IPluginHelper#getMsgLoggerConfig()
 */
public Hashtable getMsgLoggerConfig() {
	return getMsgLoggerConfig(this);
}

/*
 * (non-Javadoc)
 * @see com.ibm.etools.logging.util.IPluginHelper#getMsgLogger()
 */
public MsgLogger getMsgLogger() {
	// Created lazily once and shared as a static across all calls.
	if (myMsgLogger == null) {
		AbstractMessageLoggerFactory factory = MsgLogger.getFactory();
		PluginHelperImpl pluginHelperImpl = new PluginHelperImpl();
		myMsgLogger = (MsgLogger) factory.getLogger(pluginHelperImpl.getMsgLoggerName(this), this);
	}
	return myMsgLogger;
}
}
