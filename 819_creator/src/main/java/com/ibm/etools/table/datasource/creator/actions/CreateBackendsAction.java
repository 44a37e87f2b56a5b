/*
 * Offers a server action that creates database tables and datasources for the EJB projects
 * deployed to a local unit-test server in the required state. supports or initialize stores the
 * server and configuration in fields, and execute then uses them. execute runs firstCheck, opens
 * the Dlg connection prompt unless every current backend is Cloudscape, and finally calls
 * createTablesAndDatasources. Connection settings live in static fields, so values entered in the
 * prompt carry over to later runs in the same class loader; they are copied per project into
 * instance fields that the progress runnables read. The outcome is summarised in a ResultsDialog.
 */
package com.ibm.etools.table.datasource.creator.actions;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.util.Server;
import com.ibm.etools.server.ui.actions.IServerAction;
import com.ibm.etools.table.datasource.creator.BackendTools;
import com.ibm.etools.table.datasource.creator.DatasourceCreator;
import com.ibm.etools.table.datasource.creator.TableCreator;
import com.ibm.etools.table.datasource.creator.plugin.TableAndDatasourceCreatorPlugin;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.v5.ServerConfiguration;
import com.ibm.etools.websphere.tools.v5.UnitTestServer;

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
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The runnables given to ProgressMonitorDialog read and write the instance fields below, so those
 * fields must be filled before each run is started and read only after it returns.
 */
public class CreateBackendsAction implements IServerAction {
	/**
	 * Set by initialize or supports; execute returns null while it is still null.
	 */
	protected UnitTestServer server;
	/**
	 * Source of the deployables and target of the datasources; execute reads it without a null
	 * check, so it must be set together with server.
	 */
	protected ServerConfiguration serverConfiguration;
	/**
	 * Written by the table and datasource runnables on a forked thread and read on the UI thread
	 * after ProgressMonitorDialog.run returns. tableCreationStatus also becomes the return value
	 * and picks the results dialog type.
	 */
	protected IStatus tableCreationStatus;
	protected IStatus datasourceCreationStatus;
	/**
	 * The EJB project being processed by the loop in createTablesAndDatasources; the runnables
	 * read it, so it is assigned before each run.
	 */
	protected IProject ejbProject;
	/**
	 * Log messages collected by TableCreator.createTables; recreated at the start of each
	 * createTablesAndDatasources call and shown in the results list.
	 */
	protected ArrayList exportLogMessages;
	protected String[] currentBackendIDs;
	protected int sqlVendorType;
	protected int[] datasourceIndices;
	/**
	 * When true, progress and errors are printed to standard output, and TableCreator's log file
	 * is initialised with the same flag.
	 */
	private static final boolean isTrace = TableAndDatasourceCreatorPlugin.getDebugFlag();

	/**
	 * DB2 settings shared by every instance: okPressed writes them, saveDatabaseConnectionSettings
	 * persists all of them except the passwords, and setupDB281 copies them per project. Defaults
	 * are alias DB2_USER, host localhost and port 50000, with drop and create both on.
	 */
	protected static String db2Userid = "";
	protected static String db2Alias = "DB2_USER";
	protected static String db2Password = "";
	protected static String db2PasswordRetype = "";
	protected static String db2Hostname = "localhost";
	protected static String db2Port = "50000";
	protected static String db2DriverJarFileFullPath = "";
	protected static boolean db2DropTables = true;
	protected static boolean db2CreateTables = true;

	/**
	 * Oracle counterparts of the DB2 settings, defaulting to alias ORACLE_USER, host localhost and
	 * port 1521; setupOracle9i copies them per project.
	 */
	protected static String oracleUserid = "";
	protected static String oracleAlias = "ORACLE_USER";
	protected static String oraclePassword = "";
	protected static String oraclePasswordRetype = "";
	protected static String oracleHostname = "localhost";
	protected static String oraclePort = "1521";
	protected static String oracleDriverJarFileFullPath = "";
	protected static boolean oracleDropTables = true;
	protected static boolean oracleCreateTables = true;
	/**
	 * Per-project values handed to TableCreator and DatasourceCreator. setupDB281 or setupOracle9i
	 * fills them; for the vendor cases that only force table creation they keep whatever they held
	 * before.
	 */
	protected String userid;
	protected String password;
	protected String alias;
	protected String hostname;
	protected String port;
	protected String currentBackendID;
	/**
	 * One element per classpath entry: the DB2 setup can yield several, while the Oracle setup
	 * always yields exactly one.
	 */
	protected String[] driverJarFileFullPath;
	protected boolean isDropTables = true;
	protected boolean isCreateTables = true;
	/**
	 * Widgets of the most recent DB2 panel, kept static so the nested Dlg can reach them. They
	 * exist only when a DB2 backend is present, and the init methods and okPressed touch them only
	 * under that same condition.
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

	/**
	 * Widgets of the most recent Oracle panel; like the DB2 ones they are only created, filled and
	 * read when an Oracle backend is present.
	 */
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
	 * Will hold the location of the locally available DB2 JCC driver jar, or null if it is not available.
	 */
	protected static String installedDB2JarFilePath;
	/**
	 * Will hold the location of the locally available Oracle driver jar, or null if it is not available.
	 */
	protected static String installedOracleJarFilePath;
	/**
	 * True if any of the current backends of the EJB projects is DB2.
	 */
	protected static boolean isAnyCurrentBackendsDB2 = false;
	/**
	 * True if any of the current backends of the EJB projects is Oracle.
	 */
	protected static boolean isAnyCurrentBackendsOracle = false;

	protected static boolean isFirstTimeRunningAction = true;

	/**
	 * Constructor for CreateBackendsAction.
	 */
	public CreateBackendsAction() {
		super();
	}

	/**
	 * Returns true only for a non-null local server with a non-null configuration whose server
	 * state equals 5. The deployables argument is not used; the fields assigned here are what
	 * execute later reads.
	 */
	public boolean initialize(UnitTestServer server, ServerConfiguration serverConfiguration, IDeployable[] deployables) {
		this.server = server;
		if (server != null) {
			if (!server.isLocal())
				return (false);
			this.serverConfiguration = serverConfiguration;
			if (this.serverConfiguration == null)
				return (false);
			if (((Server) server).getServerState() != 5)
				return (false);
			return (true);
		}
		return (false);
	}

	/**
	 * Copies the DB2 connection settings into the values used by the table and datasource creators.
	 */
	private void setupDB281() {
		userid = db2Userid;
		alias = db2Alias;
		password = db2Password;
		hostname = db2Hostname;
		port = db2Port;
		// The DB2 path string is split into several classpath entries, matching the two-file
		// selection that the DB2 browse button builds and okPressed requires.
		driverJarFileFullPath = FileUtil.parseClasspathStr(db2DriverJarFileFullPath, false);
		isDropTables = db2DropTables;
		isCreateTables = db2CreateTables;
	}

