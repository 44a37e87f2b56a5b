package com.ibm.etools.table.datasource.creator;

import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.emf.workbench.ReferencedResource;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.rdbexport.RDBExportLog;
import com.ibm.etools.rdbexport.RDBExporter;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschemagen.DDLGenPreferences;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.table.datasource.creator.plugin.TableAndDatasourceCreatorPlugin;
import com.ibm.etools.websphere.runtime.locator.WASRuntimeLocator;
import com.ibm.etools.websphere.tools.v5.UnitTestServer;

import java.io.File;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.resource.Resource;

public class TableCreator {
  /**
   * The debug flag is read once, when the singleton is created. Changing the flag later has no
   * effect on this instance.
   */
  private boolean isTrace = TableAndDatasourceCreatorPlugin.getDebugFlag();
  /**
   * This is the single shared instance, created when the class loads. The constructor is private,
   * so no other instance can be made.
   */
  public static TableCreator singleton = new TableCreator();
  
  private TableCreator() {
    //Singleton...
  }

  /**
   * Initializes the log file, announcing it on standard out when tracing is on.
   */
  public void initLogFile(boolean tracingToStdOut) {
    if (tracingToStdOut) {
      System.out.println("Initializing the logging. Tracing to standard out turned on? " + tracingToStdOut);
    }
    Logger.initLogFile();
  }
  /**
   * Returns the shared instance.
   * @return TableCreator
   */
  public static TableCreator getInstance() {
	    return singleton;
	}
  
  /**
   * Sets the location of the Cloudscape home directory property needed to start up
   * the embedded in-process instance of Cloudscape.
   */
  private void setCloudscapeSystemHome(String cloudscapeHomeDirectory) {
    if (isTrace) {
      System.out.println("Setting db2j.system.home property to:\n" + cloudscapeHomeDirectory);
    }
    // All db2j settings are process-wide system properties, so they affect every embedded
    // Cloudscape use in this VM.
    System.getProperties().put("db2j.system.home", cloudscapeHomeDirectory);
  }

  /**
   * Turns on/off the property specifying whether the Cloudscape server appends to its log file or not.
   * @param append <code>true</code> to say that all logs should be appended, else <code>false</code>.
   */
  private void setCloudscapeAppendLogFile(boolean append) {
    if (isTrace) {
      System.out.println("Setting the appending Log file for Cloudscape. Appending? " + append);
    }
    String result = null;
    if (append) {
      result = "true";
    } else {
      result = "false";
    }
    System.getProperties().put("db2j.infolog.append", result);
  }

  /**
   * Turns on/off the property specifying whether the Cloudscape executed statements
   * should be dumped to the log file or not.
   * @param logText <code>true</code> Will dump the log text, or not, <code>false</code>.
   */
  private void setLogStatementText(boolean logText) {
    String result = null;
    if (logText) {
      result = "true";
    } else {
      result = "false";
    }
    System.getProperties().put("db2j.language.logStatementText", result);
  }

  /**
   * Sets the directory where Cloudscape sort files and other temporary files are stashed.
   * @param tempDir String representation of the full path to the directory
   */
  void setCloudscapeStorageTempDirectory(String tempDir) {
    if (isTrace) {
      System.out.println("Setting the storage directory for Cloudscape to:\n" + tempDir); 
    }
    System.getProperties().put("db2j.storage.tempDirectory", tempDir);
  }

  /**
   * Sets the file that Cloudscape writes all it errors/runtime exceptions to.
   * @param logFile
   */
  private void setCloudscapeErrorFile(String logFile) {
    if (isTrace) {
      System.out.println("Setting the error file for Cloudscape to:\n" + logFile);
    }
    System.getProperties().put("db2j.stream.error.file", logFile);
  }

