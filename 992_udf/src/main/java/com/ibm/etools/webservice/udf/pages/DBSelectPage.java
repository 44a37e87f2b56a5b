/*
 * Wizard page where the user picks a database schema and output options, and writes those choices
 * into a shared WSUDFGeneratorModel. The Browse button starts a fixed sequence: it asks for one
 * schema, requires a DB2XML schema in that database, and gets a live connection, prompting with a
 * new-connection wizard if needed. It then opens that connection and counts SOAPHTTPV rows in
 * sysibm.sysfunctions. Only when every step passes is the schema stored in the model and its
 * database and schema names shown. Each selection event also copies the checkbox and radio states
 * into the model, marks that the user has acted, and revalidates through getPageStatus.
 * externalize copies the same two states again.
 */
package com.ibm.etools.webservice.udf.pages;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.wizards.NewConnectionWizard;
import com.ibm.etools.rsc.ui.util.DBASelectionDialog;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServicePage;
import com.ibm.etools.webservice.udf.WSUDFGeneratorModel;
import com.ibm.etools.webservice.udf.WSUDFWizardPlugin;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * This page collects information about the database schema and the
 * output options
 */
public class DBSelectPage extends WebServicePage implements Listener
{
	/**
	 * CopyRight Notice
	 */
	public final static String copyright = "Licensed Materials -- Property of Acme Tools\n"
		+ "(c) Copyright Acme Tools Ltd., "
		+ "2000,2002\nUS Government Users Restricted Rights - "
		+ "Use, duplication or disclosure restricted by GSA ADP"
		+ " Schedule Contract with Acme Tools Ltd.";
	//Contains the model that is passed to this wizard.
	private WSUDFGeneratorModel model;

	//Controls
	private Button btnSchemaBrowse;
	/**
	 * Each INFOPOP constant is a help context id, attached to its control through
	 * WorkbenchHelp.setHelp in addControls.
	 */
	private static final String INFOPOP_SCHEMA_BROWSE =
		"com.ibm.etools.webservice.udf.udf_browseschema";
	private Button fileRB;
	private static final String INFOPOP_FILE_ONLY =
		"com.ibm.etools.webservice.udf.udf_generateUDFmodelonly";
	private Button dbRB;
	private static final String INFOPOP_FILE_AND_DATABASE =
		"com.ibm.etools.webservice.udf.udf_generateUDFmodelanddeploy";
	private Button overwriteCB;
	private static final String INFOPOP_DROP_EXISTING =
		"com.ibm.etools.webservice.udf.udf_dropexisting";
    private Text txtDatabase;
	private static final String INFOPOP_DB_NAME =
	"com.ibm.etools.webservice.udf.udf_database";		
	private Text txtSchema;
	private static final String INFOPOP_SCHEMA_NAME =
	"com.ibm.etools.webservice.udf.udf_schema";	
	
	/**
	 * Stays false until the first selection event reaches handleEvent. Until then getPageStatus
	 * returns ERROR with an empty message, so the page cannot complete and shows no error text
	 * before the user acts.
	 */
	private boolean isUserActionOccured = false;
	
	/**
	 * Constructor
	 */
	public DBSelectPage(WSUDFGeneratorModel wsModel)
	{
		// Keeps the caller's model reference, so every setter called on this page updates the
		// model object the wizard passed in.
		super("dbSelectPage",
		      WSUDFWizardPlugin.getResourceMsg("_UI_DBSELECTTITLE"),
		      WSUDFWizardPlugin.getResourceMsg("_UI_DBSELECTDESCR"));	
		model = wsModel;
	}
	
