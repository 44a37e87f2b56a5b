/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.subsystems.files.core;

/** Texts of the file subsystems' messages. */
public class SystemFileResources
{
    public static String FILEMSG_FILE_NOTFOUND = "File {0} was not found"; //-NLS-1$
    public static String MSG_FILE_CANNOT_BE_SAVED = "Resource {0} on {1} cannot be saved"; //-NLS-1$
    public static String MSG_FILE_CANNOT_BE_SAVED_DETAILS = "The remote file has changed since it was last downloaded; it is not saved over the newer copy."; //-NLS-1$
}
