package com.ibm.etools.rsc.core.ui.wizards;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import com.ibm.etools.rdbschema.impl.RDBDatabaseImpl;
import com.ibm.etools.rdbschema.impl.RDBPredefinedTypeImpl;
import com.ibm.etools.rdbschema.impl.RDBSchemaImpl;
import com.ibm.etools.rdbschema.impl.RDBTableImpl;
import com.ibm.etools.rdbschema.impl.RDBColumnImpl;
import com.ibm.etools.rdbschema.impl.SQLVendorImpl;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The New Connection page: the database, user and password, the vendor, and the JDBC driver class, its class
 * location and the connection URL. getRunnable connects a connection with these values and loads the database's
 * catalog (schemas, base tables and their columns) into it. Subclasses add their own controls below the fields
 * (getControl is a two-column composite).
 */
public class NewConnectionWizardPage extends WizardPage implements Listener {

	private Text databaseName;
	private Text userId;
	private Text password;
	private Combo vendorCombo;
	private Text driverClassName;
	private Text driverClassLocation;
	private Text url;

	private static final String STORE_JDBC_CLASSES = "NewConnectionWizard.STORE_JDBC_CLASSES"; //$NON-NLS-1$
	private static final String STORE_CLASS_LOCATIONS = "NewConnectionWizard.STORE_CLASS_LOCATIONS"; //$NON-NLS-1$
	private static final String STORE_CONNECTIONS_URL = "NewConnectionWizard.STORE_CONNECTIONS_URL"; //$NON-NLS-1$

