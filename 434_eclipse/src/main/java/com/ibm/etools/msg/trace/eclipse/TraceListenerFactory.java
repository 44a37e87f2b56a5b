package com.ibm.etools.msg.trace.eclipse;

import com.ibm.etools.msg.trace.extensions.ITraceListener;
import com.ibm.etools.msg.trace.extensions.ITraceListenerFactory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.logging.Level;

import org.eclipse.hyades.logging.events.ICommonBaseEvent;
import org.eclipse.hyades.logging.events.ISimpleEventFactory;

/**
 * Trace listener factory that formats trace messages for the tracing class
 * and prints them to standard output when debugging is switched on.
 * 
 */
public class TraceListenerFactory implements ITraceListenerFactory,
		ITraceListener {
	// this is a switch for using System.out.println() during debugging
	private boolean DEBUG = false;

	private static String localHostIP = null;;

	static {
		try {
			// Resolved once per class load; a host lookup failure falls back to the loopback
			// address below.
			localHostIP = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			localHostIP = "127.0.0.1"; //$NON-NLS-1$
		}
	}
	private static final String LOGGER_NAME = "com.ibm.etools.msg.trace.eclipse"; //$NON-NLS-1$

	private static ISimpleEventFactory simpleEventFactory = null;
	private static ICommonBaseEvent commonBaseEvent = null;

	/**
	 * Stays null until register is called, and every logging method dereferences it, so logging
	 * before registration throws a NullPointerException.
	 */
	private Class tracingClass = null;

	public TraceListenerFactory() {
		super();
	}

	/*
	 * Register a new tracing class. (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.etools.msg.trace.extensions.ITraceListenerFactory#register(java.lang.Class,
	 * java.lang.String)
	 */
	public ITraceListener register(Class tracingClass, String traceGroupName) {
		// Set the Tracing class for the current factory
		this.tracingClass = tracingClass;

		// Create a new one for the new guy
		TraceListenerFactory newTraceListenerFactory = new TraceListenerFactory();
		// Set the tracing class for the new one
		newTraceListenerFactory.tracingClass = tracingClass;

		// The caller gets a separate listener bound to the class, while this factory also keeps
		// the most recently registered class.
		return newTraceListenerFactory;

	}

	/**
	 * Prints the message to standard output when debugging is switched on.
	 * 
	 * @param level
	 * @param message
	 */
	private void log(Level level, String message) {

		// DEBUG is false and never changed, so all output is suppressed and the level is ignored.
		if (DEBUG) {
			System.out.println(message);
		}

	}

	/**
	 * Entry and exit tracing is dropped entirely, even with debugging on.
	 */
	public void entry(String message) {
		// No-op at this log level.

	}

	public void entry(String message, Object[] params) {
		// No-op at this log level.

	}

	public void exit(String message) {
		// No-op at this log level.

	}

	public void exit(String message, Object param) {
		// No-op at this log level.

	}

	public void info(String message) {
		log(Level.INFO, tracingClass.toString() + ": " + message); //$NON-NLS-1$
	}

	public void info(String message, Object[] params) {
		// Produces "Class: message { a, b }", with the parameters between braces.
		StringBuffer convertedMessage = new StringBuffer();
		convertedMessage.append(tracingClass.toString());
		convertedMessage.append(": "); //$NON-NLS-1$
		convertedMessage.append(message).append(" { "); // continue attaching
														// the message
		appendObjects(convertedMessage, params);
		convertedMessage.append(" }");

		log(Level.INFO, convertedMessage.toString());

	}

	public void warning(String message) {
		log(Level.WARNING, tracingClass.toString() + ": " + message); //$NON-NLS-1$
	}

	public void warning(String message, Object[] params) {
		StringBuffer convertedMessage = new StringBuffer();
		convertedMessage.append(tracingClass.toString());
		convertedMessage.append(": "); //$NON-NLS-1$
		convertedMessage.append(message).append(" { "); // continue attaching
														// the message
		appendObjects(convertedMessage, params);
		convertedMessage.append(" }");

		log(Level.WARNING, convertedMessage.toString());

	}

	public void error(String message) {
		log(Level.SEVERE, tracingClass.toString() + ": " + message); //$NON-NLS-1$
	}

	public void error(String message, Object[] params) {
		StringBuffer convertedMessage = new StringBuffer();
		convertedMessage.append(tracingClass.toString());
		convertedMessage.append(": "); //$NON-NLS-1$
		convertedMessage.append(message).append(" { "); // continue attaching
														// the message
		appendObjects(convertedMessage, params);
		convertedMessage.append(" }");

		log(Level.SEVERE, convertedMessage.toString());

	}

	public void fatal(String message) {
		log(Level.SEVERE, tracingClass.toString() + ": " + message); //$NON-NLS-1$
	}

	public void fatal(String message, Object[] params) {
		StringBuffer convertedMessage = new StringBuffer();
		convertedMessage.append(tracingClass.toString());
		convertedMessage.append(": "); //$NON-NLS-1$
		convertedMessage.append(message).append(" { "); // continue attaching
														// the message
		appendObjects(convertedMessage, params);
		convertedMessage.append(" }");

		log(Level.SEVERE, convertedMessage.toString());

	}

	/**
	 * The root exception id is printed after the words "at line".
	 */
	public void FFDC(Exception exception, String rootExceptionId) {
		StringBuffer convertedMessage = new StringBuffer();
		convertedMessage.append(tracingClass.toString());
		convertedMessage.append(": FFDC - "); //$NON-NLS-1$
		// Appends the exception's toString, so only its class and message appear, not the stack
		// trace.
		convertedMessage.append(exception);
		convertedMessage.append(" at line "); //$NON-NLS-1$
		convertedMessage.append(rootExceptionId);

		// Logged at INFO even though it reports an exception.
		log(Level.INFO, convertedMessage.toString());
	}

	private void appendObjects(StringBuffer buffer, Object[] params) {
		// A null params array throws a NullPointerException here; an empty array yields "{  }".
		for (int i = 0; i < params.length; i++) {

			if (params[i] != null) {
				buffer.append(params[i].toString());
			} else {
				// Null elements print as the word null instead of failing.
				buffer.append("null"); // //$NON-NLS-1$
			}
			// separate all but the last element
			if (!(i == params.length - 1)) {
				buffer.append(", ");
			}
		}

	}
}
