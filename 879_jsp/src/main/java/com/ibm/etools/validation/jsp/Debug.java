package com.ibm.etools.validation.jsp;

import com.ibm.icu.util.StringTokenizer;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

public class Debug {

	// trace levels

	public static final int OK_DEBUG = 0;

	public static final int INFO_DEBUG = 1;

	public static final int WARNING_DEBUG = 2;

	public static final int ERROR_DEBUG = 3;

	public static final int OK_ALWAYS = 4;

	public static final int INFO_ALWAYS = 5;

	public static final int WARNING_ALWAYS = 6;

	public static final int ERROR_ALWAYS = 7;

	// Alert levels

	public static final int OK = 0;

	public static final int INFO = 1;

	public static final int WARNING = 2;

	public static final int ERROR = 3;

	public Debug() {
		super();
	}

	public static void trace(String message, Throwable t) {
		// Only tracing when debug is on.
		if (!JspValidationCorePlugin.getDefault().isDebugging())
			return;
		// Tracing only not null strings
		if (message == null)
			return;

		String pluginID = JspValidationCorePlugin.getDefault().getBundle().getSymbolicName();
		String option = pluginID + "/debug/tracefilter";
		// Get filter list
		String traceFilter = Platform.getDebugOption(option);

		// The message and stack trace print only when no trace filter is set; once a filter is
		// set, this overload prints nothing.
		if (traceFilter == null || traceFilter.length() == 0) {
			System.out.println(message);
			t.printStackTrace();
		}

	}

	public static void trace(String message, String category) {
		// Only tracing when debug is on.
		if (!JspValidationCorePlugin.getDefault().isDebugging())
			return;
		// Tracing only not null strings
		if (message == null)
			return;

		String pluginID = JspValidationCorePlugin.getDefault().getBundle().getSymbolicName();
		String option = pluginID + "/debug/tracefilter";
		// Get filter list
		String traceFilter = Platform.getDebugOption(option);

		// The message prints only when its category appears in the filter list, which is split on
		// commas and spaces.
		if (traceFilter != null) {
			StringTokenizer tokens = new StringTokenizer(traceFilter, ", ");
			while (tokens.hasMoreTokens()) {
				String filter = tokens.nextToken();
				if (category.equals(filter)) {
					// Found in the trace filters list.
					// Show the trace
					System.out.println(message);
					break;
				}
			}
		}

	}

	/**
	 * Log a Status to the ilog. The *_DEBUG levels are only logged while debugging;
	 * the *_ALWAYS levels are always logged.
	 */
	public static void log(int level, String message) {
		if (message == null)
			return;
		// The *_DEBUG levels are dropped unless the plugin runs in debug mode; *_ALWAYS levels and
		// unknown levels pass through.
		if (level == Debug.OK_DEBUG || level == Debug.INFO_DEBUG || level == Debug.WARNING_DEBUG || level == Debug.ERROR_DEBUG) {
			// Log only when debug is on
			if (!JspValidationCorePlugin.getDefault().isDebugging())
				return;
		}
		// OK_DEBUG, OK_ALWAYS and any level not listed below all map to IStatus.OK.
		int severity = IStatus.OK; // means everything is fine
		switch (level) {
			case Debug.INFO_DEBUG: {
				severity = IStatus.INFO;
				break;
			}
			case Debug.INFO_ALWAYS: {
				severity = IStatus.INFO;
				break;
			}
			case Debug.WARNING_DEBUG: {
				severity = IStatus.WARNING;
				break;
			}
			case Debug.WARNING_ALWAYS: {
				severity = IStatus.WARNING;
				break;
			}
			case Debug.ERROR_DEBUG: {
				severity = IStatus.ERROR;
				break;
			}
			case Debug.ERROR_ALWAYS: {
				severity = IStatus.ERROR;
				break;
			}
			default:
				break;
		}

		String pluginID = JspValidationCorePlugin.getDefault().getBundle().getSymbolicName();
		// Severity is also passed as the status code, so the code equals the severity.
		Status StatusObj = new Status(severity, pluginID, severity, message, null);
		JspValidationCorePlugin.getDefault().getLog().log(StatusObj);
	}

