package com.ibm.etools.jsf.pagecode.internal;

import com.ibm.icu.util.StringTokenizer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.osgi.framework.Bundle;

/**
 * Logging helper for the plugin. The *_DEBUG levels are kept only when the plugin runs in debug
 * mode, the *_ALWAYS levels are kept regardless, and each maps onto the matching IStatus severity.
 */
public class Debug {
	// used to decide if we log nor not
	public static final int OK_DEBUG 			= 0;
	public static final int INFO_DEBUG			= 1;
	public static final int WARNING_DEBUG 		= 2;
	public static final int ERROR_DEBUG 		= 3;
	// log always
	public static final int OK_ALWAYS 			= 4;
	public static final int INFO_ALWAYS			= 5;
	public static final int WARNING_ALWAYS 		= 6;
	public static final int ERROR_ALWAYS 		= 7;
	
	/**
	 * Plain severities share the values 0 to 3 with the *_DEBUG levels, so passing OK, INFO,
	 * WARNING or ERROR to log or alert behaves as a debug-only level.
	 */
	public static final int OK 					= 0;
	public static final int INFO				= 1;
	public static final int WARNING 			= 2;
	public static final int ERROR 				= 3;
		
	/**
	 * Message to be written to the console if the plugin is set to debug mode
	 * and the tracefilter is not set.
	 * 
	 * @param message
	 *            String
	 */
	public static void trace(String message) {
		if (!Activator.getDefault().isDebugging()) {
			return;
		}
		if (message == null) {
			return;
		}
		Bundle bundle = Activator.getDefault().getBundle();
		String pluginID;
		pluginID = bundle.getSymbolicName();
		
		String option;
		option = pluginID+"/debug/tracefilter";		
		String traceFilter = Platform.getDebugOption(option);
		
		// An empty tracefilter counts as unset, so untagged messages are still printed. Any
		// non-empty filter suppresses them and leaves output to the categorized overload.
		if (traceFilter != null) {
			if (traceFilter.length() != 0) {
				// 	tracefilter is set so don't print the message here 
				return;
			}
		}
		
		System.out.println(message);
	}
		
	/**
	  * Message that will send to the trace console only if
	  * the tracefilter option for this plugin
	  * has been set to the category name.
	  * 
	  * @param message
	  * @param category
	  */
	  public static void trace(String message, String category) {
	  if (!Activator.getDefault().isDebugging()) {
	  	return;
	  }
	  if (message == null) {
	  	return;
	  }
	  	
	  Bundle bundle = Activator.getDefault().getBundle();
	  String pluginID;
	  pluginID = bundle.getSymbolicName();
	  	
	  String option;
	  option = pluginID+"/debug/tracefilter";		
	  String traceFilter = Platform.getDebugOption(option);
	  	
	  // Without a tracefilter option, categorized messages are never printed, even in debug mode.
	  if (traceFilter == null) {
	  	 return;
	  } 
	  // tracefilter option is set so break out the elements to see
	  // if the specified category matches one of tracefilter elements
	  StringTokenizer tokens = new StringTokenizer(traceFilter,", "); //$NON-NLS-1$
	  String filter;
	  while (tokens.hasMoreTokens()) {
	  	filter = tokens.nextToken();
	  	// A null category throws NullPointerException here once a filter is set.
	  	if ( category.equals(filter) ){
	  		System.out.println(message);
	  		break;
	  	}
	  }
	  return;
	}
	
	/**
	 * Logs the specified message to the plugins log file. If the severity is
	 * one of the *_DEBUG levels, only log it if we're in debug mode.
	 * 
	 * @param severity
	 * @param message
	 */
	public static void log(int severity, String message) {
		if (message == null) {
			return;
		}
		if ( (severity == OK_DEBUG) ||
			 (severity == INFO_DEBUG) ||
			 (severity == WARNING_DEBUG) ||
			 (severity == ERROR_DEBUG) ){
			if (!Activator.getDefault().isDebugging()) {
				return;
			}
		}
		// An unknown severity falls through the switch and keeps 0, which is IStatus.OK.
		int statusCode = 0;
		switch (severity){
		case OK_DEBUG:
		case OK_ALWAYS:
			statusCode = IStatus.OK;
			break;
		case INFO_DEBUG:
		case INFO_ALWAYS:
			statusCode = IStatus.INFO;
			break;
		case WARNING_DEBUG:
		case WARNING_ALWAYS:
			statusCode = IStatus.WARNING;
			break;
		case ERROR_DEBUG:
		case ERROR_ALWAYS:
			statusCode = IStatus.ERROR;
			break;
		}
		
		// Setup the status object
		Bundle bundle = Activator.getDefault().getBundle();
		String pluginID;
		pluginID = bundle.getSymbolicName();
		Status StatusObj;
		StatusObj = new Status(statusCode,pluginID,statusCode,message,null);
		
		Activator.getDefault().getLog().log(StatusObj);		
	}
	
