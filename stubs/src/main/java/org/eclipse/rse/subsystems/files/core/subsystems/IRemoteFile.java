/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.subsystems;

import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.services.files.IHostFilePermissions;

/** A file or folder on a connection's file system. */
public interface IRemoteFile extends org.eclipse.rse.core.subsystems.IRemoteContainer
{
    /** The path with symbolic links resolved; files here are not links, so the absolute path. */
    default String getCanonicalPath()
    {
        return getAbsolutePath();
    }

    String getName();

    String getAbsolutePath();

    boolean exists();

    boolean isDirectory();

    boolean canWrite();

    /** Whether the file can be read; here, whether it exists. */
    default boolean canRead()
    {
        return exists();
    }

    /** Whether this is a root of the file system (it has no parent). */
    boolean isRoot();

    /** The folder holding this file; null for a root. */
    IRemoteFile getParentRemoteFile();

    IRemoteFileSubSystem getParentRemoteFileSubSystem();

    /** The file's permissions; null where the file service does not know them. */
    IHostFilePermissions getPermissions();

    /** The file as its host's file service knows it. */
    IHostFile getHostFile();

    /** Whether the file is a symbolic link; the stand-in files are not. */
    default boolean isLink()
    {
        return false;
    }

    /** Whether the file lies inside an archive (a virtual file); files on a file system do not. */
    default boolean isVirtual()
    {
        return false;
    }

    /** Marks the file's cached information (children, attributes) out of date; files here cache none. */
    default void markStale(boolean isStale)
    {
    }

    /** Marks the file, and its children when asked, out of date; files here cache nothing. */
    default void markStale(boolean isStale, boolean forceClearChildren)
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

    /** Whether contents are kept on the file under the type and key. */
    default boolean hasContents(Object contentsType, String filter)
    {
        return getContents(contentsType, filter) != null;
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

    /** The separator of the file's paths. */
    default String getSeparator()
    {
        return getParentRemoteFileSubSystem().getSeparator();
    }

    default char getSeparatorChar()
    {
        return getSeparator().charAt(0);
    }

    /** Whether this is a file (not a folder). */
    default boolean isFile()
    {
        return !isDirectory();
    }

    /** The root of the file's path: the separator, or a drive ("C:\") on Windows. */
    default String getRoot()
    {
        String path = getAbsolutePath();
        if (path.length() >= 2 && path.charAt(1) == ':')
            return path.substring(0, 2) + getSeparator();
        return getSeparator();
    }

    /** The absolute path of the folder holding the file; null for a root. */
    default String getParentPath()
    {
        String path = getAbsolutePath();
        int at = path.lastIndexOf(getSeparatorChar());
        if (at < 0 || path.equals(getRoot()))
            return null;
        String parent = path.substring(0, at);
        return parent.length() < getRoot().length() ? getRoot() : parent;
    }

    /** The parent folder's path without its root ("/home/u/a.txt" gives "home/u"). */
    default String getParentNoRoot()
    {
        String parent = getParentPath();
        if (parent == null)
            return null;
        String root = getRoot();
        return parent.startsWith(root) ? parent.substring(root.length()) : parent;
    }

    /**
     * What the file is: "directory" for a folder; for a class file with a main method
     * "executable(java:package.Name)", for another class file "java:package.Name"; else "file".
     */
    default String getClassification()
    {
        if (isDirectory())
            return "directory"; //$NON-NLS-1$
        if (getName().toLowerCase().endsWith(".class")) //$NON-NLS-1$
        {
            try
            {
                java.io.File copy = java.io.File.createTempFile("rse", ".class"); //$NON-NLS-1$ //$NON-NLS-2$
                try
                {
                    getParentRemoteFileSubSystem().download(this, copy.getAbsolutePath(), null, null);
                    java.io.InputStream in = new java.io.FileInputStream(copy);
                    try
                    {
                        org.eclipse.rse.services.clientserver.java.BasicClassFileParser parser = new org.eclipse.rse.services.clientserver.java.BasicClassFileParser(in);
                        parser.parse();
                        String java = "java:" + parser.getQualifiedClassName(); //$NON-NLS-1$
                        return parser.isExecutable() ? "executable(" + java + ")" : java; //$NON-NLS-1$ //$NON-NLS-2$
                    }
                    finally
                    {
                        in.close();
                    }
                }
                finally
                {
                    copy.delete();
                }
            }
            catch (Exception e)
            {
                // unreadable or not a class file: a plain file
            }
        }
        return "file"; //$NON-NLS-1$
    }

    /** Whether the file can be run: a class file with a main method. */
    default boolean isExecutable()
    {
        return getClassification().startsWith("executable"); //$NON-NLS-1$
    }

    /** The file's extension (after the last '.'); "" when it has none. */
    default String getExtension()
    {
        String name = getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1); //$NON-NLS-1$
    }

    /** The name of the folder holding the file ("/home/u/a.txt" gives "u"); null for a root. */
    default String getParentName()
    {
        String parent = getParentPath();
        if (parent == null)
            return null;
        int at = parent.lastIndexOf(getSeparatorChar());
        return at < 0 || parent.equals(getRoot()) ? parent : parent.substring(at + 1);
    }

    /** The time the file last changed (ms); the stand-in's files are this machine's at that path. */
    default long getLastModified()
    {
        return new java.io.File(getAbsolutePath()).lastModified();
    }

    /** The size of the file in bytes (of this machine's file at that path). */
    default long getLength()
    {
        return new java.io.File(getAbsolutePath()).length();
    }

    /** True when the file is transferred as bytes rather than as text (no binary types registered here). */
    default boolean isBinary()
    {
        return false;
    }
}
