/*
 * Provides static, category-gated debug tracing for the artifact loader plugin. A static
 * initializer runs once at class load: it reads the plugin's debugging state and its Eclipse debug
 * options into the init, resolution, exception and archiveProcessing flags. When a
 * traceToLogFacility extension is contributed, it also loads that extension and sets trace. Each
 * public entry, exit, info or exception method first forwards to that facility when trace is set,
 * then prints a formatted block through Printer when its category flag is set. Printed headers
 * name the calling class and method, found by walking the stack past frames of this class and the
 * plugin class.
 */
package com.ibm.etools.mft.al.plugin;

import com.ibm.etools.mft.al.util.Printer;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;

public final class LogFacility {
	public final static java.lang.String copyright = (new StringBuilder("Licensed Material - Property of Acme Works  5724-I66 (C) Copyright Acme Works 2005, 2011 - All Rights Reserved.Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure ")).append("restricted by GSA ADP Schedule Contract with Acme Works.".intern()) //$NON-NLS-1$
			.toString();

	/**
	 * Gates Printer output for the init methods; set by the static block but public and writable,
	 * so other code may change it later.
	 */
	public static boolean init;

	public static final String INIT = "/debug/init";

	public static boolean resolution;

	public static final String RESOLUTION = "/debug/resolution";

	public static boolean exception;

	public static final String EXCEPTION = "/debug/exception";

	public static boolean archiveProcessing;
	
	public static final String ARCHIVE_PROCESSING = "/debug/archive_processing"; //$NON-NLS-1$

	/**
	 * Source tag printed right after the +, - or i marker in a header, giving for example " +AP
	 * Foo.bar() " for archive processing.
	 */
	private final static String TRACE_ARCHIVE_PROCESSING = "AP"; //$NON-NLS-1$

	public static boolean trace;

	public static final String TRACE = "/debug/traceToLog";

	private final static String TRACE_RESOLUTION = "R";

	private final static String TRACE_INIT = "I";

	/**
	 * Captured once at class load; when false no extension is loaded and every category flag stays
	 * false.
	 */
	public final static boolean debug;

	/**
	 * Frames of this class and of the class named in the next field are skipped when finding the
	 * caller, so both strings must match the real class names.
	 */
	private final static String pluginClassName = "com.ibm.etools.mft.al.plugin.ArtifactLoaderPlugin";

	private final static String logFacilityClassName = "com.ibm.etools.mft.al.plugin.LogFacility";

	private static final String EXTENSION_POINT_TRACE_TO_LOG_FACILITY = "traceToLogFacility"; //$NON-NLS-1$;

	private static final String CONFIGURATION_ELEMENT_NAME_TRACE_TO_LOG_FACILITY = "traceToLogFacility"; //$NON-NLS-1$;

	private static final String ATTR_CLASS = "class"; //$NON-NLS-1$;

	/**
	 * Stays null unless the extension was created and initialized without error; trace is computed
	 * false while it is null, which keeps the guarded forwarding calls from reaching a null
	 * facility.
	 */
	private static TraceToLogFacility traceToLogFacility = null;

