package com.ibm.etools.weblogic.ear.internal;

import com.ibm.etools.weblogic.ear.EarPlugin;
import com.ibm.etools.weblogic.util.CurrentCaller;
import com.ibm.etools.weblogic.common.util.ILogBridge;
import com.ibm.etools.weblogic.common.util.IWeblogicLog;
import com.ibm.etools.weblogic.common.util.WSADLogBridge;

/**
 * Static logger that forwards its messages to a bridge.
 */
public class Log implements IWeblogicLog {
	/**
	 * Level 0 is the default; setLogLevel keeps it within 0 to 6, but the shown filtering asks
	 * only the bridge, not this value.
	 */
	private static int logLevel__ = 0;

	/**
	 * The bridge (by default, WSADLogBridge) that communicates with the loggers
	 * outside of the PDE
	 */
	private static ILogBridge log__;

	/**
	 * Sets the bridge that receives the log messages.
	 */
	public static void setBridge(ILogBridge log) {
		log__ = log;
	}

	/**
	 * Returns the bridge, creating it on first use; falls back to a bridge
	 * printing to standard output.
	 */
	public static ILogBridge getBridge() {
		if (log__ == null) {
			try {
				// A RuntimeException from bridge creation is swallowed so logging never fails its
				// caller.
				log__ = WSADLogBridge.createBridge(EarPlugin.getInstance());
			} catch (RuntimeException e) {
				// do nothing
			} finally {
				// Runs whether creation threw or returned null, so getBridge never returns null.
				if (log__ == null) {
					log__ = new ILogBridge() {
						public boolean isValid() {
							return true;
						}

						public boolean isLoggable(int level) {
							// The fallback bridge accepts every level and prints to standard
							// output with any stack trace.
							return true;
						}

						public void log(int level, String message) {
							log(level, message, null);
						}

						public void log(int level, String message, Throwable t) {
							System.out.println(message);
							if (t != null)
								t.printStackTrace(System.out);
						}
					};
				}

			}

		} // end if

		return log__;

	}

	/**
	 * Log level accessor
	 */
	public static int getLogLevel() {
		return logLevel__;
	}

	/**
	 * Log level accessor
	 */
	public static void setLogLevel(int ll) {
		// Values outside 0 to 6 are ignored silently and the old level is kept.
		if (ll < 0 || ll > 6)
			return;
		logLevel__ = ll;
	}

	/**
	 * Are we going to log this level?
	 */
	public static boolean isLoggable(int l) {
		// Since getBridge never returns null, the false branch is not reached; the bridge alone
		// decides filtering.
		return getBridge() != null ? getBridge().isLoggable(l) : false;
	}

	/**
	 * Convenience DEBUG logger; message only
	 */
	public static void debug(String msg) {
		log(0, msg);
	}

	/**
	 * Convenience TRACE logger; message only
	 */
	public static void trace(String msg) {
		log(1, msg);
	}

	/**
	 * Convenience INFO logger; message only
	 */
	public static void info(String msg) {
		log(2, msg);
	}

	/**
	 * Convenience WARNING logger; message only
	 */
	public static void warning(String msg) {
		log(3, msg);
	}

	/**
	 * Convenience MINOR logger; message only
	 */
	public static void minor(String msg) {
		log(4, msg);
	}

	/**
	 * Convenience MAJOR logger; message only
	 */
	public static void major(String msg) {
		log(5, msg);
	}

	/**
	 * Convenience CRITICAL logger; message only
	 */
	public static void critical(String msg) {
		log(6, msg);
	}

	/**
	 * Convenience DEBUG logger; message and throwable
	 */
	public static void debug(String msg, Throwable t) {
		log(0, msg, t);
	}

	/**
	 * Convenience TRACE logger; message and throwable
	 */
	public static void trace(String msg, Throwable t) {
		log(1, msg, t);
	}

	/**
	 * Convenience INFO logger; message and throwable
	 */
	public static void info(String msg, Throwable t) {
		log(2, msg, t);
	}

	/**
	 * Convenience WARNING logger; message and throwable
	 */
	public static void warning(String msg, Throwable t) {
		log(3, msg, t);
	}

