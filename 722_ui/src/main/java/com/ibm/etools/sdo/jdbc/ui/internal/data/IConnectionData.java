/*
 * Defines the state behind a connection's settings: an id, mode flags choosing imported database
 * or live connection and driver manager or data source, runtime settings for each mode, and access
 * to RDB connection info and the database model. ConnectionData implements it and converts this
 * state to and from the Connection model object, so callers can read and change a connection
 * through this interface alone.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.jdbc.ui.provisional.connections.Connection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.datatools.modelbase.sql.schema.Database;

public interface IConnectionData {

	/**
	 * Declared so callers can copy the state through the interface; ConnectionData returns a
	 * shallow copy.
	 */
	public Object clone();
	public String getConnectionId();
	public String getConnectionString();
	public boolean isImportedDatabase();
	/**
	 * reuse connection
	 * reuse xmi imported database
	 */
	public boolean isExistingConnection();
	/**
	 * Create connection
	 */
	public boolean isNewConnection();
	/**
	 * In ConnectionData, true when either the existing or the new connection flag is set.
	 */
	public boolean isConnection();
	public Connection getConnectionObject();
	public ConnectionInfo getRDBConnection();
	public Database getRDBDatabase();
	public Database getRDBDatabase(boolean reload);
	public org.eclipse.datatools.connectivity.IConnectionProfile getConnectionProfile();
	/**
	 * May throw while loading the development side; ConnectionData ignores a null argument.
	 */
	public void setConnectionObject(Connection connectionObject)  throws Exception;
	public void setConnectionId(String connectionId);
	public void setIsExistingConnection(boolean isExistingConnection);
	public void setIsImportedDatabase(boolean isImportedDatabase);
	public void setIsNewConnection(boolean isNewConnection);
	public void setRDBConnection(ConnectionInfo connection);
	public void setRDBDatabase(Database database);
	public boolean isDriverManager();
	public boolean isDataSource();
	public String getResourceRefName();
	public String getDriver();
	public String getPassword();
	public String getUserName();
	public String getURL();
	public void setIsDriverManager(boolean isDriverManager);
	public void setIsDataSource(boolean isDataSource);	
	public void setResourceRefName(String resourceRefName);
	public void setDriver(String driver);
	public void setPassword(String password);
	public void setUserName(String userName);
	public void setURL(String url);
	public void setRuntimeOptions(ConnectionInfo rdbConnection);
	public boolean isConnectionIdEditable();
	public void setConnectionIdEditable(boolean connectionIdEditable);
	public boolean isAutoDeploy();
	public String getDatabaseName();
	public String getJNDIName();
	/**
	 * -1 means no port is set.
	 */
	public int getPortNumber();
	public String getServerName();
	public int getSQLVendorType();
	/**
	 * Null when no positive vendor type is known.
	 */
	public String getProductName();
	public void setAutoDeploy(boolean autoDeploy);
	public void setDatabaseName(String databaseName);
	public void setJNDIName(String jndiName);
	public void setPortNumber(int portNumber);
	public void setServerName(String serverName);
	public void setSQLVendorType(int sqlVendorType);
	public String getClassLocation();
	public void setClassLocation(String classLocation);
	public void setProgressMonitor(IProgressMonitor monitor);
	public void setShell(Shell shell);	
	public String getDatabaseLocation();
	public void setDatabaseLocation(String databaseLocation);
	public void release();
	public String getDataSourceClassName();
	public void setDataSourceClassName(String className);
	public IProject getProject();
	public void setProject(IProject project);
	public boolean isConnect();
	public void setConnect(boolean isConnect);

}
