/*
 * Adapts a logging Logger to the application's ILogger interface by forwarding each call unchanged
 * to the wrapped instance, so code that knows only ILogger writes to that logger.
 */
package com.ibm.etools.systems.application;

import com.ibm.etools.systems.application.util.ILogger;
import com.ibm.etools.systems.logging.Logger;

public class SystemLoggerAdapter implements ILogger {
    public static final String copyright = "(c) Copyright Sample Vendor 2006.";

    /**
     * Set only by the constructor; a null argument makes every log method throw
     * NullPointerException.
     */
    private Logger logger = null;

    public SystemLoggerAdapter(Logger l) {
        super();
        logger = l;
    }

    // ILogger interface
    /**
     * @see com.ibm.etools.systems.application.util.ILogger#logError(String)
     * @param message
     */
    public void logError(String message) {
        // Passes null as the throwable, so the error is logged with no cause attached.
        logger.logError(message, null);
    }

    /**
     * @see com.ibm.etools.systems.application.util.ILogger#logError(String, Throwable)
     * @param message
     * @param throwable
     */
    public void logError(String message, Throwable throwable) {
        logger.logError(message, throwable);
    }

    /**
     * @see com.ibm.etools.systems.application.util.ILogger#logInfo(String)
     * @param message
     */
    public void logInfo(String message) {
        logger.logInfo(message);
    }

    /**
     * @see com.ibm.etools.systems.application.util.ILogger#logWarning(String)
     * @param message
     */
    public void logWarning(String message) {
        logger.logWarning(message);
    }

}