	/**
	 * Copies the Oracle connection settings into the values used by the table and datasource creators.
	 */
	private void setupOracle9i() {
		userid = oracleUserid;
		alias = oracleAlias;
		password = oraclePassword;
		hostname = oracleHostname;
		port = oraclePort;
		// The Oracle path is taken as a single entry, matching the single-file Oracle browse.
		driverJarFileFullPath = new String[] { oracleDriverJarFileFullPath };
		isDropTables = oracleDropTables;
		isCreateTables = oracleCreateTables;
	}

	// Start of IServerAction methods.
	public boolean supports(IServer server, IServerConfiguration configuration) {
		// Performs the same checks as initialize but type-tests both arguments, so a server that
		// is not a UnitTestServer or a configuration that is not a ServerConfiguration yields
		// false. The server field is assigned before the local check, so it stays set even when
		// false is returned.
		if (server != null && server instanceof UnitTestServer) {
			this.server = (UnitTestServer) server;

			if (!this.server.isLocal())
				return (false);
			if (configuration != null && configuration instanceof ServerConfiguration) {
				serverConfiguration = (ServerConfiguration) configuration;
				if (((Server) this.server).getServerState() != 5)
					return (false);
				return (true);
			}
			return (false);
		}
		return (false);
	}

	public void run(Shell shell, IServer server, IServerConfiguration configuration) {
		// The passed server and configuration are ignored; execute works from the fields stored by
		// supports. The null monitor makes error dialogs appear and passes saveMessages as true to
		// DatasourceCreator.
		execute(shell, null);
	}

	/**
	 * Executes the action using the shell of the active workbench window.
	 */
	public IStatus execute(IProgressMonitor monitor) {
		// Looks up the active workbench window's shell so that callers holding only a monitor
		// still get the prompts. A non-null monitor here suppresses the firstCheck error dialog
		// and passes saveMessages as false.
		final Shell dialogShell = ((AbstractUIPlugin)TableAndDatasourceCreatorPlugin.getInstance()).getWorkbench().getActiveWorkbenchWindow().getShell();
		return execute(dialogShell, monitor);
	}

	public IStatus execute(Shell shell, IProgressMonitor monitor) {
		// Without a server from supports or initialize there is nothing to act on, and null rather
		// than a status is returned.
		if (server == null)
			return (null);

		int buttonCode = -1;
		// BackendTools narrows the deployables to EJB projects; the list may be empty, which
		// firstCheck reports as an error.
		IDeployable[] deployables = serverConfiguration.getDeployables();
		BackendTools backendTools = BackendTools.getInstance();
		List ejbProjectsList = backendTools.getEJBProjectsList(deployables);
		IStatus status = firstCheck(ejbProjectsList);
		if (status.getSeverity() == IStatus.ERROR) {
			// The error dialog is shown only for interactive runs; callers that pass a monitor
			// receive the status instead.
			if (monitor == null)
				MessageDialog.openError(shell, TableAndDatasourceCreatorPlugin.getResourceString("DialogTitle"), status.getMessage());

			return(status);
		}

		// Connection settings are only needed when not all backends are Cloudscape.
		if (!backendTools.isAllCurrentBackendsCloudscape(ejbProjectsList)) {
			// These static flags decide which panels Dlg builds, which fields it validates, and
			// which properties files are written after a successful table creation.
			isAnyCurrentBackendsDB2 = backendTools.isAnyCurrentBackendsDB2(ejbProjectsList);
			isAnyCurrentBackendsOracle = backendTools.isAnyCurrentBackendsOracle(ejbProjectsList);

			// Check to see if the DB2 v8 or Oracle v9i drivers are locally available.
			if (isTrace) {
				System.out.println("Checking for locally installed DB2 v8 and Oracle v9i");
			}

			// Four driver classes are probed, but only the JCC and Oracle results feed the jar
			// path defaults; the app and net results are only printed when tracing.
			boolean isDB2v8appJDBCDriverAvail = backendTools.isJDBCDriverLocallyAvailable("COM.ibm.db2.jdbc.app.DB2Driver");
			boolean isDB2v8netJDBCDriverAvail = backendTools.isJDBCDriverLocallyAvailable("COM.ibm.db2.jdbc.net.DB2Driver");
			boolean isDB2v8jccJDBCDriverAvail = backendTools.isJDBCDriverLocallyAvailable("com.ibm.db2.jcc.DB2Driver");
			boolean isOracle9iJDBCDriverAvail = backendTools.isJDBCDriverLocallyAvailable("oracle.jdbc.OracleDriver");
			if (isTrace) {
				System.out.println("DB2 v8 APP driver is locally registered: " + isDB2v8appJDBCDriverAvail);
			}

			if (isTrace) {
				System.out.println("DB2 v8 NET driver is locally registered: " + isDB2v8netJDBCDriverAvail);
			}

			if (isTrace) { 
				System.out.println("DB2 v8 JCC driver is locally registered: " + isDB2v8jccJDBCDriverAvail);
			}

			if (isTrace) {
				System.out.println("Oracle v9i is locally registered: " + isOracle9iJDBCDriverAvail);
			}

			// The DB2 jar path is taken from the JCC driver location.
			if (isDB2v8jccJDBCDriverAvail) {
				// Becomes the fallback jar path shown in the DB2 field when neither the saved file
				// nor the current setting supplies one.
				installedDB2JarFilePath = backendTools.getJDBCDriverClassLocation("com.ibm.db2.jcc.DB2Driver");
			}
			if (isTrace) {
				System.out.println("An installed local copy of DB2 driver jar AND license path via API: " + installedDB2JarFilePath);
			}

			// Check to see if Oracle v9i is installed.
			if (isOracle9iJDBCDriverAvail) {
				// Obtain the location of the Oracle JDBC driver jar file.
				installedOracleJarFilePath = backendTools.getJDBCDriverClassLocation("oracle.jdbc.OracleDriver");
			}
			if (isTrace) {
				System.out.println("Oracle jar path via API: " + installedOracleJarFilePath);
			}

			// Block-on-open makes open return only after OK or Cancel. On OK, okPressed has
			// already copied the panel values into the static settings.
			final Dialog dlg = new Dlg(shell, backendTools.isAnyCurrentBackendsDB2(ejbProjectsList), backendTools.isAnyCurrentBackendsOracle(ejbProjectsList));
			buttonCode = dlg.open();
		}

		// buttonCode stays -1 when the dialog was skipped because every backend is Cloudscape, so
		// that path falls through to creation. Cancel returns an OK-severity status carrying the
		// TasksNotCompleted message and creates nothing.
		if (buttonCode == Window.CANCEL) {
			if (isTrace) {
				System.out.println("User cancelled operation in database connections dialog.");
			}

			status = new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator", 0, TableAndDatasourceCreatorPlugin.getResourceString("TasksNotCompleted"), null);
			return (status);
		}

		return (createTablesAndDatasources(shell, ejbProjectsList, monitor));
	}

