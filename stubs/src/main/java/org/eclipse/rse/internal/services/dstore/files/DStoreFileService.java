/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.services.dstore.files;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.dstore.core.model.DE;
import org.eclipse.dstore.core.model.DataElement;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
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

    private org.eclipse.dstore.core.model.IDataStoreProvider dataStoreProvider;
    private DataElement uploadLog;

    /** True when the host separates folders with '/' (this machine's separator). */
    protected boolean unixStyle = File.separatorChar == '/';

    public DStoreFileService()
    {
    }

    public DStoreFileService(org.eclipse.dstore.core.model.IDataStoreProvider dataStoreProvider,
            org.eclipse.rse.services.clientserver.ISystemFileTypes fileTypeRegistry)
    {
        this.dataStoreProvider = dataStoreProvider;
    }

    /** The connection's DataStore (a new in-process one when no provider gives one). */
    public DataStore getDataStore()
    {
        DataStore ds = dataStoreProvider == null ? null : dataStoreProvider.getDataStore();
        if (ds == null)
        {
            if (ownDataStore == null)
                ownDataStore = new DataStore();
            ds = ownDataStore;
        }
        return ds;
    }

    private DataStore ownDataStore;

    /** The size (bytes) of the pieces files are downloaded and uploaded in; 0 until set. */
    protected int _bufferDownloadSize;
    protected int _bufferUploadSize;

    public void setBufferDownloadSize(int size)
    {
        _bufferDownloadSize = size;
    }

    public void setBufferUploadSize(int size)
    {
        _bufferUploadSize = size;
    }

    public void setIsUnixStyle(boolean isUnixStyle)
    {
        unixStyle = isUnixStyle;
    }

    /** The separator to put after that parent path: "/" on a Unix-style host, else "\\". */
    protected String getSeparator(String parentPath)
    {
        if (parentPath.indexOf('/') >= 0 || unixStyle)
            return "/"; //$NON-NLS-1$
        return "\\"; //$NON-NLS-1$
    }

    /**
     * A data element for the file or folder at that path (type universal.FileObject / FolderObject;
     * as in DStoreHostFile, the name is the file's name and the value its parent folder's path).
     */
    protected DataElement getElementFor(String path)
    {
        File file = new File(path);
        String type = file.isDirectory() ? "universal.FolderObject" : "universal.FileObject"; //$NON-NLS-1$ //$NON-NLS-2$
        boolean root = file.getParent() == null;
        DataElement de = getDataStore().createObject(null, type, root ? path : file.getName());
        de.setAttribute(DE.A_VALUE, root ? "" : file.getParent()); //$NON-NLS-1$
        return de;
    }

    /**
     * Runs a query command on the subject. Served here: C_QUERY_GET_REMOTE_OBJECT (the subject takes
     * the type of what is at its path: universal.FileObject, universal.FolderObject, or
     * universal.ErrorObject when nothing is there). Returns the subject's results (the subject itself).
     */
    protected DataElement[] dsQueryCommand(DataElement subject, java.util.ArrayList args, String command, IProgressMonitor monitor)
    {
        if ("C_QUERY_GET_REMOTE_OBJECT".equals(command)) //$NON-NLS-1$
        {
            File file = new File(new DStoreHostFile(subject).getAbsolutePath());
            subject.setAttribute(DE.A_TYPE, !file.exists() ? "universal.ErrorObject" //$NON-NLS-1$
                    : file.isDirectory() ? "universal.FolderObject" : "universal.FileObject"); //$NON-NLS-1$ //$NON-NLS-2$
            subject.setAttribute(DE.A_SOURCE, file.exists() ? Long.toString(file.length()) + "|" + file.lastModified() : null); //$NON-NLS-1$
        }
        return new DataElement[] { subject };
    }

    /** Runs each command on its subject, as dsQueryCommand does one by one. */
    protected DataElement[] dsQueryCommandMulti(DataElement[] subjects, java.util.ArrayList[] args, String[] commands, IProgressMonitor monitor)
    {
        java.util.List<DataElement> results = new java.util.ArrayList<DataElement>();
        for (int i = 0; i < subjects.length; i++)
        {
            if (monitor != null && monitor.isCanceled())
                break;
            results.addAll(java.util.Arrays.asList(dsQueryCommand(subjects[i], args == null ? null : args[i], commands[i], monitor)));
        }
        return results.toArray(new DataElement[results.size()]);
    }

    /** The host file of a queried element: a file of this machine at the element's path. */
    protected IHostFile convertToHostFile(DataElement element)
    {
        return new DStoreHostFile(element);
    }

    /** The host files of queried elements (the query and filter are already applied). */
    protected IHostFile[] convertToHostFiles(DataElement[] elements, String queryType, String filter)
    {
        IHostFile[] files = new IHostFile[elements.length];
        for (int i = 0; i < elements.length; i++)
            files[i] = convertToHostFile(elements[i]);
        return files;
    }

    /** The element under which uploads keep their status entries ("uploadstatus", named with the path). */
    protected DataElement findUploadLog()
    {
        if (uploadLog == null)
            uploadLog = getDataStore().createObject(getDataStore().getRoot(), "log", "universal.uploadlog"); //$NON-NLS-1$ //$NON-NLS-2$
        return uploadLog;
    }

    protected String getByteStreamHandlerId()
    {
        return "org.eclipse.rse.dstore.universal.miners.UniversalByteStreamHandler"; //$NON-NLS-1$
    }

    protected int getBufferUploadSize()
    {
        return 40000;
    }

    private static String path(String parent, String name)
    {
        return parent.endsWith("/") || parent.endsWith(File.separator) ? parent + name : parent + File.separator + name; //$NON-NLS-1$
    }

    /** Copies the host file to the local one; text in another host encoding is converted to the local one. */
    public void download(String remoteParent, String remoteFile, File localFile, boolean isBinary, String hostEncoding,
            IProgressMonitor monitor) throws SystemMessageException
    {
        copy(new File(path(remoteParent, remoteFile)), localFile, isBinary, hostEncoding,
                org.eclipse.rse.services.clientserver.SystemEncodingUtil.getInstance().getLocalDefaultEncoding());
    }

    public void downloadMultiple(String[] remoteParents, String[] remoteFiles, File[] localFiles, boolean[] isBinaries,
            String[] hostEncodings, IProgressMonitor monitor) throws SystemMessageException
    {
        for (int i = 0; i < localFiles.length; i++)
            download(remoteParents[i], remoteFiles[i], localFiles[i], isBinaries[i], hostEncodings[i], monitor);
    }

    /** Copies the local file to the host; text in another source encoding is converted to the host one. */
    public void upload(File localFile, String remoteParent, String remoteFile, boolean isBinary, String srcEncoding,
            String hostEncoding, IProgressMonitor monitor) throws SystemMessageException
    {
        copy(localFile, new File(path(remoteParent, remoteFile)), isBinary, srcEncoding, hostEncoding);
    }

    public void uploadMultiple(File[] localFiles, String[] remoteParents, String[] remoteFiles, boolean[] isBinaries,
            String[] srcEncodings, String[] hostEncodings, IProgressMonitor monitor) throws SystemMessageException
    {
        for (int i = 0; i < localFiles.length; i++)
            upload(localFiles[i], remoteParents[i], remoteFiles[i], isBinaries[i], srcEncodings[i], hostEncodings[i], monitor);
    }

    private static void copy(File from, File to, boolean isBinary, String fromEncoding, String toEncoding)
            throws SystemMessageException
    {
        try
        {
            byte[] bytes = java.nio.file.Files.readAllBytes(from.toPath());
            if (!isBinary && fromEncoding != null && toEncoding != null && !fromEncoding.equals(toEncoding))
                bytes = new String(bytes, fromEncoding).getBytes(toEncoding);
            java.nio.file.Files.write(to.toPath(), bytes);
        }
        catch (java.io.IOException e)
        {
            throw new org.eclipse.rse.services.files.RemoteFileIOException(e);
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

    /** True when the server serves that command for the element; the in-process server serves C_DOWNLOAD_FILES. */
    public boolean supportsCommand(DataElement subject, String command)
    {
        return "C_DOWNLOAD_FILES".equals(command); //$NON-NLS-1$
    }

    /**
     * Downloads the files of those elements (DStoreHostFile elements: parent path as value, name as
     * name) into the local folder below localRoot that mirrors the remote folder remoteParent/remoteName.
     */
    public void downloadFiles(String remoteParent, String remoteName, File localRoot, java.util.List<DataElement> elements,
            java.util.List<String> hostEncodings, java.util.List<Boolean> binaries, long totalSize, IProgressMonitor monitor)
            throws SystemMessageException
    {
        String root = new File(remoteParent, remoteName).getPath();
        for (int i = 0; i < elements.size(); i++)
        {
            if (monitor != null && monitor.isCanceled())
                return;
            String path = new DStoreHostFile(elements.get(i)).getAbsolutePath();
            String relative = path.startsWith(root) ? path.substring(root.length()) : new File(path).getName();
            File target = new File(localRoot, relative);
            target.getParentFile().mkdirs();
            copy(new File(path), target, binaries.get(i).booleanValue(), hostEncodings.get(i),
                    org.eclipse.rse.services.clientserver.SystemEncodingUtil.getInstance().getLocalDefaultEncoding());
        }
    }

    /** The MD5 checksum (hex) of the host file, as the server's UniversalMessageDigest computes it; null when unreadable. */
    public String getChecksum(String remoteParent, String name, IProgressMonitor monitor)
    {
        try (java.io.InputStream in = new java.io.FileInputStream(path(remoteParent, name)))
        {
            return new org.eclipse.rse.dstore.universal.miners.UniversalMessageDigest().getMessageDigest(in);
        }
        catch (java.io.IOException e)
        {
            return null;
        }
    }
}
