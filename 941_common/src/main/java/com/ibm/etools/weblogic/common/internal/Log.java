/*
 * Static logging front end: every level method funnels into the private log, which asks the bridge
 * whether the level is loggable, prefixes debug and trace text with caller details, and passes
 * message and throwable to the bridge. The bridge is built lazily from the plugin's shared
 * instance, falls back to console output, and can be replaced through setBridge.
 */
package com.ibm.etools.weblogic.common.internal;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.common.util.CallerDetails;
import com.ibm.etools.weblogic.common.util.ILogBridge;
import com.ibm.etools.weblogic.common.util.IWeblogicLog;
import com.ibm.etools.weblogic.common.util.WSADLogBridge;

public class Log implements IWeblogicLog {
	/**
	 * Only setLogLevel and getLogLevel touch this field; the loggable check is left to the bridge.
	 */
	private static int logLevel__   = Log.DEBUG;
    private static ILogBridge log__ = null;

	/**
	 * Replaces the current bridge; passing null makes the next getBridge call build one again.
	 */
	public static void setBridge(ILogBridge _log) {
		log__ = _log;
	}	

	public static ILogBridge getBridge() {
		if (log__ == null ) {
			// Any RuntimeException from createBridge is swallowed; the finally block then installs
			// the fallback, which also covers createBridge returning null.
			try {
				log__ = WSADLogBridge.createBridge(CommonPlugin.getInstance());
			}
			catch (RuntimeException e) {
			}
			finally {
				// fall back to console output when no bridge could be created
				if (log__ == null) {
					log__ = new ILogBridge() {
						public boolean isValid() {return true;};
						public boolean isLoggable(int n) {return true;};
						public void log(int n, String s) {log(n,s,null);};
						public void log(int n, String s, Throwable thr) {
							// The fallback accepts every level and writes the message, then any
							// stack trace, to standard output.
							System.out.println(s);
							if (thr != null)
								thr.printStackTrace(System.out);
						};
					};
				}
			}
		}
		return log__;
	}

	public static int getLogLevel() {
		return logLevel__; 
	}
    
	public static void setLogLevel(int logLevel) {
		// Values outside 0 to 6 are ignored and the old level kept; setLogLevel(7), for example,
		// changes nothing.
		if ( ((logLevel >= 0) && ( logLevel <= 6)) ) 
			Log.logLevel__ = logLevel;
	}		

	public static boolean isLoggable(int logLevel) {
    return ((Log.getBridge() != null) ? Log.getBridge().isLoggable(logLevel) : false);
	}

	public static void debug(String msg) {
		Log.log(Log.DEBUG, msg, null);
	}

	public static void trace(String msg) {
		Log.log(Log.TRACE, msg, null);
	}

	public static void info(String msg) {
		Log.log(Log.INFO, msg, null);
	}
    
	public static void warning(String msg) {
		Log.log(Log.WARNING, msg, null);
	}

	public static void minor(String msg) {
		Log.log(Log.MINOR, msg, null);
	}

	public static void major(String msg) {
		Log.log(Log.MAJOR, msg, null);
	}
    
	public static void critical(String msg) {
		Log.log(Log.CRITICAL, msg, null);
	}

	public static void debug(String msg, Throwable e) {
		Log.log(Log.DEBUG, msg, e);
	}

	public static void trace(String msg, Throwable e) {
		Log.log(Log.TRACE, msg, e);
	}

	public static void info(String msg, Throwable e) {
		Log.log(Log.INFO, msg, e);
	}
    
	public static void warning(String msg, Throwable e) {
		Log.log(Log.WARNING, msg, e);
	}

	public static void minor(String msg, Throwable e) {
		Log.log(Log.MINOR, msg, e);
	}

	public static void major(String msg, Throwable e) {
		Log.log(Log.MAJOR, msg, e);
	}
    
	public static void critical(String msg, Throwable e) {
		Log.log(Log.CRITICAL, msg, e);
	}
    
	public static void debug(Throwable e) {
		// Throwable-only overloads pass an empty message, leaving the bridge to show the
		// throwable.
		Log.log(Log.DEBUG, "", e);
	}

	public static void trace(Throwable e) {
		Log.log(Log.TRACE, "", e);
	}

	public static void info(Throwable e) {
		Log.log(Log.INFO, "", e);
	}
    
	public static void warning(Throwable e) {
		Log.log(Log.WARNING, "", e);
	}

	public static void minor(Throwable e) {
		Log.log(Log.MINOR, "", e);
	}

	public static void major(Throwable e) {
		Log.log(Log.MAJOR, "", e);
	}
    
	public static void critical(Throwable e) {
		Log.log(Log.CRITICAL, "", e);
	}

	/**
	 * alert and error log at WARNING, and emergency at CRITICAL.
	 */
	public static void alert(String msg) {
		Log.log(Log.WARNING, msg, null);
	}

	public static void error(String msg) {
		Log.log(Log.WARNING, msg, null);
	}

	public static void emergency(String msg) {
		Log.log(Log.CRITICAL, msg, null);
	}

	public static void error(Throwable e) {
		Log.log(Log.WARNING, "", e);
	}

	public static void alert(Throwable e) {
		Log.log(Log.WARNING, "", e);
	}

	public static void emergency(Throwable e) {
		Log.log(Log.CRITICAL, "", e);
	}

	private static void log(int logLevel, String msg, Throwable e) {	
		if ( isLoggable(logLevel) ) {
			// prefix debug and trace messages with the caller's location
			if (logLevel <= Log.TRACE) {
				CallerDetails details = new CallerDetails(2);
				StringBuffer buf      = new StringBuffer();
			
				// The prefix is the three CallerDetails values joined as class.method:line, then a
				// space, then the original message.
				buf.append(details.callerClass());
				buf.append(".");
				buf.append(details.callerMethod());
				buf.append(":");
				buf.append(details.callerSourceLine());
				buf.append(" ");
				buf.append(msg);		
				msg = buf.toString();
			}
			// A null throwable is passed through; the fallback bridge then prints only the
			// message.
			getBridge().log(logLevel, msg, e);
		}
	}

}
