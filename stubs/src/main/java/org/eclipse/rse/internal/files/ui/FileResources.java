/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui;

/** Texts of the remote files UI. */
public class FileResources
{
    public static String ResourceNavigator_openWith = "Open Wit&h"; //$NON-NLS-1$
    public static String MESSAGE_GETTING_PERMISSIONS = "Getting permissions of {0}"; //$NON-NLS-1$
}
