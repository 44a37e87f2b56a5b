/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions.ui.uda;

/** Texts of the user action and named type panes. */
public class SystemUDAResources
{
    public static String RESID_UDT_IBM_VERBAGE = "This type is supplied and cannot be changed."; //$NON-NLS-1$
    public static String RESID_UDT_VENDOR_VERBAGE = "This type is supplied by {0} and cannot be changed."; //$NON-NLS-1$
}
