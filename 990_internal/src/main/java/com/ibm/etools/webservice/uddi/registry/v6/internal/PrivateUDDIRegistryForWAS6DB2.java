/*
 * Installs and removes a private UDDI registry that keeps its data in a DB2 database on a
 * WebSphere v6 server. Database creation picks a Windows or Linux path by checking os.name for
 * "win", runs the DB2 create script as a child process, then deploys the UDDI EAR with wsadmin and
 * starts the application. Detecting an installed registry and checking a removal both run 'db2
 * connect to UDDI30' and treat a connect that passes checkReturnCode as proof that the database
 * exists. Server configuration goes through the JMX ConfigService session of the server: a JDBC
 * provider, datasource, databaseName property, J2C auth entry and mapping are created, then saved
 * and the session discarded. The class also hands the DB2 configuration widget to the wizard's
 * widget registry.
 */
package com.ibm.etools.webservice.uddi.registry.v6.internal;

import com.ibm.env.common.Environment;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.widgets.WidgetContributor;
import com.ibm.env.widgets.WidgetContributorFactory;
import com.ibm.env.widgets.WidgetRegistry;
import com.ibm.etools.webservice.uddi.registry.datamodel.PrivateUDDIRegistryElement;
import com.ibm.etools.webservice.uddi.registry.v6.plugin.WebServiceUDDIRegistryV6Plugin;
import com.ibm.etools.webservice.uddi.registry.v6.widgets.PrivateUDDIConfigWidgetForDB2;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.ws.ast.st.v6.model.IWebSphereV6Server;
import com.ibm.wtp.server.core.IServer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

/**
 * Helper functions for the UDDI server part of the installation.
 */
public class PrivateUDDIRegistryForWAS6DB2 extends PrivateUDDIRegistryForWAS6Common {
    /**
     * Relative path appended to the server installation directory; the result is passed to both
     * create scripts as the folder holding the UDDI database scripts.
     */
    private final String DB2_SCRIPT_LOCATION = "/UDDIReg/databaseScripts";
    private final String DB2_WIN_CREATE_DB_SCRIPT = "uddi30crt_0_db_db2udb.bat";
    private final String DB2_LINUX_SCRIPT_LOCATION = "database/db2/linux/";
    private final String DB2_LINUX_CREATE_DB_SCRIPT = "uddi30crt_0_db_db2udb.sh";
    private final String DB2_JDBC_PROVIDER_NAME = "UDDI DB2 JDBC Driver";
    private final String DB2_JDBC_PROVIDER_TEMPLATE = "DB2 Legacy CLI-based Type 2 JDBC Driver";
    private final String DB2_JDBC_DRIVER_DESC = "JDBC Driver for IBM WebSphere UDDI Registry";
    private final String DB2_DATASOURCE_NAME = "UDDI.datasource";
    private final String DB2_DATASOURCE_JNDI_NAME = "datasources/uddids";
    private final String DB2_DATASOURCE_DESC = "Datasource for IBM WebSphere UDDI Registry";
    private final String DB2_DATASOURCE_CATEGORY = "uddi";
    private final String DB2_DATABASE_NAME = "UDDI30";
    private final String DB2_WIN_REMOVE_DB_SCRIPT = "remove.bat";
    
    /**
     * This fragment and the next are appended to a connect command to form "... connect to UDDI30
     * user <id> using <pwd>".
     */
    private final String COMMAND_CONNECT_USER = " user ";
    private final String COMMAND_CONNECT_PASSWORD = " using ";
    /**
     * On Windows the db2 command is run through db2cmd so that it gets a DB2 command environment;
     * /c runs the command and ends, and /w waits for it.
     */
    private final String COMMAND_WIN_CONNECT_UDDI30 = "db2cmd /i /w /c db2 connect to UDDI30";
    private final String COMMAND_LINUX_CONNECT_UDDI30 = "db2 connect to UDDI30";
    /**
     * This alias is written both into the J2C auth data entry and into the datasource mapping, so
     * the two names must stay equal for the datasource to find its credentials.
     */
    private final String DB2_AUTH_ALIAS_NAME = "UDDIAlias";

