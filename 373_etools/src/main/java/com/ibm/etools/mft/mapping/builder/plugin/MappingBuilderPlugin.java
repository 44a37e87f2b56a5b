/*
 * Acts as a singleton plugin: the constructor stores itself in a static field that the static
 * bundle, log and getInstance methods read, so they need a constructed instance first. It also
 * supplies a message logger, created on first request and then configured through it.
 */
package com.ibm.etools.mft.mapping.builder.plugin;

import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.util.Hashtable;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * The main plugin class to be used in the desktop.
 */
public final class MappingBuilderPlugin 
extends MFTAbstractUIPlugin implements IPluginHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	//The shared instance.
	private static MappingBuilderPlugin instance;
	
	public static final String PLUGIN_ID = "com.ibm.etools.mft.mapping.builder";

	public static ResourceBundle getDefaultResourceBundle() {
		// Looks the bundle up through the stored instance set by the constructor.
		return Platform.getResourceBundle(instance.getBundle());
	}

	public static final MappingBuilderPlugin getInstance() {
		// No instance constructed yet raises IllegalAccessError instead of returning null.
		if (instance == null)
			throw new IllegalAccessError();
		return instance;
	}

	public static void log(IStatus status) {
		instance.getLog().log(status);
	}

	/**
	 * The constructor.
	 */
	public MappingBuilderPlugin() {
		super();
		// A later construction replaces the shared instance that the static methods use.
		instance = this;
	}

	protected MsgLogger logger;

	public MsgLogger getMsgLogger() {
		// Created on the first call and cached, so later calls return the same logger.
		if (logger == null) {
			logger =
				(MsgLogger) MsgLogger
					.getFactory()
					.getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
		}
		return logger;
	}

	public Hashtable getMsgLoggerConfig(final Plugin plugin) {
		return new PluginHelperImpl().getMsgLoggerConfig(plugin);
	}

	public void setMsgLoggerConfig(Hashtable config) {
		// Going through getMsgLogger creates the logger if it does not exist yet.
		getMsgLogger().setMsgLoggerConfig(config);
	}

}
