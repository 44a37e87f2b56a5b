/*
 * Runs the first page of the new-UDF wizard, where the user picks a database and schema through a
 * dialog and types a function name. The Browse button leads to handleSchemaSelectionBrowse. That
 * method asks queryForSchema for a single schema, stores it, fills the read-only fields through
 * propagateSelectedSchema, and then has the wizard create the UDF object, add the detail pages
 * once and initialize itself and its assist. Page completion depends only on the schemaSelected
 * flag. The typed name reaches the assist only when the page is hidden, under the key "sUdf_Name".
 * The wizard field is set in createControl, and both the browse handler and setVisible rely on it.
 */
package com.ibm.etools.subuilder.view.udf;

import com.ibm.db2.tools.dev.dc.cm.view.udf.IUdfCreateName;
import com.ibm.db2.tools.dev.dc.cm.view.udf.UdfCreateWizardAssist;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.ui.util.DBASelectionDialog;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * New UDF Wizard Initial Schema Select Page
 */

public class CreatePageModelSelect extends WizardPage
		                           implements IUdfCreateName {

	/**
	 * The top-level composite, which getControl returns.
	 */
	protected Composite	control;						// Top level control
	protected UdfCreateWizardAssist guide;

	// Schemas selection data
    protected RDBDatabase selectedDB = null;    // database of the selected schema
    /**
     * The only input to validatePage. Browse and propagateSelectedSchema set it to true, and no
     * code here sets it back to false.
     */
    protected boolean schemaSelected = false;    // Schema selected flag
    protected RDBDatabase db = null;            // database specified or determined for this wizard
    /**
     * The source for getSchema, getRDBDatabase and the database and schema text fields.
     */
    protected RDBSchema selectedSchema = null;            // default selected schema

	// Schema selection controls
	protected Label lblDatabase;
	protected Label lblSchema;
	protected Label lblSchemaSelect;
	protected Text txtDatabase;
	protected Text txtSchema;
	protected Button btnSchemaBrowse;

	// Routine Name controls
	protected Label 	lblNameDescr;		// Edit subject label
	protected Label 	lblName;
	protected Text		txtName;
    /**
     * Null until createControl runs, which is why validatePage checks it.
     */
    UdfCreateWizard wizard;
            
    
	/**
	 * Constructor
	 */
	public CreatePageModelSelect(String pageName) {
		super(pageName);
		setTitle("Specify target and name");
		setDescription("Select a target database and schema and specify a UDF name");
		// During construction schemaSelected is false and the wizard is not yet set, so the page
		// starts out incomplete.
		setPageComplete(validatePage());
	}

    /**
	 * Create the wizard's UI controls
	 */
	public void createControl(Composite parent) {
        // The cast requires this page to belong to a UdfCreateWizard; any other wizard raises
        // ClassCastException.
        wizard = (UdfCreateWizard)getWizard();
		wizard.setWindowTitle("Create a new User-defined Function (UDF)");

		// Level 1 Composite
		control = new Composite(parent, SWT.NONE);
		GridLayout controlLayout = new GridLayout();
		control.setLayout(controlLayout);

		// Schema selection section
		createSchemaSelectionUI(control);

		// Separator
		Label separatorLabel = new Label(control, SWT.SEPARATOR | SWT.HORIZONTAL);
		GridData gd1 = new GridData(GridData.FILL_HORIZONTAL);
		separatorLabel.setLayoutData(gd1);

		// Create Name Section
		createNameUI(control);

		// Set the page's control
		setControl(control);
		control.setVisible(true);
	}


    /**
     * Select the schema that the project should be set to.
     */
    protected void handleSchemaSelectionBrowse() {

        // Null when the dialog is cancelled or does not return exactly one object.
        RDBSchema singleSchema = queryForSchema();

        // User has selected a schema
        if (singleSchema != null) {

            if(selectedDB != db) {
            }

            // These run only for a new selection, so a null result keeps the earlier schema and
            // database.
            selectedSchema = singleSchema;
            selectedDB = selectedSchema.getDatabase();
            schemaSelected = true;
        }

        // Runs even when nothing new was chosen, redisplaying the earlier schema or blanks.
        propagateSelectedSchema();
        
		// These wizard steps run after every browse, including a cancelled one. The UDF object is
		// created before the detail pages and both init calls.
		wizard.createUDFObject();				// Create the target UDF object

		// With the count check, detail pages are added only once. On the first browse the count is
		// 1, so pages are created; once it reaches 2 or more they are skipped.
		if (wizard.getPageCount() < 2)			// Create the detail pages
			wizard.createAdditionalPages();

		wizard.init();							// Initialize wizard
		wizard.getAssist().init();			// Initialize wizard guide

		setPageComplete(validatePage());
	}

	protected void propagateSelectedSchema() {

		if(selectedSchema != null) {
			txtDatabase.setText(selectedSchema.getDatabase().getName());
			txtSchema.setText(selectedSchema.getName());
		} else {
			txtDatabase.setText("");
			txtSchema.setText("");
		}

		// An empty schema text leaves schemaSelected as it was.
		if(!txtSchema.getText().equals("")) {
			schemaSelected = true;
			setPageComplete(validatePage());
		}
	}

	protected RDBSchema queryForSchema() {
		RDBSchema selection = null;
		DBASelectionDialog dialog = new DBASelectionDialog(getShell(), "DialogText", 4,2);
		// The result is read only after open returns.
		dialog.open();

		Object[] selectedObjects = dialog.getResult();

		// A selection of two schemas, for example, returns null. The single element is cast to
		// RDBSchema.
		if (selectedObjects != null && selectedObjects.length==1)
			selection = (RDBSchema)selectedObjects[0];

		return selection;
	}

	/**
	 * Creates the database/schema selection controls
	 */
	protected void createSchemaSelectionUI(Composite parent) {
		Composite panel;
		GridLayout gl;
		GridData gd;

		// Content panel
		panel = new Composite(parent, SWT.NONE);
		panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		gl = new GridLayout();
		// Three columns hold a label, a text field and a third cell. In the database row the empty
		// filler label occupies that cell, so the schema row's Browse button lines up under it.
		gl.numColumns = 3;
		panel.setLayout(gl);

		gd = new GridData();
		gd.horizontalSpan = 3;
		lblSchemaSelect = new Label(panel,SWT.NONE);
		lblSchemaSelect.setText("Select database and schema");
		lblSchemaSelect.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalIndent = 25;
		lblDatabase = new Label(panel,SWT.NONE);
		lblDatabase.setText("Database");
		lblDatabase.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalAlignment=GridData.FILL;
		gd.grabExcessHorizontalSpace=true;
		gd.horizontalIndent = 10;
		txtDatabase = new Text(panel,SWT.BORDER|SWT.SINGLE);
		txtDatabase.setEditable(false);
		txtDatabase.setLayoutData(gd);

		gd = new GridData();
		Label lbl = new Label(panel,SWT.NONE);
		lbl.setLayoutData(gd);


		gd = new GridData();
		gd.horizontalIndent = 25;
		lblSchema = new Label(panel,SWT.NONE);
		lblSchema.setText("Schema");
		lblSchema.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalAlignment=GridData.FILL;
		gd.horizontalIndent = 10;
		txtSchema = new Text(panel,SWT.BORDER|SWT.SINGLE);
		txtSchema.setEditable(false);
		txtSchema.setLayoutData(gd);

		gd = new GridData();
		btnSchemaBrowse = new Button(panel,SWT.PUSH);
		btnSchemaBrowse.setText("Browse");
		btnSchemaBrowse.setLayoutData(gd);
		btnSchemaBrowse.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					handleSchemaSelectionBrowse();
				}
			}
		);
						
	}

	/**
	 * Creates the UDF name input controls
	 */
	protected void createNameUI(Composite parent) {
            Composite panel;
            GridLayout gl;
            GridData gd;

            // Content panel
            panel = new Composite(parent, SWT.NONE);
            panel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
            gl = new GridLayout();
            gl.numColumns = 2;
            panel.setLayout(gl);

            // UDF name description
            gd = new GridData();
            gd.horizontalSpan = 2;
            lblNameDescr = new Label(panel, SWT.NONE);
            lblNameDescr.setText("");
            lblNameDescr.setLayoutData(gd);

            // Input Name Label
            gd = new GridData();
            lblName = new Label(panel, SWT.NONE);
            lblName.setText("Name");
            lblName.setLayoutData(gd);

            // Input Name field
            gd = new GridData();
            gd.horizontalAlignment = GridData.FILL;
            gd.grabExcessHorizontalSpace = true;
            gd.horizontalIndent = 10;
            txtName = new Text(panel, SWT.BORDER | SWT.SINGLE);
            txtName.setLayoutData(gd);
	}

	protected void selectDatabase() {
	}

	public Control getControl() {
		return control;
	}

	/**
	 * The returned value depends only on schemaSelected; the wizard checks that follow do not
	 * change it.
	 */
	public boolean validatePage() {
		boolean complete = true;

		if (!schemaSelected)
			complete = false;

		if ((wizard != null)) {
			if(wizard.getUDF() == null) {
				if(getSchema() != null) {
				}
			}
		}

		return complete;
	}
	
	public void setVisible(boolean visible) {
		// Hiding the page stores the typed name in the assist under "sUdf_Name". This needs
		// createControl to have run so that wizard and txtName exist.
		if (visible == false)
			wizard.getAssist().putDetail("sUdf_Name", txtName.getText());
		// Completion is recomputed both when the page is shown and when it is hidden.
		setPageComplete(validatePage());
		super.setVisible(visible);
	}

	public RDBDatabase getRDBDatabase() {
		// The database always comes from the selected schema; before any selection this returns
		// null.
		if (selectedSchema != null)
			return selectedSchema.getDatabase();
		else
			return null;
	}
	public RDBSchema getSchema() {
		return selectedSchema;
	}

	public Object getFolder(RDBSchema schema) {
		// Returns a new "TEST" string for any schema argument, including null.
		return new String("TEST");
	}
    public void setName(String name) {
    	// A call made before createNameUI has built the field is ignored.
    	if (txtName != null)
    		txtName.setText(name);
    }
}
