/*
 * Lets the user pick an existing database connection or define a new JDBC one, then set a schema
 * filter, and turns the result into an IConnectionData. addPages builds the four pages, and
 * createPageControls marks the controls as built and passes any given connection data to the
 * selection page. getNextPage chooses the path through the pages and, on its first call after the
 * controls exist, fills the JDBC page from the given data. performFinish resolves a
 * ConnectionInfo, either the selected one or a newly tested and saved one from getDBConnection,
 * then fills the connection data and applies the filter.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.wizards;

import com.ibm.etools.sdo.jdbc.ui.internal.data.ConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IConnectionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RSCSQLVendorType;
import com.ibm.etools.sdo.jdbc.ui.internal.util.SQLVendorTypeUtil;

import java.sql.Connection;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.rdb.connection.internal.ui.wizards.ConnectionWizardProperties;
import org.eclipse.wst.rdb.connection.internal.ui.wizards.shared.DatabaseAuthenticationWizardPage;
import org.eclipse.wst.rdb.internal.core.RDBCorePlugin;
import org.eclipse.wst.rdb.internal.core.connection.ConnectionInfo;
import org.eclipse.wst.rdb.internal.core.util.DatabaseProviderHelper;

/**
 * Wizard for selecting or creating a JDBC connection.
 */
public class JDBCConnectionWizard extends Wizard implements SQLVendorTypeUtil
{

	// The datamodel object that holds the config values
	private ConnectionInfo fConnectionInfo;

	/**
	 * Null means new-connection mode, which decides the window title, page title and message;
	 * createConnectionData creates or overwrites it.
	 */
	private IConnectionData fConnectionData;

	/**
	 * Used only when createConnectionData has to create a new ConnectionData.
	 */
	private IProject fProject;

	// Wizard pages.

	private SelectExistingConnectionsWizardPage myExistingConnectionsPage;

	private DatabaseAuthenticationWizardPage databaseAuthenticationPage;

	private ConfigureJDBCWizardPage jdbcPage;

	private ConfigureSchemaFilterWizardPage schemaFilterPage;

	/**
	 * getNextPage identifies the current page by comparing its getName() with these, so they must
	 * be the names given to the constructors in addPages.
	 */
	private static final String EXISTING_CONNECTIONS_PAGE_NAME = "com.ibm.datatools.connection.test.ExistingConnectionsWizardPage"; //$NON-NLS-1$

	private static final String DATABASE_AUTHENTICATION_PAGE_NAME = "com.ibm.datatools.connection.test.DatabaseAuthenticationPage"; //$NON-NLS-1$

	private static final String JDBC_CONFIGURATION_PAGE_NAME = "com.ibm.datatools.connection.test.NewCWJDBCPage"; //$NON-NLS-1$

	private static final String SCHEMA_FILTER_PAGE_NAME = "com.ibm.datatools.connection.test.SchemaFilterWizardPage"; //$NON-NLS-1$

	/**
	 * Constructor for a new connection.
	 */
	public JDBCConnectionWizard(IProject project)
	{
		super();
		setWindowTitle(ResourceHandler.ConnectionPage_new_windowtitle);
		fProject = project;
	}

	public JDBCConnectionWizard(IConnectionData data, IProject project)
	{
		super();
		setWindowTitle(ResourceHandler.ConnectionPage_update_windowtitle);
		this.fConnectionData = data;
		fProject = project;
	}

	private String getConnectionTitle()
	{
		return fConnectionData == null ? ResourceHandler.ConnectionPage_new_title
		: ResourceHandler.ConnectionPage_update_title;
	}

	private String getConnectionMessage()
	{
		return fConnectionData == null ? ResourceHandler.ConnectionPage_new_message
			: ResourceHandler.ConnectionPage_update_message;
	}

	public void addPages()
	{
		super.addPages();
		myExistingConnectionsPage = new SelectExistingConnectionsWizardPage(EXISTING_CONNECTIONS_PAGE_NAME, 
			                        getConnectionTitle(), getConnectionMessage(), null); 
		addPage(myExistingConnectionsPage);

		databaseAuthenticationPage = new DatabaseAuthenticationWizardPage(DATABASE_AUTHENTICATION_PAGE_NAME);
		addPage(databaseAuthenticationPage);

		jdbcPage = new ConfigureJDBCWizardPage(JDBC_CONFIGURATION_PAGE_NAME);
		addPage(jdbcPage);

		schemaFilterPage = new ConfigureSchemaFilterWizardPage(SCHEMA_FILTER_PAGE_NAME);
		addPage(schemaFilterPage);
	}