  /**
   * Writes the JDBC version and JDBC driver level information to standard out.
   * @param databaseConnection
   * @throws SQLException
   */
  private void writeJDBCDriverVersionInfo(Connection databaseConnection) throws SQLException {
    DatabaseMetaData databaseMetaData = databaseConnection.getMetaData();
    System.out.println("\n" + TableAndDatasourceCreatorPlugin.getResourceString("ConnectedTo") + databaseMetaData.getURL());
    System.out.println(TableAndDatasourceCreatorPlugin.getResourceString("JDBCDriver") + databaseMetaData.getDriverName());
    System.out.println(TableAndDatasourceCreatorPlugin.getResourceString("DriverVersion") + databaseMetaData.getDriverVersion());
    System.out.println("Product Name: " + databaseMetaData.getDatabaseProductName());
    System.out.println("Product Version: " + databaseMetaData.getDatabaseProductVersion());
    System.out.println("Current user name: " + databaseMetaData.getUserName());
    System.out.println();
  }

  /**
   * Closes a database connection after committing the changes.
   * @param databaseConnection
   */
  private boolean closeDatabase(Connection databaseConnection, String databaseName) {
    boolean result = true;
    try {
      // Auto-commit is turned off before the commit, because an explicit commit is not allowed
      // while auto-commit is on. Any failure in commit or close gives false instead of an
      // exception.
      databaseConnection.setAutoCommit(false);
      Logger.println(1, this, "closeDatabase()", TableAndDatasourceCreatorPlugin.getResourceString("ClosingConnection"));
      databaseConnection.commit();
      databaseConnection.close();
    } catch (Exception e) {
      result = false;
      Logger.println(0, this, "closeDatabase()", TableAndDatasourceCreatorPlugin.getResourceString("CloseDatabaseError") + "(" + databaseName + ")");
    }
    return result;
  }

  /**
   * Loads the Cloudscape JDBC driver, unless the <code>jdbc.drivers</code> system property is set,
   * so it starts up the embedded in-process server using the settings the caller has declared in the
   * VM System.properties properties. Any error is logged.
   * @return <code>true</code> If all goes according to plan, else <code>false</code> on any error.
   */
  private boolean startEmbeddedCloudscapeDatabaseSystem() {
    boolean result = true;
    try {
      Logger.println(1, this, "startCloudscapeDatabaseSystem()", TableAndDatasourceCreatorPlugin.getResourceString("IntializingCloudscapeDatabaseSystem"));
      String sysJDBCDrivers = System.getProperties().getProperty("jdbc.drivers");
      // Loading and instantiating the class registers the driver with DriverManager and starts the
      // embedded system. If jdbc.drivers is set, DriverManager is left to load drivers from that
      // list instead.
      if (sysJDBCDrivers == null)
        Class.forName("com.ibm.db2j.jdbc.DB2jDriver").newInstance();
    } catch (Exception e) {
      result = false;
      Logger.println(0, this, "startCloudscapeDatabaseSystem()", TableAndDatasourceCreatorPlugin.getResourceString("IntializingCloudscapeDatabaseError"));
    }
    return result;
  }

  /**
   * Shuts down the actual Cloudscape database so that its files are no longer locked by this server.
   * A <code>SQLException</code> from the shutdown connect is taken as success.
   * @param databaseName
   */
  private boolean shutdownCloudscapeDatabase(String databaseName) {
    boolean dbShutdown = false;
    try {
      Logger.println(1, this, "shutdownCloudscapeDatabase()", TableAndDatasourceCreatorPlugin.getResourceString("TryingToShutdownCloudscapeDatabase") + " " + databaseName);
      // A connect with ";shutdown=true" reports success by throwing a SQLException, so a normal
      // return here counts as failure.
      DriverManager.getConnection("jdbc:db2j:" + databaseName + ";shutdown=true");
    } catch (SQLException sqlE) {
      dbShutdown = true;
    }
    if (!dbShutdown) {
      Logger.println(0, this, "shutdownCloudscapeDatabase()", TableAndDatasourceCreatorPlugin.getResourceString("ShutdownCloudscapeDatabaseError") + " " + databaseName);
    } else {
      Logger.println(1, this, "shutdownCloudscapeDatabase()", TableAndDatasourceCreatorPlugin.getResourceString("ShutdownCloudscapeDatabaseSuccessful") + " " + databaseName);
    }
    return dbShutdown;
  }

