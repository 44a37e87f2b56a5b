/*
 * A wizard page that picks a workspace folder and, depending on the first selected object, a
 * target database and schema, then imports the wizard's selected connections, databases, schemas,
 * tables or routines there. createControl builds the widgets and calls initialize, which uses the
 * first selection to decide which combos are shown and which database and schema names are
 * preloaded. handleEvent reacts to folder, combo and check box changes: it reloads database
 * documents from the chosen folder into dbList, merges in the preloads and recomputes page
 * completion. getRunnable wraps doImport, which picks an ImportToFolderHelper overload by the type
 * of the first selection and by how much of the combo text resolves to loaded objects.
 */
package com.ibm.etools.rsc.core.ui.wizards;

import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rlogic.RLRoutine;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.RSCPathHelper;
import com.ibm.etools.rsc.core.ui.util.DataImportException;
import com.ibm.etools.rsc.core.ui.util.ImportToFolderHelper;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.widgets.FolderBrowseGroup;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Registered as the listener for its own widgets, so every event it handles ends in a page
 * completion check.
 */
public class ImportToFolderWizardPage extends WizardPage implements Listener {

    public static final String copyright = "(c) Copyright IBM Corporation 2000, 2001, 2002.";
    
	String sep = "/"; //$NON-NLS-1$	
	
