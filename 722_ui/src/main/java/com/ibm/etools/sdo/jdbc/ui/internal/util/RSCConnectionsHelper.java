package com.ibm.etools.sdo.jdbc.ui.internal.util;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.JDBCMediatorFacetConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.ui.internal.util.DataAccessHelper;
import com.ibm.icu.util.StringTokenizer;

import java.sql.Connection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.rdb.internal.core.RDBCorePlugin;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionManager;
import org.eclipse.wst.rdb.internal.core.definition.DatabaseDefinition;
import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.wst.rdb.sqleditor.internal.utils.SQLDBUtils;

/**
 * This class provides several utility methods.
 * 
 *
 */
public class RSCConnectionsHelper implements JDBCMediatorFacetConstants {
	/**
	 * This is the connection property key that is removed after a failed reconnect.
	 */
	private final static String PASSWORD = "password";
	/**
	 * Answers True if the specific vendor information passed in specifies Cloudscape
	 * 
	 * @param productName - the product name - vendor to be compared
	 * @return boolean
	 */
	public static boolean isCloudDatabase(String productName) {
		// This comparison ignores case, like isDerbyDatabase. The Oracle, SQL Server, Informix and
		// Sybase checks are exact.
		return ("Cloudscape".equalsIgnoreCase(productName));
	}

	/**
	 * Answers True if the specific vendor information passed in specifies Derby
	 * 
	 * @param productName - the product name - vendor to be compared
	 * @return boolean
	 */	
	public static boolean isDerbyDatabase(String productName) {
		return ("Derby".equalsIgnoreCase(productName));
	}

	/**
	 * Answers True if the specific vendor information passed in specifies CloudScape 10.x
	 * 
	 * @param productName - the product name - vendor to be compared
	 * @return boolean
	 */	
	public static boolean isCloud10Database(String productName) {
		boolean ret = false;
		if (("Cloudscape".equals(productName)) && (productName.indexOf("8.2") != -1)){
			ret = true;
		}
		return ret;
	}

	/**
	 * Answers True if the specific vendor information passed in specifies Oracle
	 * 
	 * @param productName - the product name - vendor to be compared
	 * @return boolean
	 */	
	public static boolean isOracleDatabase(String productName) {
		return "Oracle".equals(productName);
	}

	/**
	 * Answers True if the specific vendor information passed in specifies SQLServer
	 * 
	 * @param productName - the product name - vendor to be compared
	 * @return boolean
	 */	
	public static boolean isMSSQLDatabase(String productName) {
		return "SQL Server".equals(productName);
	}

	/**
	 * Answers True if the specific vendor information passed in specifies Informix
	 * 
	 * @param productName - the product name - vendor to be compared
	 * @return boolean
	 */	
	public static boolean isInformixDatabase(String productName) {
		return "Informix".equals(productName);
	}

	/**
	 * Answers True if the specific vendor information passed in specifies Sybase
	 * 
	 * @param productName - the product name - vendor to be compared
	 * @return boolean
	 */	
	public static boolean isSybaseDatabase(String productName) {
		return "Sybase".equals(productName);
	}

	/**
	 * Answers True if the specific vendor information passed in specifies DB2 (linux, UDB, etc)
	 * 
	 * @param productName - the product name - vendor to be compared
	 * @return boolean
	 */	
	public static boolean isDB2Database(String productName) {
		// productName must not be null here. Unlike the other checks, this one calls a method on
		// it, and any product starting with "DB2 UDB", iSeries included, matches.
		return (productName.startsWith("DB2 UDB"));
	}

	/**
	 * Answers True if the specific vendor information passed in specifies DB2 for AS400
	 * 
	 * @param productName - the product name - vendor to be compared
	 * @return boolean
	 */	
	public static boolean isDB2DatabaseForAS400(String productName) {
		return ("DB2 UDB iSeries".equals(productName));
	}