  /**
   * Shuts down the actual Cloudscape server itself. To shutdown the server, it simply tries to perform
   * a connect with the URL attribute of ";shutdown=true"; any <code>SQLException</code> is taken as success.
   * @return <code>true</code> if a <code>SQLException</code> occurred, <code>false</code> otherwise.
   */
  private boolean shutdownEmbeddedCloudscapeSystem() {
    boolean sysShutdown = false;
    try {
      Logger.println(1, this, "shutdownCloudscapeSystem()", TableAndDatasourceCreatorPlugin.getResourceString("TryingToShutdownCloudscapeDatabaseSystem"));
      // An empty database name with ";shutdown=true" targets the whole embedded system rather than
      // one database. Again, a SQLException means the shutdown happened.
      DriverManager.getConnection("jdbc:db2j:;shutdown=true");
    } catch (SQLException sqlE) {
      sysShutdown = true;
    }
    if (!sysShutdown) {
      Logger.println(0, this, "shutdownCloudscapeSystem()", TableAndDatasourceCreatorPlugin.getResourceString("ShutdownCloudscapeSystemError"));
    } else {
      Logger.println(1, this, "shutdownCloudscapeSystem()", TableAndDatasourceCreatorPlugin.getResourceString("ShutdownCloudscapeDatabaseSystemSuccessful"));
    }
    return sysShutdown;
  }
  
  
  /**
   * Shuts the Cloudscape database in isolation (<code>shutdownCloudscapeDatabase()</code>), followed by the full system (<code>shutdownEmbeddedCloudscapeSystem()</code>).
   * @param databaseName
   * @return <code>true</code> only if the Cloudscape server shuts down.
   */
  private boolean shutdownCloudscape(String databaseName) {
    // The database is shut down first so its files are released. Its result is only logged, and
    // the method's result comes from the system shutdown alone.
    shutdownCloudscapeDatabase(databaseName);
    return shutdownEmbeddedCloudscapeSystem();
  }

  /**
   * Returns <code>true</code> if the <code>vendorNum</code> is of a type of Cloudscape v5.x,
   * else <code>false</code> otherwise.
   * @param vendorNum number returned from <code>getSQLVendorType(vendorDesc)</code>
   * @return boolean Enum saying it is Cloudscape
   */
  private boolean isSQLVendorCloudscapeV5(int vendorNum) {
    // Only vendor numbers 25 and 18 are handled as Cloudscape. Every other number takes the JDBC
    // connection path.
    if (vendorNum == 25 ||
    	vendorNum == 18) {
        return true;
    }
    return false;
  }

  /**
   * Prepares a Cloudscape database for action after all the requisite values are in place.
   * This method actually performs a start up of the in-process server.
   * @param server UnitTestServer
   */
  private void initializeCloudscape(UnitTestServer server) {
   setCloudscapeSystemHome(BackendTools.getInstance().getCloudscapeSystemHomeDirectory(server));
   setCloudscapeErrorFile(BackendTools.getInstance().getCloudscapeActivityLogFile(server));
   setCloudscapeAppendLogFile(true);
   setLogStatementText(true);
   initLogFile(isTrace);
   // This must run last, after the home, error file and logging properties are in place.
   startEmbeddedCloudscapeDatabaseSystem();
  }
  
  /**
   * Returns the full path to the Cloudscape JDBC driver jar of the runtime matching the server type.
   * @param serverType
   * @return String
   */
  private String getCloudscapeLibPath(byte serverType) {
    // The jar path is the runtime location followed by lib and db2j.jar, joined with the
    // platform's separator.
    return WASRuntimeLocator.getCompatibleRuntimeLocation(serverType).toOSString() +
	      File.separatorChar + "lib" + File.separatorChar + "db2j.jar";
  }

  /**
   * Adds the export messages to the target list, echoing them to standard out when tracing.
   * @param exportResultsLog
   * @param targetList
   */
  private void logExportMessages(Collection exportResultsLog, ArrayList targetList) {
    Iterator messagesIterator = exportResultsLog.iterator();
    if (isTrace)
      System.out.println("RDBExport logging to standard out set? " + isTrace);
    // The loop runs exactly size() iterations over the iterator. Each message is stored as its
    // toString form, in order.
    for (int m = 0; m < exportResultsLog.size(); m++) {
      String currentMessage = messagesIterator.next().toString();
      targetList.add(currentMessage);

      if (isTrace)
        System.out.println(currentMessage);
    }
    if (isTrace)
      System.out.println();
  }

