package com.ibm.etools.portal.server.tools.v8.internal.util;

import com.ibm.etools.portal.server.tools.v8.WpsToolsV8Plugin;

import java.util.Date;

import org.eclipse.core.runtime.Platform;

/**
 * Debug output for the plug-in, filtered by the debug level from the .options file.
 *
 */
public class Logger {
	
	private static final String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$
	private static final String DEBUG_OPTION_PREFIX = "com.ibm.etools.portal.server.tools.v8/debug/"; //$NON-NLS-1$
	
	/* 
	 * trace levels
	 */
	public static final int ERROR = 0;
	public static final int WARNING = 1;
	public static final int INFO = 2;
	public static final int DETAILS = 3;
	public static final int SSM = 4;
	/**
	 * This flag is returned by isLog and not changed by any code in this class.
	 */
	private static boolean isLog = true;

	/**
	 * This stays null until the first isShowDebug call while debugging is on.
	 */
	private static transient Integer debugLevel = null;
	/**
	 * If true, assume DEBUG true
	 */
	private static boolean isStandaloneTest = false;
	
	protected static boolean isDebugging(){
		// Without the plug-in instance, as outside a running platform, nothing prints unless
		// isStandaloneTest is set.
		if (isStandaloneTest || (WpsToolsV8Plugin.getInstance() != null && WpsToolsV8Plugin.getInstance().isDebugging())){
			return true;
		}
		return false;
	}
	
	public static boolean isShowDebug(int severity){
		if (!isDebugging()){
			return false;
		}
		// if debugLevel is not set, get it from the DEBUG option in .options file
		if (debugLevel == null){
			// The options are checked from most to least verbose and the first one set to true
			// wins. With both "details" and "error" on, the level is DETAILS.
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX+"details"))) { //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
				debugLevel = new Integer(DETAILS);
			} else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX+"info"))) { //$NON-NLS-1$//$NON-NLS-2$
				debugLevel = new Integer(INFO);
			} else if  ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX+"warning"))) { //$NON-NLS-1$ //$NON-NLS-2$
				debugLevel = new Integer(WARNING);
			} else if  ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX+"error"))) { //$NON-NLS-1$ //$NON-NLS-2$
				debugLevel = new Integer(ERROR);
			} else if  ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX+"ssm"))) { //$NON-NLS-1$ //$NON-NLS-2$
				debugLevel = new Integer(SSM);
			} else {
				debugLevel = new Integer(WARNING);
			}
		}
		// Lower numbers are more severe, so a message shows when its severity is at or below the
		// configured level. For example, level WARNING (1) shows ERROR (0) and WARNING (1) but
		// hides INFO (2).
		if (debugLevel.intValue() >= severity){
			return true;
		}
		return false;
	}
	
	public static boolean isLog(){ 
		return isLog;
	}

	public static void print(int severity, String s){
		if (!isShowDebug(severity)){
			return;
		}
		// No line separator is added here; the println variants append LINE_SEPARATOR.
		String printStr = severity+" "+new Date()+" "+s; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		System.out.print(printStr);
	}
	
	/**
	 * Print static String msgStr with new line at the end
	 * 
	 * @param c The class calling this method
	 * @param s message string to be printed out
	 */
	public static void println(int severity, Class c, String s){
		if (c != null){
			// The class-name prefix and the message are printed in two separate calls without a
			// line break, and each call adds its own severity and timestamp.
			print(severity, c.getName()+": ");	 //$NON-NLS-1$
		}
		println(severity, s);
	}
	
	/**
	 * Print static String msgStr with new line at the end
	 * 
	 * @param curClass The class calling this method
	 * @param methodName	the name of the method
	 * @param msgStr   message string to be printed out
	 */
	public static void println(int severity, Class curClass, String methodName, String msgStr){
		// Null parts are left out; with all three null an empty line is still printed.
		StringBuffer printStrBuf = new StringBuffer();
		if (curClass != null){
			printStrBuf.append(curClass.getName());
		}
		if (methodName != null){
			printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (msgStr != null){
			printStrBuf.append(msgStr);
		}
		println(severity, printStrBuf.toString());
	}
	

	/**
	 * Print static String msgStr with new line at the end
	 * 
	 * @param severity	The severity of the information for debug level selection
	 * @param curClass	The class calling this method
	 * @param methodName	the name of the method
	 * @param msgStr   	static message string to be printed out	
	 * @param t	The exception to be printed out
	 */
	public static void println(int severity, Class curClass, String methodName, String msgStr, Throwable t){
		// Returning early skips building the message and printing the stack trace.
		if (!isShowDebug(severity)){
			return;
		}
		StringBuffer printStrBuf = new StringBuffer();
		if (curClass != null){
			printStrBuf.append(curClass.getName());
		}
		if (methodName != null){
			printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$//$NON-NLS-2$
		}
		if (msgStr != null){
			printStrBuf.append(msgStr);
		}
		println(severity, printStrBuf.toString());
		if (t != null){
			// The severity and the throwable go to standard out with no line break, while
			// printStackTrace writes to standard error, so the two may interleave out of order.
			System.out.print(severity+" "+t); //$NON-NLS-1$
			t.printStackTrace();
		}
	} 
	
	/**
	 * Print static String msgStr with new line at the end
	 * 
	 * @param o The object calling this method
	 * @param s message string to be printed out
	 */
	public static void println(int severity, Object o, String s){
		if (o != null){
			print(severity, o.getClass().getName()+": ");	 //$NON-NLS-1$
		}
		println(severity, s);
	}
	
	/**
	 * Print static String msgStr with new line at the end
	 * 
	 * @param obj 	The object calling this method
	 * @param methodName	the name of the method
	 * @param msgStr   	message string to be printed out
	 */
	public static void println(int severity, Object obj, String methodName, String msgStr){
		StringBuffer printStrBuf = new StringBuffer();
		if (obj != null){
			printStrBuf.append(obj.getClass().getName());
		}
		if (methodName != null){
			printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (msgStr != null){
			printStrBuf.append(msgStr);
		}
		println(severity, printStrBuf.toString());
	}
	
	/**
	 * Print static String msgStr with new line at the end
	 * 
	 * @param severity	The severity of the information for debug level selection
	 * @param obj 	The object calling this method
	 * @param methodName	the name of the method
	 * @param msgStr   	static message string to be printed out	
	 * @param t	The exception to be printed out
	 */
	public static void println(int severity, Object obj, String methodName, String msgStr, Throwable t){
		if (!isShowDebug(severity)){
			return;
		}
		StringBuffer printStrBuf = new StringBuffer();
		if (obj != null){
			printStrBuf.append(obj.getClass().getName());
		}
		if (methodName != null){
			printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$//$NON-NLS-2$
		}
		if (msgStr != null){
			printStrBuf.append(msgStr);
		}
		println(severity, printStrBuf.toString());
		if (t != null){
			System.out.print(severity+" "+t); //$NON-NLS-1$
			t.printStackTrace();
		}
		
	}
	

	public static void println(int severity, String s){
		print(severity, s+LINE_SEPARATOR);
	}
}