	/**
	 * Checks that the EJB projects contain CMPs, schemata and a supported current backend ID.
	 */
	protected IStatus firstCheck(List ejbProjectsList) {		
		BackendTools backendTools = BackendTools.getInstance();

		// The checks run in order and stop at the first failure, so an empty list reports
		// NoEJBsFound before any CMP or schema test. An OK status is returned only when all four
		// checks pass.
		if (ejbProjectsList.isEmpty() || ejbProjectsList.size() == 0) { 
			return(new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 0, TableAndDatasourceCreatorPlugin.getResourceString("NoEJBsFound"), null));
		}
		if (! backendTools.isEJBProjectsListContainsAnyCMPs(ejbProjectsList)) { 
			return(new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 0, TableAndDatasourceCreatorPlugin.getResourceString("NoCMPsInEJBProjectsFound"), null));
		}
		if (! backendTools.isEJBProjectsListContainsAnySchemata(ejbProjectsList)) { 
			return(new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 0, TableAndDatasourceCreatorPlugin.getResourceString("NoSupportedSchemata"), null));
		}
		if (! backendTools.isAnyCurrentBackendIDsSupported(ejbProjectsList)) { 
			return(new Status(IStatus.ERROR, "com.ibm.etools.table.datasource.creator", 0, TableAndDatasourceCreatorPlugin.getResourceString("NoSupportedCurrentBackendID"), null));
		}

		return(new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator", 0, "OK", null));
	}

	/**
	 * Creates the tables and datasources for each supported EJB project and displays the results.
	 */
	protected IStatus createTablesAndDatasources(Shell shell, List ejbProjectsList, IProgressMonitor monitor) {
		BackendTools backendTools = BackendTools.getInstance();
		StringBuffer dialogResultsSBuff = new StringBuffer();
		// A fresh log list for each run; TableCreator appends to it and ResultsDialog lists it.
		exportLogMessages = new ArrayList();

		for (int i = 0; i < ejbProjectsList.size(); i++) {
			ejbProject = (IProject) ejbProjectsList.get(i);
			// firstCheck tested the list only as a whole, so each project is tested again here.
			// Projects lacking CMPs, supported schemata or a supported vendor are skipped and add
			// nothing to the results text.
			if (ejbProject != null && backendTools.isEJBProjectContainsAnyCMPs(ejbProject) && backendTools.isEJBProjectContainsAnySupporedSchemata(ejbProject) && backendTools.isCurrentBackendIDSupportedVendor(ejbProject)) {
				currentBackendID = backendTools.getCurrentSupportedBackendID(ejbProject);
				sqlVendorType = backendTools.getSQLVendorType(ejbProject, currentBackendID);

				// Setup the values to be used by the Table and Datasource Creator based upon the Vendor.
				switch (sqlVendorType) {
					// Cases 18 and 25 only force table creation on and keep the connection fields
					// as they were; cases 19 and 23 load the Oracle or DB2 settings. Any other
					// vendor type gets a warning, and continue skips that project entirely.
					case 18 :
						isCreateTables = true;
						break;
					case 19 :
						setupOracle9i();
						break;
					case 23 :
						setupDB281();
						break;
					case 25 :
						isCreateTables = true;
						break;
					default :
						MessageDialog.openWarning(shell, TableAndDatasourceCreatorPlugin.getResourceString("DialogTitle"), TableAndDatasourceCreatorPlugin.getResourceString("CouldNotSetupVendorProperties") + ejbProject.getName());
						continue;
				} // end of switch

				// Projects after the first are separated by a blank line. Each block is three
				// lines: the localised Project label, two tabs and the project name; the Vendor
				// label, two tabs and the vendor name; the BackendID label, one tab and the ID.
				if (dialogResultsSBuff.length() != 0)
					dialogResultsSBuff.append("\n");
				dialogResultsSBuff.append(TableAndDatasourceCreatorPlugin.getResourceString("Project") + "\t\t" + ejbProject.getName());
				dialogResultsSBuff.append("\n");
				dialogResultsSBuff.append(TableAndDatasourceCreatorPlugin.getResourceString("Vendor") + "\t\t" + backendTools.getSQLVendorName(sqlVendorType));
				dialogResultsSBuff.append("\n");
				dialogResultsSBuff.append(TableAndDatasourceCreatorPlugin.getResourceString("BackendID") + "\t" + currentBackendID + "");

				// isCreateTables is the create checkbox value for DB2 or Oracle, or true for the
				// two cases that force creation.
				if (isCreateTables) {
					if (isTrace) {
						System.out.println("Table creation option was selected. Tables will be created.");
					}
					try {
						// run(true, true, ...) forks the runnable off the UI thread and allows
						// cancelling. A cancel, or an exception thrown from the runnable, lands in
						// the catch blocks, which append a general error text instead of a status
						// message.
						ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
						pmd.run(true, true, createTablesRunnable);
						// On success the runnable has stored its status in the shared field, and
						// its message is appended between newlines.
						if (tableCreationStatus != null) {
							dialogResultsSBuff.append("\n");
							dialogResultsSBuff.append(tableCreationStatus.getMessage());
							dialogResultsSBuff.append("\n");
						}
					} catch (InterruptedException e) {
						dialogResultsSBuff.append("\n\n");
						dialogResultsSBuff.append(TableAndDatasourceCreatorPlugin.getResourceString("GeneralExportTablesError"));
						dialogResultsSBuff.append("\n\n");
						if (isTrace) {
							System.out.println("InterruptedException ocurred running the Table Creator: " + e.getMessage());
						}
					} catch (InvocationTargetException e) {
						dialogResultsSBuff.append("\n\n");
						dialogResultsSBuff.append(TableAndDatasourceCreatorPlugin.getResourceString("GeneralExportTablesError"));
						dialogResultsSBuff.append("\n\n");
						if (isTrace) {
							System.out.println("InvocationTargetException ocurred running the Table Creator: " + e.getMessage());
						}
					}
				} else {
					if (isTrace) {
						System.out.println("Table creation was suppressed. No tables will be created.");
					}

					// When creation is unchecked, an OK status is built here, so the returned
					// status and the results dialog type report success for this project.
					String tables = TableAndDatasourceCreatorPlugin.getResourceString("Tables") + "\t\t\t";
					tableCreationStatus = new Status(IStatus.OK, "com.ibm.etools.table.datasource.creator", 0, tables + TableAndDatasourceCreatorPlugin.getResourceString("NoTableCreationChosen"), null);
					dialogResultsSBuff.append("\n");
					dialogResultsSBuff.append(tableCreationStatus.getMessage());
					dialogResultsSBuff.append("\n");
				}

				try {
					ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
					// Only interactive runs, those with no caller monitor, ask DatasourceCreator
					// to save messages. The flag is final so that the anonymous runnable can
					// capture it.
					final boolean saveMessages;
					if (monitor == null) {
						saveMessages = true;
					} else {
						saveMessages = false;
					}
					// Datasources are created for every processed project, whether table creation
					// succeeded, failed or was skipped; the runnable reads the connection fields
					// set by the vendor setup above.
					pmd.run(true, true, new IRunnableWithProgress() {
						public void run(IProgressMonitor pm) {
							datasourceCreationStatus = DatasourceCreator.getInstance().createDatasources(serverConfiguration, ejbProject, userid, alias, password, hostname, port, sqlVendorType, driverJarFileFullPath, saveMessages, pm);
						}
					});
					if (datasourceCreationStatus != null) {
						dialogResultsSBuff.append(datasourceCreationStatus.getMessage());
						dialogResultsSBuff.append("\n");
					}
				} catch (InterruptedException e) {
					dialogResultsSBuff.append("\n\n");
					dialogResultsSBuff.append(TableAndDatasourceCreatorPlugin.getResourceString("DatasourceCreationError"));
					if (isTrace) {
						System.out.println("InterruptedException ocurred running the Data source Creator: " + e.getMessage());
					}
				} catch (InvocationTargetException e) {
					dialogResultsSBuff.append("\n\n");
					dialogResultsSBuff.append(TableAndDatasourceCreatorPlugin.getResourceString("DatasourceCreationError"));					
					if (isTrace) {
						System.out.println("InvocationTargetException ocurred running the Data source Creator: " + e.getMessage());
					}
				}
			}
		} // end of for loop

		String dialogMsg = dialogResultsSBuff.toString();

		// Only the last processed project's table status decides the results dialog type and the
		// return value; a table failure in an earlier project is still visible in the message
		// text.
		displayResults(shell, tableCreationStatus, dialogMsg, exportLogMessages);

		return (tableCreationStatus);
	}

	/**
	 * Implementation of the table creation functionality. This is a runnable so that the table creation progress
	 * can be reported via a progress monitor.
	 */
	protected IRunnableWithProgress createTablesRunnable = new IRunnableWithProgress() {
		// Runs inside ProgressMonitorDialog on a forked thread and reads the per-project fields
		// that createTablesAndDatasources set before the run started.
		public void run(IProgressMonitor monitor) {
			TableCreator tableCreator = TableCreator.getInstance();
			BackendTools backendTools = BackendTools.getInstance();
			tableCreator.initLogFile(isTrace);
			// The result goes into the shared field so the UI thread can read it after
			// ProgressMonitorDialog.run returns. The drop flag, credentials, host, port and driver
			// paths are those copied by the vendor setup.
			tableCreationStatus = tableCreator.createTables(server, ejbProject, currentBackendID, monitor, exportLogMessages, isDropTables, userid, password, hostname, port, null, driverJarFileFullPath);

			// persist the connection settings only after a successful table creation
			if (tableCreationStatus.isOK()) {
				// Settings are saved only when table creation succeeds, so a failed attempt leaves
				// the earlier properties file untouched; runs with table creation unchecked never
				// save.
				saveDatabaseConnectionSettings();
			}
		}
	};

	/**
	 * Helper routine for persisting database connection settings to DB2Connection.properties
	 * and/or OracleConnection.properties in the plugin state location. Passwords are not stored.
	 */
	protected void saveDatabaseConnectionSettings() {
		/////////////////////////////////
		// For DB2 connection settings //
		/////////////////////////////////
		if (isAnyCurrentBackendsDB2) {
			// The flag reflects the whole project list, not the current project, so a successful
			// table creation for any vendor also writes this file when a DB2 backend is present
			// anywhere in the list.
			try {
				// Each save writes a new Properties set over the file in the plugin state
				// location, so keys not put here do not survive. Only user, alias, host, port and
				// jar path are stored; the passwords are never written.
				Properties propSet = new Properties();
				IPath metaDataLoc = ((Plugin)TableAndDatasourceCreatorPlugin.getInstance()).getStateLocation();
				String dir = metaDataLoc.toOSString();
				String fileName = dir + File.separatorChar + "DB2Connection.properties";
				// Set the current settings for the user and populate with the data fields that of interest
				propSet.put("db2.username", db2Userid);
				propSet.put("db2.alias", db2Alias);
				propSet.put("db2.hostname", db2Hostname);
				propSet.put("db2.port", db2Port);
				propSet.put("db2.jarpath", db2DriverJarFileFullPath);
				// Create the DB2Connection dialog prompt settings file
				propSet.store(new FileOutputStream(new File(fileName)), TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogDB2Title"));
			} catch (IOException e) {
				if (isTrace) {
					System.out.println("An Exception occured storing properties to DB2Connection.properties: " + e);
				}
			}
		} // end of DB2 cached settings

		///////////////////////////////////
		// For Oracle connection settings//
		///////////////////////////////////
		if (isAnyCurrentBackendsOracle) {
			// Same steps as the DB2 block, but writing OracleConnection.properties with oracle.*
			// keys. The two blocks are independent, so a project list with both vendors writes
			// both files.
			try {
				Properties propSet = new Properties();
				IPath metaDataLoc = ((Plugin)TableAndDatasourceCreatorPlugin.getInstance()).getStateLocation();
				String dir = metaDataLoc.toOSString();
				String fileName = dir + File.separatorChar + "OracleConnection.properties";
				// Set the current settings for the user and populate with the data fields that we are interested in
				propSet.put("oracle.username", oracleUserid);
				propSet.put("oracle.alias", oracleAlias);
				propSet.put("oracle.hostname", oracleHostname);
				propSet.put("oracle.port", oraclePort);
				propSet.put("oracle.jarpath", oracleDriverJarFileFullPath);
				// Create the OracleConnection dialog prompt settings file
				propSet.store(new FileOutputStream(new File(fileName)), TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogOracleTitle"));
			} catch (IOException e) {
				if (isTrace) {
					System.out.println("An Exception occured storing properties to OracleConnection.properties: " + e);
				}
			}
		} // end of Oracle cached settings
	}

	/**
	 * Displays the results of this Action in a Results Dialog with the collected log messages.
	 */
	public void displayResults(Shell shell, IStatus status, String dialogMsg, ArrayList exportLogMessages) {
		// A non-OK status gives a warning dialog, an OK status an information dialog, and a null
		// status an error dialog. The two isOK tests are mutually exclusive, so exactly one dialog
		// opens.
		if (status != null) {
			if (!status.isOK()){
				ResultsDialog.openDialog(shell, TableAndDatasourceCreatorPlugin.getResourceString("DialogTitle"), dialogMsg, exportLogMessages, MessageDialog.WARNING);
			}
			if (status.isOK()) {
				ResultsDialog.openDialog(shell, TableAndDatasourceCreatorPlugin.getResourceString("DialogTitle"), dialogMsg, exportLogMessages, MessageDialog.INFORMATION);
			}
		} else {
			ResultsDialog.openDialog(shell, TableAndDatasourceCreatorPlugin.getResourceString("DialogTitle"), dialogMsg, exportLogMessages, MessageDialog.ERROR);
		}
	}

	/**
	 * JDBC connection dialog prompt showing a DB2 panel and/or an Oracle panel depending on the
	 * current backends of the EJB projects.
	 */
	private static class Dlg extends Dialog {
		/**
		 * Copies of the flags passed in. Only configureShell uses them; the panels and the
		 * validation are driven by the static isAnyCurrentBackends flags, which execute sets just
		 * before construction.
		 */
		private boolean requireDB2Support;
		private boolean requireOracleSupport;

		/**
		 * 
		 * @param parent
		 * @param requireDB2Support
		 * @param requireOracleSupport
		 */
		public Dlg(Shell parent, boolean requireDB2Support, boolean requireOracleSupport) {
			super(parent);
			// RESIZE lets the user enlarge the scrolling panel area. Block-on-open makes open wait
			// for OK or Cancel, so execute can act on the returned code.
			this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
			this.setBlockOnOpen(true);
			this.requireDB2Support = requireDB2Support;
			this.requireOracleSupport = requireOracleSupport;
		}

		/**
		 * Adds a dynamic title to the dialog label for DB2, Oracle, or both if applicable
		 * @param newShell
		 */
		protected void configureShell(Shell newShell) {
			super.configureShell(newShell);

			// With neither flag set, the shell keeps its default title.
			if (requireDB2Support && requireOracleSupport) {
				newShell.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogDB2AndOracleTitle"));
			} else if (requireDB2Support) {
				newShell.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogDB2Title"));
			} else if (requireOracleSupport) {
				newShell.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogOracleTitle"));
			}
		}

		/**
		 * Fills the fields from the saved properties file when no user id has been entered yet,
		 * otherwise from the current settings.
		 */
		private void initFields() {
			///////////////////// DB2 ///////////////////////
			if (isAnyCurrentBackendsDB2) {
				// An empty DB2 user id, as on the first prompt of a session, means the fields are
				// loaded from the properties file; otherwise the values entered earlier in this
				// session are shown.
				if ((db2Userid.equals("") | db2Userid == null)) {
					initDB2FromFile();
				} else {
					initFromCurrent();
				}
			}

			//////////////////// Oracle //////////////////////
			if (isAnyCurrentBackendsOracle) {
				if ((oracleUserid.equals("") | oracleUserid == null)) {
					initOracleFromFile();
				} else {
					initFromCurrent();
				}
			}

		}

		/**
		 * Fills in the DB2 dialog prompt fields from the existing properties file
		 */
		protected void initDB2FromFile() {
			// A missing or unreadable file is caught and ignored, leaving propSet empty. In that
			// case every text field becomes empty and the jar path falls back to the detected
			// driver location.
			Properties propSet = new Properties();

			// Reload the values that were last saved.
			try {
				IPath metaDataLoc = ((Plugin)TableAndDatasourceCreatorPlugin.getInstance()).getStateLocation();
				String fileName = metaDataLoc.toOSString() + File.separatorChar + "DB2Connection.properties";
				propSet.load(new FileInputStream(new File(fileName)));
			} catch (Exception e) {
				if (isTrace) {
					System.out.println("Exception occurred while loading properties DB2Connection.properties file: " + e);
				}
				// ignore possible errors
			}

			// Fill in DB2 fields based upon existing property set read in from the property file.
			String temp;

			temp = (String) ((String) propSet.getProperty("db2.username"));
			if (temp != null) {
				db2UserIDText.setText(temp);
			} else {
				db2UserIDText.setText("");
			}

			// The password fields are never filled from the file because passwords are not saved;
			// only their echo character is set.
			db2PasswordText.setEchoChar('*');
			db2PasswordRetypeText.setEchoChar('*');

			temp = (String) ((String) propSet.getProperty("db2.alias"));
			if (temp != null) {
				db2AliasText.setText(temp);
			} else {
				db2AliasText.setText("");
			}

			temp = (String) ((String) propSet.getProperty("db2.hostname"));
			if (temp != null) {
				db2HostnameText.setText(temp);
			} else {
				db2HostnameText.setText("");
			}

			temp = (String) ((String) propSet.getProperty("db2.port"));
			if (temp != null) {
				db2PortText.setText(temp);
			} else {
				db2PortText.setText("");
			}

			// 1) Use the jar path from the properties file.
			// 2) Otherwise use the locally available driver location.
			// 3) Leave the path blank if neither is available.
			temp = (String) ((String) propSet.getProperty("db2.jarpath"));
			// An empty saved jar path counts as absent, so a file containing "db2.jarpath=" still
			// shows the detected DB2 JCC location when one was found.
			if ((temp != null) && ! temp.equals("")) {
				db2FullJarPathText.setText(temp);
			} else if (installedDB2JarFilePath != null) {
				db2FullJarPathText.setText(installedDB2JarFilePath);
			} else {
				db2FullJarPathText.setText("");
			}

			// The checkbox states come from the static flags, not the file, since the file does
			// not store them.
			db2DropTablesCheckbox.setSelection(db2DropTables);
			db2CreateTablesCheckbox.setSelection(db2CreateTables);

			// last, but not least, trigger the disabling if the check boxes if the create is false
			if (!db2CreateTablesCheckbox.getSelection()) {
				// Only the enabled state changes here; unlike the create checkbox listener, this
				// step leaves the drop selection as it is.
				db2DropTablesCheckbox.setEnabled(false);
			}
		}

		/**
		 * Fills in the Oracle dialog prompt fields from the existing properties file
		 */
		protected void initOracleFromFile() {
			// Follows the same steps as initDB2FromFile, using OracleConnection.properties, the
			// oracle.* keys and the detected Oracle driver location as the jar path fallback.
			Properties propSet = new Properties();

			// Reload the values that were last saved.
			try {
				IPath metaDataLoc = ((Plugin)TableAndDatasourceCreatorPlugin.getInstance()).getStateLocation();
				String fileName = metaDataLoc.toOSString() + File.separatorChar + "OracleConnection.properties";
				propSet.load(new FileInputStream(new File(fileName)));
			} catch (Exception e) {
				// ignore possible errors
				if (isTrace) {
					System.out.println("Exception occurred while loading properties OracleConnection.properties file: " + e);
				}

			}

			// Fill in Oracle fields based upon existing property set read in from the property file.
			String temp;

			temp = (String) ((String) propSet.getProperty("oracle.username"));
			if (temp != null) {
				oracleUserIDText.setText(temp);
			} else {
				oracleUserIDText.setText("");
			}

			oraclePasswordText.setEchoChar('*');
			oraclePasswordRetypeText.setEchoChar('*');

			temp = (String) ((String) propSet.getProperty("oracle.alias"));
			if (temp != null) {
				oracleAliasText.setText(temp);
			} else {
				oracleAliasText.setText("");
			}

			temp = (String) ((String) propSet.getProperty("oracle.hostname"));
			if (temp != null) {
				oracleHostnameText.setText(temp);
			} else {
				oracleHostnameText.setText("");
			}

			temp = (String) ((String) propSet.getProperty("oracle.port"));
			if (temp != null) {
				oraclePortText.setText(temp);
			} else {
				oraclePortText.setText("");
			}

			// 1) Use the jar path from the properties file.
			// 2) Otherwise use the locally available driver location.
			// 3) Leave the path blank if neither is available.
			temp = (String) ((String) propSet.getProperty("oracle.jarpath"));
			if ((temp != null) && ! temp.equals("")) {
				oracleFullJarPathText.setText(temp);
			} else if (installedOracleJarFilePath != null) {
				oracleFullJarPathText.setText(installedOracleJarFilePath);
			} else {
				oracleFullJarPathText.setText("");
			}

			oracleCreateTablesCheckbox.setSelection(oracleCreateTables);
			oracleDropTablesCheckbox.setSelection(oracleDropTables);

			// last, but not least, trigger the disabling if the check boxes if the create is false
			if (!oracleCreateTablesCheckbox.getSelection()) {
				oracleDropTablesCheckbox.setEnabled(false);
			}

		}

		/**
		 * Fills in the dialog prompt fields from the current settings
		 */
		protected void initFromCurrent() {
			// if db2 then initialize this way
			if (isAnyCurrentBackendsDB2) {
				// Shows the values kept in the static settings from the last OK, including the
				// passwords held in memory for this session.
				db2UserIDText.setText(db2Userid);
				db2PasswordText.setText(db2Password);
				db2PasswordRetypeText.setText(db2PasswordRetype);
				db2PasswordText.setEchoChar('*');
				db2PasswordRetypeText.setEchoChar('*');
				db2AliasText.setText(db2Alias);
				db2HostnameText.setText(db2Hostname);
				db2PortText.setText(db2Port);

				// use the locally available driver location if no jar path has been entered
				if ((installedDB2JarFilePath != null) && (db2DriverJarFileFullPath.trim().equals(""))) {
					// A blank or whitespace-only current path is replaced by the detected driver
					// location when one was found.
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

				// use the locally available driver location if no jar path has been entered
				if ((installedOracleJarFilePath != null) && (oracleDriverJarFileFullPath.trim().equals(""))) {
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
			// user clicks the cancel button
			super.cancelPressed();
		}

		public boolean close() {
			return super.close();
		}

		/**
		 * Builds the scrollable DB2 and/or Oracle connection panels.
		 */
		protected Control createDialogArea(Composite parent) {

			// Construct a GridLayout object and provide it an appropriate number of columns
			int numCol = 1;

			// The panels live in a composite inside a ScrolledComposite, so a tall layout with
			// both vendors can scroll instead of growing the dialog.
			final ScrolledComposite scrolledComposite = new ScrolledComposite(parent, SWT.V_SCROLL | SWT.H_SCROLL);
			final Composite composite = new Composite(scrolledComposite, SWT.NONE);
			composite.setLayoutData(new GridData(GridData.FILL_BOTH));
			scrolledComposite.setContent(composite);
			WorkbenchHelp.setHelp(composite, "com.ibm.etools.table.datasource.creator.tadc0000");

			// One column stacks labels, separators, groups and checkboxes vertically; each group
			// lays out its own two or three columns.
			GridLayout layout = new GridLayout();
			layout.numColumns = numCol;
			layout.verticalSpacing = 10;
			composite.setLayout(layout);

			// For DB2
			if (isAnyCurrentBackendsDB2) {
				Label db2ConnectionsLabel = new Label(composite, SWT.NONE);
				db2ConnectionsLabel.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogDB2Title"));
				createLine(composite, numCol);
				Label instructionsLabel = new Label(composite, SWT.NONE);
				instructionsLabel.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionsInstructions"));

				Group grp = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("UserInformation"));
				GridLayout layout0 = new GridLayout();
				layout0.numColumns = 2;
				grp.setLayout(layout0);
				GridData gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.horizontalSpan = 2;
				gd.widthHint = 400;
				grp.setLayoutData(gd);

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("UserDB2"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0010");

				// Created anew each time the dialog opens, replacing the static references from
				// any earlier dialog.
				db2UserIDText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				db2UserIDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("PasswordDB2"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0020");

				db2PasswordText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				db2PasswordText.setEchoChar('*');
				db2PasswordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("PasswordDB2Retype"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0030");

				db2PasswordRetypeText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				db2PasswordRetypeText.setEchoChar('*');
				db2PasswordRetypeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("AliasDB2"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0040");

				db2AliasText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				db2AliasText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				// Row 3 - Horizontally grabbable with horizontal alignment
				grp = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("DatabaseServerInformation"));
				layout0 = new GridLayout();
				layout0.numColumns = 2;
				grp.setLayout(layout0);
				gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.horizontalSpan = 2;
				grp.setLayoutData(gd);

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("HostnameDB2"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0050");

				db2HostnameText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				db2HostnameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("PortDB2"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0060");

				db2PortText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				// GridData is built from a raw style value here, and widthHint 45 keeps the port
				// field narrow.
				gd = new GridData(3);
				gd.widthHint = 45;
				db2PortText.setLayoutData(gd);

				// Row 4 - Horizontally grabbable with horizontal alignment
				grp = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("JDBCDriver"));
				GridLayout layout1 = new GridLayout();
				layout1.numColumns = 3;
				grp.setLayout(layout1);
				GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
				gd2.horizontalSpan = 3;
				gd2.widthHint = 300;
				grp.setLayoutData(gd2);

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("DB2Path"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0070");

				db2FullJarPathText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				db2FullJarPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				Button browseButton = new Button(grp, SWT.PUSH);
				browseButton.setText(TableAndDatasourceCreatorPlugin.getResourceString("BrowseDB2"));
				browseButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent event) {
						// MULTI lets the user pick several files from one folder. Only a selection
						// of exactly two is used; any other count leaves the field unchanged.
						FileDialog fileDialog = new FileDialog(getShell(), SWT.MULTI);
						// Restrict selectable files by extension
						String[] extensions = { "*.jar", "*.zip" };
						fileDialog.setFilterExtensions(extensions);
						fileDialog.open();
						// exactly two files are expected; they are joined into a classpath string
						String[] selectedFiles = fileDialog.getFileNames();

						if ((selectedFiles != null) && (selectedFiles.length == 2)) {
							StringBuffer pathBuffer = new StringBuffer();
							// Both files share the dialog's filter path and are joined with the
							// platform path separator, for example dir/x.jar:dir/y.zip on Unix.
							// okPressed then checks this string for at least two entries.
							pathBuffer.append(fileDialog.getFilterPath() + File.separatorChar + selectedFiles[0]);
							pathBuffer.append(File.pathSeparatorChar);
							pathBuffer.append(fileDialog.getFilterPath() + File.separatorChar + selectedFiles[1]);
							db2FullJarPathText.setText(pathBuffer.toString());
						}
					}
				});

				WorkbenchHelp.setHelp(composite, "com.ibm.etools.table.datasource.creator.tadc0081");
				db2CreateTablesCheckbox = new Button(composite, SWT.CHECK);
				db2CreateTablesCheckbox.setText(TableAndDatasourceCreatorPlugin.getResourceString("CreateDB2Tables"));
				WorkbenchHelp.setHelp(composite, "com.ibm.etools.table.datasource.creator.tadc0080");
				db2DropTablesCheckbox = new Button(composite, SWT.CHECK);
				db2DropTablesCheckbox.setText(TableAndDatasourceCreatorPlugin.getResourceString("DropDB2Tables"));

				// Unchecking create forces drop off and disables it; checking create turns drop
				// back on and enables it. As a result, drop can only be changed while create is
				// on.
				db2CreateTablesCheckbox.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent p1) {
					}

					public void widgetSelected(org.eclipse.swt.events.SelectionEvent p1) {
						// clear the field too if it is false, btw
						if (!db2CreateTablesCheckbox.getSelection()) {
							db2DropTablesCheckbox.setSelection(false);
							db2DropTablesCheckbox.setEnabled(false);
						}
						// restore it if it is true
						if (db2CreateTablesCheckbox.getSelection()) {
							db2DropTablesCheckbox.setSelection(true);
							db2DropTablesCheckbox.setEnabled(true);
						}
					}

				});

				// Separate the DB2 panel from the Oracle panel.
				if (isAnyCurrentBackendsOracle) {
					// A separator appears between the panels only when both are shown.
					createLine(composite, numCol);
				}
			} // end of Current Backend == DB2 settings

			// For Oracle
			if (isAnyCurrentBackendsOracle) {

				// Builds the same sequence of groups as the DB2 panel, except that the jar path
				// group has no widthHint and the alias label gets no help ID.
				Label oracleConnectionsLabel = new Label(composite, SWT.NONE);
				oracleConnectionsLabel.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionDialogOracleTitle"));
				createLine(composite, numCol);
				Label instructionsLabel = new Label(composite, SWT.NONE);
				instructionsLabel.setText(TableAndDatasourceCreatorPlugin.getResourceString("ConnectionsInstructions"));

				Group grp = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("UserInformation"));
				GridLayout layout0 = new GridLayout();
				layout0.numColumns = 2;
				grp.setLayout(layout0);
				GridData gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.horizontalSpan = 2;
				gd.widthHint = 400;
				grp.setLayoutData(gd);

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("UserOracle"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0090");

				oracleUserIDText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				oracleUserIDText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("PasswordOracle"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0100");

				oraclePasswordText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				oraclePasswordText.setEchoChar('*');
				oraclePasswordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("PasswordOracleRetype"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0110");

				oraclePasswordRetypeText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				oraclePasswordRetypeText.setEchoChar('*');
				oraclePasswordRetypeText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("AliasOracle"));

				oracleAliasText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				oracleAliasText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				// Row 3 - Horizontally grabbable with horizontal alignment
				grp = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("DatabaseServerInformation"));
				layout0 = new GridLayout();
				layout0.numColumns = 2;
				grp.setLayout(layout0);
				gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.horizontalSpan = 2;
				grp.setLayoutData(gd);

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("HostnameOracle"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0130");

				oracleHostnameText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				oracleHostnameText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("PortOracle"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0140");

				oraclePortText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				gd = new GridData(3);
				gd.widthHint = 45;
				oraclePortText.setLayoutData(gd);

				// Row 4 - Horizontally grabbable with horizontal alignment
				grp = createGroup(composite, TableAndDatasourceCreatorPlugin.getResourceString("JDBCDriver"));
				GridLayout layout1 = new GridLayout();
				layout1.numColumns = 3;
				grp.setLayout(layout1);
				GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
				gd2.horizontalSpan = 3;
				grp.setLayoutData(gd2);

				new Label(grp, SWT.NONE).setText(TableAndDatasourceCreatorPlugin.getResourceString("OraclePath"));
				WorkbenchHelp.setHelp(grp, "com.ibm.etools.table.datasource.creator.tadc0150");

				oracleFullJarPathText = new Text(grp, SWT.SINGLE | SWT.BORDER);
				oracleFullJarPathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

				Button browse = new Button(grp, SWT.PUSH);
				browse.setText(TableAndDatasourceCreatorPlugin.getResourceString("BrowseOracle"));
				browse.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent event) {
						// Oracle takes a single file. A cancelled dialog yields a null or empty
						// name and leaves the field as it was.
						FileDialog fileDialog = new FileDialog(getShell(), SWT.SINGLE);
						// Restrict selectable files by extension
						String[] extensions = { "*.jar", "*.zip" };
						fileDialog.setFilterExtensions(extensions);
						fileDialog.open();
						String selectedFile = fileDialog.getFileName();
						if ((selectedFile == null) || selectedFile.equals(""))
							return;
						oracleFullJarPathText.setText(fileDialog.getFilterPath() + File.separatorChar + selectedFile);
					}
				});

				WorkbenchHelp.setHelp(composite, "com.ibm.etools.table.datasource.creator.tadc0160");
				oracleCreateTablesCheckbox = new Button(composite, SWT.CHECK);
				oracleCreateTablesCheckbox.setText(TableAndDatasourceCreatorPlugin.getResourceString("CreateOracleTables"));
				WorkbenchHelp.setHelp(composite, "com.ibm.etools.table.datasource.creator.tadc0160");
				oracleDropTablesCheckbox = new Button(composite, SWT.CHECK);
				oracleDropTablesCheckbox.setText(TableAndDatasourceCreatorPlugin.getResourceString("DropOracleTables"));

				// Applies the same create/drop coupling as the DB2 listener.
				oracleCreateTablesCheckbox.addSelectionListener(new SelectionListener() {
					public void widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent p1) {
					}

					public void widgetSelected(org.eclipse.swt.events.SelectionEvent p1) {
						// clear the field too if it is false, btw
						if (!oracleCreateTablesCheckbox.getSelection()) {
							oracleDropTablesCheckbox.setSelection(false);
							oracleDropTablesCheckbox.setEnabled(false);
						}
						// restore it if it is true
						if (oracleCreateTablesCheckbox.getSelection()) {
							oracleDropTablesCheckbox.setSelection(true);
							oracleDropTablesCheckbox.setEnabled(true);
						}
					}

				});

			} // end of Oracle settings

			// Tell the scrollable area how big the composite contained therein is.
			Point computeSize = composite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true);

			// Limit the height of the scrollable area to the maximum height.
			int hintHeight = 500;
			// Panels shorter than 500 pixels fill the dialog normally. Taller ones get a
			// heightHint of 500 so the scrollbars take over; for example, a 720-pixel two-vendor
			// layout shows 500 pixels with vertical scrolling.
			if (computeSize.y < hintHeight) {
				scrolledComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
			} else {
				GridData gridData = new GridData(GridData.FILL_BOTH);
				gridData.heightHint = hintHeight;
				scrolledComposite.setLayoutData(gridData);
			}

			// The minimum size equals the natural size, so the content is never squeezed below it
			// and scrolls once the visible area is smaller.
			scrolledComposite.setMinSize(computeSize);

			scrolledComposite.setExpandHorizontal(true);
			scrolledComposite.setExpandVertical(true);

			// The fields must be filled after the widgets above exist, because the init methods
			// write straight into the static Text and Button references.
			initFields();

			return super.createDialogArea(parent);
		}

		/**
		 * Validates the entered values and stores them in the static connection settings.
		 */
		protected void okPressed() {
			// Any failed check shows an error and returns without calling super.okPressed, which
			// keeps the dialog open with the entered values intact.
			if (isAnyCurrentBackendsDB2) {
				// do some cursory checks for valid values
				if (db2UserIDText.getText().equals("") | db2PasswordText.getText().equals("") | db2FullJarPathText.getText().equals("")) {
					MessageDialog.openError(getShell(), TableAndDatasourceCreatorPlugin.getResourceString("IncompleteConnectionValues"), TableAndDatasourceCreatorPlugin.getResourceString("RequiredFields"));
					return;
				}

				// Password and retype must match exactly. Host, port and alias are not checked and
				// may be left empty.
				if (!db2PasswordText.getText().equals(db2PasswordRetypeText.getText())) {
					MessageDialog.openError(getShell(), TableAndDatasourceCreatorPlugin.getResourceString("PasswordsNoMatchDialogDialogTitle"), TableAndDatasourceCreatorPlugin.getResourceString("PasswordsNoMatchError"));
					return;
				}

				// the DB2 jar path must contain at least two entries
				String arry[] = FileUtil.parseClasspathStr(db2FullJarPathText.getText(), false);
				// A DB2 path naming a single jar fails here even though the field is non-empty,
				// and it reports the same RequiredFields message.
				if (arry.length < 2) {
					MessageDialog.openError(getShell(), TableAndDatasourceCreatorPlugin.getResourceString("IncompleteConnectionValues"), TableAndDatasourceCreatorPlugin.getResourceString("RequiredFields"));
					return;
				}

				// fill in static values from UI dialog
				db2Userid = db2UserIDText.getText();
				// The DB2 values are committed before the Oracle panel is validated. If the Oracle
				// checks then fail, the DB2 settings already hold the new entries while the dialog
				// stays open.
				db2Password = db2PasswordText.getText();
				db2PasswordRetype = db2PasswordRetypeText.getText();
				db2Alias = db2AliasText.getText();
				db2Hostname = db2HostnameText.getText();
				db2Port = db2PortText.getText();
				db2DriverJarFileFullPath = db2FullJarPathText.getText();
				db2DropTables = db2DropTablesCheckbox.getSelection();
				db2CreateTables = db2CreateTablesCheckbox.getSelection();
			}

			///////////////////////////////////////////////////
			// Now do validations and save Oracle connection settings
			///////////////////////////////////////////////////
			if (isAnyCurrentBackendsOracle) {
				// Oracle needs only a non-empty jar path; no entry count is enforced.
				if (oracleUserIDText.getText().equals("") | oraclePasswordText.getText().equals("") | oracleFullJarPathText.getText().equals("")) {
					MessageDialog.openError(getShell(), TableAndDatasourceCreatorPlugin.getResourceString("IncompleteConnectionValues"), TableAndDatasourceCreatorPlugin.getResourceString("RequiredFields"));
					return;
				}

				if (!oraclePasswordText.getText().equals(oraclePasswordRetypeText.getText())) {
					MessageDialog.openError(getShell(), TableAndDatasourceCreatorPlugin.getResourceString("PasswordsNoMatchDialogDialogTitle"), TableAndDatasourceCreatorPlugin.getResourceString("PasswordsNoMatchError"));
					return;
				}

				// fill in static values from UI dialog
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

			// Reached only when every shown panel passed validation; this closes the dialog with
			// the OK code that execute tests against Cancel.
			super.okPressed();
		}

		/**
		 * No layout is set here; callers give each group its own GridLayout and GridData.
		 */
		private Group createGroup(Composite parent, String title) {
			Group group = new Group(parent, SWT.NONE);
			group.setText(title);
			return group;
		}

		private void createLine(Composite parent, int numColumns) {
			// horizontal separator line
			Label separator = new Label(parent, 259);
			// The separator spans all columns of the parent layout; the label's style is passed as
			// a raw value.
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = numColumns;
			separator.setLayoutData(gd);
		}
	}

	/**
	 * Presents the results of the table and datasource creation: a read-only text area with the
	 * summary message and, if any were collected, a list of the log messages.
	 */
	public static class ResultsDialog extends MessageDialog {
		/**
		 * Log messages listed below the summary; the constructor replaces this list with its
		 * argument.
		 */
		protected ArrayList list = new ArrayList();

		/**
		 * 
		 */
		public ResultsDialog(
			Shell parent, String title, Image image,
			String message, int dialogImageType,
			String[] dialogButtonLabels, int defaultIndex, ArrayList allList) {
			super(
				parent,
				title,
				image,
				message,
				dialogImageType,
				dialogButtonLabels,
				defaultIndex);
			// Made resizable so that long results can be viewed at a larger size.
			this.setShellStyle(this.getShellStyle() | SWT.RESIZE);
			this.list = allList;

		}

		protected Control createMessageArea(Composite composite) {
			// create image before super to get the control positioned correctly
			Image image = this.getImage();
			// The image is created before the text because the grid fills left to right, which
			// places it to the left of the text area.
			if (image != null) {
				Label imageLabel = new Label(composite, SWT.NULL);
				image.setBackground(imageLabel.getBackground());
				imageLabel.setImage(image);
				imageLabel.setLayoutData(
					new GridData(
						GridData.HORIZONTAL_ALIGN_CENTER
							| GridData.VERTICAL_ALIGN_BEGINNING));
			}

			// The summary goes in a read-only wrapping text area rather than a label so it can
			// scroll. Tab stops of 8 keep the tab-separated label and value columns built in
			// createTablesAndDatasources aligned.
			if (message != null) {
				Text textArea;
				GridData data;

				textArea =
					new Text(
						composite,
						SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.READ_ONLY);
				data = new GridData(GridData.FILL_BOTH);
				textArea.setLayoutData(data);
				textArea.setTabs(8);
				textArea.append(message);
			}

			return composite;
		}

		protected Control createCustomArea(Composite parent) {
			WorkbenchHelp.setHelp(parent, "com.ibm.etools.table.datasource.creator.tadc0170");

			// With no log messages nothing extra is added. Otherwise a single-selection scrolling
			// list, with size hints of 500 by 85 pixels, shows one row per message using toString.
			if (!list.isEmpty()) {

				GridData resultsListData = new GridData(GridData.FILL_BOTH);
				resultsListData.widthHint = 500;
				resultsListData.heightHint = 85;

				WorkbenchHelp.setHelp(parent, "com.ibm.etools.table.datasource.creator.tadc0180");

				org.eclipse.swt.widgets.List messagesList =
					new org.eclipse.swt.widgets.List(
						parent,
						SWT.SINGLE | SWT.V_SCROLL | SWT.H_SCROLL | SWT.BORDER);
				messagesList.setLayoutData(resultsListData);

				// Add each collected log message to the list.
				Iterator iterator = this.list.iterator();
				// The counter bounds the iterator, so next is called exactly list.size() times.
				for (int i = 0; i < this.list.size(); i++) {
					messagesList.add(iterator.next().toString());
				}

				return parent;
			}
			return parent;
		}

		public static void openDialog(Shell parent, String title, String message, ArrayList allList, int dialogType) {
			// Opens with a single OK button at default index 0 and no custom image; the dialog
			// type passed in chooses the standard icon.
			new ResultsDialog(parent, title, null, message, dialogType, new String[] { IDialogConstants.OK_LABEL }, 0, allList).open();
		}

	}

}
