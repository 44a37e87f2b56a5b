package com.ibm.etools.weblogic.ejb.internal;

import com.ibm.etools.weblogic.common.util.CallerDetails;
import com.ibm.etools.weblogic.common.util.ILogBridge;
import com.ibm.etools.weblogic.common.util.IWeblogicLog;
import com.ibm.etools.weblogic.common.util.WSADLogBridge;
import com.ibm.etools.weblogic.ejb.EjbPlugin;

/**
 * Static logging facade: messages go to an ILogBridge, and levels run 0 (debug) to 6 (critical).
 */
public class Log implements IWeblogicLog {

	/**
	 * Stored and range-checked, but log() filters only through the bridge's isLoggable, never
	 * through this value.
	 */
	private static int logLevel__ = 0;

	private static ILogBridge log__;
	
	static public void setBridge(ILogBridge log){
		log__ = log;
	}
	/**
	 * The bridge is created lazily on first use. If the plugin bridge throws or yields null, a
	 * fallback that prints every level to System.out is used instead.
	 */
	static public ILogBridge getBridge(){
		if (log__ == null ) {
			try{
				log__ = WSADLogBridge.createBridge(EjbPlugin.getInstance());
			}
			catch(RuntimeException e){
				//ignore the failed attempt to bridge
			}
			finally{
				//if still null, fill with J2SE system out logger
				if (log__ == null ) {
					log__ = new ILogBridge() {
						public boolean isValid() {
							return true;
						}
				
						public boolean isLoggable(int logLevel) {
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
	/**
	 * Get the current log level.
	 */
	public static int getLogLevel() {
		return logLevel__;
	}

	/**
	 * Set the logger level.  Valid values are:
	 * <ul>
	 * <li>{@link ILogBridge#DEBUG ILogBridge.DEBUG}
	 * <li>{@link ILogBridge#TRACE ILogBridge.TRACE}
	 * <li>{@link ILogBridge#INFO ILogBridge.INFO}
	 * <li>{@link ILogBridge#WARNING ILogBridge.WARNING}
	 * <li>{@link ILogBridge#MINOR ILogBridge.MINOR}
	 * <li>{@link ILogBridge#MAJOR ILogBridge.MAJOR}
	 * <li>{@link ILogBridge#CRITICAL ILogBridge.CRITICAL}
	 * </ul>
	 * @param logLevel the new log level
	 */
	public static void setLogLevel(int logLevel) {
		// Values outside 0..6 are ignored silently, leaving the previous level in place.
		if (logLevel < 0 || logLevel > 6)
			return;
		logLevel__ = logLevel;
	}

	/**
	 * Returns true if messages of the specified log level will be recorded to the log.
	 *
	 * @param logLevel   Logging level.  Valid values are:
	 * 					<ul>
	 * 					<li>{@link ILogBridge#DEBUG ILogBridge.DEBUG}
	 * 					<li>{@link ILogBridge#TRACE ILogBridge.TRACE}
	 * 					<li>{@link ILogBridge#INFO ILogBridge.INFO}
	 * 					<li>{@link ILogBridge#WARNING ILogBridge.WARNING}
	 * 					<li>{@link ILogBridge#MINOR ILogBridge.MINOR}
	 * 					<li>{@link ILogBridge#MAJOR ILogBridge.MAJOR}
	 * 					<li>{@link ILogBridge#CRITICAL ILogBridge.CRITICAL}
	 * 					</ul>
	 */
	public static boolean isLoggable(int logLevel) {
		// getBridge never returns null in the shown code, so in practice the false branch is not
		// reached.
		return getBridge() != null ? getBridge().isLoggable(logLevel) : false;
	}

	public static void debug(String s) {
		log(0, s, null);
	}

	public static void trace(String s) {
		log(1, s, null);
	}

	public static void info(String s) {
		log(2, s, null);
	}

	public static void warning(String s) {
		log(3, s, null);
	}

	public static void minor(String s) {
		log(4, s, null);
	}

	public static void major(String s) {
		log(5, s, null);
	}

	public static void critical(String s) {
		log(6, s, null);
	}

	public static void debug(String s, Throwable t) {
		log(0, s, t);
	}

	public static void trace(String s, Throwable t) {
		log(1, s, t);
	}

	public static void info(String s, Throwable t) {
		log(2, s, t);
	}

	public static void warning(String s, Throwable t) {
		log(3, s, t);
	}

	public static void minor(String s, Throwable t) {
		log(4, s, t);
	}

	public static void major(String s, Throwable t) {
		log(5, s, t);
	}

	public static void critical(String s, Throwable t) {
		log(6, s, t);
	}

	public static void debug(Throwable t) {
		log(0, "", t);
	}

	public static void trace(Throwable t) {
		log(1, "", t);
	}

	public static void info(Throwable t) {
		log(2, "", t);
	}

	public static void warning(Throwable t) {
		log(3, "", t);
	}

	public static void minor(Throwable t) {
		log(4, "", t);
	}

	public static void major(Throwable t) {
		log(5, "", t);
	}

	public static void critical(Throwable t) {
		log(6, "", t);
	}

	/**
	 * alert and error log at level 3 and emergency at level 6, the same levels as warning and
	 * critical.
	 */
	public static void alert(String s) {
		log(3, s, null);
	}

	public static void error(String s) {
		log(3, s, null);
	}

	public static void emergency(String s) {
		log(6, s, null);
	}

	public static void error(Throwable t) {
		log(3, "", t);
	}

	public static void alert(Throwable t) {
		log(3, "", t);
	}

	public static void emergency(Throwable t) {
		log(6, "", t);
	}

	/**
	 * Internal method to handle all logging requests.
	 */
	private static void log(int logLevel, String msg, Throwable t) {
		// Returning before building the prefix avoids the cost of the caller lookup for messages
		// that would be dropped anyway.
		if (!isLoggable(logLevel))
			return;

		// debug and trace messages are prefixed with the caller's location
		if (logLevel <= 1) {
			// Depth 2 skips this method and the public wrapper (for example trace), so the prefix
			// names whoever called Log. Calling log() through any other path shifts the reported
			// caller.
			CallerDetails c = new CallerDetails(2);

			StringBuffer sb = new StringBuffer();

			sb.append(c.callerClass());
			sb.append(".");
			sb.append(c.callerMethod());
			sb.append(":");
			sb.append(c.callerSourceLine());
			sb.append(" ");
			sb.append(msg);

			// Result reads like "Class.method:42 msg".
			msg = sb.toString();
		}
		
		getBridge().log(logLevel, msg, t);
	}	
}
