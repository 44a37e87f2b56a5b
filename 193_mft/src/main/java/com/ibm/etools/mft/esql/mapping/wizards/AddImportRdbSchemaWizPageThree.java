package com.ibm.etools.mft.esql.mapping.wizards;

import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.preference.EsqlValidationOptions;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.impl.RDBSchemaFactoryImpl;
import com.ibm.etools.rdbschema.impl.SQLPrimitivesImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.connection.ConnectionUtil;
import com.ibm.etools.sqlmodel.providers.misc.RSCCatalogRoot;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.AbstractEnumerator;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;

public class AddImportRdbSchemaWizPageThree extends WizardPage {
	
	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	private static final String DB_WIZARD = "DatabaseImportWizard."; //$NON-NLS-1$
	private static final String PG_TWO_TITLE = DB_WIZARD + "PageTwoTitle"; //$NON-NLS-1$
	private static final String PG_TWO_DESCRIPTION =
		DB_WIZARD + "PageTwoDescription"; //$NON-NLS-1$
	private static final String DB_TABLES_LABEL =
		DB_WIZARD + "DatabaseTablesLabel"; //$NON-NLS-1$
	private static final String DESTINATION_FOLDER_LABEL =
		DB_WIZARD + "DestinationFolderLabel"; //$NON-NLS-1$
	private static final String BROWSE_BUTTON = DB_WIZARD + "BrowseButton"; //$NON-NLS-1$
	private static final String BROWSE_MESSAGE = DB_WIZARD + "BrowseMessage"; //$NON-NLS-1$
	private static final String ERR_DIALOG_TITLE =
		DB_WIZARD + "ErrDialogTitle"; //$NON-NLS-1$
	private static final String ERR_DIALOG_MESSAGE =
		DB_WIZARD + "ConnectErrDialogMessage"; //$NON-NLS-1$
	private static final String ERR_DIALOG_REASON =
		DB_WIZARD + "ConnectErrDialogReason"; //$NON-NLS-1$

	private static int LABEL_WIDTH = 120;

	private Label dbTablesLabel;
	private Table dbTables;
	private CheckboxTableViewer dbTablesViewer;
	private Label folderLabel;
	private Text projectText;

	//	 The browse button
	private Button browseButton;
	private ResourceBundle bundle;

	private AddImportRdbSchemaWizPageTwo dbConnectionPage;
	private AddImportRdbSchemaWizPageSix projectReferencePage;
	
	//The database connection configured from the connection page
	private RDBConnection connection;
	
	private boolean loadMetadata = true;
	
	private Hashtable databaseDomains;

	/**
	 * Removes the connection from the shared catalog root, then drops the reference. The next
	 * createDbConnection then builds a new connection.
	 */
	public void deleteConnection() {
	
		if (connection != null) {
			((ItemProvider) RSCCatalogRoot.instance()).getElements(RSCCatalogRoot.instance()).remove(connection);
		}
		
		connection = null;
	}
	
	public RDBConnection getConnection() {
		return connection;
	}
	
	/**
	 * The table widget exists only after createControl, so the null check allows calling this
	 * earlier.
	 */
	public void clearTable() {
		if (dbTables != null)
			dbTables.removeAll();
	}

	/*
	 * Override from base class.  Marks the fifth page complete when visible
	 * is set to true and fills the table list with the connection's tables.
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		
		super.setVisible(visible);
		
		// Showing this page marks the page registered as "AddImportRdbSchemaWizPageFive" complete.
		// That lookup assumes the wizard has a page with that exact name.
		if (visible)
			((WizardPage)getWizard().getPage("AddImportRdbSchemaWizPageFive")).setPageComplete(true);

		Collection tableList = getTableList();

		// Checks if there any tables
		if (tableList != null) {

			Object obj;
			RDBTable table;
			TableItem item;
			int index = 0;

			// Populates the tables list with table names
			Iterator iterator = tableList.iterator();
			while (iterator.hasNext()) {

				obj = iterator.next();
				if (obj instanceof RDBTable) {
					table = (RDBTable) obj;

					// Each row carries its RDBTable as data. getSelectedTableList casts the
					// checked elements back to RDBTable, so only RDBTable objects may be stored
					// here.
					item = new TableItem(dbTables, SWT.CHECK, index);
					index ++;
					item.setData(table);
					item.setText(0, tableToString(table));
			    }
			}
		}
		
		if (visible) {
			updatePageComplete();
		}
	}
	
	/**
	 * Returns the destination exactly as typed or chosen; it is not checked against the workspace
	 * here.
	 */
	public String getDestContainer() {
		 return projectText.getText();
	}
	
