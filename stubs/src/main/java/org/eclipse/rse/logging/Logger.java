/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.logging;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/** Writes a plug-in's errors, warnings and information to its platform log. */
public class Logger
{
    private final Plugin plugin;

    Logger(Plugin plugin)
    {
        this.plugin = plugin;
    }

    public void logError(String message, Throwable exception)
    {
        log(IStatus.ERROR, message, exception);
    }

    public void logWarning(String message)
    {
        log(IStatus.WARNING, message, null);
    }

    public void logInfo(String message)
    {
        log(IStatus.INFO, message, null);
    }

    /** Debug messages go to the log only when the platform runs in debug mode. */
    public void logDebugMessage(String className, String message)
    {
        if (org.eclipse.core.runtime.Platform.inDebugMode())
            log(IStatus.INFO, className + ": " + message, null); //$NON-NLS-1$
    }

    private void log(int severity, String message, Throwable exception)
    {
        ILog log = plugin.getLog();
        log.log(new Status(severity, plugin.getBundle().getSymbolicName(), message, exception));
    }

    /** Debug level of the logger (0 errors only … 2 information); kept, messages go to the log as above. */
    private int debugLevel;

    public void setDebugLevel(int level)
    {
        debugLevel = level;
    }
}
