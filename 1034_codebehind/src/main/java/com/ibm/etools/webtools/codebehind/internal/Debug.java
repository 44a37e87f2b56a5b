/*
 * Routes the plugin's diagnostics to console tracing, the plugin log and a modal error dialog, and
 * also renders object contents by reflection. Tracing and the *_DEBUG levels run only while
 * CodeBehindPlugin reports debugging, while the *_ALWAYS levels skip that check. log and alert
 * follow the same two steps: first decide whether the level may be emitted, then map it to an
 * IStatus severity. getObjectContents and getArrayContents call each other to render nested
 * objects and arrays.
 */
package com.ibm.etools.webtools.codebehind.internal;

import com.ibm.icu.util.StringTokenizer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

public class Debug {

	/**
	 * Levels 0 to 3 are emitted only while the plugin is debugging, and log and alert drop them
	 * otherwise.
	 */
	public static final int OK_DEBUG 	 	= 0;
	public static final int INFO_DEBUG 	= 1;
	public static final int WARNING_DEBUG 	= 2;
	public static final int ERROR_DEBUG 	= 3;

	/**
	 * Levels 4 to 7 are emitted whatever the debugging state.
	 */
	public static final int OK_ALWAYS 	 	= 4;
	public static final int INFO_ALWAYS 	= 5;
	public static final int WARNING_ALWAYS	= 6;
	public static final int ERROR_ALWAYS 	= 7;
	
	/**
	 * These share the values 0 to 3 with the *_DEBUG constants, so passing them to log or alert
	 * gives debug-only behaviour.
	 */
	public static final int OK 		= 0;
	public static final int INFO 	= 1;
	public static final int WARNING = 2;
	public static final int ERROR 	= 3;

	
    public static void trace(String message) {
    	if (!CodeBehindPlugin.getDefault().isDebugging()) return;
    	if (message == null) return;
    	String pluginID = CodeBehindPlugin.getDefault().getBundle().getSymbolicName();
    	String option = pluginID + "/debug/tracefilter";
    	// Plain traces print only when the tracefilter debug option is absent or empty. Once a
    	// filter is configured, only categorized traces through the two-argument overload can
    	// print.
    	String traceFilter = Platform.getDebugOption(option);
    	if (traceFilter != null && traceFilter.length() != 0) {
    		return;
    	}
    	
      	System.out.println(message);
    }
    
    /**
     * Here the category is checked against a list of enabled
     * categories
     */
	public static void trace(String message, String category) {
    	if (!CodeBehindPlugin.getDefault().isDebugging()) return;
    	if (message == null) return;
    	String pluginID = CodeBehindPlugin.getDefault().getBundle().getSymbolicName();
    	String option = pluginID + "/debug/tracefilter";
    	String traceFilter = Platform.getDebugOption(option);
    	// With no filter option nothing prints. With one, the message prints once if the category
    	// equals any token split on commas or spaces: for the filter "sedevents,
    	// optimizingnotifier" and the category "sedevents", it prints.
    	if (traceFilter == null) {
    		return;
    	}
    	
    	StringTokenizer tokens = new StringTokenizer(traceFilter, ", ");
    	while (tokens.hasMoreTokens()) {
    		String filter = tokens.nextToken();
    		if (category.equals(filter)) {
      			System.out.println(message);
      			return;
    		}
    	}    	
    }
     
    public  static void log(int level, String message) {
    	// debug-level messages are only logged while the plugin is debugging
    	if (message == null) return;
    	switch(level) {
    		case OK_DEBUG: case INFO_DEBUG: case WARNING_DEBUG: case ERROR_DEBUG:
    			if (!CodeBehindPlugin.getDefault().isDebugging()) return;
    			break;
    		case OK_ALWAYS: case INFO_ALWAYS: case WARNING_ALWAYS: case ERROR_ALWAYS:
    			break;
    	}

    	// OK levels keep 0, which is IStatus.OK. A level outside 0 to 7 passes the first switch
    	// unchecked and is logged with this same severity.
    	int severity = 0;
    	switch(level) {
    		case INFO_DEBUG: case INFO_ALWAYS:
    			severity = IStatus.INFO;
    			break;
    		case WARNING_DEBUG: case WARNING_ALWAYS:
    			severity = IStatus.WARNING;
    			break;
    		case ERROR_DEBUG: case ERROR_ALWAYS:
    			severity = IStatus.ERROR;
    			break;
    		default:
    	}
    	String pluginID = CodeBehindPlugin.getDefault().getBundle().getSymbolicName();
    	// The severity doubles as the status code, and no exception is attached.
    	Status StatusObj = new Status(severity, pluginID, severity, message, null);
    	CodeBehindPlugin.getDefault().getLog().log(StatusObj);
    	
    	return;
    }

