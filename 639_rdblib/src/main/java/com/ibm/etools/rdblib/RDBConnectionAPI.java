/*
 * Keeps a shared registry of database connection models and manages their life cycle: adding,
 * opening, reopening, closing, removing and saving them, and telling registered listeners about
 * each change. All state lives in static fields, so every instance works on the same connection
 * list, listener list and driver catalogue. Opening goes through doOpen, which migrates the
 * connection's filter, loads the JDBC driver from the connection's class locations, obtains a
 * java.sql.Connection from the catalogue's connection manager, and then runs driver-specific setup
 * by reflection. The methods that change state report their outcome as a boolean. They send an
 * event flag only after the underlying doAdd, doOpen, doClose or doRemove step succeeds.
 */
package com.ibm.etools.rdblib;

import com.ibm.etools.emf.ecore.utilities.copy.EtoolsCopyUtility;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.rdb2xmi.RDB2XMI;
import com.ibm.etools.rdbschema.Filter;
import com.ibm.etools.rdbschema.FilterElement;
import com.ibm.etools.rdbschema.JDBCDriver;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBConnectionFilter;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.sqlmodel.SQLModelPlugin;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;

public class RDBConnectionAPI {

	public static final String copyright = "(c) Copyright Sample Software Ltd. 2000, 2001, 2002.";

	private static final boolean SYNC_NOTIFICATION = true;
	
	/**
	 * The first constructed instance; getInstance returns it, and it is the owner handed to each
	 * notifier.
	 */
	private static RDBConnectionAPI instance;


	private static AvailableDrivers drivers;

	/**
	 * Registered RDBConnection models, with no duplicates because doAdd checks contains first;
	 * membership decides whether close, reopen and remove act on a connection.
	 */
	private static Vector connections;

	/**
	 * RDBConnectionListener objects, each held once and notified in registration order.
	 */
	private static Vector connectionListeners;

	/**
	 * Decides how openConnection and openTransientConnection treat a connection that is already
	 * live: only when os.name is exactly "Linux" is it closed and opened again; elsewhere the call
	 * returns false.
	 */
	private static boolean isLinux = System.getProperty("os.name").compareTo("Linux") == 0;


	/**
	 * Only the first instance creates the shared lists and becomes the singleton; later instances
	 * reuse the same static state and do not replace it.
	 */
	public RDBConnectionAPI() {
		if (instance == null) {
			connections = new Vector();
			connectionListeners = new Vector();
			instance = this;
		}
	}

	public static RDBConnectionAPI getInstance() {
		if (instance == null) {
			instance = new RDBConnectionAPI();
		}
		return instance;
	}

	/**
	 * Null and already-registered listeners are ignored, so a listener gets one call per event.
	 */
	public void addConnectionListener(RDBConnectionListener listener) {
		if (listener != null) {
			if (!connectionListeners.contains(listener)) {
				connectionListeners.add(listener);
			}
		}
	}

	public void removeConnectionListener(RDBConnectionListener listener) {
		if (listener != null) {
			connectionListeners.remove(listener);
		}
	}

	public void removeAllConnectionListener() {
		connectionListeners.removeAllElements();
	}

	/**
	 * Notifier is a Thread, but run() is called directly, so listeners run one after another on
	 * the caller's thread before this method returns; a runtime exception from a listener ends the
	 * loop and reaches the caller.
	 */
	private void notifyConnectionListeners(int eventFlag, RDBConnection connection) {
		for (Iterator iter = connectionListeners.iterator(); iter.hasNext();) {
			RDBConnectionListener listener = (RDBConnectionListener) iter.next();
			new Notifier(this, listener, eventFlag, connection).run();
		}
	}

	public RDBDriver[] getAvailableDrivers() {
		return getAvailableDriversSingleton().getAvailableDrivers();
	}

	/**
	 * Created on first use and stored statically, so all instances share one driver catalogue and
	 * its connection manager.
	 */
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

	/**
	 * Flag 4 is sent only when the connection was not already registered.
	 */
	public void addConnection(RDBConnection connection) {
		if (doAdd(connection)) {
			notifyConnectionListeners(4, connection);
		}
	}

	/**
	 * Returns a copy of the list, or an empty array if no instance has been constructed yet,
	 * because only the constructor creates the list.
	 */
	public RDBConnection[] getConnections() {
		if (connections == null) {
			return new RDBConnection[0];
		} else {
			RDBConnection[] result = new RDBConnection[connections.size()];
			connections.toArray(result);
			return result;
		}
	}
	
	/**
	 * A connection that is not registered counts as removed and fires no event; a registered one
	 * must close successfully before it is dropped and flag 3 is sent.
	 */
	public boolean removeConnection(RDBConnection connection) throws Exception {
		if (!connections.contains(connection)) {
			return true;
		}
		if (doRemove(connection)) {
			notifyConnectionListeners(3, connection);
			return true;
		}
		return false;
	}

