/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver;

/** Path helpers for host paths of either style. */
public class PathUtility
{
    /** The separator the path uses: "\\" when it is a Windows path (drive letter or backslashes), else "/". */
    public static String getSeparator(String path)
    {
        if (path != null && (path.length() > 1 && path.charAt(1) == ':' || path.indexOf('\\') >= 0 && path.indexOf('/') < 0))
            return "\\"; //$NON-NLS-1$
        return "/"; //$NON-NLS-1$
    }
}
