/*
 * Debug output helper for the plugin: trace prints to standard output, log records a Status in the
 * plugin's platform log, and alert opens an error dialog. Each consults isDebugging, which rereads
 * the plugin's /debug option on every call. Severities 0 to 3 are dropped unless debugging is on,
 * while 4 to 7 bypass that gate. A separate /tracefilter option selects trace categories.
 */
package com.ibm.etools.jsf.util;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

public class Debug {

	/**
	 * Category names matched against the tokens of the tracefilter option by the two-argument
	 * trace; each PREFIX pairs a bracketed label with its category.
	 */
	public static final String TRACESTRING_JSFINFO = "jsfinfo"; //$NON-NLS-1$
	public static final String PREFIX_JSFINFO = "[jsf] "; //$NON-NLS-1$
	public static final String TRACESTRING_INFOCACHE = "cache"; //$NON-NLS-1$
	public static final String PREFIX_INFOCACHE = "[cache] "; //$NON-NLS-1$
	public static final String TRACESTRING_LOADER = "loader"; //$NON-NLS-1$
	public static final String PREFIX_LOADER = "[loader] "; //$NON-NLS-1$
	public static final String TRACESTRING_RENDER = "render"; //$NON-NLS-1$
	public static final String PREFIX_RENDER = "[render] "; //$NON-NLS-1$
	
	private static final String PLUGIN_ID = "com.ibm.etools.jsf.util"; //$NON-NLS-1$
    private static final String DEBUG_OPTION = PLUGIN_ID + "/debug"; //$NON-NLS-1$
    
    /**
     * Values 0 to 3 share numbers with OK to ERROR below, so log and alert treat them as
     * debug-only; 4 to 7 map to the same IStatus severity but are always emitted.
     */
    public static final int OK_DEBUG = 0;
    public static final int INFO_DEBUG = 1;
    public static final int WARNING_DEBUG = 2;
    public static final int ERROR_DEBUG = 3;
    public static final int OK_ALWAYS = 4;
    public static final int INFO_ALWAYS = 5;
    public static final int WARNING_ALWAYS = 6;
    public static final int ERROR_ALWAYS = 7;
    public static final int OK = 0;
    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;
    
    private static boolean isDebugging()
    {
		String debug = Platform.getDebugOption(DEBUG_OPTION);
		// A missing option counts as off; only the text true, in any letter case, turns debugging
		// on.
		return debug == null ? false : debug.equalsIgnoreCase("true"); //$NON-NLS-1$
    }
    
	public static void trace(String message) {
	    if (!isDebugging())
                return;
		if (message == null)
			return;
        String option = DEBUG_OPTION + "/tracefilter";  //$NON-NLS-1$
		String traceFilter = Platform.getDebugOption(option);
		// uncategorized messages are only printed when no trace filter is set
		if (traceFilter != null && traceFilter.length() != 0)
			return;
		
		System.out.println(message);
	}


	public static void trace(String message, String traceString) {
	    if (!isDebugging())
	        return;
		if (message == null)
			return;
        String option = DEBUG_OPTION + "/tracefilter";  //$NON-NLS-1$
		String traceFilter = Platform.getDebugOption(option);
		// Without a filter set, categorized messages are never printed.
		if (traceFilter == null)
			return;
		// if traceString does not match the filter specified, return
		
	    StringTokenizer tokens = new StringTokenizer(traceFilter, ", "); //$NON-NLS-1$
	    while (tokens.hasMoreTokens())
	    {
	    	String filter = tokens.nextToken();
		    if (traceString.equals(filter))
		    {
				System.out.println(message);
				break;
		    }	    	
	    }
	}

	public static void log(int severity, String message)
	{
		if (message == null)
	    	return;
		if (severity == INFO || severity == WARNING || severity == ERROR || severity == OK)
		{
	        if (!isDebugging())
	            return;
		}
		// Any value outside 1 to 3 and 5 to 7, including OK_ALWAYS (4), falls through the switch
		// and is logged as IStatus.OK.
		int iSeverity = IStatus.OK;
		switch (severity)
		{
		case INFO_DEBUG:
		case INFO_ALWAYS:
			iSeverity = IStatus.INFO;
			break;
		case WARNING_DEBUG:
		case WARNING_ALWAYS:
			iSeverity = IStatus.WARNING;
			break;
		case ERROR_DEBUG:
		case ERROR_ALWAYS:
			iSeverity = IStatus.ERROR;
			break;
		}
		Status StatusObj = new Status(iSeverity, PLUGIN_ID, iSeverity, message, null);
		Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(StatusObj);
		
	}
	
	public static void alert(int type, String title, String summary, String details)
	{
		if (title == null)
			return;
		if (type == INFO || type == WARNING || type == ERROR || type == OK)
		{
	        if (!isDebugging())
	            return;
		}

		// Both severities follow the same mapping as log; the child status exists only when
		// details is non-null, so a null details gives a dialog with just the summary.
		int multiSeverity = IStatus.OK;
		int detailSeverity = IStatus.OK;
		switch (type)
		{
		case INFO_DEBUG:
		case INFO_ALWAYS:
			multiSeverity = IStatus.INFO;
			detailSeverity = IStatus.INFO;
			break;
		case WARNING_DEBUG:
		case WARNING_ALWAYS:
			multiSeverity = IStatus.WARNING;
			detailSeverity = IStatus.WARNING;
			break;
		case ERROR_DEBUG:
		case ERROR_ALWAYS:
			multiSeverity = IStatus.ERROR;
			detailSeverity = IStatus.ERROR;
			break;
		}
		
		MultiStatus multiStatus = new MultiStatus(PLUGIN_ID, multiSeverity, summary, null);
		if (details != null)
		{
			Status StatusObj = new Status(detailSeverity, PLUGIN_ID, detailSeverity, details, null);
			multiStatus.add(StatusObj);
		}
		// Creates an SWT dialog with no parent shell, so callers must be on the UI thread.
		ErrorDialog.openError(null, PLUGIN_ID, title, multiStatus);

	}

}
