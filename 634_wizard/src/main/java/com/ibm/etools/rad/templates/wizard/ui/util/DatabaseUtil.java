package com.ibm.etools.rad.templates.wizard.ui.util;

import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.rad.templates.wizard.plugin.TWPlugin;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBConnectionFilter;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.connection.ConnectionUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;

/*
 * A utility for establishing and maintaining database
 * connections for the web templates tool.
 */

public class DatabaseUtil {
	// rendered vendor domain name -> SQLVendor
	private static Hashtable _databaseDomains;
	/**
	 * One schema-filtering filter object, rebuilt by initialize and attached to every connection
	 * that connect creates.
	 */
	private static RDBConnectionFilter _rdbConFilter;

	/**
	 * Attempt connection to database.
	 * 
	 * @param dbName
	 *            Database name
	 * @param userName
	 *            Expected to be a user name with access to the database being
	 *            connected to
	 * @param password
	 *            Password for the provided userName
	 */
	public static void connect(String dbName, String userName, String password)
			throws InvocationTargetException {
		// Rebuilds the vendor table and filter before every use, so the vendor lookup below sees
		// current domains.
		initialize();
		RDBConnection rCon = RSCCoreUIPlugin.getRSCCoreUIPlugin()
				.getRDBSchemaFactory().createRDBConnection();

		TWPlugin twPlugin = TWPlugin.getInstance();
		IPreferenceStore store = twPlugin.getPreferenceStore();
		rCon.setName(formUniqueConnectionName());
		rCon.setDbName(dbName);
		rCon.setUserid(userName);
		rCon.setPassword(password);
		// Every connection setting except the name, database and credentials comes from the plugin
		// preferences.
		String urlString = store.getString("TW_CONNECTION_URL");
		rCon.setUrl(urlString);
		String hostString = store.getString("TW_HOST");
		rCon.setHost(hostString);
		String driver = store
				.getString("TW_JDBC_DRIVER_CLASS");
		rCon.setDriver(driver);
		// The class name goes into both driver fields; connectionEquals compares both against the
		// same preference.
		rCon.setOtherDriver(driver);
		rCon.setClassLocation(store
				.getString("TW_CLASS_LOCATION"));
		rCon.setFilter(_rdbConFilter);

		String selectedDriver = store
				.getString("TW_JDBC_DRIVER");

		String selectedVendor = store
				.getString("TW_VENDOR");
		// Null if the preferred vendor name is not a rendered domain name, in which case
		// findJdbcDriver throws NullPointerException outside the try.
		SQLVendor targetSQLVendor = (SQLVendor) _databaseDomains
				.get(selectedVendor);
		JDBCDriver jDriver = targetSQLVendor.findJdbcDriver(selectedDriver);

		rCon.setJdbcDriver(jDriver);

		try {
			ConnectionUtil.doConnect(new NullProgressMonitor(), rCon,
					((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin())
							.getResourceBundle().getString(
									"CUI_CREATECONNECTION_UI_"), false, true);
		} catch (Exception e) {
			// Any connect failure is wrapped, keeping the original as the cause and its message.
			throw new java.lang.reflect.InvocationTargetException(e, e
					.getMessage());
		}

		// Becomes the current connection only after doConnect succeeds.
		WizardManager.getInstance().setCurrentConnection(rCon);
	}

	/**
	 * Connects with a fresh, uniquely named copy of rCon's settings rather than reusing rCon
	 * itself.
	 */
	public static void connectToOriginal(RDBConnection rCon)
			throws InvocationTargetException {
		initialize();

		RDBConnection newRCon = RSCCoreUIPlugin.getRSCCoreUIPlugin()
				.getRDBSchemaFactory().createRDBConnection();

		try {

			newRCon.setName(formUniqueConnectionName());
			newRCon.setDbName(rCon.getDbName());
			newRCon.setUserid(rCon.getUserid());
			newRCon.setPassword(rCon.getPassword());
			String urlString = rCon.getUrl();
			newRCon.setUrl(urlString);
			String hostString = rCon.getHost();
			newRCon.setHost(hostString);
			newRCon.setDriver(rCon.getDriver());
			newRCon.setOtherDriver(rCon.getOtherDriver());
			newRCon.setClassLocation(rCon.getClassLocation());
			newRCon.setFilter(rCon.getFilter());
			newRCon.setJdbcDriver(rCon.getJdbcDriver());

			ConnectionUtil.doConnect(new NullProgressMonitor(), newRCon,
					((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin())
							.getResourceBundle().getString(
									"CUI_CREATECONNECTION_UI_"), false, true);
		} catch (Exception e) {
			throw new java.lang.reflect.InvocationTargetException(e, e
					.getMessage());
		}

		WizardManager.getInstance().setCurrentConnection(newRCon);

	}

	public static void reconnect(RDBConnection rCon)
			throws InvocationTargetException {
		initialize();

		// try to recreate the connection to the database
		try {
			// Unlike the other connect paths, the fourth argument here is true.
			ConnectionUtil.doConnect(new NullProgressMonitor(), rCon,
					((RDBPlugin) RSCCoreUIPlugin.getRSCCoreUIPlugin())
							.getResourceBundle().getString(
									"CUI_CREATECONNECTION_UI_"), true, true);
		} catch (Exception e) {
			throw new java.lang.reflect.InvocationTargetException(e, e
					.getMessage());
		}
		WizardManager.getInstance().setCurrentConnection(rCon);
	}

	/**
	 * Disconnect current connection.
	 */
	public static void closeCurrentConnection() {
		try {
			// get the current connection
			RDBConnection rCon = WizardManager.getInstance()
					.getCurrentConnection();
			if (rCon != null) {
				// keep fields handy to shutdown the database
				String username = rCon.getUserid();
				String password = rCon.getPassword();
				String connectionURL = rCon.getUrl();

				// close connection
				RDBConnectionAPI.getInstance().removeConnection(rCon);
				// Cleared before the shutdown attempt, so a failed shutdown still leaves no
				// current connection.
				WizardManager.getInstance().setCurrentConnection(null);

				// shutdown is only done for db2j databases
				if (connectionURL.indexOf(":db2j:") < 0)
					return;
				// The shutdown request is made by opening a connection with ";shutdown=true"
				// appended to the URL, and its failure is only logged.
				try {
					// ask the driver to shut the database down
					RDBConnectionAPI.getInstance()
							.getAvailableDriversSingleton()
							.getConnectionManager()
							.getConnection(connectionURL + ";shutdown=true",
									username, password);
				} catch (Exception e) {
					TWPlugin.getInstance().logError(
							"Shutdown database: " + e);
				}
			}
		} catch (Exception e) {
			TWPlugin.getInstance()
					.logError("Failed to close connection " + e);
		}
	}

	// Make sure that the connection name that is used is unique.
	private static String formUniqueConnectionName() {
		String BASE_CON_NAME = "TWWizardConnection";
		String newConName = "";
		int uniqueName = RDBConnectionAPI.getInstance().getConnections().length + 1;

		boolean conExists = true;
		while (conExists) {
			newConName = BASE_CON_NAME + uniqueName;
			// check if RDBConnection exists with this name
			conExists = connectionWithNameExists(newConName);
			uniqueName++;
		}
		return newConName;
	}

	/**
	 * @param connectionName
	 *            the name to search for a unique Connection
	 * @return true if a Connection already exists with the same name false if
	 *         no matching Connection is found
	 */
	private static boolean connectionWithNameExists(String connectionName) {
		boolean conExists = false;

		int arrayLength = RDBConnectionAPI.getInstance().getConnections().length;

		for (int i = 0; i < arrayLength; i++) {
			String tempCon = RDBConnectionAPI.getInstance().getConnections()[i]
					.getName();
			// Case-insensitive, so names that differ only in case count as taken.
			if (tempCon.equalsIgnoreCase(connectionName)) {
				conExists = true;
				break;
			}
		}
		if (conExists)
			return true;
		else
			return false;
	}

	/**
	 * Return whether an existing connection matches the given database name,
	 * user id and password and the connection settings in the preferences.
	 * 
	 * @param rConExisting
	 *            connection whose properties are compared
	 * @return Flag indicating whether or not the connection can be considered
	 *         the same as the one described by the parameters and preferences
	 */
	public static boolean connectionEquals(RDBConnection rConExisting,
			String dbName, String userId, String password) {
		if (rConExisting == null)
			return false; // can't compare to nothing!!

		boolean b = true;

		initialize();
		TWPlugin twPlugin = TWPlugin.getInstance();
		IPreferenceStore preferenceStore = twPlugin.getPreferenceStore();
		String driver = preferenceStore
				.getString("TW_JDBC_DRIVER");
		String vendor = preferenceStore
				.getString("TW_VENDOR");
		// Looked up as in connect; an unknown vendor name gives null and the next line throws.
		SQLVendor targetSQLVendor = (SQLVendor) _databaseDomains.get(vendor);
		JDBCDriver jDriver = targetSQLVendor.findJdbcDriver(driver);

		b = b & rConExisting.getDbName().equals(dbName);
		b = b & rConExisting.getUserid().equals(userId);
		b = b & rConExisting.getPassword().equals(password);
		b = b
				& rConExisting.getUrl().equals(
						preferenceStore.getString("TW_CONNECTION_URL"));
		b = b
				& rConExisting.getHost().equals(
						preferenceStore.getString("TW_HOST"));
		b = b
				& rConExisting
						.getDriver()
						.equals(
								preferenceStore
										.getString("TW_JDBC_DRIVER_CLASS"));
		b= b
				& rConExisting
						.getOtherDriver()
						.equals(
								preferenceStore
										.getString("TW_JDBC_DRIVER_CLASS"));
		b = b
				& rConExisting
						.getClassLocation()
						.equals(
								preferenceStore
										.getString("TW_CLASS_LOCATION"));
		b = b & rConExisting.getJdbcDriver().equals(jDriver);

		return b;
	}

	/**
	 * Always returns false; the arguments are ignored.
	 */
	public static boolean connectionEquals(RDBConnection rConExisting,
			RDBConnection rConCompare) {
		return false;
	}

	/**
	 * Rebuilds the vendor map from scratch on each call, keyed by rendered domain name; a later
	 * vendor with the same name replaces an earlier one.
	 */
	private static void initialize() {
		_databaseDomains = new Hashtable();
		Iterator vendorIterator = RDBSchemaFactoryImpl.getVendorDomains()
				.iterator();
		while (vendorIterator.hasNext()) {
			EEnumLiteral vendorDomainLiteral = (EEnumLiteral) vendorIterator
					.next();
			String vendorDomainName = SQLPrimitivesImpl
					.getRenderedDomainName(vendorDomainLiteral);

			SQLVendor sqlVendor = RDBSchemaFactoryImpl
					.getVendorFor(vendorDomainLiteral);
			_databaseDomains.put(vendorDomainName, sqlVendor);
		}
		RDBConnectionAPI.getInstance().getConnections();

		// rdb connection filter used for all connections.
		_rdbConFilter = RSCCoreUIPlugin.getRSCCoreUIPlugin()
				.getRDBSchemaFactory().createRDBConnectionFilter();
		_rdbConFilter.setSchemaFilter(true);
	}

	public static RDBDatabase getRDBDatabase(RDBConnection RDBCon) {
		RDBDatabase rdbDatabase = null;
		if (RDBCon != null) {
			// Takes the first database of the connection; next() throws if the connection has no
			// database.
			rdbDatabase = (RDBDatabase) RDBCon.getDatabase().iterator().next();
		}
		return rdbDatabase;
	}

	/**
	 * True only when a current connection exists and has a database.
	 */
	public static boolean isConnectionExists() {
		RDBConnection rCon = WizardManager.getInstance().getCurrentConnection();
		if (rCon == null) {
			return false;
		}
		RDBDatabase rDB = getRDBDatabase(rCon);
		if (rDB == null) {
			return false;
		}
		return true;
	}
}
