/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.services.dstore.files;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.services.files.IFileService;
import org.eclipse.rse.services.files.IHostFile;

/**
 * The file service of a DataStore (dstore) connection. The stand-in DataStore lives in this
 * process, so the "remote" file system it serves is this machine's.
 */
public class DStoreFileService implements IFileService
{
    /** A file of the served file system. */
    public static class LocalHostFile implements IHostFile
    {
        private final File file;

        public LocalHostFile(File file)
        {
            this.file = file;
        }

        public String getName()
        {
            return file.getName();
        }

        public String getAbsolutePath()
        {
            return file.getAbsolutePath();
        }
    }

    /** The home folder of the user the server runs as. */
    public IHostFile getUserHome()
    {
        return new LocalHostFile(new File(System.getProperty("user.home"))); //-NLS-1$
    }

    /** The folder's whole subtree (hidden entries only when asked); null when the path is no folder. */
    public FileTree listHierarchy(String path, boolean showHidden, IProgressMonitor monitor)
    {
        File folder = new File(path);
        if (!folder.isDirectory())
            return null;
        return walk(folder, showHidden, monitor);
    }

    private FileTree walk(File folder, boolean showHidden, IProgressMonitor monitor)
    {
        FileTree tree = new FileTree(new LocalHostFile(folder));
        File[] children = folder.listFiles();
        if (children == null)
            return tree;
        java.util.Arrays.sort(children);
        for (File child : children)
        {
            if (monitor != null && monitor.isCanceled())
                break;
            if (!showHidden && child.isHidden())
                continue;
            if (child.isDirectory())
                tree.getFolders().add(walk(child, showHidden, monitor));
            else
                tree.getFiles().add(new LocalHostFile(child));
        }
        return tree;
    }
}