	/**
	 * Return a list of the checked tables.
	 */
	public EList getSelectedTableList() {

		//Get array of checked tables
		Object[] objList = dbTablesViewer.getCheckedElements();

		//Add the selected tables to the list to be returned
		BasicEList retValue = new BasicEList();
		for (int i = 0; i < objList.length; i++)
			retValue.add((RDBTable) objList[i]);

		return retValue;
	}

	/**
	 * Returns the list of tables in the selected database.
	 * 
	 * @return Collection - the collection of tables in a database
	 */
	private Collection getTableList() {
	
		//Collection of tables to be returned
		Collection tableList = null;

		//A container of databases to get from the connection
		EList databases = null;

		//Database object from the container
		RDBDatabase rdbDb = null;
		tableList = new Vector();

		//Get the tables of the first database of the connection
		if (connection != null) {

			databases = connection.getDatabase();
			rdbDb = (RDBDatabase) databases.get(0);

			if (rdbDb != null)
				tableList.addAll(filterOutSystemTables(rdbDb.getTableGroup()));
		}

		return tableList;
	}
	
	/**
	 * Keeps only RDBTable entries whose table type name is not "SYSTEM". The comparison ignores
	 * case, so "system" is dropped too. Other abstract tables, such as views, are also dropped.
	 */
	private Collection filterOutSystemTables(EList tableGroup) {
		 
		Object obj;
		RDBAbstractTable table;
		Iterator iter = tableGroup.iterator();
		Collection coll = new Vector();
		
		while (iter.hasNext()) {
			obj = iter.next();
	    	if (obj instanceof RDBTable) {
	    		table = (RDBTable)obj;
	    		//Filter out system tables only
	    		if (!"SYSTEM".equalsIgnoreCase(((AbstractEnumerator)table.getTableType()).getName()))  //$NON-NLS-1$
	    			coll.add(table);
	    		}
		}
		return coll;
	}

	/**
	 * Returns the string for the given RDBTable object
	 * 
	 * @param table - The table object whose name we want
	 * @return String The name of the table, or null, if the table is null
	 */
	private String tableToString(RDBTable table) {
	
		// Returns null for a null table, and a null name is passed through unchanged.
		String str = null;

		if (table != null)
			str = table.getName();

		return str;
	}

