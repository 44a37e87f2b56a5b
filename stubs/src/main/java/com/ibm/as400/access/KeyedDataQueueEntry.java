/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** An entry read from a keyed data queue: its key and data. */
public class KeyedDataQueueEntry
{
    private final byte[] key;
    private final byte[] data;

    KeyedDataQueueEntry(byte[] key, byte[] data)
    {
        this.key = key;
        this.data = data;
    }

    public byte[] getKey()
    {
        return key;
    }

    public byte[] getData()
    {
        return data;
    }
}
