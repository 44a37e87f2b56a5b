package com.ibm.etools.javamodel.internal;

import com.ibm.icu.util.StringTokenizer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

/**
 * Static helpers for console tracing, logging and error dialogs, gated by the plugin's debugging
 * flag.
 */
public class Debug {
    
    // the following constants are used for the type parameter in log()
	public static final int OK_DEBUG = 0;
	/**
	 * Values 0 to 3 are logged only while debugging; 4 to 7 are always logged. OK, INFO, WARNING
	 * and ERROR alias the debug-only levels.
	 */
	public static final int INFO_DEBUG = 1;
	public static final int WARNING_DEBUG = 2;
	public static final int ERROR_DEBUG = 3;
	public static final int OK_ALWAYS = 4;
	public static final int INFO_ALWAYS = 5;
	public static final int WARNING_ALWAYS = 6;
	public static final int ERROR_ALWAYS = 7;
	public static final int OK =		OK_DEBUG;
	public static final int INFO =		INFO_DEBUG;
	public static final int WARNING =	WARNING_DEBUG;
	public static final int ERROR =		ERROR_DEBUG;

    /**
     * Print a debug string to the System console if this library is running in debug mode
     * and no trace filter is set.
     * This (and other methods) should be used over
     * System.out.println in order to prevent message "spew" in the development workbench.
     */
    public static void trace(String s) {
        // The plain trace prints only while debugging and when no trace filter is set; any
        // category filter silences it.
        if (! JavaModelPlugin.getDefault().isDebugging()) return;
        if (s == null) return;
        String pluginID = JavaModelPlugin.getDefault().getBundle().getSymbolicName();
        String option = pluginID+"/debug/tracefilter"; //$NON-NLS-1$
        String traceFilter = Platform.getDebugOption(option);
        if (traceFilter != null && traceFilter.length() != 0) return;
        System.out.println(s);
    }

    /**
     * Print a debug string to the System console if the category string argument is
     * present in the debug option &lt;plugin id&gt;/debug/tracefilter.
     * @param s
     */
    public static void trace(String s, String c) {
        if (! JavaModelPlugin.getDefault().isDebugging()) return;
        if (s == null) return;
        String pluginID = JavaModelPlugin.getDefault().getBundle().getSymbolicName();
        String option = pluginID+"/debug/tracefilter"; //$NON-NLS-1$
        String traceFilter = Platform.getDebugOption(option);
        // With no filter set, nothing prints, the reverse of the one-argument trace.
        if (traceFilter == null) return;
        
        // Categories in the filter may be separated by commas, spaces or both, for example "tasks,
        // commandexec".
        StringTokenizer tokens = new StringTokenizer(traceFilter, ", ");
      
        while(tokens.hasMoreTokens()){
        String filter = tokens.nextToken();
        // c must not be null once a filter is set, or this throws.
        if (c.equals(filter)){
        System.out.println(s);
        break;}
        }
       
    }
    
    /**
     * This is a convenience method for writing informational and error messages
     * to an Eclipse Log.
     * 
     * Here's an example of how it would be used:
     * Debug.log(Debug.ERROR_ALWAYS, "Caught IOException: message is " + e.getMessage());
     * 
     * @param s is the string to be written to the log
     * @param type is the type of status which can be 
     * 		OK (OK_DEBUG), INFO (INFO_DEBUG), WARNING (WARNING_DEBUG), ERROR (ERROR_DEBUG)
     * 		OK_ALWAYS, INFO_ALWAYS, WARNING_ALWAYS, ERROR_ALWAYS
     * 
     * OK is identical to OK_DEBUG.  OK_DEBUG, INFO_DEBUG, WARNING_DEBUG,
     * and ERROR_DEBUG only write to the log if debugging is turned on.  The
     * other designations (OK_ALWAYS, INFO_ALWAYS, WARNING_ALWAYS, ERROR_ALWAYS)
     * will write to the log whether debugging is turned on or not.
     */
    public static void log(int type, String s) {
        if (s == null) return;
        
        // Debug-only levels return early unless the plugin is in debug mode.
        if (type==OK_DEBUG || type==INFO_DEBUG || type==WARNING_DEBUG  || type==ERROR_DEBUG) {
        		if(! JavaModelPlugin.getDefault().isDebugging()) return;
        }
        
        // An unknown type falls through the switch and is logged with severity 0, the same as OK.
        int severity = 0;
        switch (type) {
        case OK_DEBUG:
		case OK_ALWAYS:
			severity = Status.OK;
	        break;
		case INFO_DEBUG:
		case INFO_ALWAYS:
			severity = Status.INFO;
	        break;
		case WARNING_DEBUG:
		case WARNING_ALWAYS:
			severity = Status.WARNING;
	        break;
		case ERROR_DEBUG:
		case ERROR_ALWAYS:
			severity = Status.ERROR;
	        break;
	        default:
		        break;
	        }        

        String pluginID = JavaModelPlugin.getDefault().getBundle().getSymbolicName();
        // The severity is passed as the status code too.
        Status StatusObj = new Status(severity, pluginID, severity, s, null);
		JavaModelPlugin.getDefault().getLog().log(StatusObj);
	}
    
