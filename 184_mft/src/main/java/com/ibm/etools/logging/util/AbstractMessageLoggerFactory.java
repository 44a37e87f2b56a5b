package com.ibm.etools.logging.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one message logger per name, configured through its plug-in helper when first made.
 */
public abstract class AbstractMessageLoggerFactory {

	private final Map loggers = new HashMap();

	public synchronized AbstractMessageLogger getLogger(String name, IPluginHelper helper) {
		AbstractMessageLogger logger = (AbstractMessageLogger) loggers.get(name);
		if (logger == null) {
			logger = createLogger(name, helper);
			if (helper instanceof org.eclipse.core.runtime.Plugin)
				logger.plugin = (org.eclipse.core.runtime.Plugin) helper;
			loggers.put(name, logger);
		}
		return logger;
	}

	/** The logger of that name, made without a plug-in helper when first asked for. */
	public AbstractMessageLogger getLogger(String name) {
		return getLogger(name, null);
	}

	protected abstract AbstractMessageLogger createLogger(String name, IPluginHelper helper);
}
