/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.services.files.IHostFilePermissions;

/** A file or folder on a connection's file system. */
public interface IRemoteFile
{
    String getName();

    String getAbsolutePath();

    boolean exists();

    boolean isDirectory();

    boolean canWrite();

    /** Whether this is a root of the file system (it has no parent). */
    boolean isRoot();

    /** The folder holding this file; null for a root. */
    IRemoteFile getParentRemoteFile();

    IRemoteFileSubSystem getParentRemoteFileSubSystem();

    /** The file's permissions; null where the file service does not know them. */
    IHostFilePermissions getPermissions();

    /** The file as its host's file service knows it. */
    IHostFile getHostFile();

    /** Whether the file lies inside an archive (a virtual file); files on a file system do not. */
    default boolean isVirtual()
    {
        return false;
    }
}
