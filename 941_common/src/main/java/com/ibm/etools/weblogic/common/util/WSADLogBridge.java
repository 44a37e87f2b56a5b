package com.ibm.etools.weblogic.common.util;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * The <code>WSADLogBridge</code> object can be used to bridge the 
 * way that the plugin logs messages from the Eclipse/WSAD model to the
 * WSAD MsgLogger model. In this implementation, the bridge supports
 * both.
 * 
 */
public class WSADLogBridge implements ILogBridge
{
   private String pluginId_;
   private AbstractMessageLogger wsadLogger_;
   private ILog eclipseLogger_;

   /**
    * Constructor.
    *
    * @param wsadLogger WSAD message logger.
    */
   public WSADLogBridge( AbstractMessageLogger wsadLogger)
   {
      this(wsadLogger, null);
   }

   /**
    * Constructor.
    *
    * @param wsadLogger WSAD message logger.
    * @param eclipseLogger Eclipse-compatible logger.
    */
   public WSADLogBridge( AbstractMessageLogger wsadLogger, ILog eclipseLogger)
   {
      // The plugin id is read eagerly, so a null wsadLogger throws here even though isValid()
      // tests for null.
      pluginId_ = wsadLogger.getPlugin().getBundle().getSymbolicName();
      wsadLogger_ = wsadLogger;
      eclipseLogger_ = eclipseLogger;
   }

   /**
    * Check to see if this bridge object is in a valid state.
    * @return boolean true if a WSAD message logger is available,
    * false otherwise.
    */
   public boolean isValid()
   {
      if (wsadLogger_ != null)
         return true;

      return false;
   }
   
   /**
    * Check to see whether the specified level is one that should be logged
    * or not. 
    * @param level The log level to test, either ILogBridge.ALL, 
    * ILogBridge.SEVERE, ILogBridge.WARNING, ILogBridge.INFO, 
    * ILogBridge.CONFIG, ILogBridge.FINE, ILogBridge.FINER, 
    * ILogBridge.FINEST, ILogBridge.OFF.
    * @return boolean true if this bridge object should log messages at the
    * specified level, false otherwise.
    */
   public boolean isLoggable(int level)
   {
      // Throws NullPointerException if the message logger is null.
      return wsadLogger_.isLoggingLevel(toMessageLoggerLevel(level));
   }
   
   /**
    * Get the message logger being used for this bridge instance.
    * @return The message log instance that log messages will be written
    * to. Will not return null.
    */
   public AbstractMessageLogger getMessageLogger()
   {
      return wsadLogger_;
   }
   
   /**
    * Converts the log levels used in this interface to the log levels
    * expected by the AbstractMessageLogger API.
    * @param logLevel The log level to convert.
    * @return The converted AbstractMessageLogger log level.
    */ 
   public int toMessageLoggerLevel( int logLevel)
   {
      // Convert the bridge log level to the supported WSAD logger level.
      int level;
      // Bridge levels 3 and 4 both become logger level 6, and 5 together with any unknown value
      // falls to 7; there is no case 5, so it lands in default.
      switch (logLevel)
      {
         case 0:
            level = 1;
            break;
           
         case 1:
            level = 2;
            break;
            
         case 2:
            level = 5;
            break;
            
         case 3:
            level = 6;
            break;
            
         case 4:
            level = 6;
            break;
            
         case 6:
         default:
            level = 7;
            break;
      }   	   
      
      return level;
   }
   
   /**
    * Converts the log levels used in this interface to the log levels
    * expected by the Eclipse ILog API.
    * @param logLevel The log level to convert.
    * @return The converted log level. Will be one of IStatus.INFO,
    * IStatus.WARNING, or IStatus.ERROR.
    */ 
   public int toILogLevel( int logLevel)
   {
      // Convert the bridge log level to an IStatus severity.
      int level;
      // Levels 0 to 2 become INFO, 3 and 4 WARNING, and anything else, including 5 and unknown
      // values, ERROR.
      switch (logLevel)
      {
         case 0:
            level = IStatus.INFO;
            break;
           
         case 1:
            level = IStatus.INFO;
            break;
            
         case 2:
            level = IStatus.INFO;
            break;
            
         case 3:
            level = IStatus.WARNING;
            break;
            
         case 4:
            level = IStatus.WARNING;
            break;
            
         case 6:
         default:
            level = IStatus.ERROR;
            break;
      }   	   
      
      return level;
   }
   
   /**
    * Writes out the specified log message with the specified log level 
    * using the WSAD logger for this plugin.
    * @param logLevel The level to log the specified message.
    * @param msg The log message.
    */
   public void log( int logLevel, String msg)
   {
   	  log(logLevel, msg, null);
   }

   /**
    * Writes out the specified log message with the specified log level 
    * and the exception to the WSAD logger for this plugin.
    * @param logLevel The level to log the specified message. Must be either 
    * ILogBridge.ALL, ILogBridge.SEVERE, ILogBridge.WARNING, ILogBridge.INFO,
    * ILogBridge.CONFIG, ILogBridge.FINE, ILogBridge.FINER,
    * ILogBridge.FINEST, or ILogBridge.OFF.
    * @param msg The log message.
    * @param e The exception to append to the message. May be null.
    */
   public void log( int logLevel, String msg, Throwable e)
   {
      // Each logger is written to independently; either may be null, and a null one is skipped.
      if (wsadLogger_ != null)
         log(wsadLogger_, logLevel, msg, e);
      if (eclipseLogger_ != null)
         log(eclipseLogger_, logLevel, msg, e);
   }
   
   protected void log( AbstractMessageLogger logger, int logLevel, String msg, Throwable e)
   {
      // Combine the message and the exception into a single string.
      StringBuffer sb = new StringBuffer();

      // Add the log message to the string buffer.
      sb.append(msg);

      // Now, add the exception to the string buffer, if it exists.
      if (e != null)
      {
         // Example: msg "Failed" with an exception yields "Failed EXCEPTION:\n" followed by the
         // full stack trace.
         sb.append(" EXCEPTION:\n");
         sb.append(exceptionToString(e));
      }

      // -- write out the message --
      logger.write(toMessageLoggerLevel(logLevel), sb.toString());
   }

   protected void log( ILog logger, int logLevel, String msg, Throwable e)
   {
   	  // Only log warnings and errors.
   	  int statusLevel = toILogLevel(logLevel);
      // INFO-mapped levels 0 to 2 are dropped here, so the Eclipse log only ever holds warnings
      // and errors.
      if (statusLevel == IStatus.WARNING || statusLevel == IStatus.ERROR)
         logger.log(new Status(statusLevel, pluginId_, logLevel, msg, e)); 
   }
   
   public static String exceptionToString( Throwable t)
   {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);

      // Reads the writer's buffer directly; PrintWriter here flushes into the StringWriter without
      // buffering, so the trace is complete once printStackTrace returns.
      StringBuffer buf = sw.getBuffer();
      t.printStackTrace(pw);

      return buf.toString();
   }

   /**
    * Returns null when plugin is null or no message logger can be obtained, so callers must check
    * the result.
    */
   public static WSADLogBridge createBridge( Plugin plugin)
   {
      if (plugin != null)
      {
         AbstractMessageLogger logger = 
            MsgLogger.getFactory().getLogger(
               PluginHelperImpl.getMsgLoggerName(plugin), (IPluginHelper) plugin);
         if (logger != null)
         {
            return new WSADLogBridge(logger, plugin.getLog());
         }
      }
      
      return null;  
   }
}
