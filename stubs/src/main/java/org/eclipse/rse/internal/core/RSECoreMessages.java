/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.core;

/** RSE core's texts (English). */
public class RSECoreMessages
{
    public static String RESID_PROPERTYSET_REMOTE_SERVER_LAUNCHER = "Remote Server Launcher"; //$NON-NLS-1$
    public static String RESID_CONNECTION_PORT_LABEL = "Port"; //$NON-NLS-1$
    public static String RESID_PROP_SERVERLAUNCHER_PATH = "Path"; //$NON-NLS-1$
    public static String RESID_PROP_SERVERLAUNCHER_INVOCATION = "Invocation"; //$NON-NLS-1$
    public static String RESID_SUBSYSTEM_AUTODETECT_LABEL = "Auto-detect SSL"; //$NON-NLS-1$
}
