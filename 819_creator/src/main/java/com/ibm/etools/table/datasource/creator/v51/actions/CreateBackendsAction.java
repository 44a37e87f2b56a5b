/*
 * Creates database tables and data sources for the EJB projects deployed on a started local unit
 * test server. supports or initialize caches the server and its configuration. execute then gets
 * the EJB projects from the configuration's deployables and stops on the first check that fails.
 * Unless every current backend is Cloudscape, it opens the Dlg connection dialog, whose accepted
 * values are kept in static fields. createTablesAndDatasources walks the projects, copies the
 * matching vendor's statics into per-project fields, and runs table creation and then data source
 * creation in blocking progress dialogs whose runnables read those shared fields. The report and
 * export log are shown in a ResultsDialog, and connection settings are saved to properties files
 * in the plug-in state location after a successful table creation.
 */
package com.ibm.etools.table.datasource.creator.v51.actions;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.util.Server;
import com.ibm.etools.server.ui.actions.IServerAction;
import com.ibm.etools.table.datasource.creator.v51.BackendTools;
import com.ibm.etools.table.datasource.creator.v51.DatasourceCreator;
import com.ibm.etools.table.datasource.creator.v51.TableCreator;
import com.ibm.etools.table.datasource.creator.v51.plugin.TableAndDatasourceCreatorPlugin;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.v51.ServerConfiguration;
import com.ibm.etools.websphere.tools.v51.UnitTestServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * 
 * Action object to create tables and create 
 * datasources in the specified Runtime server.
 * 
 * The datasources to be created are determined by the
 * 'CurrentBackendID' property of each EJB project.
 */
public class CreateBackendsAction implements IServerAction {
    /**
     * Set by supports or by initialize and required by execute. If it is null, execute returns
     * null without doing anything.
     */
    protected UnitTestServer           server;
    /**
     * Configuration whose deployables give the EJB projects. The data source runnable also hands
     * it to DatasourceCreator.
     */
    protected ServerConfiguration      serverConfiguration;
    /**
     * Written by createTablesRunnable on the progress dialog's worker thread and read after
     * ProgressMonitorDialog.run returns. It is also set directly when table creation is switched
     * off. It is what createTablesAndDatasources returns and what picks the results dialog icon.
     */
    protected IStatus                  tableCreationStatus;
    protected IStatus                  datasourceCreationStatus;
    /**
     * Project being processed. The loop sets it before each runnable runs, and the runnables read
     * it instead of taking a parameter. This only works because the blocking
     * ProgressMonitorDialog.run keeps the loop from moving on while a runnable is still running.
     */
    protected IProject                 ejbProject;
    /**
     * Replaced with a new list at the start of each createTablesAndDatasources call.
     * TableCreator.createTables fills it, and ResultsDialog shows it as a list.
     */
    protected ArrayList                exportLogMessages;
    protected String                   currentBackendIDs[];
    /**
     * Vendor code from BackendTools for the current project. It picks the setup branch in the
     * switch and is passed on to DatasourceCreator.
     */
    protected int                      sqlVendorType;
    protected int                      datasourceIndices[];

    /**
     * Read once when the class loads. It gates every System.out trace line in this file.
     */
    private final static boolean isTrace = TableAndDatasourceCreatorPlugin.getDebugFlag();

    /**
     * The db2 and oracle statics are shared by all instances and by Dlg, so values accepted in the
     * dialog carry over to the next run of the action in the same session. The initializers are
     * only the first-run defaults, and okPressed overwrites them.
     */
    protected static String db2Userid       = "";
    protected static String db2Alias        = "DB2_USER";
    protected static String db2Password     = "";
    protected static String db2PasswordRetype = "";

    protected static String db2Hostname         = "localhost";
    protected static String db2Port             = "50000";    
    /**
     * Holds the text of the DB2 jar path field, which okPressed requires to hold at least two
     * entries. setupDB281 splits it into driverJarFileFullPath.
     */
    protected static String db2DriverJarFileFullPath = "";
    protected static boolean db2DropTables = true;
    protected static boolean db2CreateTables = true;
    
    protected static String oracleUserid       = "";
    protected static String oracleAlias        = "ORACLE_USER";
    protected static String oraclePassword     = "";
    protected static String oraclePasswordRetype = "";

    protected static String oracleHostname         = "localhost";
    protected static String oraclePort             = "1521";    
    protected static String oracleDriverJarFileFullPath = "";    //used for a single path
    protected static boolean oracleDropTables = true;
    protected static boolean oracleCreateTables = true;

    /**
     * Per-project working copies that setupDB281 or setupOracle9i fill from the vendor statics,
     * and that both background runnables read. For vendor codes 18 and 25 only isCreateTables is
     * assigned, so the other fields keep what an earlier project or the initializers left.
     */
    protected String userid;
    protected String password;
    protected String alias;
    protected String hostname;
    protected String port;
    protected String currentBackendID;
    protected String[] driverJarFileFullPath;    //JDBC driver JAR files

    protected boolean isDropTables = true;
    protected boolean isCreateTables = true;

    /**
     * Widgets are created by Dlg.createDialogArea only for the vendor sections shown. initFields
     * and okPressed touch only the sections whose isAnyCurrentBackends flag is set, so those flags
     * must not change between building the dialog and closing it.
     */
    protected static Text db2UserIDText;
    protected static Text db2PasswordText;
    protected static Text db2PasswordRetypeText;

    protected static Text db2AliasText;
    protected static Text db2FullJarPathText;
    protected static Text db2HostnameText;
    protected static Text db2PortText;
    protected static Button db2DropTablesCheckbox;
    protected static Button db2CreateTablesCheckbox;
    
    protected static Text oracleUserIDText;
    protected static Text oraclePasswordText;
    protected static Text oraclePasswordRetypeText;

    protected static Text oracleAliasText;
    protected static Text oracleFullJarPathText;
    protected static Text oracleHostnameText;
    protected static Text oraclePortText;
    protected static Button oracleDropTablesCheckbox;
    protected static Button oracleCreateTablesCheckbox;

    /**
     * Class location of a locally registered driver, found by execute. The dialog offers it when
     * neither the saved file nor the current value gives a jar path. It stays null if the driver
     * class was never found.
     */
    protected static String installedDB2JarFilePath;
    protected static String installedOracleJarFilePath;

    /**
     * Set by execute before Dlg opens. They decide which sections the dialog builds, checks and
     * stores, and which properties files saveDatabaseConnectionSettings writes.
     */
    protected static boolean isAnyCurrentBackendsDB2 = false;
    protected static boolean isAnyCurrentBackendsOracle = false;
    protected static boolean isFirstTimeRunningAction = true;
    
