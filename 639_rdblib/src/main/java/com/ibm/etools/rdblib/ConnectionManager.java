package com.ibm.etools.rdblib;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The JDBC driver registry the relational tools connect through: the calls of
 * java.sql.DriverManager, made by an implementation loaded with the class loader that sees the
 * drivers (see the dcm jar, com.ibm.etools.rdblib.dcm.DriverConnectionManager).
 */
public interface ConnectionManager {

	void registerDriver(Driver driver) throws SQLException;

	void deregisterDriver(Driver driver) throws SQLException;

	Connection getConnection(String url) throws SQLException;

	Connection getConnection(String url, Properties info) throws SQLException;

	Connection getConnection(String url, String user, String password) throws SQLException;

	Driver getDriver(String url) throws SQLException;

	Enumeration getDrivers();

	PrintWriter getLogWriter();

	void setLogWriter(PrintWriter out);

	void println(String message);

	int getLoginTimeout();

	void setLoginTimeout(int seconds);
}
