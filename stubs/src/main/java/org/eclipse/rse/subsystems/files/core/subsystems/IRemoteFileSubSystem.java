/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

/** The file service of a connection: one of its subsystems. */
public interface IRemoteFileSubSystem extends org.eclipse.rse.core.subsystems.ISubSystem
{
    IHost getHost();

    String getHostAliasName();

    boolean isConnected();

    /** Connects through the connector service when not connected; a failed or impossible connect is a SystemMessageException. */
    default void checkIsConnected(IProgressMonitor monitor) throws SystemMessageException
    {
        if (isConnected())
            return;
        org.eclipse.rse.core.subsystems.IConnectorService service = getConnectorService();
        if (service == null)
            throw new SystemMessageException(getHostAliasName());
        try
        {
            service.connect(monitor);
        }
        catch (Exception e)
        {
            throw new SystemMessageException(e.getMessage());
        }
    }

    /** The file at a path (it need not exist). */
    IRemoteFile getRemoteFileObject(String path, IProgressMonitor monitor) throws SystemMessageException;

    /** The file of that name in a folder (it need not exist). */
    default IRemoteFile getRemoteFileObject(IRemoteFile parent, String name, IProgressMonitor monitor) throws SystemMessageException
    {
        String folder = parent.getAbsolutePath();
        return getRemoteFileObject(folder.endsWith("/") ? folder + name : folder + "/" + name, monitor); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** The files in a folder. */
    IRemoteFile[] list(IRemoteFile folder, IProgressMonitor monitor) throws SystemMessageException;

    /** Makes a folder and any missing folders above it. */
    IRemoteFile createFolders(IRemoteFile folder, IProgressMonitor monitor) throws SystemMessageException;

    /** Copies a local file to a remote path (encodings null: copied as bytes). */
    void upload(String localPath, String srcEncoding, String remotePath, String rmtEncoding, IProgressMonitor monitor)
            throws SystemMessageException;

    /** Copies a remote file to a local path (encoding null: copied as bytes). */
    void download(IRemoteFile file, String localPath, String encoding, IProgressMonitor monitor)
            throws SystemMessageException;

    /** Drops the connection. */
    void disconnect(boolean collapseTree) throws Exception;

    /** Creates an empty remote file (uploads an empty file to its path) and answers it. */
    default IRemoteFile createFile(IRemoteFile file, IProgressMonitor monitor) throws SystemMessageException
    {
        try
        {
            java.io.File empty = java.io.File.createTempFile("rse", ".tmp"); //$NON-NLS-1$ //$NON-NLS-2$
            try
            {
                upload(empty.getAbsolutePath(), "UTF-8", file.getAbsolutePath(), "UTF-8", monitor); //$NON-NLS-1$ //$NON-NLS-2$
            }
            finally
            {
                empty.delete();
            }
        }
        catch (java.io.IOException e)
        {
            throw new SystemMessageException(e.getMessage());
        }
        return getRemoteFileObject(file.getAbsolutePath(), monitor);
    }

    /** The connector service of the connection; none here. */
    default org.eclipse.rse.core.subsystems.IConnectorService getConnectorService()
    {
        return null;
    }

    /** The configuration that made the subsystem; none here. */
    default org.eclipse.rse.core.subsystems.ISubSystemConfiguration getSubSystemConfiguration()
    {
        return null;
    }

    /** The file subsystem configuration that made the subsystem. */
    default IRemoteFileSubSystemConfiguration getParentRemoteFileSubSystemConfiguration()
    {
        return (IRemoteFileSubSystemConfiguration) getSubSystemConfiguration();
    }

    /** A property the subsystem keeps for a vendor; none here. */
    default String getVendorAttribute(String vendor, String attributeName)
    {
        return null;
    }

    /** The separator of the host's file paths. */
    default char getSeparatorChar()
    {
        return '/';
    }

    /** The separator of the connection's paths: this machine's for a Local connection, else "/". */
    default String getSeparator()
    {
        org.eclipse.rse.core.IRSESystemType type = getHost().getSystemType();
        return type != null && type.isLocal() ? java.io.File.separator : "/"; //$NON-NLS-1$
    }

    /** The roots of the connection's file system. */
    default IRemoteFile[] listRoots(IProgressMonitor monitor) throws InterruptedException
    {
        java.io.File[] roots = java.io.File.listRoots();
        java.util.List<IRemoteFile> result = new java.util.ArrayList<IRemoteFile>();
        for (int i = 0; roots != null && i < roots.length; i++)
        {
            try
            {
                result.add(getRemoteFileObject(roots[i].getPath(), monitor));
            }
            catch (SystemMessageException e)
            {
                // a connection that cannot be reached has no roots
            }
        }
        return result.toArray(new IRemoteFile[result.size()]);
    }

    /** A search of the folder for the search string, filling the result set. */
    default org.eclipse.rse.services.search.IHostSearchResultConfiguration createSearchConfiguration(
            final org.eclipse.rse.services.search.IHostSearchResultSet resultSet, final Object searchTarget,
            final org.eclipse.rse.services.clientserver.SystemSearchString searchString)
    {
        return new org.eclipse.rse.services.search.IHostSearchResultConfiguration()
        {
            public org.eclipse.rse.services.search.IHostSearchResultSet getParentResultSet()
            {
                return resultSet;
            }

            public Object getSearchTarget()
            {
                return searchTarget;
            }

            public org.eclipse.rse.services.clientserver.SystemSearchString getSearchString()
            {
                return searchString;
            }
        };
    }

    /**
     * Runs the search: the files under the target folder (and its subfolders when asked) whose
     * names match the file name pattern ('*' any characters, '?' one, or a regular expression),
     * case-sensitive as asked. Runs to its end before returning; the result set is then finished.
     */
    default void search(org.eclipse.rse.services.search.IHostSearchResultConfiguration config) throws SystemMessageException
    {
        org.eclipse.rse.services.clientserver.SystemSearchString ss = config.getSearchString();
        String pattern = ss.getFileNamesString();
        if (!ss.isFileNamesRegex())
        {
            StringBuffer re = new StringBuffer();
            for (int i = 0; i < pattern.length(); i++)
            {
                char c = pattern.charAt(i);
                if (c == '*')
                    re.append(".*"); //$NON-NLS-1$
                else if (c == '?')
                    re.append('.');
                else
                    re.append(java.util.regex.Pattern.quote(String.valueOf(c)));
            }
            pattern = re.toString();
        }
        java.util.regex.Pattern matcher = java.util.regex.Pattern.compile(pattern,
                ss.isCaseSensitive() ? 0 : java.util.regex.Pattern.CASE_INSENSITIVE);
        org.eclipse.rse.services.search.IHostSearchResultSet set = config.getParentResultSet();
        try
        {
            java.util.LinkedList<IRemoteFile> folders = new java.util.LinkedList<IRemoteFile>();
            folders.add((IRemoteFile) config.getSearchTarget());
            while (!folders.isEmpty())
            {
                IRemoteFile[] children = list(folders.removeFirst(), null);
                for (int i = 0; i < children.length; i++)
                {
                    if (children[i].isDirectory())
                    {
                        if (ss.isIncludeSubfolders())
                            folders.add(children[i]);
                    }
                    else if (matcher.matcher(children[i].getName()).matches()
                            && (ss.getClassificationString() == null
                                    || children[i].getClassification().matches(ss.getClassificationString().replace("(", "\\(").replace(")", "\\)").replace("*", ".*"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
                            && set instanceof org.eclipse.rse.services.search.HostSearchResultSet)
                        ((org.eclipse.rse.services.search.HostSearchResultSet) set).addResult(children[i]);
                }
            }
        }
        finally
        {
            if (set instanceof org.eclipse.rse.services.search.HostSearchResultSet)
                ((org.eclipse.rse.services.search.HostSearchResultSet) set).setFinished(true);
        }
    }

    /** Deletes a remote file or folder. */
    default boolean delete(IRemoteFile file, IProgressMonitor monitor) throws SystemMessageException
    {
        throw new SystemMessageException(file.getAbsolutePath() + ": " //$NON-NLS-1$
                + org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility.NOT_REACHABLE);
    }

    /** Copies local files to remote files, pair by pair. */
    default void uploadMultiple(String[] sources, IRemoteFile[] destinations, String[] encodings, IProgressMonitor monitor)
            throws SystemMessageException
    {
        for (int i = 0; i < sources.length; i++)
            upload(sources[i], destinations[i], encodings[i], monitor);
    }

    /**
     * Copies a remote file into a remote folder of this connection under a new name (through a
     * local temporary copy).
     */
    default void copy(IRemoteFile source, IRemoteFile targetFolder, String newName, IProgressMonitor monitor)
            throws SystemMessageException
    {
        java.io.File temp = null;
        try
        {
            temp = java.io.File.createTempFile("rsecopy", ".tmp"); //$NON-NLS-1$ //$NON-NLS-2$
            download(source, temp.getAbsolutePath(), null, monitor);
            String folder = targetFolder.getAbsolutePath();
            String separator = getSeparator();
            upload(temp.getAbsolutePath(), null, folder.endsWith(separator) ? folder + newName : folder + separator + newName, null, monitor);
        }
        catch (java.io.IOException e)
        {
            throw new SystemMessageException(e.getMessage());
        }
        finally
        {
            if (temp != null)
                temp.delete();
        }
    }

    /** Copies a local file to a remote file. */
    default void upload(String source, IRemoteFile destination, String encoding, IProgressMonitor monitor)
            throws SystemMessageException
    {
        upload(source, encoding, destination.getAbsolutePath(), encoding, monitor);
    }

    /** The separator of the host's search paths (classpath): this machine's for a Local connection, else ":". */
    default String getPathSeparator()
    {
        org.eclipse.rse.core.IRSESystemType type = getHost().getSystemType();
        return type != null && type.isLocal() ? java.io.File.pathSeparator : ":"; //$NON-NLS-1$
    }

    /**
     * A TCP port free on the host: on a Local connection one the system hands out; -1 where it
     * can't be known.
     */
    default int getUnusedPort()
    {
        if (!isConnected())
            return -1;
        try
        {
            java.net.ServerSocket socket = new java.net.ServerSocket(0);
            try
            {
                return socket.getLocalPort();
            }
            finally
            {
                socket.close();
            }
        }
        catch (java.io.IOException e)
        {
            return 0;
        }
    }

    /** The utilities of languages ("Java") for files of this subsystem. */
    default org.eclipse.rse.subsystems.files.core.ILanguageUtilityFactory getLanguageUtilityFactory()
    {
        return new org.eclipse.rse.subsystems.files.core.ILanguageUtilityFactory()
        {
            public org.eclipse.rse.subsystems.files.core.ILanguageUtility getUtility(String language)
            {
                return "Java".equalsIgnoreCase(language) //$NON-NLS-1$
                        ? new org.eclipse.rse.internal.subsystems.files.core.JavaLanguageUtility() : null;
            }
        };
    }

    /** Connects to the host; fails for a host that can't be reached here. */
    default void connect(IProgressMonitor monitor, boolean forcePrompt) throws Exception
    {
        if (!isConnected())
            throw new SystemMessageException(getHostAliasName() + ": " //$NON-NLS-1$
                    + org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility.NOT_REACHABLE);
    }

    /** Lists a folder's files (fileType 1), folders (2) or both (0). */
    default IRemoteFile[] list(IRemoteFile folder, int fileType, IProgressMonitor monitor) throws SystemMessageException
    {
        java.util.List<IRemoteFile> found = new java.util.ArrayList<IRemoteFile>();
        for (IRemoteFile f : list(folder, monitor))
            if (fileType == 0 || (fileType == 1) == !f.isDirectory())
                found.add(f);
        return found.toArray(new IRemoteFile[found.size()]);
    }

    /** Deletes the files one after another; false when one could not be deleted. */
    default boolean deleteBatch(IRemoteFile[] files, IProgressMonitor monitor) throws SystemMessageException
    {
        boolean ok = true;
        for (IRemoteFile f : files)
            ok &= delete(f, monitor);
        return ok;
    }

    /** Uploads local files to remote paths, pair by pair. */
    default void uploadMultiple(String[] sources, String[] srcEncodings, String[] remotePaths, String[] rmtEncodings,
            IProgressMonitor monitor) throws SystemMessageException
    {
        for (int i = 0; i < sources.length; i++)
            upload(sources[i], srcEncodings[i], remotePaths[i], rmtEncodings[i], monitor);
    }

    /** Downloads remote files to local paths, pair by pair. */
    default void downloadMultiple(IRemoteFile[] sources, String[] destinations, String[] encodings, IProgressMonitor monitor)
            throws SystemMessageException
    {
        for (int i = 0; i < sources.length; i++)
            download(sources[i], destinations[i], encodings[i], monitor);
    }

    /** Lists a folder's files (fileType 1), folders (2) or both (0) whose names match the filter (* and ? wildcards). */
    default IRemoteFile[] list(IRemoteFile folder, String fileNameFilter, int fileType, IProgressMonitor monitor) throws SystemMessageException
    {
        String regex = fileNameFilter == null ? ".*" : fileNameFilter.replace(".", "\\.").replace("*", ".*").replace("?", "."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
        java.util.List<IRemoteFile> found = new java.util.ArrayList<IRemoteFile>();
        for (IRemoteFile f : list(folder, fileType, monitor))
            if (f.getName().matches(regex))
                found.add(f);
        return found.toArray(new IRemoteFile[found.size()]);
    }

    /** Creates the folder (and its parents). */
    default IRemoteFile createFolder(IRemoteFile folder, IProgressMonitor monitor) throws SystemMessageException
    {
        return createFolders(folder, monitor);
    }

    /** Reads a remote file: it is downloaded to a temporary local file, which the stream reads. */
    default java.io.InputStream getInputStream(String remoteParent, String remoteFile, boolean isBinary, IProgressMonitor monitor)
            throws SystemMessageException
    {
        IRemoteFile file = getRemoteFileObject(remoteParent.endsWith("/") ? remoteParent + remoteFile : remoteParent + "/" + remoteFile, monitor); //$NON-NLS-1$ //$NON-NLS-2$
        try
        {
            java.io.File local = java.io.File.createTempFile("rse", ".in"); //$NON-NLS-1$ //$NON-NLS-2$
            local.deleteOnExit();
            download(file, local.getAbsolutePath(), null, monitor);
            return new java.io.FileInputStream(local);
        }
        catch (java.io.IOException e)
        {
            throw new SystemMessageException(e.getMessage());
        }
    }

    /** Writes a remote file: the stream writes a temporary local file, which is uploaded when the stream is closed. */
    default java.io.OutputStream getOutputStream(final String remoteParent, final String remoteFile, int options, final IProgressMonitor monitor)
            throws SystemMessageException
    {
        try
        {
            final java.io.File local = java.io.File.createTempFile("rse", ".out"); //$NON-NLS-1$ //$NON-NLS-2$
            local.deleteOnExit();
            final String remotePath = remoteParent.endsWith("/") ? remoteParent + remoteFile : remoteParent + "/" + remoteFile; //$NON-NLS-1$ //$NON-NLS-2$
            return new java.io.FileOutputStream(local)
            {
                public void close() throws java.io.IOException
                {
                    super.close();
                    try
                    {
                        upload(local.getAbsolutePath(), null, remotePath, null, monitor);
                    }
                    catch (SystemMessageException e)
                    {
                        throw new java.io.IOException(e.getMessage(), e);
                    }
                }
            };
        }
        catch (java.io.IOException e)
        {
            throw new SystemMessageException(e.getMessage());
        }
    }

    /** The remote file objects of those paths, in order. */
    default IRemoteFile[] getRemoteFileObjects(String[] paths, IProgressMonitor monitor) throws SystemMessageException
    {
        IRemoteFile[] files = new IRemoteFile[paths.length];
        for (int i = 0; i < paths.length; i++)
            files[i] = getRemoteFileObject(paths[i], monitor);
        return files;
    }
}
