/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.services.dstore;

/** Texts of the DStore services. */
public class ServiceResources
{
    public static String DStore_Service_Percent_Complete_Message = "{0} KB of {1} KB complete ({2,number,percent})"; //-NLS-1$
    public static String FILEMSG_COPY_FILE_FAILED = "Copy of {0} failed"; //-NLS-1$
}
