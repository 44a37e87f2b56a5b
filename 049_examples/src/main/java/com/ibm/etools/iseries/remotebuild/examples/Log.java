package com.ibm.etools.iseries.remotebuild.examples;

import com.ibm.etools.iseries.perspective.ISeriesPerspectivePlugin;
import com.ibm.etools.systems.logging.Logger;

/**
 * Internal log tool.
 */
public class Log 
{
    /** Copyright */
    public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Debug logging hook; messages are currently discarded.
     */
    public static void log(String className, String message)
    {
        Logger log = ISeriesPerspectivePlugin.out;
    }

    /**
     * Logs an internal error to the log stream.
     */
    public static void logInternalError(Throwable e, String message) 
    {
        Logger log = ISeriesPerspectivePlugin.out;
        // The message gets an "Internal Error -- " prefix, and the throwable is passed along with
        // it.
        log.logError("Internal Error -- " + message, e); //$NON-NLS-1$
    }
}
