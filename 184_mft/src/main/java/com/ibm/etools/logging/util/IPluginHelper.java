package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

/**
 * Implemented by plug-ins that own a message logger: they hand out the logger's configuration
 * (name-value pairs) and accept a new one.
 */
public interface IPluginHelper {

	/** The message logger configuration of the given plug-in. */
	Hashtable getMsgLoggerConfig(Plugin plugin);

	/** Applies a message logger configuration to the plug-in's logger. */
	void setMsgLoggerConfig(Hashtable config);
}
