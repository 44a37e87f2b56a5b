/*
 * Provides a launch-configuration tab for editing a list of database definitions, each with a
 * name, URL, user and password. initializeFrom parses the stored strings into DatabaseData entries
 * and shows them in a table viewer. Selecting a row fills four text fields, whose listeners write
 * edits back into the selected entry, and performApply stores the entries as strings again. The
 * tab reads the package list of the dialog's PackagesTab: renames and deletions are copied into
 * the packages' database names, and activated counts references. isValid then demands complete
 * details only for databases that packages reference. createControl must run before
 * initializeFrom, since the viewer and fields it uses are built there.
 */
package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ControlEditor;
import org.eclipse.swt.custom.TableCursor;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/** 
 * Databases tab 
 *
 */

public class DatabasesTab extends AbstractLaunchConfigurationTab {

	protected TableCursor cursor;
	protected ControlEditor ceditor;
	protected PreferenceStore projProps ;
	protected Table parmTable;
	protected IContainer element;
	protected Button addAnotherButton, deleteButton ;
	protected TableViewer dbList ;
	/**
	 * Null until initializeFrom runs; isValid skips its database checks while it is null.
	 */
	protected ArrayList databases = null ;
	/**
	 * Set by the viewer's selection listener and null when nothing is selected; the text listeners
	 * write only when it is non-null.
	 */
	protected DatabaseData selectedDatabase ;
	/**
	 * Captured when the name field gains focus, so focusLost can tell whether a rename happened.
	 */
	protected String oldDBName ;
	protected Text dbName, dbUrl, dbUser, dbPwd ;
	
	/**
	 * Cast from the ILaunchConfiguration passed to initializeFrom.
	 */
	protected ILaunchConfigurationWorkingCopy configuration;


	/**
	 * See ILaunchConfigurationtab 
	 */
	public Image getImage() {
		return SQLJPlugin.getDefault().getImage("customize/database") ;
	}


	/**
	 * See ILaunchConfigurationtab 
	 */
	public void createControl(Composite parent) {
		// The tab's root control; setControl registers it with the launch dialog.
		Composite main= new Composite(parent, SWT.NONE);
		main.setFont(parent.getFont());
		setControl(main);
		
		GridLayout layout = new GridLayout() ;
		// The list takes one of the three columns and the details panel spans the other two.
		layout.numColumns=3 ;
		layout.verticalSpacing = 12 ;
		layout.makeColumnsEqualWidth = true ;
		main.setLayout(layout);
		
		// set help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(main,"com.ibm.etools.sqlj.customize_database");
		
		// add instruction
		Label instruction = new Label(main,SWT.NONE) ;
		instruction.setText(ResourceHandler.getString("SQLJDatabase.instructions")) ;
		GridData instructionGD = new GridData(GridData.FILL_HORIZONTAL) ;
		// Spans all three columns so the instruction sits above both panels.
		instructionGD.horizontalSpan = 3 ;
		instruction.setLayoutData(instructionGD) ;
		
		// create main panel
		createDatabaseList(main);
		// Creating the list first places it in the left column, with the details to its right.
		createDatabaseDetails(main) ;
	}


	/**
	 * See ILaunchConfigurationtab 
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
	}

		
	/**
	 * See ILaunchConfigurationtab 
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		//
		// save away the current configuration
		//
		this.configuration = (ILaunchConfigurationWorkingCopy)configuration ;
		// The attribute holds one string per database, each parsed by the DatabaseData(String)
		// constructor; an empty default list is used when the attribute is absent, and the list is
		// rebuilt on every call.
		try {
			//
			// get the databases saved in the configuration object 
			//
			ArrayList savedDBS = (ArrayList)configuration.getAttribute(ICustomizeLaunchConstants.ATTR_CUSTOMIZE_DATABASES, new ArrayList()) ;
			databases = new ArrayList() ;
			for (int i=0; i<savedDBS.size(); i++) 
				databases.add(new DatabaseData((String)savedDBS.get(i))) ;
			//
			// display the databases to the user
			//
			dbList.setInput(databases) ;
			// Selecting the first entry fires the selection listener, which fills the detail
			// fields.
			if (!databases.isEmpty())
				dbList.setSelection(new StructuredSelection(databases.get(0)),true) ;
		}
		catch (CoreException ce) {
			// On failure the error is only logged and the viewer keeps whatever input it had.
			SQLJPlugin.getDefault().writeLog(ce.getStatus()) ;			
		}
	}


	/**
	 * See ILaunchConfigurationtab 
	 */
	public void activated(ILaunchConfigurationWorkingCopy workingCopy) {
		//
		// initialize the referenced counts
		// from the package data of the package tab
		//
		ArrayList packages = getPackages() ;
		// Null when the dialog has no PackagesTab, in which case no counts change.
		if (packages != null) {
			String targetDB, referencedDB ;
			DatabaseData db ;
			// Each package adds one to the first database whose name equals its target, then stops
			// searching; e.g. packages targeting Database1, Database1 and Database2 add 2 and 1 to
			// those counts.
			for (int i=0; i<packages.size(); i++) {
				targetDB = ((PackageData)packages.get(i)).getDatabase() ;
				for (int j=0; j<databases.size(); j++) {
					db = (DatabaseData)databases.get(j) ;
					referencedDB = db.getName() ;
					if (targetDB.equals(referencedDB)) {
						db.setReferencedCount(db.getReferenceCount() + 1) ;
						break ;
					}
				}
			}
		}

		// Sets a default message only when none is shown, so an existing message is not
		// overwritten.
		if (getMessage() == null)
			setMessage(ResourceHandler.getString("SQLJGlobal.CreateCustomizeConfig")) ;	
		
		// Redraws the list after the counts change.
		dbList.refresh() ;
	}


