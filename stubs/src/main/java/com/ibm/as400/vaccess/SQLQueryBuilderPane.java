/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

/** Builds an SQL query from the tables of a connection; nothing loads without a system. */
public class SQLQueryBuilderPane extends SQLPane
{
    public SQLQueryBuilderPane()
    {
        super(null);
    }

    /** The query built so far; empty until tables have been loaded and chosen. */
    public String getQuery()
    {
        return "";
    }
}
