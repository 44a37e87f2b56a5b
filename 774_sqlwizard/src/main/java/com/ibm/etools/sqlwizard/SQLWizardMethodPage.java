/*
 * Builds and validates the wizard page where the user picks an SQL statement type, a way to build
 * the statement (guided, builder or manual), a database (an existing one or a container for a new
 * one), and a container and name for the statement file. Constructors and initialize only set
 * flags; createControl then builds the widget sections those flags allow, and the third-page flag
 * swaps the database and container sections for one connection checkbox. Selection listeners,
 * browse dialogs and handleEvent update the shared state (db, databaseSelected, the chosen
 * containers) and then call determinePageCompletion. The chosen database and statement are pushed
 * into the SQL domain model and into sibling pages reached through the wizard.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.b2b.gui.ViewUtility;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.RSCPathHelper;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.ui.util.DBASelectionDialog;
import com.ibm.etools.sqlbuilder.model.SQLDomainModel;
import com.ibm.etools.sqlmodel.SQLModelHelper;
import com.ibm.etools.sqlquery.SQLStatement;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;

import java.io.File;
import java.text.MessageFormat;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.ContainerSelectionDialog;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The page is its own Listener, so key-down events from the container and name fields and
 * selection events from the connection checkbox all arrive in handleEvent.
 */
