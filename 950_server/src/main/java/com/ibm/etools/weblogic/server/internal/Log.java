/*
 * Sends every log call, at seven levels plus some aliases, through one shared static ILogBridge.
 * The bridge is built lazily from the server plugin on first use, or set by setBridge, and falls
 * back to a console bridge if building fails or yields null. Each public method calls the private
 * log method, which asks the bridge whether the level is loggable and, for low levels, puts the
 * caller's location in front of the message.
 */
package com.ibm.etools.weblogic.server.internal;

import com.ibm.etools.weblogic.common.util.CallerDetails;
import com.ibm.etools.weblogic.common.util.ILogBridge;
import com.ibm.etools.weblogic.common.util.IWeblogicLog;
import com.ibm.etools.weblogic.common.util.WSADLogBridge;
import com.ibm.etools.weblogic.server.ServerPlugin;

public class Log implements IWeblogicLog {

	/**
	 * Starts at DEBUG and is read by getLogLevel; the loggable check in this class asks only the
	 * bridge.
	 */
	private static int logLevel__ = DEBUG;
	/**
	 * Null until getBridge builds it or setBridge assigns it; after setBridge(null) the next
	 * getBridge builds a new one.
	 */
	private static ILogBridge log__;

	public static void setBridge(ILogBridge log) {
		log__ = log;
	}

	public static ILogBridge getBridge() {
		if(log__ == null) {
			try {
				// A RuntimeException here is swallowed so that a plugin bridge that cannot be
				// built does not stop logging.
				log__ = WSADLogBridge.createBridge(ServerPlugin.getInstance());
			} catch(RuntimeException e) {
				// fall back to the console bridge below
			} finally {
				// Runs after a null result and after an exception alike, so the console bridge is
				// installed in both cases.
				if(log__ == null) {
					log__ = new ILogBridge() {
						public boolean isValid() {return true;}
						
						public boolean isLoggable(int logLevel) {return true;}
						
						public void log(int logLevel, String msg) {
							log(logLevel, msg, null);
						}
						
						public void log(int logLevel, String msg, Throwable t) {
							System.out.println(msg);
							if(t != null) {
								t.printStackTrace(System.out);
							}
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
		// A level outside DEBUG..CRITICAL is ignored and the previous level stays.
		if(logLevel>=DEBUG && logLevel<=CRITICAL) {
			logLevel__ = logLevel;
		}
	}
	
	public static boolean isLoggable(int logLevel) {
		return getBridge() != null ? getBridge().isLoggable(logLevel) : false;
	}
	
	public static void debug(String s) {
		log(DEBUG,s,null);
	}
	
	public static void trace(String s) {
		log(TRACE,s,null);
	}

	public static void info(String s) {
		log(INFO,s,null);
	}

	public static void warning(String s) {
		log(WARNING,s,null);
	}

	public static void minor(String s) {
		log(MINOR,s,null);
	}

	public static void major(String s) {
		log(MAJOR,s,null);
	}

	public static void critical(String s) {
		log(CRITICAL,s,null);
	}

	public static void debug(String s, Throwable t) {
		log(DEBUG,s,t);
	}
	
	public static void trace(String s, Throwable t) {
		log(TRACE,s,t);
	}

	public static void info(String s, Throwable t) {
		log(INFO,s,t);
	}

	public static void warning(String s, Throwable t) {
		log(WARNING,s,t);
	}

	public static void minor(String s, Throwable t) {
		log(MINOR,s,t);
	}

	public static void major(String s, Throwable t) {
		log(MAJOR,s,t);
	}
	
	public static void critical(String s, Throwable t) {
		log(CRITICAL,s,t);
	}

	/* stacktrace methods */
	
	public static void debug(Throwable t) {
		// Throwable-only variants pass an empty message, so at low levels the logged text is just
		// the caller prefix and a space.
		log(DEBUG,"",t);
	}
	
	public static void trace(Throwable t) {
		log(TRACE,"",t);
	}

	public static void info(Throwable t) {
		log(INFO,"",t);
	}

	public static void warning(Throwable t) {
		log(WARNING,"",t);
	}

	public static void minor(Throwable t) {
		log(MINOR,"",t);
	}

	public static void major(Throwable t) {
		log(MAJOR,"",t);
	}

	public static void critical(Throwable t) {
		log(CRITICAL,"",t);
	}
	
	/* aliases mapped onto the levels above */
	public static void alert(String s) {
		// alert and error both log at WARNING and emergency at CRITICAL, so they are handled
		// exactly like warning and critical.
		log(WARNING,s,null);
	}
	
	public static void error(String s) {
		log(WARNING,s,null);
	}

	public static void emergency(String s) {
		log(CRITICAL,s,null);
	}

	public static void error(Throwable t) {
		log(WARNING,"",t);
	}

	public static void alert(Throwable t) {
		log(WARNING,"",t);
	}

	public static void emergency(Throwable t) {
		log(CRITICAL,"",t);
	}
	
	
	private static void log(int logLevel, String msg, Throwable t) {
		if(isLoggable(logLevel)) {
			// For levels at or below TRACE the caller's class, method and source line go in front,
			// e.g. message start becomes com.x.Foo.run:42 start.
			if (logLevel <=TRACE ) {
			    CallerDetails c = new CallerDetails(2);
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
