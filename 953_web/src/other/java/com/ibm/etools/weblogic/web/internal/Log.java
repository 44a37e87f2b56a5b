/*
 * Static logging facade for the web plugin. Every public level method passes into a private log
 * method, which first asks the bridge whether the level is loggable. It then records the caller's
 * class, method and source line and puts them in front of the message before handing it to the
 * bridge. The bridge is created on first use from the plugin instance, with a console bridge as
 * the fallback, and setBridge can replace it. Whether a message is written is decided by the
 * bridge; the stored level is only read back through getLogLevel.
 */
package com.ibm.etools.weblogic.web.internal;

import com.ibm.etools.weblogic.util.CurrentCaller;
import com.ibm.etools.weblogic.util.ILogBridge;
import com.ibm.etools.weblogic.util.IWeblogicLog;
import com.ibm.etools.weblogic.util.WSADLogBridge;
import com.ibm.etools.weblogic.web.WebPlugin;

public class Log implements IWeblogicLog {

    /**
     * Starts at DEBUG. setLogLevel changes it only for values from DEBUG to CRITICAL.
     */
    private static int logLevel__ = DEBUG;
    /**
     * Stays null until setBridge runs or the first getBridge call fills it.
     */
    private static ILogBridge log__ = null;


    /**
    * @param log The bridge to set.
    */
    public static void setBridge(ILogBridge log) {
        log__ = log;
    }

    /**
    * @return Returns the log.
    */
    public static ILogBridge getBridge() {
      if(log__ == null) {
         try {
            // create a new WSADBridge
            log__ = WSADLogBridge.createBridge(WebPlugin.getInstance());
         } catch(RuntimeException exc){
				// fall back to the console logging bridge below
         }  finally {
         	// The finally block runs in all cases. If createBridge returned null or threw a
         	// RuntimeException, log__ is still null here and the console bridge is installed, so
         	// getBridge never hands back null.
         	if( log__ == null )
			log__ = new ILogBridge(){
					// The console bridge reports itself valid and accepts every level, so all
					// messages are printed.
					public boolean isValid(){return true;}
					public boolean isLoggable(int level) { return true; }
					public void log(int level, String message){ log(level, message, null); }  
					public void log(int level, String message, Throwable exc) { 			
						
						// The level is ignored: the message goes to standard output, followed by
						// the stack trace when one is given.
						System.out.println(message);						                     
                  if(exc != null)
                  	exc.printStackTrace(System.out);
                                                             
				}
            };
         }
      }
      return log__;
    }

    public static int getLogLevel() { 
        return logLevel__;
    }

    public static void setLogLevel(int logLevel) {
        // Values outside the range from DEBUG to CRITICAL, inclusive, are ignored and the current
        // level is kept.
        if((logLevel >= DEBUG) && (logLevel <= CRITICAL))
            logLevel__ = logLevel;
    }

    // Abstract Logging Interface

    public static boolean isLoggable(int level) {
        // Leaves the level decision to the bridge. With the console fallback, every level passes.
        return (getBridge() != null) ? getBridge().isLoggable(level) : false;
    }

    /*
    * Message Log 
    */       
    public static void debug(String message) {
        // Each message-only level method forwards straight to the private two-argument log, which
        // adds the caller location.
        log(DEBUG, message);
    }
    public static void trace(String message) {
        log(TRACE, message);
    }
    public static void info(String message) {
        log(INFO, message);
    }
    public static void warning(String message) {
        log(WARNING, message);
    }
    public static void minor(String message) {
        log(MINOR, message);
    }
    public static void major(String message) {
        log(MAJOR, message);
    }
    public static void critical(String message) {
        log(CRITICAL, message);
    }
    
    /**
     * These variants also pass a throwable, which the bridge receives unchanged.
     */
    public static void debug(String message, Throwable exc) {
        log(DEBUG, message, exc);
    }
 
    public static void trace(String message, Throwable exc) {
        log(TRACE, message, exc);
    }
 
    public static void info(String message, Throwable exc) {
        log(INFO, message, exc);
    }
 
    public static void warning(String message, Throwable exc) {
        log(WARNING, message, exc);
    }
    
    public static void minor(String message, Throwable exc) {
        log(MINOR, message, exc);
    }

    public static void major(String message, Throwable exc) {
        log(MAJOR, message, exc);
    }

    public static void critical(String message, Throwable exc) {
        log(CRITICAL, message, exc);
    }

    /**
     * Throwable-only variants log an empty message, so the printed line is just the caller prefix
     * and a trailing space, followed by the stack trace.
     */
    public static void debug(Throwable exc) {
        log(DEBUG, "", exc);
    }

    public static void trace(Throwable exc) {
        log(TRACE, "", exc);
    }

    public static void info(Throwable exc) {
        log(INFO, "", exc);
    }

    public static void warning(Throwable exc) {
        log(WARNING, "", exc);
    }

    public static void minor(Throwable exc) {
        log(MINOR, "", exc);
    }

    public static void major(Throwable exc) {
        log(MAJOR, "", exc);
    }

    public static void critical(Throwable exc) {
        log(CRITICAL, "", exc);
    }
     /*
    * Aliases mapped onto the levels above
    */

    public static void alert(String message) {
      // alert and error both log at WARNING; emergency logs at CRITICAL.
      log(WARNING, message); 
    }

    public static void error(String message) {
      log(WARNING, message);
    }

    public static void emergency(String message) {
      log(CRITICAL, message);
    }

    public static void error(Throwable exc) {
      log(WARNING, "", exc);
    }
    public static void alert(Throwable exc) {
      log(WARNING, "", exc);
    }

    public static void emergency(Throwable exc) {
      log(CRITICAL, "", exc);
    }



    /*
    * Private(Hard) Logging Interface
    */
    private static void log(int level, String message, Throwable exc) {
        // The loggability check comes first, so no caller lookup or string building happens for
        // levels the bridge rejects.
        if(!isLoggable(level))
            return;

         // Both private entry points are called directly from the public methods and both pass
         // depth 2, so the caller frame is measured from the same place for every public call.
         CurrentCaller caller =  new CurrentCaller(2);
         log(level, caller, message, exc);
    }

    private static void log(int level, String message) {
      if(!isLoggable(level))
            return;
        	
        CurrentCaller caller =  new CurrentCaller(2);
        log(level, caller, message, null);
    }

    private static void log(int level, CurrentCaller caller, String message, Throwable exc) {

        StringBuffer buffer = new StringBuffer();

        buffer.append(caller.callerClass()); buffer.append(".");
        buffer.append(caller.callerMethod()); buffer.append(":");
        buffer.append(caller.callerSourceLine()); buffer.append(" ");

        buffer.append(message);

        // getBridge is not null here, because the isLoggable check above has already created the
        // bridge if it was missing.
        getBridge().log(level, buffer.toString(), exc);
    }
}
