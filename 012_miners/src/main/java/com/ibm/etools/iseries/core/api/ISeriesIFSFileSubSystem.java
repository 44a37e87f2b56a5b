/*
 * Exposes files and folders of the integrated file system as remote-file objects backed by toolbox
 * IFSFile instances, and copies whole files between the host and the local disk. setConnection
 * must run before any other method, because every host call takes its system object from that
 * connection each time. Transfers go through copy, which closes the output stream while the
 * calling method closes the input. I/O failures are rethrown as SystemMessageException, but the
 * remote file's yes/no queries answer false instead.
 */
package com.ibm.etools.iseries.core.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IFSFileOutputStream;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.IRemoteFileSubSystem;

/**
 * The integrated file system of an IBM i connection, through the host toolbox. A query the
 * system can't answer reads as false (no such file).
 */
public class ISeriesIFSFileSubSystem implements IRemoteFileSubSystem
{
    private ISeriesConnection connection;

    ISeriesIFSFileSubSystem()
    {
    }

    void setConnection(ISeriesConnection connection)
    {
        this.connection = connection;
    }

    private AS400 system()
    {
        return connection.getAS400ToolboxObject(null);
    }

    public IRemoteFile getRemoteFileObject(String absolutePathName) throws SystemMessageException
    {
        return new IFSRemoteFile(new IFSFile(system(), absolutePathName));
    }

    public IRemoteFile getRemoteFileObject(IRemoteFile parentFolder, String relativeName) throws SystemMessageException
    {
        return new IFSRemoteFile(new IFSFile(system(), parentFolder.getAbsolutePath(), relativeName));
    }

    public IRemoteFile createFolders(IRemoteFile folder) throws SystemMessageException
    {
        try
        {
            IFSFile file = new IFSFile(system(), folder.getAbsolutePath());
            // An existing directory succeeds with no change. Otherwise mkdirs must report that it
            // created the folder, so a path that is already a regular file, or one that can't be
            // made, throws.
            if (!file.isDirectory() && !file.mkdirs())
                throw new SystemMessageException("The folder " + folder.getAbsolutePath() + " could not be created.", null); //$NON-NLS-1$ //$NON-NLS-2$
            return folder;
        }
        catch (IOException e)
        {
            throw new SystemMessageException(e.getMessage(), e);
        }
    }

    public void download(IRemoteFile file, File localFile) throws SystemMessageException
    {
        try
        {
            InputStream in = new IFSFileInputStream(system(), file.getAbsolutePath());
            try
            {
                // Local parent folders are created first; the mkdirs result is not checked, so a
                // failure shows up when the output stream is opened.
                if (localFile.getParentFile() != null)
                    localFile.getParentFile().mkdirs();
                copy(in, new FileOutputStream(localFile));
            }
            finally
            {
                // The remote input is closed here even if copy fails; copy itself closes the local
                // output.
                in.close();
            }
        }
        catch (Exception e)
        {
            throw new SystemMessageException(e.getMessage(), e);
        }
    }

    public void upload(File localFile, IRemoteFile file) throws SystemMessageException
    {
        try
        {
            InputStream in = new FileInputStream(localFile);
            try
            {
                // The host output stream is opened inside copy's argument, so if opening it fails,
                // the finally below still closes the local input.
                copy(in, new IFSFileOutputStream(system(), file.getAbsolutePath()));
            }
            finally
            {
                in.close();
            }
        }
        catch (Exception e)
        {
            throw new SystemMessageException(e.getMessage(), e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException
    {
        try
        {
            byte[] buffer = new byte[8192];
            int n;
            // Reads up to 8192 bytes at a time until read reports the end of the stream; for
            // example, a 20000-byte file takes writes of 8192, 8192 and 3616 bytes.
            while ((n = in.read(buffer)) > 0)
                out.write(buffer, 0, n);
        }
        finally
        {
            // The output is closed even when a read or write fails, so callers only need to close
            // their input.
            out.close();
        }
    }

    /**
     * This is an inner, non-static class so that getParentRemoteFileSubSystem can return the
     * enclosing subsystem.
     */
    private class IFSRemoteFile implements IRemoteFile
    {
        private final IFSFile file;

        IFSRemoteFile(IFSFile file)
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

        public boolean exists()
        {
            try
            {
                return file.exists();
            }
            catch (IOException e)
            {
                // A host error during the check reads as "no such file"; isDirectory and canWrite
                // below do the same.
                return false;
            }
        }

        public boolean isDirectory()
        {
            try
            {
                return file.isDirectory();
            }
            catch (IOException e)
            {
                return false;
            }
        }

        public boolean canWrite()
        {
            try
            {
                return file.canWrite();
            }
            catch (IOException e)
            {
                return false;
            }
        }

        public IRemoteFileSubSystem getParentRemoteFileSubSystem()
        {
            return ISeriesIFSFileSubSystem.this;
        }
    }
}
