/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A record format of a database file. */
public class RecordFormat
{
    private final String name;

    public RecordFormat(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
