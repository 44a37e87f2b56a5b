/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.subsystems.files.dstore;

import java.io.File;

import org.eclipse.rse.internal.services.dstore.files.DStoreHostFile;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.services.files.IHostFilePermissions;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFile;

/** A remote file of a DStore file subsystem: its host file is a DStoreHostFile (a data element). */
public class DStoreFile extends RemoteFile
{
    private final IRemoteFileSubSystem subSystem;
    private final DStoreHostFile hostFile;

    public DStoreFile(IRemoteFileSubSystem subSystem, DStoreHostFile hostFile)
    {
        this.subSystem = subSystem;
        this.hostFile = hostFile;
    }

    private File file()
    {
        return new File(hostFile.getAbsolutePath());
    }

    public String getName()
    {
        return hostFile.getName();
    }

    public String getAbsolutePath()
    {
        return hostFile.getAbsolutePath();
    }

    public boolean exists()
    {
        return file().exists();
    }

    public boolean isDirectory()
    {
        return file().isDirectory();
    }

    public boolean canWrite()
    {
        return file().canWrite();
    }

    public boolean isRoot()
    {
        return file().getParentFile() == null;
    }

    public IRemoteFileSubSystem getParentRemoteFileSubSystem()
    {
        return subSystem;
    }

    public IHostFilePermissions getPermissions()
    {
        return null;
    }

    public IHostFile getHostFile()
    {
        return hostFile;
    }
}
