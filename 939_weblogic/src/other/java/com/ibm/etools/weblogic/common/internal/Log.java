/*
 * Static logging front end that turns named severities into numeric levels 0 to 6 and hands each
 * message to one shared ILogBridge. The bridge is created on first use from the plugin instance,
 * or replaced through setBridge, and falls back to a console printer when creation fails. Each
 * public method calls a private log overload, which asks the bridge whether the level is loggable
 * and then prefixes the message with the caller's class, method and source line.
 */
package com.ibm.etools.weblogic.common.internal;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.util.CurrentCaller;
import com.ibm.etools.weblogic.util.ILogBridge;
import com.ibm.etools.weblogic.util.IWeblogicLog;
import com.ibm.etools.weblogic.util.WSADLogBridge;

public class Log implements IWeblogicLog
{
  /**
   * Holds a level from 0 to 6; setLogLevel ignores anything outside that range.
   */
  private static int logLevel__ = 0;
  /**
   * Shared by every static method; created lazily by getBridge unless setBridge installs one
   * first.
   */
  private static ILogBridge log__;

  
  
  public Log() {
	super();
  }
  /**
   * Passing null makes the next getBridge call build the default bridge again.
   */
  public static void setBridge(ILogBridge log)
  {
    log__ = log;
  } 
  
  public static ILogBridge getBridge()
  {
	if (log__ == null) 
	{
      try 
      {
        // A RuntimeException from bridge creation is swallowed; the finally block then installs
        // the console fallback, as it also does when creation returns null.
        log__ = WSADLogBridge.createBridge(CommonPlugin.getInstance());
      }
      catch (RuntimeException e) 
      {  
      }
      finally 
      {
        if (log__ == null) 
        {
          // fall back to a console logger
          log__ = new ILogBridge()
          {
            /**
             * verify that the logger is valid
             */
            public boolean isValid()
            {
              return true;
            }
            /**
             * verify the log level
             */
            public boolean isLoggable(int logLevel)
            {
              return true;
            }
            /**
             * log a messge of the given level
             */
            public void log(int logLevel, String msg)
            {
              log(logLevel, msg, null);
            }
            /**
             * log a messge of the given level
             */
            public void log(int logLevel, String msg, Throwable t)
            {
              System.out.println(msg);
              if (t != null)
              {
                t.printStackTrace(System.out);
              }
            }
          };
        }
      }
	}
    return log__;
  }

 
  public static int getLogLevel() 
  {
    return logLevel__;
  }


  public static void setLogLevel(int logLevel) 
  {
    // For example, setLogLevel(7) or setLogLevel(-1) leaves the stored level unchanged.
    if (logLevel >= 0 && logLevel <= 6)
    {
      logLevel__ = logLevel;
    }
  }

  public static boolean isLoggable(int logLevel) 
  {
    // Filtering is decided by the bridge's own isLoggable, not by the value stored in logLevel__.
    return getBridge() != null ? getBridge().isLoggable(logLevel) : false;
  }


  /**
   * Level mapping: debug 0, trace 1, info 2, warning 3, minor 4, major 5, critical 6.
   */
  public static void debug(String s)
  {
    log(0, s);
  }


  public static void trace(String s)
  {
    log(1, s);
  }
  



  public static void info(String s)
  {
    log(2, s);
  }
  

  public static void warning(String s)
  {
    log(3, s);
  }
  

  public static void minor(String s)
  {
    log(4, s);
  }
  

  public static void major(String s)
  {
    log(5, s);
  }
  

  public static void critical(String s)
  {
    log(6, s);
  }
  

  public static void debug(String s, Throwable t)
  {
    log(0, s, t);
  }


  public static void trace(String s, Throwable t)
  {
    log(1, s, t);
  }
  

  public static void info(String s, Throwable t)
  {
    log(2, s, t);
  }
  

  public static void warning(String s, Throwable t)
  {
    log(3, s, t);
  }
  

  public static void minor(String s, Throwable t)
  {
    log(4, s, t);
  }
  

  public static void major(String s, Throwable t)
  {
    log(5, s, t);
  }
  

  public static void critical(String s, Throwable t)
  {
    log(6, s, t);
  }
  

  /**
   * Throwable-only variants pass an empty message, so the logged line holds just the caller prefix
   * and the stack trace.
   */
  public static void debug(Throwable t)
  {
    log(0, "", t);
  }


  public static void trace(Throwable t)
  {
    log(1, "", t);
  }
  

  public static void info(Throwable t)
  {
    log(2, "", t);
  }
  

  public static void warning(Throwable t)
  {
    log(3, "", t);
  }
  

  public static void minor(Throwable t)
  {
    log(4, "", t);
  }
  

  public static void major(Throwable t)
  {
    log(5, "", t);
  }
  

  public static void critical(Throwable t)
  {
    log(6, "", t);
  }

  
  /**
   * alert and error share level 3 with warning; emergency shares level 6 with critical.
   */
  public static void alert(String s)
  {
    log(3, s);
  }

  
  public static void error(String s)
  {
    log(3, s);
  }

  
  public static void emergency(String s)
  {
    log(6, s);
  }

  
  public static void error(Throwable t)
  {
    log(3, "", t);
  }

  
  public static void alert(Throwable t)
  {
    log(3, "", t);
  }

  
  public static void emergency(Throwable t)
  {
    log(6, "", t);
  }
  

  private static void log(int logLevel, String s, Throwable t)
  {
    // Checking first skips the caller lookup and string building for levels the bridge rejects.
    if (!isLoggable(logLevel)) return;
    // Each public level method calls this overload directly, so the stack depth seen by
    // CurrentCaller(2) is the same for every message; adding a wrapper in between changes that
    // depth.
    log(logLevel, new CurrentCaller(2), s, t);
  }
  

  private static void log(int logLevel, String s)
  {
    if (!isLoggable(logLevel)) return;
    log(logLevel, new CurrentCaller(2), s, null);
  }


  /**
   * Prefixes the message with the calling class, method and source line.
   */
  private static void log(int logLevel, CurrentCaller c, String s, Throwable t)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(c.callerClass());
    sb.append(".");
    sb.append(c.callerMethod());
    sb.append(":");
    sb.append(c.callerSourceLine());
    sb.append(" ");
    sb.append(s);
    
    // The throwable is passed on separately so the bridge decides how to print it.
    getBridge().log(logLevel, sb.toString(), t);
  }


}
