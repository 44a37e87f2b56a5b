/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.messages;

/** Texts of RSE's common messages. */
public class CommonMessages
{
    public static String MSG_CONNECT_CANCELLED = "Connect to {0} was cancelled"; //-NLS-1$
    public static String MSG_CONNECT_FAILED = "Connect to {0} failed"; //-NLS-1$
    public static String MSG_OPERATION_FINISHED = "Operation finished"; //-NLS-1$
    public static String MSG_OPERATION_RUNNING = "Operation running"; //-NLS-1$
    public static String MSG_OPERATION_CANCELLED = "Operation cancelled"; //-NLS-1$
    public static String MSG_ERROR_UNEXPECTED = "An unexpected error occurred"; //-NLS-1$
}
