package com.ibm.etools.outputview;

import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The output view plug-in: keeps its one instance for static access and writes entries to the
 * plug-in's log.
 */
public class OutputViewPlugin extends AbstractUIPlugin {

    public static final String PLUGIN_ID = "com.ibm.etools.outputview"; //$NON-NLS-1$

    private static OutputViewPlugin plugin;

    public OutputViewPlugin() {
        plugin = this;
    }

    public static OutputViewPlugin getPlugin() {
        return plugin;
    }

    /**
     * Logs a status of the given severity (IStatus.ERROR, WARNING, INFO...) and plug-in specific
     * code; a null message is logged as "".
     */
    public void writeLog(int severity, int code, String message, Throwable exception) {
        if (message == null) {
            message = ""; //$NON-NLS-1$
        }
        getLog().log(new Status(severity, PLUGIN_ID, code, message, exception));
    }
}