	// Once only if pageControls created we can reset value
	private boolean defaultSet = false;

	public IWizardPage getNextPage(IWizardPage page)
	{
		IWizardPage nextPage = null;

		// Runs on every call, so the authentication page always holds the connection that is
		// selected right now before it can be shown.
		databaseAuthenticationPage.setConnectionInfo(myExistingConnectionsPage.getSelectedConnection());

		// Prefills at most once, and only after createPageControls has built the pages, so later
		// navigation does not overwrite what the user typed.
		if (!defaultSet && isControlsCreated)
		{
			defaultSet = true;
			if (getConnectionData() != null)
			{
				ConnectionWizardProperties wizProps = new ConnectionWizardProperties();
				wizProps.setConnectionName(getConnectionData().getConnectionId());
				// An unknown vendor code gives null, and then product and version stay unset.
				RSCSQLVendorType type = RSCSQLVendorType.get(getConnectionData().getSQLVendorType());
				if (type != null)
				{
					wizProps.setProduct(type.getProductName());
					wizProps.setVersion(type.getVersion());
				}
				wizProps.setClassLocation(getConnectionData().getClassLocation());
				wizProps.setUserID(getConnectionData().getUserName());
				jdbcPage.setConnectionProperties(wizProps);
			}
		}

		// A new connection goes to the JDBC page, a closed existing one to authentication, and an
		// open one straight to the schema filter. The authentication and JDBC pages both lead to
		// the filter, which is the last page.
		if (page.getName().equals(EXISTING_CONNECTIONS_PAGE_NAME))
		{
			if (myExistingConnectionsPage.isNewConnectionSelected())
			{
				nextPage = jdbcPage;
			}
			else if (myExistingConnectionsPage.isSelectedConnectionClosed()) 
			{
				
				nextPage = databaseAuthenticationPage;
			}
			else
			{
				nextPage = schemaFilterPage;
			}
		}
		else if (page.getName().equals(DATABASE_AUTHENTICATION_PAGE_NAME))
		{
			nextPage = schemaFilterPage;
		}
		else if (page.getName().equals(JDBC_CONFIGURATION_PAGE_NAME))
		{
			nextPage = schemaFilterPage;
		}
		else if (page.getName().equals(SCHEMA_FILTER_PAGE_NAME))
		{
			nextPage = null;
		}
		else
			nextPage = super.getNextPage(page);
		return nextPage;
	}

	/**
	 * This method is called when 'Finish' button is pressed in the wizard. It resolves the connection and
	 * creates the connection data from it.
	 */
	public boolean performFinish()
	{
		// This is the existing connection selected on the new Connection Navigator
		if (myExistingConnectionsPage.isExistingConnectionSelected())
		{
			// return the selected connection
			fConnectionInfo = myExistingConnectionsPage.getSelectedConnection();
		}

		// Reached when no existing connection is selected; getDBConnection tests and saves a new
		// one.
		if (fConnectionInfo == null)
		{
			fConnectionInfo = getDBConnection();
		}

		// If no connection was resolved, the user gets a message, but true is still returned, so
		// the wizard closes without connection data.
		if (fConnectionInfo != null)
		{
			createConnectionData(fConnectionInfo);
			schemaFilterPage.applyFilter();
		}
		else
		{
			new DisplayMessage(ResourceHandler.ConnectionPage_new_windowtitle, ResourceHandler.ConnectionPage_no_connection).run();
		}
		return true;
	}

	/**
	 * Does nothing; the wizard is not initialized from the workbench selection.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection)
	{
	}

	/**
	 * Shows an information dialog over the wizard shell; performFinish calls run() directly.
	 */
	public class DisplayMessage implements Runnable
	{
		String title;

		String message;

		public DisplayMessage(String title, String message)
		{
			this.title = title;
			this.message = message;
		}

		public void run()
		{
			MessageDialog.openInformation(getShell(), title, message);
		}
	}

	/**
	 * Set in createPageControls and read by getNextPage to delay the one-time prefill.
	 */
	private boolean isControlsCreated = false;

