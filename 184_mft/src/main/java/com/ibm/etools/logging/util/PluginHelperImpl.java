package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Default message logger naming and configuration of a plug-in: the logger is named after the
 * plug-in's id, and its level is the debug option "&lt;plug-in id&gt;/msgLoggerLevel" when set.
 */
public class PluginHelperImpl {

	public static String getMsgLoggerName(Plugin plugin) {
		return plugin.getBundle() != null ? plugin.getBundle().getSymbolicName() : plugin.getClass().getName();
	}

	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		Hashtable config = new Hashtable();
		String level = Platform.isRunning() ? Platform.getDebugOption(getMsgLoggerName(plugin) + "/msgLoggerLevel") : null; //$NON-NLS-1$
		config.put(AbstractMessageLogger.LEVEL, level != null ? level : String.valueOf(AbstractMessageLogger.DEFAULT_LEVEL));
		return config;
	}
}