  /**
   * The default is to use fully qualified names (schema.tablename). Returns <code>false</code>
   * if any schema is named NULLID, is empty or starts with a blank.
   */
  private boolean isUseQualifiedNames(List databaseSchemas) {
    boolean useQNames = true;
    Iterator schemasIterator = databaseSchemas.iterator();
    // The loop walks the iterator exactly size() times, and one bad schema anywhere makes the
    // result false.
    for (int s = 0; s < databaseSchemas.size(); s++) {
      String currentSchema = schemasIterator.next().toString();
      // A schema named NULLID (in any case), an empty name or a name starting with a blank
      // switches off schema-qualified names for all tables.
      if (currentSchema.equalsIgnoreCase("NULLID") || 
      		currentSchema.equalsIgnoreCase("") || 
      		currentSchema == null || 
      		currentSchema.startsWith(" ")) 
      {
        useQNames = false;
      }
    }
    if (isTrace)
      System.out.println("Using qualified names (schema prefix and dot) to construct the tables: " + useQNames);
    return useQNames;
  }

  /**
     * Exports the tables of the given backend schema model of the EJB project to the target database,
     * generating DROP statements when dropping is requested and all tables already exist.
     * 
     * @param eJBProject The desired project to create the tables for.
     */
    public IStatus createTables(UnitTestServer server, 
        IProject eJBProject,
        String modelURI,
    	IProgressMonitor monitor,
        ArrayList logVector,
        boolean dropAndCreateTables,
        String database_userid, 
        String database_password,
        String database_server, String database_port, 
        String database_jdbcDriverClass, String[] database_jdbcDriverPath) {
    	
  	IStatus status = null;
  	  
  	//Decorate all status messages to match others text
  	String decorator = TableAndDatasourceCreatorPlugin.getResourceString("Tables") + "\t\t\t";
    
    // A null project returns code 20 before any edit model or resource is acquired, so there is
    // nothing to release.
    if (eJBProject == null) {
  		Logger.println(0, this, "createTables()", TableAndDatasourceCreatorPlugin.getResourceString("ProjectNullError"));
  		return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 20,
  				decorator + TableAndDatasourceCreatorPlugin.getResourceString("ProjectNullError"), null);
  	}		
  	
  
  	//If caller not using a progress monitor, use our own
  	if ( monitor == null )
  		monitor = new NullProgressMonitor();
  	
  	// The total of 1000 units is consumed as 300 + 300 + 350 + 50. That is exactly 1000 when every
  	// step is reached.
  	monitor.beginTask( TableAndDatasourceCreatorPlugin.getResourceString("ProgressSetupExport") , 1000);

  	EJBEditModel editModel = null;
  	Resource resource = null;
  	//Setup JDBC exporter for the project:
  	editModel = EJBNatureRuntime.getRuntime(eJBProject).getEJBEditModelForRead();
  	try {
		// A missing EJB jar returns code 30. The finally block still releases the edit model.
		if ( ((AbstractEJBEditModel) editModel).getEJBJar() == null) {
			Logger.println(0, this, "createTables()", TableAndDatasourceCreatorPlugin.getResourceString("GeneralExportTablesError"));
			return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 30,
					decorator + TableAndDatasourceCreatorPlugin.getResourceString("GeneralExportTablesError"), null);
		}
		
		String databaseName = null;
			
			if(isTrace) System.out.println("Processing backend ID: " + modelURI);
	
			resource = EJBNatureRuntime.getRuntime(eJBProject).getSchemaXmiResource(modelURI);
			
			//Lock and read schema model
			((ReferencedResource) resource).accessForRead();	 
			
