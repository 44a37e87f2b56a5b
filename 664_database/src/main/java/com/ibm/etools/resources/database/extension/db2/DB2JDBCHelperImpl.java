/*
 * Configures the JDBC helper for DB2 through the JCC driver. The constructor sets the protocol and
 * driver class name and finds db2jcc.jar, either in the plugin bundle or through LoaderUtil.
 * loadJDBCDriverSpecial builds a class loader over that jar and its two license jars. It then
 * reuses any matching driver already in DriverManager, or creates and registers one, and caches it
 * in driverInstance.
 */
package com.ibm.etools.resources.database.extension.db2;

import java.net.URL;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;

import org.eclipse.hyades.resources.database.internal.DatabasePlugin;
import org.eclipse.hyades.resources.database.internal.extensions.DatabaseType;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;
import org.eclipse.hyades.resources.database.internal.extensions.LoaderUtil;

public class DB2JDBCHelperImpl extends JDBCHelper {

	public DB2JDBCHelperImpl(DatabaseType dbType) {
		super(dbType);

		protocol = "jdbc:db2:";
		driver = "com.ibm.db2.jcc.DB2Driver";
		try {
			// On any exception from the bundle lookup, the loader search is used instead; if that
			// finds nothing, urlString keeps the value set by the superclass.
			urlString = new StringBuffer().append(DatabasePlugin.getDefault().getBundle().getEntry("/")).append(
					"/lib/db2jcc.jar").toString();
		} catch (Exception exc) {
			// Fall back to locating the driver jar through the loader
			URL url = LoaderUtil.getResource("db2jcc.jar");
			if (url != null)
				urlString = url.toString();
		}
	}

	/**
	 * Loads the DB2 JCC driver together with its license jars, reusing
	 * an instance already registered with the DriverManager.
	 */
	protected Driver loadJDBCDriverSpecial() throws Exception {
		// The cached driver is returned at once, so the class loader is built only once per
		// helper.
		if (driverInstance != null)
			return driverInstance;

		String licenseURL1 = urlString;
		String licenseURL2 = urlString;

		// Keeping six characters past the jar name's start turns ".../lib/db2jcc.jar" into
		// ".../lib/db2jcc_license_cu.jar"; with no db2jcc.jar in the URL, all three URLs stay
		// equal.
		if (urlString.indexOf("db2jcc.jar") > 0) {
			licenseURL1 = new StringBuffer(
					String.valueOf(licenseURL1.substring(0, licenseURL1.indexOf("db2jcc.jar") + 6))).append(
					"_license_cu.jar").toString();
			licenseURL2 = new StringBuffer(
					String.valueOf(licenseURL2.substring(0, licenseURL2.indexOf("db2jcc.jar") + 6))).append(
					"_license_cisuz.jar").toString();
		}

		ClassLoader classLoader = getClassLoader(new URL[] { new URL(urlString), new URL(licenseURL1), new URL(licenseURL2) });
		try {
			Class driverClass = Class.forName(driver, true, classLoader);

			// Find out if the driver has been registered already
			Enumeration enumDrivers = DriverManager.getDrivers();
			while (enumDrivers.hasMoreElements()) {
				Driver element = (Driver) enumDrivers.nextElement();
				// Classes are compared by identity, so a driver loaded through a different class
				// loader does not match.
				if (element.getClass() == driverClass) {
					driverInstance = element;
				}
			}

			if (driverInstance == null) {
				driverInstance = (Driver) driverClass.newInstance();
				DriverManager.registerDriver(driverInstance);
			}
		} catch (Exception exc) {
			throw exc;
		}

		return driverInstance;
	}
	/**
	 * Same values the constructor assigns to protocol and driver.
	 */
	public static final String DB2_PROTOCOL = "jdbc:db2:";
	public static final String DB2_DRIVER = "com.ibm.db2.jcc.DB2Driver";
}
