package com.ibm.etools.systems.logging;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Plugin;

/** Hands out one logger per plug-in. */
public class LoggerFactory {

	private static final Map loggers = new HashMap();

	private LoggerFactory() {
	}

	public static synchronized Logger getInst(Plugin plugin) {
		Logger logger = (Logger) loggers.get(plugin);
		if (logger == null) {
			logger = new Logger(plugin);
			loggers.put(plugin, logger);
		}
		return logger;
	}

	/** Drops the plug-in's logger (its next getInst makes a new one). */
	public static synchronized void freeInst(Plugin plugin) {
		loggers.remove(plugin);
	}
}
