/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.util;

import org.eclipse.rse.core.SystemRemoteObjectMatcher;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;

/** Matches remote files only, or folders only. */
public class SystemRemoteFileMatcher extends SystemRemoteObjectMatcher
{
    private static SystemRemoteFileMatcher fileOnlyMatcher, folderOnlyMatcher;
    private final boolean files;

    protected SystemRemoteFileMatcher(boolean files)
    {
        super(null, null, null, null, null, null);
        this.files = files;
    }

    public static SystemRemoteFileMatcher getFileOnlyMatcher()
    {
        if (fileOnlyMatcher == null)
            fileOnlyMatcher = new SystemRemoteFileMatcher(true);
        return fileOnlyMatcher;
    }

    public static SystemRemoteFileMatcher getFolderOnlyMatcher()
    {
        if (folderOnlyMatcher == null)
            folderOnlyMatcher = new SystemRemoteFileMatcher(false);
        return folderOnlyMatcher;
    }

    /** Whether the element is a remote file (file matcher) or a remote folder (folder matcher). */
    public boolean appliesTo(ISystemRemoteElementAdapter adapter, Object element)
    {
        if (!(element instanceof IRemoteFile))
            return false;
        IRemoteFile file = (IRemoteFile) element;
        return files ? file.isFile() : file.isDirectory();
    }
}