    /**
     * Sets up the action.
     * 
     * The server must be local. The server must be started.
     * 
     * Note: The parmeter deployables is unused for this action.
     */
    public boolean initialize(UnitTestServer server, ServerConfiguration newConf, IDeployable[] deployables) {
        // The server is stored before any check, so it stays cached even when false is returned.
        this.server = server;
        if (server != null) {
            if (!server.isLocal()) {
                return false;
            }
            serverConfiguration = newConf;
            if (serverConfiguration == null) {
                return false;
            }
            // State code 5 is the only state accepted. Any other state makes the action
            // unavailable.
            int serverState = ((Server) this.server).getServerState();
            if (serverState != 5) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Copies the DB2 statics accepted by the dialog into the per-project fields.
     * FileUtil.parseClasspathStr turns the jar path text into the array passed to both creators.
     */
    private void setupDB281() {
            userid = db2Userid;
            alias = db2Alias;
            password = db2Password;
            hostname = db2Hostname;
            port = db2Port;
            driverJarFileFullPath = FileUtil.parseClasspathStr(db2DriverJarFileFullPath, false);
            isDropTables = db2DropTables;
            isCreateTables = db2CreateTables;
    }
    
    private void setupOracle9i() {
        userid = oracleUserid;
        alias = oracleAlias;
        password = oraclePassword;
        hostname = oracleHostname;
        port = oraclePort;
        // The Oracle jar field holds a single path, so it is wrapped in a one-element array
        // instead of being parsed.
        String[] toJar = new String[1];
        toJar[0] = oracleDriverJarFileFullPath;
        driverJarFileFullPath = toJar;
        isDropTables = oracleDropTables;
        isCreateTables = oracleCreateTables;        
    }
    
    /**
     * Checks if the action can act on the given server and
     * server configuration.
     */
    public boolean supports(IServer s, IServerConfiguration conf) {
        
        // Unlike initialize, this caches the server and configuration cast to the local types,
        // which run relies on because it ignores its own arguments. Any of these gives false: a
        // server that is not a UnitTestServer, a remote server, a missing or foreign
        // configuration, or a state other than 5.
        if (s != null && s instanceof UnitTestServer) {
            server = (UnitTestServer) s;
            if (!server.isLocal()) {
                return false;
            }
            if (conf != null && conf instanceof ServerConfiguration) {
                serverConfiguration = (ServerConfiguration) conf;
            } else {
                return false;
            }
            int serverState = ((Server) server).getServerState();
            if (serverState != 5) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    public void run(Shell shell, IServer s, IServerConfiguration conf) {
        // The server and configuration passed in are ignored; the ones cached by supports or
        // initialize are used. A null monitor marks the interactive path: execute shows firstCheck
        // errors in a message box, and DatasourceCreator gets repeating set to true.
        execute(shell, (org.eclipse.core.runtime.IProgressMonitor)null);
    }
    

    /** @see com.ibm.etools.server.ui.actions.IServerAction  */
    public IStatus execute(IProgressMonitor monitor) {
        // call the local execute method
        IWorkbenchWindow window = ((AbstractUIPlugin) TableAndDatasourceCreatorPlugin.getInstance()).getWorkbench().getActiveWorkbenchWindow();
        // Every dialog of this run uses the shell of the active workbench window.
        Shell shell = window.getShell(); 
        return execute(shell, monitor);
    }
    
    /**
     * @see com.ibm.etools.server.ui.actions.IServerAction
     * 
     * Runs the action using the given shell for all dialogs.
     */
    public IStatus execute(Shell shell, IProgressMonitor monitor) {
        // If supports or initialize cached no server, callers get null instead of a status.
        if (server == null) {
            return null;
        }       
        IDeployable[] deployables = serverConfiguration.getDeployables();
        // Starts at -1, which is neither Window.OK nor Window.CANCEL. When every current backend
        // is Cloudscape the dialog is skipped and ret stays -1, so creation goes ahead without
        // asking for connection values.
        int ret = -1; 
        
        BackendTools bt = BackendTools.getInstance();
        // BackendTools derives the EJB project list from the configuration's deployables. Every
        // later step works on this list.
        List ejbProjectsList = bt.getEJBProjectsList(deployables);

        // An error from firstCheck stops the action before any dialog or creation. The message box
        // appears only on the interactive path, where monitor is null.
        IStatus firstCheck = firstCheck(ejbProjectsList);
        if (firstCheck.getSeverity() == IStatus.ERROR) {
            if (monitor == null)
                MessageDialog.openError(shell, TableAndDatasourceCreatorPlugin.getResourceString("DialogTitle"), firstCheck.getMessage());
            return firstCheck;
        }        
        // Only non-Cloudscape backends need connection details, so the vendor flags, driver lookup
        // and dialog all happen inside this branch.
        if (!bt.isAllCurrentBackendsCloudscape(ejbProjectsList)) {
           isAnyCurrentBackendsDB2 =  bt.isAnyCurrentBackendsDB2(ejbProjectsList);
           isAnyCurrentBackendsOracle =  bt.isAnyCurrentBackendsOracle(ejbProjectsList);

             if (isTrace) System.out.println("Checking for locally installed DB2 v8 and Oracle v9i");
             // Only the JCC driver's class location is used to fill in the DB2 jar path. The APP
             // and NET results are only traced.
             boolean db2LocalAppRegistered = bt.isJDBCDriverLocallyAvailable("COM.ibm.db2.jdbc.app.DB2Driver");
             boolean db2LocalNetRegistered = bt.isJDBCDriverLocallyAvailable("COM.ibm.db2.jdbc.net.DB2Driver");
             boolean db2LocalJCCRegistered = bt.isJDBCDriverLocallyAvailable("com.ibm.db2.jcc.DB2Driver");
             boolean oracleLocalRegistered = bt.isJDBCDriverLocallyAvailable("oracle.jdbc.OracleDriver");
             if (isTrace) System.out.println("DB2 v8 APP driver is locally registered: "+db2LocalAppRegistered);             
             if (isTrace) System.out.println("DB2 v8 NET driver is locally registered: "+db2LocalNetRegistered);
             if (isTrace) System.out.println("DB2 v8 JCC driver is locally registered: "+db2LocalJCCRegistered);
             if (isTrace) System.out.println("Oracle v9i is locally registered: "+oracleLocalRegistered);

             // installedDB2JarFilePath is static and assigned only here, when the JCC class is
             // registered. A value found on an earlier run is therefore kept otherwise.
             if (db2LocalJCCRegistered) {
                 installedDB2JarFilePath = bt.getJDBCDriverClassLocation("com.ibm.db2.jcc.DB2Driver");
                 }
             if (isTrace) System.out.println("An installed local copy of DB2 driver jar AND license path via API: "+installedDB2JarFilePath);             
             if (oracleLocalRegistered) {
                 installedOracleJarFilePath = bt.getJDBCDriverClassLocation("oracle.jdbc.OracleDriver");
                 }
             if (isTrace) System.out.println("Oracle jar path via API: "+installedOracleJarFilePath);             

             // use a database connection dialog to allow the placement of user/password/alias, etc.
           ((AbstractUIPlugin) TableAndDatasourceCreatorPlugin.getInstance()).getWorkbench().getActiveWorkbenchWindow();
           // Dlg calls setBlockOnOpen(true), so open returns only once the dialog is closed. At
           // that point okPressed has already written the statics that setupDB281 and
           // setupOracle9i read.
           ret = new Dlg(shell, bt.isAnyCurrentBackendsDB2(ejbProjectsList), bt.isAnyCurrentBackendsOracle(ejbProjectsList)).open();
        }        
        // Cancelling returns an OK-severity status carrying the TasksNotCompleted message, so
        // callers do not treat it as a failure. Nothing is created.
        if (ret == Window.CANCEL) {
            if (isTrace) System.out.println("User cancelled operation in database connections dialog.");
            IStatus status = new Status(Status.OK,
                                        "com.ibm.etools.table.datasource.creator.v51",
                                        Status.OK,
                                        TableAndDatasourceCreatorPlugin.getResourceString("TasksNotCompleted"), null);

            return status;
        }

        // return the status from the table creator
        return createTablesAndDatasources(shell, ejbProjectsList, monitor);
    }
    
    /**
     * Determines if the list of EJB projects has 
     * at least one EJB with a CMP bean, if the list has any backends
     * that are for that vendor. 
     */
    protected IStatus firstCheck(List ejbProjectsList) {
        // Checks run in a fixed order and the first failure wins: no projects, then no CMP beans
        // in any project, then no supported schemata, then no supported current backend ID. For
        // example, projects with CMPs but no supported schemata give NoSupportedSchemata, even if
        // their backend IDs are also unsupported.
        BackendTools bt = BackendTools.getInstance();
        if (ejbProjectsList.isEmpty() || ejbProjectsList.size() ==0) {
            return new Status(IStatus.ERROR,
                    "com.ibm.etools.table.datasource.creator.v51",
                    IStatus.OK,
                    TableAndDatasourceCreatorPlugin.getResourceString("NoEJBsFound"), null);        
        }
        
        if (!bt.isEJBProjectsListContainsAnyCMPs(ejbProjectsList)) {
            return new Status(IStatus.ERROR,
                            "com.ibm.etools.table.datasource.creator.v51",
                            IStatus.OK,
                            TableAndDatasourceCreatorPlugin.getResourceString("NoCMPsInEJBProjectsFound"), null);                    
        }
        if (!bt.isEJBProjectsListContainsAnySchemata(ejbProjectsList)) {
              return new Status(IStatus.ERROR,
                                    "com.ibm.etools.table.datasource.creator.v51",
                                    IStatus.OK,
                                    TableAndDatasourceCreatorPlugin.getResourceString("NoSupportedSchemata"), null);                        
        }

        if (!bt.isAnyCurrentBackendIDsSupported(ejbProjectsList)) {
              return new Status(IStatus.ERROR,
                      "com.ibm.etools.table.datasource.creator.v51",
                      IStatus.OK,
                      TableAndDatasourceCreatorPlugin.getResourceString("NoSupportedCurrentBackendID"), null);                        
        }
        
        // Every check passed. The message text is only shown when the severity is ERROR.
        return new Status(IStatus.OK,
                "com.ibm.etools.table.datasource.creator.v51",
                IStatus.OK,
                "OK", null);                    
    }
    //create the tables and then the datasources for each supported project in the list.
    /**
     * Does the actual creation of the tables and datasources.
     */
    protected IStatus createTablesAndDatasources(Shell shell, List ejbProjectsList, IProgressMonitor monitor) {
        // Handles each project in list order and builds one text report for all of them. Table
        // creation runs before data source creation for each project.
        BackendTools bt = BackendTools.getInstance();
        StringBuffer results = new StringBuffer();
        exportLogMessages = new ArrayList();

        for (int i=0; i < ejbProjectsList.size(); i++) {
            ejbProject = (IProject)ejbProjectsList.get(i);
            if (ejbProject != null) {
                // A project must pass all three per-project checks. One that fails is skipped
                // without a message and gets no report entry, even though firstCheck only required
                // the list as a whole to pass.
                if (bt.isEJBProjectContainsAnyCMPs(ejbProject) && bt.isEJBProjectContainsAnySupporedSchemata(ejbProject)
                    && bt.isCurrentBackendIDSupportedVendor(ejbProject)) {
                        currentBackendID = bt.getCurrentSupportedBackendID(ejbProject);
                        sqlVendorType = bt.getSQLVendorType(ejbProject, currentBackendID);
                        // Code 23 takes the DB2 settings and 19 the Oracle settings. Codes 18 and
                        // 25 take no connection values and only turn table creation on. Any other
                        // code shows a warning and skips the project, so it gets no report entry.
                        switch (sqlVendorType) {
                            case 23 :
                                setupDB281();                    
                                break;
                            case 19 :
                                setupOracle9i();
                                break;
                                
                            case 18 :
                                isCreateTables = true;
                                break;                                
                            case 25 :
                                isCreateTables = true;                                
                                    break;                            
                            default :
                                MessageDialog.openWarning(shell, TableAndDatasourceCreatorPlugin.getResourceString("DialogTitle"),
                                TableAndDatasourceCreatorPlugin.getResourceString("CouldNotSetupVendorProperties") + ((IResource)ejbProject).getName());
                                //switch to next ejbproj
                                continue;
                        }
                        
                        //do preexport logging messages
                        if (results.length() != 0) {
                            // A newline goes in only before the second and later project blocks.
                            // With two projects the report is the first block, a newline, then the
                            // second block.
                            results.append("\n");
                        }
                        // Labels and values are separated by tabs; Project and Vendor get two and
                        // BackendID one. They line up in ResultsDialog because its text area sets
                        // tab stops with setTabs(8).
                        results.append(TableAndDatasourceCreatorPlugin.getResourceString("Project")+"\t\t" +  ((IResource)ejbProject).getName());
                        results.append("\n");                        
                        results.append(TableAndDatasourceCreatorPlugin.getResourceString("Vendor")+"\t\t" +  bt.getSQLVendorName(sqlVendorType));
                        results.append("\n");                        
                        results.append(TableAndDatasourceCreatorPlugin.getResourceString("BackendID")+"\t" +  currentBackendID);

                        if (isCreateTables) {
                            if (isTrace) System.out.println("Table creation option was selected. Tables will be created.");

                            try {
                                // run(true, true, ...) forks the runnable to a worker thread and
                                // lets the user cancel, but the call only returns once the
                                // runnable finishes. So tableCreationStatus is ready when it is
                                // read below.
                                ProgressMonitorDialog tableExportProgress = new ProgressMonitorDialog(shell);
                                tableExportProgress.run(true, true, createTablesRunnable);
                                
                                //wait for results from runnable 
                                if (tableCreationStatus != null) {
                                    results.append("\n");
                                    results.append(tableCreationStatus.getMessage());
                                    results.append("\n");                            
                                }
                            } catch (InterruptedException ie) {
                                // Both exceptions come from ProgressMonitorDialog.run, the second
                                // wrapping anything the runnable threw. Either way a general error
                                // line is added, and the project still goes on to data source
                                // creation.
                                results.append("\n\n");
                                results.append( TableAndDatasourceCreatorPlugin.getResourceString("GeneralExportTablesError"));
                                results.append("\n\n"); 
                                if (isTrace) System.out.println("InterruptedException ocurred running the Table Creator: "+ie.getMessage());                      
                            } catch (InvocationTargetException re) {
                                results.append("\n\n");
                                results.append( TableAndDatasourceCreatorPlugin.getResourceString("GeneralExportTablesError"));
                                results.append("\n\n");
                                if (isTrace) System.out.println("InvocationTargetException ocurred running the Table Creator: "+re.getMessage());                                                  
                            }
                        } else {
                            if (isTrace) System.out.println("Table creation was suppressed. No tables will be created.");
                            // When table creation is off, an OK status is built so the report
                            // still gets a Tables line. displayResults then shows an information
                            // icon if this is the last project handled.
                            String space = TableAndDatasourceCreatorPlugin.getResourceString("Tables") + "\t\t\t";
                            tableCreationStatus = new Status(IStatus.OK,
                                    "com.ibm.etools.table.datasource.creator.v51",
                                    IStatus.OK,
                                    space+TableAndDatasourceCreatorPlugin.getResourceString("NoTableCreationChosen"), null);                            

                            results.append("\n");
                            results.append(tableCreationStatus.getMessage());
                            results.append("\n");                                                        
                        }
                        
                        //Create datasources for each project.
                        try {
                            // Data sources are created for every project handled, whether tables
                            // were created, skipped or failed.
                            ProgressMonitorDialog datasourceExportProgress = new ProgressMonitorDialog(shell);
                            // True on the interactive path, where run passed a null monitor.
                            boolean repeating = (monitor == null) ? true : false;
                            datasourceExportProgress.run(true, true, 
                                new IRunnableWithProgress(){
                                    // This monitor is the progress dialog's own and hides the
                                    // outer parameter. Everything else the creator gets comes from
                                    // the shared fields set up for this project.
                                    public void run(IProgressMonitor monitor) {
                                         datasourceCreationStatus = DatasourceCreator.getInstance().createDatasources(
                                             serverConfiguration, ejbProject, userid, alias, password, hostname, port,
                                             sqlVendorType, driverJarFileFullPath, repeating, monitor);
                                    }
                                });
                            //wait for results from runnable 
                            if (datasourceCreationStatus != null) {
                                results.append(datasourceCreationStatus.getMessage());
                                results.append("\n");                             
                            }
                        } catch (InterruptedException ie) {
                            // A failure here only adds the error line. The table status, and with
                            // it the icon of the results dialog, is unaffected.
                            results.append("\n\n");
                            results.append( TableAndDatasourceCreatorPlugin.getResourceString("DatasourceCreationError"));
                            if (isTrace) System.out.println("InterruptedException ocurred running the Data source Creator: "+ie.getMessage());                      
                        } catch (InvocationTargetException re) {
                            results.append("\n\n");
                            results.append( TableAndDatasourceCreatorPlugin.getResourceString("DatasourceCreationError"));
                            if (isTrace) System.out.println("InvocationTargetException ocurred running the Data source Creator: "+re.getMessage());                      
                        } 
                } 
            }
        }
        
        // The status used for the icon is the last one stored across all projects. Example:
        // project A's tables succeed and then project B's fail, so the dialog shows a warning. If
        // no status was ever stored, it is null and the dialog shows an error icon.
        String resultsRpt = results.toString();
        displayResults(shell, tableCreationStatus, resultsRpt, exportLogMessages); 

        // Callers get the table status, never the data source status.
        return tableCreationStatus;    
    }

    /**
     * Background runnable to create the tables.
     */
     protected IRunnableWithProgress createTablesRunnable = new IRunnableWithProgress(){
            public void run(IProgressMonitor monitor) {	      
                TableCreator tableCreator = TableCreator.getInstance();
                BackendTools.getInstance();

                // The log file is initialized each time the runnable runs, before createTables is
                // called.
                tableCreator.initLogFile(isTrace);
               // isDropTables comes from the Drop checkbox of the current project's vendor, and
               // exportLogMessages collects the messages later listed in ResultsDialog.
               tableCreationStatus = tableCreator.createTables(server, ejbProject, currentBackendID,
                                                                    monitor, exportLogMessages, isDropTables, userid, password, hostname, port, null, driverJarFileFullPath);
                //save the connection settings only when table creation succeeded
                if (tableCreationStatus.isOK()) {
                    // Runs on the worker thread. It saves every shown vendor's statics, not only
                    // the current project's vendor, so with both DB2 and Oracle projects both
                    // files are rewritten after each successful project.
                    saveDatabaseConnectionSettings();
                }

            }
        };
    
    /**
     * Save the database connection information in the
     * plug-in state directory.
     */
    protected void saveDatabaseConnectionSettings() {
        // Only values that refill the dialog are written. Passwords and checkbox states are not
        // stored.
        if (isAnyCurrentBackendsDB2) {
                 try {
                    Properties props = new Properties();
                    Plugin p = TableAndDatasourceCreatorPlugin.getInstance();
                    IPath path = p.getStateLocation();
                // The file sits in the plug-in state location, and Dlg.initDB2FromFile reads it
                // back with the same keys.
                String propsFile = path.toOSString() + File.separatorChar + "DB2Connection.properties";

                    props.put("db2.username", db2Userid);
                    props.put("db2.alias", db2Alias);
                    props.put("db2.hostname",db2Hostname);
                    props.put("db2.port",db2Port);
                    props.put("db2.jarpath", db2DriverJarFileFullPath);
                    // The DB2 dialog title becomes the header comment of the file. An IOException
                    // is only traced, so a failed save never changes the creation result.
                    props.store(new FileOutputStream(new File(propsFile)), TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogDB2Title"));
                    } catch (IOException ioe) {
                        if (isTrace) System.out.println("An Exception occured storing properties to DB2Connection.properties: "+ioe);
                    }
        }
        if (isAnyCurrentBackendsOracle) {
            try {
                Properties props = new Properties();
                Plugin p = TableAndDatasourceCreatorPlugin.getInstance();
                IPath path = p.getStateLocation();
            // Same layout as the DB2 file but with oracle keys, which Dlg.initOracleFromFile reads
            // back.
            String propsFile = path.toOSString() + File.separatorChar + "OracleConnection.properties";

                props.put("oracle.username", oracleUserid);
                props.put("oracle.alias", oracleAlias);
                props.put("oracle.hostname",oracleHostname);
                props.put("oracle.port",oraclePort);
                props.put("oracle.jarpath", oracleDriverJarFileFullPath);
                // The header comment is the Oracle dialog title. A write failure is only traced.
                props.store(new FileOutputStream(new File(propsFile)), TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogOracleTitle"));
                } catch (IOException ioe) {
                    if (isTrace) System.out.println("An Exception occured storing properties to OracleConnection.properties: "+ioe);
                }
                        
            }
        }
    
    /**
     * Displays the table export results in a dialog.
     */
    public void displayResults(Shell shell, IStatus tableExportResults, String fullResults, ArrayList msgs) {
        // The icon follows the table status alone: not OK gives a warning, OK gives information,
        // and null gives an error. Data source problems appear only in the report text.
        if (tableExportResults != null) {
            if (!tableExportResults.isOK()) {            
                ResultsDialog.openDialog(shell, TableAndDatasourceCreatorPlugin.getResourceString("DialogTitle"), 
                                            fullResults, msgs, MessageDialog.WARNING);
            }
            if (tableExportResults.isOK()) {            
                ResultsDialog.openDialog(shell, TableAndDatasourceCreatorPlugin.getResourceString("DialogTitle"), 
                        fullResults, msgs, MessageDialog.INFORMATION);
            }
        } else {
            ResultsDialog.openDialog(shell, TableAndDatasourceCreatorPlugin.getResourceString("DialogTitle"), 
                                                        fullResults, msgs, MessageDialog.ERROR);        
        }
    }

    /**
     * Database connection dialog.
     */
    private static class Dlg extends Dialog {
        /**
         * Used only to choose the window title. The dialog body reads the outer static flags,
         * which execute sets to the same values.
         */
        private boolean requireDB2Support;
        private boolean requireOracleSupport;
        
        public Dlg(Shell shell, boolean dbs1, boolean dbs2) {
            super(shell);
            // The dialog is resizable and blocking, so open() returns only after okPressed or
            // cancelPressed closes it.
            setShellStyle(getShellStyle() | SWT.RESIZE);
            setBlockOnOpen(true);
            requireDB2Support = dbs1;
            requireOracleSupport = dbs2;
        }
        
        protected void configureShell(Shell newShell) {
            super.configureShell(newShell);
            
            // With both vendors the combined title is used, and with one the matching title. With
            // neither, setText is not called at all.
            if (requireDB2Support && requireOracleSupport) {
                newShell.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogDB2AndOracleTitle"));
            } 
            
            else {
            if (requireDB2Support) {
                newShell.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogDB2Title"));
            }
            if (requireOracleSupport) {
                newShell.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogOracleTitle"));
            }
            }
        }
        
        /**
         * Called by createDialogArea(). Fills the fields from the saved
         * properties file when no user ID has been entered yet, otherwise
         * from the current values.
         */
        private void initFields() {
            // For each vendor, an empty user ID means the dialog has not been accepted for it in
            // this session, so saved values are loaded; otherwise the values in memory are shown.
            // Note that initFromCurrent fills the fields of every shown vendor, not only the one
            // being checked.
            if (isAnyCurrentBackendsDB2) {
                if ((db2Userid.equals("")) | (db2Userid == null)) {
                    initDB2FromFile();    
                } else {
                    initFromCurrent();
                }
            }
            if (isAnyCurrentBackendsOracle) {
                if ((oracleUserid.equals("")) | (oracleUserid == null)) {
                    initOracleFromFile();    
                } else {
                    initFromCurrent();
                }
            }
        }
        
        /**
         * A (Re-)Initializes the values for the fields from
         * the DB2Connection.properties file. If the file is
         * not found then set sensible defaults for fields.
         *
         */
        protected void initDB2FromFile() {
            
            // A missing or unreadable file is only traced and leaves props empty. Every field then
            // becomes empty except the jar path, which falls back to the installed driver location
            // when one was found.
            Properties props = new Properties();
            try {
                Plugin p = TableAndDatasourceCreatorPlugin.getInstance();
                IPath path = p.getStateLocation();
            String propsFile = path.toOSString() + File.separatorChar + "DB2Connection.properties";

                props.load(new FileInputStream(new File(propsFile)));
            } catch (Exception e) {
                if (isTrace) System.out.println("Exception occurred while loading properties DB2Connection.properties file: "+e);
            }
            String utemp = props.getProperty("db2.username");
            if (utemp != null) {                
                db2UserIDText.setText(utemp);
            } else {
                db2UserIDText.setText("");
            }
            // Password fields are never filled from the file; only their echo character is set.
            db2PasswordText.setEchoChar('*');
            db2PasswordRetypeText.setEchoChar('*');
            String atemp = props.getProperty("db2.alias");
            if (atemp != null) {
                db2AliasText.setText(atemp);
            } else {
                db2AliasText.setText("");
            }
            String htemp = props.getProperty("db2.hostname");
            if (htemp != null) {
                db2HostnameText.setText(htemp);
            } else {
                db2HostnameText.setText("");
            }
            String ptemp = props.getProperty("db2.port");
            if (ptemp != null) {
                db2PortText.setText(ptemp);
            } else {
                db2PortText.setText("");
            }
            // An empty saved jar path counts as missing, so the locally installed driver location
            // is offered instead.
            String teminalDB2JarFilePath = props.getProperty("db2.jarpath");
            if (teminalDB2JarFilePath != null && !teminalDB2JarFilePath.equals("")) {
                db2FullJarPathText.setText(teminalDB2JarFilePath);
            } else {
                if (installedDB2JarFilePath != null) {
                    db2FullJarPathText.setText(installedDB2JarFilePath);                    
                } else {
                db2FullJarPathText.setText("");                
                }
            }
                // Checkbox states come from the statics, not the file. When Create is unchecked,
                // Drop is disabled to match what the Create listener does.
                db2DropTablesCheckbox.setSelection(db2DropTables);             
                db2CreateTablesCheckbox.setSelection(db2CreateTables);
                if (!db2CreateTablesCheckbox.getSelection()) {
                             db2DropTablesCheckbox.setEnabled(false);
                         }
            
        }

        /**
         * A (Re-)Initializes the values for the fields from
         * the OracleConnection.properties file. If the file is
         * not found then set sensible defaults for fields.
         *
         */
        protected void initOracleFromFile() {
            
            // Same steps as initDB2FromFile, using the oracle keys and the installed Oracle driver
            // location.
            Properties props = new Properties();
            try {
                Plugin p = TableAndDatasourceCreatorPlugin.getInstance();
                IPath path = p.getStateLocation();
            String propsFile = path.toOSString() + File.separatorChar + "OracleConnection.properties";

                props.load(new FileInputStream(new File(propsFile)));
            } catch (Exception e) {
                if (isTrace) System.out.println("Exception occurred while loading properties OracleConnection.properties file: "+e);
            }
            String utemp = props.getProperty("oracle.username");
            if (utemp != null) {                
                oracleUserIDText.setText(utemp);
            } else {
                oracleUserIDText.setText("");
            }
            oraclePasswordText.setEchoChar('*');
            oraclePasswordRetypeText.setEchoChar('*');
            String atemp = props.getProperty("oracle.alias");
            if (atemp != null) {
                oracleAliasText.setText(atemp);
            } else {
                oracleAliasText.setText("");
            }
            String htemp = props.getProperty("oracle.hostname");
            if (htemp != null) {
                oracleHostnameText.setText(htemp);
            } else {
                oracleHostnameText.setText("");
            }
            String ptemp = props.getProperty("oracle.port");
            if (ptemp != null) {
                oraclePortText.setText(ptemp);
            } else {
                oraclePortText.setText("");
            }
            String temporalOracleJarFilePath = props.getProperty("oracle.jarpath");
            if (temporalOracleJarFilePath != null && !temporalOracleJarFilePath.equals("")) {
                oracleFullJarPathText.setText(temporalOracleJarFilePath);
            } else {
                if (installedOracleJarFilePath != null) {
                    oracleFullJarPathText.setText(installedOracleJarFilePath);                    
                } else {
                oracleFullJarPathText.setText("");                
            }
            }
                // Checkbox states come from the statics. Drop is disabled when Create is off.
                oracleCreateTablesCheckbox.setSelection(oracleCreateTables);             
                oracleDropTablesCheckbox.setSelection(oracleDropTables);
                if (!oracleCreateTablesCheckbox.getSelection()) {
                             oracleDropTablesCheckbox.setEnabled(false);
                }
            }
        
        /**
         * Initializes the values for the fields with their current values.
         *
         */
        protected void initFromCurrent() {
            // Shows the values last accepted in okPressed, including both passwords. A blank
            // stored jar path is replaced by the installed driver location when known; for
            // example, "  " with an installed path found shows the installed path.
            if (isAnyCurrentBackendsDB2) {
                db2UserIDText.setText(db2Userid);            
                db2PasswordText.setText(db2Password);
                db2PasswordRetypeText.setText(db2PasswordRetype);            
                db2PasswordText.setEchoChar('*');
                db2PasswordRetypeText.setEchoChar('*');
                db2AliasText.setText(db2Alias);
                db2HostnameText.setText(db2Hostname);
                db2PortText.setText(db2Port);
                if (installedDB2JarFilePath != null && db2DriverJarFileFullPath.trim().equals("")) {
                    db2FullJarPathText.setText(installedDB2JarFilePath);
                } else {
                    db2FullJarPathText.setText(db2DriverJarFileFullPath);
                }
                
                db2CreateTablesCheckbox.setSelection(db2CreateTables);
                db2DropTablesCheckbox.setSelection(db2DropTables);
                if (!db2CreateTablesCheckbox.getSelection()) {
                             db2DropTablesCheckbox.setEnabled(false);
                         }
            }
            if (isAnyCurrentBackendsOracle) {
                oracleUserIDText.setText(oracleUserid);            
                oraclePasswordText.setText(oraclePassword);
                oraclePasswordRetypeText.setText(oraclePasswordRetype);            
                oraclePasswordText.setEchoChar('*');
                oraclePasswordRetypeText.setEchoChar('*');
                oracleAliasText.setText(oracleAlias);
                oracleHostnameText.setText(oracleHostname);
                oraclePortText.setText(oraclePort);
                if (installedOracleJarFilePath != null && oracleDriverJarFileFullPath.trim().equals("")) {
                    oracleFullJarPathText.setText(installedOracleJarFilePath);

                } else {
                    oracleFullJarPathText.setText(oracleDriverJarFileFullPath);
                }

                oracleCreateTablesCheckbox.setSelection(oracleCreateTables);
                oracleDropTablesCheckbox.setSelection(oracleDropTables);
                if (!oracleCreateTablesCheckbox.getSelection()) {
                             oracleDropTablesCheckbox.setEnabled(false);
                         }
            }
       } 
        
        protected void cancelPressed() {
            
         super.cancelPressed();
        }
        
        public boolean close() {
            return super.close();
        }
        
        
        protected Control createDialogArea(Composite parent) {
            // The vendor sections go into a composite inside a ScrolledComposite, so the dialog
            // height can be capped and the rest scrolled.
            ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.H_SCROLL | SWT.V_SCROLL);
            Composite composite = new Composite(scrolledComposite, SWT.NONE);
            composite.setLayoutData(new GridData(GridData.FILL_BOTH));
            scrolledComposite.setContent(composite);
                        
            WorkbenchHelp.setHelp(composite, "com.ibm.etools.table.datasource.creator.v51.tadc0000");
        	// A single column stacks the sections; each group sets its own column count.
        	int numColumns = 1;
            GridLayout layout = new GridLayout();
            layout.numColumns = numColumns;
            layout.verticalSpacing = 10;
            composite.setLayout(layout);
            
                //DB2 
                if (isAnyCurrentBackendsDB2) {
                            
                        // DB2 section: a title, a separator, instructions, then groups for user
                        // information, host and port, and the JDBC driver jars, followed by the
                        // Create and Drop checkboxes.
                        Label viewName = new Label(composite, SWT.NONE);
                        viewName.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogDB2Title"));
                        
                        createLine(composite,numColumns);
                        
                        Label buttonInst = new Label(composite, SWT.NONE);
                        buttonInst.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionsInstructions"));
                        
                        Group userInfo = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("UserInformation"));
                                        
                        GridLayout userInfoLayout = new GridLayout();
                        userInfoLayout.numColumns = 2;
                        userInfo.setLayout(userInfoLayout);
                                        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
                                        gd.horizontalSpan = 2;
                                        gd.widthHint = 400;                    
                                        userInfo.setLayoutData(gd);
                        Label userID = new Label(userInfo, SWT.NONE);
                        userID.setText(TableAndDatasourceCreatorPlugin.getResourceString("UserDB2"));
                        WorkbenchHelp.setHelp(userInfo, "com.ibm.etools.table.datasource.creator.v51.tadc0010");
                        db2UserIDText = new Text(userInfo, SWT.BORDER | SWT.SINGLE);
                        db2UserIDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

                        Label password = new Label(userInfo, SWT.NONE);
                        password.setText(TableAndDatasourceCreatorPlugin.getResourceString("PasswordDB2"));
                        WorkbenchHelp.setHelp(userInfo, "com.ibm.etools.table.datasource.creator.v51.tadc0020");
                        db2PasswordText = new Text(userInfo, SWT.BORDER | SWT.SINGLE);
                                        db2PasswordText.setEchoChar('*');
                        db2PasswordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

                        Label passwordRetype = new Label(userInfo, SWT.NONE);
                        passwordRetype.setText(TableAndDatasourceCreatorPlugin.getResourceString("PasswordDB2Retype"));
                        WorkbenchHelp.setHelp(userInfo, "com.ibm.etools.table.datasource.creator.v51.tadc0030");
                        db2PasswordRetypeText = new Text(userInfo, SWT.BORDER | SWT.SINGLE);
                                        db2PasswordRetypeText.setEchoChar('*');
                        db2PasswordRetypeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                        
                        Label alias = new Label(userInfo, SWT.NONE);                        
                        alias.setText(TableAndDatasourceCreatorPlugin.getResourceString("AliasDB2"));
                        WorkbenchHelp.setHelp(userInfo, "com.ibm.etools.table.datasource.creator.v51.tadc0040");
                        db2AliasText = new Text(userInfo, SWT.BORDER | SWT.SINGLE);
                        db2AliasText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                
                        Group servNameOptions = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("DatabaseServerInformation"));
                
                        GridLayout servNameOptionsLayout = new GridLayout();
                        servNameOptionsLayout.numColumns = 2;
                        servNameOptions.setLayout(servNameOptionsLayout);
                        GridData gdV = new GridData(GridData.FILL_HORIZONTAL);
                        gdV.horizontalSpan = 2;
                        servNameOptions.setLayoutData(gdV);
                                
                        Label serverName = new Label(servNameOptions, SWT.NONE);
                        serverName.setText(TableAndDatasourceCreatorPlugin.getResourceString("HostnameDB2"));
                        WorkbenchHelp.setHelp(servNameOptions, "com.ibm.etools.table.datasource.creator.v51.tadc0050");
                        db2HostnameText = new Text(servNameOptions, SWT.BORDER | SWT.SINGLE);
                        db2HostnameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                        
                        Label dip = new Label(servNameOptions, SWT.NONE);
                        dip.setText(TableAndDatasourceCreatorPlugin.getResourceString("PortDB2"));
                        
                        WorkbenchHelp.setHelp(servNameOptions, "com.ibm.etools.table.datasource.creator.v51.tadc0060");
                        db2PortText = new Text(servNameOptions, SWT.BORDER | SWT.SINGLE);
                GridData gdPort = new GridData(3);
                                gdPort.widthHint = 45;
                                db2PortText.setLayoutData(gdPort);

                        Group jarFS = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("JDBCDriver"));
                
                        GridLayout jarFSLayout = new GridLayout();
                        jarFSLayout.numColumns = 3;
                        jarFS.setLayout(jarFSLayout);
                        GridData grid = new GridData(GridData.FILL_HORIZONTAL);
                        grid.horizontalSpan = 3;
                        grid.widthHint = 300;
                        jarFS.setLayoutData(grid);
        
                        Label jarFSName = new Label(jarFS, SWT.NONE);
                        jarFSName.setText(TableAndDatasourceCreatorPlugin.getResourceString("DB2Path"));
                        WorkbenchHelp.setHelp(jarFS, "com.ibm.etools.table.datasource.creator.v51.tadc0070");
                        db2FullJarPathText = new Text(jarFS, SWT.BORDER | SWT.SINGLE);
                                        db2FullJarPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                                 
                        // The DB2 browse dialog allows several files to be picked at once.
                        Button choose = new Button(jarFS, SWT.PUSH);
                        choose.setText(TableAndDatasourceCreatorPlugin.getResourceString("BrowseDB2"));
                        choose.addSelectionListener(new SelectionAdapter(){
                             public void widgetSelected(SelectionEvent evt) {
                                 FileDialog fd = new FileDialog(getShell(), SWT.MULTI);
                                 fd.setFilterExtensions(new String[]{"*.jar", "*.zip"});
                                 fd.open();
                                 String[] full =  fd.getFileNames();
                                 // the driver jar and the license jar are both required
                                 if ((full != null) && (full.length == 2)) {
                                    // The two picks are joined with File.pathSeparatorChar under
                                    // the dialog's filter path, so both must come from one folder.
                                    // For example, a.jar and b.jar picked in /opt/lib give
                                    // /opt/lib/a.jar:/opt/lib/b.jar on Unix. Any other count
                                    // leaves the field unchanged.
                                    StringBuffer tmpSB = new StringBuffer();
                                    tmpSB.append(fd.getFilterPath()+File.separatorChar+
                                                                                full[0]);
                                    tmpSB.append(File.pathSeparatorChar);
                                    tmpSB.append(fd.getFilterPath()+File.separatorChar+
                                                full[1]);  
                                 db2FullJarPathText.setText(tmpSB.toString());
                                 }
                                 } });
                        WorkbenchHelp.setHelp(composite, "com.ibm.etools.table.datasource.creator.v51.tadc0080");
                       
                        db2CreateTablesCheckbox = new Button(composite, SWT.CHECK);
                        db2CreateTablesCheckbox.setText(TableAndDatasourceCreatorPlugin.getResourceString("CreateDB2Tables"));
                        WorkbenchHelp.setHelp(composite, "com.ibm.etools.table.datasource.creator.v51.tadc0080");

                        db2DropTablesCheckbox = new Button(composite, SWT.CHECK);
                        db2DropTablesCheckbox.setText(TableAndDatasourceCreatorPlugin.getResourceString("DropDB2Tables"));
                       
                        db2CreateTablesCheckbox.addSelectionListener(new SelectionListener(){
                         // Unchecking Create clears and disables Drop. Checking it again selects
                         // and enables Drop, so Drop is on whenever tables are about to be
                         // created.
                         public void widgetSelected(SelectionEvent e) {
                            if (!db2CreateTablesCheckbox.getSelection()) {
                                db2DropTablesCheckbox.setSelection(false);            
                                db2DropTablesCheckbox.setEnabled(false);
                            }
                            if (db2CreateTablesCheckbox.getSelection()) {
                                db2DropTablesCheckbox.setSelection(true);            
                                db2DropTablesCheckbox.setEnabled(true);
                             }
                         }
                         public void widgetDefaultSelected(SelectionEvent e) {}
                         });
                             
                        // The separator between the DB2 and Oracle sections is added only when
                        // both are shown.
                        if (isAnyCurrentBackendsOracle) {
                            createLine(composite,numColumns);
                        }
                        
                }

                
                //ORACLE 
                if (isAnyCurrentBackendsOracle) {
        
                        // The Oracle section follows the DB2 layout, but its browse dialog takes a
                        // single jar.
                        Label viewName = new Label(composite, SWT.NONE);
                        viewName.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogOracleTitle"));
                        
                        createLine(composite,numColumns);
                        
                        Label buttonInst = new Label(composite, SWT.NONE);
                        buttonInst.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionsInstructions"));
                        
                        Group userInfo = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("UserInformation"));
                                        
                        GridLayout userInfoLayout = new GridLayout();
                        userInfoLayout.numColumns = 2;
                        userInfo.setLayout(userInfoLayout);
                                        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
                                        gd.horizontalSpan = 2;
                                        gd.widthHint = 400;                    
                                        userInfo.setLayoutData(gd);
                        Label userID = new Label(userInfo, SWT.NONE);
                        userID.setText(TableAndDatasourceCreatorPlugin.getResourceString("UserOracle"));
                        WorkbenchHelp.setHelp(userInfo, "com.ibm.etools.table.datasource.creator.v51.tadc0090");
                        oracleUserIDText = new Text(userInfo, SWT.BORDER | SWT.SINGLE);
                        oracleUserIDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

                        Label password = new Label(userInfo, SWT.NONE);
                        password.setText(TableAndDatasourceCreatorPlugin.getResourceString("PasswordOracle"));
                        WorkbenchHelp.setHelp(userInfo, "com.ibm.etools.table.datasource.creator.v51.tadc0100");
                        oraclePasswordText = new Text(userInfo, SWT.BORDER | SWT.SINGLE);
                                        oraclePasswordText.setEchoChar('*');
                        oraclePasswordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

                        Label passwordRetype = new Label(userInfo, SWT.NONE);
                        passwordRetype.setText(TableAndDatasourceCreatorPlugin.getResourceString("PasswordOracleRetype"));
                        WorkbenchHelp.setHelp(userInfo, "com.ibm.etools.table.datasource.creator.v51.tadc0110");
                        oraclePasswordRetypeText = new Text(userInfo, SWT.BORDER | SWT.SINGLE);
                                        oraclePasswordRetypeText.setEchoChar('*');
                        oraclePasswordRetypeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                        
                        Label alias = new Label(userInfo, SWT.NONE);
                        alias.setText(TableAndDatasourceCreatorPlugin.getResourceString("AliasOracle"));
                        oracleAliasText = new Text(userInfo, SWT.BORDER | SWT.SINGLE);
                        oracleAliasText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                
                        Group servNameOptions = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("DatabaseServerInformation"));
                
                        GridLayout servNameOptionsLayout = new GridLayout();
                        servNameOptionsLayout.numColumns = 2;
                        servNameOptions.setLayout(servNameOptionsLayout);
                        GridData gdV = new GridData(GridData.FILL_HORIZONTAL);
                        gdV.horizontalSpan = 2;
                        servNameOptions.setLayoutData(gdV);
                                
                        Label serverName = new Label(servNameOptions, SWT.NONE);
                        serverName.setText(TableAndDatasourceCreatorPlugin.getResourceString("HostnameOracle"));
                        WorkbenchHelp.setHelp(servNameOptions, "com.ibm.etools.table.datasource.creator.v51.tadc0130");
                        oracleHostnameText = new Text(servNameOptions, SWT.BORDER | SWT.SINGLE);
                        oracleHostnameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                
                        Label dip = new Label(servNameOptions, SWT.NONE);
                        dip.setText(TableAndDatasourceCreatorPlugin.getResourceString("PortOracle"));
                        WorkbenchHelp.setHelp(userInfo, "com.ibm.etools.table.datasource.creator.v51.tadc0140");
                        oraclePortText = new Text(servNameOptions, SWT.BORDER | SWT.SINGLE);
                GridData gdPort = new GridData(3);
                                oraclePortText.setLayoutData(gdPort);

                        Group jarFS = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("JDBCDriver"));
                
                        GridLayout jarFSLayout = new GridLayout();
                        jarFSLayout.numColumns = 3;
                        jarFS.setLayout(jarFSLayout);
                        GridData grid = new GridData(GridData.FILL_HORIZONTAL);
                        grid.horizontalSpan = 3;
                        grid.widthHint = 200;
                        jarFS.setLayoutData(grid);
        
                        Label jarFSName = new Label(jarFS, SWT.NONE);
                        jarFSName.setText(TableAndDatasourceCreatorPlugin.getResourceString("OraclePath"));
                        WorkbenchHelp.setHelp(jarFS, "com.ibm.etools.table.datasource.creator.v51.tadc0150");
                        oracleFullJarPathText = new Text(jarFS, SWT.BORDER | SWT.SINGLE);
                                        oracleFullJarPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                                 
                        Button choose = new Button(jarFS, SWT.PUSH);
                        choose.setText(TableAndDatasourceCreatorPlugin.getResourceString("BrowseOracle"));
                        choose.addSelectionListener(new SelectionAdapter(){
                             public void widgetSelected(SelectionEvent evt) {
                                 FileDialog fd = new FileDialog(getShell(), SWT.SINGLE);
                                 fd.setFilterExtensions(new String[]{"*.jar", "*.zip"});
                                 fd.open();
                                 String full =  fd.getFileName();
                                  // A cancelled or empty selection leaves the field as it was.
                                  if (full != null && !full.equals("")) {
                                      oracleFullJarPathText.setText(fd.getFilterPath()+File.separatorChar+
                                                                                    full);
                                     
                                    }
                                 } });
                        WorkbenchHelp.setHelp(composite, "com.ibm.etools.table.datasource.creator.v51.tadc0160");

                        oracleCreateTablesCheckbox = new Button(composite, SWT.CHECK);
                        oracleCreateTablesCheckbox.setText(TableAndDatasourceCreatorPlugin.getResourceString("CreateOracleTables"));
                        WorkbenchHelp.setHelp(composite, "com.ibm.etools.table.datasource.creator.v51.tadc0160");

                        oracleDropTablesCheckbox = new Button(composite, SWT.CHECK);
                        oracleDropTablesCheckbox.setText(TableAndDatasourceCreatorPlugin.getResourceString("DropOracleTables"));
                        
                        oracleCreateTablesCheckbox.addSelectionListener(new SelectionListener(){
                         public void widgetSelected(SelectionEvent e) {
                             if (!oracleCreateTablesCheckbox.getSelection()) {
                                 oracleDropTablesCheckbox.setSelection(false);                             
                                 oracleDropTablesCheckbox.setEnabled(false);
                             }
                             if (oracleCreateTablesCheckbox.getSelection()) {
                                 oracleDropTablesCheckbox.setSelection(true);                             
                                 oracleDropTablesCheckbox.setEnabled(true);
                             }
                         }
                         public void widgetDefaultSelected(SelectionEvent e) {}
                         });
                }
            // The preferred size of all sections, computed with no width or height hint (-1 is
            // SWT.DEFAULT).
            Point psize = composite.computeSize(-1, -1, true);
    
                // Content under 500 pixels high lets the scroller take its natural size; taller
                // content caps it at 500. For example, both sections measuring 620 pixels show 500
                // and scroll the rest.
                if (psize.y < 500) {
                    scrolledComposite.setLayoutData(new GridData(GridData.FILL_BOTH));            
                } else {
                    GridData gD =  new GridData(GridData.FILL_BOTH);
                    gD.heightHint = 500;
                    scrolledComposite.setLayoutData(gD);
                }
                
                // The minimum size is the full preferred size. With both expand flags set, the
                // content fills the scroller when there is room and scrolls when the dialog is
                // smaller.
                scrolledComposite.setMinSize(psize);
                scrolledComposite.setExpandHorizontal(true);
                scrolledComposite.setExpandVertical(true);
                    
                // Fields are filled only after every widget exists, because initFields writes
                // through the static widget references.
                initFields();
                return super.createDialogArea(parent);
            }
        /**
         * This method assumes that all fields are initially not null
         */
        protected void okPressed() {
            // Each shown vendor is checked before its values are stored: user ID, password and jar
            // path must be filled in, the retyped password must match, and DB2 needs at least two
            // jar entries. Any failure shows an error and returns without super.okPressed, so the
            // dialog stays open. DB2 values are stored before Oracle is checked.
            if (isAnyCurrentBackendsDB2) {
            if (db2UserIDText.getText().equals("") 
                                 | db2PasswordText.getText().equals("")| db2FullJarPathText.getText().equals("")) {
                                MessageDialog.openError(getShell(),
                                        TableAndDatasourceCreatorPlugin.getResourceString("IncompleteConnectionValues"), 
                                        TableAndDatasourceCreatorPlugin.getResourceString("RequiredFields"));
                                return;
            }
                    if (!db2PasswordText.getText().equals(db2PasswordRetypeText.getText())) {
                                MessageDialog.openError(getShell(), 
                                        TableAndDatasourceCreatorPlugin.getResourceString("PasswordsNoMatchDialogDialogTitle"), 
                                        TableAndDatasourceCreatorPlugin.getResourceString("PasswordsNoMatchError"));                             

                                return;
                            }
            // The DB2 path must parse to two or more entries, matching the two jars the Browse
            // button requires.
            String[] tempDB2PathArray = FileUtil.parseClasspathStr(db2FullJarPathText.getText(), false);            
            if (tempDB2PathArray.length < 2) {
                                MessageDialog.openError(getShell(), 
                                        TableAndDatasourceCreatorPlugin.getResourceString("IncompleteConnectionValues"), 
                                        TableAndDatasourceCreatorPlugin.getResourceString("RequiredFields"));                             
                                return;
                        }            
            // Only here do the DB2 dialog values reach the statics that setupDB281 and
            // saveDatabaseConnectionSettings read.
            db2Userid = db2UserIDText.getText();            
            db2Password = db2PasswordText.getText();
            db2PasswordRetype = db2PasswordRetypeText.getText();            
            db2Alias = db2AliasText.getText();
            db2Hostname = db2HostnameText.getText();
            db2Port = db2PortText.getText();
            db2DriverJarFileFullPath = db2FullJarPathText.getText();
            
            db2DropTables = db2DropTablesCheckbox.getSelection();  
            db2CreateTables = db2CreateTablesCheckbox.getSelection();                 
            }
            if (isAnyCurrentBackendsOracle) {
            if (oracleUserIDText.getText().equals("") 
                                 | oraclePasswordText.getText().equals("")| oracleFullJarPathText.getText().equals("")) {
                                MessageDialog.openError(getShell(),
                                        TableAndDatasourceCreatorPlugin.getResourceString("IncompleteConnectionValues"), 
                                        TableAndDatasourceCreatorPlugin.getResourceString("RequiredFields"));
                                return;
            }
                    if (!oraclePasswordText.getText().equals(oraclePasswordRetypeText.getText())) {
                                MessageDialog.openError(getShell(), 
                                        TableAndDatasourceCreatorPlugin.getResourceString("PasswordsNoMatchDialogDialogTitle"), 
                                        TableAndDatasourceCreatorPlugin.getResourceString("PasswordsNoMatchError"));                             

                                return;
                            }

            // The Oracle values reach the statics read by setupOracle9i and
            // saveDatabaseConnectionSettings.
            oracleUserid = oracleUserIDText.getText();            
            oraclePassword = oraclePasswordText.getText();
            oraclePasswordRetype = oraclePasswordText.getText();            
            oracleAlias = oracleAliasText.getText();
            oracleHostname = oracleHostnameText.getText();
            oraclePort = oraclePortText.getText();
            oracleDriverJarFileFullPath = oracleFullJarPathText.getText();     
            
            oracleDropTables = oracleDropTablesCheckbox.getSelection();  
            oracleCreateTables = oracleCreateTablesCheckbox.getSelection();                 
            }
            // Closes the dialog, so open returns Window.OK to execute.
            super.okPressed();
        }
        
