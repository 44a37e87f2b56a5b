/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.logging;

import org.eclipse.core.runtime.Plugin;

/** Makes the logger of a plug-in. */
public class LoggerFactory
{
    public static Logger getLogger(Plugin plugin)
    {
        return new Logger(plugin);
    }

    /** Releases the plug-in's logger (nothing is held here). */
    public static void freeLogger(Plugin plugin)
    {
    }
}
