/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.useractions;

import org.eclipse.osgi.util.NLS;

/** Texts of the user-action framework (validation messages of user-defined type names). */
public class UserActionsResources extends NLS
{
    public static String MSG_VALIDATE_UDTNAME_EMPTY = "Enter a type name"; //$NON-NLS-1$
    public static String MSG_VALIDATE_UDTNAME_EMPTY_DETAILS = "A type name is required."; //$NON-NLS-1$
    public static String MSG_VALIDATE_UDTNAME_NOTVALID = "Type name is not valid: {0}"; //$NON-NLS-1$
    public static String MSG_VALIDATE_UDTNAME_NOTVALID_DETAILS = "The name contains characters that are not allowed."; //$NON-NLS-1$
    public static String MSG_VALIDATE_UDTNAME_NOTUNIQUE = "Type name {0} already exists"; //$NON-NLS-1$
    public static String MSG_VALIDATE_UDTNAME_NOTUNIQUE_DETAILS = "Type names must be unique. Enter another name."; //$NON-NLS-1$
    public static String MSG_VALIDATE_UDTTYPES_EMPTY = "Enter at least one type"; //$NON-NLS-1$
    public static String MSG_VALIDATE_UDTTYPES_EMPTY_DETAILS = "A named type must list one or more types."; //$NON-NLS-1$
}
