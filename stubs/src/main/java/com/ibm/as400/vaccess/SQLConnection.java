/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.vaccess), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: loading anything from a system fails and the
 * failure goes to the error listeners. Only the members the project calls are present.
 */
package com.ibm.as400.vaccess;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** A JDBC URL ("jdbc:as400://system") for the SQL panes, connected to when they load. */
public class SQLConnection
{
    private final String url;

    public SQLConnection(String url)
    {
        this.url = url;
    }

    public Connection getConnection() throws SQLException
    {
        try
        {
            Class.forName("com.ibm.as400.access.AS400JDBCDriver");
        }
        catch (ClassNotFoundException e)
        {
            throw new SQLException("No driver for " + url, e);
        }
        return DriverManager.getConnection(url);
    }
}
