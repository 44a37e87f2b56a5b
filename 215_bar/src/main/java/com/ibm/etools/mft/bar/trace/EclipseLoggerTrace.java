/*
 * Turns trace calls into text and writes those at or above a severity threshold to the plug-in log
 * as Eclipse Status objects. Each public method builds a message, usually "ShortClassName: message
 * { a, b }", and passes it with a java.util.logging Level to a private log method. That method
 * checks isLoggingLevel, maps the level to a status severity in getStatus, and logs the result.
 * The threshold is getLoggingLevel, which returns WARNING. So entry, exit and info messages
 * (FINEST and INFO) are filtered out, while warning, error, fatal and FFDC messages reach the log.
 */
package com.ibm.etools.mft.bar.trace;

import com.ibm.etools.mft.bar.BARPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The trace class, writing trace messages to the Eclipse plug-in log.
 */
public class EclipseLoggerTrace implements ITrace {
	public static Level _LOGGING_LEVEL_ = Level.FINEST;

	/**
	 * Preference key; setDefaultLoggingLevel stores WARNING's integer value (900) as its default.
	 */
	public static final String _LOGGING_LEVEL_PREFERENCE = "_LOGGING_LEVEL"; //$NON-NLS-1$
	public static final Level OFF = Level.OFF;
	public static final Level SEVERE = Level.SEVERE;
	public static final Level WARNING = Level.WARNING;
	public static final Level INFO = Level.INFO;
	public static final Level FINE = Level.FINE;
	public static final Level FINER = Level.FINER;
	public static final Level FINEST = Level.FINEST;

	public static void setDefaultLoggingLevel(IPreferenceStore store) {
		store.setDefault(_LOGGING_LEVEL_PREFERENCE, WARNING.intValue());
	}

	/**
	 * Fixed threshold read by isLoggingLevel; neither the preference store nor _LOGGING_LEVEL_ is
	 * consulted here.
	 */
	public static Level getLoggingLevel() {
		return WARNING;
	}

