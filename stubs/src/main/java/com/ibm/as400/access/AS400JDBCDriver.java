/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * JDBC driver for "jdbc:as400://system[/library][;properties]" URLs. Loading the class registers it
 * with the DriverManager; connecting fails because no IBM i system is reachable here.
 */
public class AS400JDBCDriver implements Driver
{
    private static final String URL_PREFIX = "jdbc:as400:";

    static
    {
        try
        {
            DriverManager.registerDriver(new AS400JDBCDriver());
        }
        catch (SQLException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    public boolean acceptsURL(String url)
    {
        return url != null && url.regionMatches(true, 0, URL_PREFIX, 0, URL_PREFIX.length());
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url))
            return null;
        String system = url.substring(URL_PREFIX.length());
        if (system.startsWith("//"))
            system = system.substring(2);
        int end = system.length();
        for (int i = 0; i < system.length(); i++)
            if (system.charAt(i) == '/' || system.charAt(i) == ';')
            {
                end = i;
                break;
            }
        throw new SQLException(AS400.noSystemMessage(system.substring(0, end)), "08001");
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion()
    {
        return 0;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }
}
