/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.archiveutils;

/** Paths of files inside archives ("virtual" files): archive path, the separator, path inside. */
public class ArchiveHandlerManager
{
    public static final String VIRTUAL_SEPARATOR = "#virtual#/"; //-NLS-1$

    /** Whether the path names a file inside an archive. */
    public static boolean isVirtual(String fullVirtualName)
    {
        return fullVirtualName != null && fullVirtualName.indexOf(VIRTUAL_SEPARATOR) >= 0;
    }

    /** The path with its archive separator in the one form ("#virtual#/") and no doubled slashes after it. */
    public static String cleanUpVirtualPath(String fullVirtualName)
    {
        if (fullVirtualName == null)
            return null;
        String s = fullVirtualName.replace('\\', '/');
        int i = s.indexOf("#virtual#"); //$NON-NLS-1$
        if (i < 0)
            return fullVirtualName;
        String inner = s.substring(i + "#virtual#".length()).replaceAll("/+", "/"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return s.substring(0, i) + VIRTUAL_SEPARATOR + (inner.startsWith("/") ? inner.substring(1) : inner); //$NON-NLS-1$
    }
}