    /**
     * Constructor
     * 
     */
    public PrivateUDDIRegistryForWAS6DB2() {
        super();
    }

    /**
     * Return the ID of the delegate.
     * 
     * @return The plugin ID
     */
    public String getID() {
        // The ID is the fully qualified name of this class.
        return "com.ibm.etools.webservice.uddi.registry.v6.internal.PrivateUDDIRegistryForWAS6DB2";
    }

    /**
     * return the name of the delegate.
     * 
     * @return The plugin name
     */
    public String getName() {
        return WebServiceUDDIRegistryV6Plugin.getMessage("%PRIVATE_UDDI_REGISTRY_TYPE_FOR_WAS6_DB2");
    }

    /**
     * Check if the private UDDI Registry is installed on the current system.
     * 
     * @return true if a connection to the UDDI30 database succeeds
     */
    public boolean isPrivateUDDIRegistryInstalled() { 
        try {
            // Passing null credentials makes connectToUDDI30 send a bare connect with no user or
            // using clause. Any exception, from starting the process or from checkReturnCode, is
            // read as "not installed".
            connectToUDDI30(null, null);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }    
    /**
     * CreateDatabase runs the DB2 script. 
     * 
     * @param uddiRegistry
     * @param env
     * @return Status
     */
    public Status createDatabase(PrivateUDDIRegistryElement uddiRegistry, Environment env) {
        // Lowercases os.name and looks for "win": "Windows XP" becomes "windows xp" and takes the
        // Windows path, while "Linux" has no match and takes the Linux path.
        if (System.getProperty("os.name").toLowerCase().indexOf("win") < 0) {
            return createLinuxDatabase(uddiRegistry, env);
        }
        return createWinDatabase(uddiRegistry, env);
    }
    
    /**
     * CreateDatabase runs the DB2 script. Linux script.
     * 
     * @param uddiRegistry
     * @param env
     * @return Status
     */
    private Status createLinuxDatabase(PrivateUDDIRegistryElement uddiRegistry, Environment env) {
        // The literal "default" is handed to the script as its schema argument.
        final String dbSchema = "default";
        StringBuffer scriptsLocation;
        // Construct the location of the script files.
        scriptsLocation = new StringBuffer();
        scriptsLocation.append(getWorkingDirectory());
        scriptsLocation.append(DB2_LINUX_SCRIPT_LOCATION);
        try {
            // Construct the Install Command
            String[] cmd = {"/bin/sh", getScriptsDirectory() + "/" + DB2_LINUX_CREATE_DB_SCRIPT,
                    getServerInstallationDirectory() + DB2_SCRIPT_LOCATION, DB2_DATABASE_NAME, uddiRegistry.getDBUserID(),
                    uddiRegistry.getDBPassword(), dbSchema, getScriptsDirectory()};
            // A null environment makes the child inherit this process's environment; the working
            // directory is the scripts directory.
            Process p = Runtime.getRuntime().exec(cmd, null, new File(getScriptsDirectory()));

            // Collect or display any output from the command
            ProcessExecThread out = new ProcessExecThread(this, p.getInputStream());
            out.start();
            ProcessExecThread out1 = new ProcessExecThread(this, p.getErrorStream());
            out1.start();
            
            // Blocks until the script ends; only then can checkReturnCode inspect its exit value.
            p.waitFor();

            checkReturnCode(p);       
            // Deploy the UDDI EAR file
            deployUDDIEAR(uddiRegistry,  env);
            return new SimpleStatus("");
        } catch (Exception e) {
            // Just show the user the error.
            SimpleStatus status = new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6",
                    WebServiceUDDIRegistryV6Plugin.getMessage("%MSG_ERROR_CREATE_DATABASE"), 4, e);
            // The error status is both reported to the environment's status handler and returned,
            // so callers see the same object the user was shown.
            env.getStatusHandler().reportError(status);
            return status;
        }
    }

