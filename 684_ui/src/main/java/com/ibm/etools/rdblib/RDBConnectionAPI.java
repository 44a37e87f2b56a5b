package com.ibm.etools.rdblib;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.util.Properties;

import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBConnection;

/**
 * Opens JDBC connections for connections of the relational model (written: the part's own RDBConnectionAPI in
 * 639_rdblib cannot compile there, below the model; only the members the stored procedure builder and the SQL
 * builder call). The driver class is loaded from the connection's class location when it has one. It keeps no
 * registry of the connections it opens.
 */
public class RDBConnectionAPI {

	private static RDBConnectionAPI instance;

	/** The connections copied from database documents (one per document the SQL builder opens a statement of). */
	private final java.util.List copiedConnections = new java.util.ArrayList();

	public static synchronized RDBConnectionAPI getInstance() {
		if (instance == null)
			instance = new RDBConnectionAPI();
		return instance;
	}

	/** The connection's JDBC connection, opened first when it has none; null when it cannot be opened. */
	public Connection provideSQLConnection(RDBConnection connection) throws Exception {
		return connection.getSQLConnection() == null && !openConnection(connection) ? null : connection.getSQLConnection();
	}

	private static AvailableDrivers drivers;

	/** The drivers detected on this machine and the connection manager (made at the first call). */
	public AvailableDrivers getAvailableDriversSingleton() {
		if (drivers == null) {
			drivers = new AvailableDrivers();
		}
		return drivers;
	}

	public boolean isRegisteredDriver(JDBCDriver driver) {
		return isRegisteredDriver(driver.getDriverClassName());
	}

	public boolean isRegisteredDriver(String className) {
		return getAvailableDriversSingleton().isRegisteredDriver(className);
	}

	public String getClassLocation(JDBCDriver driver) {
		return getClassLocation(driver.getDriverClassName());
	}

	public String getClassLocation(String className) {
		return getAvailableDriversSingleton().getDriverClassLocation(className);
	}

	/** Opens a JDBC connection with the connection's driver, URL, user and password; false when it is already live. */
	public boolean openConnection(RDBConnection connection) throws Exception {
		if (connection == null || connection.isLive())
			return false;
		ClassLoader loader = getClass().getClassLoader();
		String location = connection.getClassLocation();
		if (location != null && location.length() > 0) {
			String[] parts = location.split(File.pathSeparator);
			URL[] urls = new URL[parts.length];
			for (int i = 0; i < parts.length; i++)
				urls[i] = new File(parts[i]).toURI().toURL();
			loader = new URLClassLoader(urls, loader);
		}
		Driver driver = (Driver) Class.forName(connection.getDriver(), true, loader).getDeclaredConstructor().newInstance();
		Properties props = new Properties();
		if (connection.getUserid() != null)
			props.put("user", connection.getUserid());
		if (connection.getPassword() != null)
			props.put("password", connection.getPassword());
		Connection sql = driver.connect(connection.getUrl(), props);
		if (sql == null)
			return false;
		connection.setSQLConnection(sql);
		return true;
	}

	/**
	 * Opens a JDBC connection for a connection that is not kept in any registry (the SQL builder's statement
	 * models open their database's connection so); false when it is already live.
	 */
	public boolean openTransientConnection(RDBConnection connection) throws Exception {
		return openConnection(connection);
	}

	/** The connections made in the workspace's wizards (the SQL wizard's new connection), kept once each. */
	private final java.util.List connections = new java.util.ArrayList();

	/** Keeps the connection (once). */
	public void addConnection(RDBConnection connection) {
		if (connection != null && !connections.contains(connection))
			connections.add(connection);
	}

	/** The connections kept (by addConnection), in the order they were added. */
	public RDBConnection[] getConnections() {
		return (RDBConnection[]) connections.toArray(new RDBConnection[connections.size()]);
	}

	/** Stops keeping the connection; it is not closed. */
	public void removeConnection(RDBConnection connection) {
		connections.remove(connection);
	}

	/** Keeps the connection of a database document a statement is opened on (once). */
	public void addCopiedConnection(RDBConnection connection) {
		if (!copiedConnections.contains(connection))
			copiedConnections.add(connection);
	}

	/** Closes the connection's JDBC connection (when it is live); false for no connection. */
	public boolean closeConnection(RDBConnection connection) throws Exception {
		if (connection == null)
			return false;
		if (connection.isLive())
			connection.getSQLConnection().close();
		connection.setSQLConnection(null);
		return true;
	}
}
