/*
 * Static logging facade in which each public level method maps to a fixed level number, asks the
 * bridge whether that level is loggable, prefixes the caller's class, method and source line, and
 * hands the text to the bridge. The bridge is created lazily on first use. If creation throws or
 * yields null, a console bridge writing to System.out is installed instead, so later calls find a
 * bridge in place.
 */
package com.ibm.etools.weblogic.ejb.internal;

import com.ibm.etools.weblogic.ejb.EjbPlugin;
import com.ibm.etools.weblogic.util.CurrentCaller;
import com.ibm.etools.weblogic.common.util.ILogBridge;
import com.ibm.etools.weblogic.common.util.IWeblogicLog;
import com.ibm.etools.weblogic.common.util.WSADLogBridge;

/**
 * Logging facade that delegates to a WSADLogBridge. When no bridge
 * can be created, it simply writes to the console.
 */
public class Log implements IWeblogicLog {
	/**
	 * Shared by every call. setBridge can replace it, and setting it to null makes the next
	 * getBridge create one again.
	 */
	private static  ILogBridge log__ = null;
	private static int logLevel__ = 0;
	
	public static void setBridge(ILogBridge logBridge) {
		log__ = logBridge;
	}
	
	public static ILogBridge getBridge() {
		// If the WSADLogBridge cannot be created, fall back to console output
		if (log__ == null) {
			try {
				// A RuntimeException from this call is swallowed, and the finally block then
				// supplies the fallback.
				log__ = WSADLogBridge.createBridge(EjbPlugin.getDefault());
			} catch ( RuntimeException e ) {
			} finally {
				if (log__ == null) {
					// Fallback bridge: accepts every level and prints the message, plus any stack
					// trace, to standard output.
					log__ = new ILogBridge() {
						public boolean isValid() {
							return true;
						}
						public boolean isLoggable(int level) {
							return true;
						}
						public void log(int level, String message) {
							// Delegates with a null throwable, so only the message line is
							// printed.
							log(level,message,null);
						}
						public void log(int level, String message, Throwable t) {
							System.out.println(message);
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
	
	public static void setLogLevel(int newLevel) {
		// Out-of-range values such as 7 or -1 are ignored, and the previous level stays.
		if (newLevel >= 0 && newLevel <= 6)
			logLevel__ = newLevel;
	}

    public static boolean isLoggable(final int level) {
    	if (getBridge() != null)
    		return getBridge().isLoggable(level);
    	else
    		return false;
    }


    /**
     * Level numbers used below: debug 0, trace 1, info 2, warning 3, minor 4, major 5, critical 6.
     * Alert and error also use 3, and emergency uses 6.
     */
    public static void debug(String message) {
		log(0,message);
	}
	public static void trace(String message) {
		log(1,message);
	}	
	public static void info(String message) {
		log(2,message);
	}
	public static void warning(String message) {
		log(3,message);
	}
	public static void minor(String message) {
		log(4,message);
	}
	public static void major(String message) {
		log(5,message);
	}
	public static void critical(String message) {
		log(6,message);
	}
	public static void debug(String message, Throwable exception) {
		log(0,message,exception);
	}
	public static void trace(String message, Throwable exception) {
		log(1,message,exception);
	}	
	public static void info(String message, Throwable exception) {
		log(2,message,exception);
	}
	public static void warning(String message, Throwable exception) {
		log(3,message,exception);
	}
	public static void minor(String message, Throwable exception) {
		log(4,message,exception);
	}
	public static void major(String message, Throwable exception) {
		log(5,message,exception);
	}
	public static void critical(String message, Throwable exception) {
		log(6,message,exception);
	}	
	/**
	 * Throwable-only variants pass an empty message, so the text is just the caller prefix
	 * followed by a space.
	 */
	public static void debug(Throwable exception) {
		log(0,"",exception);
	}
	public static void trace(Throwable exception) {
		log(1,"",exception);
	}	
	public static void info(Throwable exception) {
		log(2,"",exception);
	}
	public static void warning(Throwable exception) {
		log(3,"",exception);
	}
	public static void minor(Throwable exception) {
		log(4,"",exception);
	}
	public static void major(Throwable exception) {
		log(5,"",exception);
	}
	public static void critical(Throwable exception) {
		log(6,"",exception);
	}
	public static void alert(String message) {
		log(3,message);	
	}
	public static void error(String message) {
		log(3,message);	
	}	
	public static void emergency(String message) {
		log(6,message);	
	}
	public static void error(Throwable exception) {
		log(3,"",exception);
	}
	public static void alert(Throwable exception) {
		log(3,"",exception);
	}	
	public static void emergency(Throwable exception) {
		log(6,"",exception);
	}

	private static void log(int level, String message, Throwable exception) {
        if (!isLoggable(level))
            return;
        // Both private entry points are called directly from the public wrappers, so the caller
        // lookup with argument 2 sees the same stack depth from every public method.
        log(level,new CurrentCaller(2), message, exception);
	}
	private static void log(int level, String message) {
        if (!isLoggable(level))
            return;
        log(level,new CurrentCaller(2), message, null);	
	}
	private static void log(int level, CurrentCaller caller, String message, Throwable exception) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(caller.callerClass());
		buffer.append(".");
		buffer.append(caller.callerMethod());
		buffer.append(":");
		buffer.append(caller.callerSourceLine());
		buffer.append(" ");
		buffer.append(message);
		getBridge().log(level,buffer.toString(), exception);
	}
		
}
