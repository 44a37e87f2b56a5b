/*
 * Static logging helper that keeps a plugin id and defines the message-type codes callers pass in.
 * Each write overload takes a caller object, a method name and a message: a string, a Throwable or
 * an IStatus. Each returns at once when the message is null.
 */
package com.ibm.etools.webservice.was.v51.creation.ejb.ui.plugin;

import org.eclipse.core.runtime.IStatus;

public class Log {
    private static String pluginId_;

    public static final String LINE_SEPARATOR = System.getProperty("line.separator"); //$NON-NLS-1$

    /**
     * These values match the Eclipse IStatus severities OK, INFO, WARNING and ERROR.
     */
    public static final int OK = 0;
    public static final int INFO = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 4;

    /**
     * Prevent instantiation of this class.
     */
    private Log() {
        super();
    }

    /**
     * Called from the plugin constructor with the plugin id and its message logger.
     */
    static void init(String pluginId, com.ibm.etools.logging.util.MsgLogger msgLogger) {
        // Only the id is kept; the msgLogger argument is not stored.
        pluginId_ = pluginId;
    }

    public static void write(Object obj, String method, int messageType, String msg) {
        if (msg == null)
            return;
    }

    public static void write(Object obj, String method, int messageType, Throwable msg) {
        if (msg == null)
            return;
    }

    public static void write(Object obj, String method, IStatus msg) {
        if (msg == null)
            return;
        msg.getSeverity();
        msg.getMessage();
        msg.getException();
    }
}
