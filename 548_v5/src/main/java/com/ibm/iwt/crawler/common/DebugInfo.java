package com.ibm.iwt.crawler.common;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Traces what a method of the crawler does, on the fine level of the Java logger named after the
 * class of the object the method belongs to.
 */
public class DebugInfo {

	private final Logger logger;

	private final String method;

	public DebugInfo(Object owner, String method) {
		this.logger = Logger.getLogger(owner.getClass().getName());
		this.method = method;
	}

	public void traceOut(String message) {
		if (logger.isLoggable(Level.FINE)) {
			logger.fine(method + ": " + message); //$NON-NLS-1$
		}
	}
}
