package com.ibm.etools.weblogic.ear.internal;

import com.ibm.etools.weblogic.common.util.CallerDetails;
import com.ibm.etools.weblogic.common.util.ILogBridge;
import com.ibm.etools.weblogic.common.util.IWeblogicLog;
import com.ibm.etools.weblogic.common.util.WSADLogBridge;
import com.ibm.etools.weblogic.ear.EarPlugin;

/**
 * 
 * A simple logger that forwards messages to an ILogBridge. If no bridge
 * can be created, messages are printed to standard output.
 * 
 */

public class Log
implements IWeblogicLog {

	/**
	 * Level is stored and range-checked but never consulted when deciding whether to log; only the
	 * bridge decides.
	 */
	private static int logLevel__ = ILogBridge.FINE;
	private static ILogBridge log__;
	
	/**
	 * Sets the bridge that messages are logged to.
	 * 
	 * @param log
	 */
	public static void setBridge(ILogBridge log) {
		log__ = log;
	}
	
	/**
	 * Lazily creates the bridge on first use and keeps it for later calls.
	 */
	public static ILogBridge getBridge() { 
	    
	    if (log__ == null) {
	        try {
	        	// A RuntimeException here is swallowed; the finally block then installs the stdout
	        	// fallback.
	        	log__ = WSADLogBridge.createBridge(EarPlugin.getInstance());
	        }
	        catch (RuntimeException rte) {
	        	// ignore, use bridge below instead.
	        }
	        finally {
	        	// Runs whether or not creation threw, so getBridge never returns null after this
	        	// point.
	        	if (log__ == null) {
					log__ = new ILogBridge() {

						public boolean isValid() {
							return true;
						}
		
						// The fallback accepts every level, so all messages reach standard output.
						public boolean isLoggable(int msgLevel) {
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
	        		}; // new ILogBridge()
	        	} // if
	        } // finally
	    } // if
	    
	    return log__;
	} 
	
	
	/**
	 * Returns the current log level
	 * @return
	 */
	public static int getLogLevel() {
		return logLevel__;
	}

	/**
	 * Sets the current log level.
	 * @param logLevel
	 */
	public static void setLogLevel(int logLevel) {
		// Out-of-range values are ignored silently; the previous level stays in effect.
		if (logLevel >= ILogBridge.MIN_LOG_LEVEL && logLevel <= ILogBridge.MAX_LOG_LEVEL)
			logLevel__ = logLevel;
	}

	/**
	 * Returns true if the bridge accepts messages at the given log level.
	 * @param logLevel
	 * @return
	 */
	public static boolean isLoggable(int logLevel) {
	    // The null check never fails, since getBridge always returns a bridge.
	    return getBridge() != null ? getBridge().isLoggable(logLevel) : false;
	}
	
	public static void debug(String msg) {
		log(ILogBridge.FINE, msg, null);
	}

	public static void trace(String msg) {
		log(ILogBridge.TRACE, msg, null);
	}

	public static void info(String msg) {
		log(ILogBridge.INFO, msg, null);
	}

	public static void warning(String msg) {
		log(ILogBridge.WARN, msg, null);
	}

	public static void minor(String msg) {
		log(ILogBridge.MINOR, msg, null);
	}

	public static void major(String msg) {
		log(ILogBridge.MAJOR, msg, null);
	}

	public static void critical(String msg) {
		log(ILogBridge.CRITICAL, msg, null);
	}	

	public static void debug(String msg, Throwable t) {
		log(ILogBridge.FINE, msg, t);
	}

	public static void trace(String msg, Throwable t) {
		log(ILogBridge.TRACE, msg, t);
	}

	public static void info(String msg, Throwable t) {
		log(ILogBridge.INFO, msg, t);
	}

	public static void warning(String msg, Throwable t) {
		log(ILogBridge.WARN, msg, t);
	}

	public static void minor(String msg, Throwable t) {
		log(ILogBridge.MINOR, msg, t);
	}

	public static void major(String msg, Throwable t) {
		log(ILogBridge.MAJOR, msg, t);
	}

	public static void critical(String msg, Throwable t) {
		log(ILogBridge.CRITICAL, msg, t);
	}	

	public static void debug(Throwable t) {
		log(ILogBridge.FINE, "", t);
	}

	public static void trace(Throwable t) {
		log(ILogBridge.TRACE, "", t);
	}

	public static void info(Throwable t) {
		log(ILogBridge.INFO, "", t);
	}

	public static void warning(Throwable t) {
		log(ILogBridge.WARN, "", t);
	}

	public static void minor(Throwable t) {
		log(ILogBridge.MINOR, "", t);
	}

	public static void major(Throwable t) {
		log(ILogBridge.MAJOR, "", t);
	}

	public static void critical(Throwable t) {
		log(ILogBridge.CRITICAL, "", t);
	}

	/**
	 * @see IWeblogicLog#alert(String)
	 */
	public static void alert(String msg) {
		// alert and error both map to WARN; there is no separate error level.
		log(ILogBridge.WARN, msg, null);
	}

	/**
	 * @see IWeblogicLog#error(String)
	 */
	public static void error(String msg) {
		log(ILogBridge.WARN, msg, null);
	}

	/**
	 * @see IWeblogicLog#emergency(String)
	 */
	public static void emergency(String msg) {
		log(ILogBridge.CRITICAL, msg, null);
	}

	/**
	 * @see IWeblogicLog#error(Throwable)
	 */
	public static void error(Throwable t) {
		// Throwable-only variants log an empty message so the stack trace carries the detail.
		log(ILogBridge.WARN, "", t);
	}

	/**
	 * @see IWeblogicLog#alert(Throwable)
	 */
	public static void alert(Throwable t) {
		log(ILogBridge.WARN, "", t);
	}

	/**
	 * @see IWeblogicLog#emergency(Throwable)
	 */
	public static void emergency(Throwable t) {
		log(ILogBridge.CRITICAL, "", t);
	}
	
	private static void log(int logLevel, String msg, Throwable t) {
		if (isLoggable(logLevel)) {
		    // Only FINE and TRACE (levels at or below TRACE) get the caller prefix, e.g.
		    // "com.x.Foo.bar:42 msg".
		    if (logLevel <= ILogBridge.TRACE) {
		        // be sure we pass the package, class, and method name that made the log call.
		        CallerDetails c = new CallerDetails(2); // 2 = skip this method (log(int,String,Throwable))
		        
			    StringBuffer sb = new StringBuffer();
			    sb.append(c.callerClass());
			    sb.append(".");
			    sb.append(c.callerMethod());
			    sb.append(":");
			    sb.append(c.callerSourceLine());
			    sb.append(" ");
		        sb.append(msg);
		        msg = sb.toString();
		    }
		    getBridge().log(logLevel, msg, t);
		}
	}
	
	
}