	/**
	 * Convenience MINOR logger; message and throwable
	 */
	public static void minor(String msg, Throwable t) {
		log(4, msg, t);
	}

	/**
	 * Convenience MAJOR logger; message and throwable
	 */
	public static void major(String msg, Throwable t) {
		log(5, msg, t);
	}

	/**
	 * Convenience CRITICAL logger; message and throwable
	 */
	public static void critical(String msg, Throwable t) {
		log(6, msg, t);
	}

	/**
	 * Convenience DEBUG logger; throwable only
	 */
	public static void debug(Throwable t) {
		// An empty message keeps the caller prefix, so the output is the location followed by a
		// space.
		log(0, "", t); //$NON-NLS-1$
	}

	/**
	 * Convenience TRACE logger; throwable only
	 */
	public static void trace(Throwable t) {
		log(1, "", t); //$NON-NLS-1$
	}

	/**
	 * Convenience INFO logger; throwable only
	 */
	public static void info(Throwable t) {
		log(2, "", t); //$NON-NLS-1$
	}

	/**
	 * Convenience WARNING logger; throwable only
	 */
	public static void warning(Throwable t) {
		log(3, "", t); //$NON-NLS-1$
	}

	/**
	 * Convenience MINOR logger; throwable only
	 */
	public static void minor(Throwable t) {
		log(4, "", t); //$NON-NLS-1$
	}

	/**
	 * Convenience MAJOR logger; throwable only
	 */
	public static void major(Throwable t) {
		log(5, "", t); //$NON-NLS-1$
	}

	/**
	 * Convenience CRITICAL logger; throwable only
	 */
	public static void critical(Throwable t) {
		log(6, "", t); //$NON-NLS-1$
	}

	/**
	 * Convenience ALERT logger; message only
	 */
	public static void alert(String msg) {
		// Alert and error share level 3 with warning; emergency shares level 6 with critical.
		log(3, msg);
	}

	/**
	 * Convenience ERROR logger; message only
	 */
	public static void error(String msg) {
		log(3, msg);
	}

	/**
	 * Convenience EMERGENCY logger; message only
	 */
	public static void emergency(String msg) {
		log(6, msg);
	}

	/**
	 * Convenience ERROR logger; throwable only
	 */
	public static void error(Throwable t) {
		log(3, "", t); //$NON-NLS-1$
	}

	/**
	 * Convenience ALERT logger; throwable only
	 */
	public static void alert(Throwable t) {
		log(3, "", t); //$NON-NLS-1$
	}

	/**
	 * Convenience EMERGENCY logger; throwable only
	 */
	public static void emergency(Throwable t) {
		log(6, "", t); //$NON-NLS-1$
	}

	/**
	 * Utility logger with arguments
	 */
	private static void log(int l, String msg, Throwable t) {
		// Filtering happens before the caller is captured, so skipped levels avoid the stack walk.
		if (!isLoggable(l))
			return;

		// Depth 2 skips this method and the public wrapper, reaching the code that called Log;
		// adding another wrapper layer would shift it.
		log(l, new CurrentCaller(2), msg, t);
	}

	/**
	 * Utility logger with arguments
	 */
	private static void log(int l, String msg) {
		if (!isLoggable(l))
			return;

		log(l, new CurrentCaller(2), msg, null);
	}

	/**
	 * Delegates task of actually sending the log message to the plugin log.
	 * Namely:
	 * <ul>
	 * <li>translates caller data into string</li>
	 * <li>prepends this caller data to the actual message
	 * </li>
	 * <li>calls bridge hook with the result of the previous 2 operations</li>
	 * </ul>
	 */
	private static void log(int l, CurrentCaller caller, String msg, Throwable t) {
		StringBuffer info = new StringBuffer();

		info.append(caller.callerClass());
		info.append("."); //$NON-NLS-1$
		info.append(caller.callerMethod());
		info.append(":"); //$NON-NLS-1$
		// The message is prefixed as Class.method:line, for example Foo.bar:42 followed by the
		// text.
		info.append(caller.callerSourceLine());
		info.append(" "); //$NON-NLS-1$
		info.append(msg);

		getBridge().log(l, info.toString(), t);
	}

}
