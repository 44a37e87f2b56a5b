/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** One record read from a database file. */
public class Record
{
    private final Object[] fields;

    Record(Object[] fields)
    {
        this.fields = fields;
    }

    public String toString()
    {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < fields.length; i++)
            b.append(i == 0 ? "" : " ").append(fields[i]);
        return b.toString();
    }
}