        private Group createGroup(Composite parent, String title) {
            Group group = new Group(parent, SWT.NONE);
            group.setText(title);
            return group;
        }  

        private void createLine(Composite parent, int ncol) {
                // horizontal separator line
                Label line = new Label(parent, 259);
                // The line spans ncol columns so it crosses the whole single-column composite.
                GridData gd = new GridData(GridData.FILL_HORIZONTAL);
                gd.horizontalSpan = ncol;
                line.setLayoutData(gd);
        }

    };
    
    
    /**
    * ResultsDialog is a Message dialog that shows the message in a
    * read-only text area and lists the export log messages.
    *
    */
   public static class ResultsDialog extends MessageDialog {

        //results passed in
        protected ArrayList list = new ArrayList();
        
        /**
         * Adds the export log list to a MessageDialog and makes it resizable. ml replaces the
         * empty default list, and createCustomArea calls isEmpty on it.
         */
        public ResultsDialog(Shell parentShell, String dialogTitle,
                                Image image, String message, int dialogImageType,
                                String [] buttonLabels, int defaultIndex, ArrayList ml) {

            super(parentShell, dialogTitle, image, message, dialogImageType, buttonLabels, defaultIndex);
            setShellStyle(getShellStyle() | SWT.RESIZE);
            list = ml;
        }
        
        /**
         * Replaces the usual message label with a read-only, wrapping, scrollable Text, so long
         * reports can be scrolled and copied. Tab width 8 lines up the tab-separated labels of the
         * report.
         */
        protected Control createMessageArea(Composite composite) {
            Image image = getImage();
            if (image != null) {
                Label label = new Label(composite, SWT.NULL);
                image.setBackground(label.getBackground());
                label.setImage(image);
                label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING));
            }            
            if (message != null) {
                        Text label = new Text(composite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
                        label.setLayoutData(new GridData(GridData.FILL_BOTH));
                        label.setTabs(8);
                        label.append(message);
                    }
            return composite;
        }
        
        protected Control createCustomArea(Composite parent) {
            WorkbenchHelp.setHelp(parent, "com.ibm.etools.table.datasource.creator.v51.tadc0170");
            // The log list is added only when messages were collected. The same parent is returned
            // either way.
            if (!list.isEmpty()) {
                 GridData gd = new GridData(GridData.FILL_BOTH);
                 gd.widthHint = 500;
                 gd.heightHint = 85;
                    WorkbenchHelp.setHelp(parent, "com.ibm.etools.table.datasource.creator.v51.tadc0180");
                    org.eclipse.swt.widgets.List rdr = new org.eclipse.swt.widgets.List(parent, SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
                    rdr.setLayoutData(gd);
                    Iterator iter = list.iterator();
                    // The loop bound and the iterator walk the same list, so each message is added
                    // once and in order.
                    for (int k=0;k<list.size(); k++) {
                        rdr.add(iter.next().toString());                                                    
                    }
             return parent;
            } else {
                return parent;
            }
        }
        
        /**
         * severity is a MessageDialog image type and picks the icon. The dialog has a single OK
         * button, which is the default at index 0.
         */
        public static void openDialog(Shell parent, String title, String itemMessage, ArrayList ml, int severity) {
         MessageDialog dialog = new ResultsDialog(parent, title, null, 
                 itemMessage, severity, 
                      new String[] { IDialogConstants.OK_LABEL}, 0, ml);
            dialog.open();
        }
    }
 
}