	/**
	 * Removes every connection and stops at the first one that fails to close; the single flag 5
	 * event, with a null connection, is sent only if all of them were removed.
	 */
	public boolean reset() throws Exception {
		boolean result = true;
		// each successful removal shifts the remaining connections to the front
		for (int i = 0, size = connections.size(); i < size && result; i++) {
			result = doRemove((RDBConnection) connections.get(0));
		}
		if (result) {
			notifyConnectionListeners(5, null);
		}
		return result;
	}

	/**
	 * Reuses the model's existing SQL connection; if it has none, opens it through openConnection
	 * and returns null when that reports false.
	 */
	public java.sql.Connection provideSQLConnection(RDBConnection connection) throws Exception {
		return connection.getSQLConnection() == null && !openConnection(connection)? null : connection.getSQLConnection();
	}

	/**
	 * A new connection is opened, then registered and announced with flag 0; a registered one goes
	 * through reopenConnection, which announces flag 1 instead.
	 */
	public boolean openConnection(RDBConnection connection) throws Exception {
		if (connection == null) {
			return false;
		}
		if (connection.isLive()) {
			if (!isLinux) {
				return false;
	        }
			doClose(connection);
		}
		if (connections.contains(connection)) {
			if (!reopenConnection(connection)) {
				return false;
			}
		} else {
			if (!doOpen(connection)) {
				return false;
			}
			doAdd(connection);
			notifyConnectionListeners(0, connection);
		}

		return true;
	}

	/**
	 * Opens the SQL connection without registering the model or notifying listeners.
	 */
	public boolean openTransientConnection(RDBConnection connection) throws Exception {
		if (connection == null) {
			return false;
		}
		if (connection.isLive()) {
			if (!isLinux) {
				return false;
	        }
			doClose(connection);
		}
		return doOpen(connection);
	}

	/**
	 * Opens a bare java.sql.Connection from explicit parameters, using the same driver loading and
	 * driver-specific setup as doOpen but no RDBConnection model.
	 */
	public java.sql.Connection openSQLConnection(String userid, String password, String url, String driver, String classLocations[]) throws Exception {

		getAvailableDriversSingleton().loadDriver(driver, classLocations);
		java.sql.Connection connection = getAvailableDriversSingleton().getConnectionManager().getConnection(url, userid, password);

		loadMerantDriver(connection, driver, classLocations);
		return connection;
	}

	/**
	 * Acts only on registered connections: a live one is closed, then opened again, and flag 1 is
	 * sent; null or unregistered input returns false.
	 */
	public boolean reopenConnection(RDBConnection connection) throws Exception {
		if (connection != null && connections.contains(connection)) {
			if (connection.isLive()) {
				doClose(connection);
			}
			if (!doOpen(connection)) {
				return false;
			}
			notifyConnectionListeners(1, connection);
			return true;
		}
		return false;
	}
	
	/**
	 * Flag 2 is sent even when the connection was already not live, because doClose returns true
	 * in that case; unregistered connections return false.
	 */
	public boolean closeConnection(RDBConnection connection) throws Exception {
		if (!doClose(connection)) {
			return false;
		} else {
			notifyConnectionListeners(2, connection);
			return true;
		}
	}

	/**
	 * Continues after a failed close and returns false if any close failed. Closing leaves
	 * connections in the list, so the iterator is not disturbed. An exception from a close ends
	 * the loop.
	 */
	public boolean closeAllConnections() throws Exception {
		boolean isAllClosed = true;
		for (Iterator iter = connections.iterator(); iter.hasNext();) {
			if (!closeConnection((RDBConnection) iter.next())) {
				isAllClosed = false;
			}
		}
		return isAllClosed;
	}

	public boolean closeConnections(RDBConnection connections[]) throws Exception {
		boolean isAllClosed = true;
		for (int i = 0; i < connections.length; i++) {
			if (!closeConnection(connections[i])) {
				isAllClosed = false;
			}
		}
		return isAllClosed;
	}

	public boolean closeConnections(Collection connections) throws Exception {
		return closeConnections((RDBConnection[]) connections.toArray(new RDBConnection[connections.size()]));
	}

	public boolean loadMetadataFromConnection(RDBConnection connection) throws Exception {
		return loadMetadataFromConnection(connection, null);
	}

	/**
	 * Always returns true; a failed load surfaces as an exception from RDB2XMI.
	 */
	public boolean loadMetadataFromConnection(RDBConnection connection, IProgressMonitor monitor) throws Exception {
		new RDB2XMI().loadFromConnection(connection, monitor);
		return true;
	}

