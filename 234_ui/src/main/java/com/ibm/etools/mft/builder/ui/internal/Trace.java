/*
 * Forwards trace messages to URIPlugin.writeTrace, passing the java.util.logging level as its
 * integer value along with an optional Throwable. The overloads without a level use Level.FINEST,
 * and the pluginID overload appends the id in parentheses to the message.
 */
package com.ibm.etools.mft.builder.ui.internal;

import com.ibm.etools.mft.uri.URIPlugin;

import java.util.logging.Level;

/**
 * Contains static methods for performing tracing.
 *
 */
public class Trace {
	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
											+ "5724-E11, 5724-E26 " //$NON-NLS-1$
											+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
											+ "US Government Users Restricted Rights - Use,duplication " + //$NON-NLS-1$
												"or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
												"Contract with IBM Corp."; //$NON-NLS-1$


	private Trace() {
	}

    /**
     * Returns true unconditionally, so a guard on this check never skips a trace call.
     */
    public static boolean isTracing() {
        return true;
    }
    
	public static void trace(String message) {
		URIPlugin.writeTrace(Level.FINEST.intValue(), message, null);
	}

	public static void trace(String message, Throwable exception) {
		URIPlugin.writeTrace(Level.FINEST.intValue(), message, exception);
	}

	public static void trace(Level level, String message, Throwable exception) {
		URIPlugin.writeTrace(level.intValue(), message, exception);
	}

    public static void trace(String pluginID, Level level, String message, Throwable exception) {
		// For example, pluginID "p" with message "m" is written as "m (p)".
		URIPlugin.writeTrace(level.intValue(), message + " (" + pluginID + ")", exception);
	}
}
