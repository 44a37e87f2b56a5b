package com.ibm.etools.logging.parsers.util;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.hyades.loaders.util.LoadersUtils;

/**
 * This class is used as a helper class to manage the cei lrs connections.
 */
public class JDBCConnectionUtil {

	/**
	 * Cached after the first load and never cleared, so later calls reuse the first driver
	 * whatever jar or type they ask for.
	 */
	protected Driver driverInstance;
	public static final String DELIM_STR = "_DELIM_";
	public static final int SOURCE_RELATIONSHIP_TYPE = 0;

	/**
	 * This class is used to load the drivers required for a specific JDBC connection.
	 */
	public static class DriverClassLoader extends URLClassLoader {
		final JDBCConnectionUtil owner;

		public DriverClassLoader(JDBCConnectionUtil util, URL[] urls, ClassLoader parent) {
			super(urls, parent);
			owner = util;
		}

		protected Class findClass(String name) throws ClassNotFoundException {

			return super.findClass(name);

		}
	}

	private static JDBCConnectionUtil INSTANCE;

	/**
	 * This will return the JDBCConnection singleton instance for this object.
	 * 
	 * @return the shared instance
	 */
	public static JDBCConnectionUtil getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new JDBCConnectionUtil();
		}
		return INSTANCE;

	}

	/**
	 * Loads the driver class from a single jar; any registered driver of that class is reused
	 * instead of a new one being made.
	 */
	public Driver jdbcDriverInstance(String jdbcLocation, String driver) throws Exception {
		DriverClassLoader cl = new DriverClassLoader(this, new URL[] { new File(jdbcLocation).toURL() }, getClass().getClassLoader());
		Class driverClass = Class.forName(driver, true, cl);

		/**
		 * Reuse a driver of this class that is already registered
		 * with the driver manager.
		 */
		Enumeration drivers = DriverManager.getDrivers();
		while (drivers.hasMoreElements()) {
			Driver element = (Driver) drivers.nextElement();
			// Compared by class identity, so a driver of the same name loaded by a different class
			// loader does not match.
			if (element.getClass() == driverClass) {
				driverInstance = element;
			}

		}
		if (driverInstance == null) {

			driverInstance = (Driver) driverClass.newInstance();
			/**
			 * Register the driver with the manager.
			 */
			DriverManager.registerDriver(driverInstance);
		}
		return driverInstance;

	}

	public boolean testConnection(IJDBCState jdbcState) throws Exception {
		Connection db2Conn = connection(jdbcState);
		db2Conn.close();
		return true;
	}

	public Connection connection(IJDBCState jdbcState) throws Exception {
		// Any type other than DB2_ID uses the Derby client driver.
		String driver = jdbcState.getDbType() == IJDBCState.DB2_ID ? "com.ibm.db2.jcc.DB2Driver" : "org.apache.derby.jdbc.ClientDriver";
		loadDB2JDBCDriver(new File(jdbcState.getJdbcLocation()).toURL().toString(), driver);
		Properties properties = new Properties();
		properties.setProperty("user", jdbcState.getUserId());
		properties.setProperty("password", LoadersUtils.restorePassword(jdbcState.getPassword()));
		Connection db2Conn = driverInstance.connect(getJDBCURL(jdbcState), properties);
		return db2Conn;
	}

	public String getJDBCURL(IJDBCState jdbcState) {
		return new StringBuffer("jdbc:").append(jdbcState.getDbTypeString()).append("://").append(jdbcState.getDbLocation()).append("/").append(
				jdbcState.getDatabaseName()).toString();
	}

	/**
	 * Returns at once once a driver is cached, so the URL and class name are ignored after the
	 * first successful load.
	 */
	protected Driver loadDB2JDBCDriver(String urlString, String driver) throws Exception {
		if (driverInstance != null)
			return driverInstance;
		String licenseURL1 = urlString;
		String licenseURL2 = urlString;
		// The db2jcc license jars sit next to db2jcc.jar
		if (urlString.indexOf("db2jcc.jar") > 0) {
			// Keeps the path up to "db2jcc" (index plus 6) and adds a suffix, so .../db2jcc.jar
			// gives .../db2jcc_license_cu.jar and .../db2jcc_license_cisuz.jar.
			licenseURL1 = new StringBuffer(String.valueOf(licenseURL1.substring(0, licenseURL1.indexOf("db2jcc.jar") + 6))).append(
					"_license_cu.jar").toString();
			licenseURL2 = new StringBuffer(String.valueOf(licenseURL2.substring(0, licenseURL2.indexOf("db2jcc.jar") + 6))).append(
					"_license_cisuz.jar").toString();
		}
		// Without db2jcc.jar in the path, the same URL is listed three times.
		DriverClassLoader cl = new DriverClassLoader(this, new URL[] { new URL(urlString), new URL(licenseURL1), new URL(licenseURL2) }, getClass()
				.getClassLoader());
		try {

			Class driverClass = Class.forName(driver, true, cl);
			/**
			 * Reuse a driver of this class that is already registered
			 * with the driver manager.
			 */
			Enumeration drivers = DriverManager.getDrivers();
			while (drivers.hasMoreElements()) {
				Driver element = (Driver) drivers.nextElement();
				if (element.getClass() == driverClass) {
					driverInstance = element;
				}

			}
			if (driverInstance == null) {

				driverInstance = (Driver) driverClass.newInstance();
				/**
				 * Register the driver with the manager.
				 */
				DriverManager.registerDriver(driverInstance);
			}
		} catch (Exception exc) {
			throw exc;
		}

		return driverInstance;
	}

	/**
	 * This will return the component id's, keyed by their display string,
	 * for this connection.
	 * 
	 * @param jdbcState
	 * @param jdbcLocation
	 * @return map of display string to LogKeys
	 * @throws Exception
	 */
	public Map getCEIList(IJDBCState jdbcState, String jdbcLocation) throws Exception {		
		Map result = new HashMap();
		// Goes through the singleton, so the cached driver is shared with every other caller.
		Connection connection = JDBCConnectionUtil.getInstance().connection(jdbcState);
		Statement st = connection.createStatement();
		/**
		 * Get the base table for the id's.
		 */
		String myQuery = "SELECT DISTINCT component, process_id, location, instance_id FROM cei_t_compid00 WHERE rel_type=0 ORDER BY component, location, process_id";
		ResultSet resultSet = st.executeQuery(myQuery);
		while (resultSet.next()) {
			LogKeys lk = new LogKeys(resultSet.getString("component"), resultSet.getString("process_id"), resultSet.getString("location"),
					resultSet.getString("instance_id"));
			// Keys are display strings; two rows with the same display string keep only the last
			// one.
			result.put(lk.toString(), lk);
		}
		// These closes are skipped if a query or read throws, so the connection stays open in that
		// case.
		resultSet.close();
		st.close();
		connection.close();
		return result;
	}

	public static void main(String[] args) throws Exception {
		test2();
	}

	/**
	 * Round-trips a list through StringList encode and decode with a custom delimiter and prints
	 * each item.
	 */
	public static void test2() throws Exception {
		ArrayList al = new ArrayList();
		al.add("DFWER:WWWE:iwer");
		al.add("comp1:loc1:process1");
		al.add("comp2:loc2:process2");
		al.add("comp3:loc3:process3");
		al.add("comp4:loc4:process4");
		String delim = "_E_";
		String string = StringList.encodeList(al, delim);
		System.out.println(new StringBuffer("String: ").append(string).toString());
		List result = StringList.decodeList(string, delim);
		for (int x = 0; x < result.size(); x++) {
			System.out.println(result.get(x));
		}
	}

	public static void test1() throws Exception {
	}
}
