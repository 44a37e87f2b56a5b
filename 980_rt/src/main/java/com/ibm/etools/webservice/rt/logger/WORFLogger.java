package com.ibm.etools.webservice.rt.logger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;

/**
 * WORFLogger
 * The runtime's logger: one logger for the process, reached through getLogger(). The servlet's
 * init-parameter "worf.logger" (or the system property of that name) names the logger class
 * (ConsoleLogger, LOG4JLogger, JRASLogger or another subclass); without one, the ConsoleLogger
 * is used.
 */
public abstract class WORFLogger {

	public static final short LOG_INFO = 1;
	public static final short LOG_WARNING = 2;
	public static final short LOG_SEVERE = 3;
	public static final short LOG_ENTRY = 4;
	public static final short LOG_EXIT = 5;
	public static final short LOG_TRACE = 6;
	public static final short LOG_EXCEPTION = 7;
	public static final short LOG_STACKTRACE = 8;

	public static final String LOGGER_PARAMETER = "worf.logger"; //$NON-NLS-1$

	private static WORFLogger logger = null;

	protected String name = "WORF"; //$NON-NLS-1$

	public WORFLogger() {
		super();
	}

	/**
	 * Returns the process's logger, making the default one on first use.
	 */
	public static synchronized WORFLogger getLogger() {
		if (logger == null)
			logger = createLogger(System.getProperty(LOGGER_PARAMETER), null);
		return logger;
	}

	/**
	 * Returns the logger for a request served by the given servlet; on first use the servlet's
	 * "worf.logger" init-parameter chooses the logger class, which is then initialized with the
	 * servlet.
	 */
	public static synchronized WORFLogger getLogger(HttpServlet servlet, HttpServletRequest req) {
		if (logger == null) {
			String className = null;
			if (servlet != null && servlet.getServletConfig() != null)
				className = servlet.getInitParameter(LOGGER_PARAMETER);
			if (className == null)
				className = System.getProperty(LOGGER_PARAMETER);
			logger = createLogger(className, servlet);
		}
		return logger;
	}

	/**
	 * Replaces the process's logger.
	 */
	public static synchronized void setLogger(WORFLogger newLogger) {
		logger = newLogger;
	}

	private static WORFLogger createLogger(String className, HttpServlet servlet) {
		WORFLogger result = null;
		if (className != null && className.length() > 0) {
			if (className.indexOf('.') < 0)
				className = WORFLogger.class.getPackage().getName() + "." + className; //$NON-NLS-1$
			try {
				result = (WORFLogger) Class.forName(className).newInstance();
				if (servlet != null)
					result.init(servlet);
			} catch (Exception e) {
				System.err.println("WORFLogger: " + className + ": " + e); //$NON-NLS-1$ //$NON-NLS-2$
				result = null;
			}
		}
		if (result == null)
			result = new ConsoleLogger();
		return result;
	}

	/**
	 * Prepares the logger for the servlet's web application; nothing to do by default.
	 */
	public void init(HttpServlet servlet) {
	}

	/**
	 * The name under which the logger writes.
	 */
	public String getLogName() {
		return name;
	}

	/**
	 * Writes one record: a message (info, warning, severe), a trace record (entry, exit, trace),
	 * or an exception (data is the exception).
	 */
	public abstract void log(short level, Object object, String methodName, Object data);

	/**
	 * Whether records of the level are written.
	 */
	public abstract boolean loggable(short level);
}
