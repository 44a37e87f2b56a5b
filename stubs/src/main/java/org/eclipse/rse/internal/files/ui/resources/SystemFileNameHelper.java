/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.files.ui.resources;

/** Local names for remote paths (the temporary files of edited remote files). */
public class SystemFileNameHelper
{
    /** The path with the characters a local file name can't hold (: * ? " < > |) replaced by '_'. */
    public static String getEscapedPath(String path)
    {
        if (path == null)
            return null;
        StringBuilder b = new StringBuilder(path.length());
        for (int i = 0; i < path.length(); i++)
        {
            char c = path.charAt(i);
            b.append(":*?\"<>|".indexOf(c) >= 0 && !(c == ':' && i == 1) ? '_' : c); //-NLS-1$
        }
        return b.toString();
    }

    /** The remote name of a path: escaping here only touches local copies, so the path is the remote name. */
    public static String getUnescapedPath(String path)
    {
        return path;
    }
}
