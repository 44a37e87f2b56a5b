package com.ibm.etools.jsf.library;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

/**
 * A number of utilities that are called out by JSF code in order to support 
 * logging and tracing of debugging information. Release code complains if 
 * used to log errors, but will not report traces or debugging information 
 * unless the .options file for the com.ibm.etools.jsf.library plugin has debug enabled.
 * 
 */
public class Debug
{
	// Generic tracestring for unadorned tracing.
	public static final String TRACESTRING_LIBRARY = "library"; //$NON-NLS-1$
	
	/** Prepend traces with this string, to allow easy identification of traces
	 *  when multiple plugins are sharing the trace window.
	 */
	public static final String PREFIX_LIBRARY = "[lib] "; //$NON-NLS-1$

	// Plugin ID is used when issuing a status.
	private static final String PLUGIN_ID  = "com.ibm.etools.jsf.library"; //$NON-NLS-1$

	// .options flag to guard debug display.
	private static final String DEBUG_OPTION = PLUGIN_ID + "/debug"; //$NON-NLS-1$
	
	// Identifiers for logging levels reported only in debug mode.
	public static final int OK_DEBUG      = 0;
	/**
	 * The *_DEBUG values 0 to 3 are the same numbers as OK, INFO, WARNING and ERROR, so an alert
	 * level of OK, INFO, WARNING or ERROR is also treated as a debug level and is shown only in
	 * debug mode.
	 */
	public static final int INFO_DEBUG    = 1;
	public static final int WARNING_DEBUG = 2;
	public static final int ERROR_DEBUG   = 3;
	
	// Identifiers for critical logging levels.
	public static final int OK_ALWAYS      = 4;
	/**
	 * The *_ALWAYS values 4 to 7 are never filtered by log or alert; any other number falls
	 * through to IStatus.OK severity.
	 */
	public static final int INFO_ALWAYS    = 5;
	public static final int WARNING_ALWAYS = 6;
	public static final int ERROR_ALWAYS   = 7;
	
