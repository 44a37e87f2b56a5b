/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** A database file read in arrival sequence, named by its IFS path (/QSYS.LIB/LIB.LIB/FILE.FILE). */
public class SequentialFile extends AS400File
{
    public SequentialFile(AS400 system, String path)
    {
        super(system, path);
    }

    /** The record of the given record number, or null if there is none. */
    public Record read(int recordNumber) throws AS400SecurityException, IOException
    {
        requireOpen();
        checkRecordNumber(recordNumber);
        return null;
    }

    public void positionCursor(int recordNumber) throws AS400Exception, AS400SecurityException, IOException
    {
        requireOpen();
        checkRecordNumber(recordNumber);
    }

    public void update(int recordNumber, Record record) throws AS400Exception, AS400SecurityException, IOException
    {
        positionCursor(recordNumber);
        update(record);
    }

    public void deleteRecord(int recordNumber) throws AS400Exception, AS400SecurityException, IOException
    {
        positionCursor(recordNumber);
        deleteCurrentRecord();
    }

    private static void checkRecordNumber(int recordNumber)
    {
        if (recordNumber < 1)
            throw new ExtendedIllegalArgumentException("recordNumber (" + recordNumber + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID);
    }
}
