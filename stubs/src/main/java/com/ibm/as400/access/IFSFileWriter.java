/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;
import java.io.OutputStreamWriter;

/** Writes characters to an integrated file system file; opening it needs a connection. */
public class IFSFileWriter extends OutputStreamWriter
{
    public IFSFileWriter(IFSFile file) throws AS400SecurityException, IOException
    {
        super(new IFSFileOutputStream(file), "UTF-8"); //$NON-NLS-1$
    }
}
