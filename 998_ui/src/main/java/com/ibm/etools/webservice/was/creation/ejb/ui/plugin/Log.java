/*
 * Gives static logging calls that build a DefaultRecord tagged with the plugin id and hand it to
 * the shared message logger. The plugin class supplies both values through init, so every write
 * relies on init having run first. Each write overload drops null input and otherwise turns plain
 * text, a throwable's stack trace or an IStatus into the record's text.
 */
package com.ibm.etools.webservice.was.creation.ejb.ui.plugin;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.DefaultRecord;
import com.ibm.etools.logging.util.MsgLogger;

import org.eclipse.core.runtime.IStatus;

public class Log {

  private static String pluginId_;
  private static MsgLogger msgLogger_;
  
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");

  public static final int OK = IStatus.OK;
  public static final int INFO = IStatus.INFO;
  public static final int WARNING = IStatus.WARNING;
  public static final int ERROR = IStatus.ERROR;

  private Log() {
  }
  
  /**
   * Package-private, so only code in this package, here the plugin constructor, sets the id and
   * logger that every write uses.
   */
  static void init(String pluginId,
                   MsgLogger msgLogger) {
    pluginId_ = pluginId;
    msgLogger_ = msgLogger;               
  }
  
  public static MsgLogger getMsgLogger() {
    return msgLogger_;
  }

  /**
   * Returns without logging when text is null; otherwise the logger is cast to
   * AbstractMessageLogger, so a logger of another type fails at this cast.
   */
  public static void write(Object source, String method, int type, String text) {
      
      if (text == null)
        return;
        
      ((AbstractMessageLogger) msgLogger_).write(
              new DefaultRecord(
                      pluginId_,
                      source,
                      method,
                      type,
                      text));
  }

  public static void write(Object source, String method, int type, Throwable throwable) {
      
      if (throwable == null)
        return;
        
      // The whole stack trace becomes the record text, and type is passed through unchanged.
      String text = AbstractMessageLogger.printStackToString(throwable);
      ((AbstractMessageLogger) msgLogger_).write(
              new DefaultRecord(
                      pluginId_,
                      source,
                      method,
                      type,
                      text));
  }

  public static void write(Object source, String method, IStatus status) {
      
      if (status == null)
        return;
        
      // The status severity becomes the record type, so an IStatus.ERROR status is logged with
      // type ERROR.
      int type = status.getSeverity();
      String text = status.getMessage();
      Throwable throwable = status.getException();

      if (throwable == null) {
        ((AbstractMessageLogger) msgLogger_).write(
            new DefaultRecord(
                    pluginId_,
                    source,
                    method,
                    type,
                    text));
      }
      else {
        // With an exception attached, one record carries the message, a platform line separator
        // and then the stack trace.
        String stackTrace =
            AbstractMessageLogger.printStackToString(throwable);
        StringBuffer sb = new StringBuffer();
        sb.append(text);
        sb.append(LINE_SEPARATOR);
        sb.append(stackTrace);
        
        ((AbstractMessageLogger) msgLogger_).write(
            new DefaultRecord(
                    pluginId_,
                    source,
                    method,
                    type,
                    sb.toString()));
      }

  }
}
