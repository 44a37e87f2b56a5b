package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.ui.util.DBASelectionDialog;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The wizard page for selection of browsing database connection to the SQLBuilder.
 */
public class SQLWBrowseConnectionPage extends WizardPage  {
	
	// The name field
	Text fSQLNameField;

	// The container name field
	Text containerNameField;
	
	// Text field for the existing database model
	Text existingDBModelTF;

	// Button for browsing existing database models
	Button existingDBModelBrowsePB;
	
	// Save the choice made during RDM browse/selection
	RDBDatabase selectedDB = null;

	public SQLWBrowseConnectionPage(String name) {
		super(name);
		this.setTitle(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_BROWSE_CONNECTION_TITLE"));
		this.setDescription(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_BROWSE_CONNECTION_DESC"));
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);

		// create the layout for the page
		GridLayout mainLayout = new GridLayout();
		// Zero margins keep this page flush with the wizard area, and the nested composites do the
		// same.
		mainLayout.marginHeight = 0;
		mainLayout.marginWidth = 0;
		composite.setLayout(mainLayout);			

		// Create "Database" selection UI
		createDBSelectionUI(composite);				
		setControl(composite);
	}

	/**
	 * Create the UI for the Database Selection UI
	 * @param composite
	 */
	protected void createDBSelectionUI(Composite composite) {
		// Create our own internal composite for dbmodel to avoid spacing taken up by wizard area
		Composite dbModelComposite = ViewUtility.createComposite(composite, 1);
		GridLayout dbLayout = new GridLayout();
		dbLayout.marginHeight = 0;
		dbLayout.marginWidth = 0;
		dbModelComposite.setLayout(dbLayout);		
		WorkbenchHelp.setHelp(dbModelComposite, "com.ibm.etools.sqlwizard.sqlz0030");

		// select existing
		Composite existingDBModelComposite = ViewUtility.createComposite(dbModelComposite, 3);
		GridLayout eDBLayout = new GridLayout();
		eDBLayout.marginHeight = 0;
		eDBLayout.marginWidth = 0;
		// Three columns put the label, the text field and the Browse button on one row.
		eDBLayout.numColumns = 3;
		existingDBModelComposite.setLayout(eDBLayout);		
		GridData gd = new GridData();
	    gd.verticalAlignment = GridData.FILL;
        gd.horizontalAlignment = GridData.FILL;
        existingDBModelComposite.setLayoutData(gd);	
        
		WorkbenchHelp.setHelp(existingDBModelComposite, "com.ibm.etools.sqlwizard.sqlz0034");

		Label existingDBModelLabel = ViewUtility.createLabel(existingDBModelComposite, 
				SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_DATABASE"));	
		( (GridData) existingDBModelLabel.getLayoutData()).widthHint = 140;
		
		// The field is read-only, so its text can only come from the browse dialog;
		// canFlipToNextPage relies on that.
		existingDBModelTF = new Text(existingDBModelComposite, SWT.BORDER | SWT.SINGLE);
		existingDBModelTF.setFont(getFont());
		GridData existingData = new GridData();
		existingData.widthHint = 250;
		existingDBModelTF.setLayoutData(existingData);
		existingDBModelTF.setEditable(false);	
		WorkbenchHelp.setHelp(existingDBModelTF, "com.ibm.etools.sqlwizard.sqlz0036");

		existingDBModelBrowsePB = new Button(existingDBModelComposite, SWT.PUSH);
		existingDBModelBrowsePB.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_BROWSE"));
		existingDBModelBrowsePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_BROWSEDBTIP"));
		existingDBModelBrowsePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));

		// Setup selection handler
		SelectionAdapter browseDBModelsListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDBSelectionBrowse();
			}
		};
		existingDBModelBrowsePB.addSelectionListener(browseDBModelsListener);
		WorkbenchHelp.setHelp(existingDBModelBrowsePB, "com.ibm.etools.sqlwizard.sqlz0038");
	}

	/**
	 * @see WizardPage#canFlipToNextPage
	 */
	public boolean canFlipToNextPage() {
		// Next stays disabled until a database has been picked, because the read-only field is
		// only filled by a successful browse.
		return ( !existingDBModelTF.getText().equals("") && super.canFlipToNextPage() );
	}
	/**
	 * The user has clicked the browse button.
	 * Display dialog with existing database models and allow the user to choose one.
	 * Set the state of the finish and next buttons.
	 */
	protected void handleDBSelectionBrowse() {
		// Query user about the database model to be used
		RDBDatabase browseDB = queryForDatabase();
		// A cancelled or multi-item dialog yields null, which leaves the previous choice, page
		// state and pages untouched.
		if (browseDB != null) {
			// Keep track of what was selected
			existingDBModelTF.setText(browseDB.getName());
			// serve as flag setting for Finish button
			setPageComplete(true);		// Validate changes
			// Reset the SQL model when a different database was chosen
			if (selectedDB != browseDB) {
				((SQLWizardPages)getWizard()).getMethodPage().setSQLModel(null);	
			}
			// This must be above setRDBDatabase call below!
			selectedDB=browseDB;
			// Update the container and method pages with settings
			( (SQLWizardPages) getWizard()).getContainerPage().setRDBDatabase(selectedDB);
			( (SQLWizardPages) getWizard()).getMethodPage().setRDBDatabase(selectedDB);
		}
	}
	
	boolean pageNeeded = true;
	/**
	 * Passing false marks the page complete so the wizard can finish while this page is skipped.
	 * Passing true later does not undo that completeness flag.
	 */
	public void setPageNeeded(boolean needed) {
		if (needed == false) {
			setPageComplete(true);
		}
		pageNeeded = needed;
	}
	
	/**
	 * @see IWizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {
		// When the page is skipped it always reports complete, whatever the stored completeness
		// flag says.
		if (pageNeeded) {
			return super.isPageComplete();
		}
		return true;
	}

	/**
	 * Ask the user to select a single database; returns null if none was chosen.
	 */
	protected RDBDatabase queryForDatabase() {
		// The dialog result is treated as one RDBDatabase; anything other than exactly one result
		// counts as no choice.
		DBASelectionDialog dialog = new DBASelectionDialog(getShell(), SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_DBQUERY"), 
					4, 1 );
		dialog.open();
		Object[] result = dialog.getResult();
		if (result != null && result.length == 1) {
			return (RDBDatabase)result[0];
		}	
		return null;
	}	
}
