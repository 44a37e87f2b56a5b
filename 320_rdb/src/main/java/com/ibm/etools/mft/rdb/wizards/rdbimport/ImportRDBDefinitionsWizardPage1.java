/*
 * Presents the first page of the RDB definitions import wizard, where the user picks a data design
 * project, a database product and a version. createControl builds a three-column grid.
 * updateContainerPathField fills the project combo, the registry fills the type combo, and
 * onDatabaseTypeChanged refills the version combo whenever the type changes. Each project change
 * runs dataDesignProjectComboChanged. It collects the project's .dbm files recursively into
 * DBMFiles, loads each through the DataTools resource set, and shows an error when two files hold
 * a database of the same name. willCreateDuplicate and getFileForDuplicateDBM read the same
 * DBMFiles list, so they reflect the project chosen last.
 */
package com.ibm.etools.mft.rdb.wizards.rdbimport;

import com.ibm.datatools.core.DataToolsPlugin;
import com.ibm.datatools.core.internal.ui.util.resources.ResourceLoader;
import com.ibm.datatools.core.internal.ui.wizards.newphysicalmodel.NewModelWizardPage;
import com.ibm.datatools.core.ui.plugin.DMPlugin;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.resource.element.ESQLFile;
import com.ibm.etools.mft.navigator.resource.element.ESQLModule;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetHelper;
import com.ibm.etools.mft.rdb.plugin.RdbPluginMessages;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleControl;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleListener;
import com.ibm.etools.mft.util.ui.workingsets.WorkingSetFilterToggleSelectionListener;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.datatools.connectivity.sqm.core.definition.DatabaseDefinition;
import org.eclipse.datatools.connectivity.sqm.core.definition.DatabaseDefinitionRegistry;
import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.SQLSchemaPackage;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class ImportRDBDefinitionsWizardPage1 extends NewModelWizardPage {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " +
	        "(c)Copyright Example Corp. 2009, 2012 - All Rights Reserved. " +
	        "US Government Users Restricted Rights - Use,duplication or " +
	        "disclosure restricted by GSA ADP Schedule " +
			"Contract with Example Corp.";

	// Wizard page name
	public final static String WIZARD_PAGE_NAME = "com.ibm.etools.mft.rdb.wizards.rdbimport.ImportRDBDefinitionsWizardPage1"; //$NON-NLS-1$

	/**
	 * Extension of the model files. getDBMFiles compares it case-insensitively, and
	 * getFileNameWithExtension appends it with a leading dot.
	 */
	protected static final String DBM = "dbm"; //$NON-NLS-1$
	protected static final String FILE_EXTENSION = "." + DBM; //$NON-NLS-1$

    // database type and version default values
    protected static String DEFAULT_PRODUCT = "DB2 UDB";
    /**
     * These are matched against the registry's internal product and version keys stored as combo
     * data, not against the display strings shown to the user.
     */
    protected static String DEFAULT_VERSION = "V9.1";

	/**
	 * Kept so initialPopulateContainerNameField can prefill the project combo from what was
	 * selected when the wizard opened.
	 */
	protected ISelection selection;

	/**
	 * The type and version combos show display strings, and each display string is the data key
	 * for the registry product or version it stands for.
	 */
	protected Combo dataDesignProjectCombo;
	protected Button newProjectButton;
	protected Combo dbTypeCombo;
	protected Combo dbVersionCombo;

	// A list of dbm files in the specified folder/project
	private List<IFile> DBMFiles = new ArrayList<IFile>();

    // File name, without extension
	private String fileName = null;

	/**
	 * Holds this page so the anonymous listener in createControl can pass the page to
	 * DataDesignProjectWizard, because inside the listener "this" means the listener.
	 */
	private ImportRDBDefinitionsWizardPage1 wizardPage1;

	/**
	 * Read and written only through getNewProject and setNewProject.
	 */
	private IProject newProject = null;
	/**
	 * Null until createControl runs; the new-project button listener dereferences it, which is
	 * only reachable once the controls exist.
	 */
	protected WorkingSetFilterToggleControl fWSFilter;

	/**
	 * Shared by the project combo's selection events and the new-project button, which both hand
	 * the chosen project to checkIResource.
	 */
	protected WorkingSetFilterToggleSelectionListener fProjTextListener;

	/**
	 * DBMFiles is reset to null here, replacing its field initializer, so the duplicate checks see
	 * no databases until the project combo first changes.
	 */
	public ImportRDBDefinitionsWizardPage1(String pageName, ISelection selection) {
		super(pageName, selection);
		setTitle(RdbPluginMessages.NewRDBImportWizard_page1_title);
	 	setDescription(RdbPluginMessages.NewRDBImportWizard_page1_description);
		this.selection = selection;
		DBMFiles = null;
		fileName = null;
		wizardPage1 = this;
		fWSFilter = null;
	}

	/**
	 * Order matters: the project list is filled before the selection prefill so the prefilled name
	 * can match an item, and the type combo is filled and selected before onDatabaseTypeChanged
	 * builds the version list for it.
	 */
	public void createControl(Composite parent)
	{
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		// Three columns: a label, a control and the new-project button; the type and version
		// combos span two columns to fill a row.
		layout.numColumns = 3;
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.mft.rdb.ImportRDBDefinitionsWizard"); //$NON-NLS-1$
		Label label = new Label(container, SWT.NULL);
		label.setText(RdbPluginMessages.NewRDBImportWizard_page1_dataDesignProject);
		label.setLayoutData(new GridData());

		dataDesignProjectCombo = new Combo(container, SWT.BORDER | SWT.READ_ONLY);
		dataDesignProjectCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Fires on every text change, including the setText calls made by the working set toggles,
		// so each change reloads the .dbm files and rechecks for duplicate names.
		dataDesignProjectCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dataDesignProjectComboChanged();
			}
		});

		newProjectButton = new Button(container, SWT.PUSH);
		newProjectButton.setText(RdbPluginMessages.NewRDBImportWizard_page1_newDataDesignProjectButton);
		newProjectButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				DataDesignProjectWizard dataDesignProjectWizard = new DataDesignProjectWizard(getWizardPage1());
				if(dataDesignProjectWizard == null) return;
				dataDesignProjectWizard.init(PlatformUI.getWorkbench(), null);

				WizardDialog dataDesignProjectWizardDialog = new WizardDialog(getShell(), dataDesignProjectWizard);
				dataDesignProjectWizardDialog.create();
				dataDesignProjectWizardDialog.setBlockOnOpen(true);
				dataDesignProjectWizardDialog.open();

				// Cancelling the dialog leaves the project list and current selection as they
				// were.
				if(dataDesignProjectWizardDialog.getReturnCode() == Window.CANCEL) return;

				// A checked filter box means working set filtering is on, so showAll is its
				// negation; without a filter composite only working set projects are listed.
				boolean showAll = false;
        	    if(fWSFilter.getComposite() != null)
        	    {
        	    	showAll = !fWSFilter.getCheckbox().getSelection();
        	    }
				// The list is refreshed before setText so the newly created project is among the
				// combo's items when it is selected.
				updateContainerPathField(showAll);

				dataDesignProjectCombo.setText(dataDesignProjectWizard.getNewProject().getName());
				dataDesignProjectCombo.redraw();
				if(fProjTextListener != null)
				{
					IProject iRes = ResourcesPlugin.getWorkspace().getRoot().getProject(dataDesignProjectCombo.getText());
					fProjTextListener.checkIResource(iRes);
				}
			}
		});

		GridData buttonGridData = new GridData();
		buttonGridData.widthHint = getButtonWidthHint(newProjectButton);
		newProjectButton.setLayoutData(buttonGridData);

		GridData gd;
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 1;

		label = new Label(container, SWT.NULL);
		label.setText(ResourceLoader.NewPhysicalModelWizard_ModelFilePage_databaseLabel);
		label.setLayoutData(new GridData());

		// Each change of product refills the version combo through onDatabaseTypeChanged.
		dbTypeCombo = new Combo(container, SWT.READ_ONLY);
	    gd = new GridData();
	    dbTypeCombo.setLayoutData(gd);
	    gd.horizontalSpan = 2;
	    dbTypeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				onDatabaseTypeChanged();
			}
	    });

	    label = new Label(container, SWT.NULL);
	    label.setText(ResourceLoader.NewPhysicalModelWizard_ModelFilePage_versionLabel);
	    label.setLayoutData(new GridData());


	    dbVersionCombo = new Combo(container, SWT.READ_ONLY);
	    gd = new GridData();
	    dbVersionCombo.setLayoutData(gd);
	    // The span is set after setLayoutData but on the same GridData object, so the layout still
	    // sees it.
	    gd.horizontalSpan = 2;

	    // Starts with only the projects in the active working set.
	    updateContainerPathField();

	    // populate the field if the wizard is being launched with a selection
	    initialPopulateContainerNameField();

	    // working set filter
	    fWSFilter = new WorkingSetFilterToggleControl();
	    // updateContainerPathField clears the items, so both handlers save the current text and
	    // set it back afterwards; the old choice returns only if that project is still listed.
	    fWSFilter.addToggleListener(new WorkingSetFilterToggleListener()
		{
			public void workingSetFilterEnabled()
			{
				String selectedText = dataDesignProjectCombo.getText();
				updateContainerPathField();
				dataDesignProjectCombo.setText(selectedText);
			}

			public void workingSetFilterDisabled()
			{
				String selectedText = dataDesignProjectCombo.getText();
				updateContainerPathField(true);
				dataDesignProjectCombo.setText(selectedText);
			}
		});

	    // listener for selection events in the project combos
	    fProjTextListener = new WorkingSetFilterToggleSelectionListener(fWSFilter)
	    {
			public void widgetSelected(SelectionEvent e)
			{
				// Only acts when working sets are in use and filtering is currently off, that is,
				// when a project outside the working set can be chosen.
				if(WorkingSetUtil.getHelper().hasWorkingSetEnabled() && !fWSFilter.isFilteringEnabled())
				{
					Combo theCombo = (Combo) e.getSource();
					IProject iRes = ResourcesPlugin.getWorkspace().getRoot().getProject(theCombo.getText());
					this.checkIResource(iRes);
				}
			}
		};

		dataDesignProjectCombo.addSelectionListener(fProjTextListener);

		// create may return null, in which case no filter row is laid out.
		Composite wsFilterGroup = fWSFilter.create(container);
		if(wsFilterGroup != null)
		{
			GridData data = new GridData(GridData.FILL_HORIZONTAL);
			data.horizontalSpan = 3;
			wsFilterGroup.setLayoutData(data);
		}

	    setControl(container);

	    DatabaseDefinitionRegistry registry = DataToolsPlugin.getDefault().getDatabaseDefinitionRegistry();

		// Only the first version of each product is used, and only to get the product's display
		// string; the product key is then stored under that display string.
		for (Iterator iter = registry.getConnectibleProducts(); iter.hasNext(); ) {
			String type = (String) iter.next();
			String version = registry.getVersions(type).next().toString();
			DatabaseDefinition dbDefinition = registry.getDefinition(type, version);
			String displayName = dbDefinition.getProductDisplayString();
			dbTypeCombo.add(displayName);
			dbTypeCombo.setData(displayName, type);
		}

		// Uses the last-used product from the dialog settings and falls back to DEFAULT_PRODUCT.
		// If neither is present nothing is selected and getDatabaseType returns an empty string.
		String typeInDialogSettings = DMPlugin.getDefault().getDialogSettings().get(ImportRDBDefinitionsWizard.DATABASE_TYPE);
		if (typeInDialogSettings == null || !selectDBType(typeInDialogSettings)) {
			selectDBType(DEFAULT_PRODUCT);
		}

		// ( this must be done )after the database type is set.
		onDatabaseTypeChanged();
	}

	protected void updateContainerPathField()
	{
		this.updateContainerPathField(false);
	}

	/**
	 * Rebuilds the project list from scratch. Only open projects with the database design nature
	 * are added, and a project whose nature check throws CoreException is skipped without notice.
	 */
	protected void updateContainerPathField(boolean showAllProjects)
	{
		// Guards calls made before createControl or after the page is disposed.
		if(dataDesignProjectCombo==null || dataDesignProjectCombo.isDisposed()) return;

		dataDesignProjectCombo.setItems(new String[0]);

		// populate the combo for selectable projects (and containers)
		List<IProject> listProjs = showAllProjects?WorkingSetHelper.getInstance().getAllProjects():WorkingSetHelper.getInstance().getProjectsInActiveWorkingSet();
		IProject[] projs = (IProject[]) listProjs.toArray(new IProject[0]);
		for(int i = 0; i < projs.length; i++)
		{
			try
			{
				if(projs[i].isOpen() && projs[i].hasNature("com.ibm.datatools.core.ui.DatabaseDesignNature")) //$NON-NLS-1$
				{
					dataDesignProjectCombo.add(projs[i].getName());
				}
			}
			catch(CoreException ce)
			{

			}
		} // for each project in the list
	}

	/**
	 * getProjectForSelection returns a full path such as "/Proj", and makeRelative turns it into
	 * "Proj", which matches the combo item.
	 */
	protected void initialPopulateContainerNameField() {
		if (selection instanceof IStructuredSelection) {
			IPath selectionPath = getProjectForSelection((IStructuredSelection) selection);
			if (selectionPath != null) {
				dataDesignProjectCombo.setText(selectionPath.makeRelative().toString());
			}
		}

    }

	/**
	 * Compares against each item's stored product key, not its display text. Returns false and
	 * leaves the selection unchanged when nothing matches.
	 */
	protected boolean selectDBType(String product) {
		for (int i = 0; i < dbTypeCombo.getItemCount(); i++) {
			String name = dbTypeCombo.getItem(i);
			String type = (String) dbTypeCombo.getData(name);
			if (product.equals(type)) {
				dbTypeCombo.select(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns null before createControl, and an empty string when the combo text has no stored
	 * key, such as when nothing is selected; isPageComplete treats the empty string as incomplete.
	 */
	@Override
	public String getDatabaseType() {
		String type = null;
		if (dbTypeCombo != null) {
			type = (String) dbTypeCombo.getData(dbTypeCombo.getText());
			if (type == null) type = ""; //$NON-NLS-1$
		}
	    return type;
	}

	@Override
	public String getDatabaseVersion() {
		String version = null;
		if (dbVersionCombo != null) {
			version = (String) dbVersionCombo.getData(dbVersionCombo.getText());
			if (version == null) version = ""; //$NON-NLS-1$
		}
	    return version;
	}

	/**
	 * Same key-based match as selectDBType, applied to versions.
	 */
	protected boolean selectVersionType(String version) {
		for (int i = 0; i < dbVersionCombo.getItemCount(); i++) {
			String name = dbVersionCombo.getItem(i);
			String type = (String) dbVersionCombo.getData(name);
			if (version.equals(type)) {
				dbVersionCombo.select(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the version list for the current product. It selects the last-used version if that
	 * product offers it, otherwise DEFAULT_VERSION, otherwise the first entry.
	 */
	protected void onDatabaseTypeChanged() {
		String type = getDatabaseType();
		String version = null;
		DatabaseDefinitionRegistry registry = DataToolsPlugin.getDefault().getDatabaseDefinitionRegistry();
		Iterator connectibleVersions = registry.getConnectibleVersions(type);
		dbVersionCombo.removeAll();
		while (connectibleVersions.hasNext()) {
			version = (String) connectibleVersions.next();
			DatabaseDefinition dbDefinition = registry.getDefinition(type, version);
			String displayName = dbDefinition.getVersionDisplayString();
			dbVersionCombo.add(displayName);
			dbVersionCombo.setData(displayName, version);
		}
		String oldVersion = DMPlugin.getDefault().getDialogSettings().get(ImportRDBDefinitionsWizard.DATABASE_VERSION);
		if (oldVersion == null || !selectVersionType(oldVersion)) {
			selectVersionType(DEFAULT_VERSION);
		}

		// Fallback when neither the saved nor the default version exists for this product, so a
		// version is always chosen when any is offered.
		if (dbVersionCombo.getSelectionIndex() < 0 && dbVersionCombo.getItemCount() > 0) {
			dbVersionCombo.select(0);
		}

		// The combo's preferred width changes with its new items, so the parent is laid out again.
		Composite dbVersionComboParent = dbVersionCombo.getParent();
		dbVersionComboParent.layout();
	}




	// Handle the dataDesignProjectCombo modification
	private void dataDesignProjectComboChanged() {
		// Example: two files both holding a database named SAMPLE give two Database objects but
		// one name, so the sizes differ and the error names SAMPLE. Any exception is only printed,
		// leaving the page's message as it was.
		try {
			// update the list of dbm files in the selected project
			DBMFiles = getDBMFiles(getContainerName());
			Set databases = getDatabases(DBMFiles);
			Set databaseNames = getDatabaseNames(databases);
			if (databases.size() != databaseNames.size()) {
				String dbName = getADuplicateDatabaseName(databases);
				updateError(MessageFormat.format(RdbPluginMessages.NewRDBImportWizard_page1_error_multipleDBM, dbName));
			} else {
				updateMessage(RdbPluginMessages.NewRDBImportWizard_page1_description);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * The option is ignored; isReverseEngineerSelected below always answers true.
	 */
	public void setDisplayReverseEngineeringOption(boolean flag) {
		return;
	}

	@Override
	public boolean isReverseEngineerSelected() {
		return true;
	}

	public boolean isCreateFromTemplateSelected() {
		return false;
	}

	protected void initializeLabel(Label label) {
	}

	/**
	 * Always null.
	 */
	@Override
	public Collection getLoaded() {
		return null;
	}

	/**
	 * At least 61 dialog units wide, or wider if the button's label needs it.
	 */
	private int getButtonWidthHint(Button button) {
		int widthHint = convertHorizontalDLUsToPixels(61);
		return Math.max(widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
	}

	/**
	 * Resolves the first selected element to its project. A flow namespace uses its parent project
	 * or its virtual folder's parent, a virtual folder climbs to its project, and an ESQL module
	 * goes through its file. Any other adaptable uses its adapted resource. Returns the project's
	 * full path, or null when none is found.
	 */
	protected IPath getProjectForSelection(IStructuredSelection selection) {
		if ( selection != null && selection.size() > 0) {
			Object selected = selection.getFirstElement();
			IProject project = null;
			if ( selected instanceof FlowNamespace ) {
				Object parent = ((FlowNamespace)selected).getParent();
				if ( parent instanceof IProject ) {
					project = (IProject)parent;
				} else if ( parent instanceof AbstractVirtualFolder ) {
					project = (IProject) ((AbstractVirtualFolder)parent).getParent();
				}
			} else if ( selected instanceof AbstractVirtualFolder ) {
				project = getProjectOfAbstractVirtualFolder((AbstractVirtualFolder)selected);
			} else if ( selected instanceof ESQLModule ) {
				Object parent = ((ESQLModule)selected).getParent();
				if ( parent instanceof ESQLFile ) {
					project = NavigatorUtils.getAdaptedResource(parent).getProject();
				}
			} else if ( selected instanceof IAdaptable ){
				IResource resource = NavigatorUtils.getAdaptedResource(selected);
				if ( resource != null  ) {
				 project = resource.getProject();
				}
			} 
			if ( project != null ) {
				return project.getFullPath();
			} 
		}
		return null;
	}
	/**
	 * Climbs nested virtual folders recursively until it reaches a message set folder's parent or
	 * a project; returns null for any other parent.
	 */
	protected IProject getProjectOfAbstractVirtualFolder(AbstractVirtualFolder vf) {
		Object parent = vf.getParent();
		if ( parent instanceof AbstractVirtualFolder ) {
			return getProjectOfAbstractVirtualFolder((AbstractVirtualFolder)parent);		
		} else if ( parent instanceof MessageSetFolder ) {
			return (IProject) ((MessageSetFolder)parent).getParent();
		} else if ( parent instanceof IProject ) {
			return (IProject) parent;		
		} 
		return null;
	}
	/**
	 * Any exception, such as one from an invalid name, is swallowed and null is returned.
	 */
	public IProject getSelectedProject() {
		IProject project = null;
		try {
			project = ResourcesPlugin.getWorkspace().getRoot().getProject(getContainerName());
		} catch (Exception e) {
		}
		return project;
	}

	@Override
	public String getContainerName() {
		return dataDesignProjectCombo.getText();
	}

	/**
	 * Example: "my db-1" becomes "my_db_1"; letters, digits and underscores are kept and every
	 * other character becomes an underscore.
	 */
	public void setFileName(String name)
	{
		// Parse the name filtering any non-alphanumeric characters inplace with an underscore
		StringBuffer buffer = new StringBuffer();
		for( int i = 0; i < name.length(); i++ )
		{
			if ( !Character.isLetterOrDigit( name.charAt( i ) ) && (name.charAt( i ) != '_') )
				buffer.append('_');
			else
				buffer.append( name.charAt( i ) );
		}
		fileName = buffer.toString();
	}
	public String getFileName()
	{
		return fileName;
	}
	@Override
	public String getFileNameWithExtension()
	{
		return getFileName() + FILE_EXTENSION;
	}

	/**
	 * Returns whether a database with the given name (ignoring case) already exists in the project container.
	 */
	public boolean willCreateDuplicate( String databaseName ) {

		// Based on DBMFiles from the last project change; each file is loaded again through
		// getDatabases.
		Set<String> databaseNames = getDatabaseNamesUsedInContainer();
		for( Iterator<String> it = databaseNames.iterator(); it.hasNext(); ) {
			String name = (String)it.next();
			if( name.equalsIgnoreCase(databaseName) )
				return true;
		}

		return false;
	}

	/**
	 * Return a set of database names
	 * @param databases database set for which you want to get their names
	 * @return name set
	 */
	private Set<String> getDatabaseNames(Set<Database> databases) {
		// Names are collected case-sensitively, so "Sample" and "SAMPLE" count as two; a null set
		// gives an empty result.
		Set<String> names = new HashSet<String>();
		if (databases == null) {
			return names;
		}
		for (Iterator iter = databases.iterator(); iter.hasNext(); ) {
			Database database = (Database)iter.next();
			names.add(database.getName());
		}
		return names;
	}
	/**
	 * Return the first duplicate database from the database set
	 * @param databases database set
	 * @return duplicate database name, or null if no duplicate found
	 */
	private String getADuplicateDatabaseName(Set<Database> databases) {
		// Returns the first name seen twice while iterating; the set is a HashSet, so when several
		// names repeat, which one is reported is not fixed.
		if (databases == null) {
			return null;
		}
		Set<String> names = new HashSet<String>();
		for (Iterator iter = databases.iterator(); iter.hasNext(); ) {
			Database database = (Database)iter.next();
			String name = database.getName();
			if (names.contains(name)) {
				return name;
			}
			names.add(name);
		}
		return null;

	}

	/**
	 * Return a set of database names in the container
	 * @return name set
	 */
	public Set<String> getDatabaseNamesUsedInContainer() {
		Set<String> names = getDatabaseNames(getDatabases(DBMFiles));
		return names;

	}

	/**
	 * Loads each file in DBMFiles order and returns the first whose database name matches,
	 * ignoring case.
	 */
	public IFile getFileForDuplicateDBM(String databaseName) {
		if (databaseName == null) return null;
		DataToolsPlugin plugin = DataToolsPlugin.getDefault();
		for (Iterator iter = DBMFiles.iterator(); iter.hasNext(); ) {
			IFile file = (IFile)iter.next();
			// With load-on-demand set to true, getResource returns the resource already in the
			// shared resource set or loads it from the file.
			URI uri = URI.createURI(file.getFullPath().toString());
			Database database = (Database)EcoreUtil.getObjectByType(
					plugin.getResourceSet().getResource(uri, true).getContents(),
					SQLSchemaPackage.eINSTANCE.getDatabase());

			if (databaseName.equalsIgnoreCase(database.getName())) {
				return file;
			}
		}
		return null;
	}
	/**
	 * Each file's Database is a separate object, so two files with the same database name still
	 * add two entries, which is what lets the size comparison in dataDesignProjectComboChanged
	 * detect duplicates.
	 */
	private Set<Database> getDatabases(List<IFile> DBMFiles) {
		Set<Database> databases = new HashSet<Database>();
		if (DBMFiles == null) {
			return databases;
		}
		DataToolsPlugin plugin = DataToolsPlugin.getDefault();
		for (Iterator iter = DBMFiles.iterator(); iter.hasNext(); ) {
			IFile file = (IFile)iter.next();
			URI uri = URI.createURI(file.getFullPath().toString());
			Resource resource = plugin.getResourceSet().getResource(uri, true);
			Database database = (Database)EcoreUtil.getObjectByType(
					resource.getContents(),
					SQLSchemaPackage.eINSTANCE.getDatabase());
			databases.add(database);
		}
		return databases;
	}

	/**
	 * Returns a list of dbm files inside a container specified by its name
	 */
	private List<IFile> getDBMFiles(String projectName)
	{
		// Example: "Proj" becomes "/Proj/", one segment, so it is looked up as a project; a
		// subfolder "Proj/models" becomes "/Proj/models/", two segments, so it is looked up as a
		// folder.
		List<IFile> fileList = new ArrayList<IFile>();

		if (projectName == null || projectName.equals("")) return fileList; //$NON-NLS-1$
		String projName = String.valueOf('/') + projectName + String.valueOf('/');

		IPath projectPath = new Path(projName);
		IContainer project = null;

		if (projectPath.segmentCount() == 1)
		{
			project = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
		}
		else
		{
			project = ResourcesPlugin.getWorkspace().getRoot().getFolder(projectPath);
		}

		if (project == null) return fileList;

		IResource[] memberList = null;
		try
		{
			// A container that is missing or closed makes members throw, and an empty list is
			// returned.
			memberList = project.members();
		}
		catch (CoreException coreException)
		{
			return fileList;
		}
		if (memberList.length == 0) return fileList;

		for (IResource resource : memberList)
		{
			// The extension match ignores case, so "a.DBM" is included.
			if (resource.getType() == IResource.FILE &&
					DBM.equalsIgnoreCase(((IFile)resource).getFileExtension()))
			{
				fileList.add((IFile)resource);
			}
			else if (resource.getType() == IResource.FOLDER)
			{
				// The leading slash is removed because the recursive call adds it back when
				// building the path.
				String folderName = ((IFolder)resource).getFullPath().toString();
				folderName = folderName.substring(1, folderName.length());
				fileList.addAll(getDBMFiles(folderName));
			}
		}
		return fileList;
	}

	/**
	 * Shows an error, clears the normal message and marks the page incomplete.
	 */
	private void updateError(String msg)
	{
		setErrorMessage(msg);
		setMessage(null);
		// Calling setPageComplete also asks the wizard to refresh its buttons, which reads the
		// isPageComplete override below rather than the flag set here.
		setPageComplete(msg == null);
	}

	private void updateMessage(String msg)
	{
		// A non-null message also passes false to setPageComplete, but completion is still decided
		// by isPageComplete.
		setMessage(msg);
		setErrorMessage(null);
		setPageComplete(msg == null);
	}

	/**
	 * Complete only when a project, a product key and a version key are all chosen and no error
	 * message is shown.
	 */
	public boolean isPageComplete() {
		return (!"".equals(getContainerName()) &&
				!"".equals(getDatabaseType()) &&
				!"".equals(getDatabaseVersion()) &&
				getErrorMessage() == null);
	}

	/**
	 * Returns this page; passed to the data design project wizard
	 */
	protected ImportRDBDefinitionsWizardPage1 getWizardPage1()
	{
		// Used from the new-project button's listener, where "this" would not refer to the page.
		return wizardPage1;
	}

	/**
	 * Returns the newProject field
	 */
	protected IProject getNewProject()
	{
		return newProject;
	}

	/**
	 * Sets the newProject field
	 */
	protected void setNewProject(IProject project)
	{
		newProject = project;
	}
}
