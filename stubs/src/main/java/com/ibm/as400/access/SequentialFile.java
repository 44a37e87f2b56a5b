/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A database file read in arrival sequence, named by its IFS path (/QSYS.LIB/LIB.LIB/FILE.FILE). */
public class SequentialFile extends AS400File
{
    public SequentialFile(AS400 system, String path)
    {
        super(system, path);
    }
}
