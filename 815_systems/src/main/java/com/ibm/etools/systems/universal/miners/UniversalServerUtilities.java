package com.ibm.etools.systems.universal.miners;

import java.io.File;

/** Helpers of the server miners: error log and the user's preferences directory. */
public class UniversalServerUtilities
{
    /** Logs a server error to standard error, with the exception's trace when there is one. */
    public static void logError(String context, String message, Throwable exception)
    {
        System.err.println("*** ERROR in " + context + ": " + message);
        if (exception != null)
            exception.printStackTrace();
    }

    /** The user's preferences directory of the server (~/.eclipse/RSE/), created if needed, ending in a separator. */
    public static String getUserPreferencesDirectory()
    {
        File dir = new File(System.getProperty("user.home"), ".eclipse" + File.separator + "RSE");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
