/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.io.OutputStream;

/** A stream on a file in a system's integrated file system; opening it needs a connection. */
public class IFSFileOutputStream extends OutputStream
{
    public IFSFileOutputStream(AS400 system, String path) throws AS400SecurityException, IOException
    {
        system.connectService(AS400.FILE);
    }

    /** A stream on the path with the share option (SHARE_ALL, ...) and append flag; needs a connection. */
    public IFSFileOutputStream(AS400 system, String path, int shareOption, boolean append) throws AS400SecurityException, IOException
    {
        this(system, path);
    }

    public IFSFileOutputStream(IFSFile file) throws AS400SecurityException, IOException
    {
        this(file.getSystem(), file.getPath());
    }

    public IFSFileOutputStream(IFSFile file, int shareOption, boolean append) throws AS400SecurityException, IOException
    {
        this(file.getSystem(), file.getPath());
    }

    public void write(int b) throws IOException
    {
        throw new IOException("not open");
    }
}
