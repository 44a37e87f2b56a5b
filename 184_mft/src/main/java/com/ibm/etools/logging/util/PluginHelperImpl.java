package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Default message logger naming and configuration of a plug-in: the logger is named after the
 * plug-in's id, and its level is the debug option "&lt;plug-in id&gt;/msgLoggerLevel" when set,
 * unless a configuration was set on this helper.
 */
public class PluginHelperImpl implements IPluginHelper {

	private Hashtable config;

	public static String getMsgLoggerName(Plugin plugin) {
		return plugin.getBundle() != null ? plugin.getBundle().getSymbolicName() : plugin.getClass().getName();
	}

	public Hashtable getMsgLoggerConfig(Plugin plugin) {
		if (this.config != null)
			return this.config;
		Hashtable config = new Hashtable();
		String level = Platform.isRunning() ? Platform.getDebugOption(getMsgLoggerName(plugin) + "/msgLoggerLevel") : null; //$NON-NLS-1$
		config.put(AbstractMessageLogger.LEVEL, level != null ? level : String.valueOf(AbstractMessageLogger.DEFAULT_LEVEL));
		return config;
	}

	public void setMsgLoggerConfig(Hashtable config) {
		this.config = config;
	}
}
