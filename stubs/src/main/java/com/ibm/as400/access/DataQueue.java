/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A data queue on a system (by its integrated file system path); writing needs a connection. */
public class DataQueue
{
    protected final AS400 system;
    protected final String path;

    public DataQueue(AS400 system, String path)
    {
        if (path == null || !path.toUpperCase().endsWith(".DTAQ"))
            throw new IllegalArgumentException("Not a data queue path: " + path);
        this.system = system;
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    public void write(byte[] data) throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
    {
        if (data == null)
            throw new NullPointerException("data");
        system.connectService(AS400.COMMAND);
    }
}