	/**
	 * Alert the user by putting up an error dialog describing the problem.
	 * If the severity is one of the *_DEBUG levels, we only alert if we're
	 * in debugging mode.
	 * 
	 * @param severity
	 * @param message
	 * @param reason
	 * @param details
	 */
	public static void alert(int severity, String message, String reason, String details) {
		if (message == null) {
			return;
		}
		if ( (severity == OK_DEBUG) ||
			 (severity == INFO_DEBUG) ||
			 (severity == WARNING_DEBUG) ||
			 (severity == ERROR_DEBUG) ){
			if (!Activator.getDefault().isDebugging()) {
				return;
			}
		}
		int statusCode = 0;
		switch (severity){
		case OK_DEBUG:
		case OK_ALWAYS:
			statusCode = IStatus.OK;
			break;
		case INFO_DEBUG:
		case INFO_ALWAYS:
			statusCode = IStatus.INFO;
			break;
		case WARNING_DEBUG:
		case WARNING_ALWAYS:
			statusCode = IStatus.WARNING;
			break;
		case ERROR_DEBUG:
		case ERROR_ALWAYS:
			statusCode = IStatus.ERROR;
			break;
		}
		
	
		Bundle bundle = Activator.getDefault().getBundle();
		String pluginID;
		pluginID = bundle.getSymbolicName();
		// Add details as child status
		MultiStatus multiStatus;
		// The reason becomes the dialog's status message, and the details, when given, appear as a
		// single child entry.
		multiStatus = new MultiStatus(pluginID,statusCode,reason,null);
		if (details != null){
			Status StatusObj;
			StatusObj = new Status(statusCode,pluginID,statusCode,details,null);
			multiStatus.add(StatusObj);
		}			

		// well ... alert the user
		ErrorDialog.openError(null, Activator.getDefault().getBundle().getSymbolicName(), message, multiStatus);
	}	
	
	/**
	 * Returns object and subobjects fields and values.
	 */
	public static String getObjectContents(Object object) {
		// Arrays are rendered as "[a,b]" and other objects as "{f1=v1,f2=v2}", walking up every
		// superclass including Object. Static fields are skipped.
		if (object==null) return "null";
		StringBuffer buffer = new StringBuffer();
		Class objectClass = object.getClass();
		if (objectClass.isArray()) {
			buffer.append(getArrayContents(object));
		}
		else {
			buffer.append("{");
			while (objectClass != null) {
				// Go up the list of superclasses if it exists
				Field fields[] = objectClass.getDeclaredFields();
				for (int i=0; i<fields.length; i++) {
					// Handle each field
					Field field = fields[i];
					int modifiers = field.getModifiers();
					if (! Modifier.isStatic(modifiers)) {
						// The buffer already holds "{", so a length above 1 means a field has been
						// written before this one.
						if (buffer.length()> 1) { // Check if need for comma
							buffer.append(",");
						}
						field.setAccessible(true); // To allow accessing private fields
						buffer.append(field.getName());
						buffer.append("=");
						try {
							Object value = field.get(object);
							if (value != null) { // null object fails "isArray" check
								Class valueClass = value.getClass();
								if (valueClass.isArray()) {
									buffer.append(getArrayContents(value));
								}
								else {
									// Non-array field values are written with their own toString,
									// not expanded recursively, so only arrays nest.
									buffer.append(value);
								}
							}
							else {
								buffer.append("null");
							}
						}
						catch (IllegalAccessException exc) {
							// Ignore exception; This should not happen
						}
					}
				}
				objectClass = objectClass.getSuperclass();
			}
			buffer.append("}");
		}
		return buffer.toString();
	}

	/**
	 * Every element goes through getObjectContents, so nested arrays expand recursively and null
	 * elements print as "null". A non-array argument throws IllegalArgumentException from
	 * Array.getLength.
	 */
	public static String getArrayContents(Object array) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for (int i=0; i<Array.getLength(array); i++) {
			if (i > 0) {
				buffer.append(",");
			}
			Object object = Array.get(array, i);
			buffer.append(getObjectContents(object));
		}
		buffer.append("]");
		return buffer.toString();
	}
}
