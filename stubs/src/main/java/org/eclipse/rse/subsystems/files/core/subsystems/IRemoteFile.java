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

    /** Marks the file's cached information (children, attributes) out of date; files here cache none. */
    default void markStale(boolean isStale)
    {
    }

    /** The connection the file is on. */
    default org.eclipse.rse.core.model.IHost getHost()
    {
        return getParentRemoteFileSubSystem().getHost();
    }

    /** Whether the file is an archive (zip, jar, tar, tgz) that can be searched like a folder. */
    default boolean isArchive()
    {
        String name = getName().toLowerCase();
        return !isDirectory() && (name.endsWith(".zip") || name.endsWith(".jar") || name.endsWith(".tar") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                || name.endsWith(".tgz") || name.endsWith(".tar.gz")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** "profile.connection:path", the path qualified by its connection. */
    default String getAbsolutePathPlusConnection()
    {
        org.eclipse.rse.core.model.IHost host = getHost();
        return host.getSystemProfileName() + "." + host.getAliasName() + ":" + getAbsolutePath(); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Orders files by absolute path. */
    default int compareTo(Object other)
    {
        String mine = getAbsolutePath();
        String theirs = other instanceof IRemoteFile ? ((IRemoteFile) other).getAbsolutePath() : String.valueOf(other);
        return mine == null ? (theirs == null ? 0 : -1) : (theirs == null ? 1 : mine.compareTo(theirs));
    }

    /** Contents kept on the file under a type and key (such as search results); none by default. */
    default Object[] getContents(Object contentsType, String filter)
    {
        return null;
    }

    default Object[] getContents(Object contentsType)
    {
        return getContents(contentsType, null);
    }

    default void setContents(Object contentsType, String filter, Object[] contents)
    {
    }

    /** The encoding of the file: the platform's by default. */
    default String getEncoding()
    {
        return System.getProperty("file.encoding"); //$NON-NLS-1$
    }
}