	public void createPageControls(Composite pageContainer)
	{
		super.createPageControls(pageContainer);
		// Only containers that implement IWizardContainer2 can be resized to fit the new page
		// controls.
		IWizardContainer wc = getContainer();
		if (wc instanceof IWizardContainer2)
		{
			((IWizardContainer2) wc).updateSize();
		}
		isControlsCreated = true;

		updateConnectionData();

	}

	private void updateConnectionData()
	{
		if (fConnectionData != null)
		{
			// The connection string only serves as a check that data is present; the page receives
			// the whole object.
			String connectionName = fConnectionData.getConnectionString();
			if (connectionName != null)
			{
				myExistingConnectionsPage.setCurrentConnection(fConnectionData);
			}
		}
	}

	/**
	 * Save the connection in the Profile.
	 * 
	 * @return ConnectionInfo The created connection
	 */
	public ConnectionInfo persistConnection(ConnectionInfo connectionInfo)
	{

		// Connects first, so the connection is shared before it is saved and the database model is
		// loaded. On any exception the entry is removed from the connection manager by name. The
		// same object is returned either way, so a failure cannot be seen from the return value.
		Connection sharedConn = null;
		try
		{
			sharedConn = connectionInfo.connect();

			// set the shared Connection before saving it.
			connectionInfo.setSharedConnection(sharedConn);
			connectionInfo.saveConnectionInfo();

			new DatabaseProviderHelper().setDatabase(sharedConn, connectionInfo, connectionInfo.getDatabaseName());
		}
		catch (Exception e)
		{
			RDBCorePlugin.getDefault().getConnectionManager().removeConnectionInfo(connectionInfo.getName());
			sharedConn = null;
		}
		return connectionInfo;

	}

	public boolean canFinish()
	{
		// With an existing connection and a complete filter page, Finish is allowed even if the
		// JDBC or authentication pages are incomplete; otherwise the default rule of all pages
		// complete applies.
		boolean retValue = true;
		// If the Filter page is complete and an existing connection is selected, we should allow finish
		if (schemaFilterPage.isPageComplete() && myExistingConnectionsPage.isExistingConnectionSelected())
		{
			retValue = true;
		}
		else
		{
			retValue = super.canFinish();
		}

		return retValue;
	}

	/**
	 * Creates an IConnectionData subclass based on the results of this wizard
	 * 
	 * @param connection
	 */
	private void createConnectionData(ConnectionInfo connection)
	{
		// In update mode the passed-in object is reused and its id, connection, database and
		// runtime options are overwritten; only a new object gets the project and is marked as not
		// existing.
		if (fConnectionData == null)
		{
			fConnectionData = new ConnectionData();
			fConnectionData.setProject(fProject);
			fConnectionData.setIsExistingConnection(false);			
		}
		
		if (connection != null)
		{
			fConnectionData.setConnectionId(connection.getName());
			fConnectionData.setRDBConnection(connection);
			// The shared database is cast to the SQL model Database type that the connection data
			// stores.
			fConnectionData.setRDBDatabase((org.eclipse.datatools.modelbase.sql.schema.Database) connection.getSharedDatabase());
			fConnectionData.setRuntimeOptions(connection);
		}
	}

	public IConnectionData getConnectionData()
	{
		return fConnectionData;
	}

	protected ConnectionInfo getDBConnection()
	{
		// if a new connection is selected, then new logic applies.
		// note, existing connection takes precedence over the drivers
		ConnectionInfo connectionInfo = null;
		try
		{
			// For a new connection, the widget values are saved and the connection is tested, and
			// it is persisted only when the JDBC page reports a final connection; otherwise
			// connectionInfo stays null.
			if (myExistingConnectionsPage.isNewConnectionSelected())
			{
				jdbcPage.internalSaveWidgetValues();
				jdbcPage.performTestConnection(false);
				if (jdbcPage.isFinalConnection())
				{
					// this creates a connection that stays around and must be persisted .
					connectionInfo = jdbcPage.getConnection();
					// The return value is ignored because persistConnection returns the same
					// object it was given.
					persistConnection(connectionInfo);
				}
			}
			else
			{
				// return the selected connection
				connectionInfo = myExistingConnectionsPage.getSelectedConnection();
			}

			fConnectionInfo = connectionInfo;
			return connectionInfo;
		}
		catch (Exception e1)
		{
			// Any failure while testing or resolving clears the stored connection, so
			// performFinish sees null and shows the no-connection message.
			fConnectionInfo = null;
		}
		return null;
	}
}
