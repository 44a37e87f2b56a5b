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
    public static final int WRITE_ONLY = 1;
    public static final int READ_WRITE = 2;
    public static final int COMMIT_LOCK_LEVEL_CHANGE = 0;
    public static final int COMMIT_LOCK_LEVEL_CURSOR_STABILITY = 1;
    public static final int COMMIT_LOCK_LEVEL_ALL = 2;
    public static final int COMMIT_LOCK_LEVEL_NONE = 3;
    public static final int COMMIT_LOCK_LEVEL_DEFAULT = 4;

    private final AS400 system;
    private final String path;
    private boolean open;
    private RecordFormat recordFormat;
    private int commitLockLevel = -1;
    private int openType = -1;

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
        this.openType = openType; // *
    }

    /** True when the file is open for writing only. */
    public boolean isWriteOnly()
    {
        return open && openType == WRITE_ONLY;
    }

    /** The next record, or null at the end of the file. */
    public Record readNext() throws AS400SecurityException, IOException
    {
        if (!open)
            throw new IllegalStateException("The file " + path + " is not open");
        return null;
    }

    /** Runs a CL command in the job that holds the file open (the record-level access job); needs a connection. */
    public AS400Message[] runCommand(String command) throws AS400SecurityException, InterruptedException, IOException
    {
        getSystem().connectService(AS400.RECORDACCESS);
        return new AS400Message[0];
    }

    public void close()
    {
        open = false;
    }

    public AS400 getSystem()
    {
        return system;
    }

    public String getPath()
    {
        return path;
    }

    public boolean isOpen()
    {
        return open;
    }

    public void setRecordFormat(RecordFormat recordFormat)
    {
        if (recordFormat == null)
            throw new NullPointerException("recordFormat");
        if (open)
            throw new ExtendedIllegalStateException("recordFormat", ExtendedIllegalStateException.PROPERTY_NOT_CHANGED);
        this.recordFormat = recordFormat;
    }

    public RecordFormat getRecordFormat()
    {
        return recordFormat;
    }

    /** Starts commitment control for the system's connection; it needs the record level access service. */
    public void startCommitmentControl(int commitLockLevel) throws AS400SecurityException, IOException
    {
        if (commitLockLevel < COMMIT_LOCK_LEVEL_CHANGE || commitLockLevel > COMMIT_LOCK_LEVEL_DEFAULT)
            throw new ExtendedIllegalArgumentException("commitLockLevel (" + commitLockLevel + ")", ExtendedIllegalArgumentException.PARAMETER_VALUE_NOT_VALID);
        system.connectService(AS400.RECORDACCESS);
        this.commitLockLevel = commitLockLevel;
    }

    public boolean isCommitmentControlStarted()
    {
        return commitLockLevel >= 0;
    }

    public void endCommitmentControl()
    {
        commitLockLevel = -1;
    }

    /** Makes the changes since the last commit permanent. */
    public void commit() throws AS400SecurityException, IOException
    {
        requireCommitmentControl();
        system.connectService(AS400.RECORDACCESS);
    }

    /** Undoes the changes since the last commit. */
    public void rollback() throws AS400SecurityException, IOException
    {
        requireCommitmentControl();
        system.connectService(AS400.RECORDACCESS);
    }

    public void positionCursorToFirst() throws AS400SecurityException, IOException
    {
        requireOpen();
    }

    public void positionCursorToLast() throws AS400SecurityException, IOException
    {
        requireOpen();
    }

    public void positionCursorToNext() throws AS400SecurityException, IOException
    {
        requireOpen();
    }

    public void positionCursorToPrevious() throws AS400SecurityException, IOException
    {
        requireOpen();
    }

    public void positionCursorBeforeFirst() throws AS400SecurityException, IOException
    {
        requireOpen();
    }

    public void positionCursorAfterLast() throws AS400SecurityException, IOException
    {
        requireOpen();
    }

    /** The record at the cursor, or null if there is none. */
    public Record read() throws AS400Exception, AS400SecurityException, IOException
    {
        requireOpen();
        return null;
    }

    /** The previous record, or null at the start of the file. */
    public Record readPrevious() throws AS400SecurityException, IOException
    {
        requireOpen();
        return null;
    }

    /** Adds the record to the end of the file. */
    public void write(Record record) throws AS400SecurityException, IOException
    {
        requireOpen();
        if (record == null)
            throw new NullPointerException("record");
        system.connectService(AS400.RECORDACCESS);
    }

    /** Adds the records to the end of the file. */
    public void write(Record[] records) throws AS400SecurityException, IOException
    {
        for (int i = 0; i < records.length; i++)
            write(records[i]);
    }

    /** Replaces the record at the cursor. */
    public void update(Record record) throws AS400SecurityException, IOException
    {
        requireOpen();
        if (record == null)
            throw new NullPointerException("record");
        system.connectService(AS400.RECORDACCESS);
    }

    /** Deletes the record at the cursor. */
    public void deleteCurrentRecord() throws AS400SecurityException, IOException
    {
        requireOpen();
        system.connectService(AS400.RECORDACCESS);
    }

    void requireOpen()
    {
        if (!open)
            throw new ExtendedIllegalStateException("file " + path, ExtendedIllegalStateException.OBJECT_MUST_BE_OPEN);
    }

    private void requireCommitmentControl()
    {
        if (commitLockLevel < 0)
            throw new ExtendedIllegalStateException("commitment control of " + path, ExtendedIllegalStateException.PROPERTY_NOT_SET);
    }

    /** The first record, or null if the file is empty. */
    public Record readFirst() throws AS400SecurityException, IOException
    {
        requireOpen();
        return null;
    }

    /** The last record, or null if the file is empty. */
    public Record readLast() throws AS400SecurityException, IOException
    {
        requireOpen();
        return null;
    }
}