			//Check for cancel			
			if ( monitor.isCanceled()) {
				if (isTrace) System.out.println ("User cancelled operation...");
				return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 60,
						decorator + TableAndDatasourceCreatorPlugin.getResourceString("TasksNotCompleted"), null);
			}
			
			RDBDatabase database = RSCCoreUIUtil.getDatabaseEObject(resource);
		    int databaseType = BackendTools.getInstance().getSQLVendorType(database);
			// The password is never printed, only a masked placeholder.
			if(isTrace) System.out.println("Calling exporter for " + BackendTools.getInstance().getSQLVendorName(databaseType)
			+ "\nhostname: " + database_server + " port: " + database_port
			+ "\nuserid: " + database_userid + " password: ********"
			+ "\ndroptables: " + dropAndCreateTables);
	
			if(isTrace && database_jdbcDriverPath != null) {
			    for(int pathElementCounter = 0;pathElementCounter<database_jdbcDriverPath.length;pathElementCounter++) {
			    	System.out.println("Full path to JDBC driver: " + database_jdbcDriverPath[pathElementCounter]);
			    }
			}
		    monitor.worked( 300 );
		    RDBExporter exporter = new RDBExporter();
	        // The same qualified-name rule decides both the generated DDL and the existence check
	        // in isAllTablesAlreadyExist, so the two agree on the table names.
	        boolean useQNames = isUseQualifiedNames(database.getSchemata());
	    	((DDLGenPreferences) exporter.getPreferences()).setUseQualifiedNames(useQNames);
		    RDBExportLog exportResultsLog;
		    
		    //Check for cancel
			if ( monitor.isCanceled()) {
				if (isTrace) System.out.println ("User cancelled operation...");
				return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 60,
						decorator + TableAndDatasourceCreatorPlugin.getResourceString("TasksNotCompleted"), null);
			}
	  
		  
			Connection databaseConnection = null;
		  //===========================================================================
		  // Make connection to the given database
		  //......................................................................................................
		  try {
		    databaseName = database.getName();
		    // When the model or its name is absent, the method returns code 40 before any
		    // connection is opened.
		    if (!(database != null & databaseName != null)) {
			  Logger.println(0, this, "createTables()", TableAndDatasourceCreatorPlugin.getResourceString("DatabaseModelNullError"));
			  return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 40, 
					  decorator + TableAndDatasourceCreatorPlugin.getResourceString("DatabaseModelNullError"), null);
		    }
		    
		    if(isTrace) System.out.println("Database being processed " + databaseName);
			monitor.worked( 300 );

		    monitor.setTaskName( TableAndDatasourceCreatorPlugin.getResourceString("ProgressSetupDatabaseConnection") );
		    // The URL is built for every vendor but is only used by the non-Cloudscape branch.
		    // Cloudscape connects with its own jdbc:db2j: URL.
		    String drivermanagerJdbcUrl = createJdbcURL(databaseType, databaseName, database_server, database_port);
		    if (isSQLVendorCloudscapeV5(databaseType)) {
			  // The db2j.* system properties must be set before the driver is loaded in
			  // startEmbeddedCloudscapeDatabaseSystem, because they are read when the embedded
			  // system starts.
			  initializeCloudscape(server);
			  byte serverType = server.getServerType();
			  // This forces the drop-or-create decision for Cloudscape whatever the caller passed.
			  // Drop statements are still only generated when every table already exists.
			  dropAndCreateTables = true; // Always true for Cloudscape
			  String[] cloudscape_jdbc = {getCloudscapeLibPath(serverType)};
			  if (isTrace) System.out.println("Got Cloudscape JDBC driver jar path:\n" + cloudscape_jdbc[0]);
			  // The ";create=true" attribute makes the embedded database be created on first
			  // connect, so a fresh unit test server still gets a connection.
			  databaseConnection = DriverManager.getConnection("jdbc:db2j:" + databaseName + ";create=true");
			  if (isTrace) writeJDBCDriverVersionInfo(databaseConnection);
		    } else {
			  // When the caller gives no driver class, the class is chosen by vendor number. For a
			  // vendor outside 19 and 23, both this class and the URL are null.
			  databaseConnection = getDatabaseConnection(
			  	drivermanagerJdbcUrl, 
			  	databaseName, 
			  	database_userid, 
			  	database_password, 
			  	database_jdbcDriverClass == null ? getJDBCDriverClass(databaseType) : database_jdbcDriverClass, 
			  	database_jdbcDriverPath);
			  if (isTrace) writeJDBCDriverVersionInfo(databaseConnection);
		    }
		    // Auto-commit is turned off so the export's statements are only made permanent by the
		    // explicit commit in closeDatabase.
		    if (databaseConnection != null)
			  databaseConnection.setAutoCommit(false);
		  	}
		    catch (SQLException sqle) {
			  if (isTrace) System.err.println("SQL Exception occured: " + sqle);
			  if (isTrace) sqle.printStackTrace();
			  Logger.println(0, this, "createTables()", TableAndDatasourceCreatorPlugin.getResourceString("DatabaseConnectionError"), sqle);
			  // A SQLException with a still-open connection is not fatal. Execution goes on to the
			  // export with that connection.
			  if(databaseConnection == null || databaseConnection.isClosed()) {
			    return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 50,
			    decorator + TableAndDatasourceCreatorPlugin.getResourceString("DatabaseConnectionError") + "\n\n" + TableAndDatasourceCreatorPlugin.getResourceString("AdviceToConnect1") + "\n" + 
															    TableAndDatasourceCreatorPlugin.getResourceString("AdviceToConnect2") + "\n", sqle);
			  }
		    }
			
			monitor.worked( 350 );
			
  		    //Check for cancel
			if ( monitor.isCanceled()) {
				return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 60,
						decorator + TableAndDatasourceCreatorPlugin.getResourceString("TasksNotCompleted"), null);
			}			
			
			monitor.setTaskName(TableAndDatasourceCreatorPlugin.getResourceString("ProgressExportingTables"));

		    // Drop statements are requested only when every table already exists. This keeps the
		    // exporter from issuing a DROP against a table that is not there.
		    if (dropAndCreateTables) {
		      if (isAllTablesAlreadyExist(databaseConnection, database)) {
		      	((DDLGenPreferences) exporter.getPreferences()).setGenDropStatements(true);
		      }	else {
		      	((DDLGenPreferences) exporter.getPreferences()).setGenDropStatements(false);
		      }
		    }
		    
		    //Now, do the export to the database:
		    exportResultsLog = exporter.doExport(database, databaseConnection);
		    
			monitor.worked( 50 );
			
		    // The connection is committed and closed before the export log is examined, so the
		    // exported DDL is kept even if the log later reports failure.
		    if (databaseConnection != null && !databaseConnection.isClosed()) {
		      closeDatabase(databaseConnection, databaseName);
		    }
		    // Cloudscape is shut down after the connection is closed, so the database files are
		    // not left locked by this process.
		    if (isSQLVendorCloudscapeV5(databaseType)) {
		      boolean dbShutdown = shutdownCloudscape(databaseName);
		      if (isTrace) System.out.println("Cloudscape system was shuts down OK? " + dbShutdown);
		    }
	
			//Check for cancel
			if ( monitor.isCanceled()) {
					return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 60,
						decorator + TableAndDatasourceCreatorPlugin.getResourceString("TasksNotCompleted"), null);
			}			
		    //Collect the export messages:
		    if (logVector == null)
		      logVector = new ArrayList();
		    Collection exportLogCollection = exportResultsLog.getAllMessages();
		    // Messages are only copied when the log has any. A null target list is replaced by a
		    // local one, so the caller does not see these messages.
		    if (!exportLogCollection.isEmpty())
		      logExportMessages(exportLogCollection, logVector);
		    
		    //Check for cancel
		   if ( monitor.isCanceled()) {
		       return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 60,
		       		decorator + TableAndDatasourceCreatorPlugin.getResourceString("TasksNotCompleted"), null);
		    }		
		    //=======================================================
		    // Debugging checks
		    //.......................................................
		    if (isTrace) System.out.println("RDBExport log successful? " + exportResultsLog.success());
		    // A failed export returns code 70. The general error is logged only when the log
		    // actually holds error messages.
		    if (exportResultsLog.success() == false) {
		      if (!exportResultsLog.getErrorMessages().isEmpty()) {
		        Logger.println(0, this, "createTables()", TableAndDatasourceCreatorPlugin.getResourceString("GeneralTableCreateError"));
		      }
		      return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 70,
		      		decorator + TableAndDatasourceCreatorPlugin.getResourceString("GeneralTableCreateError"), null);
		    }
		    //.......................................................		  	
	  	}
		catch(Exception e) {
			if (isTrace) System.err.println("General Exception occurred: " + e);
			if (isTrace) e.printStackTrace();
			Logger.println(0, this, "createTables()", TableAndDatasourceCreatorPlugin.getResourceString("GeneralExportTablesError"));
			return new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 70,
					decorator +TableAndDatasourceCreatorPlugin.getResourceString("GeneralExportTablesError"), e);

		} finally {
	  		((J2EEEditModel) editModel).releaseAccess();
			//Unlock and release schema model
			if (resource != null) ((ReferencedResource) resource).releaseFromRead();
		}
		
		monitor.done();
		// Code 10 marks success. The status variable is never assigned, so an OK status is always
		// built here.
		return (status == null) ?  new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator", 10,
				decorator + TableAndDatasourceCreatorPlugin.getResourceString("DatabaseExportSuccessful"), null) : status;
	}

  /**
   * Attempts to open a connection through the RDB Connection API using the parameters supplied.
   * @param drivermanagerJdbcUrl
   * @param databaseName
   * @return a database <code>Connection</code>
   * @throws SQLException some kind of SQLException if the creation was not successful
   */
  private Connection getDatabaseConnection(String drivermanagerJdbcUrl, String databaseName, String userID, String password, String jdbcDriverClass, String[] connectionJarPaths) throws Exception { 
    Connection databaseConnection = null;
    try {
      databaseConnection = RDBConnectionAPI.getInstance().openSQLConnection(userID, password, drivermanagerJdbcUrl, jdbcDriverClass, connectionJarPaths);
    }
    catch (Exception e) {
       if (isTrace) System.out.println("Got exception getting a database connection: " + e.getMessage());
       if (isTrace) e.printStackTrace();
	   // Every failure is rethrown as a SQLException carrying only the message, so createTables
	   // reports it as a connection error with code 50.
	   throw new SQLException(e.getMessage());
    }
    if (databaseConnection != null)
      databaseConnection.setAutoCommit(false);
    return databaseConnection;
  }

  /**
   * Creates a JDBC URL (for use with the <code>DriverManager</code> or the <code>RDBConnectionAPI</code>). Currently only supports Oracle and DB/2.
   * @param serverVendorNum number representing the database platform.
   * @param databaseName
   */
  private String createJdbcURL(int serverVendorNum, String databaseName, String hostname, String port) {
    String jdbcUrl = null;
    switch (serverVendorNum) {
      case 19: // Oracle
      	if (isTrace) System.out.println("Creating an Oracle v9i JDBC url");
      	// Thin driver form, for example host "h", port "1521" and database "D" give
      	// "jdbc:oracle:thin:@h:1521:D".
      	jdbcUrl = "jdbc:oracle:thin:@" + hostname + ":" + port + ":" + databaseName;
          break;
      case 23: // DB2 UDB v8
      	if (isTrace) System.out.println("Creating a DB2 Universal Database v8 JDBC url");
      	jdbcUrl = "jdbc:db2://" + hostname + ":" + port + "/" + databaseName;
          break;
      // Any other vendor number yields a null URL, which callers must handle.
      default:
      	if (isTrace) System.out.println("Vendor type not found, JDBC url will be null");
          break;
    }
  return jdbcUrl;
  }

  /**
   * Looks for the constant for a JDBC driver class, then returns the <code>String</code> code representation of it.
   * @param serverVendorNum vendor type number.
   * @return JDBCDriverclass <code>String</code>. Can be null if not found, so calling methods should check for null before they use it!
   */
  private String getJDBCDriverClass(int serverVendorNum) {
    String driverClass = null;
    switch (serverVendorNum) {
      case 19: // Oracle
      	if (isTrace) System.out.println("Getting the Oracle9i JDBC driver class");
        driverClass = "oracle.jdbc.OracleDriver";
          break;
      case 23: // DB2 UDB v8
      	if (isTrace) System.out.println("Gettting the DB2 UDB V8 JDBC driver classs");
        driverClass = "com.ibm.db2.jcc.DB2Driver";
          break;
      default:
        if (isTrace) System.out.println("Vendor type not found, JDBC driver class is indeterminable");
        break;
    }
    return driverClass;
  }


  /**
   * This method will check to see if all of the tables already exist in the target database. This is to ensure that the
   * exporter does not try to DROP a table that does not exist.
   * It selects from all database tables at once and returns false if that statement fails.
   * @param connection
   * @param rdbDB
   * @return true if all the tables already exist.  false otherwise.
   */
  private boolean isAllTablesAlreadyExist(Connection connection, RDBDatabase rdbDB) {
  	boolean result = false;
  	List baseTables = rdbDB.getBaseTables();
  	List databaseSchemas = rdbDB.getSchemata();
  	
	if (isTrace)
	  System.out.println("Schemata size: " + databaseSchemas.size());
	if (isTrace)
	  System.out.println("Tables: " + baseTables);
	if (isTrace)
	  System.out.println("Schemata: " + databaseSchemas);
	 
	Iterator schemaIterator = databaseSchemas.iterator();
	String schema = null;
    String schemaDotPeriod = "";
    boolean useQNames = isUseQualifiedNames(databaseSchemas);

	if (!databaseSchemas.isEmpty()) {
	  // Only the first schema is used as the prefix for every table, even when the model lists
	  // several schemas.
	  schema = schemaIterator.next().toString();
      // When any schema disqualifies qualified names, the prefix is empty and the bare table names
      // are used. This matches the setting applied to the exporter.
      schemaDotPeriod = useQNames ? schema + "." : "";
	}
	if (isTrace)
	  System.out.println("RDBDatabase Name: " + rdbDB.getName());
	if (isTrace)
	  System.out.println("Schema for this RDBDatasbase is: " + schema);

    //=========================================================================
    // Build the comma separated list of the schema's table names
    //.........................................................................
	Iterator databaseTablesIterator = null;
    databaseTablesIterator = baseTables.iterator();
    StringBuffer tableNamesFullSchemaQualified = new StringBuffer();
    for (int s = 0; s < baseTables.size(); s++) {
      String currentTableName = databaseTablesIterator.next().toString();
      // The last name gets no trailing comma. For example, tables A and B under schema S with
      // qualified names give "S.A,S.B".
      if (s == (baseTables.size() - 1)) { // last table
        tableNamesFullSchemaQualified.append(schemaDotPeriod + currentTableName);
      } else { // not last table
        tableNamesFullSchemaQualified.append(schemaDotPeriod + currentTableName + ',');
      }
    }
	
	// The WHERE 1 < 0 clause is never true, so the statement returns no rows. It succeeds only
	// when every listed table can be resolved, and it fails with a SQLException as soon as one
	// table is missing.
	String selectSQL = "SELECT * FROM " + tableNamesFullSchemaQualified.toString() + " WHERE 1 < 0";
	if (isTrace) System.out.println("Select statement to be executed: " + selectSQL);

	try{
	  Statement validateStatement = connection.createStatement();
	  validateStatement.execute(selectSQL);
	  // The result is set to true only after execute returns, so any failure to resolve a table
	  // leaves it false. Closing the statement afterwards does not affect the result.
	  result = true;
	  validateStatement.close();
	  if (result && isTrace) System.out.println("All tables planned for export already exist in database. Returning TRUE.");	  
	} catch(SQLException e) {
	  //Happens when at least one of the tables is not there
  	  if (isTrace) System.err.println("Expected SQLException occured (Returning FALSE):\n" + e);
	}
	if (isTrace && !result) System.out.println("None of tables to export exist yet. DROP statement will not be created on exporter.");
	
	return result;
  }
}
