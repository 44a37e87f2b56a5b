/*
 * Static logging front end that sends messages at levels 0 (debug) to 6 (critical) through one
 * shared ILogBridge. getBridge builds that bridge from the web plugin on first use. If building it
 * throws or yields null, it falls back to an anonymous bridge that prints each message and stack
 * trace to standard output. Every public level method funnels into the private log, which asks the
 * bridge whether the level is loggable. For levels 0 and 1, log also prefixes the caller's class,
 * method and source line. setBridge replaces the shared bridge for all later calls.
 */
package com.ibm.etools.weblogic.web.internal;

import com.ibm.etools.weblogic.common.util.CallerDetails;
import com.ibm.etools.weblogic.common.util.ILogBridge;
import com.ibm.etools.weblogic.common.util.IWeblogicLog;
import com.ibm.etools.weblogic.common.util.WSADLogBridge;
import com.ibm.etools.weblogic.web.WebPlugin;

public class Log implements IWeblogicLog {

	/**
	 * Kept in 0..6 by setLogLevel and returned by getLogLevel; the private log method filters by
	 * the bridge's isLoggable, not by this value.
	 */
	private static int logLevel__ = 0;
	private static ILogBridge log__;

	public static void setBridge(ILogBridge log) {
		log__ = log;			
	}

	public static ILogBridge getBridge() {
		if (log__ == null) {
			try {
				log__ = WSADLogBridge.createBridge(WebPlugin.getInstance());				
			} catch (RuntimeException re) {} finally {

				// Reached both when createBridge returns null and when it throws a
				// RuntimeException, which the empty catch above swallows.
				if (log__ == null ) {
					//	Cant load WSAD logger, simple write logs to stdout					
					log__ = new ILogBridge() {
			
						public boolean isValid() {
							return true;
						}
			
						// The fallback accepts every level, so while it is installed nothing is
						// filtered out.
						public boolean isLoggable(int loglevel) {
							return true;
						}

						public void log(int logLevel, String msg) {
							log(logLevel, msg, null);											
						}
			
						public void log(int logLevel, String msg, Throwable t) {
							System.out.println(msg);
							if (t != null)
								t.printStackTrace(System.out);
						}
									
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
		// Values outside 0..6 are ignored without error, e.g. setLogLevel(7) keeps the previous
		// level.
		if (0 <= logLevel && logLevel <= 6) {
			logLevel__ = logLevel;
		}
	}
	public static boolean isLoggable(int loglevel) {
		return (getBridge() != null) ? getBridge().isLoggable(loglevel) : false;
	}

	public static void debug(String s) {log(0, s, null);}
	public static void trace(String s) {log(1, s, null);}
	public static void info(String s) { log(2, s, null);}
	public static void warning(String s) { log(3, s, null);}
	public static void minor(String s) {log(4, s, null);}
	public static void major(String s) {log(5, s, null);}
	public static void critical(String s) {log(6, s, null);}

	public static void debug(String s, Throwable t) {log(0, s, t);}
	public static void trace(String s, Throwable t) {log(1, s, t);}
	public static void info(String s, Throwable t) {log(2, s, t);}
	public static void warning(String s, Throwable t) {log(3, s, t);}
	public static void minor(String s, Throwable t) {log(4, s, t);}
	public static void major(String s, Throwable t) {log(5, s, t);}
	public static void critical(String s, Throwable t) {log(6, s, t);}

	public static void debug(Throwable t) {log(0, "", t);}
	public static void trace(Throwable t) {log(1, "", t);}
	public static void info(Throwable t) {log(2, "", t);}
	public static void warning(Throwable t) {log(3, "", t);}
	public static void minor(Throwable t) {log(4, "", t);}
	public static void major(Throwable t) {log(5, "", t);}
	public static void critical(Throwable t) {log(6, "", t);}

	/**
	 * Aliases: alert and error log at level 3 like warning, and emergency logs at 6 like critical.
	 */
	public static void alert(String s) { log(3, s, null);}	
	public static void error(String s) { log(3, s, null);}
	public static void emergency(String s) { log(6, s, null);}	
	public static void error(Throwable t) {log(3, "", t);}
	public static void alert(Throwable t) {log(3, "", t);}
	public static void emergency(Throwable t) {log(6, "", t);}

	private static void log(int logLevel, String msg, Throwable t) {
		if (isLoggable(logLevel)) {

			// Only debug (0) and trace (1) get the location prefix, giving text of the form
			// class.method:line msg.
			if (logLevel <= 1) {
				//	Show class name, method and source code line.
				CallerDetails c = new CallerDetails(2);
				StringBuffer sb = new StringBuffer();
				sb.append(c.callerClass());
				sb.append(".");
				sb.append(c.callerMethod());
				sb.append(":");
				sb.append(c.callerSourceLine());
				sb.append(" ");	// delimit prefix from msg
				sb.append(msg);
				msg = sb.toString();
			}
			
			// Calling getBridge again is enough here because isLoggable has already created the
			// bridge if it was missing.
			getBridge().log(logLevel, msg, t);
		}
	}
}