	// Identifiers for alertbox logging levels.
	public static final int OK      = 0;
	/**
	 * These equal OK_DEBUG through ERROR_DEBUG, so passing ERROR to alert gives no dialog unless
	 * the debug option is on.
	 */
	public static final int INFO    = 1;
	public static final int WARNING = 2;
	public static final int ERROR   = 3;
	
	
	
/**
 * Test plugin options for debugging.
 * 
 * @return boolean indicating whether plugin is in debug mode.
 */
private static boolean isDebugging()
{
	// Only the exact text "true", in any letter case, enables debugging; a missing option or any
	// other value means off.
	String debug = Platform.getDebugOption(DEBUG_OPTION);
	if (debug == null)
		return false;
	return debug.equalsIgnoreCase("true"); //$NON-NLS-1$
	
} // end isDebugging

 
/** 
 * Logs a general trace, if the plugin is in debugging mode.
 * 
 * @param msg The message to trace.
 */
public static void trace(String msg)
{
	// No logging unless plugin arguments indicate debug mode.
	if (!isDebugging())
		return;
	
	// If we have no message, there's nothing to do.
	if (msg == null)
		return;
	
	// General traces are issued only when no trace filter is set.
	final String tokenFilter = PLUGIN_ID + "/tracefilter"; //$NON-NLS-1$
	// An empty filter counts the same as no filter; once any filter token is set, untagged traces
	// are dropped.
	String tokens = Platform.getDebugOption(tokenFilter);
	if ((tokens == null) || (tokens.length() == 0)) {
		// Issue message.
		System.out.println(msg);
	}			
	
} // end trace


/** 
 * Logs a specific trace, if the plugin is in debugging mode.
 * 
 * @param msg The message to trace.
 * @param traceString A token. It is compared against the tokens
 *               asking to trace, if any.
 */
@SuppressWarnings("nls")
public static void trace(String msg, String traceString)
{
	// No logging unless plugin arguments indicate debug mode.
	if (!isDebugging())
		return;
	
	// If we have no message, there's nothing to do.
	if (msg == null)
		return;

	// Determine tokens that user wants to trace.
	final String tokenFilter = PLUGIN_ID + "/tracefilter"; //$NON-NLS-1$
	// With no filter option at all, tagged traces are never printed, unlike the untagged overload.
	String tokens = Platform.getDebugOption(tokenFilter);
	if (tokens == null)
		return;
	
	// Check tokens and fire only if we see traceString.
	StringTokenizer tokenizer = new StringTokenizer(tokens, ", ");
	// Tokens may be separated by commas, spaces or both, so "a, b" and "a,b" both match "b".
	while (tokenizer.hasMoreTokens()) {
		String token = tokenizer.nextToken();
		// traceString must be non-null once a filter is present, or this line throws.
		if (traceString.equals(token)) {
			System.out.println(msg);
			break;
		}
	}			
	
} // end trace


/** 
 * Logs a status message to the report. Debug levels are logged only if the
 * plugin is in debugging mode. Logging levels are logged always.
 * 
 * @param level The debugging or logging level of the message. 
 *              If level is OK_DEBUG or OK_ALWAYS, the message is purely 
 *              informational. If level is INFO_DEBUG or INFO_ALWAYS, the 
 *              message is motherhood info. If level is WARNING_DEBUG or 
 *              WARNING_ALWAYS, the message is a minor warning. If level 
 *              is ERROR_DEBUG or ERROR_ALWAYS, the message is a severe 
 *              error requiring attention. 
 * @param msg The message to display.
 */
public static void log(int level, String msg)
{
	// If there's no message to display, get out now.
	if (msg == null)
		return;

	// If level is a debugging or information level and there's no
	// evidence of debugging support, get out of here.
	if (((level == OK_DEBUG) || (level == INFO_DEBUG) || (level == WARNING_DEBUG) || (level == ERROR_DEBUG)) &&
		 (! isDebugging())) 
	   return;
	
	// Status typed as int gives us the bits we need for severity level.
	 int  severity_int = IStatus.OK;
	 // The same severity value is passed both as the status severity and as the status code.
	 switch (level) {
	 	case INFO_DEBUG:
	 	case INFO_ALWAYS:
	 		severity_int = IStatus.INFO;
	 		break;
	 	case WARNING_DEBUG:
	 	case WARNING_ALWAYS:
	 		severity_int = IStatus.WARNING;
	 		break;
	 	case ERROR_DEBUG:
	 	case ERROR_ALWAYS:
	 		severity_int = IStatus.ERROR;
	 		break;
	 	case OK_DEBUG:
	 	case OK_ALWAYS:
	 	default:
	 		severity_int = IStatus.OK;
	 		break;
	 }
	
	// Create a simple status and log it.
	IStatus StatusObj = new Status(severity_int, PLUGIN_ID, severity_int, msg, null);
	// The message goes to the log of this plugin's own bundle, whichever plugin called.
	Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(StatusObj);
	   
} // end log


/** 
 * Displays a status message to the user in a dialog box. Debug levels 
 * are displayed only if the plugin is in debugging mode. Alert levels 
 * are displayed always. This method should be reserved for situations 
 * that are outside the boundary of the calling method and for which 
 * the user really needs to be alerted.
 * 
 * @param level The debugging or alert level of the message. 
 *              If level is OK_DEBUG or OK, the message is purely 
 *              informational. If level is INFO_DEBUG or INFO, the 
 *              message is motherhood info. If level is WARNING_DEBUG or 
 *              WARNING, the message is a minor warning. If level is
 *              ERROR_DEBUG or ERROR, the message is a severe error 
 *              requiring attention. 
 * @param msg The message to display.
 * @param title The title for the alert dialog.
 * @param detail Detail message.
 */
public static void alert(int level, String msg, String title, String detail)
{
	// If there's no message to display, get out now.
	if (msg == null)
		return;

	// If level is a debugging or information level and there's no
	// evidence of debugging support, get out of here.
	if (((level == OK_DEBUG) || (level == INFO_DEBUG) || (level == WARNING_DEBUG) || (level == ERROR_DEBUG)) &&
		 (! isDebugging())) 
	   return;
	
	// Status typed as int gives us the bits we need for severity level.
	 int  severity_int = IStatus.OK;
	 // This mapping matches log; alert also accepts the *_ALWAYS numbers even though its
	 // documentation lists OK to ERROR.
	 switch (level) {
	 	case INFO_DEBUG:
	 	case INFO_ALWAYS:
	 		severity_int = IStatus.INFO;
	 		break;
	 	case WARNING_DEBUG:
	 	case WARNING_ALWAYS:
	 		severity_int = IStatus.WARNING;
	 		break;
	 	case ERROR_DEBUG:
	 	case ERROR_ALWAYS:
	 		severity_int = IStatus.ERROR;
	 		break;
	 	case OK_DEBUG:
	 	case OK_ALWAYS:
	 	default:
	 		severity_int = IStatus.OK;
	 		break;
	 }
	
	// Create a complex status log it.
	MultiStatus multiStatus = new MultiStatus(PLUGIN_ID, severity_int, title, null);
	// Without a detail the MultiStatus has no children, so the dialog shows only msg and title.
	if (detail != null) {
		IStatus subStatus = new Status (severity_int, PLUGIN_ID, severity_int, detail, null);
		multiStatus.add(subStatus);
	}
	
	// Pop an alert.
	ErrorDialog.openError(null, PLUGIN_ID, msg, multiStatus);
	
} // end alert

} // end Debug