    /**
     * alert the user w/ an error dialog
     * 
     * Arguments
     *  	level - type of alert
     *  	message - short message to put in title section
     *  	reason - the reason for the alert
     *  	details - some details
     */	
    public static void alert(int level, String message, String reason, String details) {
    	if (message == null) return;
    	switch(level) {
    		case OK_DEBUG: case INFO_DEBUG: case WARNING_DEBUG: case ERROR_DEBUG:
    			if (!CodeBehindPlugin.getDefault().isDebugging()) return;
    			break;
    		case OK_ALWAYS: case INFO_ALWAYS: case WARNING_ALWAYS: case ERROR_ALWAYS:
    			break;
    	}
    	
    	
    	int severity = 0;
    	switch(level) {
    		case INFO_DEBUG: case INFO_ALWAYS:
    			severity = IStatus.INFO;
    			break;
    		case WARNING_DEBUG: case WARNING_ALWAYS:
    			severity = IStatus.WARNING;
    			break;
    		case ERROR_DEBUG: case ERROR_ALWAYS:
    			severity = IStatus.ERROR;
    			break;
    		default:
    	}
    	String pluginID = CodeBehindPlugin.getDefault().getBundle().getSymbolicName();
    	// The reason becomes the top-level status text, and the details, when given, become a
    	// single child status shown in the dialog's details area.
    	MultiStatus multiStatus = new MultiStatus(pluginID, severity, reason, null);
    	if (details != null) {
    		Status StatusObj = new Status(severity, pluginID, severity, details, null);
        	multiStatus.add(StatusObj);

    	}

    	// The dialog has no parent shell, its title is the bundle's symbolic name, and message is
    	// the text shown above the status.
    	ErrorDialog.openError(
    			null
    			,CodeBehindPlugin.getDefault().getBundle().getSymbolicName() 
    			,message 
    			,multiStatus
		);			
    }
    
	/**
	 * get the string verion of an object by getting the values of it's member variables
	 */
	public static String getObjectContents(Object object) {
		if (object == null) return "null";
		StringBuffer buffer = new StringBuffer();

		Class clazz = object.getClass();
		if (!clazz.isArray()) {
			buffer.append("{");
			// Walks up to Object so inherited instance fields are listed too, with subclass fields
			// first.
			while (clazz != null) {
				Field[] fields = clazz.getDeclaredFields();
				for (int i = 0; i < fields.length; i++) {
					Field field = fields[i];
					//          do not record static fields
					if (Modifier.isStatic(field.getModifiers())) {
						continue;
					}
	
					// A length above 1 means a field already follows the opening brace, so a
					// separator is needed; fields a=1 and b=null render as {a=1,b=null}.
					if (buffer.length() > 1) {
						buffer.append(",");
					}
					field.setAccessible(true);
					buffer.append(field.getName());
					buffer.append("=");
					// If reading the value fails, the name and '=' stay in the output with no
					// value after them.
					try {
						Object value = field.get(object);
						if (value != null) {
							// Array fields go through getArrayContents, and other values use their
							// toString.
							if (value.getClass().isArray()) {
								buffer.append(getArrayContents(value));
							} else {
								buffer.append(value);
							}
						} else {
							buffer.append("null");
						}
					} catch (IllegalAccessException iae) {
					}
				}
				clazz = clazz.getSuperclass();
			}
			buffer.append("}");
		} else {
			buffer.append(getArrayContents(object));
		}

		return buffer.toString();
	}

	public static String getArrayContents(Object array) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for (int i = 0; i < java.lang.reflect.Array.getLength(array); i++) {
			if (i > 0) {
				buffer.append(",");
			}
			Object value = java.lang.reflect.Array.get(array, i);
			// Each element, with primitives boxed by Array.get, is rendered through
			// getObjectContents, so nested arrays and objects recurse. An empty array yields [].
			buffer.append(getObjectContents(value));
		}
		buffer.append("]");
		return buffer.toString();
	}


}
