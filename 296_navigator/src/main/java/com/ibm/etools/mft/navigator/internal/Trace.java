package com.ibm.etools.mft.navigator.internal;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

/**
 * A logging class that provides tracing facilities specific to the
 * Broker Navigator plug-in. Exposes message handling methods that write to
 * an internal logger in the <code>UtilityPlugin</code> object. Subplugins
 * may access <code>AbstractMessageLogger</code> in a standard fashion, without
 * regard for the underlying level internal represental.
 */

public class Trace {
    
    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The base Broker Navigator plug-in.
     */
    private static NavigatorPlugin plugin = NavigatorPlugin.getInstance();
	
	/**
	 * Private null constructor.
	 */
	private Trace() {
	}

	/**
	 * Returns the AbstractMessageLogger for the UtilityPlugin
	 * facility.
	 * 
	 * @return the logger object
	 */
	protected static AbstractMessageLogger getLogger() {
		// Fetched on every write rather than held, so entries go to whatever logger UtilityPlugin
		// has at the time.
		return UtilityPlugin.getInstance().getMsgLogger();
	}
	
	/* --------------------- <Log level definitions> ------------------------- */
	/**
	 * Highest log level. Treat all events of this sort as if they were problems.
	 */
	public static int NONE = 8;

	/**
	 * Non-debugging messages that represent system configuration information.
	 */
	public static int CONFIG = 4;
	
	/**
	 * Non-debugging messages that represent actions that are logically
	 * important and should typically be returned to the user.
	 */
	public static int INFO = 5;
	
	/**
	 * Non-debugging messages that represent actions that hinder continuation,
	 * and that the user might fix with corrective action. 
	 */
	public static int WARNING = 6;
	
	/**
	 * Debugging messages that represent actions that have failed in a way
	 * that the system cannot recover from.
	 */
	public static int SEVERE = 7;
	
	/**
	 * Low priority debugging messages that represent significant runtime 
	 * processing, largely conveying the flow of control.
	 */
	public static int FINE = 3;
	
	/**
	 * Lowest-level debugging messages--tracing small units of execution.
	 */
	public static int FINER = 2;
	
	/**
	 * Lowest level debugging messages--entering and existing methods, etc.
	 */
	public static int FINEST = 1;
	
	/* --------------------- </Log level definitions> ------------------------ */

	
	/**
	 * Write a message to the UtilityPlugin log using the given level.
	 * 
	 * @param severity the severity of the message
	 * @param message the message to write to the log
	 */
	public static void trace(int severity, String message) {
		// Passes a null throwable, so only the section and message entries are written.
		trace(severity, message, null);
	}
	
	/**
	 * Method trace.
	 * @param severity
	 * @param message
	 * @param th
	 */
	public static void trace(int severity, String message, Throwable th) {
		// Every call through the shorter overloads is filed under the fixed section
		// com.ibm.etools.mft.navigator.
		trace("com.ibm.etools.mft.navigator", severity, message, th);
	}	
	
	

	/**
	 * Convenience method that writes a message and an exception to the internal
	 * log using the <code>FINER</code> level.
	 * 
	 * @param message the message to write
	 * @param e the throwable representing the message
	 */
	public static void trace(String message, Throwable e) {
		// FINER is 2 on a scale from FINEST 1 up to NONE 8. CONFIG 4 sits between FINE 3 and INFO
		// 5.
		Trace.trace(Trace.FINER, message, e);
	}
	
	/**
	 * Write a message to the internal logger.
	 * 
	 * @param section the section where the reporting message was generated
	 * @param severity the severity of the message (used to filter the log)
	 * @param message the message
	 * @param th the <code>Throwable</code> representing the message
	 */
	public static void trace(String section, int severity, String message, Throwable th) {
		// A null section or message drops the whole call, throwable included, so no entry is
		// written without its header.
		if (section == null || message == null) {
		    return;
        }
		
		// Log section header.
		getLogger().write(severity, section); 
		// Log message.
		getLogger().write(severity, message);
		
		// Log throwable if it is not null.
		if (th != null) {
		    // A call writes up to three separate entries, all at one severity: section, message,
		    // then throwable.
		    getLogger().write(severity, th);
        }
	}
}
