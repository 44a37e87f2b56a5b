/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.services.dstore.files;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.rse.services.files.IHostFile;

/** A folder's whole subtree as the DataStore file service answers it: its files and its folders' trees. */
public class FileTree
{
    private final IHostFile rootFolder;
    private final List<IHostFile> files = new ArrayList<IHostFile>();
    private final List<FileTree> folders = new ArrayList<FileTree>();

    public FileTree(IHostFile rootFolder)
    {
        this.rootFolder = rootFolder;
    }

    public IHostFile getRootFolder()
    {
        return rootFolder;
    }

    public List<IHostFile> getFiles()
    {
        return files;
    }

    public List<FileTree> getFolders()
    {
        return folders;
    }
}
