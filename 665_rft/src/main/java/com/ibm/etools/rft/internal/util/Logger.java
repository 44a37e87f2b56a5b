package com.ibm.etools.rft.internal.util;

import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;

import java.util.Date;

import org.eclipse.core.runtime.Platform;

/**
 * 
 * <p> This is used for internal use only. </p>
 * 
 *         <p> Prints information onto the console </p>
 */
public class Logger
{

	/**
	 * Platform-dependent line end, appended by println(int, String).
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator"); // $NON-NLS-1$

	private static final String DEBUG_OPTION_PREFIX = "com.ibm.etools.rft/debug/"; // $NON-NLS-1$

	public static final int ERROR = 0;

	public static final int WARNING = 1;

	public static final int INFO = 2;

	private static boolean isLog = true;

	private static transient Integer debugLevel = null;

	/**
	 * Check if DEBUG mode.
	 * 
	 * Returns <code>true</code> if the debug option is set to true and it is
	 * possible to log messages.
	 * 
	 * @return <code>true</code> if DEBUG mode, <code>false</code> otherwise.
	 */
	protected static boolean isDebugging()
	{
		return RemoteFileTransferPlugin.getInstance().isDebugging();
	}

	/**
	 * Check if the message is allowed to be shown.
	 * 
	 * @return <code>true</code> if allowed, <code>false</code> otherwise.
	 */
	protected static boolean isShowDebug(int severity)
	{
		// Nothing shows unless the plugin itself is in debug mode, whatever the level options say.
		if (!isDebugging()) { return false; }
		// The level is read from the debug options only on the first call and then cached, so
		// later option changes have no effect.
		if (debugLevel == null)
		{
			if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "info"))) // $NON-NLS-1$ // $NON-NLS-2$
			{
				// Options are checked in this order, so when several are set the most verbose one
				// wins: info over warning over error.
				debugLevel = new Integer(INFO);
			}
			else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "warning"))) // $NON-NLS-1$ // $NON-NLS-2$
			{
				debugLevel = new Integer(WARNING);
			}
			else if ("true".equals(Platform.getDebugOption(DEBUG_OPTION_PREFIX + "error"))) // $NON-NLS-1$ // $NON-NLS-2$
			{
				debugLevel = new Integer(ERROR);
			}
			else
			{
				// With no level option set to "true", the level is WARNING, so errors and warnings
				// show but info does not.
				debugLevel = new Integer(WARNING);
			}
		}
		// A lower severity number means more severe. A message shows when the cached level is at
		// least its severity. For example, level WARNING (1) shows ERROR (0) and WARNING (1) but
		// hides INFO (2).
		if (debugLevel.intValue() >= severity) { return true; }
		return false;
	}

	public static boolean isLog()
	{
		return isLog;
	}

	public static void log(int severity, String msg)
	{
		println(severity, msg);
	}

	public static void log(int severity, String msg, Throwable t)
	{
		// The casts make the call pick the Class overload. A bare null would be ambiguous between
		// the Class and Object overloads.
		println(severity, (Class) null, (String) null, msg, t);
	}

	/**
	 * Prints the string to the console.
	 * 
	 * @param s
	 *            String to be printed.
	 */
	public static void print(int severity, String s)
	{
		if (!isShowDebug(severity)) { return; }

		// The output is "severity date text", with no line end added here. println supplies the
		// line end.
		String printStr = new StringBuffer().append(severity).append(" ").append(new Date()).append(" ").append(s).toString(); //$NON-NLS-1$ //$NON-NLS-2$ 
		System.out.print(printStr);
	}

	/**
	 * Print line when given class instance and message string
	 * 
	 * @param c
	 *            - class instance
	 * @param s
	 *            - message
	 */
	public static void println(int severity, Class c, String s)
	{
		if (c != null)
		{
			// The prefix and the message are printed by two separate calls, so each gets its own
			// severity and date header on the same line.
			print(severity, c.getName() + ": "); //$NON-NLS-1$
		}
		println(severity, s);
	}

	/**
	 * Print line when given class instance, method name and message string
	 * 
	 * @param curClass
	 *            - current class instance.
	 * @param methodName
	 *            - name of method to be printed.
	 * @param msgStr
	 *            - message string.
	 */
	public static void println(int severity, Class curClass, String methodName, String msgStr)
	{
		StringBuffer printStrBuf = new StringBuffer();
		if (curClass != null)
		{
			printStrBuf.append(curClass.getName());
		}
		if (methodName != null)
		{
			// The method part is added even when the class is null, giving ".name: " with a
			// leading dot.
			printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (msgStr != null)
		{
			printStrBuf.append(msgStr);
		}
		println(severity, printStrBuf.toString());
	}

	/**
	 * Print line when given class instance, method name, message string and exception/throwable instance
	 * 
	 * @param curClass
	 *            - current class instance.
	 * @param methodName
	 *            - name of method to be printed.
	 * @param msgStr
	 *            - message string.
	 * @param t
	 *            - throwable instance.
	 */
	public static void println(int severity, Class curClass, String methodName, String msgStr, Throwable t)
	{
		// Checked up front so that a filtered message also skips the throwable output. The nested
		// println checks the level again.
		if (!isShowDebug(severity)) { return; }
		StringBuffer printStrBuf = new StringBuffer();
		if (curClass != null)
		{
			printStrBuf.append(curClass.getName());
		}
		if (methodName != null)
		{
			printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (msgStr != null)
		{
			printStrBuf.append(msgStr);
		}
		println(severity, printStrBuf.toString());
		if (t != null)
		{
			// This goes to standard output without a line end. The stack trace that follows goes
			// to standard error.
			System.out.print(severity + " " + t); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	/**
	 * Print line when given object and message string
	 * 
	 * @param o
	 *            - object whose class name is printed
	 * @param s
	 *            - message
	 */
	public static void println(int severity, Object o, String s)
	{
		if (o != null)
		{
			// Uses the runtime class of the object, so a subclass instance prints the subclass
			// name.
			print(severity, o.getClass().getName() + ": "); //$NON-NLS-1$
		}
		println(severity, s);
	}

	/**
	 * Print line when given object, method name and message string
	 * 
	 * @param obj
	 *            - current object.
	 * @param methodName
	 *            - name of method to be printed.
	 * @param msgStr
	 *            - message string.
	 */
	public static void println(int severity, Object obj, String methodName, String msgStr)
	{
		StringBuffer printStrBuf = new StringBuffer();
		if (obj != null)
		{
			// The runtime class name is used, not the declaring class.
			printStrBuf.append(obj.getClass().getName());
		}
		if (methodName != null)
		{
			printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (msgStr != null)
		{
			printStrBuf.append(msgStr);
		}
		println(severity, printStrBuf.toString());
	}

	/**
	 * Print line when given object, method name, message string and exception/throwable instance
	 * 
	 * @param obj
	 *            - current object.
	 * @param methodName
	 *            - name of method to be printed.
	 * @param msgStr
	 *            - message string.
	 * @param t
	 *            - throwable instance.
	 */
	public static void println(int severity, Object obj, String methodName, String msgStr, Throwable t)
	{
		if (!isShowDebug(severity)) { return; }
		StringBuffer printStrBuf = new StringBuffer();
		if (obj != null)
		{
			printStrBuf.append(obj.getClass().getName());
		}
		if (methodName != null)
		{
			printStrBuf.append(".").append(methodName).append(": "); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (msgStr != null)
		{
			printStrBuf.append(msgStr);
		}
		println(severity, printStrBuf.toString());
		if (t != null)
		{
			System.out.print(severity + " " + t); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	/**
	 * Prints the string to the console with carriage return at end.
	 * 
	 * @param s
	 *            String to be printed.
	 */
	public static void println(int severity, String s)
	{
		print(severity, s + LINE_SEPARATOR);
	}
}
