package com.ibm.etools.model2.faces;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Logging utilities.
 * <p>
 * Unified logging and tracing for this plugin.
 * </p>
 */
public class Logger {
  //
  // Pointer to the plugin this logger is associated with
  //
  private static Plugin fPlugin;

  //
  // ID of the plugin this logger is accessing
  //
  private static String fPluginId;

  //
  // Tracing option related items
  //
  private static final String TRACEFILTER_LOCATION = "/debug/tracefilter"; //$NON-NLS-1$
  private static final String BASE_CATEGORY = "Model2FacesPlugin"; //$NON-NLS-1$

  //
  // Internal utilities 
  //
  protected static void _log(int severity, String message, Throwable t) {
    // Don't log debug unless -debug
    if (((severity == OK_DEBUG) || (severity == INFO_DEBUG) || (severity == WARNING_DEBUG) || (severity == ERROR_DEBUG)) && !isDebugging())
      return;

    // Convert faux severities
    int convertedSeverity = IStatus.OK;

    // Each debug severity maps to the same IStatus level as its plain counterpart, and unknown
    // values stay at OK.
    switch (severity) {
      case OK :
      case OK_DEBUG :
        // Already set to this - here for completeness
        convertedSeverity = IStatus.OK;
        break;
      case INFO :
      case INFO_DEBUG :
        convertedSeverity = IStatus.INFO;
        break;
      case WARNING :
      case WARNING_DEBUG :
        convertedSeverity = IStatus.WARNING;
        break;
      case ERROR :
      case ERROR_DEBUG :
        convertedSeverity = IStatus.ERROR;
        break;
    }

    // Get the pluginId
    String pluginId = getPluginId();

    // use a valid string in this instance
    if (message == null)
      message = "null"; //$NON-NLS-1$

    // Create status and log
    Status status = new Status(convertedSeverity, pluginId, convertedSeverity, message, t);
    getPlugin().getLog().log(status);
  }
  /**
   * Traces a message for the given category.
   */
  protected static void _trace(String category, String message, Throwable t) {
    // Only log if this category is enabled
    if (!isTracing(category))
      return;

    // Get the pluginId
    String pluginId = getPluginId();

    // use a valid string in this instance
    if (message == null)
      message = "null"; //$NON-NLS-1$

    // Create a status with OK severity and log it
    Status status = new Status(Status.OK, pluginId, 0, message, t);
    getPlugin().getLog().log(status);
  }
  /**
   * Returns whether the plugin is in debug mode.
   */
  public static boolean isDebugging() {
    return getPlugin().isDebugging();
  }
  /**
   * Checks to see if a tracing option is enabled.
   */
  public static boolean isTracing(String trace) {
    if (!isDebugging())
      return false;
    
    // The option is read as a comma separated list of categories under
    // "<pluginId>/debug/tracefilter". A category is traced only if it matches one entry exactly
    // after trimming, and only in debug mode.
    String tracingOptionValue = Platform.getDebugOption(getPluginId() + TRACEFILTER_LOCATION);
    if (tracingOptionValue != null) {
      StringTokenizer t = new StringTokenizer(tracingOptionValue, ","); //$NON-NLS-1$
      while (t.hasMoreTokens()) {
        if (trace.equals(t.nextToken().trim())) {
          return true;
        }
      }
    }
    return false;
  }
  //
  // Public 
  //
  public static void logError(String msg) {
    Logger._log(ERROR, msg, null);
  }
  public static void logError(Object sender, String msg) {
    // A null sender still yields a leading space before the message.
    String message = (sender == null ? "" : sender.toString()) + " " + msg; //$NON-NLS-1$ //$NON-NLS-2$
    Logger._log(ERROR, message, null);
  }
  public static void logInfo(String msg) {
    Logger._log(INFO, msg, null);
  }
  public static void logInfo(Object sender, String msg) {
    String message = (sender == null ? "" : sender.toString()) + " " + msg; //$NON-NLS-1$ //$NON-NLS-2$
    Logger._log(INFO, message, null);
  }
  public static void logOK(String msg) {
    Logger._log(OK, msg, null);
  }
  public static void logOK(Object sender, String msg) {
    String message = (sender == null ? "" : sender.toString()) + " " + msg; //$NON-NLS-1$ //$NON-NLS-2$
    Logger._log(OK, message, null);
  }
  public static void log(String msg) {
    Logger.logOK(msg);
  }
  public static void log(Object sender, String msg) {
    Logger.logOK(sender, msg);
  }
  /**
   * Logs a simple string with the given severity.
   * <p>
   */
  public static void log(int severity, String simpleString) {
    _log(severity, simpleString, null);
  }

  public static void log(int severity, String simpleString, Throwable t) {
    _log(severity, simpleString, t);
  }

  public static void logException(String msg, Throwable t) {
    _log(ERROR, msg, t);
  }

  public static void logException(Throwable t) {
    // A throwable without a message is logged with the text "null".
    _log(ERROR, t.getMessage(), t);
  }

  /**
   * Traces an exception.
   */
  public static void traceException(String category, String msg, Throwable t) {
    _trace(category, msg, t);
  }

  public static void traceException(String category, Throwable t) {
    _trace(category, t.getMessage(), t);
  }
  /**
   * Traces a grouping of data.
   */
  public static void trace(String category, String data) {
    _trace(category, data, null);
  }

  /**
   * various Logging messages
   */
  public static final int OK = 0;
  public static final int INFO = IStatus.INFO;
  public static final int WARNING = IStatus.WARNING;
  public static final int ERROR = IStatus.ERROR;

  /**
   * Identifiers for OK, INFO, WARNING and ERROR messages that require a debug flag (-debug)
   * to be set for the messages to be logged
   */
  public static final int OK_DEBUG = 200;
  public static final int INFO_DEBUG = 201;
  public static final int WARNING_DEBUG = 202;
  public static final int ERROR_DEBUG = 204;

  /**
   * Return the plugin
   */
  private static FacesPlugin getFacesPlugin() {
    return FacesPlugin.getPlugin();
  }

  /**
   * Accessor for the plugin.
   */
  public static Plugin getPlugin() {
    if (fPlugin == null) {
      // Cached on first use; it stays null if called before the plugin is constructed, and a null
      // is retried on the next call.
      fPlugin = (Plugin) getFacesPlugin();
    }
    return fPlugin;
  }

  /**
   * Access to the pluginId
   */
  public static String getPluginId () {
    if (fPluginId == null) {
      fPluginId = ((Plugin) getFacesPlugin()).getBundle().getSymbolicName();
    }
    return fPluginId;
  }

  //
  // Returns the base tracing category
  //
  public static String getBaseCategory() {
    return BASE_CATEGORY;
  }
  //
  // Shorthand for trace
  //
  public static void trace(String traceData) {
    trace(getBaseCategory(), traceData);
  }
}
