/*
 * Routes log messages at levels 0 to 6 through one bridge held in a static field that every caller
 * shares. Each public level method maps its name to a number: error and alert use 3 like warning,
 * and emergency uses 6 like critical. It then calls a private log overload. That overload asks
 * isLoggable, captures the calling location with CurrentCaller, and builds a "class.method:line
 * message" string for the bridge. getBridge creates the bridge lazily, so no setup call is needed
 * before logging.
 */
package com.ibm.etools.weblogic.internal;

import com.ibm.etools.weblogic.WeblogicPlugin;
import com.ibm.etools.weblogic.util.CurrentCaller;
import com.ibm.etools.weblogic.common.util.ILogBridge;
import com.ibm.etools.weblogic.common.util.IWeblogicLog;
import com.ibm.etools.weblogic.common.util.WSADLogBridge;

/**
 * Log messages through a log bridge. Hand all messages to standard output when no
 * bridge can be created. Each message is prefixed with its caller's location.
 */
public class Log implements IWeblogicLog { 

	/**
	 * Only setLogLevel writes this field, and it rejects values outside 0 to 6, so the field stays
	 * in that range and starts at 0.
	 */
	private static int logLevel__; // 0 to 6

	/**
	 * Bridge to ILog.
	 */
	private static ILogBridge log__;
   
	/**
	 * Set the bridge reference. The standard bridge is created lazily when
	 * none has been set.
	 */
	public static void setBridge(ILogBridge bridge) {
		// Passing null here makes the next getBridge call build the standard bridge again.
		log__ = bridge;
	}

	/**
	 * Get the bridge reference.
	 */
	public static ILogBridge getBridge() {
		if (log__ == null) {
			try {
				// Creation is attempted only while the field is null, so after one success or one
				// fallback, later calls reuse the same object.
				log__ = WSADLogBridge.createBridge(WeblogicPlugin.getInstance());
				
			} catch (RuntimeException ex) {
				// Do nothing, log__ is not set
			} finally {
				// The check runs in finally, so the fallback is installed both when createBridge
				// throws a RuntimeException and when it returns null.
				if (log__ == null) {
					// provide fallback impl so that we don't get a null object
					// by mistake
					log__ = new ILogBridge() {
						// The fallback reports itself valid and loggable at every level, so no
						// message is dropped while it is in use.
						public boolean isValid() {
							return true;
						}

						public boolean isLoggable(int level) {
							return true;
						}

						public void log(int level, String message) {
							log(level, message, null);
						}

						public void log(
							int level,
							String message,
							Throwable exception) {
							// The fallback prints the already prefixed message, and then the stack
							// trace if there is one, to standard output.
							System.out.println(message);
							if (exception != null)
								exception.printStackTrace(System.out);
						}
					};
				}
			}
		}
		return log__;
	}

	/**
	 * Get the log level.
	 */
	public static int getLogLevel() {
		return logLevel__;
	}

	/**
	 * Set the logging level.
	 */
	public static void setLogLevel(int level) {
		// Out-of-range values are ignored without an error; for example, setLogLevel(7) leaves the
		// previous level in place.
		if (level >= 0 && level <= 6)
			logLevel__ = level;
	}

	public static boolean isLoggable(int level) {
		// The answer comes from the bridge, so the first call here may be the one that creates the
		// bridge.
		return getBridge() != null ? getBridge().isLoggable(level) : false;
	}

	public static void debug(String message) {
		log(0, message);
	}
	public static void trace(String message) {
		log(1, message);
	}
	public static void info(String message) {
		log(2, message);
	}
	public static void warning(String message) {
		log(3, message);
	}
	public static void minor(String message) {
		log(4, message);
	}
	public static void major(String message) {
		log(5, message);
	}
	public static void critical(String message) {
		log(6, message);
	}

	public static void debug(String message, Throwable exception) {
		log(0, message, exception);
	}
	public static void trace(String message, Throwable exception) {
		log(1, message, exception);
	}
	public static void info(String message, Throwable exception) {
		log(2, message, exception);
	}
	public static void warning(String message, Throwable exception) {
		log(3, message, exception);
	}
	public static void minor(String message, Throwable exception) {
		log(4, message, exception);
	}
	public static void major(String message, Throwable exception) {
		log(5, message, exception);
	}
	public static void critical(String message, Throwable exception) {
		log(6, message, exception);
	}

	public static void debug(Throwable exception) {
		// The Throwable-only variants pass an empty message, so the output is the caller prefix
		// followed by the stack trace.
		log(0, "", exception);
	}
	public static void trace(Throwable exception) {
		log(1, "", exception);
	}
	public static void info(Throwable exception) {
		log(2, "", exception);
	}
	public static void warning(Throwable exception) {
		log(3, "", exception);
	}
	public static void minor(Throwable exception) {
		log(4, "", exception);
	}
	public static void major(Throwable exception) {
		log(5, "", exception);
	}
	public static void critical(Throwable exception) {
		log(6, "", exception);
	}
	
	public static void alert(String message) {
		log(3, message);
	}
	public static void error(String message) {
		log(3, message);
	}
	
	public static void emergency(String message) {
		log(6, message);
	}

	public static void error(Throwable exception) {
		log(3, "", exception);
	}
	public static void alert(Throwable exception) {
		log(3, "", exception);
	}
	public static void emergency(Throwable exception) {
		log(6, "", exception);
	}

	
	private static void log(int level, String message, Throwable exception) {
		if (!isLoggable(level))
			return;
		// The CurrentCaller is created here, one call below the public level method, and both two-
		// and three-argument overloads do the same, so depth 2 is counted from the same point for
		// every public method.
		log(level, new CurrentCaller(2), message, exception);
	}

	private static void log(int level, String message) {
		if (!isLoggable(level))
			return;
		log(level, new CurrentCaller(2), message, null);
	}

	private static void log(
		int level,
		CurrentCaller caller,
		String message,
		Throwable exception) {

		// The result looks like "pkg.Foo.bar:42 message", built from the caller's class, method
		// and source line.
		StringBuffer buf = new StringBuffer();
		buf.append(caller.callerClass());
		buf.append(".");
		buf.append(caller.callerMethod());
		buf.append(":");
		buf.append(caller.callerSourceLine());
		buf.append(" ");
		buf.append(message);
		// This goes through getBridge rather than the field directly, so a bridge reset to null is
		// rebuilt before use.
		getBridge().log(level, buf.toString(), exception);
	}
}