	public static void alert(int level, String message, String reason, String details) {
		if (message == null)
			return;
		// OK, INFO, WARNING and ERROR share values 0 to 3 with the *_DEBUG levels, so those alerts
		// are shown only in debug mode.
		if (level == Debug.OK || level == Debug.INFO || level == Debug.WARNING || level == Debug.ERROR) {
			// Log only when debug is on
			if (!JspValidationCorePlugin.getDefault().isDebugging())
				return;
		}

		int severity = IStatus.OK; // means everything is fine
		switch (level) {
			case Debug.INFO: {
				severity = IStatus.INFO;
				break;
			}
			case Debug.INFO_ALWAYS: {
				severity = IStatus.INFO;
				break;
			}
			case Debug.WARNING: {
				severity = IStatus.WARNING;
				break;
			}
			case Debug.WARNING_ALWAYS: {
				severity = IStatus.WARNING;
				break;
			}
			case Debug.ERROR: {
				severity = IStatus.ERROR;
				break;
			}
			case Debug.ERROR_ALWAYS: {
				severity = IStatus.ERROR;
				break;
			}
			default:
				break;
		}
		// Throw an alert message.
		String pluginID = JspValidationCorePlugin.getDefault().getBundle().getSymbolicName();
		// The reason becomes the top-level message of the dialog's status; details, when given, is
		// its single child.
		MultiStatus multiStatus = new MultiStatus(pluginID, severity, reason, null);
		if (details != null) {
			Status StatusObj = new Status(severity, pluginID, severity, details, null);
			multiStatus.add(StatusObj);
		}
		// A null parent shell opens the dialog without an owner window, and the plugin's symbolic
		// name is the title.
		ErrorDialog.openError(null, JspValidationCorePlugin.getDefault().getBundle().getSymbolicName(), message, multiStatus);
	}

	public static String getObjectContents(Object object) {
		if (object == null) {
			return "null";
		}

		StringBuffer buffer = new StringBuffer();

		Class clazz = object.getClass();
		if (!clazz.isArray()) {
			buffer.append("{");
			// { append information about superclasses
			int i;
			int len;
			// Walks up to Object, so inherited instance fields are listed after the class's own
			// fields.
			for (; clazz != null; clazz = clazz.getSuperclass()) {

				// we would like to generate
				//
				// .. name=value
				//
				// }

				Field[] fields = clazz.getDeclaredFields();
				for (i = 0, len = fields.length; i < len; i++) {

					Field field = fields[i];
					// Static fields are left out, so only per-instance state is shown.
					if (Modifier.isStatic(field.getModifiers())) {
						continue;
					}
					// Anything past the opening brace means a field is already written, so a comma
					// goes before the next one.
					if (buffer.length() > 1) {
						buffer.append(",");
					}
					// Opens private and protected fields to reflection so their values can be
					// read.
					field.setAccessible(true);

					// Append field name
					buffer.append(field.getName());
					buffer.append("=");
					// Append field value
					try {
						Object value = field.get(object);
						if (value != null) {
							if (value.getClass().isArray()) {
								// Array values are expanded element by element instead of printed
								// as the array's default string.
								buffer.append(getArrayContents(value));
							} else {
								buffer.append(value);
							}
						} else {
							buffer.append("null");
						}
					} catch (IllegalAccessException e) {
					}

				}
			}
			// append information about superclasses }
			buffer.append("}");
		} else {
			buffer.append(getArrayContents(object));
		}
		return buffer.toString();


	}

	public static String getArrayContents(Object array) {
		StringBuffer buffer = new StringBuffer();

		buffer.append("[");
		// we would like to generate
		//
		// ..{field=value;field=value},
		// .. scalar value,
		// }
		for (int i = 0; i < Array.getLength(array); i++) {
			if (i > 0) {
				buffer.append(",");
			}
			Object value = Array.get(array, i);
			// Each element goes through getObjectContents, so objects nested in arrays are
			// expanded as well.
			buffer.append(getObjectContents(value));
		}
		buffer.append("]");

		return buffer.toString();
	}

	public static void trace(String message) {
		// Only tracing when debug is on
		if (!JspValidationCorePlugin.getDefault().isDebugging())
			return;
		// Tracing only not null strings
		if (message == null)
			return;

		String pluginID = JspValidationCorePlugin.getDefault().getBundle().getSymbolicName();
		String option = pluginID + "/debug/tracefilter";
		// Get filter list
		String traceFilter = Platform.getDebugOption(option);

		// Unlike the category overloads, this one prints only when no filter is configured.
		if (traceFilter == null || traceFilter.length() == 0)
			System.out.println(message);

	}

	public static void trace(String message, Throwable t, String category) {
		// Only tracing when debug is on.
		if (!JspValidationCorePlugin.getDefault().isDebugging())
			return;
		// Tracing only not null strings
		if (message == null)
			return;

		String pluginID = JspValidationCorePlugin.getDefault().getBundle().getSymbolicName();
		String option = pluginID + "/debug/tracefilter";
		// Get filter list
		String traceFilter = Platform.getDebugOption(option);

		if (traceFilter != null) {
			StringTokenizer tokens = new StringTokenizer(traceFilter, ", ");
			while (tokens.hasMoreTokens()) {
				String filter = tokens.nextToken();
				// Same category match as the two-argument overload, with the stack trace added.
				if (category.equals(filter)) {
					// Found in the trace filters list.
					// Show the trace
					System.out.println(message);
					t.printStackTrace();
					break;
				}
			}
		}

	}
}
