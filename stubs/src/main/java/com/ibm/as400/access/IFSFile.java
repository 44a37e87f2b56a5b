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

    public void setCCSID(int ccsid) throws IOException
    {
        connect();
    }

    public boolean delete() throws IOException
    {
        connect();
        return false;
    }
}