	/**
	 * See ILaunchConfigurationtab 
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// Writes the same string form that initializeFrom parses.
		configuration.setAttribute(ICustomizeLaunchConstants.ATTR_CUSTOMIZE_DATABASES, getDatabasesFlatList());		
	}
	


	/**
	 * See ILaunchConfigurationtab 
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {
	}



	/**
	 * See ILaunchConfigurationtab 
	 */
	public String getName() {
		return ResourceHandler.getString("SQLJDatabase.tabName") ;
	}
	
	
	/**
	 * Builds a single column holding the database viewer above the add/delete buttons.
	 */
	protected void createDatabaseList (Composite parent) {
		Composite comp = new Composite(parent,SWT.NONE) ;
		comp.setFont(parent.getFont());
		 
		GridLayout layout = new GridLayout() ;
		layout.numColumns=1 ;
		layout.verticalSpacing = 12 ;
		layout.makeColumnsEqualWidth = true ;
		comp.setLayout(layout);
		
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.FILL;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		comp.setLayoutData(gd);
		
		// Multi-selection lets deleteDatabase remove several entries at once.
		dbList = new TableViewer (comp,SWT.MULTI|SWT.H_SCROLL|SWT.V_SCROLL) ;

		gd = new GridData();
		gd.verticalAlignment = GridData.FILL;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		
		dbList.getControl().setLayoutData(gd);

		DatabaseContentProvider contentProvider = new DatabaseContentProvider() ;
		DatabaseLabelProvider labelProvider = new DatabaseLabelProvider() ;
		dbList.setContentProvider(contentProvider) ;
		dbList.setLabelProvider(labelProvider) ;

		dbList.addSelectionChangedListener ( new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection s = (IStructuredSelection)event.getSelection() ;
				// Only the first selected entry is edited; an empty selection yields null, and the
				// detail fields are then cleared.
				selectedDatabase = (DatabaseData)s.getFirstElement() ;
				displayDatabaseDetails(selectedDatabase) ;
			}
		});

		createButtonBar(comp) ;
	}



	/**
	 * Each row is a label followed by a text field spanning the remaining two columns.
	 */
	protected void createDatabaseDetails (Composite parent) {
		Composite comp = new Composite(parent,SWT.NONE) ;
		comp.setFont(parent.getFont());
		 
		GridLayout layout = new GridLayout() ;
		layout.numColumns=3 ;
		layout.verticalSpacing = 12 ;
		layout.makeColumnsEqualWidth = false ;
		comp.setLayout(layout);
		
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.FILL;
		// Takes two of the parent's three columns.
		gd.horizontalSpan=2 ;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessVerticalSpace = true;
		gd.grabExcessHorizontalSpace = true;
		comp.setLayoutData(gd);
		
		Label instruction = new Label(comp,SWT.NONE) ;
		instruction.setText(ResourceHandler.getString("SQLJDatabase.databaseName")) ;
		dbName = new Text(comp,SWT.NONE) ;
		gd = new GridData() ;
		gd.horizontalSpan = 2 ;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		dbName.setLayoutData(gd);
		// Every change writes the trimmed text into the selected entry, then redraws the list and
		// asks the dialog to revalidate; setText in displayDatabaseDetails fires this too and
		// writes back the same values.
		dbName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (selectedDatabase != null) {
					selectedDatabase.setName(dbName.getText().trim()) ;
					dbList.refresh() ;
					updateLaunchConfigurationDialog();
				}
			}
		});
		// Package references are updated once, when focus leaves the field, rather than on each
		// keystroke.
		dbName.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent event) {
				if (selectedDatabase != null)
					oldDBName = selectedDatabase.getName() ;
			}

			public void focusLost(FocusEvent event) {
				if (selectedDatabase != null) {
					if (!oldDBName.equals(selectedDatabase.getName())) {
						ArrayList packages = getPackages() ;		
						PackageData pd ;
						String newName = selectedDatabase.getName() ;
						if (packages != null) {
							for (int i=0; i<packages.size(); i++) {
								pd = (PackageData)packages.get(i) ;
								// E.g. renaming Database1 to Prod retargets every package whose
								// database is Database1 to Prod.
								if (pd.getDatabase().equals(oldDBName))
									pd.setDatabase(newName) ;
							}
						}
					}
				}
			}});
		
		instruction = new Label(comp,SWT.NONE) ;
		instruction.setText(ResourceHandler.getString("SQLJDatabase.databaseURL")) ;
		dbUrl = new Text(comp,SWT.NONE) ;
		gd = new GridData() ;
		gd.horizontalSpan = 2 ;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		dbUrl.setLayoutData(gd);
		dbUrl.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (selectedDatabase != null) {
					selectedDatabase.setUrl(dbUrl.getText().trim()) ;
					dbList.refresh() ;
					updateLaunchConfigurationDialog();
				}
			}
		});
			
		
		instruction = new Label(comp,SWT.NONE) ;
		instruction.setText(ResourceHandler.getString("SQLJDatabase.user")) ;
		dbUser = new Text(comp,SWT.NONE) ;
		gd = new GridData() ;
		gd.horizontalSpan = 2 ;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		dbUser.setLayoutData(gd);
		dbUser.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (selectedDatabase != null) {
					selectedDatabase.setUser(dbUser.getText().trim()) ;
					dbList.refresh() ;
					updateLaunchConfigurationDialog();
				}
			}
		});			
		
		instruction = new Label(comp,SWT.NONE) ;
		instruction.setText(ResourceHandler.getString("SQLJDatabase.password")) ;
		dbPwd = new Text(comp,SWT.NONE) ;
		// Masks the password characters as they are typed.
		dbPwd.setEchoChar('*') ;
		gd = new GridData() ;
		gd.horizontalSpan = 2 ;
		gd.horizontalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		dbPwd.setLayoutData(gd);
		dbPwd.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (selectedDatabase != null) {
					selectedDatabase.setPwd(dbPwd.getText().trim()) ;
					dbList.refresh() ;
					updateLaunchConfigurationDialog();
				}
			}
		});			

	}

	

	/**
	 * Places the two buttons side by side with no margins.
	 */
	private Composite createButtonBar(Composite parent) {
		Composite buttons = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttons.setLayout(layout);
		GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.FILL;
		buttons.setLayoutData(gd2);

		addAnotherButton = new Button(buttons, SWT.PUSH);
		addAnotherButton.setText(ResourceHandler.getString("SQLJDatabase.addAnother"));
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.grabExcessHorizontalSpace = false;
		addAnotherButton.setLayoutData(gd);

		deleteButton = new Button(buttons, SWT.PUSH);
		deleteButton.setText(ResourceHandler.getString("SQLJDatabase.delete"));
		gd = new GridData();
		gd.horizontalAlignment = GridData.BEGINNING;
		gd.verticalAlignment = GridData.BEGINNING;
		gd.grabExcessVerticalSpace = false;
		gd.grabExcessHorizontalSpace = false;
		deleteButton.setLayoutData(gd);

		addAnotherButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addNewDatabase() ;
			}
		});

		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				deleteDatabase() ;
			}
		});

		buttons.layout(true);
		return buttons;
	}


	/**
	 * A null entry clears all four fields; each setText triggers that field's modify listener.
	 */
	protected void displayDatabaseDetails (DatabaseData db) {
		if (db != null) {
			dbName.setText(db.getName()) ;
			dbUrl.setText(db.getUrl()) ;
			dbUser.setText(db.getUser()) ;
			dbPwd.setText(db.getPwd()) ;
		}
		else {
			dbName.setText("") ;
			dbUrl.setText("") ;
			dbUser.setText("") ;
			dbPwd.setText("") ;
		}
	}

	/**
	 * Returns the tab's own list object, so callers see and affect the live entries.
	 */
	public ArrayList getDatabases() {
		return databases ;
	}
	
	/**
	 * Produces one string per entry, in list order, for performApply.
	 */
	protected ArrayList getDatabasesFlatList() {
		ArrayList flat = new ArrayList() ;
		for (int i=0; i<databases.size(); i++) 
			flat.add(((DatabaseData)databases.get(i)).getFlatDatabaseData()) ;
		return flat ;
	}
	

	/**
	 * Builds a unique default name by appending a counter to a localized base; e.g. if Database1
	 * exists, 1 is rejected and Database2 is used.
	 */
	protected void addNewDatabase() {
		//
		// generate a new database name that is not yet in use
		//
		int counter = 1 ;
		String db1 = ResourceHandler.getString("SQLJDatabase.database") ;
		String newdb = db1 + counter ; 
		boolean exists = false ;
		do {
			// Post-increment, so the first pass tries 1 and each rejected name moves to the next
			// number.
			newdb = db1 + counter++ ;
			exists = false ;
			Iterator iter = databases.iterator() ;
			while (iter.hasNext()) {
				if (((DatabaseData)iter.next()).getName().equals(newdb)) {
					exists = true ;
					break ;
				}
			}
		} while (exists == true) ;
		//
		// initialize the database
		//
		DatabaseData db = new DatabaseData() ;
		db.setName(newdb) ;
		// A fixed default URL with empty credentials; isValid rejects these empty fields once a
		// package references the database.
		db.setUrl("jdbc:db2://localhost:50000/sample") ;	
		db.setUser("") ;		
		db.setPwd("") ;
		//
		// add the new database into the list of databases
		// and display the new db in the table viewer
		//
		databases.add(db) ;
		dbList.refresh() ;
		// Selecting the new entry fills the detail fields through the selection listener.
		dbList.setSelection(new StructuredSelection(db),true) ;
		// Only when this is the first database, packages with an empty database are assigned to it
		// and counted as references.
		if (databases.size() == 1) { // assign packages without a database to the first database 			
			ArrayList packages = getPackages() ;
			for (int i=0; i<packages.size(); i++) {
				PackageData pd = (PackageData)packages.get(i) ;
				if (pd.getDatabase().equals("")) {
					pd.setDatabase(db.getName()) ;
					db.setReferencedCount(db.getReferenceCount() +1) ;
				}
			}
		}
		updateLaunchConfigurationDialog() ;
	}
	
	/**
	 * Removes each selected entry and resets to empty every package that names it;
	 * PackageLabelProvider shows such packages with an error icon.
	 */
	protected void deleteDatabase () {
		TableItem ti[] = dbList.getTable().getSelection() ;
		
		ArrayList packages = getPackages() ;	
		
		PackageData pd ;
		for (int i=0; i<ti.length; i++) {
			// The table item's data holds the DatabaseData element the viewer displays.
			DatabaseData dbDel = (DatabaseData)ti[i].getData() ;
			databases.remove(dbDel) ;
			
			// clear the database of packages that reference it  
			String referenceDatabase = dbDel.getName() ;
			
			for (int j=0; j<packages.size(); j++) {
				pd = (PackageData)packages.get(j) ;
				if (pd.getDatabase().equals(referenceDatabase))
					pd.setDatabase("") ;
			}
		}
		dbList.refresh() ;
		updateLaunchConfigurationDialog() ;
	}
	
	
	
	/**
	 * Finds the first PackagesTab in the dialog's tabs and returns its package list, or null if
	 * there is none.
	 */
	protected ArrayList getPackages() {
		Object activeTab = null ;
		
		// Find the packages tab in this launch group
		ILaunchConfigurationTab tabs[] = this.getLaunchConfigurationDialog().getTabs()  ;
		for (int i=0; i<tabs.length; i++) {
			if (tabs[i] instanceof PackagesTab) {
				PackagesTab packagesTab = (PackagesTab)tabs[i] ;
				ArrayList packages = packagesTab.getPackages() ;
				return packages ;
			}
		}
		return null ;
	}
	
	
	public boolean isValid(ILaunchConfiguration config) {
		// Clears old messages first so only problems found by this call are shown.
		setErrorMessage(null);
		setMessage(null);
		
		if (databases != null) {
			if (databases.size() == 0) {
				setErrorMessage(ResourceHandler.getString("SQLJDatabase.noDBsdefined")) ;
				return false ;
			}
			
			for (int i=0; i<databases.size(); i++) {
				DatabaseData db = (DatabaseData)databases.get(i) ;
				// Only referenced databases need a URL, user and password; e.g. an entry with
				// count 0 and an empty user passes, while count 1 fails.
				if ((db.getReferenceCount() > 0) 
					&& (db.getUrl().equals("") || db.getUser().equals("") || db.getPwd().equals(""))) {
					setErrorMessage(ResourceHandler.getString("SQLJDatabase.incompleteDBDef")) ;
					return false ;				
				}
			}
		}
		
		// All database checks passed, so the result is left to the superclass.
		return super.isValid(config);
	}	
}