	static {

		debug = ArtifactLoaderPlugin.getDefault().isDebugging();

		if (debug) {

			// Only the first configuration element is used, and only if its element name matches.
			IConfigurationElement[] tracingFacility_confElements = Platform.getExtensionRegistry()
					.getConfigurationElementsFor(
							ArtifactLoaderPlugin.getDefault().getBundle().getSymbolicName(),
							EXTENSION_POINT_TRACE_TO_LOG_FACILITY);

			if ((tracingFacility_confElements.length != 0)
					&& (CONFIGURATION_ELEMENT_NAME_TRACE_TO_LOG_FACILITY.equals(tracingFacility_confElements[0]
							.getName()))) {
				try {
					traceToLogFacility = (TraceToLogFacility) tracingFacility_confElements[0]
							.createExecutableExtension(ATTR_CLASS);
					traceToLogFacility.initFacility(ArtifactLoaderPlugin.getDefault(),
							"com.ibm.etools.mft.al.plugin.LogFacility");

				} catch (Exception e) {
					// Any failure leaves the facility null, so trace ends up false and only
					// Printer output remains possible.
					traceToLogFacility = null; // Ignore exception occurred while creating the class from the extension point

				}
			}
			

			// Boolean.valueOf(String) is true only for "true" in any letter case, so an unset
			// option (null) yields false.
			trace = Boolean.valueOf(
					(Platform.getDebugOption("com.ibm.etools.mft.artifact.loader/debug/traceToLog"))).booleanValue()
					&& (traceToLogFacility != null);

			init = Boolean.valueOf(
					(Platform.getDebugOption("com.ibm.etools.mft.artifact.loader/debug/init"))).booleanValue();
			resolution = Boolean.valueOf(
					(Platform.getDebugOption("com.ibm.etools.mft.artifact.loader/debug/resolution"))).booleanValue();
			exception = Boolean.valueOf(
					(Platform.getDebugOption("com.ibm.etools.mft.artifact.loader/debug/exception"))).booleanValue();
			archiveProcessing = Boolean.valueOf(
					(Platform.getDebugOption("com.ibm.etools.mft.artifact.loader/debug/archive_processing")))
					.booleanValue();

		} else {
			init = false;
			resolution = false;
			exception = false;
			trace = false;
			archiveProcessing = false;

		}

}

	/**
	 * Index 0 is getIDLine itself, so the scan starts at 1. Example: Foo.bar calls resolutionInfo,
	 * which calls info twice before getIDLine; the frames are getIDLine, info, info,
	 * resolutionInfo, Foo.bar, and Foo.bar's frame is returned.
	 */
	private static StackTraceElement getCallerIndex(StackTraceElement[] trace) {

		int i = 1;
		boolean notfound = false;

		// skip frames belonging to the plugin and to this class
		while (notfound == false) {
			if (!((pluginClassName.equals(trace[i].getClassName()))
					|| (logFacilityClassName.equals(trace[i].getClassName())))) {
				notfound = true;
			} else {
				i++;
			}

		}
		return trace[i];
	}

	/**
	 * Builds " " + type + what + " " + class.method() + suffix, where a null suffix becomes empty
	 * and a non-empty one gets a "-> " prefix. Example: type "+", what "I", add "x" gives " +I
	 * Foo.bar() -> x".
	 */
	private static String getIDLine(String type, String what, String add) {
		StackTraceElement caller = getCallerIndex(new Exception().getStackTrace());
		if (add == null) {
			add = ""; //$NON-NLS-1$
		} else {
			if (!"".equals(add)) //$NON-NLS-1$
				add = (new StringBuilder("-> ")).append(add).toString(); //$NON-NLS-1$
		}
		return (new StringBuilder(" ")).append(type).append(what).append(" ").append(caller.getClassName()).append(".").append(caller.getMethodName()).append("() ").append(add).toString(); //$NON-NLS-1$
	}

