/*
 * Builds, once at class load, the table of JDBC drivers this extension offers, appending to any
 * drivers the inherited rdbDriver array already holds. The static block first counts how many
 * entries each detected install location will contribute, sizes the array to that total, and then
 * fills it in the same order, so each count must match the entries written below it. For the
 * archives found under db2Path and oraclePath, it also registers a URLClassLoader in the inherited
 * loaders table that pairs the archive with dcm.jar. initializeConnectionManager later loads the
 * manager class through mgrURL, which the static block sets.
 */
package com.ibm.etools.rsc.core.ui.extensions.util;

import com.ibm.etools.rdblib.ClientUtil;
import com.ibm.etools.rdblib.ConnectionManager;
import com.ibm.etools.rdblib.RDBDriver;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.SQLVendorType;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;

/**
 * This is the visible class for getting the list of available
 * JDBC drivers, and the associated ConnectionManager
 */
public class AvailableDrivers extends com.ibm.etools.rdblib.AvailableDrivers {
	/* Install locations of the runtimes that ship JDBC driver files.
	 * A null path means the runtime is not available.
	 */
	private static String base_v5_path = null;
	private static String base_v51_path = null;
	private static String aes_v4_path = null;
	/**
	 * Resolved against the plugin install URL in the static block. It is the second URL of every
	 * loader put in loaders and the only URL of the loader in initializeConnectionManager, and it
	 * stays null if the URL constructor in the static block throws.
	 */
	protected static java.net.URL mgrURL; // location of dcm.jar

	/**
	 * Looks up the runtime install paths. Nothing is looked up,
	 * so all paths stay null.
	 */
	private static void loadInstalledRuntimePaths() {
	}