	public NewConnectionWizardPage(String pageName) {
		super(pageName);
	}

	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		databaseName = createText(composite, Messages.CUI_DATABASE_LBL_UI_, SWT.BORDER);
		userId = createText(composite, Messages.CUI_USERID_LBL_UI_, SWT.BORDER);
		password = createText(composite, Messages.CUI_PASSWORD_LBL_UI_, SWT.BORDER | SWT.PASSWORD);
		new Label(composite, SWT.NONE).setText(Messages.CUI_VENDOR_LBL_UI_);
		vendorCombo = new Combo(composite, SWT.READ_ONLY);
		vendorCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (Iterator i = SQLVendorType.VALUES_LIST.iterator(); i.hasNext();)
			vendorCombo.add(((SQLVendorType) i.next()).getName());
		vendorCombo.select(0);
		vendorCombo.addListener(SWT.Modify, this);
		driverClassName = createText(composite, Messages.CUI_JDBCDRIVERCLS_LBL_UI_, SWT.BORDER);
		driverClassLocation = createText(composite, Messages.CUI_JDBCCLSLOCATION_LBL_UI_, SWT.BORDER);
		url = createText(composite, Messages.CUI_CONNECTIONURL_LBL_UI_, SWT.BORDER);
		internalLoadWidgetValues();
		setControl(composite);
	}

	/** The wizard's dialog settings, or null when the page has no wizard or the wizard none. */
	private IDialogSettings getSettings() {
		return getWizard() == null ? null : getWizard().getDialogSettings();
	}

	/** Fills the driver class, its class location and the URL with the last ones saved by internalSaveWidgetValues. */
	private void internalLoadWidgetValues() {
		IDialogSettings settings = getSettings();
		if (settings == null)
			return;
		setLast(driverClassName, settings.getArray(STORE_JDBC_CLASSES));
		setLast(driverClassLocation, settings.getArray(STORE_CLASS_LOCATIONS));
		setLast(url, settings.getArray(STORE_CONNECTIONS_URL));
	}

	private static void setLast(Text text, String[] history) {
		if (history != null && history.length > 0)
			text.setText(history[0]);
	}

	/**
	 * Saves the driver class, its class location and the URL at the head of their histories in the wizard's dialog
	 * settings (under the keys the New Connection wizard's JDBC details use), for the page to show them next time.
	 */
	public void internalSaveWidgetValues() {
		IDialogSettings settings = getSettings();
		if (settings == null || driverClassName == null)
			return;
		settings.put(STORE_JDBC_CLASSES, addToHistory(settings.getArray(STORE_JDBC_CLASSES), driverClassName.getText().trim()));
		settings.put(STORE_CLASS_LOCATIONS, addToHistory(settings.getArray(STORE_CLASS_LOCATIONS), driverClassLocation.getText().trim()));
		settings.put(STORE_CONNECTIONS_URL, addToHistory(settings.getArray(STORE_CONNECTIONS_URL), url.getText().trim()));
	}

	/** The history with the value first (once), followed by its other entries. */
	private static String[] addToHistory(String[] history, String value) {
		java.util.List list = new java.util.ArrayList();
		list.add(value);
		for (int i = 0; history != null && i < history.length; i++)
			if (!value.equals(history[i]))
				list.add(history[i]);
		return (String[]) list.toArray(new String[list.size()]);
	}

	private Text createText(Composite composite, String label, int style) {
		new Label(composite, SWT.NONE).setText(label);
		Text text = new Text(composite, style);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.addListener(SWT.Modify, this);
		return text;
	}

	/** A field changed: the page is complete when the fields validate. */
	public void handleEvent(Event event) {
		setPageComplete(validatePage());
	}

	/**
	 * Whether the database name, the driver class and the URL are given; the first one missing sets the page's error
	 * message.
	 */
	protected boolean validatePage() {
		if (databaseName == null)
			return false;
		if (databaseName.getText().trim().length() == 0) {
			setErrorMessage(Messages.CUI_NEWCONWIZVALIDATEDB_MSG_UI_);
			return false;
		}
		if (driverClassName.getText().trim().length() == 0) {
			setErrorMessage(Messages.CUI_VALIDATEDRIVER_MSG1_UI_);
			return false;
		}
		if (url.getText().trim().length() == 0) {
			setErrorMessage(Messages.CUI_VALIDATEURL_MSG_UI_);
			return false;
		}
		setErrorMessage(null);
		return true;
	}

	/** The vendor chosen on the page (a new SQLVendor of that domain type); null before the page is built. */
	public SQLVendor getVendor() {
		if (vendorCombo == null || vendorCombo.getSelectionIndex() < 0)
			return null;
		SQLVendorType type = (SQLVendorType) SQLVendorType.VALUES_LIST.get(vendorCombo.getSelectionIndex());
		SQLVendorImpl vendor = (SQLVendorImpl) RDBSchemaFactory.eINSTANCE.createSQLVendor();
		vendor.setName(type.getName());
		vendor.setValueDomainType(type.getValue());
		return vendor;
	}

	/**
	 * The operation that sets the page's values on the connection, keeps it in RDBConnectionAPI, opens it, and adds
	 * the database (named as on the page, of the chosen vendor) to it; with loadCatalog the database's schemas,
	 * base tables and their columns are read from the JDBC metadata into it.
	 */
	public IRunnableWithProgress getRunnable(final RDBConnection connection, final boolean loadCatalog) {
		final String dbName = databaseName.getText().trim();
		final String user = userId.getText();
		final String pass = password.getText();
		final String driver = driverClassName.getText().trim();
		final String location = driverClassLocation.getText().trim();
		final String jdbcUrl = url.getText().trim();
		final SQLVendor vendor = getVendor();
		return new IRunnableWithProgress() {
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				monitor.beginTask(jdbcUrl, IProgressMonitor.UNKNOWN);
				try {
					connection.setName(dbName);
					connection.setDbName(dbName);
					connection.setUserid(user);
					connection.setPassword(pass);
					connection.setDriver(driver);
					connection.setClassLocation(location);
					connection.setUrl(jdbcUrl);
					RDBConnectionAPI.getInstance().addConnection(connection);
					RDBConnectionAPI.getInstance().openConnection(connection);
					RDBDatabaseImpl database = (RDBDatabaseImpl) RDBSchemaFactory.eINSTANCE.createRDBDatabase();
					database.setName(dbName);
					database.setDomain(vendor);
					connection.getDatabase().add(database);
					database.getConnection().add(connection);
					if (loadCatalog)
						loadCatalog(connection.getSQLConnection(), database, monitor);
				} catch (InterruptedException e) {
					throw e;
				} catch (Exception e) {
					throw new InvocationTargetException(e, e.getMessage());
				} finally {
					monitor.done();
				}
			}
		};
	}

	/** Reads the schemas, the base tables and their columns from the connection's metadata into the database. */
	protected void loadCatalog(Connection sql, RDBDatabaseImpl database, IProgressMonitor monitor) throws Exception {
		if (sql == null)
			return;
		DatabaseMetaData meta = sql.getMetaData();
		ResultSet tables = meta.getTables(null, null, "%", new String[] {"TABLE"}); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			while (tables.next()) {
				if (monitor.isCanceled())
					throw new InterruptedException();
				String schemaName = tables.getString("TABLE_SCHEM"); //$NON-NLS-1$
				String tableName = tables.getString("TABLE_NAME"); //$NON-NLS-1$
				monitor.subTask(tableName);
				RDBSchemaImpl schema = (RDBSchemaImpl) database.findSchema(schemaName == null ? "" : schemaName); //$NON-NLS-1$
				if (schema == null) {
					schema = (RDBSchemaImpl) RDBSchemaFactory.eINSTANCE.createRDBSchema();
					schema.setName(schemaName == null ? "" : schemaName); //$NON-NLS-1$
					database.getSchemata().add(schema);
					schema.setDatabase(database);
				}
				RDBTableImpl table = (RDBTableImpl) RDBSchemaFactory.eINSTANCE.createRDBTable();
				table.setName(tableName);
				table.setDatabase(database);
				table.setSchema(schema);
				ResultSet columns = meta.getColumns(tables.getString("TABLE_CAT"), schemaName, tableName, "%"); //$NON-NLS-1$ //$NON-NLS-2$
				try {
					while (columns.next()) {
						RDBColumnImpl column = (RDBColumnImpl) RDBSchemaFactory.eINSTANCE.createRDBColumn();
						column.setName(columns.getString("COLUMN_NAME")); //$NON-NLS-1$
						column.setAllowNull(columns.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls); //$NON-NLS-1$
						RDBPredefinedTypeImpl type = (RDBPredefinedTypeImpl) RDBSchemaFactory.eINSTANCE.createRDBPredefinedType();
						type.setName(columns.getString("TYPE_NAME")); //$NON-NLS-1$
						column.setType(type);
						table.getColumns().add(column);
					}
				} finally {
					columns.close();
				}
			}
		} finally {
			tables.close();
		}
	}
}