    /**
     * CreateDatabase runs the DB2 script. Windows script. 
     * 
     * @param uddiRegistry
     * @param env
     * @return Status
     */
    private Status createWinDatabase(PrivateUDDIRegistryElement uddiRegistry, Environment env) {
        final String dbSchema = "default";
        try {
            // Construct the Install Command
            String[] cmd = {"db2cmd", "/i", "/w", "/c", DB2_WIN_CREATE_DB_SCRIPT, getServerInstallationDirectory() + DB2_SCRIPT_LOCATION, DB2_DATABASE_NAME,
                    uddiRegistry.getDBUserID(), uddiRegistry.getDBPassword(), dbSchema};
            Process p = Runtime.getRuntime().exec(cmd, null, new File(getScriptsDirectory()));

            // Collect or display any output from the command
            ProcessExecThread out = new ProcessExecThread(this, p.getInputStream());
            out.start();
            ProcessExecThread out1 = new ProcessExecThread(this, p.getErrorStream());
            out1.start();
            
            p.waitFor();

            checkReturnCode(p);       
            
            // Deploy the UDDI EAR file
            deployUDDIEAR(uddiRegistry,  env);
            return new SimpleStatus("");
        } catch (Exception e) {
            // Just show the user the error.
            SimpleStatus status = new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6",
                    WebServiceUDDIRegistryV6Plugin.getMessage("%MSG_ERROR_CREATE_DATABASE"), 4, e);
            env.getStatusHandler().reportError(status);
            return status;
        }
    }
    
    /**
     * Deploys the UDDI EAR file to the appserver using the uddiDeploy.jacl file.
     * 
     * @throws Exception
     */
    public void deployUDDIEAR(PrivateUDDIRegistryElement uddiRegistry, Environment env) throws Exception {
        String[] cmd = null;
        if (System.getProperty("os.name").toLowerCase().indexOf("win") < 0) {
            // -conntype none runs wsadmin without connecting to a running server. The node and
            // server names follow the script name as arguments to uddiDeploy.jacl.
            String[] linuxCommand = {"/bin/sh", "wsadmin.sh", "-conntype", "none", "-f", "uddiDeploy.jacl", uddiRegistry.getNodeName(),
                    uddiRegistry.getServerName()};
            cmd = linuxCommand;
        } else {
            String[] winCommand = {"cmd", "/c", "wsadmin", "-conntype", "none", "-f", "uddiDeploy.jacl", uddiRegistry.getNodeName(),
                    uddiRegistry.getServerName()};
            cmd = winCommand;
        }
        StringBuffer scriptsLocation = new StringBuffer();
        // The working directory is <install>/bin/, where the wsadmin launcher and the relative
        // file name uddiDeploy.jacl are looked up.
        scriptsLocation.append(getServerInstallationDirectory());
        scriptsLocation.append("/bin/");

        Process p = Runtime.getRuntime().exec(cmd, null, new File(scriptsLocation.toString()));

        // Collect or display any output from the command
        ProcessExecThread t1 = new ProcessExecThread(this, p.getInputStream());
        t1.start();
        ProcessExecThread t2 = new ProcessExecThread(this, p.getErrorStream());
        t2.start();

        // The streams are drained by the two threads while this waits, and checkReturnCode throws
        // to the caller if wsadmin failed, so the application is started only after a deploy that
        // passed the check.
        p.waitFor();

        checkReturnCode(p);
        // The UDDI application has been deployed, and database has been created. Now the newly created application 
        // must be started.
        startUDDIApplication(uddiRegistry, env);
    }
    
    /**
     * RemoveDatabase the deployed DB2 database.
     * 
     * @param uddiRegistry
     * @param env
     * @return Status
     */
    public Status removeDatabase(PrivateUDDIRegistryElement uddiRegistry, Environment env) {
        Status status;
        if (System.getProperty("os.name").toLowerCase().indexOf("win") < 0) {
            status = removeLinuxDatabase(uddiRegistry, env);
        } else {
            status = removeWinDatabase(uddiRegistry, env);
        }
        return status;
    }
    
    private Status removeWinDatabase(PrivateUDDIRegistryElement uddiRegistry, Environment env) {
        Status status;

        try {
            // Stop the server before attempting to remove the database.
            stopServer(uddiRegistry, env);
            
            // Construct the Remove Command
            String[] cmd = {"db2cmd", "/i", "/w", "/c", "db2", "drop", "database", DB2_DATABASE_NAME};
            Runtime rt = Runtime.getRuntime();

            // Neither output stream is read here. The status below is set as soon as the process
            // ends, and the connect that follows is what tests whether the database is gone.
            Process p = rt.exec(cmd);            
            p.waitFor();
            status = new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6","", 0);
        } catch (Exception e) {
            status = new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6",
                    WebServiceUDDIRegistryV6Plugin.getMessage("%MSG_ERROR_REMOVE_DATABASE"), 4, e);
            env.getStatusHandler().reportError((SimpleStatus) status);
            return status;
        }
        // Validate that the uddi database is removed.
        try {
            // A failed connect means UDDI30 can no longer be reached and yields a new status built
            // like the one set after the drop.
            connectToUDDI30(null, null);
        } catch (Exception ex) {
            return new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", "", 0);
        }
           return status;
    }
    
    private Status removeLinuxDatabase(PrivateUDDIRegistryElement uddiRegistry, Environment env) {
        Status status;

        try {
            // Stop the server before attempting to remove the database.
            stopServer(uddiRegistry, env);            
            // Construct the Remove Command
            Runtime rt = Runtime.getRuntime();
            // The single-string form of exec splits the command on whitespace into db2, drop,
            // database and UDDI30.
            Process p = rt.exec("db2 drop database UDDI30");            
            p.waitFor();
            status = new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6","", 0);
        } catch (Exception e) {
            status = new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6",
                    WebServiceUDDIRegistryV6Plugin.getMessage("%MSG_ERROR_REMOVE_DATABASE"), 4, e);
            env.getStatusHandler().reportError((SimpleStatus) status);
            return status;
        }
        // Validate that the uddi database is removed.
        try {
            // Same check as on Windows: an exception from the connect means the drop took effect.
            connectToUDDI30(null, null);
        } catch (Exception ex) {
            return new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", "", 0);
        }
           return status;
    }
    /**
     * Execute the 'db2 connect to UDDI30' command for a given user ID and password.
     * 
     * @param userID
     * @param pwd
     * @throws Exception if the connection cannot be made.
     */
    private void connectToUDDI30(String userID, String pwd) throws Exception {
        String cmd;
        StringBuffer bufCmd = new StringBuffer();
        
        // Uses the same os.name test as createDatabase, so the connect always matches the platform
        // branch that created the database.
        if (System.getProperty("os.name").toLowerCase().indexOf("win") < 0) {
            bufCmd.append(COMMAND_LINUX_CONNECT_UDDI30);
        } else {
            bufCmd.append(COMMAND_WIN_CONNECT_UDDI30);
        }

        // Credentials are appended only when both are non-empty. ("u1", "p1") gives "db2 connect
        // to UDDI30 user u1 using p1"; (null, null) or ("u1", "") gives the bare connect.
        if (userID != null &&
            userID.length() > 0 &&
            pwd != null &&
            pwd.length() > 0) {

            bufCmd.append(COMMAND_CONNECT_USER);
            bufCmd.append(userID);
            
            bufCmd.append(COMMAND_CONNECT_PASSWORD);
            bufCmd.append(pwd);
        } 
        
        cmd = bufCmd.toString();

        Runtime rt = Runtime.getRuntime();
        // The assembled string is split on whitespace by exec, so on Windows db2cmd becomes the
        // program and the rest its arguments.
        Process p = rt.exec(cmd);
            
        p.waitFor();

        // This call is the method's only failure signal: callers treat a thrown exception as
        // "database absent".
        checkReturnCode(p);

        if (System.getProperty("os.name").toLowerCase().indexOf("win") < 0) {
            // On Linux a separate 'db2 connect reset' process is started and not waited for, and
            // then the connect process's streams are read on two threads.
            rt.exec("db2 connect reset");
            // Drain the output of the connect process.
            ProcessExecThread out = new ProcessExecThread(this, p.getInputStream());
            out.start();
            ProcessExecThread out1 = new ProcessExecThread(this, p.getErrorStream());
            out1.start();
        }
    }    
    
    private void copyDatabaseFiles(String dbScriptLocation, Environment env) throws IOException {
    }

    private void removeDatabaseFiles(String dbScriptLocation) throws IOException {
    }


	/**
	 * Builds the server-scoped DB2 resources in one ConfigService session: it locates the Server
	 * object, replaces any provider of the same name, creates the provider from a template, then
	 * adds the datasource, its databaseName property, the J2C alias and the mapping, and finally
	 * saves. Any exception ends the method with a reported error status.
	 */
	public Status addUDDIServerConfiguration(PrivateUDDIRegistryElement element, Environment env) {
		try {
			IServer serverInstance = element.getServerInstance();
			// Define the DB2 JDBC Provider
			AttributeList attrList = new AttributeList();
			// The server delegate must be an IWebSphereV6Server; any other delegate type throws
			// ClassCastException, which the outer catch turns into an error status.
			IWebSphereV6Server server = (IWebSphereV6Server)serverInstance.getDelegate();
			ConfigService configService = server.getJmxConfigService();
			Session session = server.getJmxSession();
            // A null scope searches the whole configuration for a Server with this name. The first
            // match is used; when there is no match, indexing matches[0] throws and the outer
            // catch reports it.
            ObjectName serverConfig = ConfigServiceHelper.createObjectName(null, 
            																"Server",
                                                                            element.getServerName());
            ObjectName[] matches = configService.queryConfigObjects(session,
                                                                    null,
                                                                    serverConfig,
                                                                    null);
            serverConfig = matches[0];
            ObjectName jdbcProvider = ConfigServiceHelper.createObjectName(null,
            																"JDBCProvider", 	
            																DB2_JDBC_PROVIDER_NAME);
            // This query is scoped to the server found above, so providers with the same name at
            // other scopes are not affected.
            matches = configService.queryConfigObjects(session,
                                                     serverConfig,
                                                     jdbcProvider,
                                                     null);

            // Remove an existing JDBC provider of the same name.
            if (matches != null && matches.length > 0)
                configService.deleteConfigData(session, matches[0]);
            // Find the corresponding template
            ObjectName[] templates = configService.queryTemplates(session, "JDBCProvider");
            ObjectName match = null;
            // Templates are matched by display name; if none matches, match stays null and is
            // passed to createConfigDataByTemplate as it is.
            for (int i = 0; i < templates.length; i++) {
                if (DB2_JDBC_PROVIDER_TEMPLATE.equals(ConfigServiceHelper.getDisplayName(templates[i]))) {
                    match = templates[i];
                    break;
                }
            }
            System.out.println("found JDBCProvider from template  " + match);
            // Create the JDBC Provider
            ConfigServiceHelper.setAttributeValue(attrList, "name", DB2_JDBC_PROVIDER_NAME);
            ConfigServiceHelper.setAttributeValue(attrList, "description", DB2_JDBC_DRIVER_DESC);
            // The classpath attribute is a list holding the single entry returned by
            // getJDBCDriverClasspath.
            ConfigServiceHelper.setAttributeValue(attrList, "classpath", getJDBCDriverClasspath(element));
            jdbcProvider = configService.createConfigDataByTemplate(session,
                                                                    serverConfig,
                                                                    "JDBCProvider",
                                                                    attrList,
                                                                    match);
            System.out.println("  **  Creating datasource");
            // Now create a datasource within this provider
            attrList.clear();

            ConfigServiceHelper.setAttributeValue(attrList, "name", DB2_DATASOURCE_NAME);
            ConfigServiceHelper.setAttributeValue(attrList, "description", DB2_DATASOURCE_DESC);
            ConfigServiceHelper.setAttributeValue(attrList, "jndiName", DB2_DATASOURCE_JNDI_NAME);
            ObjectName dataSource = configService.createConfigData(session,
                                                                   jdbcProvider,
                                                                   "DataSource",
                                                                   "DataSource",
                                                                   attrList);
            // Now set the 'DATABASE NAME' property on the Data source
            attrList.clear();
            // An empty property set is created under the datasource first, because the
            // databaseName resource property is added as a child of it.
            ObjectName propertySet = configService.createConfigData(session, dataSource, "propertySet",
                                                                    "J2EEResourcePropertySet", attrList);
            attrList.clear();
            ConfigServiceHelper.setAttributeValue(attrList, "name", "databaseName");
            ConfigServiceHelper.setAttributeValue(attrList, "type", "java.lang.String");
            // The value UDDI30 points the datasource at the same database that the create scripts
            // build and connectToUDDI30 checks.
            ConfigServiceHelper.setAttributeValue(attrList, "value", DB2_DATABASE_NAME);
            configService.createConfigData(session, propertySet, "resourceProperties", "J2EEResourceProperty",
                                           attrList);

            System.out.println("  **  Creating J2C Authentication Data Entry");
            attrList.clear();
            ConfigServiceHelper.setAttributeValue(attrList, "alias", DB2_AUTH_ALIAS_NAME);
            ConfigServiceHelper.setAttributeValue(attrList, "description", "UDDI Alias");
            ConfigServiceHelper.setAttributeValue(attrList, "userId", element.getDBUserID());
            ConfigServiceHelper.setAttributeValue(attrList, "password", element.getDBPassword());
            // The Security object is looked up without a scope and the first match receives the
            // auth entry.
            matches = configService.queryConfigObjects(session,
                    null,
                    ConfigServiceHelper.createObjectName(null, "Security"),
                    null);
            // Now add the entry to the J2C AuthDataEntries
            try {
                // A ConfigServiceException from this block is caught here and only printed, so the
                // method goes on to create the mapping. The save call inside the block writes the
                // session changes made so far.
                configService.createConfigData(session, matches[0], "authDataEntries",
                        "JAASAuthData", attrList);
                configService.addElement(session, matches[0], "authDataEntries", attrList, -1);
                configService.save(session, false);
            } catch (ConfigServiceException ce) {
                System.out.println("Duplicate J2C Entry");
            }

            attrList.clear();
            // The mapping joins the datasource to the auth entry through its alias, using
            // DefaultPrincipalMapping as the mapping configuration alias.
            attrList.add(new Attribute("mappingConfigAlias", "DefaultPrincipalMapping"));
            attrList.add(new Attribute("authDataAlias", DB2_AUTH_ALIAS_NAME));
            configService.createConfigData(session, dataSource, "mapping", null, attrList);        	

			System.out.println("  **  Saving session");
			// Save runs before discard, so the session's changes are written before the session is
			// released.
			configService.save(session, false);
			System.out.println("  ** Saved!");
			configService.discard(session);
			System.out.println("  ** discarded the session");

		} catch (Exception ce) {
			SimpleStatus status = new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", 
				                           WebServiceUDDIRegistryV6Plugin
				                           	.getMessage("%MSG_ERROR_SAVE_SERVER_CONFIGURATION"), 4, ce);
			env.getStatusHandler().reportError(status);
			return status;
		}        
		// Success is returned only when every step above completed without an exception escaping
		// to the outer catch.
		return new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6","", 0);		
	}

	/**
	 * Opens the same server session as addUDDIServerConfiguration and deletes the first provider
	 * named DB2_JDBC_PROVIDER_NAME under the server, then saves and discards. The J2C auth entry
	 * created during setup is not touched here, and errors are reported and returned like in the
	 * add method.
	 */
	public Status removeUDDIServerConfiguration(PrivateUDDIRegistryElement element, Environment env) {
		try {
			IServer serverInstance = element.getServerInstance();
			// Now delete the DB2 JDBC Provider
			IWebSphereV6Server server = (IWebSphereV6Server)serverInstance.getDelegate();
			ConfigService configService = server.getJmxConfigService();
			Session session = server.getJmxSession();
            ObjectName serverConfig = ConfigServiceHelper.createObjectName(null, 
            																"Server",
                                                                            element.getServerName());
            ObjectName[] matches = configService.queryConfigObjects(session,
                                                                    null,
                                                                    serverConfig,
                                                                    null);
            // As in the add method, no matching server makes this index throw, which the catch
            // turns into an error status.
            serverConfig = matches[0];
            ObjectName jdbcProvider = ConfigServiceHelper.createObjectName(null,
            																"JDBCProvider", 	
            																DB2_JDBC_PROVIDER_NAME);
            matches = configService.queryConfigObjects(session,
                                                     serverConfig,
                                                     jdbcProvider,
                                                     null);

            // Check if the JDBC provider exists.
            if (matches != null && matches.length > 0)
                configService.deleteConfigData(session, matches[0]);
			
			System.out.println("  **  Saving session");
			configService.save(session, false);
			System.out.println("  ** Saved!");
			configService.discard(session);
			System.out.println("  ** discarded the session");
		} catch (Exception ce) {
			SimpleStatus status = new SimpleStatus("com.ibm.etools.webservice.uddi.registry.v6", 
                                   WebServiceUDDIRegistryV6Plugin
                                   	.getMessage("%MSG_ERROR_SAVE_SERVER_CONFIGURATION"), 4, ce);
			env.getStatusHandler().reportError(status);
			return status;
		}
		return new SimpleStatus("");
	}

    /**
     * Always returns false, so this delegate reports that its updates need no server restart.
     */
    public boolean updateRequiresServerRestart() {
        return false;
    }	
	
    /**
     * Returns the classpath of the JDBC driver.
     * 
     * @param element
     * @return The jars in a classpath array.
     */
    protected final ArrayList getJDBCDriverClasspath(PrivateUDDIRegistryElement element) {
        // Wraps the single classpath string from the element in a list, the form expected by the
        // provider's classpath attribute in addUDDIServerConfiguration.
        ArrayList classpath = new ArrayList();
        classpath.add(element.getDBClasspath());
        return classpath;
    }
    protected final void setTransientProperties(PrivateUDDIRegistryElement element, Properties properties) {
    }

    /**
     * Shared by all instances; it is filled on first use by getUDDIConfigWidgetClass and then
     * reused.
     */
    static Class cachedWidgetClass;

    /**
     * Return the Private UDDI configuration interface for the delegate.
     * 
     * @return The widget class
     */
    protected Class getUDDIConfigWidgetClass() {
        // Reading the static field once into a local means the null test and the return use the
        // same value even if another thread sets the field meanwhile.
        Class widgetClass = cachedWidgetClass;
        if (widgetClass == null) {
            try {
                widgetClass = Class.forName("com.ibm.etools.webservice.uddi.registry.v6.widgets.PrivateUDDIConfigWidgetForDB2");
            } catch (ClassNotFoundException e) {
                // The checked ClassNotFoundException is rethrown as NoClassDefFoundError, which
                // callers are not required to declare.
                throw new NoClassDefFoundError(e.getMessage());
            }
            cachedWidgetClass = widgetClass;
        }
        return widgetClass;


    }

    /**
     * Registers the DB2 configuration page under the key "PrivateUDDIConfigPageWidget", with its
     * title and description looked up as messages. The factory builds a new
     * PrivateUDDIConfigWidgetForDB2 each time create() is called.
     */
    public void registerWidgetMappings(WidgetRegistry widgetRegistry) {
      widgetRegistry.add("PrivateUDDIConfigPageWidget",
      		WebServiceUDDIRegistryV6Plugin.getMessage("%PAGE_TITLE_PRIVATE_UDDI_CONFIG_DB2"),
            WebServiceUDDIRegistryV6Plugin.getMessage("%PAGE_DESC_PRIVATE_UDDI_CONFIG_DB2"), 
            new WidgetContributorFactory() {
                public WidgetContributor create() {
                    return new PrivateUDDIConfigWidgetForDB2();
                }
            });        
    }
}