	/**
	 * When the connection has no resource or extent yet, the path is normalised before a resource
	 * is made: backslashes become slashes, one leading slash is dropped and a trailing slash is
	 * added, so "\db\conns" becomes "db/conns/". The resource is written only if its extent is
	 * modified.
	 */
	public boolean save(RDBConnection connection, String relativePath) throws Exception {
		if (connection == null || relativePath == null) {
			return false;
		}

		Resource resource = ((RefBaseObject) connection).refResource();

		if (resource == null || ((RefBaseObject) connection).refExtent() == null) {
			relativePath = relativePath.replace('\\', '/');
			if (relativePath.startsWith("/")) {
				relativePath = relativePath.substring(1);
			}
			if (!relativePath.endsWith("/")) {
				relativePath += "/";
			}
			SQLModelPlugin.getHelper().makeConnectionResource(connection, relativePath, true);
		}
		resource = ((RefBaseObject) connection).refResource();
		if (((RefBaseObject) connection).refExtent().isModified()) {
			RDBPlugin.getRDBPlugin().save(resource);
		}

		return true;
	}

	/**
	 * Needs a database that is already held in a resource. Each connection is saved under the
	 * database's document path, stopping at the first failure, and the database resource is then
	 * written only if it was modified.
	 */
	public boolean saveDatabaseConnections(RDBDatabase database) throws Exception {
		if (database == null || ((RefBaseObject) database).refResource() == null || ((RefBaseObject) database).refExtent() == null) {
			return false;
		}

		for (Iterator iter = database.getConnection().iterator(); iter.hasNext();) {
			if (!save((RDBConnection) iter.next(), database.getDocumentPath())) {
				return false;
			}
		}

		if (((RefBaseObject) database).refExtent().isModified()) {
			RDBPlugin.getRDBPlugin().save(((RefBaseObject) database).refResource());
		}
		return true;
	}

	/**
	 * Returns false for a duplicate, which lets addConnection skip the event.
	 */
	private boolean doAdd(RDBConnection connection) {
		if (connections.contains(connection)) {
			return false;
		}
		connections.add(connection);
		return true;
	}

	/**
	 * A connection that cannot be closed stays registered.
	 */
	private boolean doRemove(RDBConnection connection) throws Exception {
		if (!doClose(connection)) {
			return false;
		}
		connections.remove(connection);
		return true;
	}

	/**
	 * On any failure the model's SQL connection is cleared before the exception is rethrown, so
	 * the model is left without an SQL connection.
	 */
	private boolean doOpen(RDBConnection connection) throws Exception {
		migrateConnection(connection);
		try {
		    getAvailableDriversSingleton().loadDriver(connection.getDriver(), connection.getClassLocations());
			Connection newConnection = getAvailableDriversSingleton().getConnectionManager().getConnection(connection.getUrl(), connection.getUserid(), connection.getPassword());
			connection.setSQLConnection(newConnection);
			loadMerantDriver(connection.getSQLConnection(), connection.getDriver(), connection.getClassLocations());
			return true;
		} catch (Exception ex) {
			connection.setSQLConnection(null);
			throw ex;
		}
	}

	/**
	 * Runs only when the schema-filter flag is explicitly set and true. The flag is cleared first,
	 * even if the vendor has no system filter. Each vendor system filter element missing from the
	 * connection's filter is copied to index 0, so missing elements A then B end up as B, A ahead
	 * of the existing ones. A modified resource is saved, and a save failure is ignored.
	 */
	private void migrateConnection(RDBConnection connection) {
		RDBConnectionFilter connectionFilter = connection.getFilter();
		if (connectionFilter != null && connectionFilter.isSetSchemaFilter() && connectionFilter.getSchemaFilter()) {
			connectionFilter.unsetSchemaFilter();
			EList fileterElement = ((Filter) connectionFilter).getFilterElement();
			SQLVendor vendor = connection.getJdbcDriver().getVendor();
			if (vendor.getSystemFilter() == null) {
				return;
			}
			Iterator itr = vendor.getSystemFilter().getFilterElement().iterator();
			while (itr.hasNext()) {
				FilterElement filterElement = (FilterElement) itr.next();
				if (!contains(fileterElement, filterElement)) {
					fileterElement.add(0, (FilterElement) new EtoolsCopyUtility().copy(filterElement));
				}

			}
			Resource res = ((RefBaseObject) connection).refResource();
			if (res != null && res.isExtentModified()) {
				try {
					RDBPlugin.getRDBPlugin().save(res);
				} catch (Exception e) {
				}
			}
		}
		return;
	}

