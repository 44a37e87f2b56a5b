package com.ibm.etools.weblogic.server.internal;

import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.util.CurrentCaller;
import com.ibm.etools.weblogic.util.ILogBridge;
import com.ibm.etools.weblogic.util.IWeblogicLog;
import com.ibm.etools.weblogic.util.WSADLogBridge;

/**
 * Log provides a simple logging mechanism for this plugin
 * by acting as a facade to the WSAD ILog.
 * @see com.ibm.etools.weblogic.util.WSADLogBridge WSADLogBridge
 */
public class Log implements IWeblogicLog
{
	/**
	 * Current verbosity, kept within 0..6 by setLogLevel; 0 is debug and 6 is critical, matching
	 * the level numbers the public methods pass.
	 */
	private static int logLevel__ = 0;
	/**
	 * Created on first use by getBridge, or replaced at any time through setBridge.
	 */
	private static ILogBridge log__ = null;

/**
 * Sets the facade between this wls log mechanism and the WSAD ILog.
 * @param theBridge A concrete bridge.
 */
public static void setBridge(ILogBridge theBridge)
{
	log__ = theBridge;	
}
/**
 * Returns the facade providing a bridge to the WSAD ILog.
 * Falls back to a bridge printing to System.out if none can be created.
 * 
 * @return ILogBridge
 */
public static ILogBridge getBridge()
{
	try
	{
		// The bridge is built only once; later calls reuse it until setBridge replaces it.
		if (log__ == null)
			log__ = com.ibm.etools.weblogic.util.WSADLogBridge.createBridge(ServerPlugin.getInstance());
	}
	catch (RuntimeException e)
	{
		// Just use null
	}
	finally
	{
		// This runs whether createBridge threw a RuntimeException or returned null, so getBridge
		// never returns null and callers need no null check.
		if (log__ == null){
			// The fallback accepts every level and writes to System.out: the message first, then
			// the stack trace if there is one.
			log__ = new ILogBridge() {
				public boolean isValid() {				
					return true;			
				}			
				public boolean isLoggable(int arg0) {				
					return true;			
				}			
				public void log(int arg0, String arg1) {				
					// Passing a null throwable means only the message line is printed.
					log(arg0, arg1, null);		
				}			
				public void log(int arg0, String arg1, Throwable arg2) {			
					System.out.println(arg1);			
					if (arg2 != null){				
						arg2.printStackTrace(System.out);			
					}		
				}
			};
		}
	}
	return log__;
}
/**
 * Returns a log level indicating the current verbosity of the log mechanism.
 * To view log messages above this level, methods such as warning(), major(), etc...
 * can be invoked; lower levels can be viewed by invoking debug(), trace(), etc...
 * 
 */
public static int getLogLevel() {
	return logLevel__;
}
/**
 * Sets the log level indicating the current verbosity of the log mechanism.
 * Levels outside the range 0-6 are ignored.
 * 
 * @param level Log level.
 */
public static void setLogLevel(int level)
{
	// Out-of-range levels leave the current level unchanged, so setLogLevel(7) or setLogLevel(-1)
	// keeps the previous value.
	if (level < 0) return;
	if (level  > 6) return;
	logLevel__ = level;
}
/**
 * Returns whether a specific log level is currently active, as reported by the bridge.
 * 
 * @param level Log level.
 */
public static boolean isLoggable(int level) 
{
	// Filtering is decided by the bridge, not by logLevel__; the fallback bridge lets every level
	// through.
	return getBridge() != null ? getBridge().isLoggable(level) : false;	
}
/**
 * Display "debug" log messages. These messages can be vebose and provide specific details. 	 	 	 	
 * @param logMessage Log message text.
 */

public static void debug(String logMessage)
{
	log(0, logMessage);
}
/**
 * Display "trace" log messages. These messages provide minimal details for troubleshooting.	 	 	 	
 * @param logMessage Log message text.
 */
public static void trace(String logMessage)
{
	log(1, logMessage);
}
/**
 * Display "info" log messages. These messages provide information and status.	 	 	 	
 * @param logMessage Log message text.
 */
public static void info(String logMessage)
{
	log(2, logMessage);
}
/**
 * Display "warning" log messages.These messages denote non-fatal problems, user errors, or duplication of effort. 	 	 	 	
 * @param logMessage Log message text.
 */
public static void warning(String logMessage)
{
	log(3, logMessage);
}
/**
 * Display "minor" log messages. These messages denote failure which is not boundary or API specific. 	 	 	 	
 * @param logMessage Log message text.
 */
public static void minor(String logMessage)
{
	log(4, logMessage);
}
/**
 * Display "major" log messages.  These messages denote boundary or API specific failure.	 	 	 	
 * @param logMessage Log message text.
 */
public static void major(String logMessage)
{
	log(5, logMessage);
}
/**
 * Display "critical" log messages. These messages denote failures that halt the function, service, or application.	 	 	 	
 * @param logMessage Log message text.
 */
public static void critical(String logMessage)
{
	log(6, logMessage);
}
/**
 * Display "debug" log messages. These messages can be vebose and provide specific details. 	 	 	 	
 * @param logMessage Log message text.
 * @param t Throwable to print with the message.
 */
public static void debug(String logMessage, Throwable t)
{
	log(0, logMessage, t);
}
/**
 * Display "trace" log messages. These messages provide minimal details for troubleshooting.	 	 	 	
 * @param logMessage Log message text.
 * @param t Throwable to print with the message.
 */
public static void trace(String logMessage, Throwable t)
{
	log(1, logMessage, t);
}
/**
 * Display "info" log messages. These messages provide information and status.	 	 	 	
 * @param logMessage Log message text.
 * @param t Throwable to print with the message.
 */
public static void info(String logMessage, Throwable t)
{
	log(2, logMessage, t);
}
/**
 * Display "warning" log messages.These messages denote non-fatal problems, user errors, or duplication of effort. 	 	 	 	
 * @param logMessage Log message text.
 * @param t Throwable to print with the message.
 */
public static void warning(String logMessage, Throwable t)
{
	log(3, logMessage, t);
}
/**
 * Display "minor" log messages. These messages denote failure which is not boundary or API specific. 	 	 	 	
 * @param logMessage Log message text.
 * @param t Throwable to print with the message.
 */
public static void minor(String logMessage, Throwable t)
{
	log(4, logMessage, t);
}
/**
 * Display "major" log messages.  These messages denote boundary or API specific failure.	 	 	 	
 * @param logMessage Log message text.
 * @param t Throwable to print with the message.
 */
public static void major(String logMessage, Throwable t)
{
	log(5, logMessage, t);
}
/**
 * Display "critical" log messages. These messages denote failures that halt the function, service, or application.	 	 	 	
 * @param logMessage Log message text.
 * @param t Throwable to print with the message.
 */
public static void critical(String logMessage, Throwable t)
{
	log(6, logMessage, t);
}


/**
  * Display Throwable with "debug" log messages. These messages can be vebose and provide specific details. 	 	 	 	
  * @param t Throwable to print with the message.
  */
 public static void debug( Throwable t)
 {
 	// The message is empty, so the output is the caller prefix followed by the throwable.
 	log(0, "", t);
 }
 /**
  * Display Throwable with "trace" log messages. These messages provide minimal details for troubleshooting.	 	 	 	
  * @param t Throwable to print with the message.
  */
 public static void trace( Throwable t)
 {
	 log(1, "", t);
 }
 /**
  * Display Throwable with "info" log messages. These messages provide information and status.	 	 	 	
  * @param t Throwable to print with the message.
  */
 public static void info( Throwable t)
 {
 	log(2, "", t);
 }
 /**
  * Display Throwable with "warning" log messages. These messages denote non-fatal problems, user errors, or duplication of effort. 	 	 	 	
  * @param t Throwable to print with the message.
  */
 public static void warning( Throwable t)
 {
 	log(3, "", t);
 }
 /**
  * Display Throwable with "minor" log messages. These messages denote failure which is not boundary or API specific. 	 	 	 	
  * @param t Throwable to print with the message.
  */
 public static void minor( Throwable t)
 {
 	log(4, "", t);
 }
 /**
  * Display Throwable with "major" log messages.  These messages denote boundary or API specific failure.	 	 	 	
  * @param t Throwable to print with the message.
  */
 public static void major( Throwable t)
 {
 	log(5, "", t);
 }
 /**
  * Display Throwable with "critical" log messages. These messages denote failures that halt the function, service, or application.	 	 	 	
  * @param t Throwable to print with the message.
  */
 public static void critical( Throwable t)
 {
 	log(6, "", t);
 }
/**
 * Display log messages at the "warning" level.
 * @param logMessage Log message text.
 */

public static void alert(String logMessage)
{
	log(3, logMessage);
}



/**
 * error logs at level 3, the same as warning and alert.
 */
public static void error(String logMessage)
{
	log(3, logMessage);
}




/**
 * emergency logs at level 6, the same as critical.
 */
public static void emergency(String logMessage)
{
	log(6, logMessage);
}
/**
 * Display a Throwable at the "warning" level.
 * @param t Throwable to print with the message.
 */

public static void error( Throwable t)
{
	log(3, "", t);
}
/**
 * Display a Throwable at the "warning" level.
 * @param t Throwable to print with the message.
 */

public static void alert(Throwable t)
{
		log(3, "", t);
}
/**
 * Display "critical" log messages. These messages denote failures that halt the function, service, or application.	 	 	 	
 * @param t Throwable to print with the message.
 */

public static void emergency(Throwable t)
{
	log(6, "", t);
}

/**
 * Display a log item at a specific level 
 * @param level
 * @param logMessage
 * @param t
 */ 

private static void log(int level, String logMessage, Throwable t)
{
	// The level is checked first so that no CurrentCaller is built for a message the bridge would
	// reject.
	if (!isLoggable(level)) 
		return;
	// The 2 relies on every public method calling this overload directly; putting another wrapper
	// in between would change that depth.
	log(level, new CurrentCaller(2), logMessage, t);		
}

/**
 * Display a log item at a specific level.
 * @param level
 * @param logMessage
 */ 

private static void log(int level, String logMessage)
{
	if (!isLoggable(level)) 
		return;
	log(level, new CurrentCaller(2), logMessage, null);		
}

/**
 * Logs a log item with the current caller of the log method.   
 * 
 * @param level
 * @param caller
 * @param logMessage
 * @param throwable
 */
private static void log(int level, CurrentCaller caller, String logMessage, Throwable throwable)
{
	// The line is built as class.method:line message, for example "Foo.start:120 Server started".
	StringBuffer pattern = new StringBuffer();

	pattern.append(caller.callerClass());
	pattern.append(".");
	pattern.append(caller.callerMethod());
	pattern.append(":");
	pattern.append(caller.callerSourceLine());
	pattern.append(" ");
	pattern.append(logMessage);
	// getBridge never returns null, so the call is made without a check.
	getBridge().log(level, pattern.toString(), throwable);
}





}