	/*
	 * This static block is used to load the JDBC drivers
	 * from third parties. The list is fixed.
	 */
	static {
		// Replaces any existing table, so it holds only the loaders registered below, keyed by the
		// file: URL string of each driver archive.
		loaders = new Hashtable<String, ClassLoader>();
		// Determine the size of the RDBDriver array for the runtime jars first
		loadInstalledRuntimePaths();
		// The counts must equal the entries written later: 3 for base_v51_path, and for
		// base_v5_path 1 if base_v51_path already wrote the two shared entries, otherwise 3. For
		// example, both paths set gives 3 + 1 = 4, and only base_v5_path gives 3. Because
		// loadInstalledRuntimePaths leaves all three paths null, this part adds 0.
		int driverCount = 0;
		if (base_v51_path != null) {
			driverCount += 3;
		}
		if (base_v5_path != null) {
			driverCount += (base_v51_path == null) ? 3 : 1;
		}
		if (aes_v4_path != null) {
			driverCount += 1;
		}

		// Next add the number of non Java Drivers
		String db2Path = "";
		String oraclePath = "";
		// only when native support is available
		if (nativeOK()) {
			// Native paths are looked up only when nativeOK() holds. A null result becomes "", so
			// one length test decides both the count and whether the entries are built.
			db2Path = ClientUtil.getDB2Path();
			if (db2Path == null)
				db2Path = "";
			oraclePath = ClientUtil.getOraclePath();
			if (oraclePath == null)
				oraclePath = "";
		}

		// The 4 matches the application, net, universal and toolbox entries built under db2Path,
		// and the 2 matches the two entries under oraclePath.
		if (db2Path.length() != 0)
			driverCount += 4;
		if (oraclePath.length() != 0)
			driverCount += 2;

		int index = 0;
		// grow the existing array, keeping the drivers already in it
		if (rdbDriver != null) {
			// Existing drivers keep their positions at the front and index starts just past them,
			// so new entries are appended. For example, 5 existing drivers and a driverCount of 6
			// give an array of 11 that is filled from index 5.
			index = rdbDriver.length;
			RDBDriver[] newOne = new RDBDriver[index];
			System.arraycopy(rdbDriver, 0, newOne, 0, index);
			rdbDriver = new RDBDriver[driverCount + index];
			System.arraycopy(newOne, 0, rdbDriver, 0, index);
		} else
			// create new rdbDriver array of proper size.
			rdbDriver = new RDBDriver[driverCount];

		try {
			mgrURL = new java.net.URL(
					RDBPlugin.getRDBPlugin().getInstallURL(), "dcm.jar");
			// One buffer is reused for every path, and each later use starts with setLength(0) so
			// that earlier text is not carried over.
			StringBuffer buffer = new StringBuffer();
			/* First, we add the Java Drivers. */
			if (base_v51_path != null) {
				// First driver is the SequeLink Driver of
				// the 5.1 runtime
				rdbDriver[index] = new RDBDriver();
				rdbDriver[index]
						.setClassName("com.ddtek.jdbc.sequelink.SequeLinkDriver");
				buffer.append(base_v51_path).append(File.separatorChar).append(
						"lib").append(File.separatorChar).append("sljc.jar");
				rdbDriver[index].setClassLocation(buffer.toString());
				rdbDriver[index].setJdbcSubprotocol("jdbc:sequelink:");
				index++;
				// Second is the SQL Server driver of the 5.1 runtime
				rdbDriver[index] = new RDBDriver();
				rdbDriver[index]
						.setClassName("com.ibm.websphere.jdbc.sqlserver.SQLServerDriver");
				buffer.setLength(0);
				// A class location with several archives joins them with File.pathSeparatorChar;
				// here it holds three jars under base_v51_path/lib.
				buffer.append(base_v51_path).append(File.separatorChar).append(
						"lib").append(File.separatorChar).append("sqlserver.jar")
						.append(File.pathSeparatorChar).append(base_v51_path)
						.append(File.separatorChar).append("lib").append(
								File.separatorChar).append("base.jar")
						.append(File.pathSeparatorChar).append(base_v51_path)
						.append(File.separatorChar).append("lib").append(
								File.separatorChar).append("util.jar");
				rdbDriver[index].setClassLocation(buffer.toString());
				rdbDriver[index].setJdbcSubprotocol("jdbc:sequelink:");
				index++;
				// Third is Cloudscape JDBC Driver
				rdbDriver[index] = new RDBDriver();
				rdbDriver[index].setClassName("com.ibm.db2j.jdbc.DB2jDriver");
				buffer.setLength(0);
				buffer.append(base_v51_path).append(File.separatorChar).append(
						"cloudscape").append(File.separatorChar).append("lib")
						.append(File.separatorChar).append("db2j.jar").append(
								File.pathSeparatorChar).append(base_v51_path)
						.append(File.separatorChar).append("cloudscape").append(
								File.separatorChar).append("lib").append(
								File.separatorChar).append(
								"db2jcc_license_c.jar");
				rdbDriver[index].setClassLocation(buffer.toString());
				rdbDriver[index].setJdbcSubprotocol("jdbc:db2j:");
				rdbDriver[index]
						.setVendorVersion(SQLVendorType.CLOUDSCAPE_V51_LITERAL);
				index++;
			}
			if (base_v5_path != null) {
				// Drivers are Cloudscape 5 Driver, and SequeLink
				// Drivers
				if (base_v51_path == null) // SequeLink drivers not added yet
				{
					// Added here only when base_v51_path is null, because otherwise the
					// base_v51_path block already wrote these two entries and the count gave this
					// path just 1 slot.
					rdbDriver[index] = new RDBDriver();
					rdbDriver[index]
							.setClassName("com.ddtek.jdbc.sequelink.SequeLinkDriver");
					buffer.setLength(0);
					buffer.append(base_v5_path).append(File.separatorChar)
							.append("lib").append(File.separatorChar).append(
									"sljc.jar");
					rdbDriver[index].setClassLocation(buffer.toString());
					rdbDriver[index].setJdbcSubprotocol("jdbc:sequelink:");
					index++;
					rdbDriver[index] = new RDBDriver();
					rdbDriver[index]
							.setClassName("com.ibm.websphere.jdbc.sqlserver.SQLServerDriver");
					buffer.setLength(0);
					buffer.append(base_v5_path).append(File.separatorChar)
							.append("lib").append(File.separatorChar).append(
									"sqlserver.jar").append(File.pathSeparatorChar)
							.append(base_v5_path).append(File.separatorChar)
							.append("lib").append(File.separatorChar).append(
									"base.jar").append(File.pathSeparatorChar)
							.append(base_v5_path).append(File.separatorChar)
							.append("lib").append(File.separatorChar).append(
									"util.jar");
					rdbDriver[index].setClassLocation(buffer.toString());
					rdbDriver[index].setJdbcSubprotocol("jdbc:sequelink:");
					index++;
				}
				// Always added for base_v5_path, using one archive directly under lib, whereas the
				// base_v51_path entry takes two archives from a subdirectory.
				rdbDriver[index] = new RDBDriver();
				rdbDriver[index].setClassName("com.ibm.db2j.jdbc.DB2jDriver");
				buffer.setLength(0);
				buffer.append(base_v5_path).append(File.separatorChar).append(
						"lib").append(File.separatorChar).append("db2j.jar");
				rdbDriver[index].setClassLocation(buffer.toString());
				rdbDriver[index].setJdbcSubprotocol("jdbc:db2j:");
				rdbDriver[index]
						.setVendorVersion(SQLVendorType.CLOUDSCAPE_V50_LITERAL);
				index++;
			}
			if (aes_v4_path != null) {
				// Counted as 1 above. It uses a different driver class name from the base_v5/v51
				// entries but the same subprotocol.
				rdbDriver[index] = new RDBDriver();
				rdbDriver[index]
						.setClassName("com.merant.sequelink.jdbc.SequeLinkDriver");
				buffer.setLength(0);
				buffer.append(aes_v4_path).append(File.separatorChar).append(
						"lib").append(File.separatorChar).append("sljc.jar");
				rdbDriver[index].setClassLocation(buffer.toString());
				rdbDriver[index].setJdbcSubprotocol("jdbc:sequelink:");
				index++;
			}

			/* Next we load the Connect (Native) Drivers */
			if (db2Path.length() != 0) {
				/* first load the DB2 Application Driver */
				java.net.URL[] urls = new java.net.URL[2];
				buffer.setLength(0);
				buffer.append("file:///").append(db2Path).append(
						File.separatorChar).append("java").append(
						File.separatorChar).append("db2java.zip");
				urls[0] = new java.net.URL(buffer.toString());
				urls[1] = mgrURL;
				// Each registered loader searches the driver archive and then dcm.jar, with
				// ConnectionManager's class loader as parent. Only db2java.zip, jt400.jar and
				// classes12.zip get a loader.
				loaders.put(urls[0].toString(), new java.net.URLClassLoader(
						urls, ConnectionManager.class.getClassLoader()));

				rdbDriver[index] = new RDBDriver();
				rdbDriver[index]
						.setGUIName(RDBPlugin.getRDBPlugin().getResourceBundle()
								.getString("DB2APPDRIVER"));
				rdbDriver[index].setClassName("COM.ibm.db2.jdbc.app.DB2Driver");
				buffer.setLength(0);
				buffer.append(db2Path).append(File.separatorChar).append("java")
						.append(File.separatorChar).append("db2java.zip");
				rdbDriver[index].setClassLocation(buffer.toString());
				rdbDriver[index].setJdbcSubprotocol("jdbc:db2:");
				index++;

				/* then load the DB2 Net Driver */
				rdbDriver[index] = new RDBDriver();
				rdbDriver[index]
						.setGUIName(RDBPlugin.getRDBPlugin().getResourceBundle()
								.getString("DB2NETDRIVER"));
				rdbDriver[index]
						.setClassName("COM.ibm.db2.jdbc.net.DB2Driver");
				buffer.setLength(0);
				buffer.append(db2Path).append(File.separatorChar).append("java")
						.append(File.separatorChar).append("db2java.zip");
				// The net driver's location starts with db2java.zip and adds sqlj.zip and then
				// db2jcc.jar, each only if that file exists. For example, with only sqlj.zip
				// present and ':' as separator, it becomes
				// db2Path/java/db2java.zip:db2Path/java/sqlj.zip.
				String classpath = buffer.toString();
				buffer.setLength(0);
				buffer.append(db2Path).append(File.separatorChar).append("java")
						.append(File.separatorChar).append("sqlj.zip");
				File file = new File(buffer.toString());
				if (file.exists()) {
					buffer.setLength(0);
					buffer.append(classpath).append(File.pathSeparatorChar)
							.append(db2Path).append(File.separatorChar).append(
									"java").append(File.separatorChar).append(
									"sqlj.zip");
					classpath = buffer.toString();
				}
				buffer.setLength(0);
				buffer.append(db2Path).append(File.separatorChar).append("java")
						.append(File.separatorChar).append("db2jcc.jar");
				file = new File(buffer.toString());
				if (file.exists()) {
					buffer.setLength(0);
					buffer.append(classpath).append(File.pathSeparatorChar)
							.append(db2Path).append(File.separatorChar).append(
									"java").append(File.separatorChar).append(
									"db2jcc.jar");
					classpath = buffer.toString();
				}
				rdbDriver[index].setClassLocation(classpath);
				rdbDriver[index].setJdbcSubprotocol("jdbc:db2:");
				index++;

				/* then load the DB2 Universal Driver */
				rdbDriver[index] = new RDBDriver();
				rdbDriver[index]
						.setGUIName(RDBPlugin.getRDBPlugin().getResourceBundle()
								.getString("DB2UNIVERSALDRIVER"));
				rdbDriver[index].setClassName("com.ibm.db2.jcc.DB2Driver");
				buffer.setLength(0);
				buffer.append(db2Path).append(File.separatorChar).append("java")
						.append(File.separatorChar).append(
								"db2jcc_license_cisuz.jar");
				// The first license archive that exists is used, cisuz before cu. If neither
				// exists, classpath2 is "" and the location is db2jcc.jar alone.
				String classpath2 = buffer.toString();
				File license = new File(classpath2);
				if (!license.exists()) {
					buffer.setLength(0);
					buffer.append(db2Path).append(File.separatorChar).append(
							"java").append(File.separatorChar).append(
							"db2jcc_license_cu.jar");
					classpath2 = buffer.toString();
					license = new File(classpath2);
					if (!license.exists())
						classpath2 = "";
				}
				buffer.setLength(0);
				buffer.append(db2Path).append(File.separatorChar).append("java")
						.append(File.separatorChar).append("db2jcc.jar");
				if (classpath2.length() > 0)
					buffer.append(File.pathSeparatorChar).append(classpath2);
				rdbDriver[index].setClassLocation(buffer.toString());
				rdbDriver[index].setJdbcSubprotocol("jdbc:db2:");
				index++;

				/* then load the AS/400 Toolbox Driver */
				buffer.setLength(0);
				buffer.append("file:///").append(db2Path).append(
						File.separatorChar).append("tools")
						.append(File.separatorChar).append("jt400.jar");
				// The same urls array is filled again for the toolbox loader: index 0 now holds
				// the jt400.jar URL and index 1 still holds dcm.jar.
				urls[0] = new java.net.URL(buffer.toString());
				urls[1] = mgrURL;
				loaders.put(urls[0].toString(), new java.net.URLClassLoader(
						urls, ConnectionManager.class.getClassLoader()));

				rdbDriver[index] = new RDBDriver();
				rdbDriver[index]
						.setGUIName(RDBPlugin.getRDBPlugin().getResourceBundle()
								.getString("DB2APPDRIVER")); // same name
				// as DB2APPDRIVER
				// above
				rdbDriver[index]
						.setClassName("com.ibm.as400.access.AS400JDBCDriver");
				buffer.setLength(0);
				buffer.append(db2Path).append(File.separatorChar).append("tools")
						.append(File.separatorChar).append("jt400.jar");
				rdbDriver[index].setClassLocation(buffer.toString());
				rdbDriver[index].setJdbcSubprotocol("jdbc:as400:");
				index++;
			}

			if (oraclePath.length() != 0) {
				/* first load the Oracle Driver */
				java.net.URL[] urls = new java.net.URL[2];
				buffer.setLength(0);
				buffer.append("file:///").append(oraclePath).append(
						File.separatorChar).append("jdbc").append(
						File.separatorChar).append("lib").append(
						File.separatorChar).append("classes12.zip");
				urls[0] = new java.net.URL(buffer.toString());
				urls[1] = mgrURL;
				loaders.put(urls[0].toString(), new java.net.URLClassLoader(
						urls, ConnectionManager.class.getClassLoader()));

				rdbDriver[index] = new RDBDriver();

				rdbDriver[index]
						.setGUIName(RDBPlugin.getRDBPlugin().getResourceBundle()
								.getString("ORACLEDRIVER"));
				rdbDriver[index]
						.setClassName("oracle.jdbc.driver.OracleDriver");
				buffer.setLength(0);
				buffer.append(oraclePath).append(File.separatorChar).append(
						"jdbc")
						.append(File.separatorChar).append("lib").append(
								File.separatorChar).append("classes12.zip");
				rdbDriver[index].setClassLocation(buffer.toString());
				rdbDriver[index].setJdbcSubprotocol("jdbc:oracle:");
				index++;

				/* then load the second Oracle driver */
				rdbDriver[index] = new RDBDriver();
				rdbDriver[index]
						.setGUIName(RDBPlugin.getRDBPlugin().getResourceBundle()
								.getString("ORACLEDRIVER")); // same name
				// above
				rdbDriver[index].setClassName("oracle.jdbc.OracleDriver");
				// Shares its display name and directory with the first entry but uses another
				// class name and the .jar rather than the .zip archive; no loader is registered
				// for classes12.jar.
				buffer.setLength(0);
				buffer.append(oraclePath).append(File.separatorChar).append(
						"jdbc")
						.append(File.separatorChar).append("lib").append(
								File.separatorChar).append("classes12.jar");
				rdbDriver[index].setClassLocation(buffer.toString());
				rdbDriver[index].setJdbcSubprotocol("jdbc:oracle:");
				index++;

			}
		} catch (Exception exc) {
			// Any failure, such as a malformed URL or a missing resource key, stops the filling at
			// that point, so the remaining array slots stay null.
			exc.printStackTrace();
		}
	} // end static initializer

	/**
	 * This method is used to load the actual ConnectionManager
	 * 
	 * @see com.ibm.etools.rdblib.AvailableDrivers#initializeConnectionManager()
	 */
	protected void initializeConnectionManager() {
		try {
			// The loader searches only dcm.jar and uses ConnectionManager's loader as parent, so
			// it depends on mgrURL having been set by the static block.
			URL[] urls = new URL[1];
			urls[0] = mgrURL;
			/**
			 * The actual manager for the Data Source that manages the
			 * connections
			 */
			URLClassLoader loader = new DCMClassLoader(urls, ConnectionManager.class.getClassLoader());
			// Creates the manager through its no-argument constructor and stores it in the
			// inherited manager field. Any exception from loading, instantiating or casting is
			// caught and ignored, which leaves manager as it was.
			manager = (ConnectionManager) loader.loadClass("com.ibm.etools.rdblib.dcm.DriverConnectionManager").newInstance();
		} catch (Exception ex) {

		}
	}

}
