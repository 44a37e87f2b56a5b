package com.ibm.etools.jsf.composite.internal.util;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

/**
 * Logging and tracing helpers for the plugin. Levels 0-3 are reported only in debug mode, and
 * levels 4-7 are always reported.
 */
public class Debug {
    private static final String PLUGIN_ID = "com.ibm.etools.jsf.composite";
    private static final String DEBUG_OPTION = PLUGIN_ID + "/debug";
    
    /**
     * The *_DEBUG levels are gated by the debug option and the *_ALWAYS levels are not. OK, INFO,
     * WARNING and ERROR are aliases for the gated levels.
     */
    public static final int OK_DEBUG = 0;
    public static final int INFO_DEBUG = 1;
    public static final int WARNING_DEBUG = 2;
    public static final int ERROR_DEBUG = 3;
    public static final int OK_ALWAYS = 4;
    public static final int INFO_ALWAYS = 5;
    public static final int WARNING_ALWAYS = 6;
    public static final int ERROR_ALWAYS = 7;
    public static final int OK = OK_DEBUG;
    public static final int INFO = INFO_DEBUG;
    public static final int WARNING = WARNING_DEBUG;
    public static final int ERROR = ERROR_DEBUG;

    /*
     * Is the plugin running in debug mode?
     */
    private static boolean isDebugging() {
        String debug = Platform.getDebugOption(DEBUG_OPTION);
        // Only the value "true", in any case, enables debugging. An unset option or any other
        // value disables it. The option is read again on every call.
        return debug == null ? false : debug.equalsIgnoreCase("true");  //$NON-NLS-1$
    }
    /**
     * Logs message only when the filter is off
     * @param message
     */
    public static void trace(String message) {
    	if(!isDebugging())
    		return;
    	
    	if (message == null)
    		return;

		String option = PLUGIN_ID + "/debug/tracefilter"; //$NON-NLS-1$
		String traceFilter = Platform.getDebugOption(option);
		
		// Any non-empty filter hides uncategorized traces. An empty filter string counts as no
		// filter.
		if (traceFilter != null && traceFilter.length() != 0)
			// Do not show if there is a trace filter
			return;
		else
			System.out.println(message);
    }
    /**
     * Logs message if the filter is on and the message category is in the specified list
     * @param message
     * @param category
     */
    public static void trace(String message, String category) {
    	if(!isDebugging())
    		return;
    	
    	if (message == null)
    		return;

		String option = PLUGIN_ID + "/debug/tracefilter"; //$NON-NLS-1$
		String traceFilter = Platform.getDebugOption(option);
		
		// Categorized traces need a filter. An empty filter yields no tokens, so nothing is
		// printed.
		if ( traceFilter == null )
			// Do not show if there is no trace filter
			return;
		else {
			// The filter is split on commas and spaces, so "a, b" gives "a" and "b". When a filter
			// is set, category must not be null.
			StringTokenizer tokens = new StringTokenizer(traceFilter, ", "); //$NON-NLS-1$
			while (tokens.hasMoreTokens()) {
				String filter = tokens.nextToken();

				if (category.equals(filter)) {
					// log the message
					System.out.println(message);
					break; // only log it once
				}
			}		
		}
    }
    /*
     * Logs a message:
     * - the *_ALWAYS levels are always logged
     * - OK, INFO, WARNING and ERROR are logged only when the plugin is running in debug mode
     * 
     */
    public static void log(int level, String message) {
    	if (message == null)
    		return;

		// Only the gated levels are suppressed outside debug mode. Unknown level values fall
		// through.
		if (level == OK || level == INFO || level == WARNING || level == ERROR) {			
	    	if (!isDebugging())
	    		return;
		}
		
    	// An unknown level is logged with OK severity.
    	int severity = Status.OK;
    	switch (level) {
    		case OK:
    		case OK_ALWAYS:
    			// IStatus.OK 0 Status code indicating an "ok" result
    			severity = Status.OK;
    			break;
    		case INFO:
    		case INFO_ALWAYS:
    			// Status code indicating an informational result
    			severity = Status.INFO; // 1
    			break;
    		case WARNING:
    		case WARNING_ALWAYS:
    			// Status code indicating a warning
    			severity = Status.WARNING; //2
    			break;
    		case ERROR:
    		case ERROR_ALWAYS:
    			// Status code indicating an error
    			severity = Status.ERROR; //4
    			break;
    		default:
    			break;
    	}
    	
	    // The severity is reused as the status code.
	    Status StatusObj = new Status(severity, PLUGIN_ID, severity, message, null);
	    
	    ILog log = Platform.getLog(Platform.getBundle(PLUGIN_ID));
	    log.log(StatusObj);
    }
    
    /**
     * Alerts a user in an error dialog
     * @param level
     * @param message
     * @param subtitle
     * @param detailed
     */
    public static void alert(int level, String message, String subtitle, String detailed) {
    	if(message == null)
    		return;

		// The gating is the same as in log(): *_ALWAYS and unknown levels always open the dialog.
		if (level == OK || level == INFO || level == WARNING || level == ERROR) {			
	    	if (!isDebugging())
	    		return;
		}

    	int severity = Status.OK;
    	switch (level) {
    		case Debug.OK:
    		case Debug.OK_ALWAYS:
    			severity = Status.OK; //0
    			break;
    		case INFO:
    		case INFO_ALWAYS:
    			// Status code indicating an informational result
    			severity = Status.INFO; // 1
    			break;
    		case WARNING:
    		case WARNING_ALWAYS:
    			// Status code indicating a warning
    			severity = Status.WARNING;
    			break;
    		case ERROR:
    		case ERROR_ALWAYS:
    			// Status code indicating an error
    			severity = Status.ERROR;
    			break;
    		default:
    			break;
    	}

    	// The subtitle becomes the status message, and the detailed text is its only child when
    	// given.
    	MultiStatus multiStatus =
    		new MultiStatus(PLUGIN_ID, severity, subtitle, null);

    	if (detailed != null)
            multiStatus.add(new Status(severity, PLUGIN_ID, severity, detailed, null));

        // This opens an SWT dialog with no parent shell, so the call must run on the UI thread.
        // The plugin id is used as the dialog title.
        ErrorDialog.openError(null, PLUGIN_ID, message, multiStatus);
    }
}