	/**
	 * Matches elements by their toString() text, not by object identity.
	 */
	private boolean contains(EList rs, FilterElement re) {
		for (Iterator iter = rs.iterator(); iter.hasNext();) {
			FilterElement rdre = (FilterElement) iter.next();
			if (rdre.toString().equals(re.toString())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns false for null or unregistered input, and returns true without doing anything if the
	 * connection is not live.
	 */
	private boolean doClose(RDBConnection connection) throws Exception {
		if (connection == null || !connections.contains(connection)) {
			return false;
		}
		if (!connection.isLive()) {
			return true;
		}
		Connection sqlConnection = connection.getSQLConnection();
		// value domain 19 is shut down through a special connection URL instead of being closed
		if (connection.getJdbcDriver().getVendor().getDataTypeSet().getValueDomain() == 19) {
			// On this path a SQLException from the shutdown URL means success; a normal return is
			// treated as a failed shutdown and thrown.
			boolean shutdownStatus = false;
			ConnectionManager manager = RDBConnectionAPI.getInstance().getAvailableDriversSingleton().getConnectionManager();
			try {
				manager.getConnection(connection.getUrl() + ";shutdown=true");
			} catch (SQLException e) {
				shutdownStatus = true;
			}
			if (!shutdownStatus) {
				throw new Exception("getConnection(" + connection.getUrl() + ";shutdown=true failed.");
			}
		} else {
			sqlConnection.close();
		}
		// Cleared on both paths once the close has succeeded.
		connection.setSQLConnection(null);
		return true;
	}

	private void loadMerantDriver(Connection connection, String driver, String classLocations[]) throws Exception {
		String methodName = "";
		if (driver.equals("com.merant.sequelink.jdbc.SequeLinkDriver")) {
			URL classLocationURL[] = new URL[classLocations.length];
			for (int i = 0; i < classLocations.length; i++) {
				classLocationURL[i] = new URL("file:///" + classLocations[i]);
			}
			Class.forName("com.merant.SlExtensionInterface", true, new URLClassLoader(classLocationURL, ( connectionManagerClass == null ?
					(connectionManagerClass = classForName("com.ibm.etools.rdblib.ConnectionManager"))
					: connectionManagerClass).getClassLoader()));
			methodName = "setOemId";
		} else if (driver.equals("com.ddtek.jdbc.sequelink.SequeLinkDriver")) {
			URL classLocationURL[] = new URL[classLocations.length];
			for (int i = 0; i < classLocations.length; i++) {
				classLocationURL[i] = new URL("file:///" + classLocations[i]);
			}
			Class.forName("com.ddtek.jdbc.extensions.SlExtensionInterface", true, new URLClassLoader(classLocationURL, ( connectionManagerClass == null ?
					(connectionManagerClass = classForName("com.ibm.etools.rdblib.ConnectionManager"))
					: connectionManagerClass).getClassLoader()));
			methodName = "unlock";
		} else if (driver.equals("com.ibm.websphere.jdbc.sqlserver.SQLServerDriver")) {
			methodName = "unlock";
		} else {
			return;
		}
		String val = "OEM_ID_PLACEHOLDER";
		// getMethod finds only public methods; if the connection class has none by this name,
		// NoSuchMethodException propagates to the caller.
		java.lang.reflect.Method m = connection.getClass().getMethod(methodName, Class.forName("java.lang.String"));
		try {
			m.invoke(connection, val);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new java.lang.reflect.InvocationTargetException(e,
					RDBPlugin.getRDBPlugin().getResourceBundle().getString("RDBLIB_MERANT_MESSAGE_UI_"));
		}
	}

	/**
	 * Cached ConnectionManager class, looked up once by the driver setup code and reused
	 * afterwards.
	 */
	static Class connectionManagerClass;
	
	 
	/**
	 * Turns a checked ClassNotFoundException into a NoClassDefFoundError carrying the same
	 * message.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Carries one event to one listener.
	 */
	static class Notifier extends Thread {
		private RDBConnectionAPI owner;
		private RDBConnectionListener listener;
		private int eventFlag;
		private RDBConnection connection;

		public Notifier(RDBConnectionAPI owner, RDBConnectionListener listener, int eventFlag, RDBConnection connect) {
			this.owner = owner;
			this.listener = listener;
			this.eventFlag = eventFlag;
			connection = connect;
			setDaemon(true);
		}
	
		/**
		 * Flags 0 to 4 go to notifyConnectionChanged along with the flag itself; flag 5 calls
		 * connectionsReset; any other value is ignored.
		 */
		public void run() {
			switch (eventFlag) {
				case 0 :
				case 1 :
				case 2 :
				case 3 :
				case 4 :
					listener.notifyConnectionChanged(connection, eventFlag);
					break;
				case 5 :
					listener.connectionsReset();
					break;
				default :
					break;
			}
		}
	}
	
}