	/**
	 * Method from WebServicePage
	 */	  
	public void addControls(Composite parent)
	{     
	    //Set the Database/Schema Selection section
	    Composite composite = new Composite(parent,SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(gridData);
		GridLayout layout = new GridLayout();
		// Three columns give rows of label, text and a third cell. The third cell is a spacer on
		// the database row and the Browse button on the schema row.
		layout.numColumns = 3;
		composite.setLayout(layout);	
	    
	    Label label = new Label(composite,SWT.NONE);
        label.setText(WSUDFWizardPlugin.getResourceMsg("_UI_DATABASE"));
		txtDatabase = new Text(composite,SWT.SINGLE|SWT.BORDER);
		// Both text fields are read-only and change only in handleDBSelectionBrowse, after a
		// schema is accepted or the dialog returns nothing.
		txtDatabase.setEditable(false);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		txtDatabase.setLayoutData(gridData);
		txtDatabase.setToolTipText(WSUDFWizardPlugin.getResourceMsg("_UI_DATABASETIP"));
		WorkbenchHelp.setHelp(txtDatabase, INFOPOP_DB_NAME);
		//Spacer
		label = new Label(composite,SWT.NONE);
		
		label = new Label(composite,SWT.NONE);
		label.setText(WSUDFWizardPlugin.getResourceMsg("_UI_SCHEMA"));
		txtSchema = new Text(composite,SWT.SINGLE|SWT.BORDER);
		txtSchema.setEditable(false);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		txtSchema.setLayoutData(gridData);
		txtSchema.setToolTipText(WSUDFWizardPlugin.getResourceMsg("_UI_SCHEMATIP"));
		WorkbenchHelp.setHelp(txtSchema, INFOPOP_SCHEMA_NAME);	
		
		btnSchemaBrowse = new Button(composite,SWT.PUSH);
		btnSchemaBrowse.setText(WSUDFWizardPlugin.getResourceMsg("_UI_BROWSE"));
		// The page itself is the listener, and handleEvent tells this button apart from the others
		// by comparing e.widget.
		btnSchemaBrowse.addListener(SWT.Selection, this);
		btnSchemaBrowse.setToolTipText(WSUDFWizardPlugin.getResourceMsg("_UI_BROWSEDBTIP"));
		WorkbenchHelp.setHelp(btnSchemaBrowse, INFOPOP_SCHEMA_BROWSE);			
	    
	    //Add the overwrite checkbox
	    composite = new Composite(parent,SWT.NONE);
	    layout = new GridLayout();
	    composite.setLayout(layout);	    	    
	    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	    composite.setLayoutData(gridData);
	    overwriteCB = new Button(composite,SWT.CHECK);
	    overwriteCB.setText(WSUDFWizardPlugin.getResourceMsg("_UI_OVERWRITE"));
	    // Checked by default. The model only gets this value when a selection event fires or
	    // externalize runs.
	    overwriteCB.setSelection(true);
	    overwriteCB.addListener(SWT.Selection,this);
	    overwriteCB.setToolTipText(WSUDFWizardPlugin.getResourceMsg("_UI_OVERWRITETIP"));
	    WorkbenchHelp.setHelp(overwriteCB, INFOPOP_DROP_EXISTING);
	
	    label = new Label(parent, SWT.SEPARATOR | SWT.HORIZONTAL);
	    gridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	    label.setLayoutData(gridData);
	
	    //Output options region
	    composite = new Composite(parent, SWT.NONE);
	    layout = new GridLayout();
	    composite.setLayout(layout);
	    composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
	    
	    label = new Label(composite,SWT.NONE);
	    label.setText(WSUDFWizardPlugin.getResourceMsg("_UI_OUTPUTOPT"));
	
	    fileRB = new Button(composite,SWT.RADIO);
	    fileRB.setText(WSUDFWizardPlugin.getResourceMsg("_UI_MODELONLY"));
	    // fileRB starts selected and dbRB unselected. Radio buttons in one composite are exclusive
	    // in SWT, so dbRB.getSelection() alone decides the populate-database flag.
	    fileRB.setSelection(true);
	    fileRB.addListener(SWT.Selection,this);
        fileRB.setToolTipText(WSUDFWizardPlugin.getResourceMsg("_UI_MODELONLYTIP"));
	    WorkbenchHelp.setHelp(fileRB, INFOPOP_FILE_ONLY);	    

	    dbRB = new Button(composite,SWT.RADIO);
	    dbRB.setText(WSUDFWizardPlugin.getResourceMsg("_UI_POPULATEDB"));
	    dbRB.setSelection(false);
	    dbRB.addListener(SWT.Selection,this);
        dbRB.setToolTipText(WSUDFWizardPlugin.getResourceMsg("_UI_POPULATEDBTIP"));		
	    WorkbenchHelp.setHelp(dbRB, INFOPOP_FILE_AND_DATABASE);	
	}
	
	
	/**
	 * Prompts for a schema, connects to its database and checks that the
	 * database is SOAP enabled before storing the schema in the model.
	 */
	private void handleDBSelectionBrowse()
	{
		//Query the user for a schema
		RDBSchema schema  = queryForSchema();

		// schema is null when the dialog is cancelled or does not return exactly one item. The
		// code then skips straight to the final else, which blanks both fields and leaves the
		// model's schema as it was.
		if(schema != null)
		{
			//Set the connection information
			RDBDatabase database = schema.getDatabase();
			// Only the first connection in the database's list is used. An empty list gives null,
			// which forces the new-connection wizard below.
			RDBConnection connection = 
				((database.getConnection()).isEmpty()) ? null : 
                                                         (RDBConnection)((database.getConnection()).get(0));
			
			//The database must contain the DB2XML schema
			if( database.findSchema("DB2XML") == null)
			{
				MessageDialog.openError(getShell(),
									    WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"),
									    WSUDFWizardPlugin.getResourceMsg("_UI_NODXXERROR"));
			        // Returning here comes before any connection work, so neither the model nor
			        // the text fields change.
			        return;		
			}
			
			
			//If the connection is not alive, then prompt the user to open a new connection
			if(connection == null || !connection.isLive())
			{
			    
			    NewConnectionWizard wizard = 
		        		new NewConnectionWizard(null,
		        					            true,			
		        					            9);

			    wizard.setLoadMetadata(false);
			    wizard.init(PlatformUI.getWorkbench(),null);
			    wizard.setNeedsProgressMonitor(true);
			    // The dialog is parented to the active workbench window's shell, and open() blocks
			    // until the wizard closes, so getConnection can be read right after it.
			    WizardDialog wDialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(),wizard);
			    wDialog.create();
			    wDialog.getShell().setText(RSCCoreUIPlugin.getString("_UI_DIALOG_CONNECTION_TITLE"));
		        wDialog.open();
		        
		        //Check if the wizard has built a model
		        RDBConnection newConnection = wizard.getConnection();

       			// A null result means the wizard produced no connection, and the page reports a
       			// connection error and keeps its previous state.
       			if(newConnection == null)
		        {
		            MessageDialog.openError(getShell(),
		                    				WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"),
		                    			    WSUDFWizardPlugin.getResourceMsg("_UI_CONNERROR"));
		            return;
		        }
		        
		        // An existing but dead connection is updated in place from the new one, so
		        // anything that already holds this object sees the new settings. The database
		        // takes the new database name, and the connection's dbName is then set from the
		        // database, which keeps the two names equal.
		        if(connection != null)
		        {
		            connection.setName(newConnection.getName());
                    database.setName(newConnection.getDbName());
                    connection.setDbName(database.getName());
                    connection.setUrl(newConnection.getUrl());
                    connection.setHost(newConnection.getHost());
                    connection.setUserid(newConnection.getUserid());
                    connection.setPassword(newConnection.getPassword());
                    connection.setFilter(newConnection.getFilter());
                    connection.setClassLocation(newConnection.getClassLocation());
                    connection.setDriver(newConnection.getDriver());
                    connection.setJdbcDriver(newConnection.getJdbcDriver());
                    connection.setOtherDriver(newConnection.getOtherDriver());		            
		        }
		        else 
		        {
		        	// With no prior connection, the new one is adopted, the database is added to
		        	// its database list, and the database is renamed to the connection's dbName.
		        	connection = newConnection;
  	            	((connection.getDatabase())).add(database);
	            	database.setName(connection.getDbName());
		        }
		    }
		
			//Open the connection
			RDBConnectionAPI api = RDBConnectionAPI.getInstance();
			
			try
			{
				// Any exception from opening is logged and shown with its text appended to the
				// message, and the method returns without touching the model.
				api.openConnection(connection);
			}
			catch(Exception e)
			{
				WSUDFWizardPlugin.getPlugin().writeLog(IStatus.ERROR,IStatus.OK,WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR"),e);
				
				//Report the error
				MessageDialog.openError(getShell(),
									    WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"),
									    WSUDFWizardPlugin.getResourceMsg("_UI_CONNERROR") + "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC")+ "\n" + e );
				return;
			}

			//Guard against a missing connection
			if(connection == null)
			{
				MessageDialog.openError(getShell(),
										WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"),
										WSUDFWizardPlugin.getResourceMsg("_UI_CONNERROR"));
				return;
			}

			//Check to make sure that the database is soap enabled
			Connection sqlConnection = connection.getSQLConnection();
			try
			{
				Statement statement = sqlConnection.createStatement();
				// count() with no GROUP BY always returns exactly one row, so next() is called
				// without a check. The value is read as a string: "0" means the function is absent
				// and the page rejects the schema, while "1" or any other value lets it through.
				ResultSet results = statement.executeQuery("select count(name) from sysibm.sysfunctions where name = 'SOAPHTTPV'");
				results.next();
				String count = results.getString(1);
				statement.close();
				
				//If the function does not exist, then this database is not soap enabled.
				if(count.equals("0"))
				{
					MessageDialog.openError(getShell(),
							  WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"),
							  WSUDFWizardPlugin.getResourceMsg("_UI_NOSOAP"));
					return;
				}
			}
			catch(SQLException exception)
			{
				WSUDFWizardPlugin.getPlugin().writeLog(IStatus.ERROR,IStatus.OK,WSUDFWizardPlugin.getResourceMsg("_UI_GENERROR"),exception);
				
				//Report the error
				MessageDialog.openError(getShell(),
									    WSUDFWizardPlugin.getResourceMsg("_UI_ERRORMSGTITLE"),
									    WSUDFWizardPlugin.getResourceMsg("_UI_CONNERROR") + "\n\n" + WSUDFWizardPlugin.getResourceMsg("_UI_NESTEDEXC")+ "\n" + exception );
				return;
			}
		}
		
		//Now since that was successful then update the model
		if(schema != null)
		{
			// The names shown are read back from the model after setSchema, not from the local
			// schema and database variables.
			model.setSchema(schema);
			txtDatabase.setText(model.getDatabase().getName());
			txtSchema.setText(model.getSchema().getName());
		}
		else
		{
			txtDatabase.setText("");
            txtSchema.setText("");
		}
	}
	
