/*
 * Implements ConnectionManager by passing each call straight to the static methods of
 * java.sql.DriverManager. Driver registration, connection lookup, login timeout and log writer
 * therefore act on one registry shared across the JVM, not on this object.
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

public class DriverConnectionManager implements ConnectionManager {
	public static final String copyright = "(c) Copyright Example Corporation 2000, 2001, 2002.";

	/**
	 * The class has no fields, so all instances behave the same and share DriverManager's global
	 * settings.
	 */
	public DriverConnectionManager() {
		super();
	}

	public void deregisterDriver(java.sql.Driver driver) throws SQLException {
		DriverManager.deregisterDriver(driver);
	}

	public Connection getConnection(String url) throws SQLException {
		return DriverManager.getConnection(url);
	}

	public Connection getConnection(String url, Properties info)
			throws SQLException {
		return DriverManager.getConnection(url, info);
	}

	public Connection getConnection(String url, String user, String password)
			throws SQLException {
		return DriverManager.getConnection(url, user, password);
	}

	/**
	 * DriverManager throws SQLException when no registered driver accepts the URL.
	 */
	public Driver getDriver(String url) throws SQLException {
		return DriverManager.getDriver(url);
	}

	public Enumeration getDrivers() {
		return DriverManager.getDrivers();
	}

	public PrintWriter getLogWriter() {
		return DriverManager.getLogWriter();
	}

	public void println(String message) {
		DriverManager.println(message);
	}

	/**
	 * Registration is global, so the driver becomes visible to every other DriverManager caller as
	 * well.
	 */
	public void registerDriver(java.sql.Driver driver) throws SQLException {
		DriverManager.registerDriver(driver);
	}

	public int getLoginTimeout() {
		return DriverManager.getLoginTimeout();
	}

	/**
	 * This timeout applies to every later DriverManager connection attempt, not only to those made
	 * through this instance.
	 */
	public void setLoginTimeout(int seconds) {
		DriverManager.setLoginTimeout(seconds);
	}

	public void setLogWriter(PrintWriter out) {
		DriverManager.setLogWriter(out);
	}

}
