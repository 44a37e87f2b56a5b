package com.ibm.etools.webservice.creation.ui.plugin;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.DefaultRecord;
import com.ibm.etools.logging.util.MsgLogger;

import org.eclipse.core.runtime.IStatus;

/**
 * Manages writing records to a platform log.
 * <p>
 * <code>Log</code> has a private constructor to ensure that no instances are ever allocated.
 * </p>
 * 
 * @e.g 
 * 
 * Create a severity of INFO logging object
 * IStatus status = new Status(Log.INFO, pluginId, 0, message, null);
 * Log.write(this, category, status);
 * 
 * or
 * 
 * Using method write(Object, String, int, String)
 * Log.write(this, category, Log.INFO, message);
 */
public class Log
{
  public static final String copyright = "(c) Copyright Example Vendor 2002.";

  /**
   * Both fields stay null until init is called; any write before then throws a
   * NullPointerException on msgLogger_.
   */
  private static String pluginId_;
  
  private static MsgLogger msgLogger_;
    
  /**
   * Taken from the JVM at class load and used to separate a status message from its stack trace.
   */
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");

  /**
   * The severity level that indicates a non-error status has been generated.
   * Indicates that the operation completed successfully.
   */
  public static final int OK = IStatus.OK;

  /**
   * The severity level that indicates a status has been generated.
   * Indicates that purely informative message, e.g., related to progress.
   */
  public static final int INFO = IStatus.INFO;

  /**
   * The severity level that indicates a warning status has been generated.
   * Indicates a status representing a warning.
   */
  public static final int WARNING = IStatus.WARNING;

  /**
   * The severity level that indicates an error status has been generated.
   * Indicates a status representing an error.
   */
  public static final int ERROR = IStatus.ERROR;

  /**
   * Private constructor to block instantiation.
   */
  private Log() {}

  /**
   * Initializes the Log class with the plugin id and the logger to write to.
   */
  static void init(String pluginId, MsgLogger msgLogger)
  {
    // Package-private, so only code in this package can set the logger; a later call replaces the
    // earlier plugin id and logger for all callers.
    pluginId_ = pluginId;
    msgLogger_ = msgLogger;    
  }

  /**
   * Returns the logger instance.
   * @return A MsgLogger
   */
  public static MsgLogger getMsgLogger()
  {
    return msgLogger_;
  }

  /**
   * Writes a message. Nothing is written if the message is <code>null</code>.
   * 
   * @param source The logger of the message, can use this or this.class in general.
   * @param category The plugin category the message belongs to.
   * @param severity The severity of the message, OK, INFO, etc.
   * @param message The message.
   */
  public static void write(Object source, String category, int severity, String message)
  {
    // A null message is dropped silently, so callers get no sign that nothing was written.
    if (message == null)
    {
      return;
    }
    msgLogger_.write(new DefaultRecord(pluginId_, source, category, severity, message));
  }

  /**
   * Writes a stack trace. Nothing is written if the exception is <code>null</code>.
   * 
   * @param source The source object logging the message, can use this or this.class
   * @param category The plugin category the message belongs to.
   * @param severity The severity of the message
   * @param exception The exception passed to Log to print stack
   */
  public static void write(Object source, String category, int severity, Throwable exception)
  {
    if (exception == null)
    {
      return;
    }
    // The stack is written as a single record, so the trace lines stay together in the log.
    String stack = AbstractMessageLogger.printStackToString(exception);
    msgLogger_.write(new DefaultRecord(pluginId_, source, category, severity, stack));
  }

  /**
   * Writes a status with its severity and message, followed by the stack trace
   * of its exception if it has one.
   * 
   * @param source The source object logging the message
   * @param category The plugin category it belongs to
   * @param status The Status object to log
   */
  public static void write(Object source, String category, IStatus status)
  {
    // A null status is dropped silently; a null message inside a non-null status is still written.
    if (status == null)
    {
      return;
    }
    int severity = status.getSeverity();
    String message = status.getMessage();

    Throwable e = status.getException();
    if (e == null)
    {
      msgLogger_.write(new DefaultRecord(pluginId_, source, category, severity, message));
    }
    else
    {
      String stack = AbstractMessageLogger.printStackToString(e);
      // Message and stack go into one record, joined by the platform line separator, so the trace
      // follows the message on a new line.
      msgLogger_.write(new DefaultRecord(pluginId_, source, category, severity, message + LINE_SEPARATOR + stack));
    }
  }

}