	/**
	 * Compares Level integer values: against WARNING (900), SEVERE (1000) and WARNING pass, while
	 * INFO (800) and FINEST (300) return false.
	 */
	public static boolean isLoggingLevel(Level level) {
		int currentLevel = getLoggingLevel().intValue();
		if (level.intValue() >= currentLevel) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Builds a new list on each call, ordered from least to most severe; OFF is not included.
	 */
	public static List getLoggingLevels() {
		List result = new ArrayList();
		result.add(FINEST);
		result.add(FINER);
		result.add(FINE);
		result.add(INFO);
		result.add(WARNING);
		result.add(SEVERE);
		return result;
	}

	public void entry(Class className, String methodName) {
		entry(className, methodName, null);
	}

	/**
	 * Both log overloads drop the message before building a status when the level is below the
	 * threshold, so filtered calls cost only the caller's string building.
	 */
	private static void log(Level level, String msg) {
		if (isLoggingLevel(level)) {
			IStatus status = getStatus(level, msg);
			BARPlugin.getInstance().getLog().log(status);
		}
	}

	private static void log(Level level, String msg, Throwable e) {
		if (isLoggingLevel(level)) {
			IStatus status = getStatus(level, msg, e);
			BARPlugin.getInstance().getLog().log(status);
		}
	}

	/**
	 * WARNING maps to IStatus.WARNING and SEVERE to IStatus.ERROR; any other level, such as INFO,
	 * becomes IStatus.OK.
	 */
	private static int getStatusSeverity(Level level) {
		if (WARNING.equals(level)) {
			return IStatus.WARNING;
		}
		else if (SEVERE.equals(level)) {
			return IStatus.ERROR;
		}
		else {
			return IStatus.OK;
		}

	}

	/**
	 * Uses a fixed plug-in id and code 0; the throwable may be null, as the two-argument overload
	 * passes.
	 */
	private static IStatus getStatus(Level level, String message, Throwable exe) {
        int istatusSeverity = getStatusSeverity(level);
		return new Status(istatusSeverity, "com.ibm.etools.sfm.mft.bar", 0, message, exe); //$NON-NLS-1$
	}
    
    private static IStatus getStatus(Level level, String message) {
        return getStatus(level, message, null);
    }


	/**
	 * Produces, for example, "Foo:load(), entry(a, b)" at FINEST; a null or empty array gives
	 * "entry()".
	 */
	public void entry(Class className, String methodName, Object[] objects) {
		StringBuffer sb = new StringBuffer();
		sb.append(getClassNameFromObject(className));
		sb.append(":"); //$NON-NLS-1$
		sb.append(methodName+"()");//$NON-NLS-1$
		sb.append(", entry("); //$NON-NLS-1$
		if (!isObjectArrayNull(objects)) {
			appendObjects(sb, objects);
		}
		sb.append(")");//$NON-NLS-1$

		log(Level.FINEST, sb.toString());

	}

	/**
	 * Treats an empty array like null, so callers print no arguments in either case.
	 */
	private boolean isObjectArrayNull(Object[] objects) {
		if (objects == null || objects.length == 0) {
			return true;
		}
		else {
			return false;
		}
	}

	public void exit(Class className, String methodName) {
		exit(className, methodName, null);
	}

	public void fatal(String message) {
		StringBuffer sb = new StringBuffer();
		sb.append(message);
		log(Level.SEVERE, sb.toString());
	}

	/**
	 * Appends obj through its toString, as in "Foo:load(), exit(result)"; a null obj leaves the
	 * parentheses empty.
	 */
	public void exit(Class className, String methodName, Object obj) {
		StringBuffer sb = new StringBuffer();
		sb.append(getClassNameFromObject(className));
		sb.append(":");//$NON-NLS-1$
		sb.append(methodName+"()");//$NON-NLS-1$
		sb.append(", exit("); //$NON-NLS-1$
		if (obj != null) {
			sb.append(obj);
		}
		sb.append(")");//$NON-NLS-1$
		log(Level.FINEST, sb.toString());
	}

	public void info(Class className, String message) {
		log(Level.INFO, getClassNameFromObject(className) + ": " + message);//$NON-NLS-1$
	}

	/**
	 * The info, warning, error and fatal overloads that take objects share this format and differ
	 * only in level; error and fatal both log at SEVERE.
	 */
	public void info(Class className, String message, Object[] objects) {
		StringBuffer sb = new StringBuffer();
		sb.append(getClassNameFromObject(className));
		sb.append(": ");//$NON-NLS-1$
		sb.append(message);
		sb.append(" { ");//$NON-NLS-1$
		if (!isObjectArrayNull(objects)) {
			appendObjects(sb, objects);
		}
		sb.append(" }");//$NON-NLS-1$
		log(Level.INFO, sb.toString());
	}

	public void warning(Class className, String message) {
		log(Level.WARNING, getClassNameFromObject(className) + ": " + message);//$NON-NLS-1$
	}

	public void warning(String message) {
		StringBuffer sb = new StringBuffer();
		sb.append(message);
		log(Level.WARNING, sb.toString());
	}

	public void warning(Class className, String message, Object[] objects) {
		StringBuffer sb = new StringBuffer();
		sb.append(getClassNameFromObject(className));
		sb.append(": ");//$NON-NLS-1$
		sb.append(message);
		sb.append(" { ");//$NON-NLS-1$
		if (!isObjectArrayNull(objects)) {
			appendObjects(sb, objects);
		}
		sb.append(" }");//$NON-NLS-1$
		log(Level.WARNING, sb.toString());
	}

	public void error(Class className, String message) {
		log(Level.SEVERE, getClassNameFromObject(className) + ": " + message);//$NON-NLS-1$
	}

	public void error(String message) {
		log(Level.SEVERE, message);
	}

	public void error(Class className, String message, Object[] objects) {
		StringBuffer sb = new StringBuffer();
		sb.append(getClassNameFromObject(className));
		sb.append(": ");//$NON-NLS-1$
		sb.append(message);
		sb.append(" { ");//$NON-NLS-1$
		if (!isObjectArrayNull(objects)) {
			appendObjects(sb, objects);
		}
		sb.append(" }");//$NON-NLS-1$
		log(Level.SEVERE, sb.toString());
	}

	public void fatal(Class className, String message) {
		log(Level.SEVERE, getClassNameFromObject(className) + ": " + message);//$NON-NLS-1$
	}

	public void fatal(Class className, String message, Object[] objects) {
		StringBuffer sb = new StringBuffer();
		sb.append(getClassNameFromObject(className));
		sb.append(": ");//$NON-NLS-1$
		sb.append(message);
		sb.append(" { ");//$NON-NLS-1$
		if (!isObjectArrayNull(objects)) {
			appendObjects(sb, objects);
		}
		sb.append(" }");//$NON-NLS-1$
		log(Level.SEVERE, sb.toString());
	}

	/**
	 * Delegates with the short class name; the throwable's toString goes into the text, and the
	 * throwable itself is attached to the status.
	 */
	public void FFDC(Class className, String message, Throwable e)
	{
		FFDC(getClassNameFromObject(className), message, e);
	}

	public void FFDC(String className, String message, Throwable e) {
		StringBuffer sb = new StringBuffer();
		sb.append(className);
		sb.append(": FFDC - ");//$NON-NLS-1$
		sb.append(message + " - ");//$NON-NLS-1$
		if (e != null) {
			sb.append(e);
		}
		sb.append(" at line ");//$NON-NLS-1$
		log(Level.SEVERE, sb.toString(), e);
	}

	public void FFDC(Class className, Throwable e) {
		FFDC(getClassNameFromObject(className), e);
	}

	/**
	 * Puts ", " between elements but not after the last; null elements print as "null", so {x,
	 * null} gives "x, null".
	 */
	private void appendObjects(StringBuffer sb, Object[] objects) {
		if (isObjectArrayNull(objects)) {
			return;
		}
		for (int i = 0; i < objects.length; i++) {
			if (objects[i] != null) {
				sb.append(objects[i].toString());
			}
			else {
				sb.append("null");//$NON-NLS-1$
			}
			if (i != objects.length - 1) {
				sb.append(", ");//$NON-NLS-1$
			}
		}
	}
    
	public void FFDC(String className, Throwable e) {
		StringBuffer sb = new StringBuffer();
		sb.append(className);
		sb.append(": FFDC - ");//$NON-NLS-1$
		if (e != null) {
			sb.append(e);
		}
		sb.append(" at line ");//$NON-NLS-1$
		log(Level.SEVERE, sb.toString(),e);
	}

	public void info(String message) {
		StringBuffer sb = new StringBuffer();
		sb.append(message);
		log(Level.INFO, sb.toString());
	}

	/**
	 * Accepts a Class or any object and keeps the text after the last dot: com.a.Foo gives Foo. A
	 * name with no dot is kept whole, since lastIndexOf returns -1 and the substring starts at 0;
	 * null gives the empty string.
	 */
	private static String getClassNameFromObject(Object obj) {
		if (obj != null) {
			String strClassName = null;
			if (obj instanceof Class) {
				strClassName = ((Class) obj).getName();
			}
			else {
				strClassName = obj.getClass().getName();
			}
			int intPeriodIndex = strClassName.lastIndexOf('.') + 1;
			return strClassName.substring(intPeriodIndex);
		}
		else {
			return "";//$NON-NLS-1$
		}
	}

}