	/**
	 * The same RDBConnection object is reused across attempts, and getRunnable overwrites every
	 * field from the connection page each time. Returns true only if the connect finished without
	 * an exception. The validation preferences are written only after that success.
	 */
	public boolean createDbConnection() {
		
		initialize();
		
		if (connection == null) {
			connection = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaFactory().createRDBConnection();
			
		}
		
		try {
			//Connect to the database
			IRunnableWithProgress op = getRunnable(connection, true);
			// fork is false, so the connect runs in the UI thread; cancel is allowed. Any failure
			// comes back as an exception and is handled by the catch below.
			getContainer().run(false, true, op);
			
			IPreferenceStore store = (EsqlPlugin.getInstance()).getPreferenceStore();
			
			// Save the user's choices to the preference store so that we can set our wizard page accordingly
			EsqlValidationOptions.setOption("DBPreference.Validation.DatabaseName", connection.getDbName()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.DatabaseName",connection.getDbName()); //$NON-NLS-1$

			EsqlValidationOptions.setOption("DBPreference.Validation.UserID", connection.getUserid()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.UserID",connection.getUserid()); //$NON-NLS-1$

			EsqlValidationOptions.setOption("DBPreference.Validation.DBVendorType", dbConnectionPage.getDbType()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.DBVendorType",dbConnectionPage.getDbType()); //$NON-NLS-1$

			// getJdbcDriver() must be non-null here, or the NullPointerException lands in the
			// catch and is reported as a connection failure.
			EsqlValidationOptions.setOption("DBPreference.Validation.JDBCDriver", dbConnectionPage.getJdbcDriver().getName()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.JDBCDriver",dbConnectionPage.getJdbcDriver().getName()); //$NON-NLS-1$

			EsqlValidationOptions.setOption("DBPreference.Validation.Host", connection.getHost()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.Host",connection.getHost()); //$NON-NLS-1$

			// The option takes the raw field text, while the store takes the page getter. Both
			// must stay aligned with what the preference page reads back.
			EsqlValidationOptions.setOption("DBPreference.Validation.PortNumber", dbConnectionPage.port.getText()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.PortNumber",dbConnectionPage.getPort()); //$NON-NLS-1$
			
			EsqlValidationOptions.setOption("DBPreference.Validation.ServerName", dbConnectionPage.server.getText()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.ServerName",dbConnectionPage.getServer()); //$NON-NLS-1$

			EsqlValidationOptions.setOption("DBPreference.Validation.DBLocation", dbConnectionPage.dblocation.getText()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.DBLocation",dbConnectionPage.getDbLocation()); //$NON-NLS-1$
			
			EsqlValidationOptions.setOption("DBPreference.Validation.JDBCDriverClass", dbConnectionPage.driverClassName.getText()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.JDBCDriverClass",dbConnectionPage.getDriverClassName()); //$NON-NLS-1$
			
			EsqlValidationOptions.setOption("DBPreference.Validation.ClassLocation", connection.getClassLocation()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.ClassLocation",connection.getClassLocation()); //$NON-NLS-1$
			
			EsqlValidationOptions.setOption("DBPreference.Validation.ConnectionURL", connection.getUrl().toString()); //$NON-NLS-1$
			store.setValue("DBPreference.Validation.ConnectionURL",connection.getUrl().toString()); //$NON-NLS-1$
			return true;
					
		} catch (Exception e) {
			
			//Create an error dialog if cannot connect
			ResourceBundle bundle =
				((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
			// Failures are reported at INFO severity with code 101. The MultiStatus wraps the
			// single child status, so the dialog can show the exception message under the reason
			// text.
			int severity = IStatus.INFO;
			int code = 101;
			String plugin = "com.ibm.etools.mft.esql"; //$NON-NLS-1$
			String title = bundle.getString(ERR_DIALOG_TITLE);
			String message = bundle.getString(ERR_DIALOG_MESSAGE);
			String reason = bundle.getString(ERR_DIALOG_REASON);
			String exceptionMsg = e.getMessage();

			Status status = new Status(severity, plugin, code, exceptionMsg, e);
			IStatus[] statusList = { status };
			MultiStatus multiStatus =
				new MultiStatus(plugin, code, statusList, reason, e);
			ErrorDialog.openError(getShell(), title, message, multiStatus);
			
			return false;
		}
	}

	/*
	 * Configures the connection from the values of the connection page and
	 * returns the operation that connects to the database.
	 *
	 */
	private IRunnableWithProgress getRunnable(
		final RDBConnection connection,
		final boolean sync) {

		String dbName = dbConnectionPage.getDatabaseName();
		
		connection.setName(dbName);
		connection.setDbName(dbName);
		connection.setUserid(dbConnectionPage.getUserid());
		connection.setPassword(dbConnectionPage.getPassword());
		connection.setUrl(dbConnectionPage.getURL());
		connection.setHost(dbConnectionPage.getHost());
		connection.setDriver(dbConnectionPage.getDriver());
		connection.setOtherDriver(dbConnectionPage.getDriver());
		connection.setClassLocation(dbConnectionPage.getClassLocation());
		connection.setFilter(dbConnectionPage.getFilter());
		connection.setJdbcDriver(dbConnectionPage.getJdbcDriver());
		
		// Creates the operation to return
		IRunnableWithProgress callback = new IRunnableWithProgress() {

			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
			
				// Monitors the performance of the connection
				if (monitor == null)
					monitor = new NullProgressMonitor();
			
				// The total work is 6 units, and the connect step is given 3 of them through the
				// sub monitor.
				monitor.beginTask(
					"" //$NON-NLS-1$
					, 6);
			
				try {
					// Connects to the chosen database
					IProgressMonitor subMonitor =
						new SubProgressMonitor(monitor, 3);
					String title =
						((RDBPlugin) RSCCoreUIPlugin
							.getRSCCoreUIPlugin())
							.getResourceBundle().getString(
							"CUI_CREATECONNECTION_UI_");
			
					ConnectionUtil.doConnect(subMonitor, connection, title, false, loadMetadata);
				} catch (Exception e) {
					// Wrapping in InvocationTargetException is what lets the container's run()
					// pass the failure back to createDbConnection.
					throw new InvocationTargetException(e, e.getMessage());
				}
			
				monitor.done();
			}
		};
		return callback;
	}

	/**
	 * Maps the rendered name of each vendor domain to its vendor and
	 * loads the known connections.
	 */
	private void initialize() {
		
		databaseDomains = new Hashtable();
		Iterator i = RDBSchemaFactoryImpl.getVendorDomains().iterator();
		while (i.hasNext()) {
			EEnumLiteral element = (EEnumLiteral) i.next();
			String vendor = SQLPrimitivesImpl.getRenderedDomainName(element);
			databaseDomains.put(vendor, RDBSchemaFactoryImpl.getVendorFor(element));

		}				

		RDBConnectionAPI connectionAPI = RDBConnectionAPI.getInstance();
		// The returned connections are not used; only the call itself is made.
		connectionAPI.getConnections();
		
	}

	/**
	 * Wizard Page
	 *
	 * @param pageName
	 */
	protected AddImportRdbSchemaWizPageThree(String pageName, AddImportRdbSchemaWizPageTwo connection, AddImportRdbSchemaWizPageSix projectReference) {

		super(pageName);

		this.dbConnectionPage = connection;
		this.projectReferencePage = projectReference;
		bundle = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).getResourceBundle();
	}

	/**
	 * The page is complete only when at least one table is checked and the destination text is
	 * non-empty. Every call also clears all selections on the project reference page, so any table
	 * check or destination edit resets them.
	 */
	private void updatePageComplete() {

		//Get array of checked tables
		Object[] objList = dbTablesViewer.getCheckedElements();
	
		// Set the pageComplete status to be true
		// once destination folder and table name are not empty
		if (objList == null
			|| (objList != null && objList.length == 0)
			|| projectText.getText() == null
			|| projectText.getText().equals("")) { //$NON-NLS-1$
				setPageComplete(false);
		} else
				setPageComplete(true);
		
		projectReferencePage.removeAllSelection();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {

		setTitle(bundle.getString(PG_TWO_TITLE));
		setDescription(bundle.getString(PG_TWO_DESCRIPTION));

		// Set up a composite which will hold all the controls for this page, to be returned.
		Composite topComposite = createComposite(parent, 1, false);

		// The components for database table
		Composite tablesComp = createComposite(topComposite, 2, true);
		dbTablesLabel = new Label(tablesComp, SWT.NONE);
		GridData labelData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		labelData.widthHint = LABEL_WIDTH;
		dbTablesLabel.setLayoutData(labelData);
		dbTablesLabel.setText(bundle.getString(DB_TABLES_LABEL));
		dbTablesViewer = createTableViewer(tablesComp);

		// The components for destination folder
		Composite projectComp = createComposite(topComposite, 3, true);
		folderLabel = createLabel(projectComp, DESTINATION_FOLDER_LABEL);
		projectText = new Text(projectComp, SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		projectText.setLayoutData(gridData);
		projectText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				updatePageComplete();
			}
		});
		browseButton = createButton(projectComp);

		// Starts incomplete; only updatePageComplete can make the page complete.
		setPageComplete(false);
		setControl(topComposite);
	}

	private Button createButton(Composite parent) {

		Button button = new Button(parent, SWT.NONE);
		button.setText(bundle.getString(BROWSE_BUTTON));

		button.addMouseListener(new MouseListener() {
			public void mouseDoubleClick(MouseEvent e) {
			}
			// The dialog opens on mouse down, not on a selection event. result[0] is treated as a
			// Path and becomes the destination text, which in turn triggers updatePageComplete
			// through the modify listener.
			public void mouseDown(MouseEvent e) {

				// The container selection dialog
				ContainerSelectionDialog dialog =
					new ContainerSelectionDialog(
						getShell(),
						ResourcesPlugin.getWorkspace().getRoot(),
						true,
						bundle.getString(BROWSE_MESSAGE));

				dialog.open();
				Object[] result = dialog.getResult();

				// if result is valid
				if (result != null && result[0] != null)
					projectText.setText(((Path) result[0]).toString());

			}
			public void mouseUp(MouseEvent e) {
			}
		});

		return button;
	}

	private Label createLabel(Composite parent, String key) {

		Label label = new Label(parent, SWT.NONE);
		GridData labelData = new GridData();
		labelData.widthHint = LABEL_WIDTH;
		label.setLayoutData(labelData);
		label.setText(bundle.getString(key));

		return label;
	}

	private Composite createComposite(
		Composite parent,
		int col,
		boolean gridSpecified) {
	
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout ly = new GridLayout();
		ly.numColumns = col;
		GridData data = new GridData(GridData.FILL_BOTH);

		c.setLayout(ly);
		c.setLayoutData(data);

		// Nested composites drop their margins so their controls line up with the outer composite.
		if (gridSpecified) {
			ly.marginWidth = 0;
			ly.marginHeight = 0;
		}

		return c;
	}

	private CheckboxTableViewer createTableViewer(Composite parent) {

		// Create the table
		dbTables = createTable(parent);

		// Create and setup the TableViewer
		CheckboxTableViewer tableViewer = new CheckboxTableViewer(dbTables);

		tableViewer.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				updatePageComplete();
			}
		});

		return tableViewer;
	}

	private Table createTable(Composite parent) {
	
		int style = SWT.CHECK | SWT.BORDER;
	
		Table table = new Table(parent, style);
		table.setLinesVisible(false);
		table.setVisible(true);
	
		TableLayout layout = new TableLayout();
		GridData gd = new GridData(GridData.FILL_BOTH);
		// The height hint keeps the table small; FILL_BOTH still lets it grow with the page.
		gd.heightHint = 60;
		table.setLayout(layout);
		table.setLayoutData(gd);
	
		return table;
	}

}
