package com.ibm.etools.project.interchange;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * The plugin class for the project interchange plugin.
 */
public class ProjectInterchangePlugin extends Plugin {

    /** The plugin id. */
    public static final String PLUGIN_ID = "com.ibm.etools.project.interchange"; //$NON-NLS-1$

    private static ProjectInterchangePlugin instance;

    public static String pluginId = "com.ibm.etools.project.interchange"; //$NON-NLS-1$

    /**
     * Creates a new instance and registers it as the single instance.
     */
    public ProjectInterchangePlugin() {
        super();
        // The single instance is recorded when the platform creates the plugin. Until then,
        // getInstance returns null.
        instance = this;
    }

    public void log(Throwable ex) {
        // Status.ERROR is used as both the severity and the code, and the message is empty, so the
        // exception alone describes the problem.
        getLog().log(new Status(Status.ERROR, PLUGIN_ID, Status.ERROR, "", ex)); //$NON-NLS-1$
    }

    /**
     * Returns the single instance of the plugin.
     * 
     * @return the plugin
     */
    public static ProjectInterchangePlugin getInstance() {
        return instance;
    }

    /**
     * Creates a status object for this plugin.
     * 
     * @param severity
     *            the severity of the status
     * @param message
     *            the status message
     * @param exception
     *            the exception, or <code>null</code> if none
     * @return the status
     */
    public static IStatus createStatus(int severity, String message, Throwable exception) {
        return new Status(severity, PLUGIN_ID, message, exception);
    }

    /**
     * Creates a status object for this plugin.
     * 
     * @param severity
     *            the severity of the status
     * @param message
     *            the status message
     * @return the status
     */
    public static IStatus createStatus(int severity, String message) {
        return createStatus(severity, message, null);
    }

    /**
     * Convenience method to log errors.
     * 
     * @param exception
     *            the error to log
     */
    public static void logError(Throwable exception) {
        // The log is found through the bundle lookup, so no plugin instance is needed. The message
        // comes from the exception and can be null.
        Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(createStatus(IStatus.ERROR, exception.getMessage(), exception));
    }

    /**
     * Convenience method to log core exceptions.
     * 
     * @param exception
     *            the exception to log
     */
    public static void logError(CoreException exception) {
        // The exception's own status is logged as it is, keeping its severity and plugin id.
        Platform.getLog(Platform.getBundle(PLUGIN_ID)).log(exception.getStatus());
    }
}
