package com.ibm.etools.swagger.rest.api.ui;

import java.util.Date;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;

/**
 * Listens for debug option changes and mirrors them into the static level flags. Callers test a
 * flag before calling println, because print itself never checks any flag.
 */
public class SwaggerUILogger implements DebugOptionsListener {

	@Override
	public void optionsChanged(DebugOptions options) {
		// Each flag is read from the option key formed by the plugin id plus the level path, for
		// example "com.ibm.etools.restapi.documentation.swagger.ui/debug/error". A missing option
		// reads as false.
		ERROR = options.getBooleanOption("com.ibm.etools.restapi.documentation.swagger.ui" + ERROR_LEVEL, false);
		WARNING = options.getBooleanOption("com.ibm.etools.restapi.documentation.swagger.ui" + WARNING_LEVEL, false);
		INFO = options.getBooleanOption("com.ibm.etools.restapi.documentation.swagger.ui" + INFO_LEVEL, false);
		DETAILS = options.getBooleanOption("com.ibm.etools.restapi.documentation.swagger.ui" + DETAILS_LEVEL, false);
	}

	/**
	 * The methods of this class print the message to the standard output
	 * stream, prefixed with the date, the level, the class name and the method name.
	 * @param level The level string printed with the message
	 * @param curClass The class whose name is printed, may be null
	 * @param methodName The string of the method name
	 * @param msgStr The message string that will be printed into the standard output stream
	 * @param t If not null, the error string (including message & stack trace) will
	 * be printed into the standard output stream.
	 */
	public static final void println(String level, Class curClass, String methodName, String msgStr) {
		print(level, curClass, methodName, msgStr, null);
	}

	public static final void println(String level, Class curClass, String methodName, String msgStr, Throwable t) {
		print(level, curClass, methodName, msgStr, t);
	}

	/**
	 * The class printed is the runtime class of obj. A null obj prints no class name.
	 */
	public static final void println(String level, Object obj, String methodName, String msgStr) {
		Class objClass = obj != null ? obj.getClass() : null;
		print(level, objClass, methodName, msgStr, null);
	}

	public static final void println(String level, Object obj, String methodName, String msgStr, Throwable t) {
		Class objClass = obj != null ? obj.getClass() : null;
		print(level, objClass, methodName, msgStr, t);
	}

	/**
	 * Builds one line as "date level class.method: message". A null class is left out. A null
	 * method name drops the "." and ": " separators, so the message follows the class name
	 * directly.
	 */
	private static final void print(String level, Class<?> clazz, String methodName, String msgStr, Throwable t) {
		StringBuffer printStrBuf = new StringBuffer();
		printStrBuf.append(new Date());
		printStrBuf.append(" ");
		printStrBuf.append(level);
		printStrBuf.append(" ");
		if(clazz != null) {
			printStrBuf.append(clazz.getName());	
		}
		if(methodName != null) {
			printStrBuf.append(".");
			printStrBuf.append(methodName);
			printStrBuf.append(": ");	
		}
		if(msgStr != null) {
			printStrBuf.append(msgStr);	
		}
		
		System.out.println(printStrBuf.toString());
		// The throwable goes on a second line prefixed with the level, and its stack trace goes to
		// standard output rather than standard error.
		if(t != null) {
			System.out.print(level + " " + t);
			t.printStackTrace(System.out);
		}
	}
	
	public static boolean ERROR = false;
	public static boolean WARNING = false;
	public static boolean INFO = false;
	public static boolean DETAILS = false;
	public static final String ERROR_LEVEL = "/debug/error";
	public static final String WARNING_LEVEL = "/debug/warning";
	public static final String INFO_LEVEL = "/debug/info";
	public static final String DETAILS_LEVEL = "/debug/details";
}
