/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.HostFilePermissions;
import org.eclipse.rse.services.files.IFilePermissionsService;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.services.files.IHostFilePermissions;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Finds the file service of a connection. A connection of the Local system type works on this
 * machine's files; no other system is reachable here, so the file service of any other
 * connection fails every operation with that message.
 */
public class RemoteFileUtility
{
    public static final String NOT_REACHABLE = "no remote system is reachable here"; //$NON-NLS-1$

    private static final java.util.List<String> BINARY_TYPES = java.util.Arrays.asList("class", "jar", "zip", "exe", "dll", "gif", "jpg", "jpeg", "png", "ico", "bmp", "pdf", "savf", "gz", "tar"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$
    private static final java.util.List<String> XML_TYPES = java.util.Arrays.asList("xml", "xmi", "xsd", "wsdl"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    /** The transfer modes by file extension (the registry's defaults: common binary and XML types). */
    public static ISystemFileTransferModeRegistry getSystemFileTransferModeRegistry()
    {
        return new ISystemFileTransferModeRegistry()
        {
            private String ext(String name)
            {
                int i = name == null ? -1 : name.lastIndexOf('.');
                return i < 0 ? "" : name.substring(i + 1).toLowerCase(java.util.Locale.ROOT); //$NON-NLS-1$
            }

            public boolean isBinary(String fileName) { return BINARY_TYPES.contains(ext(fileName)); }

            public boolean isXML(String fileName) { return XML_TYPES.contains(ext(fileName)); }
        };
    }

    public static IRemoteFileSubSystem getFileSubSystem(IHost host)
    {
        IRSESystemType type = host.getSystemType();
        return new FileSubSystem(host, type != null && type.isLocal());
    }

    /** The file subsystem configuration of a system type: its connector is the one of the connection's file subsystem. */
    public static org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration getFileSubSystemConfiguration(final IRSESystemType systemType)
    {
        return new org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystemConfiguration()
        {
            public String getId()
            {
                return systemType != null && systemType.isLocal() ? "local.files" : "dstore.files"; //$NON-NLS-1$ //$NON-NLS-2$
            }

            public org.eclipse.rse.core.subsystems.ISubSystem createSubSystemInternal(IHost conn)
            {
                return null;
            }

            public org.eclipse.rse.core.subsystems.IConnectorService getConnectorService(IHost host)
            {
                return getFileSubSystem(host).getConnectorService();
            }
        };
    }

    /** The file subsystems of a connection: its one file service here. */
    public static IRemoteFileSubSystem[] getFileSubSystems(IHost host)
    {
        return new IRemoteFileSubSystem[] { getFileSubSystem(host) };
    }

    private static final class FileSubSystem implements IRemoteFileSubSystem
    {
        private final IHost host;
        private final boolean local;

        FileSubSystem(IHost host, boolean local)
        {
            this.host = host;
            this.local = local;
        }

        public IHost getHost()
        {
            return host;
        }

        public String getHostAliasName()
        {
            return host.getAliasName();
        }

        /** The profile of the subsystem's connection. */
        public String getSystemProfileName()
        {
            return host.getSystemProfileName();
        }

        /** The id of the file subsystem configuration of the connection's system type. */
        public String getConfigurationId()
        {
            return getFileSubSystemConfiguration(host.getSystemType()).getId();
        }

        public boolean isConnected()
        {
            return local;
        }

        private void check() throws SystemMessageException
        {
            if (!local)
                throw new SystemMessageException(host.getAliasName() + ": " + NOT_REACHABLE); //$NON-NLS-1$
        }

        public IRemoteFile getRemoteFileObject(String path, IProgressMonitor monitor) throws SystemMessageException
        {
            check();
            return new LocalRemoteFile(this, new File(path));
        }

        public IRemoteFile[] list(IRemoteFile folder, IProgressMonitor monitor) throws SystemMessageException
        {
            check();
            File[] files = new File(folder.getAbsolutePath()).listFiles();
            if (files == null)
                return new IRemoteFile[0];
            IRemoteFile[] result = new IRemoteFile[files.length];
            for (int i = 0; i < files.length; i++)
                result[i] = new LocalRemoteFile(this, files[i]);
            return result;
        }

        public IRemoteFile createFolders(IRemoteFile folder, IProgressMonitor monitor) throws SystemMessageException
        {
            check();
            File f = new File(folder.getAbsolutePath());
            if (!f.isDirectory() && !f.mkdirs())
                throw new SystemMessageException("Cannot create " + f); //$NON-NLS-1$
            return folder;
        }

        public void upload(String localPath, String srcEncoding, String remotePath, String rmtEncoding,
                IProgressMonitor monitor) throws SystemMessageException
        {
            check();
            copy(new File(localPath), new File(remotePath));
        }

        public void download(IRemoteFile file, String localPath, String encoding, IProgressMonitor monitor)
                throws SystemMessageException
        {
            check();
            copy(new File(file.getAbsolutePath()), new File(localPath));
        }

        public void disconnect(boolean collapseTree)
        {
        }

        private static void copy(File from, File to) throws SystemMessageException
        {
            try
            {
                InputStream in = new FileInputStream(from);
                try
                {
                    OutputStream out = new FileOutputStream(to);
                    try
                    {
                        byte[] buffer = new byte[64 * 1024];
                        int n;
                        while ((n = in.read(buffer)) != -1)
                            out.write(buffer, 0, n);
                    }
                    finally
                    {
                        out.close();
                    }
                }
                finally
                {
                    in.close();
                }
            }
            catch (IOException e)
            {
                throw new SystemMessageException(e.getMessage());
            }
        }
    }

    /** The POSIX permissions of this machine's files, one bit of IHostFilePermissions each. */
    private static final PosixFilePermission[] POSIX_BITS = { PosixFilePermission.OTHERS_EXECUTE,
            PosixFilePermission.OTHERS_WRITE, PosixFilePermission.OTHERS_READ, PosixFilePermission.GROUP_EXECUTE,
            PosixFilePermission.GROUP_WRITE, PosixFilePermission.GROUP_READ, PosixFilePermission.OWNER_EXECUTE,
            PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_READ };

    /** Reads and sets the permissions of this machine's files. */
    private static final class LocalFilePermissionsService implements IFilePermissionsService
    {
        public IHostFilePermissions getFilePermissions(IHostFile file, IProgressMonitor monitor)
                throws SystemMessageException
        {
            try
            {
                Set<PosixFilePermission> set = Files.getPosixFilePermissions(new File(file.getAbsolutePath()).toPath());
                int bits = 0;
                for (int i = 0; i < POSIX_BITS.length; i++)
                    if (set.contains(POSIX_BITS[i]))
                        bits |= 1 << i;
                return new HostFilePermissions(bits);
            }
            catch (IOException e)
            {
                throw new SystemMessageException(e.getMessage());
            }
            catch (UnsupportedOperationException e)
            {
                throw new SystemMessageException(e.getMessage());
            }
        }

        public void setFilePermissions(IHostFile file, IHostFilePermissions permissions, IProgressMonitor monitor)
                throws SystemMessageException
        {
            Set<PosixFilePermission> set = new HashSet<PosixFilePermission>();
            for (int i = 0; i < POSIX_BITS.length; i++)
                if (permissions.getPermission(1 << i))
                    set.add(POSIX_BITS[i]);
            try
            {
                Files.setPosixFilePermissions(new File(file.getAbsolutePath()).toPath(), set);
            }
            catch (IOException e)
            {
                throw new SystemMessageException(e.getMessage());
            }
        }
    }

    private static final class LocalRemoteFile implements IRemoteFile, IHostFile, IAdaptable
    {
        private final FileSubSystem subSystem;
        private final File file;

        LocalRemoteFile(FileSubSystem subSystem, File file)
        {
            this.subSystem = subSystem;
            this.file = file.getAbsoluteFile();
        }

        public String getName()
        {
            return file.getName();
        }

        public String getAbsolutePath()
        {
            return file.getPath();
        }

        public boolean exists()
        {
            return file.exists();
        }

        public boolean isDirectory()
        {
            return file.isDirectory();
        }

        public boolean canWrite()
        {
            return file.canWrite();
        }

        public boolean isRoot()
        {
            return file.getParentFile() == null;
        }

        public IRemoteFile getParentRemoteFile()
        {
            File parent = file.getParentFile();
            return parent == null ? null : new LocalRemoteFile(subSystem, parent);
        }

        public IRemoteFileSubSystem getParentRemoteFileSubSystem()
        {
            return subSystem;
        }

        public IHostFilePermissions getPermissions()
        {
            try
            {
                return new LocalFilePermissionsService().getFilePermissions(this, null);
            }
            catch (SystemMessageException e)
            {
                return null;
            }
        }

        public IHostFile getHostFile()
        {
            return this;
        }

        public <T> T getAdapter(Class<T> adapter)
        {
            if (adapter == IFilePermissionsService.class)
                return adapter.cast(new LocalFilePermissionsService());
            if (adapter == org.eclipse.rse.ui.view.ISystemRemoteElementAdapter.class)
                return adapter.cast(new EditableAdapter());
            return null;
        }
    }

    /** Edits a remote file in its local copy in the workspace (see SystemEditableRemoteFile). */
    private static final class EditableAdapter implements org.eclipse.rse.ui.view.ISystemRemoteElementAdapter
    {
        public String getName(Object element)
        {
            return element instanceof IRemoteFile ? ((IRemoteFile) element).getName() : String.valueOf(element);
        }

        public org.eclipse.rse.ui.view.ISystemEditableRemoteObject getEditableRemoteObject(Object element)
        {
            if (!(element instanceof IRemoteFile) || ((IRemoteFile) element).isDirectory())
                return null;
            final org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile editable = new org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile(
                    (IRemoteFile) element);
            return new org.eclipse.rse.ui.view.ISystemEditableRemoteObject()
            {
                public String getAbsolutePath()
                {
                    return editable.getAbsolutePath();
                }

                public void setReadOnly(boolean readOnly)
                {
                    editable.setReadOnly(readOnly);
                }

                public void open(org.eclipse.swt.widgets.Shell shell, boolean readOnly)
                {
                    editable.open(shell, readOnly);
                }

                public boolean download(IProgressMonitor monitor) throws Exception
                {
                    return editable.download(monitor) != null;
                }

                public org.eclipse.core.resources.IFile getLocalResource()
                {
                    return editable.getLocalResource();
                }
            };
        }
    }
}
