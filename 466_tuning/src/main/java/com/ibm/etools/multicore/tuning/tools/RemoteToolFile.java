/*
 * Implements IToolFile over an RSE remote file subsystem by holding an IRemoteFile for one path on
 * the subsystem's host. exists, isFile and isDirectory each mark that file stale and look it up
 * again, replacing _file, and most other methods call one of them first. Reads and writes use
 * subsystem streams addressed by parent path and name. Directory trees are removed by running a
 * shell command through a ToolConnection, and getLocalFile downloads a copy to the local disk.
 * SystemMessageException failures are logged and rethrown as IOException.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.etools.multicore.tuning.remote.Activator;
import com.ibm.etools.multicore.tuning.remote.FileUtils;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

public class RemoteToolFile implements IToolFile {
    /**
     * Last fallback in getEncoding, used when neither an explicit encoding nor a name- or
     * host-derived one is available.
     */
    private static final String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$

    /**
     * The trailing space lets the quoted name be appended directly.
     */
    private static final String RM_RF = "rm -rf "; //$NON-NLS-1$
    /**
     * Set through setEncoding. A null or empty value means getEncoding derives the encoding
     * instead.
     */
    private String _encoding = null;
    /**
     * Not final because each status query replaces it with a fresh lookup of the same absolute
     * path.
     */
    private IRemoteFile _file = null;
    private final IRemoteFileSubSystem _fss;
    private final IHost _host;

    /**
     * A null lookup result is logged and thrown as IOException, so a constructed instance starts
     * with a non-null _file.
     */
    public RemoteToolFile(String filePathName, IRemoteFileSubSystem fss) throws IOException {
        _fss = fss;
        _host = _fss.getHost();
        _file = RemoteUtils.getRemoteFile(_host, filePathName);

        if (_file == null) {
            Activator.logError("Unable create tool file for " + _host.getAliasName() + ":"+filePathName); //$NON-NLS-1$ //$NON-NLS-2$
            throw new IOException("Unable to create IRemoteFile for <" + filePathName + ">. "); //$NON-NLS-1$ //$NON-NLS-2$
        }

    }

    public RemoteToolFile(IToolFile parentDir, String fileName, IRemoteFileSubSystem fss) throws IOException {
        // Joins the parent's absolute path, the subsystem separator and the name. With parent
        // "/tmp", separator "/" and name "a", the path is "/tmp/a".
        this(parentDir.getAbsolutePath() + parentDir.getSeparator() + fileName, fss);
    }

    public String getAbsolutePath() {
        return _file.getAbsolutePath();
    }

    public String getSeparator() {
        return _fss.getSeparator();
    }

    /**
     * Returns true when folders were created or the path already is a directory, and false when it
     * exists as something else.
     */
    public boolean mkdirs() throws IOException {

        try {
            if (!exists()) {
                _fss.createFolders(_file, new NullProgressMonitor());
                return true;
            }
            return isDirectory() ? true : false;
        } catch (SystemMessageException e) {
            Activator.logError("Error creating folders " + toString(), e); //$NON-NLS-1$
            throw new IOException(e);
        }
    }

    public OutputStream getOutputStream(IProgressMonitor monitor) throws IOException {

        try {
            return _fss.getOutputStream(_file.getParentPath(), _file.getName(), 0, monitor);
        } catch (SystemMessageException e) {
            Activator.logError("Error getting output stream for " + toString(), e); //$NON-NLS-1$
            throw new IOException(e);
        }

    }

    public InputStream getInputStream(IProgressMonitor monitor) throws IOException {
        try {
            return _fss.getInputStream(_file.getParentPath(), _file.getName(), false, monitor);
        } catch (SystemMessageException e) {
            Activator.logError("Error getting input stream for " + toString(), e); //$NON-NLS-1$
            throw new IOException(e);
        }

    }

    /**
     * Makes sure this path exists as a directory, creating it if needed, so it throws when this is
     * a regular file. The child itself is not created.
     */
    public IToolFile getChild(String childName) throws IOException {

        if (!mkdirs()) {
            String msg = "Unable to mkdirs for " + toString(); //$NON-NLS-1$
            Activator.logError(msg);
            throw new IOException(msg);
        }

        return new RemoteToolFile(this, childName, _fss);
    }

    /**
     * Rebuilds the parent from its path string, so the constructor throws if that lookup fails.
     */
    public IToolFile getParent() throws IOException {
        return new RemoteToolFile(_file.getParentPath(), _fss);
    }

    /**
     * Precedence is a non-empty explicit encoding, then one derived from the file name with the
     * host default passed as fallback, then UTF-8. The derived value is not cached.
     */
    public String getEncoding() {
        if (_encoding != null && !_encoding.isEmpty()) {
            return _encoding;
        }

        String encoding = null;

        // try to get the encoding from the file name, falling back to the host default.
        encoding = UNIXPathUtils.getNamedEncoding(_file.getName(), _host.getDefaultEncoding(true));

        if (encoding == null) {
            encoding = DEFAULT_ENCODING;
        }

        return encoding;
    }

    public void setEncoding(String encoding) {
        _encoding = encoding;
    }

    /**
     * Returns the host's default encoding, or the caller's fallback when the host gives null.
     */
    public String getDefaultSystemEncoding(String defaultEncoding) {
        String encoding = null;
        // try to get the encoding from the host.
        encoding = _host.getDefaultEncoding(true);
        if (encoding == null)
            encoding = defaultEncoding;
        return encoding;
    }

    /**
     * Does nothing if the path already exists.
     */
    public void touch() throws IOException {
        try {
            if (!exists()) {
                _fss.createFile(_file, new NullProgressMonitor());
            }
        } catch (SystemMessageException e) {
            Activator.logError("Unable to touch " + toString(), e);
            throw new IOException(e);
        }
    }

    /**
     * Files and empty directories are removed through RemoteUtils. Success needs both a true
     * result and the path being gone afterwards. A non-empty directory is left alone and returns
     * false because it still exists, while a missing path returns true.
     */
    public boolean delete() throws IOException {
        if (isFile()) {
            return (RemoteUtils.deleteRemoteFile(_host, _file.getAbsolutePath()) && !exists()) ? true : false;
        } else if (isDirectory() && getChildren().size() == 0) {
            return (RemoteUtils.deleteRemoteFile(_host, _file.getAbsolutePath()) && !exists()) ? true : false;
        }

        return !exists();
    }

    /**
     * Returns true for a missing path and false for a regular file, without running anything.
     */
    public boolean deleteDirectory() throws IOException {

        if (!exists()) {
            return true;
        } else if (isFile()) {
            return false;
        }

        // Delete the directory with an rm -rf run on the remote host.

        ToolConnection toolConnection;
        try {
            toolConnection = new ToolConnection(_host);
        } catch (ToolException e) {
            Activator.logError("Error getting connection for " + _host.getAliasName(), e);
            throw new IOException(e);
        }

        IRemoteCmdSubSystem cmdSubSystem = toolConnection.getCmdSubSystem();

        // When the command subsystem is not connected, nothing runs and the result only reflects
        // whether the directory still exists.
        if (cmdSubSystem.isConnected()) {

            String name = _file.getName();
            IRemoteFile wd = _file.getParentRemoteFile();

            if (wd != null && name != null) {
                // The name is shell-quoted and the command runs in the parent directory, so rm -rf
                // receives only the last path component.
                String quotedName = ScriptUtils.quote(_file.getName());
                new ToolRemoteCommand(cmdSubSystem, wd, RM_RF + quotedName).run(null);
            }

        }

        return !exists();

    }

    /**
     * Returns null when this is not a directory or when all ten attempts fail.
     */
    public IToolFile createTmpDir(String prefix) {
        if (!isDirectory()) {
            return null;
        }

        if (prefix == null) {
            prefix = ""; //$NON-NLS-1$
        }

        IToolFile dir = null;
        Random rng = new Random();

        int attempts = 10;
        while (attempts-- > 0) {

            try {
                // The name is the prefix, then the current millis, then a random non-negative int.
                // For example, prefix "run", millis 1234 and random 56 give "run123456". getChild
                // re-checks this directory on every attempt, and both an IOException and a false
                // mkdirs lead to a retry.
                dir = getChild(prefix + System.currentTimeMillis() + rng.nextInt(Integer.MAX_VALUE));
                if (dir.mkdirs()) {
                    return dir;
                }
            } catch (IOException e) { // just retry
            }
        }

        return null;

    }

    public String getName() {
        return _file.getName();
    }

    /**
     * Re-fetches before checking so the answer reflects the host now rather than a cached state.
     */
    public boolean exists() {

        // Mark the cached remote file stale and fetch it again before checking.

        String absolutePath = _file.getAbsolutePath();
        _file.markStale(true);
        _file = RemoteUtils.getRemoteFile(_host, absolutePath);
        return RemoteUtils.doesFileExist(_host, _file.getAbsolutePath());

    }

    public List<IToolFile> getChildren() throws IOException {
        List<IToolFile> children = new LinkedList<IToolFile>();

        // Each child goes through the string constructor, so one failed lookup makes the whole
        // call throw.
        for (String childPathanme : getChildrenPathnames()) {
            children.add(new RemoteToolFile(childPathanme, _fss));
        }

        return children;
    }

    public List<String> getChildrenPathnames() throws IOException {
        List<String> children = new LinkedList<String>();

        // A missing path or a regular file gives an empty list rather than an error.
        if (!isDirectory()) {
            return children;
        }

        try {
            IRemoteFile[] childrenFiles = _fss.list(_file, new NullProgressMonitor());

            int i = 0;
            for (i = 0; i < childrenFiles.length; i++) {
                children.add(childrenFiles[i].getAbsolutePath());
            }

            return children;

        } catch (SystemMessageException e) {
            Activator.logError("Error getting child pathnames for " + toString(), e); //$NON-NLS-1$
            throw new IOException(e);
        }
    }

    public boolean isFile() {

        // Mark the cached remote file stale and fetch it again before checking.

        String absolutePath = _file.getAbsolutePath();
        _file.markStale(true);
        _file = RemoteUtils.getRemoteFile(_host, absolutePath);

        return RemoteUtils.isFile(_host, _file.getAbsolutePath());

    }

    public boolean isDirectory() {

        // Mark the cached remote file stale and fetch it again before checking.

        String absolutePath = _file.getAbsolutePath();
        _file.markStale(true);
        _file = RemoteUtils.getRemoteFile(_host, absolutePath);

        return RemoteUtils.isDirectory(_host, _file.getAbsolutePath());

    }

    /**
     * Progress is split 10/10/10/70 out of 100, with the download taking the last 70. Returns null
     * if the remote path is not a file or the destination cannot be made a directory; the mkdirs
     * result is ignored because the isDirectory check catches that failure. The local copy takes
     * the remote file's name.
     */
    public File getLocalFile(File destinationDir, IProgressMonitor monitor) {
        SubMonitor progress = SubMonitor.convert(monitor, 100);

        if (!isFile()) {
            return null;
        }

        progress.worked(10);

        if (!destinationDir.exists()) {
            destinationDir.mkdirs();
        }

        progress.worked(10);

        if (!destinationDir.isDirectory()) {
            return null;
        }

        progress.worked(10);

        File localFile = new File(destinationDir, getName());
        localFile = RemoteUtils.downloadRemoteFile(_host, localFile.getAbsolutePath(), getAbsolutePath(), false,
                progress.newChild(70, SubMonitor.SUPPRESS_ALL_LABELS));
        return localFile;
    }

    /**
     * Downloads into a new local temporary directory from FileUtils, returning null if none could
     * be created.
     */
    public File getLocalFile(IProgressMonitor monitor) throws IOException {
        if (!isFile()) {
            return null;
        }
        File destinationDir = FileUtils.createTempDir(null);
        if (destinationDir == null) {
            return null;
        }
        return getLocalFile(destinationDir, monitor);
    }

    public boolean isLocal() {
        return false;
    }

    @Override
    public String toString() {
        // Host string plus ':' plus remote absolute path. This is the form used in the log
        // messages above.
        return _host.toString() + ':' + _file.getAbsolutePath();
    }

}