    /**
     * This method opens a dialog that requests the user for a schema to use while introspecting the service.
     * @return A single schema or null
     */
    protected RDBSchema queryForSchema() 
    {
        // Both the dialog's message and its window title use the same _UI_SELECTSCHEMA text.
        DBASelectionDialog dialog = new DBASelectionDialog(
			getShell(),
			WSUDFWizardPlugin.getResourceMsg("_UI_SELECTSCHEMA"),
			4,
			2);					
		dialog.setTitle(WSUDFWizardPlugin.getResourceMsg("_UI_SELECTSCHEMA"));
		dialog.open();
		Object[] result = dialog.getResult();
		// A cancelled dialog gives null, and zero or several selected items are treated the same
		// way, so the caller only ever gets a single schema or null.
		if(result == null || result.length != 1)
		{
		    return null;
		}

		return (RDBSchema)result[0];
    }	

	/**
     * Validate the page being displayed
     */
	protected IStatus getPageStatus()
	{
		// Checks run in a fixed order: user action, WSDL, then schema. For example, after a
		// cancelled browse with a WSDL present and no schema, the first two checks pass and the
		// result is an ERROR carrying _UI_NODB.
		if(!isUserActionOccured)
			return new Status(IStatus.ERROR,"com.ibm.etools.webservice.ui",IStatus.OK,"",null);
		
		if(model.getWsdlDefinition() == null)
			return new Status(IStatus.ERROR,"com.ibm.etools.webservice.ui",IStatus.OK,WSUDFWizardPlugin.getResourceMsg("_UI_WRONGWSDL"),null);
		
		if(model.getSchema() != null)
			return new Status(IStatus.OK,"com.ibm.etools.webservice.ui",IStatus.OK,"",null);
		else
			return new Status(IStatus.ERROR,"com.ibm.etools.webservice.ui",IStatus.OK,WSUDFWizardPlugin.getResourceMsg("_UI_NODB"),null);
	}

  /**
   * Retrieve the model data from the display
   */
  public void externalize()
  {
  	// Writes the same two values that handleEvent writes on every selection. internalize is empty,
  	// so the controls never load existing model values and always start from their defaults.
  	model.setDropExisting(overwriteCB.getSelection());
  	model.setPopulateDatabase(dbRB.getSelection());
  }

  /**
   * Initialize the display from the model
   */
  public void internalize()
  {
  }

  
  /**
   * A button was selected
   */
  public void handleEvent(Event e)
  {
    // The browse handler runs first, so the model's schema is already up to date when the two
    // flags are copied and the page revalidates.
    if(e.widget == btnSchemaBrowse)
    	handleDBSelectionBrowse();
  	model.setPopulateDatabase(dbRB.getSelection());
  	model.setDropExisting(overwriteCB.getSelection());
  	// Set on every event, even a cancelled browse, so from then on getPageStatus reports a real
  	// message instead of an empty one.
  	isUserActionOccured = true;
  	validatePageToStatus();
  }
}
