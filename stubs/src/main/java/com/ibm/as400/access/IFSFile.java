/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A file or folder in a system's integrated file system; every query needs a connection. */
public class IFSFile
{
    private final AS400 system;
    private final String path;

    public IFSFile(AS400 system, String path)
    {
        this.system = system;
        this.path = path;
    }

    public IFSFile(AS400 system, String directory, String name)
    {
        this(system, directory.endsWith("/") ? directory + name : directory + "/" + name);
    }

    /** The last part of the path. */
    public String getName()
    {
        String p = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public boolean isDirectory() throws IOException
    {
        connect();
        return false;
    }

    /** The entries of this folder whose names match the pattern ('*' for any run of characters). */
    public IFSFile[] listFiles(String pattern) throws IOException
    {
        connect();
        return new IFSFile[0];
    }

    public String getAbsolutePath()
    {
        return path;
    }

    public boolean createNewFile() throws IOException
    {
        connect();
        return false;
    }

    public String getPath()
    {
        return path;
    }

    public boolean exists() throws IOException
    {
        connect();
        return false;
    }

    public boolean mkdir() throws IOException
    {
        connect();
        return false;
    }

    public boolean mkdirs() throws IOException
    {
        connect();
        return false;
    }

    private void connect() throws IOException
    {
        try
        {
            system.connectService(AS400.FILE);
        }
        catch (AS400SecurityException e)
        {
            throw new IOException(e.getMessage(), e);
        }
    }

    /** Whether the user may write the file or folder. */
    public boolean canWrite() throws IOException
    {
        connect();
        return false;
    }

    public AS400 getSystem()
    {
        return system;
    }

    public boolean isFile() throws IOException
    {
        connect();
        return false;
    }

    /** The file's coded character set id; reading it needs a connection. */
    public int getCCSID() throws IOException
    {
        connect();
        return 0;
    }

    /** Tags the file with the CCSID on the system: true when it was set. */
    public boolean setCCSID(int ccsid) throws IOException
    {
        connect();
        return true;
    }

    public boolean delete() throws IOException
    {
        connect();
        return false;
    }

    public boolean canRead() throws IOException
    {
        connect();
        return false;
    }

    public long length() throws IOException
    {
        connect();
        return 0L;
    }

    public long lastModified() throws IOException
    {
        connect();
        return 0L;
    }

    public boolean isHidden() throws IOException, AS400SecurityException
    {
        system.connectService(AS400.FILE);
        return false;
    }

    /** The path of the folder holding this entry, or null for the root. */
    public String getParent()
    {
        String p = path.endsWith("/") && path.length() > 1 ? path.substring(0, path.length() - 1) : path;
        int i = p.lastIndexOf('/');
        if (i < 0 || p.length() == 1)
            return null;
        return i == 0 ? "/" : p.substring(0, i);
    }

    /** The folder holding this entry, or null for the root. */
    public IFSFile getParentFile()
    {
        String parent = getParent();
        return parent == null ? null : new IFSFile(system, parent);
    }

    public String getCanonicalPath()
    {
        return path;
    }

    public boolean renameTo(IFSFile file) throws IOException
    {
        connect();
        return false;
    }

    public boolean setLastModified(long time) throws IOException
    {
        connect();
        return false;
    }

    public boolean setReadOnly(boolean attribute) throws IOException
    {
        connect();
        return false;
    }

    /** How '*' and '?' in a list pattern are read (0 POSIX, 1 POSIX_ALL, 2 OS/400). */
    public void setPatternMatching(int patternMatching)
    {
    }

    public IFSFile[] listFiles() throws IOException
    {
        connect();
        return new IFSFile[0];
    }

    /** The entries of this folder that the filter accepts. */
    public IFSFile[] listFiles(IFSFileFilter filter) throws IOException
    {
        connect();
        return new IFSFile[0];
    }
}