    /**
     * This is a convenience method for displaying informational and error messages
     * to the Eclipse GUI.
     * 
     * Here's an example of how it would be used:
     * Debug.alert(Debug.ERROR_ALWAYS, "Caught IOException", "Message is " + e.getMessage(), null);
     * 
     * @param type is the type of status which can be 
     * 		OK (OK_DEBUG), INFO (INFO_DEBUG), WARNING (WARNING_DEBUG), ERROR (ERROR_DEBUG)
     * 		OK_ALWAYS, INFO_ALWAYS, WARNING_ALWAYS, ERROR_ALWAYS
     * @param title is the message text of the error dialog
     * @param msg is the reason text of the status shown in the error dialog
     * @param details is the optional detail text of the status
     */
    public static void alert(int type, String title, String msg, String details) {
        // A null title means no dialog is shown at all.
        if (title == null) return;
        if (type==OK_DEBUG || type==INFO_DEBUG || type==WARNING_DEBUG  || type==ERROR_DEBUG)
        		if (! JavaModelPlugin.getDefault().isDebugging()) return;
                
        MultiStatus multiStatus;
        Status actualStatus;
        int severity = 0;
        switch (type) {
        case OK_DEBUG:
		case OK_ALWAYS:
			severity = Status.OK;
	        break;
		case INFO_DEBUG:
		case INFO_ALWAYS:
			severity = Status.INFO;
	        break;
		case WARNING_DEBUG:
		case WARNING_ALWAYS:
			severity = Status.WARNING;
	        break;
		case ERROR_DEBUG:
		case ERROR_ALWAYS:
			severity = Status.ERROR;
	        break;
	        default:
		        break;
	        }        

        String pluginID = JavaModelPlugin.getDefault().getBundle().getSymbolicName();
        // details goes in as a child status only when given; the dialog shows msg as the reason.
        multiStatus = new MultiStatus(pluginID, severity, msg, null);
        
        if (details != null) {
            actualStatus = new Status(severity, pluginID, severity, details, null);
            multiStatus.add(actualStatus);
        }
        
		// A null parent shell is passed, so the dialog is not tied to any window.
		ErrorDialog.openError(
			null,
			JavaModelPlugin.getDefault().getBundle().getSymbolicName(),
			title,
			multiStatus);
	}
	
	/**
	 * Retrieve the contents of an object and display for debugging as a string.
	 * Use: Debug.trace(Debug.getObjectContents(something));
	 */
	public static String getObjectContents(Object object) {
		// if the source is null, return null
		if (object == null) {
			return "null"; //$NON-NLS-1$
		}
		
		// otherwise, recurse through the fields on the model 
		// and return the contents
		StringBuffer buffer = new StringBuffer();
		
		// The walk goes up through every superclass, so inherited fields appear after the
		// subclass's own.
		Class clazz = object.getClass();
		
		if (!clazz.isArray()) {
			buffer.append("{"); //$NON-NLS-1$
			// go through object fields, using reflection, and append them to the buffer
			while (clazz != null) {
				Field[] fields = clazz.getDeclaredFields();
		
				for (int i=0; i < fields.length; i++) {
					Field field = fields[i];
					// skip static fields
					if (Modifier.isStatic(field.getModifiers())) {
						continue;
					}
		
					// add a "," between fields
					if (buffer.length() > 1) {
						buffer.append(","); //$NON-NLS-1$
					}
					// try to write the field value to the buffer, prepend field name
					try {
						// Makes private fields readable; if access is still refused the field is
						// skipped, but its name and "=" may already have been written.
						field.setAccessible(true);
						buffer.append(field.getName());
						buffer.append("=");
						// the actual field value on the object
						Object value = field.get(object);	
						if (value != null) {
							if (value.getClass().isArray()) {
								buffer.append(getArrayContents(value));
							} else 
								buffer.append(value);
						} else 
							buffer.append("null");
					} catch (IllegalAccessException e) {
						continue;
					}						
				}
				// get the superclass if any
				clazz = clazz.getSuperclass();
			}
			buffer.append("}"); //$NON-NLS-1$
		} else // for arrays, just return contents of array
			buffer.append(getArrayContents(object));
		return buffer.toString();	
	}
	
	public static String getArrayContents(Object object) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for (int i=0;i < Array.getLength(object);i++) {
			// put everything but the first value on the list prepended with a ","
			if (i > 0)
				buffer.append(","); //$NON-NLS-1$
			Object value = Array.get(object, i);
			// append the contents of the individual element
			buffer.append(getObjectContents(value));
		}
		buffer.append("]");
		return buffer.toString();	
	}
	

}
