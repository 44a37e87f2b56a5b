package com.ibm.etools.serverattach.internal;

import com.ibm.etools.server.core.ServerUtil;

/**
 * Static helpers that forward messages to the server core log under this plug-in's identifier.
 */
public class Trace
{
	// do not allow external instantiation
	private Trace() { } 

	/**
	 * Always true; tracing is never switched off here.
	 */
	public boolean isTracing() {
		return true;
	}	

	/**
	 * Logs a message.
	 * 
	 * @param message the message
	 */
	public static void trace(String message) {
		trace(message, null);
	}

	/**
	 * Logs a message with the given severity.
	 * 
	 * @param severity the severity
	 * @param message the message
	 */
	public static void trace(byte severity, String message) {
		trace(severity, message, null);
	}

	/**
	 * Logs a message and an exception.
	 * 
	 * @param message the message
	 * @param t an exception
	 */
	public static void trace(String message, Throwable t) {
		// Messages without an explicit severity are logged at FINER.
		trace(ServerUtil.FINER, message, t);
	}

	/**
	 * Logs a message and an exception with the given severity.
	 * 
	 * @param severity the severity
	 * @param message the message
	 * @param t an exception
	 */
	public static void trace(byte severity, String message, Throwable t) {
		ServerUtil.log("com.ibm.etools.serverattach", severity, message, t);
	}
}