public class SQLWizardMethodPage extends WizardPage 
       implements Listener {
	
	public static final String copyright = "(c) Copyright Example Corporation 2001, 2002.";
	
	/**
	 * notebook is the guided-selection radio; manuelEdit's state is what isManuelEdit reports.
	 */
	protected Button notebook, manuelEdit;
	protected Button sqlBuilder;
	protected Button select, selectDistinct, insert, update, delete;
	
	protected Button existingDBModelRB;     // select database that already exist
	protected Button newDBModelRB;          // select container to create new database afterwards
	/**
	 * Stays null when choiceOfTypes is false, and getStatementType then returns 1.
	 */
	protected Combo statementTypeCB;
	protected Label dbContainerLabel;
	protected Text containerNameField;
	/**
	 * Built only by createContainerSelectionUI; while null, getSQLStatementName asks the wizard's
	 * container page for the name.
	 */
	protected Text fSQLNameField;
	protected Button containerBrowseButton;
	
	protected Button existing,newSQL;  //don't need
	
	protected Text existingDBModelTF;
	protected Text newDBModelTF;
	protected Button existingDBModelBrowsePB;
	protected Button newDBModelBrowsePB;
	protected Text existingSQLTF;
	protected Button existingSQLBrowsePB;
	/**
	 * Created only when thirdPage is true; isNewDatabase treats its checked state like the
	 * new-database radio.
	 */
	protected Button connectDBCheckBox;
        /**
         * Assigned by validateResource and by the container browse handler; getSQLContainerName
         * dereferences it, so one of those must have run first.
         */
        protected IResource selectedSQLContainer;
	/**
	 * Filled by handleDBContainerBrowse, updateEJBProject or setContainerForDB, and returned cast
	 * to IContainer by getContainerForDB.
	 */
	protected IResource selectedDBContainer;
	/**
	 * Gate for page completion: determinePageCompletion and validateResource both return false
	 * while this is false, except on the third page.
	 */
	protected boolean databaseSelected = false;
	/**
	 * Current database; getRDBDatabase fills it from the connection page when it is still null.
	 */
	protected RDBDatabase db = null;
	protected RDBDatabase selectedDB = null;
	/**
	 * These defaults apply as they stand when the one-argument constructor is used.
	 */
	protected boolean containerRequired = true;
	
	protected boolean choiceOfTypes = true;
	protected boolean choiceSqlBuilder = true;
	protected boolean choiceExistingSQL = false;
	protected boolean choiceDBRequired = true;

	/**
	 * Created in every constructor; getSQLDomainModel and getSQLModel cast it to SQLDomainModel.
	 */
	protected SQLWizardDomainModel domainModel;
	/**
	 * Rebuilt by setItemProvider and setRDBDatabase; getRDBDatabaseItemProvider returns it, and it
	 * is null until one of them runs.
	 */
	protected ItemProvider itemProvider;
	
    /**
     * Uses the field defaults: container and database choice required, type and builder choices
     * shown, no existing-statement section.
     */
    public SQLWizardMethodPage(String name) {
  		super(name);
  		domainModel = new SQLWizardDomainModel();
  	
		setTitle(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SQLSTMT"));
		setDescription(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SQLDESC"));  		
    }
    
    /**
     * Leaves choiceDBRequired at true, so the database section is shown unless createNewSQLControl
     * finds otherwise.
     */
    public SQLWizardMethodPage(String name, boolean needContainer, boolean needChoice, boolean needSQLBuilder, boolean needExistingSQL) {
    		super(name);
    		domainModel = new SQLWizardDomainModel();
    		initialize(needContainer, needChoice, needSQLBuilder, needExistingSQL);    	
    }
    
    /**
     * Sets choiceDBRequired after initialize; createNewSQLControl still forces it back to true
     * when the wizard has no input database.
     */
    public SQLWizardMethodPage(String name, boolean needContainer, boolean needChoice, boolean needSQLBuilder, boolean needExistingSQL, boolean needDBChoice) {
		super(name);
		domainModel = new SQLWizardDomainModel();
		initialize(needContainer, needChoice, needSQLBuilder, needExistingSQL);
		choiceDBRequired = needDBChoice;
    }
  
	/**
	 * When true, createNewSQLControl builds the connection checkbox instead of the database and
	 * container sections, and determinePageCompletion skips its checks.
	 */
	boolean thirdPage = false;
	public SQLWizardMethodPage(String name, boolean needContainer, boolean needChoice, boolean needSQLBuilder, boolean needExistingSQL, boolean needDBChoice, boolean thirdPage){
		super(name);
		domainModel = new SQLWizardDomainModel();
		initialize(needContainer, needChoice, needSQLBuilder, needExistingSQL);
		choiceDBRequired = needDBChoice;
		this.thirdPage = thirdPage;  // on the third page the connection widgets are not recreated
	}
	
	/**
	 * Copies the four flags, then picks the page description from containerRequired.
	 */
	protected void initialize(boolean needContainer, boolean needChoice, boolean needSQLBuilder, boolean needExistingSQL) {
		containerRequired = needContainer;
		choiceOfTypes = needChoice;
		choiceSqlBuilder = needSQLBuilder;
		choiceExistingSQL = needExistingSQL;

		setTitle(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SQLSTMT"));
		if (containerRequired)
			setDescription(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SQLDESC"));
		else
		  setDescription(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SQLDESC1"));
	}
 
   /**
    * Adds a two-column group with a read-only container field and an editable statement-name
    * field. The container field is only filled in code, from the database document path or a
    * browse result. db is seeded from the wizard's input database, and the page starts incomplete
    * until createControl recomputes it.
    */
   protected void createContainerSelectionUI(Composite mainComposite) {
 	  
 	  ViewUtility.createLabel(mainComposite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CHOOSESTMTNAME"));
      Composite resGroup = new Composite(mainComposite, 8);
      
	  GridLayout gl = new GridLayout();
	  gl.numColumns = 2;
	  gl.marginWidth = 0;
	  gl.marginHeight = 0;
	  resGroup.setLayout(gl);
	  GridData gd = new GridData();
	  gd.verticalAlignment = gd.FILL;
	  gd.horizontalAlignment = gd.FILL;
	  resGroup.setLayoutData(gd);
	  WorkbenchHelp.setHelp(resGroup, "com.ibm.etools.sqlwizard.sqlz0050");
	  
      
      Label label = new Label(resGroup, SWT.NONE);
      label.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONTAINER"));
	
      containerNameField = new Text(resGroup, SWT.SINGLE | SWT.BORDER);
      // Each key press in either field reaches handleEvent, which recomputes page completion.
      containerNameField.addListener(SWT.KeyDown, this);
	  GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
	  data.widthHint = 250;
	  containerNameField.setLayoutData(data);
	  containerNameField.forceFocus();
	  WorkbenchHelp.setHelp(containerNameField, "com.ibm.etools.sqlwizard.sqlz0052");
      
      label = new Label(resGroup, SWT.NONE);
      label.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_STMTNAME"));
	
      fSQLNameField = new Text(resGroup, SWT.SINGLE | SWT.BORDER);
	  GridData sqldata = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
	  data.widthHint = 250;
	  fSQLNameField.setLayoutData(sqldata);
      fSQLNameField.addListener(SWT.KeyDown, this);
      WorkbenchHelp.setHelp(fSQLNameField, "com.ibm.etools.sqlwizard.sqlz0054");
      
	  // Read-only, so the user cannot type a container path here.
	  containerNameField.setEditable(false); 
	  // initialize with database passed into wizard
	  if (((SQLWizard) getWizard()).getInputDB() != null)
	    db = ((SQLWizard) getWizard()).getInputDB();
	  setPageComplete(false);
   }
   
   /**
    * Builds the optional existing-statement section and the new-statement section, then computes
    * completion, chooses focus and installs the composite as the page control.
    */
   public void createControl(Composite parent) {

   	// main composite
  	Composite composite = new Composite(parent, SWT.NONE);
  	GridData data = new GridData();
   	GridLayout mainLayout = new GridLayout();
  	mainLayout.marginHeight = 0;
  	mainLayout.marginWidth = 0;
  	composite.setLayout(mainLayout);
  	composite.setLayoutData(data);
  	WorkbenchHelp.setHelp(composite, "com.ibm.etools.sqlwizard.sqlz0005");
	
	// make the GUI for SQLModel option 
    if (choiceExistingSQL)
      createExistingControl(composite);
    
    createNewSQLControl(composite);

    // Runs only after every section exists, because validateResource reads containerNameField and
    // fSQLNameField.
    setPageComplete(determinePageCompletion());
      
	// A container already filled in by propagateSelectedDB means only the name is left to type, so
	// focus goes to the name field; otherwise it goes to the type combo when one was built.
	if (containerNameField != null && containerNameField.getText().length() != 0)
	  fSQLNameField.setFocus();
	else if (statementTypeCB != null)
	  statementTypeCB.setFocus();

	// Clears any message validation set during creation, so the page opens without an error.
	setErrorMessage(null);
    setControl(composite); 
  	
   }

   /**
    * Builds a radio for an existing database with a read-only name field and browse button, and a
    * radio for a new database whose container row is built only when containerRequired is true.
    * Without that row newDBModelTF and newDBModelBrowsePB stay null, which selectDatabase and
    * isNewDatabase guard against.
    */
   protected void createDBSelectionUI(Composite composite) {
  	// Database Model options 
    Composite dbModelComposite = ViewUtility.createComposite(composite,1);
	GridLayout dbLayout = new GridLayout();
	dbLayout.marginHeight = 0;
	dbLayout.marginWidth = 0;
	dbModelComposite.setLayout(dbLayout);
	WorkbenchHelp.setHelp(dbModelComposite, "com.ibm.etools.sqlwizard.sqlz0030");

  	String dbChoiceLabel = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CHOOSEDATABASE");
  	// When a container is required, a second resource string is appended to the section label.
  	if (containerRequired)
  		dbChoiceLabel += "  " + SQLWizardPlugin.getPlugin().getResourceBundle().getString("ViewUtility._UI_SQLCONTAINER");
  	ViewUtility.createLabel(dbModelComposite, dbChoiceLabel);
  	
	// choose existing database 
	existingDBModelRB = createRadioButton(dbModelComposite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_EXISTINGDB"));
	// The existing-database option starts selected, so propagateSelectedDB fills its field.
	existingDBModelRB.setSelection(true);
	WorkbenchHelp.setHelp(existingDBModelRB, "com.ibm.etools.sqlwizard.sqlz0032");

	Composite existingDBModelComposite = ViewUtility.createComposite(dbModelComposite, 3);
   	GridLayout eDBLayout = new GridLayout();
   	eDBLayout.marginHeight = 0;
   	eDBLayout.marginWidth = 0;
    eDBLayout.numColumns = 3;
    existingDBModelComposite.setLayout(eDBLayout);
	WorkbenchHelp.setHelp(existingDBModelComposite, "com.ibm.etools.sqlwizard.sqlz0034");
	Label existingDBModelLabel = ViewUtility.createLabel(existingDBModelComposite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_DATABASE"));
	((GridData) existingDBModelLabel.getLayoutData()).horizontalIndent = 25;
	((GridData) existingDBModelLabel.getLayoutData()).widthHint = 140;
	existingDBModelTF = new Text(existingDBModelComposite, SWT.SINGLE | SWT.BORDER);
	existingDBModelTF.setFont(this.getFont());
   	GridData existingData = new GridData();
    existingData.widthHint = 250;
    existingDBModelTF.setLayoutData(existingData);
    // Read-only; it holds the database name written by propagateSelectedDB, and its emptiness
    // decides databaseSelected.
    existingDBModelTF.setEditable(false);
	WorkbenchHelp.setHelp(existingDBModelTF, "com.ibm.etools.sqlwizard.sqlz0036");

	existingDBModelBrowsePB = new Button(existingDBModelComposite, SWT.PUSH);
	existingDBModelBrowsePB.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_BROWSE"));
	existingDBModelBrowsePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_BROWSEDBTIP"));
	existingDBModelBrowsePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
	
	// Browsing opens the database dialog through handleDBSelectionBrowse.
	SelectionAdapter browseDBModelsListener = 
		new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleDBSelectionBrowse();
			}
		};
    existingDBModelBrowsePB.addSelectionListener(browseDBModelsListener);
	WorkbenchHelp.setHelp(existingDBModelBrowsePB, "com.ibm.etools.sqlwizard.sqlz0038");
	
	// make new database 
	newDBModelRB = createRadioButton(dbModelComposite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_NEWDB"));
	newDBModelRB.setSelection(false);
	WorkbenchHelp.setHelp(newDBModelRB, "com.ibm.etools.sqlwizard.sqlz0040");
	
	// The new-database container row exists only when a statement container is required.
	if (containerRequired) {
	  Composite newDBModelComposite = ViewUtility.createComposite(dbModelComposite, 3);
	  GridLayout newDBLayout = new GridLayout();
	  newDBLayout.marginWidth = 0;
	  newDBLayout.marginHeight = 0;
	  newDBLayout.numColumns = 3;
	  newDBModelComposite.setLayout(newDBLayout);
	  WorkbenchHelp.setHelp(newDBModelComposite, "com.ibm.etools.sqlwizard.sqlz0042");
	  Label newDBModelLabel = ViewUtility.createLabel(newDBModelComposite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONTAINER"));
	  ((GridData) newDBModelLabel.getLayoutData()).horizontalIndent = 25;
	  ((GridData) newDBModelLabel.getLayoutData()).widthHint = 140;
	  newDBModelTF = new Text(newDBModelComposite, SWT.SINGLE | SWT.BORDER);
	  newDBModelTF.setFont(this.getFont());
	  GridData newData = new GridData();
	  newData.widthHint = 250;
	  newDBModelTF.setLayoutData(newData);
	  newDBModelTF.setEnabled(false); // disabled until user presses the radio button
	  newDBModelTF.setEditable(false);
	  WorkbenchHelp.setHelp(newDBModelTF, "com.ibm.etools.sqlwizard.sqlz0044");

	  newDBModelBrowsePB = new Button(newDBModelComposite, SWT.PUSH);
	  newDBModelBrowsePB.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_BROWSE"));
	  newDBModelBrowsePB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_BROWSECTNTIP"));
	  newDBModelBrowsePB.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_CENTER));
	  // The browse button starts disabled along with its field; selectDatabase enables both when
	  // the new-database radio is chosen.
	  newDBModelBrowsePB.setEnabled(false);
  
	  // Browsing opens the container dialog through handleDBContainerBrowse.
	  SelectionAdapter browseDBContainersListener =
  		new SelectionAdapter() {
  			public void widgetSelected(SelectionEvent e) {
  				handleDBContainerBrowse();
  			}
  		};
	  newDBModelBrowsePB.addSelectionListener(browseDBContainersListener);
	  WorkbenchHelp.setHelp(newDBModelBrowsePB, "com.ibm.etools.sqlwizard.sqlz0046");
	}

    // SWT also notifies a radio button when it is deselected, so this one listener fires when
    // either radio changes, and selectDatabase branches on the existing radio's state.
    SelectionAdapter dbModelRBListener = 
       	new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				selectDatabase();
		      }
	    };  	
    existingDBModelRB.addSelectionListener(dbModelRBListener);  	
   }   
         
   /**
    * Empty here; createControl calls it before the new-statement controls only when
    * choiceExistingSQL is true.
    */
   public void createExistingControl(Composite composite) {

   }
   
      /**
       * Builds the sections from top to bottom: optional type combo, building-method radios, then
       * either the database and container sections or, on the third page, the connection checkbox.
       * It also settles choiceDBRequired from the wizard's input database before deciding which
       * sections to build.
       */
      public void createNewSQLControl(Composite parent) {
    		Composite composite = ViewUtility.createComposite(parent, 1);
    	
        	// main composite
        	GridLayout layout = new GridLayout();  
			layout.marginWidth = 0;
			layout.marginHeight = 0;	
    		composite.setLayout(layout); 
			composite.setLayoutData(ViewUtility.createHorizontalFill());
			WorkbenchHelp.setHelp(composite, "com.ibm.etools.sqlwizard.sqlz0005");
        
      		// Statement type
           if (choiceOfTypes) {
             ViewUtility.createLabel(composite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CHOOSETYPE"));   		
        	 Composite stmtTypeComposite = ViewUtility.createComposite(composite,2);
			   GridLayout typeLayout = new GridLayout();
			   typeLayout.marginWidth = 0;
			   typeLayout.marginHeight = 0;
			   typeLayout.numColumns = 2;
        	 stmtTypeComposite.setLayout(typeLayout);
			WorkbenchHelp.setHelp(stmtTypeComposite, "com.ibm.etools.sqlwizard.sqlz0010");
			ViewUtility.createLabel(stmtTypeComposite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_STMTCOMBO"));         	 
        	 // Read-only, and the order of the five entries is the index order that
        	 // getStatementType maps to codes.
        	 statementTypeCB = new Combo(stmtTypeComposite, SWT.READ_ONLY);        	 
        	 statementTypeCB.add("SELECT");
        	 statementTypeCB.add("SELECT DISTINCT");
        	 statementTypeCB.add("INSERT");
        	 statementTypeCB.add("UPDATE");
        	 statementTypeCB.add("DELETE");
        	 // Index 0 is the default, so getStatementType returns 1 until the user changes it.
        	 statementTypeCB.select(0);
        	 statementTypeCB.setToolTipText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_STMTTIP"));
        	 WorkbenchHelp.setHelp(statementTypeCB, "com.ibm.etools.sqlwizard.sqlz0012");

        	 Label separator1 = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
        	 separator1.setLayoutData(ViewUtility.createHorizontalFill());
           }

           // SQL building method options 
           Composite stmtMethodComposite = ViewUtility.createComposite(composite, 1);
			GridLayout methodLayout = new GridLayout();
			methodLayout.marginWidth = 0;
			methodLayout.marginHeight = 0;       	
    		stmtMethodComposite.setLayout(methodLayout);
			WorkbenchHelp.setHelp(stmtMethodComposite, "com.ibm.etools.sqlwizard.sqlz0020");
           ViewUtility.createLabel(stmtMethodComposite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_SELECTION"));
		        	
        	// guided selection
        	notebook = createRadioButton(stmtMethodComposite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_GUIDED"));
			notebook.setSelection(true);
        	// Every selection event on this radio calls setManuelEdit(false), which also marks the
        	// wizard's notebook page incomplete, then recomputes this page's completion.
        	SelectionAdapter notebookListener = 
        	new SelectionAdapter() {
			  public void widgetSelected(SelectionEvent e) {
				setManuelEdit(false);
				setPageComplete(determinePageCompletion());
		      }
		    };
		    notebook.addSelectionListener(notebookListener);
			WorkbenchHelp.setHelp(notebook, "com.ibm.etools.sqlwizard.sqlz0022");

		    // The builder radio is built only when choiceSqlBuilder is true; otherwise sqlBuilder
		    // stays null and isSQLBuilderRequested returns false.
		    if (choiceSqlBuilder) {
        	  sqlBuilder = createRadioButton(stmtMethodComposite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_EMPTY"));    	
			  sqlBuilder.setSelection(false);
	    	  SelectionAdapter sqlBuilderListener =
	    		new SelectionAdapter() {
			      public void widgetSelected(SelectionEvent e) {
				    setManuelEdit(false);
					setPageComplete(determinePageCompletion());
		          }
	    	    };
	    	  sqlBuilder.addSelectionListener(sqlBuilderListener);
			  WorkbenchHelp.setHelp(sqlBuilder, "com.ibm.etools.sqlwizard.sqlz0024");
        	 }
        	 
        	// manuel edit
        	manuelEdit = createRadioButton(stmtMethodComposite, SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_MANUAL"));    	
			manuelEdit.setSelection(false);
			WorkbenchHelp.setHelp(manuelEdit, "com.ibm.etools.sqlwizard.sqlz0026");

			// With a database supplied by the wizard and no choice requested, that database is
			// used and counted as selected, so no database section is built.
			if (!choiceDBRequired && ((SQLWizard) getWizard()).getInputDB() != null) {
			  db = ((SQLWizard) getWizard()).getInputDB();
			  databaseSelected = true;
			}
			else {   // no input db; force the user to choose one
			  choiceDBRequired = true;
			}
			// The database section comes before the container section, and both are left out on
			// the third page.
			if(choiceDBRequired && !thirdPage){
             Label separator2 = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
        	 separator2.setLayoutData(ViewUtility.createHorizontalFill());
			
        	createDBSelectionUI(composite);}

			if (containerRequired && !thirdPage) {
             Label separator3 = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
        	 separator3.setLayoutData(ViewUtility.createHorizontalFill());
			
        	createContainerSelectionUI(composite);}
			// Runs after both sections exist, because it writes existingDBModelTF and
			// containerNameField.
			if (!thirdPage)
			  propagateSelectedDB();
  			// The checkbox starts checked, and handleEvent flips which connection page is needed
  			// when it toggles.
  			if (thirdPage){//create that button if it's third method page only
  			 Label separator4 = new Label(composite, SWT.HORIZONTAL | SWT.SEPARATOR);
        	 separator4.setLayoutData(ViewUtility.createHorizontalFill());
             connectDBCheckBox = new Button(composite, SWT.CHECK );
			  connectDBCheckBox.addListener(SWT.Selection,this);
             connectDBCheckBox.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CREATE_CONNECTION_CHECKBOX"));	
             connectDBCheckBox.setSelection(true);
             WorkbenchHelp.setHelp(connectDBCheckBox, "com.ibm.etools.sqlwizard.sqlz0056");	
			}		 
   }
  
	/**
	 * Static helper shared by both radio groups; each button fills its cell horizontally.
	 */
	public static Button createRadioButton(Composite parent, String label) {
	  Button button = new Button(parent, SWT.RADIO);
	  button.setText(label);
	  GridData data = new GridData();
	  data.horizontalAlignment = GridData.FILL;
	  button.setLayoutData(data);
	  return button;
	} 

	 /**
	 * Returns <code>true</code> if this page is complete.
	 *@return boolean
	 */
	 protected boolean  determinePageCompletion() {
		// Clears the old message first so only an error from this pass is shown. Example:
		// containerRequired true and databaseSelected false gives false from validateResource with
		// no message, then false overall. On the third page both checks are skipped and the result
		// is true.
		this.setErrorMessage(null);
		boolean complete = true;
		if (containerRequired  && !thirdPage)
		  complete = validateResource();
		// Checked after validateResource so a missing database still fails when no container is
		// required.
		if (!databaseSelected && !thirdPage)  // always need to choose a database
		  return false;
		return complete;
	 }
		  
     public IContainer getContainerForDB() {
     	return (IContainer) selectedDBContainer;
     }
     
     public void setContainerForDB(IContainer container){
     	selectedDBContainer = container;
	 }
	 public void setFileContainer(IContainer container){
	 	selectedSQLContainer = container;
	 }
	 public IResource getFileContainer(){
	 	return selectedSQLContainer ;
	 }
	 /**
	  * Lazily takes the database from the wizard's connection page when none is chosen, caches it
	  * in db and builds the item provider from it.
	  */
	 public RDBDatabase getRDBDatabase() {
	   if (db == null) {
	     NewConnectionWizardPage connPage =
	       (NewConnectionWizardPage) ((SQLWizardPages) getWizard()).getConnPage();
	     db = connPage.getRDBDatabase();
	     setItemProvider(db);
	   }
	 	return db;
	 }
	 public ItemProvider getRDBDatabaseItemProvider() {
	   return itemProvider;
	 }

     /**
      * Returns the workspace member named by the container field, or null when the text is not a
      * valid path or nothing exists there.
      */
     protected IResource getSourceResource() {
		RSCCoreUIPlugin.getRSCCoreUIPlugin();
		IWorkspace workspace = RDBPlugin.getWorkspace();
		String pathString = containerNameField.getText();
		IStatus result = workspace.validatePath(pathString, IResource.FILE | IResource.FOLDER | IResource.PROJECT);
		if (result.isOK() && ((IContainer) workspace.getRoot()).exists(new Path(pathString)))
 		return ((IContainer) workspace.getRoot()).findMember(new Path(pathString));
		return null;
     }

    /**
     * Needs selectedSQLContainer to be set, as validateResource or a container browse does.
     */
    public String getSQLContainerName() {
    	return selectedSQLContainer.getFullPath().toOSString();
    }
	    
    public SQLDomainModel getSQLDomainModel() { 
    	return (SQLDomainModel) domainModel; 
    }   
    public SQLStatement getSQLModel() {
     	return ((SQLDomainModel) domainModel).getSQLStatement();
    }  

    /**
     * The name comes from this page's field when it was built, otherwise from the wizard's
     * container page, and is empty when neither exists.
     */
    public String getSQLStatementName() {
    		// if we are choosing/creating stmt in upper/lower page
    		if (fSQLNameField != null)
     	  return fSQLNameField.getText();
    	  else {
    	  	if (((SQLWizardPages) getWizard()).getContainerPage() != null)
    	  	  return ((SQLWizardPages) getWizard()).getContainerPage().getStatementName();
    	  } 
    	  return "";
    }
    
	/**
	 * Joins the document path, the host of the first connection when it is not empty, the database
	 * name and the statement name. Example: path "proj/db", host "srv", database "SAMPLE",
	 * statement "q1" gives "proj/db" + separator + "srv_SAMPLE_q1.sqx"; with no connection or an
	 * empty host the result is "proj/db" + separator + "SAMPLE_q1.sqx".
	 */
	protected String getStatementDocumentName(RDBDatabase database, String statementName){
		String docName = null;
		Iterator iterator = database.getConnection().iterator();
		RDBConnection connection = null;
		if (iterator.hasNext()) 
			connection = (RDBConnection) iterator.next();
		
		docName = database.getDocumentPath() + File.separator;
		if (connection != null) {
			String hostname = connection.getHost();
			if (hostname != null && !hostname.equals("")) 
				docName += hostname + "_";
		}
		docName += database.getName() + "_" + statementName+ ".sqx";  		
		return docName;
	}
	
	/**
	 * Maps the combo index to a statement code: 0 "SELECT" gives 1, 1 "SELECT DISTINCT" gives 5, 2
	 * "INSERT" gives 2, 3 "UPDATE" gives 3, and anything else, including DELETE, gives 4. A
	 * missing combo gives 1.
	 */
	public int getStatementType() {
		if (statementTypeCB == null)
		  return 1;
		else {
				int cbIndex = statementTypeCB.getSelectionIndex();
				if (cbIndex == 0)
				  return 1;
				else if (cbIndex == 1)
				  return 5;
				else if (cbIndex == 2)
				  return 2;
				else if (cbIndex == 3)
				  return 3;
				else
				  return 4;
		}		
	}

	 /**
	  * Opens a container selection dialog and sets the container
	  * field to the chosen container.
	  */
	protected void handleContainerBrowseButtonPressed() {
		// The dialog starts at the resource named in the container field, stepping up to its
		// parent when that is a file.
		IResource startingResource = getSourceResource();
		// Always start off in the parent
		if ((startingResource != null) && startingResource.getType() == IResource.FILE)
			startingResource = startingResource.getParent();
		Object[] sels = { startingResource };
		IPath path = queryForContainer(sels);

	  RSCCoreUIPlugin.getRSCCoreUIPlugin();
	  IWorkspace workspace = RDBPlugin.getWorkspace();
	  // The chosen path is resolved back to a workspace member so its full path can be shown.
	  selectedSQLContainer = ((IContainer) workspace.getRoot()).findMember(path);

	  // The field is rewritten only when a path was chosen and differs from the current text.
	  if (path != null && !(selectedSQLContainer.getFullPath().toString()).equals(containerNameField.getText()))
	      containerNameField.setText(selectedSQLContainer.getFullPath().toString());
            }
    
	/**
	 * Maps the new-database container text through the vendor's contributed path, resolves it in
	 * the workspace or prompts to create the folder, and shows the result in the new-database
	 * field and the container field. Nothing happens when the new-database row was not built or
	 * the mapping returns null.
	 */
	public void updateEJBProject(SQLVendor vendor)
	{
	if (newDBModelTF != null)
	{
    IPath path ;
	String fullEJBContainerPath = RSCPathHelper.getContributedPath(newDBModelTF.getText(),vendor);
	if (fullEJBContainerPath != null)
	{
	  path = new Path(fullEJBContainerPath);	  
      RSCCoreUIPlugin.getRSCCoreUIPlugin();
      IWorkspace workspace = RDBPlugin.getWorkspace();
	  selectedDBContainer = ((IContainer) workspace.getRoot()).findMember(path);
	if (selectedDBContainer == null)
		try
		{
			selectedDBContainer = RSCCoreUIUtil.promptCreateFolder(getShell(),fullEJBContainerPath);
		}
		catch(CoreException c) {}

	  if (path != null && !(selectedDBContainer.getFullPath().toString()).equals(existingDBModelTF.getText()))
	    newDBModelTF.setText(selectedDBContainer.getFullPath().toString());
	  containerNameField.setText(newDBModelTF.getText());
	  }
	}
	} 
    /**
     * Opens the container dialog with no initial selection. For a project that is not binary, a
     * web project is redirected to its "Web Content/WEB-INF/databases" folder, for example a
     * choice inside MyWeb gives "MyWeb/Web Content/WEB-INF/databases", while other projects keep
     * the chosen path. A folder that does not exist is offered for creation.
     */
    protected void handleDBContainerBrowse(){
		Object[] sels = new Object[0];
		IPath path = queryForContainer(sels);
		if(path !=null){
			String newFolderText = ""; 
	       	RSCCoreUIPlugin.getRSCCoreUIPlugin();
		  IWorkspace workspace = RDBPlugin.getWorkspace();
		  selectedDBContainer = ((IContainer) workspace.getRoot()).findMember(path);
		  IProject project = selectedDBContainer.getProject();
		  if(!RSCCoreUIUtil.isBinaryProject(project)){
				if (SQLModelHelper.isWebProject(project))
				{
					newFolderText = project.getName() + "/Web Content/WEB-INF/databases";
				}
				else
					newFolderText = path.toOSString() ;
			RSCCoreUIPlugin.getRSCCoreUIPlugin();
			workspace = RDBPlugin.getWorkspace();
			selectedDBContainer = ((IContainer) workspace.getRoot()).findMember(new Path(newFolderText));
			if(selectedDBContainer == null)
				try {
					selectedDBContainer = RSCCoreUIUtil.promptCreateFolder(getShell(),newFolderText);
		   		} catch(CoreException c) {}
			}
		  } 
			
		// The code from here runs even when the dialog was cancelled, using whatever container was
		// set before.
		if (selectedDBContainer != null && !(selectedDBContainer.getFullPath().toString()).equals(existingDBModelTF.getText()))
			newDBModelTF.setText(selectedDBContainer.getFullPath().toString());
		containerNameField.setText(newDBModelTF.getText());
		// Only a non-empty container text marks the database as selected; an empty one leaves
		// databaseSelected unchanged.
		if (!newDBModelTF.getText().equals("")) { // selected a database or container
		  databaseSelected = true;
		  setPageComplete(determinePageCompletion());
		}	
	}
	
	/**
	 * A different database clears the method page's SQL statement, because a statement built for
	 * the old database no longer applies. Propagation runs even when the dialog was cancelled, so
	 * fields are refreshed from the current db.
	 */
	protected void handleDBSelectionBrowse() {
		RDBDatabase browseDB = queryForDatabase();
		if (browseDB != null) {
		  if (db != browseDB) {
		  	((SQLWizardPages) getWizard()).getMethodPage().setSQLModel(null); 
		  }
		   db = browseDB; 
		}
		propagateSelectedDB();
	}

	/**
	 * Handles the key events from the two text fields and the connection checkbox. Checking the
	 * box makes the new-connection page needed and the connection-browse page not needed;
	 * unchecking does the reverse. The container page's fields are reset first in both cases, and
	 * every event ends by recomputing completion.
	 */
	public void handleEvent(Event e) {

	  Widget source = e.widget;
	  if (source == containerBrowseButton)
	    handleContainerBrowseButtonPressed();
	  else if(source == connectDBCheckBox){
		  (((SQLWizardPages) getWizard()).getContainerPage()).initializeFields();
		  if(connectDBCheckBox.getSelection()){
			  (((SQLWizardPages) getWizard()).getConnectionBrowsePage()).setPageNeeded(false);
			  ((NewConnectionWizardPage)((SQLWizardPages) getWizard()).getConnPage()).setPageNeeded(true);
		  }else{
			 (((SQLWizardPages) getWizard()).getConnectionBrowsePage()).setPageNeeded(true);
			 ( (NewConnectionWizardPage) ((SQLWizardPages) getWizard()).getConnPage()).setPageNeeded(false);
		  }
	  }
      setPageComplete(determinePageCompletion());		
	  
	}

	public boolean isContainerRequired() {
		return containerRequired;
	}

	 /**
	  * answers whether manual edit has been requested
	  */
	public boolean isManuelEdit() {
			// Needs createNewSQLControl to have run, since manuelEdit is dereferenced without a
			// null check.
			if (manuelEdit.getSelection())
			  return true;
			return false;			
	}	 
	 /**
	 * answers whether it is a new database is being requested
	 */
	 public boolean isNewDatabase() {
	 	// True when the new-database radio is selected or, on the third page, the connection
	 	// checkbox is checked; the null checks cover pages that lack either widget.
	 	if ((newDBModelRB !=null && newDBModelRB.getSelection())||(connectDBCheckBox != null && connectDBCheckBox.getSelection()))
	 	  return true;
	 	return false;
	 }
	   
	 public boolean isSQLBuilderRequested() {
	 	if(sqlBuilder != null)
	 		return sqlBuilder.getSelection();
	 	return false;
	 }  

	/**
	 * Shows the current database name, hands the database to the wizard's method page, and fills
	 * the container field from the database's document path. A path starting with "." loses its
	 * first two characters, for example "./proj/db" becomes "proj/db". A non-empty name marks the
	 * database as selected; an empty one leaves databaseSelected as it was.
	 */
	protected void propagateSelectedDB() {
		if (choiceDBRequired) {
		  if (db != null) {
		    existingDBModelTF.setText(db.getName());
		  }
		  else
			existingDBModelTF.setText("");
		}

		((SQLWizardPages) getWizard()).getMethodPage().setRDBDatabase(db);
		
		if (containerRequired) {
		  if (db != null) {
			String container = db.getDocumentPath();
			if (container.substring(0, 1).equals("."))
			  container = container.substring(2);
			containerNameField.setText(container);
		  }
		}
		
		if (choiceDBRequired && !existingDBModelTF.getText().equals("")) { // selected a database or container
		  databaseSelected = true;
		  setPageComplete(determinePageCompletion());
		}
	
	}

	/**
	 * Returns the single chosen path, or null when the dialog is cancelled or returns any other
	 * number of results.
	 */
	protected IPath queryForContainer(Object[] currentSelections) {
		ContainerSelectionDialog dialog = new ContainerSelectionDialog(getShell(),null,false,RSCCoreUIPlugin.getString("CUI_SELECTFOLDER_UI_"));
		dialog.setInitialSelections(currentSelections);
		dialog.open();
		Object[] result = dialog.getResult();
		if (result != null && result.length == 1) {
			return (IPath) result[0];
		}
		return null;
	}

	/**
	 * Returns the single chosen database, or null when the dialog is cancelled or returns any
	 * other number of results.
	 */
	protected RDBDatabase queryForDatabase() {
	  DBASelectionDialog dialog = 
		new DBASelectionDialog(getShell(), 
			SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_DBQUERY"),
			4,
			1);
	  dialog.open();
	  Object[] result = dialog.getResult();
	  if (result != null && result.length == 1) {
		return (RDBDatabase) result[0];
	  }
	  return null;
	}
	
	/**
	 * Runs whenever either database radio changes. It clears the method page's statement and the
	 * container field, then enables the row of the selected option and disables the other. The
	 * existing branch marks the connection page complete, while the new branch drops db, clears
	 * the method page's database and marks the connection page incomplete.
	 */
	protected void selectDatabase() {
		 
		((SQLWizardPages) getWizard()).getMethodPage().setSQLModel(null);

		if (containerRequired) {
		  containerNameField.setText("");
		  setErrorMessage(null);
		}

		if (existingDBModelRB.getSelection()) {

	 	  existingDBModelTF.setEnabled(true);
		  existingDBModelBrowsePB.setEnabled(true);
		  if (containerRequired) {
			newDBModelTF.setEnabled(false);
	  	    newDBModelBrowsePB.setEnabled(false);	  	
	  	    if (db != null) {
			  String container = db.getDocumentPath();			  
		      containerNameField.setText(container);
		    }
		  }

			if(db != null){
				((SQLWizardPages) getWizard()).getMethodPage().setRDBDatabase(db);
				
			}

            // An empty database name means nothing is chosen yet, so the page stays incomplete.
            if (existingDBModelTF.getText().equals("")) { 
		      databaseSelected = false;
		      setPageComplete(false);
			} else {
				databaseSelected = true;
				setPageComplete(determinePageCompletion());
			} 
			((SQLWizardPages) getWizard()).getConnPage().setPageComplete(true);
				
		 } else {
		 
            // Dropping db means a later getRDBDatabase call takes the database from the connection
            // page.
            db = null;		// reset db to null when the radio button is selected 
		 	
	 	    existingDBModelTF.setEnabled(false);
		    existingDBModelBrowsePB.setEnabled(false);
			
		    if (containerRequired) {
			  newDBModelTF.setEnabled(true);
	  	      newDBModelBrowsePB.setEnabled(true);
		      containerNameField.setText(newDBModelTF.getText());
		      // As with the existing branch, an empty container text keeps the page incomplete
		      // until one is chosen.
		      if (newDBModelTF.getText().equals("")) { 
		         databaseSelected = false;
		         setPageComplete(false);
			   } else {
				 databaseSelected = true;
			     setPageComplete(determinePageCompletion());
			   }
		    }
		    else
		      setPageComplete(true);
		 
 		   ((SQLWizardPages) getWizard()).getMethodPage().setRDBDatabase(null);
		   ((SQLWizardPages) getWizard()).getConnPage().setPageComplete(false);

		 } 
	}
	
	/**
	 * Enables or disables the building-method radios together; the builder radio only when it was
	 * built.
	 */
	protected void setEnableSelectionOfMethod(boolean choice) {
	  	manuelEdit.setEnabled(choice);
	  	notebook.setEnabled(choice);  
	  	if (sqlBuilder != null)
	  	  sqlBuilder.setEnabled(choice);
	}
	
    /**
     * Fills a new provider with the database's schemata, or with its table groups when there are
     * no schemata. A null database or null schemata list leaves the old provider in place.
     */
    protected void setItemProvider(RDBDatabase db){
    	if(db != null && db.getSchemata() != null){
    		itemProvider = new ItemProvider();
    		Iterator iterator = db.getSchemata().iterator();
    		if (iterator.hasNext()){
	    		while(iterator.hasNext())
    				itemProvider.getElements().add(iterator.next());
    		}else{
    			iterator = db.getTableGroup().iterator();
	    		while(iterator.hasNext())
    				itemProvider.getElements().add(iterator.next());
    		}    				  			
    		
    	}	
    }
    	  
     /**
      * Sets the two radios to match edit, and marks the wizard's notebook page complete exactly
      * when edit is true.
      */
     protected void setManuelEdit(boolean edit) {  	
	  manuelEdit.setSelection(edit);
	  notebook.setSelection(!edit);
      ((WizardPage) ((SQLWizardPages) getWizard()).getNotebookPage()).setPageComplete(edit);
     }
	 
	 /**
	  * Updates the domain model's database too, and resets the item provider to an empty one when
	  * the database is null.
	  */
	 public void setRDBDatabase(RDBDatabase aRDBDatabase) {
	   db = aRDBDatabase;
	   domainModel.setDatabase(db);
	   if (db != null)
	     setItemProvider(db);
	   else
	     itemProvider = new ItemProvider();
   }
   
	 /**
	  * The domain model's database is refreshed first when one is set, so the statement is paired
	  * with the current database; null clears the statement.
	  */
	 public void setSQLModel(SQLStatement aSQLModel) {
	 	if (db != null)
      domainModel.setDatabase(db);
		domainModel.setSQLStatement(aSQLModel);
	 }
	  /*
	   * Validates that the full resource path to a new resource will be valid.
	   * Assumption is that the full path contains full path, not just project names.
	   * @param fullPath	The path to validate.
	   */
	   protected boolean validateFullResourcePath(IPath fullPath) {
	 		// Checks the path as a file path in the workspace, then fails with an already-exists
	 		// message when a folder or file is present at it. Each failure sets the page error
	 		// message before returning false.
	 		IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IStatus result = workspace.validatePath(fullPath.toString(), IResource.FILE);
			if (!result.isOK()) {
			  setErrorMessage(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_INVALIDPATH") + result.getMessage());
			  return false;
			}	
			// Now check that it does not already exist.
			if (!ResourcesPlugin.getWorkspace().getRoot().getFolder(fullPath).exists() &&
			  !((IContainer) workspace.getRoot()).getFile(fullPath).exists()) {

			  return true;
			}	
			Object[] msgArgs = new Object[1];
			msgArgs[0] = fullPath.toString();		
			String unformatted = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_ALREADYEXISTS");	
			String errMsg = MessageFormat.format(unformatted,msgArgs);
			setErrorMessage(errMsg);		
			return false;
	   }
	   
	  /**
	   * Checks in order: a database is selected, the container field names an existing workspace
	   * member, that member is not a file, the statement name is not empty, and, for an existing
	   * database, the statement document path is free. Example: container text "proj" with nothing
	   * there sets the not-exists message with "proj". It also stores the found member in
	   * selectedSQLContainer.
	   */
	  private boolean validateResource() {	  
		String fileName = null;
		if (!databaseSelected)
		  return false;
      	  Path thePath = new Path(containerNameField.getText());
		  selectedSQLContainer = ((IContainer) ResourcesPlugin.getWorkspace().getRoot()).findMember(thePath);
        if (selectedSQLContainer == null) {
			Object[] msgArgs = new Object[1];
			msgArgs[0] = containerNameField.getText();
			String unformatted = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_NOTEXISTS");
			String errMsg = MessageFormat.format(unformatted,msgArgs);
			setErrorMessage(errMsg);
			return false;
		} else if (selectedSQLContainer.getType() == IResource.FILE) {
			Object[] msgArgs = new Object[1];
			msgArgs[0] = containerNameField.getText();
			String unformatted = SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONTAINERINVALID");
			String errMsg = MessageFormat.format(unformatted,msgArgs);
			setErrorMessage(errMsg);
			return false;
		} else if (fSQLNameField.getText().length() < 1) {
		  		setErrorMessage(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_NOSQL"));
				return false;  	    
		} else {
				// The document path comes from the database's document path, not from the
				// container field.
				if (!isNewDatabase() && db != null) {
				  fileName = getStatementDocumentName(db, fSQLNameField.getText());
					// The leading "/" makes the document name an absolute workspace path before it
					// is validated.
					return validateFullResourcePath(new Path("/" + fileName));
			    }
			}
		return true;
	}
   
}
