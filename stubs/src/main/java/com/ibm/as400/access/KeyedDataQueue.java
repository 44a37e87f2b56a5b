/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A keyed data queue on a system (by its integrated file system path); writing needs a connection. */
public class KeyedDataQueue
{
    private final AS400 system;
    private final String path;

    public KeyedDataQueue(AS400 system, String path)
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

    /** Writes an entry under the given key. */
    public void write(byte[] key, byte[] data) throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
    {
        if (key == null || data == null)
            throw new NullPointerException(key == null ? "key" : "data");
        system.connectService(AS400.COMMAND);
    }

    /**
     * Reads (and removes) the next entry whose key compares to the given one as searchType says
     * ("EQ", "NE", "LT", "LE", "GT", "GE"), waiting up to wait seconds (-1: forever); null when
     * none came.
     */
    public KeyedDataQueueEntry read(byte[] key, int wait, String searchType) throws AS400SecurityException, ErrorCompletingRequestException, IOException, IllegalObjectTypeException, InterruptedException, ObjectDoesNotExistException
    {
        if (key == null)
            throw new NullPointerException("key");
        if (!"EQ NE LT LE GT GE".contains(String.valueOf(searchType)) || searchType.length() != 2)
            throw new IllegalArgumentException("searchType: " + searchType);
        system.connectService(AS400.COMMAND);
        return null;
    }
}
