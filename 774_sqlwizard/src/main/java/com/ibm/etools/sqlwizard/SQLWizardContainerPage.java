/*
 * Wizard page where the user picks the workspace folder for a new SQL statement document and names
 * the statement. The folder browse group, the default-schema-path check box and the statement name
 * field report to handleEvent. Once a Modify event has cleared noUserInput, handleEvent adjusts
 * the folder path for the database domain and recomputes page completion. Validation runs the
 * location check first, then builds the target .sqx path from the database and statement name and
 * rejects invalid or already existing workspace paths. The selected database is shared with the
 * method page and may be taken lazily from a new-connection page.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.RSCPathHelper;
import com.ibm.etools.rsc.core.ui.widgets.FolderBrowseGroup;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;

public class SQLWizardContainerPage extends WizardPage implements Listener {
	Text fSQLNameField;
	FolderBrowseGroup fbgrp;
	Button defaultSchemaPath;
	RDBDatabase selectedDB = null;
	/**
	 * Cleared by the first Modify event; while true, handleEvent does nothing and the resource
	 * checks accept any input.
	 */
	boolean noUserInput;
	
	public SQLWizardContainerPage(String pageName) {
		super(pageName);
		setTitle(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONTAINER_TITLE"));
		setDescription(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONTAINER_DESC"));
	}

	public void createControl(Composite parent){
		//Create main composite
		Composite composite = new Composite(parent,SWT.NONE);
		GridData data = new GridData();
		GridLayout mainLayout = new GridLayout();
		mainLayout.marginHeight = 0;
		mainLayout.marginWidth = 0;
		composite.setLayout(mainLayout);
		composite.setLayoutData(data);
		createContainerSelectionUI(composite);		
		setControl(composite);
	}

	protected void createContainerSelectionUI(Composite mainComposite) {
		Composite resGroup = new Composite(mainComposite, SWT.NO_TRIM);
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;
		gl.marginWidth = 0;
		gl.marginHeight = 0;
		resGroup.setLayout(gl);
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.FILL;
		gd.horizontalAlignment = GridData.FILL;
		resGroup.setLayoutData(gd);
		WorkbenchHelp.setHelp(resGroup, "com.ibm.etools.sqlwizard.sqlz0050"); //$NON-NLS-1$
		// The page is the change listener, so browse-group changes arrive in handleEvent; it
		// starts with no folder and an editable name field.
		fbgrp = new SQLFolderBrowseGroup(this, resGroup, this, "", true);
		GridData fbgData = new GridData(GridData.FILL_HORIZONTAL);
		fbgData.widthHint = 250;
		fbgData.horizontalSpan = 2;
		fbgrp.setLayoutData(fbgData);
		fbgrp.forceFocus();
		fbgrp.getFolderNameField().addListener(SWT.Modify, this);
		WorkbenchHelp.setHelp(fbgrp, "com.ibm.etools.sqlwizard.sqlz0052"); //$NON-NLS-1$
		
		defaultSchemaPath = ViewUtility.createCheckBox(resGroup,RSCCoreUIPlugin.getString("UseDefaultSchemaPath_UI_"));
		defaultSchemaPath.setSelection(true);
		
		ViewUtility.createHorizontalFiller(resGroup, 1);
		Composite stmtGroup = new Composite(resGroup, SWT.NO_TRIM);
		GridLayout sGridLayout = new GridLayout();
		sGridLayout.numColumns = 2;
		sGridLayout.marginWidth = 0;
		sGridLayout.marginWidth = 0;
		stmtGroup.setLayout(sGridLayout);
		GridData sGridData = new GridData();
		sGridData.horizontalSpan = 2;
		stmtGroup.setLayoutData(sGridData);
		Label stmtNameLabel = new Label(stmtGroup, SWT.NONE);
		stmtNameLabel.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_STMTNAME"));
		fSQLNameField = new Text(stmtGroup, SWT.SINGLE | SWT.BORDER);
		GridData sqldata = new GridData(GridData.FILL_HORIZONTAL);
		sqldata.widthHint = 250;
		fSQLNameField.setLayoutData(sqldata);
		// Only KeyDown is observed, and handleEvent clears noUserInput only on Modify, so typing a
		// name revalidates the page only after the folder field has been modified.
		fSQLNameField.addListener(SWT.KeyDown, this);
		WorkbenchHelp.setHelp(fSQLNameField, "com.ibm.etools.sqlwizard.sqlz0054"); //$NON-NLS-1$
		// The page is marked incomplete after the fields are filled, whatever initializeFields
		// set.
		initializeFields();
		setPageComplete(false);
	}

	/**
	 * Setting the folder text fires Modify into handleEvent before the method page learns of the
	 * database; db must not be null.
	 */
	public void setRDBDatabase(RDBDatabase db) {
		selectedDB = db;
		fbgrp.getFolderNameField().setText(db.getDocumentPath());
		((SQLWizardPages)getWizard()).getMethodPage().setRDBDatabase(selectedDB);
	}

	/**
	 * Falls back to a NewConnectionWizardPage's database only when none is cached; the result is
	 * then cached, so later calls keep it.
	 */
	public RDBDatabase getRDBDatabase() {
		if (selectedDB == null && ((SQLWizardPages)getWizard()).getConnPage() instanceof NewConnectionWizardPage) {
			NewConnectionWizardPage connPage ;
			connPage =(NewConnectionWizardPage)((SQLWizardPages)getWizard()).getConnPage();
			selectedDB = connPage.getRDBDatabase();
		}
		return selectedDB;	
	}

	public String getStatementName(){
		if(fSQLNameField != null)
			return fSQLNameField.getText();
		else
			return "";
	}
	
	public String getContainerName() {
		return fbgrp.getFolderNameField().getText();
	}
	
	/**
	 * An existing database fixes the folder: the wizard's input database wins and replaces the
	 * cached one, otherwise the cached path or an empty field is shown, and the browse group is
	 * disabled. A new database leaves it enabled and empty.
	 */
	public void initializeFields() {
		fSQLNameField.setText("");
		noUserInput = true;
		if (!((SQLWizardPages)getWizard()).getMethodPage().isNewDatabase()) {
			if (((SQLWizard)getWizard()).getInputDB() != null) {
				selectedDB = ((SQLWizard)getWizard()).getInputDB();
				fbgrp.getFolderNameField().setText(selectedDB.getDocumentPath());
			} else if (selectedDB != null) {
				fbgrp.getFolderNameField().setText(selectedDB.getDocumentPath());
			} else {
				fbgrp.getFolderNameField().setText("");
			}
			fbgrp.setAllEnabled(false);;
		}	
		else{
			fbgrp.setAllEnabled(true);;
			fbgrp.getFolderNameField().setText("");
		}	
	}

	public IContainer getSpecifiedContainer() {
		return (IContainer)fbgrp.getFolder();
	}	
	
	/**
	 * Only Modify clears noUserInput; it stays false until initializeFields runs again.
	 */
	public void handleEvent(Event e){
		if (e.type == SWT.Modify) {
			noUserInput = false;
		}
		if(!noUserInput){
			if( (e.widget == fbgrp.getFolderNameField())){
				if(getRDBDatabase()!= null){
					if (((SQLWizardPages)getWizard()).getMethodPage().isNewDatabase()) {
						RSCPathHelper.handlePathModify(fbgrp,defaultSchemaPath,getRDBDatabase().getDomain());				}				
				}
			}else if (e.widget==defaultSchemaPath){
				//its selected or unselected
				if (defaultSchemaPath.getSelection()){				
					// When checked, the folder text is replaced by the helper's contributed path
					// for the database domain, so a database must be known here.
					String path = fbgrp.getFolderNameField().getText();
					path = RSCPathHelper.getContributedPath(path,getRDBDatabase().getDomain());
					fbgrp.getFolderNameField().setText(path);					
					
				}		
			}
			setPageComplete(determinePageComplete());
		}	
	}
	

	
	/**
	 * Clears any old message and stops at the first failing stage: a non-empty location message
	 * fails, otherwise validateResource decides.
	 */
	protected boolean determinePageComplete() {
		setErrorMessage(null);
		String errorMessage = validateContainer();
		if (errorMessage != null && errorMessage.length() > 0) {
			setErrorMessage(errorMessage);
			return false;
		}
		return validateResource();
	}

	protected String validateContainer() {
		fbgrp.validateFolderName();
		String errorMessage = fbgrp.getErrorMessage();

		errorMessage = RSCPathHelper.validateLocation(defaultSchemaPath.getSelection(),fbgrp.getFolderNameField().getText());

		if (errorMessage != null && !errorMessage.equals("")) {
			IContainer container = getSpecifiedContainer();
			((SQLWizardPages)getWizard()).getMethodPage().setFileContainer(container);
			if (((SQLWizardPages)getWizard()).getMethodPage().isNewDatabase()) {
				((SQLWizardPages)getWizard()).getMethodPage().setContainerForDB(container);
			}	
		}

		return errorMessage;
	}
	
	/**
	 * Builds docPath, separator, optional host plus underscore, database name, underscore,
	 * statement name and .sqx, with the host from the first connection only. Example: doc path
	 * proj/db, host srv1, database SAMPLE, statement q1 gives proj/db/srv1_SAMPLE_q1.sqx with a
	 * slash separator; a blank host gives proj/db/SAMPLE_q1.sqx.
	 */
	protected String getStatementDocumentName(RDBDatabase database, String statementName) {
		Iterator iterator = database.getConnection().iterator();
		RDBConnection connection = null;
		if (iterator.hasNext()) {
			connection = (RDBConnection) iterator.next();
		}
		String dbDocPath = database.getDocumentPath();
		// A database with no document path yet uses the folder typed in the browse group.
		if (dbDocPath.equals("")) {
			dbDocPath = fbgrp.getFolderNameFieldValue();	
		}
		String docName = dbDocPath + File.separator;
		if (connection != null) {
			String hostname = connection.getHost();
			if (hostname != null && !hostname.equals("")) {	// ignore blank hostname
				docName = docName + hostname + "_";
			}
		}
		docName = docName +	database.getName() + "_" + statementName + ".sqx";
		return docName;
	}
	
	/**
	 * Returns true while noUserInput is set. Otherwise the path must be a valid workspace file
	 * path with no existing folder or file; each failure sets the page error and returns false.
	 */
	protected boolean validateFullResourcePath(IPath resourcePath) {

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus result = workspace.validatePath(resourcePath.toString(), IResource.FILE);
		

		String messagePattern = null;
		String errorMessage = null;

		RSCPathHelper.validateLocation(false,resourcePath.toString());

		
		if(!noUserInput){
			if (!result.isOK()) {
				setErrorMessage(result.getMessage());
				return false;
			}
			
			if (((IContainer) workspace.getRoot()).getFolder(resourcePath).exists() || ((IContainer) workspace.getRoot()).getFile(resourcePath).exists()) {
				messagePattern = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ALREADYEXISTS" );
				Object[] msgArgs = new Object[] { resourcePath.toString() };
				errorMessage = MessageFormat.format(messagePattern, msgArgs);
				setErrorMessage(errorMessage);
				return false;
			}
			
		}
		return true;
	}
	
	private boolean validateResource(){	
		String fileName = null;
		setErrorMessage(null);
		if(noUserInput){//no need to do anything since user has not modified fields yet.
			return true;
		}
		
		if (fSQLNameField.getText().length() < 1) {
		setErrorMessage(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_NOSQL"));
		return false;}
		
		if (getRDBDatabase()!= null) {
			fileName = getStatementDocumentName(getRDBDatabase(),fSQLNameField.getText());
			// The leading slash makes the name absolute from the workspace root for the exists
			// checks.
			return validateFullResourcePath(new Path("/" + fileName));
		}
				
		// Without a database no document name can be built, so this check passes.
		return true;
	}
	
	/**
	 * Being static, it reaches the page through containerPage; the page's fbgrp is assigned after
	 * construction and read only on a later button press.
	 */
	static protected class SQLFolderBrowseGroup extends FolderBrowseGroup {
		
	    private final SQLWizardContainerPage containerPage;

		public SQLFolderBrowseGroup(SQLWizardContainerPage containerPage, Composite parent, Listener changeListener, String startFolder, boolean editable){
			super(parent, changeListener, startFolder, editable);
			
			this.containerPage = containerPage;
		
		}
		/**
		 * After the normal browse updates the folder, the path is adjusted for the database domain
		 * and check box, only when a database is known.
		 */
		protected void handleContainerBrowseButtonPressed() {
			super.handleContainerBrowseButtonPressed();
			if(containerPage.getRDBDatabase()!= null){
				RSCPathHelper.adjustPathIfNecessary(containerPage.fbgrp,containerPage.getRDBDatabase().getDomain(),containerPage.defaultSchemaPath);
			}
		}
	}
	
	
}
