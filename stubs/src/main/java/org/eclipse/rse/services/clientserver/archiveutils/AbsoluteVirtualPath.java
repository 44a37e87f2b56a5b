/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.archiveutils;

/** A path into an archive ("/a/b.zip#virtual#/dir/f.txt"): the archive's path, and inside it the folder and name. */
public class AbsoluteVirtualPath
{
    private final String container;
    private final String virtualPart;

    public AbsoluteVirtualPath(String absolutePath)
    {
        String p = ArchiveHandlerManager.cleanUpVirtualPath(absolutePath);
        int i = p.indexOf(ArchiveHandlerManager.VIRTUAL_SEPARATOR);
        container = i < 0 ? p : p.substring(0, i);
        virtualPart = i < 0 ? "" : p.substring(i + ArchiveHandlerManager.VIRTUAL_SEPARATOR.length()); //$NON-NLS-1$
    }

    /** The folder of the entry, with the archive path ("/a/b.zip#virtual#/dir"). */
    public String getPath()
    {
        int i = virtualPart.lastIndexOf('/');
        return container + ArchiveHandlerManager.VIRTUAL_SEPARATOR + (i < 0 ? "" : virtualPart.substring(0, i)); //$NON-NLS-1$
    }

    /** The entry's name. */
    public String getName()
    {
        return virtualPart.substring(virtualPart.lastIndexOf('/') + 1);
    }
}
