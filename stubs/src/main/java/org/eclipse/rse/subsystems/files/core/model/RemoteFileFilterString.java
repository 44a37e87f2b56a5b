/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.model;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration;

/** A file filter string: a folder path, then the file name pattern ("/home/me/*.c"). */
public class RemoteFileFilterString
{
    private final String filterString;
    private final char separator;

    public RemoteFileFilterString(IRemoteFileSubSystemConfiguration subsysFactory, String filterString)
    {
        this.filterString = filterString == null ? "" : filterString; //$NON-NLS-1$
        this.separator = subsysFactory == null ? '/' : subsysFactory.getSeparatorChar();
    }

    /** The folder part of the filter string. */
    public String getPath()
    {
        int i = filterString.lastIndexOf(separator);
        if (i < 0)
            return ""; //$NON-NLS-1$
        return i == 0 ? filterString.substring(0, 1) : filterString.substring(0, i);
    }

    /** The file name pattern part of the filter string. */
    public String getFile()
    {
        int i = filterString.lastIndexOf(separator);
        return filterString.substring(i + 1);
    }

    public String toString()
    {
        return filterString;
    }
}
