/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

/** Shows the result of a query run over a connection. */
public class SQLResultSetTablePane extends SQLPane
{
    private final String query;

    public SQLResultSetTablePane(SQLConnection connection, String query)
    {
        super(connection);
        this.query = query;
    }
}
