/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.IOException;

/** The record formats of a database file; retrieving them needs a connection. */
public class AS400FileRecordDescription
{
    private final AS400 system;
    private final String path;

    /** The file's integrated file system path, e.g. /QSYS.LIB/MYLIB.LIB/MYFILE.FILE. */
    public AS400FileRecordDescription(AS400 system, String path)
    {
        this.system = system;
        this.path = path;
    }

    public String getPath()
    {
        return path;
    }

    public RecordFormat[] retrieveRecordFormat() throws AS400SecurityException, IOException, AS400Exception, InterruptedException
    {
        system.connectService(AS400.RECORDACCESS);
        return new RecordFormat[0];
    }
}
