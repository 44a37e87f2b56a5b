/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A database file read by key; the key is one value a key field of the record format. */
public class KeyedFile extends AS400File
{
    public static final int KEY_EQ = 0;
    public static final int KEY_GT = 1;
    public static final int KEY_GE = 2;
    public static final int KEY_LT = 3;
    public static final int KEY_LE = 4;

    public KeyedFile(AS400 system, String path)
    {
        super(system, path);
    }

    /** The first record whose key equals the given key, or null if there is none. */
    public Record read(Object[] key) throws AS400SecurityException, IOException
    {
        return read(key, KEY_EQ);
    }

    /** The first record whose key compares to the given key as the search type says, or null. */
    public Record read(Object[] key, int searchType) throws AS400SecurityException, IOException
    {
        checkKey(key, searchType);
        requireOpen();
        return null;
    }

    public Record readNextEqual(Object[] key) throws AS400SecurityException, IOException
    {
        checkKey(key, KEY_EQ);
        requireOpen();
        return null;
    }

    public Record readPreviousEqual(Object[] key) throws AS400SecurityException, IOException
    {
        checkKey(key, KEY_EQ);
        requireOpen();
        return null;
    }

    public void positionCursor(Object[] key) throws AS400SecurityException, IOException
    {
        positionCursor(key, KEY_EQ);
    }

    public void positionCursor(Object[] key, int searchType) throws AS400SecurityException, IOException
    {
        checkKey(key, searchType);
        requireOpen();
    }

    /** Replaces the first record with the given key. */
    public void update(Object[] key, Record record) throws AS400SecurityException, IOException
    {
        positionCursor(key);
        update(record);
    }

    /** Deletes the first record with the given key. */
    public void deleteRecord(Object[] key) throws AS400SecurityException, IOException
    {
        positionCursor(key);
        deleteCurrentRecord();
    }

    private static void checkKey(Object[] key, int searchType)
    {
        if (key == null)
            throw new NullPointerException("key");
        if (key.length == 0)
            throw new ExtendedIllegalArgumentException("key", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID);
        if (searchType < KEY_EQ || searchType > KEY_LE)
            throw new ExtendedIllegalArgumentException("searchType (" + searchType + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID);
    }

    /** The next record whose key equals the current record's key, or null. */
    public Record readNextEqual() throws AS400SecurityException, IOException
    {
        requireOpen();
        return null;
    }

    /** The first record whose first numberOfKeyFields key fields equal the key's bytes, or null. */
    public Record read(byte[] key, int numberOfKeyFields) throws AS400SecurityException, IOException
    {
        if (key == null || numberOfKeyFields < 1)
            throw new IllegalArgumentException("key");
        requireOpen();
        return null;
    }
}