	/**
	 * Prints a "+" header, then one indented "name: value" line per index of inputObj, taking the
	 * value at the same index of inputValues. Collections are expanded by printList. Nothing is
	 * listed unless both arrays are non-null. Exceptions thrown while printing are caught and
	 * their stack traces printed.
	 */
	private static void entry(String sourceID, Object[] inputObj, Object[] inputValues, String additionalInputString) {

		try {

			Printer.println(getIDLine("+", sourceID, additionalInputString));
			if ((inputValues != null) && (inputObj != null)) {
				for (int i = 0; i < inputObj.length; i++) {
					Object valueObj = inputValues[i];
					Object nameObj = inputObj[i];
					if (valueObj != null) {
						if (valueObj instanceof Collection) {
							Printer.println((new StringBuilder("        ")).append(nameObj).append(": ").toString());
							printList((Collection) valueObj);
						} else {
							Printer.println((new StringBuilder("        ")).append(nameObj).append(": ")
									.append(valueObj.toString()).toString());
						}
					} else {
						Printer.println((new StringBuilder("        ")).append(nameObj).append(": null").toString());
					}
				}

			}
			Printer.println();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Prints a "-" header with no suffix, then the return value, expanding a collection through
	 * printList.
	 */
	private static void exit(String sourceID, Object valueObj) {
		try {

			Printer.println(getIDLine("-", sourceID, null));
			if (valueObj != null) {
				if (valueObj instanceof Collection) {
					Printer.println("        return value : ");
					printList((Collection) valueObj);
				} else {
					Printer.println((new StringBuilder("        return value : ")).append(valueObj).toString());
				}
			} else {
				Printer.println("        return value : null");
			}
			Printer.println();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void exit(String sourceID) {
		exit(sourceID, null);

	}

	/**
	 * The boolean is shown only as the header suffix, e.g. "-> true"; no return-value line or
	 * blank line follows.
	 */
	private static void exit(String sourceID, boolean returnValue) {

		Printer.println(getIDLine("-", sourceID, String.valueOf(returnValue)));

	}

	/**
	 * Each public method forwards to the facility first, then prints locally; the two outputs are
	 * gated by independent flags.
	 */
	public static void initInfo(String comment) {
		if (trace) {
			traceToLogFacility.logInfoMessage(comment);
		}

		if (init) {
			info(TRACE_INIT, comment);

		}

	}

	public static void initInfo(String comment, Object var) {
		if (trace) {
			traceToLogFacility.logInfoMessage(comment, var);
		}

		if (init) {
			info(TRACE_INIT, comment, var);
		}
	}

	/**
	 * The facility receives only the two arrays; additionalInputString reaches Printer output
	 * alone.
	 */
	public static void initEntry(Object[] inputObj, Object[] inputValues, String additionalInputString) {

		if (trace) {
			traceToLogFacility.TrcEntry(inputObj, inputValues);
		}
		if (init) {
			entry(TRACE_INIT, inputObj, inputValues, additionalInputString);

		}

	}

	public static void initExit(Object retVal) {

		if (trace) {
			traceToLogFacility.TrcExit(retVal);
		}

		if (init) {
			exit(TRACE_INIT, retVal);

		}
	}

	public static void initExit() {

		if (trace) {
			traceToLogFacility.TrcExit();
		}
		if (init) {
			exit(TRACE_INIT);

		}
	}

	public static void initExit(boolean retVal) {

		if (trace) {
			// The facility gets the boolean as its string form, through the Object overload of
			// TrcExit.
			traceToLogFacility.TrcExit(String.valueOf(retVal));
		}
		if (init) {
			exit(TRACE_INIT, retVal);

		}
	}

	private static void info(String sourceID, String comment) {
		info(sourceID, comment, null);
	}

	/**
	 * The comment becomes the header suffix; a null var still prints an indented "null" line.
	 */
	private static void info(String sourceID, String comment, Object var) {
		try {

			Printer.println(getIDLine("i", sourceID, comment));
			if (var != null) {
				if (var instanceof Collection) {
					printList((Collection) var);
				} else {
					Printer.println((new StringBuilder("        ")).append(var).toString());
				}

			} else {
				Printer.println("         null");
			}
			Printer.println();
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null localized message is replaced by an empty string before building an ERROR status with
	 * code 0.
	 */
	public static void traceException(Throwable e, String pluginId) {
		String errorMessage = e.getLocalizedMessage();
		if (errorMessage == null) {
			errorMessage = "";
		}
		traceException(new Status(IStatus.ERROR, pluginId, 0, errorMessage, e));

	}

	/**
	 * A null errorMsg falls back to the throwable's own localized message.
	 */
	public static void traceException(Throwable e, String pluginId, String errorMsg) {
		if (errorMsg == null) {
			traceException(e, pluginId);
		} else {
			traceException(new Status(IStatus.ERROR, pluginId, 0, errorMsg, e));
		}

	}

	/**
	 * Printer output uses the " t " marker with an empty source tag, puts the exception's string
	 * form in the header suffix, then prints its stack trace.
	 */
	public static void traceException(IStatus status) {

		if (trace) {
			traceToLogFacility.logErrorMessage(status);

		}

		if (exception) {
			Throwable e = status.getException();

			Printer.println(getIDLine(" t ", "", e.toString()));
			e.printStackTrace();
			Printer.println();

		}

	}


	/**
	 * Same forward-then-print pattern as the init methods, gated by the resolution flag.
	 */
	public static void resolutionInfo(String comment) {
		if (trace) {
			traceToLogFacility.logInfoMessage(comment);
		}
		if (resolution) {
			info(TRACE_RESOLUTION, comment);

		}

	}

	public static void resolutionInfo(String comment, Object var) {
		if (trace) {
			traceToLogFacility.logInfoMessage(comment, var);
		}
		if (resolution) {
			info(TRACE_RESOLUTION, comment, var);
		}

	}

	public static void resolutionEntry(Object[] inputObj, Object[] inputValues, String additionalInputString) {
		if (trace) {
			traceToLogFacility.TrcEntry(inputObj, inputValues);
		}

		if (resolution) {
			entry(TRACE_RESOLUTION, inputObj, inputValues, additionalInputString);
		}

	}

	public static void resolutionExit(Object retVal) {
		if (trace) {
			traceToLogFacility.TrcExit(retVal);
		}
		if (resolution) {
			exit(TRACE_RESOLUTION, retVal);

		}
	}

	public static void resolutionExit() {
		if (trace) {
			traceToLogFacility.TrcExit();
		}
		if (resolution) {
			exit(TRACE_RESOLUTION);

		}
	}

	public static void resolutionExit(boolean retVal) {
		if (trace) {
			traceToLogFacility.TrcExit(String.valueOf(retVal));
		}
		if (resolution) {
			exit(TRACE_RESOLUTION, retVal);
		}
	}

	/**
	 * Prints each element on its own deeper-indented line, showing a Resource by its URI; an empty
	 * collection prints a "!list is empty!" marker instead. A blank line always follows.
	 */
	private static void printList(Collection l) {
		if (!l.isEmpty()) {
			Iterator it = l.iterator();
			Object tmp;
			while (it.hasNext()) {
				tmp = it.next();
				// add trace for resources
				if (tmp instanceof IFile) {
					Printer.println((new StringBuilder("                ")).append(
							((IFile) tmp).getLocation().toString()).toString());
				}
				if (tmp instanceof Resource) {
					Printer.println((new StringBuilder("                ")).append(
							((Resource) tmp).getURI()).toString());
				} else {
					Printer.println((new StringBuilder("                ")).append(tmp).toString());
				}
			}
		} else {
			Printer.println("                !list is empty!");
		}
		Printer.println();
	}

	/**
	 * Only the facility has files to close; Printer output is left untouched.
	 */
	public static void closeLogFiles() {
		if (trace) {
			traceToLogFacility.closeLogFiles();
		}
	}

	/**
	 * Same pattern again, gated by archiveProcessing and tagged AP.
	 */
	public static void archiveProcessingEntry(Object[] inputObj, Object[] inputValues, String additionalInputString) {
		if (trace) {
			traceToLogFacility.TrcEntry(inputObj, inputValues);
		}

		if (archiveProcessing) {
			entry(TRACE_ARCHIVE_PROCESSING, inputObj, inputValues, additionalInputString);
		}

	}

	public static void archiveProcessingExit() {
		if (trace) {
			traceToLogFacility.TrcExit();
		}
		if (archiveProcessing) {
			exit(TRACE_ARCHIVE_PROCESSING);

		}
	}

	public static void archiveProcessingExit(boolean retVal) {
		if (trace) {
			traceToLogFacility.TrcExit(String.valueOf(retVal));
		}
		if (archiveProcessing) {
			exit(TRACE_ARCHIVE_PROCESSING, retVal);
		}
	}

	public static void archiveProcessingExit(Object retVal) {
		if (trace) {
			traceToLogFacility.TrcExit(retVal);
		}
		if (archiveProcessing) {
			exit(TRACE_ARCHIVE_PROCESSING, retVal);
		}
	}
	
	public static void archiveProcessingInfo(String comment) {
		if (trace) {
			traceToLogFacility.logInfoMessage(comment);
		}
		if (archiveProcessing) {
			info(TRACE_ARCHIVE_PROCESSING, comment);

		}

	}
	public static void archiveProcessingInfo(String comment, Object var) {
		if (trace) {
			traceToLogFacility.logInfoMessage(comment, var);
		}
		if (archiveProcessing) {
			info(TRACE_ARCHIVE_PROCESSING, comment, var);

		}

	}


}
