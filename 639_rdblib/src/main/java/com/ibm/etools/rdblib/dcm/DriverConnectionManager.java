/*
 * Implements ConnectionManager by forwarding every call unchanged to the static
 * java.sql.DriverManager, so the class keeps no state of its own. All instances share one JVM-wide
 * driver registry, log writer and login timeout, and setting any of them here also changes them
 * for other users of DriverManager.
 */
package com.ibm.etools.rdblib.dcm;

import com.ibm.etools.rdblib.ConnectionManager;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

public class DriverConnectionManager implements ConnectionManager
{

    public static final String copyright = "(c) Copyright Sample Software Ltd. 2000, 2001, 2002.";

    public DriverConnectionManager()
    {
    }

    public void deregisterDriver(Driver driver) throws SQLException
    {
        DriverManager.deregisterDriver(driver);
    }

    /**
     * DriverManager tries each registered driver in turn and throws SQLException if none accepts
     * the URL.
     */
    public Connection getConnection(String url) throws SQLException
    {
        return DriverManager.getConnection(url);
    }

    public Connection getConnection(String url, Properties info) 
                  throws SQLException
    {
        return DriverManager.getConnection(url, info);
    }

    public Connection getConnection(String url, String user, String password) 
                  throws SQLException
    {
        return DriverManager.getConnection(url, user, password);
    }

    public Driver getDriver(String url) throws SQLException
    {
        return DriverManager.getDriver(url);
    }

    /**
     * Raw Enumeration of Driver objects that DriverManager returns.
     */
    public Enumeration getDrivers()
    {
        return DriverManager.getDrivers();
    }

    public PrintWriter getLogWriter()
    {
        return DriverManager.getLogWriter();
    }

    public void println(String message)
    {
        DriverManager.println(message);
    }

    public void registerDriver(Driver driver) throws SQLException
    {
        DriverManager.registerDriver(driver);
    }

    public int getLoginTimeout()
    {
        return DriverManager.getLoginTimeout();
    }

    /**
     * Zero means no time limit.
     */
    public void setLoginTimeout(int seconds)
    {
        DriverManager.setLoginTimeout(seconds);
    }

    /**
     * Passing null turns DriverManager logging off.
     */
    public void setLogWriter(PrintWriter out)
    {
        DriverManager.setLogWriter(out);
    }
}
