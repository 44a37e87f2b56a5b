/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A database file on a system, read record by record; opening it needs a connection. */
public abstract class AS400File
{
    public static final int READ_ONLY = 0;
    public static final int COMMIT_LOCK_LEVEL_NONE = 3;

    private final AS400 system;
    private final String path;
    private boolean open;

    protected AS400File(AS400 system, String path)
    {
        this.system = system;
        this.path = path;
    }

    /** Takes the record format from the file's description on the system. */
    public void setRecordFormat() throws AS400SecurityException, IOException
    {
        system.connectService(AS400.RECORDACCESS);
    }

    public void open(int openType, int blockingFactor, int commitLockLevel) throws AS400SecurityException, IOException
    {
        system.connectService(AS400.RECORDACCESS);
        open = true;
    }

    /** The next record, or null at the end of the file. */
    public Record readNext() throws AS400SecurityException, IOException
    {
        if (!open)
            throw new IllegalStateException("The file " + path + " is not open");
        return null;
    }

    public void close()
    {
        open = false;
    }
}
