/*
 * Static logging facade. WebServiceEJBUIPlugin's constructor calls init with the plugin ID and its
 * logger. After that, each write overload turns its input into message text and hands the logger a
 * DefaultRecord tagged with that ID. init must run before any write, because every write casts and
 * uses the stored logger.
 */
package com.ibm.etools.webservice.ejb.ui.plugin;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.DefaultRecord;
import com.ibm.etools.logging.util.MsgLogger;

import org.eclipse.core.runtime.IStatus;

public class Log {

	public static final String copyright = "(c) Copyright Northwind Tooling 2001, 2002.";

	/**
	 * Platform line separator, used to join a status message to its stack trace.
	 */
	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * These severities are IStatus's own values, so a status severity and these constants can be
	 * used interchangeably.
	 */
	public static final int OK = IStatus.OK;
	public static final int INFO = IStatus.INFO;
	public static final int WARNING = IStatus.WARNING;
	public static final int ERROR = IStatus.ERROR;

	private static String pluginId_;
	private static MsgLogger msgLogger_;

	private Log() {
		// static use only
	}

	/**
	 * Package-private. Each call replaces the stored ID and logger, so the last caller wins.
	 */
	static void init(String pId, MsgLogger ml) {
		pluginId_ = pId;
		msgLogger_ = ml;
	}

	public static MsgLogger getMsgLogger() {
		return msgLogger_;
	}

	public static void write(Object source, String method, int severity, String message) {
		// A null message produces no record at all.
		if (message == null)
			return;
			
		((AbstractMessageLogger) msgLogger_).write(new DefaultRecord(pluginId_, source, method, severity, message));
	}

	public static void write(Object source, String method, int severity, Throwable exception) {
		if (exception == null)
			return;
			
		// The exception is logged only as its stack-trace text, which becomes the record's
		// message.
		String msg = AbstractMessageLogger.printStackToString(exception);
		((AbstractMessageLogger) msgLogger_).write(new DefaultRecord(pluginId_, source, method, severity, msg));
	}

	public static void write(Object source, String method, IStatus status) {
		if (status == null)
			return;

		int severity = status.getSeverity();
		String message = status.getMessage();
		Throwable exception = status.getException();

		// Without an exception, the status message is logged as is. Otherwise the trace is
		// appended, so "Failed" becomes "Failed", then a separator, then the trace.
		if (exception == null) {
			((AbstractMessageLogger) msgLogger_).write(new DefaultRecord(pluginId_, source, method, severity, message));
		}
		else {
			message += LINE_SEPARATOR + AbstractMessageLogger.printStackToString(exception);
			((AbstractMessageLogger) msgLogger_).write(new DefaultRecord(pluginId_, source, method, severity, message));
		}
	}

}
