/*
 * Holds the editable state of one SDO JDBC connection in a project and converts it to and from the
 * EMF Connection model. The model's development part is either an imported database or a live
 * connection, and its runtime part is either a driver-manager or a data-source connection.
 * setConnectionObject reads a model object into flat fields and mode flags. getConnectionObject
 * writes those fields back, keeping each existing part while its type still matches the flags and
 * replacing it otherwise. RDB connection info and the database model are looked up lazily and
 * cached in fields that the listener and the setters can reset. Static helpers list, add and edit
 * a project's connections and propose a unique id.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.internal.util.ConnectionsHelper;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RSCConnectionsHelper;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RSCSQLVendorType;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.ConnectionsFactory;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DatasourceConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DevelopmentConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.DriverManagerConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscImportedDatabase;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RscLiveConnection;
import com.ibm.etools.sdo.jdbc.ui.provisional.connections.RuntimeConnection;
import com.ibm.etools.sdo.ui.internal.SDOUiPlugin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.TextUtilities;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionManagerListener;
import org.eclipse.datatools.modelbase.sql.schema.Database;

public class ConnectionData implements IConnectionData, Cloneable {
	private IProject fProject;

	private IProgressMonitor fMonitor;
	private Shell fShell;
	private Connection fConnectionObject;
	private String fConnectionId;
	
	/**
	 * Reacts only to removal: when the RDB layer removes a connection with the cached info's name,
	 * it clears the cache so the next getRDBConnection call searches again. Every other event is
	 * ignored.
	 */
	class ConnectionListener implements ConnectionManagerListener {
		private IConnectionData fConnectionData;
		
		ConnectionListener(IConnectionData connectionData) {
			fConnectionData = connectionData;			
		}
		
		public void connected(ConnectionInfo info, java.sql.Connection connection) {
			
		}

		public void connectionInfoCreated(ConnectionInfo info) {
			
		}

		public void connectionInfoRemoved(String name) {
			if(name.equals(fConnectionData.getRDBConnection().getName())) {
				fConnectionData.setRDBConnection(null);
			}
		}

		public void connectionInfoRenamed(String previousName, ConnectionInfo info) {
			
		}

		public void connectionsReset() {
			
		}

		public void disconnected(ConnectionInfo info, java.sql.Connection connection) {
			
		}
	}
	//same for imported or created from scratch SDO database
	private String fUrl;
	private String fUserName;
	private String fPassword;
	private String fDriver;
	private String fResourceRefName;
	//driverManager XOR dataSource (driverManager is selected by default)
	private boolean fIsDriverManager = true;
	//Database is in XMI, or connection is hooked to an existing connection in RDB
	boolean fIsImportedDatabase = false;
	//Connection exists in RDB
	boolean fIsExistingConnection = false;
	//Connection will be created new (may be existing one)
	boolean fIsNewConnection = true;
	
	//extra runtime info for DriverManager connection which is not in Connection object
	private boolean fAutoDeploy = true;
	//extra runtime info for DataSource connection which is not in Connection object
	private String fDatabaseName;
	private String fJNDIName;
	/**
	 * -1 means no port; the data-source runtime part then has its port attribute unset rather than
	 * set to -1.
	 */
	private int fPortNumber = -1;
	private String fServerName;
	/**
	 * -1 marks an unset vendor type; getProductName treats any value of zero or less as unset.
	 */
	private int fSQLVendorType = -1;
	private String fClassName;
	//end extra runtime info
	private String fDatabaseLocation;
	private String fClassLocation;
	/**
	 * Cached RDB connection info. Null means not found yet, and getRDBConnection searches again on
	 * each call while it stays null.
	 */
	ConnectionInfo fRDBConnection;
	/**
	 * Cached database model, filled on the first getRDBDatabase call and cleared by
	 * getRDBDatabase(true).
	 */
	Database fRDBDatabase;
	
	// used for renameable conn id fields
	private boolean fConnectionIdEditable = true;
	
	/**
	 * Same as the three-argument form, with no shell.
	 */
	public static final void addConnection(IProject project, Connection connection) {
		addConnection(project, connection, null);
	}
	/**
	 * Delegates to ConnectionsHelper. An IOException is printed and swallowed, so the caller gets
	 * no sign that the add failed.
	 */
	public static final void addConnection(IProject project, Connection connection, Shell shell) {
		try {
			ConnectionsHelper.addConnection(project, connection, shell);
		} catch (IOException e) {			
			e.printStackTrace();
		}
	}
	public static final void editConnection(IProject project, Connection connection) {
		editConnection(project, connection, null);
	}
	
	/**
	 * Like addConnection, an IOException is printed and swallowed.
	 */
	public static final void editConnection(IProject project, Connection connection, Shell shell) {
		try {
			ConnectionsHelper.editConnection(project, connection, shell);
		} catch (IOException e) {			
			e.printStackTrace();
		}
	}
	/**
	 * Shallow copy from Object.clone, so the copy shares the connection object, cached RDB
	 * connection and database with this one. The class implements Cloneable, so the null return in
	 * the catch is not reached.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}
	
	public boolean isConnectionIdEditable() {
		return fConnectionIdEditable;
	}
	
	public void setConnectionIdEditable(boolean b) {
		fConnectionIdEditable = b;
	}
	/**
	 * Returns the project's Connection objects, or null when reading them throws an IOException or
	 * a VerifyError.
	 */
	public static final List getConnections(IProject project) {
		try {
			return ConnectionsHelper.getConnections(project);
		} catch (IOException e) {			
			e.printStackTrace();
		} catch (VerifyError e) {
			e.printStackTrace();
			System.out.println("");
		}
		return null;
	}
	
	public static final String generateUniqueConnectionId(IProject project) {
		String[] connIds = getConnectionIds(project);
		String defaulConnId = project.getName()+"_Con1" ; //$NON-NLS-1$
		String connId = null;
		if(connIds.length > 0) {
			// The last id in the list serves as the pattern: its trailing digits are stripped, so
			// "shop_Con3" gives the prefix "shop_Con".
			String oldConnId = connIds[connIds.length -1];
			StringBuffer buf = new StringBuffer("");
			// Scans backwards to the last non-digit. Index 0 is never tested, so an id made only
			// of digits leaves buf empty and the default prefix is used instead.
			for(int i = oldConnId.length()-1; i > 0; i--) {
				if(!Character.isDigit(oldConnId.charAt(i))) {
					buf.append(oldConnId.substring(0,i+1));
					break;
				}
			}
			if(buf.toString().equals("")) {	//$NON-NLS-1$
				buf.append(defaulConnId);
			}
			// Tries prefix+1 through prefix+100 and takes the first one not in the list;
			// TextUtilities.equals returns -1 when no element matches. With ids shop_Con1 and
			// shop_Con3 this yields shop_Con2.
			for(int i = 1; i <=100; i++) {
				String newConnId = buf.toString() + Integer.toString(i);
				if(TextUtilities.equals(connIds, newConnId) == -1) {
					connId = newConnId;
					break;
				}
			}
			if(connId == null) {
				//fallback when all numbered ids are already taken
				Arrays.sort(connIds);
				connId = "Another" + (connIds[connIds.length -1]); //$NON-NLS-1$
			}
			return connId; 
		}
		else {
			// No connections yet: the project name plus "_Con1", e.g. "shop_Con1".
			connId = defaulConnId;
		}
		return connId;
	}
	
	/**
	 * Collects each Connection's id in list order. The order matters, because
	 * generateUniqueConnectionId takes the last id as its pattern.
	 */
	public static final String[] getConnectionIds(IProject project) {
		List connectionList = ConnectionData.getConnections(project);
		List connectionIdList = new ArrayList();
		Iterator iter = connectionList.iterator();
		while(iter.hasNext()) {
			Connection conn = (Connection)iter.next();
			connectionIdList.add(conn.getId());
		}
		return (String[])connectionIdList.toArray(new String[connectionIdList.size()]);
	}
	
	public boolean isImportedDatabase() {
		return fIsImportedDatabase;
	}

	public boolean isExistingConnection() {
		return fIsExistingConnection;
	}

	public boolean isNewConnection() {
		return fIsNewConnection;
	}

	/**
	 * Searches all named RDB connection infos for one named getDevConnectionName() and caches the
	 * match. If no name applies or nothing matches, it returns null.
	 */
	public ConnectionInfo getRDBConnection() {
		//look for named connection info.
		if(fRDBConnection == null) {
			ConnectionInfo[] conn = RSCConnectionsHelper.getAllNamedConnectionInfo();
			String devConnection = getDevConnectionName();
			if(devConnection == null) {
				//connection may not be in dev space (e.g. it is new connection)
				return null;
			}
			for(int i=0; i < conn.length; i++) {
				ConnectionInfo thisConn = conn[i];
				if(thisConn.getName().equals(devConnection)) {					
					fRDBConnection = thisConn;
					break;
				}			
			}
		}
		return fRDBConnection;
	}
	
	/**
	 * Returns the name under which the development side is known to RDB: the connection id for an
	 * imported database, or the live part's stored name for a live connection. Returns null when
	 * there is no connection object yet or the mode flags no longer match the development part's
	 * type.
	 */
	public String getDevConnectionName() {
		if(fConnectionObject == null) {
			return null;
		}
		DevelopmentConnection devConnection = fConnectionObject.getDevelopment();
		if (devConnection instanceof RscImportedDatabase)
		{
			if(isImportedDatabase()) {
				return getConnectionId();
			}
		}
		else if (devConnection instanceof RscLiveConnection){
			if(isConnection()) {
				return ((RscLiveConnection)devConnection).getName();			
			}
		}
		return null;
	}

	/**
	 * Loads the model through getRDBConnection's info, passing the current shell and monitor. A
	 * null result is not cached, so the next call tries to load again.
	 */
	public Database getRDBDatabase() {
		if (fRDBDatabase != null)
			return fRDBDatabase;
		fRDBDatabase = RSCConnectionsHelper.loadRDBDatabase(getRDBConnection(), fShell, fMonitor);
		return fRDBDatabase;
	}

	/**
	 * The database, read again first when reload is true.
	 */
	public Database getRDBDatabase(boolean reload) {
		if (reload)
			fRDBDatabase = null;
		return getRDBDatabase();
	}

	/**
	 * The Data Tools connection profile of the connection's name, or null when there is none.
	 */
	public org.eclipse.datatools.connectivity.IConnectionProfile getConnectionProfile() {
		// The profile is looked up by connection id, not by the development connection name.
		String name = getConnectionId();
		return name == null ? null : org.eclipse.datatools.connectivity.ProfileManager.getInstance().getProfileByName(name);
	}

	public void setIsExistingConnection(boolean b) {
		fIsExistingConnection = b;
	}

	public void setIsImportedDatabase(boolean b) {
		fIsImportedDatabase = b;
	}

	public void setIsNewConnection(boolean b) {
		fIsNewConnection = b;
	}

	public void setRDBConnection(ConnectionInfo connection) {
		fRDBConnection = connection;
	}

	public void setRDBDatabase(Database database) {
		fRDBDatabase = database;
	}

	/**
	 * Both this and isDataSource read the single fIsDriverManager field, so exactly one of them is
	 * true at any time.
	 */
	public boolean isDriverManager() {
		return fIsDriverManager;
	}

	public boolean isDataSource() {
		return !fIsDriverManager;
	}

	public String getResourceRefName() {
		return fResourceRefName;
	}

	public String getDriver() {
		return fDriver;
	}

	public String getPassword() {
		return fPassword;
	}

	public String getUserName() {
		return fUserName;
	}

	public String getURL() {
		return fUrl;
	}
	public void setConnectionId(String connectionId) {
		fConnectionId = connectionId;
	}
	public void setConnectionString(String connectionString) {
		// Goes through getConnectionObject, which first re-syncs the runtime part. The string is
		// held only by that runtime object, so it is lost if a later switch between driver manager
		// and data source replaces the object.
		getConnectionObject().getRuntime().setConnectionString(connectionString);		
	}

	public void setResourceRefName(String string) {
		fResourceRefName = string;
	}

	public void setDriver(String string) {
		fDriver = string;
	}

	public void setIsDataSource(boolean b) {
		fIsDriverManager = !b;
	}

	public void setIsDriverManager(boolean b) {
		fIsDriverManager = b;
	}

	public void setPassword(String string) {
		fPassword = string;
	}

	public void setURL(String string) {
		fUrl = string;
	}

	public void setUserName(String string) {
		fUserName = string;
	}

	public String getConnectionId() {
		return fConnectionId;
	}
	
	public String getConnectionString() {		
		// Also rebuilds the model object from the fields before reading the runtime part's string.
		return getConnectionObject().getRuntime().getConnectionString();
	}
	
	// Object Methods:
	public Connection getConnectionObject() {
		// Creates the model object on first use, then on every call pushes the current id and
		// rebuilds the development and runtime parts from the fields. The id is set first because
		// newly created parts derive their ids from it, e.g. "shop_Con1_dev" and
		// "shop_Con1_runtime".
		ConnectionsFactory factory = ConnectionsFactory.eINSTANCE;
		if (fConnectionObject == null) {
			fConnectionObject = factory.createConnection();
		}
		fConnectionObject.setId(getConnectionId());
		fConnectionObject.setDevelopment(getDevelopmentConnectionObject());
		fConnectionObject.setRuntime(getRuntimeConnectionObject());
		return fConnectionObject;
	}
	
	// development connection  object
	private DevelopmentConnection getDevelopmentConnectionObject() {
		// Reads fConnectionObject directly, so it runs only after getConnectionObject has created
		// it. An imported-database part is kept while the imported flag is set, and loading the
		// database model is triggered. A live part is kept, without renaming, while isConnection
		// is true. A part whose type no longer matches is dropped and replaced.
		ConnectionsFactory factory = ConnectionsFactory.eINSTANCE;
	
		DevelopmentConnection devConnection = fConnectionObject.getDevelopment();
		//if connection object changed 
		if (devConnection != null) {
			if(devConnection instanceof RscImportedDatabase)
			{
				if(!isImportedDatabase())
					devConnection = null;
				else
					devConnection = getRscImportedDatabase(devConnection);
			}
			else if (devConnection instanceof RscLiveConnection){
				if(!isConnection())
					devConnection = null;
			}
		}
		//no development connection is set		
		if (devConnection == null) {
			// When a new part is needed, the imported flag takes precedence over the connection
			// flags. When neither holds, the development part is set to null.
			if(isImportedDatabase()) {
				devConnection = factory.createRscImportedDatabase();
				devConnection.setId(fConnectionObject.getId()+"_dev"); //$NON-NLS-1$
				devConnection = getRscImportedDatabase(devConnection);
			}
			else if(isConnection()) {
				devConnection = factory.createRscLiveConnection();
				devConnection.setId(fConnectionObject.getId()+"_dev"); //$NON-NLS-1$
				// The live part takes its name from the cached RDB connection info, if there is
				// one; otherwise its name stays unset.
				updateDevConnectionNameWithRDBName((RscLiveConnection)devConnection);				
			}
			fConnectionObject.setDevelopment(devConnection);
		}
		return devConnection;
	}
	private void updateDevConnectionNameWithRDBName(RscLiveConnection connection) {
		if (fRDBConnection == null)
			return;
		connection.setName(fRDBConnection.getName());
	}
	
	private RscImportedDatabase getRscImportedDatabase(DevelopmentConnection developmentConnection) {
		// The caller must pass an RscImportedDatabase or the cast fails. The loaded model is
		// cached in this object, not attached to the returned part.
		RscImportedDatabase importedDatabase = (RscImportedDatabase)developmentConnection;
		// loads the database model as a side effect
		getRDBDatabase();
		return importedDatabase;
	}
	
	private DriverManagerConnection getDriverManagerConnection(RuntimeConnection runtimeConnection) {
		// Overwrites every driver-manager attribute on the part with the current fields, including
		// null values.
		DriverManagerConnection driverManagerConnection = (DriverManagerConnection) runtimeConnection;
		driverManagerConnection.setClassName(getDriver());
		driverManagerConnection.setUrl(getURL());
		driverManagerConnection.setAutoDeploy(isAutoDeploy());
		driverManagerConnection.setClassLocation(getClassLocation());
		driverManagerConnection.setUserid(getUserName());
		driverManagerConnection.setPassword(getPassword());
		return driverManagerConnection;
	}
	
	private DatasourceConnection getDatasourceConnection(RuntimeConnection runtimeConnection) {
		DatasourceConnection datasourceConnection = (DatasourceConnection) runtimeConnection;
		datasourceConnection.setResourceReferenceName(getResourceRefName());
		datasourceConnection.setDatabaseName(getDatabaseName());
		datasourceConnection.setSqlVendorType(getSQLVendorType());
		datasourceConnection.setAutoDeploy(isAutoDeploy());
		datasourceConnection.setClassLocation(getClassLocation());
		datasourceConnection.setUserid(getUserName());
		datasourceConnection.setPassword(getPassword());
		// The JNDI name is written only when both the database name and the JNDI name are set;
		// otherwise the part keeps whatever JNDI name it already had.
		if (getDatabaseName() != null && getJNDIName() != null)
			datasourceConnection.setJndiName(getJNDIName()); 
		if (getPortNumber() != -1)
			datasourceConnection.setPortNumber(getPortNumber());
		else
			datasourceConnection.unsetPortNumber();
		// getServerName may supply "localhost" here even though the field is null.
		if(getServerName() != null)
			datasourceConnection.setServerName(getServerName()); 
		if (getDatabaseLocation() != null)
			datasourceConnection.setDatabaseLocation(getDatabaseLocation());		 
		datasourceConnection.setClassname(getDataSourceClassName());
		return datasourceConnection;
		
	}
	
	public boolean isConnection() {
		// True for a reused or a new live connection; the imported flag is not consulted.
		if(isExistingConnection() || isNewConnection()) return true;
		return false;
	}
	/**
	 * Uses the same keep-or-replace scheme as the development side, keyed on the driver-manager
	 * flag, and refreshes a kept part from the fields. Because both modes come from one boolean,
	 * the creation branch always makes one part, so the runtime is never set to null here.
	 */
	private RuntimeConnection getRuntimeConnectionObject() {
		ConnectionsFactory factory = ConnectionsFactory.eINSTANCE;
		RuntimeConnection runtimeConnection = fConnectionObject.getRuntime();
		
		//change from driver manager to datasource or vice versa
		if (runtimeConnection != null) {
			if(runtimeConnection instanceof DriverManagerConnection) {
				if(!isDriverManager())
					runtimeConnection = null;
				else {
					runtimeConnection  = getDriverManagerConnection(runtimeConnection);
				}
			}
			else if (runtimeConnection instanceof DatasourceConnection) {
				if(!isDataSource())
					runtimeConnection = null;
				else {
					runtimeConnection = getDatasourceConnection(runtimeConnection);
				}
			}
		}
		//no runtime connection is set		
		if (runtimeConnection == null) {
			if(isDriverManager()) {
				runtimeConnection = factory.createDriverManagerConnection();
				runtimeConnection.setId(fConnectionObject.getId()+"_runtime"); //$NON-NLS-1$
				runtimeConnection = getDriverManagerConnection(runtimeConnection);
			}
			//dataSource is created
			else if(isDataSource()) {
				runtimeConnection = factory.createDatasourceConnection();
				runtimeConnection.setId(fConnectionObject.getId()+"_runtime"); //$NON-NLS-1$
				runtimeConnection = getDatasourceConnection(runtimeConnection);
			}
			fConnectionObject.setRuntime(runtimeConnection);
		}
		return runtimeConnection;
	}

	/**
	 * Loads the flat state from a model object. The development part is read first because it sets
	 * the mode flags that the runtime step reads. The runtime part is read in a finally block so
	 * it runs even when the development step throws; that exception still propagates. A null
	 * argument is ignored.
	 */
	public void setConnectionObject(Connection connectionObject) throws Exception {
		//Don't allow null
		if(connectionObject == null) return;
		fConnectionObject = connectionObject;
		setConnectionId(fConnectionObject.getId());
		try {
			setDevelopmentConnectionObject(fConnectionObject.getDevelopment());
		} finally {
			setRuntimeConnectionObject(fConnectionObject.getRuntime());
		}	
	}
	
	/**
	 * First fills defaults from the RDB connection info (live mode) or the database model
	 * (imported mode), then overwrites them with the values stored in the runtime part. Reversing
	 * the order would let the defaults replace stored values. A part of any other type, or null,
	 * leaves only the defaults.
	 */
	private void setRuntimeConnectionObject(RuntimeConnection connection) {
		if(isConnection()) {
			setRuntimeOptions(getRDBConnection());
		}
		else {
			setRuntimeOptions(getRDBDatabase());
		}
		if (connection instanceof DriverManagerConnection) {
			DriverManagerConnection driverManagerConnection = (DriverManagerConnection) connection; 
			// Both setters write the same flag.
			setIsDriverManager(true);
			setIsDataSource(false);
			setDriver(driverManagerConnection.getClassName());
			setURL(driverManagerConnection.getUrl());
			setUserName(driverManagerConnection.getUserid());
			setPassword(driverManagerConnection.getPassword());
			//extra runtime info for the driver manager connection: autoDeploy, classlocation
			setAutoDeploy(driverManagerConnection.isAutoDeploy());
			setClassLocation(driverManagerConnection.getClassLocation());
		}
		else if (connection instanceof DatasourceConnection) {
			DatasourceConnection datasourceConnection = (DatasourceConnection) connection;
			setIsDriverManager(false);
			setIsDataSource(true);
			setResourceRefName(datasourceConnection.getResourceReferenceName());
			setUserName(datasourceConnection.getUserid());
			setPassword(datasourceConnection.getPassword());
			//extra runtime info needed to create a DataSource object
			setAutoDeploy(datasourceConnection.isAutoDeploy());
			setDatabaseName(datasourceConnection.getDatabaseName());
			setDataSourceClassName(datasourceConnection.getClassname());
			setJNDIName(datasourceConnection.getJndiName());
			setPortNumber(datasourceConnection.getPortNumber());
			setServerName(datasourceConnection.getServerName());
			setSQLVendorType(datasourceConnection.getSqlVendorType());
			setClassLocation(datasourceConnection.getClassLocation());
			setDatabaseLocation(datasourceConnection.getDatabaseLocation());
		}
	}

	private void setDevelopmentConnectionObject(DevelopmentConnection connection) throws Exception {
		if (connection instanceof RscImportedDatabase) {
			RscImportedDatabase importedDatabase = (RscImportedDatabase) connection;
			String dbXmiLocation = importedDatabase.getXmiLocation();
			IPath path = new Path(dbXmiLocation);
			//once .xmi is removed from project, it can be be reaactivated by fullpath, which is wrong
			//because absolute path with /theProject prefix but that theproject doesn't exist
			path = path.makeRelative();
			IResource res = org.eclipse.core.resources.ResourcesPlugin.getWorkspace().getRoot().findMember(path);
			setIsImportedDatabase(true);
			setIsExistingConnection(false);
			setIsNewConnection(false);
			
			// Only an existing workspace file is loaded; otherwise the cached database is cleared.
			if(res != null && res.exists() && res.getType() == IResource.FILE) {
				Database rdbDatabase =
					RSCConnectionsHelper.loadRDBDatabase(res, fShell, fMonitor);
					setRDBDatabase(rdbDatabase);
			}
			else {
				setRDBDatabase(null);
			}
		}
		else if (connection instanceof RscLiveConnection) {
			RscLiveConnection liveConnection = (RscLiveConnection) connection;
			String connectionName = liveConnection.getName();
			try {
				//TODO check if connection of the same name exists withtin the list
				//in datasource explorer.
				//if not exists, then we can check connect here, which is hte case of creating
				//new :)
				if(isConnect()) {
					// Loads the model over the live connection by name and then derives the
					// connection info from the loaded database.
					Database database = RSCConnectionsHelper
							.loadRDBDatabase(connectionName, fShell, fMonitor);
					setRDBDatabase(database);
					setRDBConnection(RSCConnectionsHelper
							.getConnectionInfoFromDatabase(fRDBDatabase));
				}
				else {
					// Clearing the cache forces getRDBConnection to search by name. That search
					// goes through getDevConnectionName, which reads the mode flags as they stand
					// before the finally block below sets them.
					setRDBConnection(null);
					//find connection info by name
					getRDBConnection();
				}
			}
			// the flags are set even when loading the database fails
			finally { 
				setIsImportedDatabase(false);
				setIsExistingConnection(true);
				setIsNewConnection(false);
			}
		}
	}

	public void setRuntimeOptions(ConnectionInfo rdbConnection) {
		// Hands this object to RSCConnectionsHelper, which fills runtime fields from the
		// connection info.
		RSCConnectionsHelper.setRuntimeDefaults(rdbConnection, this);
	}
	
	public void setRuntimeOptions(Database rdbDatabase) {
		// A null database leaves every field unchanged.
		if(rdbDatabase != null) {
			setRuntimeOptions(RSCConnectionsHelper
					.getConnectionInfoFromDatabase(rdbDatabase));
		}
		
	}
	public boolean isAutoDeploy() {
		return fAutoDeploy;
	}
	public String getDatabaseName() {
		return fDatabaseName;
	}
	public String getJNDIName() {
		return fJNDIName;
	}
	public int getPortNumber() {
		return fPortNumber;
	}
	public String getServerName() {
		// Defaults to "localhost" when no server name is set and the helper says one is needed;
		// the field itself stays null.
		if(fServerName == null && RSCConnectionsHelper.needsServerName(this)){
			return "localhost"; //$NON-NLS-1$
		}
		return fServerName;
	}
	public int getSQLVendorType() {
		return fSQLVendorType;
	}
	public void setAutoDeploy(boolean fB) {
		fAutoDeploy = fB;
	}
	public void setDatabaseName(String fString) {
		fDatabaseName = fString;
	}

	public void setJNDIName(String fString) {
		fJNDIName = fString;
	}
	public void setPortNumber(int fI) {
		fPortNumber = fI;
	}
	
	public void setServerName(String fString) {

		fServerName = fString;
	}
	public void setSQLVendorType(int fI) {
		fSQLVendorType = fI;
	}

	public String getClassLocation() {
		return fClassLocation;
	}

	public void setClassLocation(String fString) {
		fClassLocation = fString;
	}

	public void setProgressMonitor(IProgressMonitor monitor) {
		fMonitor = monitor;
	}

	public void setShell(Shell shell) {
		fShell=shell;
	}
	
	public String getDatabaseLocation() {
		return fDatabaseLocation;
	}

	public void setDatabaseLocation(String fString) {
		fDatabaseLocation = fString;
	}
	
	/**
	 * Has no effect in this class.
	 */
	public void release() {
	}

	public String getDataSourceClassName() {
		return fClassName;
	}

	public void setDataSourceClassName(String className) {
		fClassName = className;		
	}

	public IProject getProject() {
		return fProject;
	}

	public void setProject(IProject project) {
		fProject = project;
	}
	/**
	 * Defaults to true, so setDevelopmentConnectionObject loads a live database model unless
	 * setConnect(false) is called first.
	 */
	private boolean isConnect = true;
	/**
	 * If this method returns true, the database model is loaded from the
	 * live connection. If it returns false, only the connection info is
	 * looked up by name.
	 */
	
	public boolean isConnect() {
		return isConnect;
	}
	public void setConnect(boolean isConnect) {
		this.isConnect = isConnect;
	}
	
	/**
	 * Returns null unless the vendor type is positive. When the field is unset and the runtime
	 * part is a data source, the vendor type is first copied from that part; each
	 * getConnectionObject call here re-syncs the runtime from the fields before it is read. A
	 * positive type is mapped through RSCSQLVendorType to its product name.
	 */
	public String getProductName() {
		String ret = null;
		
		// This method is dependent on SQLVendorType, if not set the product 
		// can't be correctly determined.
		//
		// temporary setting SQLVendorType if not set.
		//
		if( getSQLVendorType() <= 0 && 
			getConnectionObject() != null &&
			getConnectionObject().getRuntime() != null &&
			getConnectionObject().getRuntime() instanceof DatasourceConnection) {
			setSQLVendorType(((DatasourceConnection)getConnectionObject().getRuntime()).getSqlVendorType());
		}
		
		
		if( getSQLVendorType() > 0) {
			int intType = getSQLVendorType();
			RSCSQLVendorType type = RSCSQLVendorType.get(intType);
			ret = type.getProductName();
		}
		
		return ret;
	}
}
