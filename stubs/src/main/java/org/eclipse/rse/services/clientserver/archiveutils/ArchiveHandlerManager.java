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
}