	/**
	 * Check to see if the DB2ConnectionPoolDataSource (for DB2 data source) is used
	 * 
	 * @param data - wrapper of connection information
	 * @return boolean - answers True if the db2jcc jar is needed
	 */	
	public static boolean needsJ2CCJar(IConnectionData data) {
		boolean ret = false;
		if (data != null && data.getRDBDatabase() != null) {
			String productName = data.getRDBDatabase().getVendor();
			if (("DB2 UDB".equals(productName)) && (data.isDataSource()) &&
				(data.getPortNumber() != -1) && (data.getPortNumber() != 0)) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Check to see if the DB2ConnectionPoolDataSource (for DB2 data source) is used, and also 
	 * server name is required, i.e, remote DB
	 * 
	 * @param data - wrapper of connection information
	 * @return boolean - True if the db2jcc jar is need and remote DB
	 */	
	public static boolean needsServerName(IConnectionData data) {
		// This is the same test as needsJ2CCJar, so a DB2 data source with a port always asks for
		// a server name.
		return (needsJ2CCJar(data));
	}

	/**
	 * Check to see if the client driver is used
	 * 
	 * @param driverClass - the driver class name
	 * @return boolean - True if the client driver is used
	 */	
	public static boolean isDebryClientDriver(String driverClass) {
		boolean ret = false;
		if (driverClass != null && driverClass.indexOf("org.apache.derby.jdbc.Client") != -1) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Check to see if the db2jcc jar is in the class path
	 * 
	 * @param data - wrapper of connection information
	 * @return boolean - True if the db2jcc jar is in the class path
	 */	
	public static boolean hasJ2CCJar(IConnectionData data) {
		// data must not be null. A null class location simply answers false.
		return (hasJ2CCJar(data.getClassLocation()));
	}	

	/**
	 * Check to see if the db2jcc jar is in the class path
	 * 
	 * @param classLocation - String of the class location
	 * @return boolean - True if the db2jcc jar is in the class path
	 */	
	public static boolean hasJ2CCJar(String classLocation) {
		boolean ret = false;
		if (classLocation != null && classLocation.indexOf("db2jcc.jar") != -1) {
			ret = true;
		}
		return ret;
	}	
	

	/**
	 * Loads the Database associated with a RSC imported database from repository, as needed.
	 * 
	 * @param res the file for which to derive the file storage
	 * @return Database the RDB database object
	 */
    public static Database loadRDBDatabase(IResource res, Shell shell, IProgressMonitor monitor)
    {
    	Database rdbDatabase = null;
    	final String ext = res.getFileExtension();
        if (shell != null && !shell.isDisposed())
        {
        	rdbDatabase = loadRDBDatabase(res, monitor, ext);
        }
        else
        {
        	rdbDatabase = loadRDBDatabase(res, monitor, ext);
        }
    	return rdbDatabase;    	
    }
    
    private static Database loadRDBDatabase(IResource res, IProgressMonitor monitor, String ext) {
		Database rdbDatabase = null;
		if (monitor != null)
		    monitor.beginTask(ResourceHandler.RSCConnectionsHelper_Load_Imported_Database_1, 3);
		if (monitor != null)
		    monitor.done();

		return rdbDatabase;	
    }
    
	/**
	 * Get ConnectionManager instance	 
	 */
	public final static ConnectionManager getConnectionManager() {
		return RDBCorePlugin.getDefault().getConnectionManager();
	} 
    
	/**
	 * Get ConnectionInfo from Database	 
	 */
	public static ConnectionInfo getConnectionInfoFromDatabase(Database db) {
		return getConnectionManager().getConnectionInfo(db);
	}

	/**
	 * Get All ConnectionInfos
	 */
	public final static ConnectionInfo[] getAllNamedConnectionInfo() {
		return getConnectionManager().getAllNamedConnectionInfo();
	}
	
	/**
	 * Loads the Database associated with the given database connection (name).
	 * 
	 * @param connectionName - database connection name
	 * @param monitor the progress monitor		 
	 * @return Database - the RDB database object
	 */
	public static Database loadRDBDatabase(String connectionName, Shell  shell, IProgressMonitor monitor) throws java.lang.Exception
	{
    	Database rdbDatabase = null;
    	ConnectionInfo rdbConnection = null;
        // A disposed shell skips the lookup entirely and returns null. A null shell still loads.
        if (shell == null || (shell != null && !shell.isDisposed()))
        {
        	rdbConnection = getRDBConnection(connectionName, monitor);
        	
        	if (rdbConnection == null) {
        		// An unknown connection name is an error here, not a null result.
        		throw new InstantiationException(NLS.bind(ResourceHandler.RSCConnectionsHelper_1, connectionName));
        	}
        	if (rdbConnection.getSharedConnection() == null) {
            	// Before reconnecting, a password stored under this realm and user replaces the
            	// one held by the connection.
            	String relm = getRealm(rdbConnection);
				String userid = rdbConnection.getUserName();
				String password = DataAccessHelper.recvData(relm, userid);
				if (password != null) {
					rdbConnection.setPassword(password);
				}
				boolean connected = SQLDBUtils.reestablishConnection(rdbConnection);
				
				if (connected) {
					// After a successful reconnect, the password the connection actually used is
					// written back to the store.
					DataAccessHelper.sendData(relm, userid, rdbConnection.getPassword());
				}
        		if (connected && rdbConnection.getSharedConnection() == null){
					// A new connection is opened only if reestablishConnection did not already
					// supply a shared connection. It is then registered with its database and
					// saved.
					Connection cnx = rdbConnection.connect();
					rdbConnection.setSharedConnection(cnx); 
					(new DatabaseProviderHelper()).setDatabase(cnx, rdbConnection, rdbConnection.getDatabaseName());
					rdbConnection.saveConnectionInfo();
        		}
				else if (!connected) {
					// After a failed reconnect, the password is dropped from the connection
					// properties and cleared in the store, so the next attempt does not reuse it.
					try {
						rdbConnection.getProperties().remove(RSCConnectionsHelper.PASSWORD);
						DataAccessHelper.sendData(relm, userid, null);
					}
					catch (Throwable e) {
						// Errors while clearing are printed and not passed on. The method still
						// returns the shared database, which may be null.
						e.printStackTrace();
					}
				}
        	}	
				
			rdbDatabase = rdbConnection == null ? null : (Database) rdbConnection.getSharedDatabase();
        }
    	return rdbDatabase;
	}
	
	/**
	 * Loads the Database associated with the given database connection (name).
	 * 
	 * @param rdbConnection - database connection configuration
	 * @param monitor the progress monitor		 
	 * @return Database - the RDB database object
	 */
	public static Database loadRDBDatabase(ConnectionInfo rdbConnection, Shell shell, IProgressMonitor monitor)
	{
		Database rdbDatabase = null;
		if (monitor != null){
			monitor.done();			
		}
		return rdbDatabase;
	}

	/**
	 * Get RDB database connetion (name).
	 * 
	 * @param connectionName - database connection name
	 * @param subTask the progress monitor		 
	 * @return ConnectionInfo - the RDB connection info object
	 */
	private static ConnectionInfo getRDBConnection(String connectionName, IProgressMonitor subTask)
	{
		return getConnectionManager().getConnectionInfo(connectionName);
	}	
	/**
	 * Returns the value for the datasourceClassName property of a DataSource. 
	 * The value depends on the MSSQL driver
	 *	
	 * @param driver the MSSQL based driver
	 * @return returns the value for the datasourceClassName
	 */	
	public static String getDataSourceClassForMSSQLDriver(String driver) {
		// A null or unrecognised driver gets this default, which is also the result for the first
		// listed driver.
		String ret = "com.ddtek.jdbcx.sqlserver.SQLServerDataSource";
		if (driver != null) {
			if ("com.ddtek.jdbc.sqlserver.SQLServerDriver".equals(driver)) {
				ret = "com.ddtek.jdbcx.sqlserver.SQLServerDataSource";
			}else if ("com.merant.sequelink.jdbc.SequeLinkDriver".equals(driver)) {
				ret = "com.merant.sequelink.jdbcx.datasource.SequeLinkDataSource";				
			}else if ("com.ddtek.jdbc.sequelink.SequeLinkDriver".equals(driver)) {
				ret = "com.ddtek.jdbcx.sequelink.SequeLinkDataSource";				
			}else if ("com.microsoft.jdbc.sqlserver.SQLServerDriver".equals(driver)) {
				ret = "com.microsoft.jdbcx.sqlserver.SQLServerDataSource";				
			}else if ("com.microsoft.sqlserver.jdbc.SQLServerDriver".equals(driver)) {
				ret = "com.microsoft.sqlserver.jdbc.SQLServerConnectionPoolDataSource";				
			}else if ("com.ibm.websphere.jdbc.sqlserver.SQLServerDriver".equals(driver)) {
				ret = "com.ibm.websphere.jdbcx.sqlserver.SQLServerDataSource";				
			}
		}
		return ret;
	}
	
	/**
	 * Returns the value for the dataStoreHelperClass given a MSSQL datasource.
	 *	
	 * @param dataSource the MSSQL based datasource
	 * @return returns the value for the DataStoreHelperClass
	 */	
	public static String getDataSourceHelperClassForMSSQLDataSource(String dataSource) {
		// Only the three data source classes below map to the WS helper. Every other value,
		// including null, gets this default.
		String ret = "com.ibm.websphere.rsadapter.ConnectJDBCDataStoreHelper";
		if (dataSource != null) {
			if ("com.ddtek.jdbcx.sqlserver.SQLServerDataSource".equals(dataSource)) {
				ret = "com.ibm.websphere.rsadapter.WSConnectJDBCDataStoreHelper";
			} else if ("com.ddtek.jdbcx.sequelink.SequeLinkDataSource".equals(dataSource)) {
				ret = "com.ibm.websphere.rsadapter.WSConnectJDBCDataStoreHelper";
			} else if ("com.ibm.websphere.jdbcx.sqlserver.SQLServerDataSource".equals(dataSource)) {
				ret = "com.ibm.websphere.rsadapter.WSConnectJDBCDataStoreHelper";
			}
		}
		return ret;
	}
	
	/**
	 * Sets various DB pool data source attributes according the current ConnectionInfo
	 * 
	 * @param rdbConnection the current Connection instance
	 * @param data the connection data wrapper to fill in
	 */	
	public static void setRuntimeDefaults(ConnectionInfo rdbConnection, IConnectionData data) {
		String driverName = "";
		String url = "";
		String userName = "";

		if (rdbConnection != null)
		{
			driverName = rdbConnection.getDriverClassName() != null ? rdbConnection.getDriverClassName() : "";
			userName = rdbConnection.getUserName();
			url = rdbConnection.getURL() != null ? rdbConnection.getURL() : "";

			data.setDriver(driverName);
			data.setUserName(userName);
			data.setURL(url);
			data.setClassLocation(rdbConnection.getLoadingPath());
			
			// A non-empty connection id takes precedence as the resource reference name. Otherwise
			// the connection's own name is used.
			if (data.getConnectionId() != null && data.getConnectionId().length() > 0) {
				data.setResourceRefName(data.getConnectionId());
			}
			else {
				data.setResourceRefName(rdbConnection.getName());
			}
			data.setDatabaseName(rdbConnection.getDatabaseName());
			data.setServerName(RSCConnectionsHelper.parseServerNameDefaultToLocalhost(rdbConnection.getURL()));
			
			// getRealm(data) reads the server name and URL set just above, so those setters must
			// run first or the password is stored under a different realm. A password already in
			// the store wins over the one in the connection.
			String password = DataAccessHelper.recvData(getRealm(data), data.getUserName());
			if (password == null) {
				password = rdbConnection.getPassword();
				DataAccessHelper.sendData(getRealm(data), data.getUserName(), password);
			}
			// The password is not kept on the data wrapper; it lives only in the DataAccessHelper
			// store under the realm and user name.
			data.setPassword(null);
			// The JNDI name is built from the connection id, for example "SAMPLE" gives
			// "jdbc/SAMPLE".
			data.setJNDIName("jdbc/" + data.getConnectionId());  //$NON-NLS-1$
			try
			{
			    RSCSQLVendorType type = getSQLVendorType(rdbConnection);
			    int vendortype = type.getValue();
			    data.setSQLVendorType(vendortype);
			    
				// Default to a datasource definition for the supported vendors when the project targets a supported SDO runtime
			    
				boolean useDataSource = false;
				// Only web, EJB and utility projects are checked for their primary runtime
				
				IProject project = data.getProject();
				if (WebAppUtil.isWebProject(project) || WebAppUtil.isEJBProject(project) || WebAppUtil.isUtilityProject(project)) {
				    IFacetedProject facetedProject = ProjectFacetsManager.create(project);
				    IRuntime runtime = facetedProject.getPrimaryRuntime();
				    if (runtime != null && RuntimeUtil.isTargetedAtSupportedSDORuntime(runtime))
				    	useDataSource = true;
				}
				
				if (isDB2Database(data.getProductName()) || isCloudDatabase(data.getProductName()) || isDerbyDatabase(data.getProductName())  
						|| isOracleDatabase(data.getProductName()) || isInformixDatabase(data.getProductName()) 
						|| isSybaseDatabase(data.getProductName()) || isMSSQLDatabase(data.getProductName())) 
					
				{
					// isDataSource is set only for the vendors listed above. For any other product
					// it keeps its earlier value.
					data.setIsDataSource(useDataSource);
					if (isDB2Database(data.getProductName())) {
						// The db2jcc.jar check comes before the iSeries check. With db2jcc.jar on
						// the class path, even "DB2 UDB iSeries" gets the JCC pool class.
						if (hasJ2CCJar(data)) {
							data.setDataSourceClassName("com.ibm.db2.jcc.DB2ConnectionPoolDataSource");							
						}
						else if (isDB2DatabaseForAS400(data.getProductName())) {
							data.setDataSourceClassName("com.ibm.as400.access.AS400JDBCConnectionPoolDataSource");														
						}
						else{
							data.setDataSourceClassName("COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource");							
						}						
					}										
					else if (isDerbyDatabase(data.getProductName())) {
						// Derby picks JCC when db2jcc.jar is present, then the client pool class
						// for a client driver, and otherwise the embedded class. Only the embedded
						// case takes its database location from the URL.
						if (hasJ2CCJar(data)) {
							data.setDataSourceClassName("com.ibm.db2.jcc.DB2ConnectionPoolDataSource");							
						}
						else if (isDebryClientDriver(data.getDriver())) {
							data.setDataSourceClassName("org.apache.derby.jdbc.ClientConnectionPoolDataSource");														
						}
						else {							
							setCloudscapeDBLocation(data);
							data.setDataSourceClassName("org.apache.derby.jdbc.EmbeddedConnectionPoolDataSource");														
						}						
					}										
					else if (isCloudDatabase(data.getProductName())) {
						setCloudscapeDBLocation(data);
						if (isCloud10Database(data.getProductName())) {
							data.setDataSourceClassName("org.apache.derby.jdbc.EmbeddedConnectionPoolDataSource");
						} else {
							data.setDataSourceClassName("com.ibm.db2j.jdbc.DB2jConnectionPoolDataSource");
						}
					} 
					else if (isOracleDatabase(data.getProductName())) {
						data.setDataSourceClassName("oracle.jdbc.pool.OracleConnectionPoolDataSource");
					} 
					else if (isMSSQLDatabase(data.getProductName())) {
						data.setDataSourceClassName(RSCConnectionsHelper.getDataSourceClassForMSSQLDriver(data.getDriver()));
					} else if (isInformixDatabase(data.getProductName())) {
						// add ifxjdbcx.jar next to ifxjdbc.jar when it is missing from the class path
						StringBuffer classPath = new StringBuffer(data.getClassLocation());
						// ifxjdbcx.jar is added only when ifxjdbc.jar is listed and ifxjdbcx.jar
						// is not. It is put in front with a ";" separator, so "C:\lib\ifxjdbc.jar"
						// becomes "C:\lib\ifxjdbcx.jar;C:\lib\ifxjdbc.jar".
						if (classPath.indexOf("ifxjdbcx.jar") == -1 && classPath.indexOf("ifxjdbc.jar") != -1) {
							StringTokenizer toker = new StringTokenizer(data.getClassLocation(), ";");
							
							while (toker.hasMoreTokens()) {
								IPath path = new Path(toker.nextToken());
								if (path.lastSegment().equals("ifxjdbc.jar")) {
									path = path.removeLastSegments(1);									
									path = path.append("ifxjdbcx.jar");
									classPath.insert(0, path.toOSString() + ";");
								}
								
								data.setClassLocation(classPath.toString());
							}

						}
						setInformixDBLocation(data);
						data.setDataSourceClassName("com.informix.jdbcx.IfxConnectionPoolDataSource");
					} else if (isSybaseDatabase(data.getProductName())) {
						data.setDataSourceClassName("com.sybase.jdbc2.jdbc.SybConnectionPoolDataSource");
					}
				}
				// The port is set last, inside the try, so a Throwable from any earlier step
				// leaves the port unchanged.
				data.setPortNumber(parsePortNumber(rdbConnection));
			}
			catch (Throwable e) {
			}
		}
	}

	/**
	 * Returns the value for the SQL vendor type given a Connection
	 *		 
	 * @param rdbConnection the current Connection instance
	 * @return returns the value for the SQL vendor type
	 */	
	public static RSCSQLVendorType getSQLVendorType(ConnectionInfo rdbConnection) {
		DatabaseDefinition databaseDef = rdbConnection.getDatabaseDefinition();
		String product = databaseDef.getProduct();
		String version = databaseDef.getVersion();
		RSCSQLVendorType type = RSCSQLVendorType.get(product, version);
		return type;
	}
	
	
	/**
	 * Set the Cloudscape location based on the URL
	 * 
	 * 
	 * @param data connection data
	 */	
	private static void setCloudscapeDBLocation(IConnectionData data) {
		int index  = -1;
		// The database location starts after the second colon. For "jdbc:derby:C:\db\sample" it is
		// "C:\db\sample". A URL with fewer than two colons leaves the location unchanged.
		if ((index = data.getURL().indexOf(":")) != -1 && (index =  data.getURL().indexOf(":", index + 1)) != -1) {
			int end = data.getURL().substring(index + 1).lastIndexOf(";");
			if (end > index) {
				// there may be arguments behind DB location
				data.setDatabaseLocation(data.getURL().substring(index + 1, end + (index + 1)));
			} else {
				data.setDatabaseLocation(data.getURL().substring(index + 1));
			}
		}
		
	}	

	/**
	 * Sets the INFORMIXSERVER from URL
	 * 
	 * 
	 * @param data connection data
	 */	
	private static void setInformixDBLocation(IConnectionData data) {
		String url = data.getURL();
		if (url != null) {
			int indexOfServer = url.indexOf("INFORMIXSERVER=");
			if (indexOfServer != -1) {
				// 15 is the length of "INFORMIXSERVER=". The value runs up to the next ';' or the
				// end of the URL, so "...;INFORMIXSERVER=srv1;..." yields "srv1". An empty value
				// leaves the location unchanged.
				indexOfServer += 15;
				StringBuffer serverBuffer = new StringBuffer("");
				
				for(int i = indexOfServer; i < url.length() && url.charAt(i) != ';'; i++) {
					serverBuffer.append(url.charAt(i));
				}
				if (serverBuffer.toString().length() > 0){
					data.setDatabaseLocation(serverBuffer.toString());
				}
			}
		}
	}

	
	/**
	 * Returns the server name for the given URL.
	 * The method defaults to the server name to localhost.
	 *		 
	 * @param url
	 * @return returns the parsed server name
	 */	
	public static String parseServerNameDefaultToLocalhost(String url) {
		String serverName = parseServerName(url);
		if (serverName == null) {
			serverName = "localhost";
		}
		return (serverName);
	}
	
	/**
	 * Returns the server name for the given URL.
	 *		 
	 * @param url
	 * @return returns the parsed server name
	 */	
	public static String parseServerName(String url) {		
		String serverName = null;
		
		/* Server Name Start */
		int start = url != null ? url.indexOf("//") + 2 : -1;
		boolean foundHostName = start != 1;
		if (!foundHostName) {
			// may be Oracle thick oracle:thin:@hostname		
			start = url != null ? url.indexOf("@") + 1 : -1;
			// Same sentinel idea: a missing "@" gives -1 + 1 = 0.
			foundHostName = start != 0;
		}
		
		if (!foundHostName) {			
			start = url != null ? url.indexOf("Tds:") + 4 : -1; // SQLServer
			// A missing "Tds:" gives -1 + 4 = 3.
			foundHostName = start != 3;
		}
		
		if (!foundHostName) {			
			start = url != null ? url.indexOf("as400:") + 6 : -1; // DB2 for AS400
			if (url != null && start != -1) {
				// can leave here
				String subString = url.substring(start);
				int end = subString.indexOf(";");
				if (end != -1) {
					serverName = subString.substring(0 ,end);				
				} else {
					serverName = subString.substring(0 ,subString.length());
				}
				return serverName;
			}
		}
		
		if (foundHostName && start > 1 && url.length() > start) {
			
			String subString = url.substring(start);
			/* Server Name End */
			int end = subString != null ? subString.indexOf(":") : -1;
			if (end != -1) {
				serverName = subString.substring(0 ,end);				
			} 
		}
		return (serverName);
	}
	
	/**
	 * Returns the port nunmber for the given RDB Connection object.
	 * 
	 * @param rdbConnection	
	 * the ConnectonInfo object
	 * @return returns the parsed port number
	 */	
	public static int parsePortNumber(ConnectionInfo rdbConnection)
	{
		if (rdbConnection == null) {
			return (-1);
		}
		int portNum = -1;
		String url = rdbConnection.getURL();

		try
		{
			int i = url != null ? url.indexOf(":") : -1;
			if (i != -1) {

				for (; i < url.length(); i++) {
					if (url.charAt(i) == ':') {
						StringBuffer portBuffer = new StringBuffer("");
						for(int index = i + 1; index < url.length() && Character.isDigit(url.charAt(index)); index++) {
							portBuffer.append(url.charAt(index));
						}
						if (portBuffer.toString().length() > 0){
							portNum = Integer.parseInt(portBuffer.toString());
							break;
						}
					}
				}
			}
			else {
				portNum = -1;
			}
		}
		catch (NumberFormatException e)
		{
			portNum = -1;
		}
		final String DB2_URL_START = "jdbc:db2:"; 
		// DB2 URLs that carry no port, such as "jdbc:db2:SAMPLE", fall back to 50000. Every other
		// URL without a port returns -1.
		if (portNum == -1 && url != null && url.startsWith(DB2_URL_START)) {
			portNum = 50000;
		}
		return (portNum);
	}
	

	private static String CLOUDSCAPE_PREFIX = "cloudscape";
	private static String DERBY_PREFIX = "derby";

	/**
	 * Returns the realm for the given URL.
	 *		 
	 * @param url
	 * @return returns the realm
	 */	
	public static String getRealm(String url) {		
		String realm = parseServerNameDefaultToLocalhost(url);
		if (url != null) {
			int start= url.indexOf(":") + 1;
			if (start > 0) {
				final int colon = url.substring(start).indexOf(":");
				if (colon > -1) {
					final int end = colon + start;
					final String productName = url.substring(start, end);
					realm = getRealmFromProductName(realm, productName);
				}
			}
		}
		return realm;
	}
	
	/**
	 * Returns the realm for the given data wrapper information.
	 *		 
	 * @param connectionData connection data
	 * @return returns the realm
	 */	
	public static String getRealm(IConnectionData connectionData) {
		String realm = connectionData.getServerName();
		// With no vendor type (a negative value) and no connection, the realm can only come from
		// the URL. Otherwise it starts from the stored server name.
		if (connectionData.getSQLVendorType() < 0 && connectionData.getRDBConnection() == null && connectionData.getURL() != null) {
			realm = getRealm(connectionData.getURL());
		} else {
			// Connection may be set after vendor, we need to keep the vendor consistent
			if (connectionData.getSQLVendorType() < 0 && connectionData.getRDBConnection() != null) { // connection was set
				final RSCSQLVendorType type = getSQLVendorType(connectionData.getRDBConnection());
				if (type != null){
					final int vendortype = type.getValue();
				    connectionData.setSQLVendorType(vendortype);
				}
			}
			final String productName = connectionData.getProductName();
			realm = getRealmFromProductName(realm, productName);
		}
		return realm;
	}
	

	/**
	 * Returns the realm for the given Connection information.
	 *		 
	 * @param rdbConnection	
	 * the ConnectonInfo object
	 * @return returns the realm
	 */	
	public static String getRealm(ConnectionInfo rdbConnection) {
		// A null connection gives a null realm rather than "localhost".
		String realm = null;
		if (rdbConnection != null) {
			String url = rdbConnection.getURL();
			realm = getRealm(url);
		}
		return realm;
	}
	
	/**
	 * Returns the realm for the given Connection wrapper.
	 *		 
	 * @param rcw	
	 * the RuntimeConnectionWrapper object
	 * @return returns the realm
	 */	
	public static String getRealm(RuntimeConnectionWrapper rcw) {
		String realm = null;
		// Only these two wrapper types produce a realm. Any other type, or null, returns null.
		if (rcw instanceof DatasourceConnectionWrapper) {
			final DatasourceConnectionWrapper dcw = (DatasourceConnectionWrapper) rcw;
			realm = dcw.getServerName();
			final RSCSQLVendorType type = RSCSQLVendorType.get(dcw.getSqlVendorType());
			final String productName = type != null ? type.getProductName() : "";
			realm = getRealmFromProductName(realm, productName);
		} else if (rcw instanceof DriverManagerConnectionWrapper) {
			realm = getRealm(((DriverManagerConnectionWrapper) rcw).getUrl());
		}
		return realm;
	}

	private static String getRealmFromProductName(String realm, String productName) {
		if (isCloudDatabase(productName)) {
			realm = getVendorSpecificRealm(CLOUDSCAPE_PREFIX, realm);
		} else if (isDerbyDatabase(productName)) {
			realm = getVendorSpecificRealm(DERBY_PREFIX, realm);
		}
		return realm;
	}

	private static String getVendorSpecificRealm(String vendorid, String serverName) {
		// A realm has the form "vendor:server", for example "derby:localhost". Products other than
		// Cloudscape and Derby use the bare server name.
		return new StringBuffer(vendorid).append(":").append(serverName).toString();
	}
}
