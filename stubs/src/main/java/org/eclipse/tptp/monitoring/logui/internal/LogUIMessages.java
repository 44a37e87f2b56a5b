/*
 * Stand-in for Eclipse TPTP's log import user interface (org.eclipse.tptp.monitoring.logui), which no
 * registry serves: the Import Log wizard, its page and the log file elements and parsers it imports
 * with. Only the members the project calls are present.
 */
package org.eclipse.tptp.monitoring.logui.internal;

/** The texts of the log import user interface. */
public class LogUIMessages
{
    /** The title of the destination tab (project and monitor the log is imported into). */
    public static String _24 = "Destination"; //$NON-NLS-1$
}