	/**
	 * Holds the folder text field. Its chosen folder is the source of dbList, and its error
	 * message is checked first for page completion.
	 */
	private FolderBrowseGroup fbg;
	/**
	 * When checked, a non-empty folder text is rewritten through RSCPathHelper.getContributedPath
	 * for the selection's vendor. Its state is also passed to validateLocation.
	 */
	private Button useDefaultSchemaPath;
	
		
	private org.eclipse.swt.widgets.Label databaseLbl;
	private org.eclipse.swt.widgets.Combo databaseCmb;
	private org.eclipse.swt.widgets.Label schemaLbl;
	private org.eclipse.swt.widgets.Combo schemaCmb;
	/**
	 * Databases loaded from the documents in the chosen folder. It stays null until the folder
	 * field first changes, and getDatabaseByString searches only this list.
	 */
	private EList dbList;
	/**
	 * Databases taken from the selection in initialize. They are kept across folder changes and
	 * re-added to the combo by addDatabasePreloads.
	 */
	private EList dbPreloads;
	/**
	 * The distinct schemas of the selected tables or routines, in selection order.
	 */
	private EList schemaPreloads;

/**
 * The constructor.
 */
public ImportToFolderWizardPage() {
	super("com.ibm.etools.rsc.core.ui.ImportToFolderWizardPage"); //$NON-NLS-1$
	setTitle(RSCCoreUIPlugin.getString("CUI_IMPORTTOFOLDER_TITLE_UI_"));
	setDescription(RSCCoreUIPlugin.getString("CUI_IMPORTTOFOLDER_DESC_UI_"));
}

/**
 * Creates the folder, database and schema controls of this page.
 */
public void createControl(Composite parent) {
		
	RSCCoreUIWidgetFactory widgetFactory = new RSCCoreUIWidgetFactory();
		
	WorkbenchHelp.setHelp(parent,"com.ibm.etools.rsc.exec0001");
	// create primary frame
	Composite composite = widgetFactory.createComposite(parent,SWT.NONE);
	GridLayout compositeLayout = new GridLayout();
	compositeLayout.numColumns = 2;
	compositeLayout.verticalSpacing = 3;
	composite.setLayout(compositeLayout);
	composite.setLayoutData(new GridData(GridData.FILL_BOTH));
			
	initializeDialogUnits(composite);
	fbg = new FolderBrowseGroup(composite, this, new String(),true);
	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalSpan = 2;
	fbg.setLayoutData(gd);
	WorkbenchHelp.setHelp(fbg.getFolderNameField(),"com.ibm.etools.rsc.exec0002");
	WorkbenchHelp.setHelp(fbg.getBrowseButton(),"com.ibm.etools.rsc.exec0002");
	
	useDefaultSchemaPath = widgetFactory.createButton(composite, SWT.CHECK);
	useDefaultSchemaPath.setText(RSCCoreUIPlugin.getString("UseDefaultSchemaPath_UI_"));
	// Checked by default, so validateLocation receives true until the user clears it.
	useDefaultSchemaPath.setSelection(true);
	GridData defaultgd = new GridData(GridData.FILL_HORIZONTAL);
	defaultgd.horizontalIndent = 7;
	defaultgd.horizontalSpan = 2;
	useDefaultSchemaPath.setLayoutData(defaultgd);
	WorkbenchHelp.setHelp(useDefaultSchemaPath,"com.ibm.etools.rsc.exec0005");
		
	databaseLbl = widgetFactory.createLabel(composite,SWT.NONE);
	databaseLbl.setText(RSCCoreUIPlugin.getString("CUI_DATABASE_LBL_UI_"));

	databaseCmb = widgetFactory.createCombo(composite,SWT.DROP_DOWN);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalIndent = 12;
	databaseCmb.setLayoutData(gd);
	WorkbenchHelp.setHelp(databaseCmb,"com.ibm.etools.rsc.exec0003");

	schemaLbl = widgetFactory.createLabel(composite,SWT.NONE);
	schemaLbl.setText(RSCCoreUIPlugin.getString("CUI_SCHEMA_STR_UI_"));

	schemaCmb = widgetFactory.createCombo(composite,SWT.DROP_DOWN);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.horizontalIndent = 12;
	schemaCmb.setLayoutData(gd);
	WorkbenchHelp.setHelp(schemaCmb,"com.ibm.etools.rsc.exec0004");

	// Listeners are added after all four widgets exist, because handleEvent compares the source
	// against each of them and reads the others.
	fbg.getFolderNameField().addListener(SWT.Modify, this);
	useDefaultSchemaPath.addListener(SWT.Selection, this);
	databaseCmb.addListener(SWT.Modify, this);
	schemaCmb.addListener(SWT.Modify, this);
		
	// Reads the wizard's selections, so the page must already belong to an ImportToFolderWizard.
	initialize();
		
	// The page starts incomplete; Finish stays disabled until a widget event runs
	// determinePageCompletion.
	setPageComplete(false);

	setControl(composite);
}
	
/**
 * Only the type of the first selection chooses the layout. The loops cast every later selection to
 * that same type, and a non-empty selection list is required for it.next().
 */
private void initialize() {
	dbPreloads = new BasicEList();
	schemaPreloads = new BasicEList();
	// check selection
	List selections = ((ImportToFolderWizard)getWizard()).getSelections();
	Iterator it = selections.iterator();
	Object selection = it.next();
	// A database or connection selection needs only a folder, so both combos are hidden.
	if (selection instanceof RDBDatabase) {
		databaseLbl.setVisible(false);
		databaseCmb.setVisible(false);	
		schemaLbl.setVisible(false);
		schemaCmb.setVisible(false);
	} else if (selection instanceof RDBConnection) {
		databaseLbl.setVisible(false);
		databaseCmb.setVisible(false);	
		schemaLbl.setVisible(false);
		schemaCmb.setVisible(false);
	} else if (selection instanceof RDBSchema) {
		RDBSchema schema = (RDBSchema)selection;
		schemaLbl.setVisible(false);
		schemaCmb.setVisible(false);	
		((List)dbPreloads).add(schema.getDatabase());
		databaseCmb.add(schema.getDatabase().getName());
		RSCCoreUIPlugin.setComboText(databaseCmb,schema.getDatabase().getName());
	} else if (selection instanceof RDBAbstractTable) {
		RDBAbstractTable table = (RDBAbstractTable)selection;
		((List)dbPreloads).add(table.getDatabase());
		databaseCmb.add(table.getDatabase().getName());
		RSCCoreUIPlugin.setComboText(databaseCmb,table.getDatabase().getName());
		// If the vendor domain does not allow schemas, the schema combo is hidden. The return then
		// skips the focus call below.
		if (table.getDatabase().getDomain().isAllowSchemas()) {
			// load the schemas of the selections into schemaCombo
			((List)schemaPreloads).add(table.getSchema());
			schemaCmb.add(table.getSchema().getName());
			RSCCoreUIPlugin.setComboText(schemaCmb,table.getSchema().getName());
			// Adds each further distinct schema while the first one stays selected. Example:
			// tables in A, B, A give the items A and B, with A selected.
			while (it.hasNext()) {
				RDBAbstractTable nextTable = (RDBAbstractTable)it.next();
				RDBSchema schema = nextTable.getSchema();
				if (!((List)schemaPreloads).contains(schema)) {
					// populate with unique items
					((List)schemaPreloads).add(schema);
					schemaCmb.add(schema.getName());
				}
			} 
		} else {
			schemaLbl.setVisible(false);
			schemaCmb.setVisible(false);
			return;
		}
	} else if (selection instanceof RLRoutine) {
		RLRoutine routine = (RLRoutine)selection;
		((List)dbPreloads).add(routine.getSchema().getDatabase());
		databaseCmb.add(routine.getSchema().getDatabase().getName());
		RSCCoreUIPlugin.setComboText(databaseCmb,routine.getSchema().getDatabase().getName());
		if (routine.getSchema().getDatabase().getDomain().isAllowSchemas()) {
			// load the schemas of the selections into schemaCombo
			((List)schemaPreloads).add(routine.getSchema());
			schemaCmb.add(routine.getSchema().getName());
			RSCCoreUIPlugin.setComboText(schemaCmb,routine.getSchema().getName());
			while (it.hasNext()) {
				RLRoutine nextRoutine = (RLRoutine)it.next();
				RDBSchema schema = nextRoutine.getSchema();
				if (!((List)schemaPreloads).contains(schema)) {
					// populate with unique items
					((List)schemaPreloads).add(schema);
					schemaCmb.add(schema.getName());
				}
			} 
		} else {
			schemaLbl.setVisible(false);
			schemaCmb.setVisible(false);
			return;
		}
	}
	// give the folder name field the focus
	fbg.getFolderNameField().setFocus();
}

/**
 * Checks run in order and the first failure sets the message and returns false: first the folder
 * group's error, then an empty database name while its combo is visible, then the folder location.
 * setMessage(null) first clears any earlier message. An empty schema name never blocks completion.
 */
protected boolean determinePageCompletion() {
	setMessage(null);
	if (fbg.getErrorMessage()!=null && fbg.getErrorMessage().length()>0) {
		setMessage(fbg.getErrorMessage());
		return false;		
	} else if (databaseCmb.isVisible() && databaseCmb.getText().length()==0) {
		setMessage(RSCCoreUIPlugin.getString("CUI_MISSINGDB_UI_"));
		return false;
	} else {
		String result = RSCPathHelper.validateLocation(useDefaultSchemaPath.getSelection(),fbg.getFolderNameField().getText());
		if (result!=null) {		
			setMessage(result);
			return false;
		}
	}
	return true;
}


/**
 * Handles modify events of the folder field and the combos and selection
 * events of the default schema path check box, then updates page completion.
 */
public void handleEvent(Event event) {

	Widget source = event.widget;
	if (source==fbg.getFolderNameField()) {
		// The field fires this on every keystroke. populateDBCombo copes with a null folder by
		// showing only the preloads.
		RSCPathHelper.handlePathModify(fbg,useDefaultSchemaPath,getVendor());
		// this event occurs when the field is modified, but not commited yet
		populateDBCombo(fbg.getFolder());		
	} else if (source==databaseCmb) {
		// update the schema list when the DB list changes
		RDBDatabase db = getDatabaseByString(databaseCmb.getText());
		// The name is not among the folder's databases, for example a preloaded database or a
		// typed new name. The schema combo then offers only the preloaded schemas.
		if (db==null) {
			schemaCmb.removeAll();
			addSchemaPreloads();
			if (schemaCmb.getItemCount()>0) {
				schemaCmb.select(0);
			}
		} else {
			populateSchemaCombo(db);
			// isPreloadedDB matches by name, so choosing a folder database named like the
			// selection's database adds the selection's schemas to its own.
			if (isPreloadedDB(db)) {
				addSchemaPreloads();
			}
		}
	} else if (source==useDefaultSchemaPath) {
		// Only non-empty text is rewritten, and unchecking leaves the text alone. Text.setText
		// fires Modify, which re-enters handleEvent through the folder branch.
		if (useDefaultSchemaPath.getSelection() && fbg.getFolderNameField().getText()!=null && fbg.getFolderNameField().getText().length()>0) {
			fbg.getFolderNameField().setText(RSCPathHelper.getContributedPath(fbg.getFolderNameField().getText(),getVendor()));
		}
	}
	setPageComplete(determinePageCompletion());
}

/**
 * Replaces the items with the database's schema names and selects the first. Callers add the
 * preloads afterwards when needed.
 */
void populateSchemaCombo(RDBDatabase target) {
	schemaCmb.removeAll();
	List schemata = target.getSchemata();
	Iterator it = schemata.iterator();
	while (it.hasNext()) {
		RDBSchema sm = (RDBSchema)it.next();
		schemaCmb.add(sm.getName());
	}
	if (schemaCmb.getItemCount()>0) {
		schemaCmb.select(0);
	}
}

/**
 * Saves the current database and schema text before clearing both combos, then rebuilds them and
 * restores each by name. It selects the first item when the old name is gone. Example: with
 * "SAMPLE" selected and the new folder also holding SAMPLE, SAMPLE stays selected.
 */
void populateDBCombo(IResource target) {
	String selectedDB = databaseCmb.getText();
	String selectedSchema = schemaCmb.getText();
	databaseCmb.removeAll();
	schemaCmb.removeAll();
	if (dbList!=null) {
		dbList.clear();
	}
	if (target!=null) {
		dbList = RSCCoreUIUtil.loadDBDocsFromFolder((IContainer)target);
		Iterator it = dbList.iterator();
		while (it.hasNext()) {
			RDBDatabase db = (RDBDatabase)it.next();
			// check for potential duplicates before adding
			if (databaseCmb.indexOf(db.getName())==-1) {
				databaseCmb.add(db.getName());
			}
		}
	}
	// Preloaded names are appended after the folder's databases, skipping names already listed.
	addDatabasePreloads();
	int dbIdx = databaseCmb.indexOf(selectedDB);
	if (dbIdx==-1) {
	 	if (databaseCmb.getItemCount()>0) {
			databaseCmb.select(0);	
		}
	} else {
		databaseCmb.select(dbIdx);
	}
	// Looks up the previous database name, not the restored selection. If that name did not
	// survive the reload, only the preloaded schemas are shown.
	RDBDatabase db = getDatabaseByString(selectedDB);
	if (db!=null) {
		populateSchemaCombo(db);
	}
	addSchemaPreloads();
	int schemaIdx = schemaCmb.indexOf(selectedSchema);
	if (schemaIdx==-1) {
	 	if (schemaCmb.getItemCount()>0) {
			schemaCmb.select(0);	
		}
	} else {
		schemaCmb.select(schemaIdx);
	}
}
void addDatabasePreloads() {
	Iterator it2 = dbPreloads.iterator();
	while (it2.hasNext()) {
		RDBDatabase db = (RDBDatabase)it2.next();
		// check for potential duplicates before adding
		if (databaseCmb.indexOf(db.getName())==-1) {
			databaseCmb.add(db.getName());
		}
	}
}
void addSchemaPreloads() {
	Iterator it = schemaPreloads.iterator();
	while (it.hasNext()) {
		RDBSchema schema = (RDBSchema)it.next();
		// check for potential duplicates before adding
		if (schemaCmb.indexOf(schema.getName())==-1) {
			schemaCmb.add(schema.getName());
		}
	}
}
/**
 * Compares names, not object identity, so a database loaded from the folder counts as preloaded
 * when its name equals a selection's database name.
 */
boolean isPreloadedDB(RDBDatabase db) {
	Iterator it = dbPreloads.iterator();
	while (it.hasNext()) {
		RDBDatabase inMemoryDB = (RDBDatabase)it.next();
		// DB preloads are matched by name
		if (inMemoryDB.getName().equals(db.getName())) {
			return true;
		}
	}
	return false;
}
/**
 * Returns the first database in dbList whose name equals the argument exactly. It returns null
 * when dbList is null or nothing matches, so preload-only names never resolve.
 */
RDBDatabase getDatabaseByString(String name) {

	if (dbList==null) return null;

	Iterator it = dbList.iterator();
	while (it.hasNext()) {
		RDBDatabase db = (RDBDatabase)it.next();
		if (db.getName().equals(name)) {
			return db;
		}	
	}
	return null;
}
public IFolder getFolder() {
	return (IFolder)fbg.getFolder();
}
public String getFolderString() {
	return fbg.getFolderNameFieldValue();
}
public String getDatabaseString() {
	return databaseCmb.getText();
}
public String getSchemaString() {
	return schemaCmb.getText();
}
public RDBDatabase getDatabase() {
	return getDatabaseByString(databaseCmb.getText());
}
/**
 * Null when the database text does not resolve; otherwise it is whatever findSchema returns for
 * the schema text.
 */
public RDBSchema getSchema() {
	RDBDatabase db = getDatabase();
	return db==null ? null : db.findSchema(schemaCmb.getText());
}
/**
 * Derives the vendor domain from the first selection. For a connection it uses the connection's
 * first database, which must exist. Other selection types yield null.
 */
public SQLVendor getVendor() {
	List selections = ((ImportToFolderWizard)getWizard()).getSelections();
	Iterator it = selections.iterator();
	Object selection = it.next();	
	if (selection instanceof RDBConnection) {
		RDBConnection con = (RDBConnection)selection;
		EList dbs = con.getDatabase();
		RDBDatabase db = (RDBDatabase)dbs.get(0);
		return db.getDomain();
	} else if (selection instanceof RDBDatabase) {
		RDBDatabase db = (RDBDatabase)selection;
		return db.getDomain();
	} else if (selection instanceof RDBSchema) {
		RDBSchema schema = (RDBSchema)selection;
		RDBDatabase db = schema.getDatabase();
		return db.getDomain();
	} else if (selection instanceof RDBAbstractTable) {
		RDBAbstractTable table = (RDBAbstractTable)selection;
		RDBDatabase db = table.getDatabase();
		return db.getDomain();
	} else if (selection instanceof RLRoutine) {
		RLRoutine routine = (RLRoutine)selection;
		RDBSchema schema = routine.getSchema();
		RDBDatabase db = schema.getDatabase();
		return db.getDomain();
	}
	return null;	
}

/**
 * Copies all selections into an array of the first selection's type and picks a helper overload by
 * how far the target resolves. An existing schema object comes first, then a loaded database, then
 * plain database, schema and folder names. A DataImportException with a message is shown and the
 * method returns normally; other failures propagate as exceptions.
 */
public void doImport(IProgressMonitor monitor) throws Exception {
	ImportToFolderHelper helper = new ImportToFolderHelper();
	// check selection
	List selections = ((ImportToFolderWizard)getWizard()).getSelections();
	Iterator it = selections.iterator();
	DataImportException dataImportException = null;
	try {
		Object selection = it.next();
		if (selection instanceof RDBConnection) {
		    RDBConnection[] selected = new RDBConnection[selections.size()];
		    for (int i=0; i<selections.size(); i++) {
		        selected[i] = (RDBConnection)selections.get(i);
		    }
			helper.doImport(selected,getFolderString(), monitor);
		} else if (selection instanceof RDBDatabase) {
		    RDBDatabase[] selected = new RDBDatabase[selections.size()];
		    for (int i=0; i<selections.size(); i++) {
		        selected[i] = (RDBDatabase)selections.get(i);
		    }
			helper.doImport(selected,getFolderString(), monitor);
		} else if (selection instanceof RDBSchema) {
			RDBDatabase db = getDatabase();
		    RDBSchema[] selected = new RDBSchema[selections.size()];
		    for (int i=0; i<selections.size(); i++) {
		        selected[i] = (RDBSchema)selections.get(i);
		    }
			// A schema selection needs only a database. If the typed name is not a loaded
			// database, the name and folder string are passed instead.
			if (db!=null) {
				helper.doImport(selected,db,monitor);
			} else {
				helper.doImport(selected,databaseCmb.getText(),getFolderString(),monitor);
			}
		} else if (selection instanceof RDBAbstractTable) {
			RDBDatabase db = getDatabase();
			RDBSchema schema = getSchema();
		    RDBAbstractTable[] selected = new RDBAbstractTable[selections.size()];
		    for (int i=0; i<selections.size(); i++) {
		        selected[i] = (RDBAbstractTable)selections.get(i);
		    }
			// A resolved schema wins. Failing that, a loaded database is used, with the schema
			// text passed only when that combo is shown and non-empty.
			if (schema!=null) {
				helper.doImport(selected,schema,monitor);
			} else if (db!=null) {
				if (schemaCmb.isVisible() && schemaCmb.getText().length()>0) {
					helper.doImport(selected,db,getSchemaString(),monitor);				
				} else {
					helper.doImport(selected,db,monitor);
				}
			} else {
				helper.doImport(selected,getDatabaseString(),getSchemaString(),getFolderString(),monitor);
			}
		} else if (selection instanceof RLRoutine) {
			RDBDatabase db = getDatabase();
			RDBSchema schema = getSchema();
		    RLRoutine[] selected = new RLRoutine[selections.size()];
		    for (int i=0; i<selections.size(); i++) {
		        selected[i] = (RLRoutine)selections.get(i);
		    }
			if (schema!=null) {
				helper.doImport(selected,schema,monitor);
			} else if (db!=null) {
				// Unlike the table branch, the schema text is passed whenever the combo is
				// visible, even if it is empty.
				if (schemaCmb.isVisible()) {
					helper.doImport(selected,db,getSchemaString(),monitor);				
				} else {
					helper.doImport(selected,db,monitor);
				}
			} else {
				helper.doImport(selected,getDatabaseString(),getSchemaString(),getFolderString(),monitor);
			}
		}			
	} catch (DataImportException e) {
		// show the import problem, or fail if it carries no message
		dataImportException = e;
		if (dataImportException.getMessage()==null || dataImportException.getMessage().length()==0) {
			throw new Exception();
		} else {
			// Display.getCurrent returns null off the UI thread, so the dialog relies on this
			// running on the display thread.
			MessageDialog.openError(Display.getCurrent().getActiveShell(),RSCCoreUIPlugin.getString("CUI_IMPORTPROBLEM_TITLE_UI_"),dataImportException.getMessage());
		}
	} catch (IllegalArgumentException e) {
		// The problem is shown, then rethrown as a message-less Exception so the runnable reports
		// failure.
		MessageDialog.openError(Display.getCurrent().getActiveShell(),RSCCoreUIPlugin.getString("CUI_ILLEGALIMPORT_UI_"),e.getMessage());
		throw new Exception();
	}	
}
/**
 * Returns a new instance of IRunnableWithProgress that will import the current
 * selections to the folder chosen on this page.
 *
 * @return IRunnableWithProgress instance that when run will perform the
 *  import
 */
public IRunnableWithProgress getRunnable() {
	// The returned runnable replaces a null monitor with a NullProgressMonitor and declares six
	// units of work. It wraps any exception from doImport in an InvocationTargetException carrying
	// the same message. The completion task name and done() are reached only when doImport returns
	// normally.
	return new IRunnableWithProgress() {
		public void run(IProgressMonitor m) throws InvocationTargetException, InterruptedException {
			IProgressMonitor monitor = m;
			if (monitor == null)
				monitor = new NullProgressMonitor();
			monitor.beginTask("",6); //$NON-NLS-1$
			try {
				doImport(monitor);
			} catch (Exception e) {
				throw new InvocationTargetException(e,e.getMessage());
			}
			// The plugin is cast to RDBPlugin to read the completion text from its resource
			// bundle.
			monitor.setTaskName(((RDBPlugin)RSCCoreUIPlugin.getRSCCoreUIPlugin()).getResourceBundle().getString("CUI_CREATECONDONE_UI_"));
			monitor.done();
		}
	};
}

}
