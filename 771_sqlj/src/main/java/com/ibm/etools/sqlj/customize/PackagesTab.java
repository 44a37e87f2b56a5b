package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.utils.BuildUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.debug.ui.ILaunchConfigurationTab;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This tab is used to define database packages and to assign databases, options and profiles to
 * them on a per-launch configuration basis.
 * 
 */
public class PackagesTab extends AbstractLaunchConfigurationTab {


	protected ArrayList packages = null;

	protected PreferenceStore projProps;
	protected Table parmTable;
	protected Button addPkgButton;
	protected Button deletePkgButton;
	protected Button addProfileButton;
	protected Button deleteProfileButton;

	protected TableViewer packageList;
	protected Text pkgText;
	protected Combo databaseList;
	protected Text options;
	protected List profileList;
	protected PackageData selectedPackage;
	protected ArrayList availableProfiles; // list of profile names
	protected ArrayList defaultPkgs = null;
	protected IProject project;
	protected boolean profilesRemoved = false;
	protected boolean longpkgnameSettingChanged;
	protected String javaSourceFolderName;
	protected String serDir;
	protected boolean uniquePackages = true;
	protected ILaunchConfigurationWorkingCopy configuration;
	protected int maxPackageSize = 7;
	protected String longpkgnameSetting;


	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		return SQLJPlugin.getDefault().getImage("customize/database_package"); //$NON-NLS-1$
	}


	/**
	 * Create the button bar with Add Package, Delete Package and Restore Defaults buttons
	 */
	protected Composite createPkgButtonBar(Composite parent) {
		// Create button group
		Composite buttonBar = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonBar.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		buttonBar.setLayoutData(data);

		// Add the Add Package button
		addPkgButton = new Button(buttonBar, SWT.PUSH);
		addPkgButton.setText(ResourceHandler.getString("SQLJPackages.AddPackage"));
		data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.grabExcessVerticalSpace = false;
		data.grabExcessHorizontalSpace = false;
		addPkgButton.setLayoutData(data);

		// Add the Delete button
		deletePkgButton = new Button(buttonBar, SWT.PUSH);
		deletePkgButton.setText(ResourceHandler.getString("SQLJPackages.delete"));
		data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.verticalAlignment = GridData.BEGINNING;
		data.grabExcessVerticalSpace = false;
		data.grabExcessHorizontalSpace = false;
		deletePkgButton.setLayoutData(data);

		// Add the Restore Defaults button
		Button restoreButton = new Button(buttonBar, SWT.PUSH);
		restoreButton.setText(ResourceHandler.getString("SQLJPackages.restoreDefaults"));
		data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.verticalAlignment = GridData.BEGINNING;
		data.grabExcessVerticalSpace = false;
		data.grabExcessHorizontalSpace = false;
		restoreButton.setLayoutData(data);


		addPkgButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				addNewPackage();
			}
		});

		deletePkgButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				deletePackages();
			}
		});

		restoreButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				restoreDefaults();
			}
		});

		buttonBar.layout(true);
		return buttonBar;
	}

	/**
	 * Create the button bar with Add Profile(s) and Delete Profile(s) buttons
	 */
	protected Composite createProfileButtonBar(Composite parent) {
		// Create button group
		Composite buttonBar = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonBar.setLayout(layout);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		buttonBar.setLayoutData(data);

		// Add the Add Profile(s) button
		addProfileButton = new Button(buttonBar, SWT.PUSH);
		addProfileButton.setText(ResourceHandler.getString("SQLJPackages.addProfiles"));
		data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.grabExcessVerticalSpace = false;
		data.grabExcessHorizontalSpace = false;
		addProfileButton.setLayoutData(data);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(addProfileButton, "com.ibm.etools.sqlj.customize_packages_addProfileButton");

		// Add the Delete Profile(s) button
		deleteProfileButton = new Button(buttonBar, SWT.PUSH);
		deleteProfileButton.setText(ResourceHandler.getString("SQLJPackages.delete"));
		data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.verticalAlignment = GridData.BEGINNING;
		data.grabExcessVerticalSpace = false;
		data.grabExcessHorizontalSpace = false;
		deleteProfileButton.setLayoutData(data);

		addProfileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				addNewProfiles();
			}
		});

		deleteProfileButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				deleteProfiles();
			}
		});

		buttonBar.layout(true);

		// Initially the buttons are enabled only when the right information is set
		addProfileButton.setEnabled(false);
		deleteProfileButton.setEnabled(false);
		return buttonBar;
	}


	/**
	 * Create the SQL Package Properties
	 */
	public void createControl(Composite parent) {
		Composite panel = new Composite(parent, SWT.NONE);
		panel.setFont(parent.getFont());
		setControl(panel);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 12;
		layout.makeColumnsEqualWidth = true;
		panel.setLayout(layout);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(panel, "com.ibm.etools.sqlj.customize_packages");

		Label label;
		GridData data;

		// ......label
		label = new Label(panel, SWT.NONE);
		label.setText(ResourceHandler.getString("SQLJPackages.pkgProperties"));
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		// ......list of packages
		createPackageList(panel);

		// ......package details
		createPackageDetails(panel);

	}

	/**
	 * Create the list of package names
	 */
	protected void createPackageList(Composite parent) {
		// .........add panels to father container
		Composite listPanel = new Composite(parent, SWT.NONE);
		listPanel.setFont(parent.getFont());

		// .........set panel layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing = 12;
		listPanel.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		listPanel.setLayoutData(data);

		// .........add label
		Label label;
		label = new Label(listPanel, SWT.NONE);
		label.setText(ResourceHandler.getString("SQLJPackages.rootPackageNames"));
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		// .........create list widget
		packageList = new TableViewer(listPanel, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		data.grabExcessVerticalSpace = true;
		data.grabExcessHorizontalSpace = true;
		packageList.getControl().setLayoutData(data);
		packageList.setContentProvider(new PackageContentProvider());
		packageList.setLabelProvider(new PackageLabelProvider());

		// .........create ADD and DELETE buttons
		createPkgButtonBar(listPanel);

		// .........add a listener to display the package details upon selection
		packageList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				selectedPackage = (PackageData) selection.getFirstElement();
				displayPackageDetails(selectedPackage);
			}
		});
	}

	/**
	 * Create the package database, options and profiles group
	 */
	protected void createPackageDetails(Composite parent) {
		// .........add panels to father container
		Composite detailsPanel = new Composite(parent, SWT.NONE);
		detailsPanel.setFont(parent.getFont());

		// .........set panel layout
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		layout.verticalSpacing = 12;
		detailsPanel.setLayout(layout);
		GridData data = new GridData();
		data.verticalAlignment = GridData.FILL;
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.grabExcessHorizontalSpace = true;
		detailsPanel.setLayoutData(data);

		// .........label
		Label label;
		label = new Label(detailsPanel, SWT.NONE);
		label.setText(ResourceHandler.getString("SQLJPackages.pkgDetails"));
		data = new GridData();
		data.horizontalSpan = 3;
		data.horizontalAlignment = GridData.CENTER;
		label.setLayoutData(data);


		// .........root package name
		label = new Label(detailsPanel, SWT.NONE);
		label.setText(ResourceHandler.getString("SQLJPackages.rootPackageName"));
		pkgText = new Text(detailsPanel, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		pkgText.setLayoutData(data);
		// 7 is only the initial limit; initializeFrom replaces it once the project setting is
		// read.
		pkgText.setTextLimit(maxPackageSize);
		pkgText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				// When the name is not unique the package keeps its old name and only the flag is
				// cleared, so isValid can report the error.
				if (selectedPackage != null) {
					if (isNameUnique(pkgText.getText())) {
						selectedPackage.setPkgName(pkgText.getText().trim());
						packageList.refresh();
						uniquePackages = true;
					}
					else
						uniquePackages = false;
				}
				updateLaunchConfigurationDialog();
			}
		});

		// .........database name
		label = new Label(detailsPanel, SWT.NONE);
		label.setText(ResourceHandler.getString("SQLJPackages.databaseName"));
		databaseList = new Combo(detailsPanel, SWT.DROP_DOWN | SWT.READ_ONLY);
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		databaseList.setLayoutData(data);
		databaseList.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent evt) {
				updatePackageDatabase(databaseList.getText());
			}
		});

		// .........options
		label = new Label(detailsPanel, SWT.NONE);
		label.setText(ResourceHandler.getString("SQLJPackages.options"));
		options = new Text(detailsPanel, SWT.NONE);
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		options.setLayoutData(data);
		options.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent event) {
				if (selectedPackage != null) {
					selectedPackage.setOptions(options.getText().trim());
					updateLaunchConfigurationDialog();
				}
			}
		});

		// .........profiles label
		label = new Label(detailsPanel, SWT.NONE);
		label.setText(ResourceHandler.getString("SQLJPackages.profilesInPkg"));
		data = new GridData();
		data.horizontalAlignment = GridData.BEGINNING;
		data.verticalAlignment = GridData.BEGINNING;
		label.setLayoutData(data);

		// .........profiles list
		profileList = new List(detailsPanel, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		data = new GridData();
		data.horizontalSpan = 2;
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		profileList.setLayoutData(data);
		profileList.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent evt) {
				deleteProfileButton.setEnabled(true);
			}
		});

		label = new Label(detailsPanel, SWT.NONE);

		// .........create ADD and DELETE buttons
		createProfileButtonBar(detailsPanel);
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		// The cast assumes the dialog always passes a working copy; a plain configuration would
		// fail here.
		this.configuration = (ILaunchConfigurationWorkingCopy) configuration;
		try {
			String name = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, (String) null);
			project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);

			// This must come before the profile scan, because default names are cut to this size.
			maxPackageSize = getMaxPackageSize();

			pkgText.setTextLimit(maxPackageSize);

			// A stored list holds one flat string per package, in the form written by
			// getPackagesFlatList, and each string is rebuilt into a PackageData here.
			ArrayList serializedPackages = (ArrayList) configuration.getAttribute("com.ibm.etools.sqlj.ATTR_CUSTOMIZE_PACKAGES", (java.util.List) null);

			// Will find all profiles and use that to display defaults if value is not set
			defaultPkgs = findProfilesInProject(project, serializedPackages == null, null);

			if (serializedPackages != null) {
				packages = new ArrayList();
				for (int i = 0; i < serializedPackages.size(); i++) {
					PackageData pkg = new PackageData((String) serializedPackages.get(i));
					packages.add(pkg);
				}

			}
			else {
				packages = defaultPkgs;
			}

			// This must run after packages is set: it removes assigned profiles from the available
			// list and drops any stored profile whose file is no longer in the project.
			removeUsedProfilesFromAvailableList();

			packageList.setInput(packages);

			if (!packages.isEmpty()) {
				packageList.setSelection(new StructuredSelection(packages.get(0)), true);
			}

			// Set the referenced count in all databases for our current set of packages
			ArrayList databases = getDatabases();
			for (int i = 0; i < packages.size(); ++i) {
				String dbName = ((PackageData) packages.get(i)).getDatabase();
				for (int j = 0; j < databases.size(); ++j) {
					DatabaseData db = (DatabaseData) databases.get(j);
					if (dbName.equals(db.getName())) {
						db.setReferencedCount(db.getReferenceCount() + 1);
						break;
					}
				}
			}

			uniquePackages = true;

		}
		catch (CoreException e) {
			SQLJPlugin.getDefault().writeLog(e.getStatus());
		}
	}


	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#activated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void activated(ILaunchConfigurationWorkingCopy workingCopy) {
		// Update the database list each time we activate - Databases tab may have changed
		// their names, or added new ones.
		ArrayList databases = getDatabases();

		databaseList.removeAll();

		// Counts are reset to zero on every activation and rebuilt only in initializeFrom and by
		// later edits.
		for (int i = 0; i < databases.size(); ++i) {
			databaseList.add(((DatabaseData) databases.get(i)).getName());
			// Initialize referenced count while we are here
			((DatabaseData) databases.get(i)).setReferencedCount(0);
		}

		// Redisplay package data in case the database name changed
		if (selectedPackage != null) {
			displayPackageDetails(selectedPackage);
		}

		// Display initial message
		if (getMessage() == null) {
			// A removed-profile notice takes priority over the default message and is shown only
			// once.
			if (profilesRemoved) {
				setMessage(ResourceHandler.getString("SQLJPackages.ProfileRemovedFromPackage"));
				profilesRemoved = false;
			}
			else {
				setMessage(ResourceHandler.getString("SQLJGlobal.CreateCustomizeConfig"));
			}
		}
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		configuration.setAttribute("com.ibm.etools.sqlj.ATTR_CUSTOMIZE_PACKAGES", getPackagesFlatList());
		// This attribute key has no dot before "ATTR", unlike its siblings; readers must use the
		// same spelling.
		configuration.setAttribute("com.ibm.etools.sqljATTR_CUSTOMIZE_SERDIR", serDir);
		configuration.setAttribute("com.ibm.etools.sqlj.ATTR_CUSTOMIZE_LONGPKGNAME", longpkgnameSetting);
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#deactivated(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void deactivated(ILaunchConfigurationWorkingCopy workingCopy) {}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		return ResourceHandler.getString("SQLJPackages.tabName");
	}

	/**
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getControl()
	 */
	public Control getControl() {
		return super.getControl();
	}

	/**
	 * Collects the available profiles within the given project and optionally creates default
	 * packages for them.
	 * 
	 * @param project
	 *            the project where to look for profiles
	 * @param createDefaults
	 *            flag indicating if a default package should be created for each profile found
	 * @param pkgList
	 *            the list the created packages are added to; a new list is used if null
	 * @return the package list
	 * @exception CoreException
	 */
	protected ArrayList findProfilesInProject(IProject project, final boolean createDefaults, ArrayList pkgList) throws CoreException {

		final ArrayList sqljFiles = new ArrayList();
		availableProfiles = new ArrayList();


		// Visitor to identify SQLJ files in project
		IResourceVisitor sqljFileFinder = new IResourceVisitor() {
			public boolean visit(IResource resource) throws CoreException {
				if (resource.getType() == IResource.FILE) {
					// Only .sqlj files under a source folder of this tab's project count; the
					// visitor returns true so the whole tree is walked.
					if ("sqlj".equalsIgnoreCase(resource.getFileExtension()) && BuildUtilities.fileInSrcFolder((IFile) resource, PackagesTab.this.project)) {
						sqljFiles.add(resource);
					}
				}
				return true;
			}
		};

		if (pkgList == null) pkgList = new ArrayList();

		project.accept(sqljFileFinder);

		if (sqljFiles.size() > 0) {
			// Find out where SQLJ and Java files live in this project
			javaSourceFolderName = BuildUtilities.getSQLJJavaSourceFolderName(project);
			// serDir is derived from the first .sqlj file found only, and it stays unchanged when
			// the project has none.
			serDir = BuildUtilities.getSQLJJavaSourceContainer((IFile) sqljFiles.get(0), null, project, javaSourceFolderName).getProjectRelativePath().toOSString();

			for (int i = 0; i < sqljFiles.size(); i++) {
				IFile[] profiles = null;

				IFile sqljFile = (IFile) sqljFiles.get(i);
				IPath pathToSQLJ = BuildUtilities.packageOfFile(sqljFile, project);

				profiles = BuildUtilities.getProfileFilesInSrc(sqljFile, pathToSQLJ, this.project, javaSourceFolderName);

				for (int j = 0; j < profiles.length; j++) {
					// Get simplified profile name

					String profileName = BuildUtilities.getProfileName(profiles[j], pathToSQLJ, this.project);

					availableProfiles.add(profileName);
					if (createDefaults) { /* create default package data */
						PackageData pkg = new PackageData();
						ArrayList profilesForPkg = new ArrayList(1);
						// Passing pkgList lets each new default name be checked against the
						// defaults already created in this scan.
						pkg.setPkgName(getRootPackageName(profiles[j].getName(), maxPackageSize, pkgList));
						pkg.setDatabase("");
						profilesForPkg.add(profileName);
						pkg.setProfiles(profilesForPkg);
						pkgList.add(pkg);
					}

				}
			}
			return pkgList;
		}

		return pkgList;
	}


	/**
	 * Display the package details (database name, options, profiles) in the appropriate tab fields
	 * (.e.g., databaseName, options, etc.).
	 * 
	 * @param pkg
	 *            the selected PackageData entry with the package details to display
	 */
	protected void displayPackageDetails(PackageData pkg) {
		if (pkg != null) {
			pkgText.setText(pkg.getPkgName());
			// An empty database name means none is assigned, so the combo shows no selection.
			if (pkg.getDatabase().equals("")) {
				databaseList.deselectAll();
			}
			else {
				databaseList.setText(pkg.getDatabase());
			}
			options.setText(pkg.getOptions());
			profileList.removeAll();
			Iterator profiles = pkg.getProfiles().iterator();
			while (profiles.hasNext()) {
				profileList.add((String) profiles.next());
			}
			addProfileButton.setEnabled(true);
			deleteProfileButton.setEnabled(false);
		}
		else {
			pkgText.setText("");
			databaseList.setText("");
			profileList.removeAll();
			addProfileButton.setEnabled(false);
			deleteProfileButton.setEnabled(false);
		}
	}

	// return a list of PackageData objects

	protected ArrayList getPackages() {
		return packages;
	}

	/**
	 * Return a list of serialized package data to be saved as part of the launch configuration.
	 * This list of serialized values (Strings) can be de-serialized into PackageData objects at
	 * a later time
	 * 
	 * @return list of serialized packaged data values (strings)
	 */
	protected ArrayList getPackagesFlatList() {
		ArrayList serializedList = new ArrayList();
		for (int i = 0; i < packages.size(); i++) {
			serializedList.add(((PackageData) packages.get(i)).getFlatPackageData());
		}

		return serializedList;
	}

	/**
	 * Verify that the tab setting are all valid. Display an appropriate error message if the
	 * settings are not valid.
	 * 
	 * @return true if there are no errors with the existing settings for the tab. false is the tab
	 * settings are invalid
	 */
	public boolean isValid(ILaunchConfiguration config) {
		/* Validation rules */
		/*
		 * 1. There must be a package defined in the project.
		 * 
		 * 2. All package names must be unique.
		 * 
		 * 3. All packages must have a valid database.
		 * 
		 * 4. At least one profile must be assigned to each package.
		 * 
		 */

		setErrorMessage(null);
		setMessage(null);

		// A duplicate name typed into the field is never applied to the package; this flag, set by
		// the name field's listener, is the only record of it.
		if (selectedPackage != null && !uniquePackages) {
			setErrorMessage(ResourceHandler.getString("SQLJPackages.NotUniquePkgName"));
			return false;
		}

		if (packages != null) {
			if (packages.size() == 0) {
				setErrorMessage(ResourceHandler.getString("SQLJPackages.NoPkgsDefined"));
				return false;
			}
			else {
				// Verify that all packages have a valid database assigned
				for (int i = 0; i < packages.size(); i++) {
					if (((PackageData) packages.get(i)).getDatabase().equals("")) {
						setErrorMessage(ResourceHandler.getString("SQLJPackages.PkgWithoutDB"));
						return false;
					}
					else if (((PackageData) packages.get(i)).getProfiles().size() == 0) {
						setErrorMessage(ResourceHandler.getString("SQLJPackages.PkgWithoutProfiles"));
						return false;
					}
				}

				// Warn if not all profiles (.ser files) are in packages
				if (!availableProfiles.isEmpty()) {
					setMessage(ResourceHandler.getString("SQLJPackages.NotAllProfilesInPackage"));
				}
			}
		}

		return super.isValid(config);
	}


	/**
	 * Get list of the database definitions currently defined on the databases tab.
	 * 
	 * @return a list of database data (DatabaseData) objects (or null if there is no databases tab)
	 */
	protected ArrayList getDatabases() {
		DatabasesTab dbTab = null;
		ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();

		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] instanceof DatabasesTab) {
				dbTab = (DatabasesTab) tabs[i];
				// The first DatabasesTab found is used; without one this returns null and callers
				// that call size() on the result fail.
				return dbTab.getDatabases();
			}
		}

		return null;
	}

	/**
	 * Once profiles have been assigned to other packages, they should be remove from the availability
	 * list.
	 * 
	 */
	protected void removeUsedProfilesFromAvailableList() {
		// Matching profiles are taken out of availableProfiles, so a profile listed in two
		// packages is treated as missing the second time and removed from that package.
		for (int i = 0; i < packages.size(); i++) {
			java.util.List pkgProfiles = ((PackageData) packages.get(i)).getProfiles();
			for (int j = 0; j < pkgProfiles.size(); j++) {
				String profile = (String) pkgProfiles.get(j);
				boolean available = false;
				for (int k = 0; k < availableProfiles.size(); k++) {
					if (((String) availableProfiles.get(k)).equals(profile)) {
						availableProfiles.remove((String) availableProfiles.get(k));
						available = true;
						break;
					}
				}
				if (!available) { // The profile was deleted in the project
					pkgProfiles.remove(profile);
					profilesRemoved = true;
					// Stepping j back keeps the index in place after the removal shifts later
					// entries left.
					j--;
				}
			}
		}
	}

	/**
	 * Add a new package to the list of defined packages.
	 */
	protected void addNewPackage() {
		// Generate a unique package name
		String uniqueName = getUniqueName("Pkg0000", "0", packages);

		// Identity comparison works only because getUniqueName returns the "" literal on failure.
		if (uniqueName == "") {
			return;
		}
		else {
			PackageData pkg = new PackageData();
			pkg.setPkgName(uniqueName);
			pkg.setDatabase("");
			pkg.setProfiles(new ArrayList());
			packages.add(pkg);

			packageList.refresh();
			packageList.setSelection(new StructuredSelection(pkg), true);
			ArrayList databases = getDatabases();
			// With exactly one database defined, it is assigned to the new package right away.
			// This relies on the selection listener having just set selectedPackage.
			if (databases.size() == 1) updatePackageDatabase(((DatabaseData) databases.get(0)).getName());
			updateLaunchConfigurationDialog();
		}
	}

	/**
	 * Delete the currently selected package.
	 */
	protected void deletePackages() {
		// Unselect each of the deleted package's profiles and add them to the available profiles list
		TableItem[] selectedPackages = packageList.getTable().getSelection();
		for (int i = 0; i < selectedPackages.length; i++) {
			PackageData pkg = (PackageData) selectedPackages[i].getData();
			ArrayList profiles = (ArrayList) pkg.getProfiles();
			for (int j = 0; j < profiles.size(); j++) {
				String profile = (String) profiles.get(j);
				availableProfiles.add(profile);
			}
			// Update the database reference count for the database this package refers to
			ArrayList databases = getDatabases();
			for (int j = 0; j < databases.size(); ++j) {
				DatabaseData db = (DatabaseData) databases.get(j);
				if (pkg.getDatabase().equals(db.getName())) {
					db.setReferencedCount(db.getReferenceCount() - 1);
					break;
				}
			}
			packages.remove(pkg);
		}
		packageList.refresh();
		updateLaunchConfigurationDialog();
	}

	/**
	 * Update the database reference for the currently selected package (package data entry is
	 * selected by user selecting a package in the package list)
	 */
	protected void updatePackageDatabase(String dbName) {
		DatabaseData db;

		if (selectedPackage != null) {
			// Update the package if an actual change occurred
			String oldDbName = selectedPackage.getDatabase();
			// On an actual change the new database gains a reference and the old one loses one. No
			// database has the name "" of an unassigned package, so that side is skipped.
			if (!dbName.equals(oldDbName)) {
				selectedPackage.setDatabase(dbName);
				databaseList.setText(dbName);
				ArrayList databases = getDatabases();
				for (int i = 0; i < databases.size(); ++i) {
					db = (DatabaseData) databases.get(i);
					if (databaseList.getText().equals(db.getName())) {
						db.setReferencedCount(db.getReferenceCount() + 1);
					}

					if (oldDbName.equals(db.getName())) {
						db.setReferencedCount(db.getReferenceCount() - 1);
					}
				}
				packageList.refresh();
				updateLaunchConfigurationDialog();
			}
		}
	}

	/**
	 * Add selected available profiles and assign them to the selected package. If no package is
	 * selected, none can be assigned
	 */
	protected void addNewProfiles() {
		if (availableProfiles.isEmpty()) {
			MessageBox mb = new MessageBox(SQLJPlugin.getShell());
			mb.setMessage(ResourceHandler.getString("SQLJPackages.NoProfileAvailable"));
			mb.open();

		}
		else {
			ProfilesListDialog profileDialog = new ProfilesListDialog(SQLJPlugin.getShell(), availableProfiles);
			profileDialog.open();
			Object[] chosen = profileDialog.getResult();
			if (chosen != null) {
				for (int j = 0; j < chosen.length; j++) {
					String profile = (String) chosen[j];
					// This assumes a package is selected; the add button is enabled only while one
					// is shown.
					selectedPackage.getProfiles().add(profile);
					profileList.add(profile);
					availableProfiles.remove(profile);
				}
				packageList.refresh();
			}
		}
		updateLaunchConfigurationDialog();
	}

	/**
	 * Remove the selected profiles from the selected package (make them unassigned)
	 */
	protected void deleteProfiles() {
		String[] selectedProfiles = profileList.getSelection();
		for (int j = 0; j < selectedProfiles.length; j++) {
			String profile = selectedProfiles[j];
			selectedPackage.getProfiles().remove(profile);
			profileList.remove(profile);
			availableProfiles.add(profile);
		}
		// The package list is refreshed only once the selected package has no profiles left.
		if (profileList.getItemCount() == 0) {
			deleteProfileButton.setEnabled(false);
			packageList.refresh();
		}
		updateLaunchConfigurationDialog();
	}

	/**
	 * Restore the default packages: one package per profile in the project, with the database
	 * reset (or set to the only database defined) and all package targets deselected.
	 */

	protected void restoreDefaults() {
		try {
			// The existing list is cleared and refilled in place, so every profile gets a fresh
			// default package.
			packages.clear();
			packages = findProfilesInProject(project, true, packages);
			removeUsedProfilesFromAvailableList();
			selectedPackage = null;

			ArrayList databases = getDatabases();
			// Clear referenced count for all databases
			for (int i = 0; i < databases.size(); ++i) {
				((DatabaseData) databases.get(i)).setReferencedCount(0);
			}

			PackageTargetsTab targetsTab = null;
			ILaunchConfigurationTab[] tabs = getLaunchConfigurationDialog().getTabs();
			for (int i = 0; i < tabs.length; i++) {
				if (tabs[i] instanceof PackageTargetsTab) {
					targetsTab = (PackageTargetsTab) tabs[i];
					break;
				}
			}

			// If there is only one database defined, assign that as default for each package
			if (databases.size() == 1) {
				DatabaseData db = (DatabaseData) databases.get(0);
				for (int i = 0; i < packages.size(); ++i) {
					PackageData pkg = (PackageData) packages.get(i);
					// Defaults are created with database "", so when only one database is defined
					// every package receives it and that database's count grows to match.
					if (pkg.getDatabase().equals("")) {
						pkg.setDatabase(db.getName());
						db.setReferencedCount(db.getReferenceCount() + 1);
					}
				}
			}

			packageList.setInput(packages);
			// Unselect all targets
			targetsTab.deselectAllTargets();			

			updateLaunchConfigurationDialog();

			if (!packages.isEmpty()) {
				packageList.setSelection(new StructuredSelection(packages.get(0)), true);
			}

		}
		catch (CoreException e) {
			SQLJPlugin.getDefault().writeLog(e.getStatus());
			ErrorDialog.openError(SQLJPlugin.getShell(), ResourceHandler.getString("ERRORTITLE"), null, e.getStatus());
		}
	}

	/**
	 * Create a unique name from the baseName provided and add the suffix
	 * 
	 * @param baseName -
	 *            the baseName is a name from which we generate another unique name
	 * @param suffix -
	 *            add more helpful information onto the end of the unique name (number in 0--x,
	 *            profile name, etc.)
	 * @param pkgList -
	 *            the list of all package names to ensure that the name generated is unique
	 * @return the unique package name, or an empty string if too many duplicates exist
	 */
	protected String getUniqueName(String baseName, String suffix, ArrayList pkgList) {
		// return a unique package name using the baseName
		int dupCount = 1;
		int numSize = 0;
		String uniquePkgName = baseName.toUpperCase();
		String uniqueWork = "";
		boolean match = false;
		do {
			// The numeric width grows only when dupCount gains a digit (1, then 10, then 100), so
			// the kept name portion is recomputed only then. It is at most 5 digits, after which
			// an error is logged and shown and "" is returned.
			if (String.valueOf(dupCount).length() > numSize) {
				numSize++;
				if (numSize > 5) {
					IStatus error = new Status(IStatus.ERROR, "com.ibm.etools.sqlj", 0, "###Error..com.ibm.etools.sqlj.build.GenerateAntScripts:getUniqueName()..Too many duplicate names", null);
					SQLJPlugin.getDefault().writeLog(error);
					ErrorDialog.openError(SQLJPlugin.getShell(), ResourceHandler.getString("ERRORTITLE"), null, error);
					return "";
				}
				int namePortionSize = 0;
				// When base, counter and suffix fit under maxPackageSize the whole base is kept.
				// Otherwise the base is cut to leave room for both. With a limit of 7, base
				// "PKG0000", one digit and suffix "0", 7 - 1 - 1 = 5 characters are kept, so a
				// clash yields "PKG0010".
				if ((uniquePkgName.length() + numSize + suffix.length()) < maxPackageSize) {
					namePortionSize = uniquePkgName.length();
				}
				else {
					// If counter plus suffix is longer than maxPackageSize this goes negative and
					// substring throws.
					namePortionSize = Math.min(uniquePkgName.length(), maxPackageSize) - numSize - suffix.length();
				}
				uniqueWork = uniquePkgName.substring(0, namePortionSize);
			}

			match = false;
			for (int i = 0; i < pkgList.size(); i++) {
				if (((PackageData) pkgList.get(i)).getPkgName().equalsIgnoreCase(uniquePkgName)) {
					// dupCount is incremented after use, so each clash tries the next number. The
					// loop repeats until no existing package name matches, ignoring case.
					uniquePkgName = new StringBuffer(String.valueOf(uniqueWork)).append(dupCount++).append(suffix).toString();
					match = true;
					break;
				}
			}

		}
		while (match);
		return uniquePkgName;
	}

	/**
	 * Check if the new package name is unique or not
	 * 
	 * @param packageName
	 *            the package name to check for uniqueness
	 * @return true if the package name is unique, otherwise false
	 */
	protected boolean isNameUnique(String packageName) {
		boolean match = false;
		Iterator pkgs = packages.iterator();
		PackageData pkg = null;
		while (pkgs.hasNext()) {
			pkg = (PackageData) pkgs.next();
			// Comparison ignores case, matching getUniqueName.
			if (pkg.getPkgName().equalsIgnoreCase(packageName)) {
				match = true;
				break;
			}
		}
		// pkg is the last package looked at: the match when there is one, otherwise the last in
		// the list. When it is the selected package, its own current name is accepted as unique.
		// An empty list leaves pkg null, which equals a null selection.
		if (pkg == selectedPackage)
			return true;
		else
			return !match;
	}

	/**
	 * Get the max. package name size depending on the db.longpkgname setting in the project's
	 * SQLJ properties. Also records whether that setting differs from the one stored in the
	 * launch configuration.
	 * 
	 * @return the maximum package name size
	 */
	protected int getMaxPackageSize() {
		Properties sqljProps = null;

		try {
			sqljProps = BuildUtilities.loadProjSQLJProperties(project);
			String oldlongpkgnameSetting = configuration.getAttribute("com.ibm.etools.sqlj.ATTR_CUSTOMIZE_LONGPKGNAME", (String) null);
			longpkgnameSetting = sqljProps.getProperty("db.longpkgname");

			// A change is flagged only when the configuration already held a value that now
			// differs; it is never cleared here.
			if (oldlongpkgnameSetting != null && !oldlongpkgnameSetting.equals(longpkgnameSetting)) {
				longpkgnameSettingChanged = true;
			}

			// Only the exact value "true" allows long names: 127 characters instead of 7. A
			// failure to load the properties also gives 7.
			if (longpkgnameSetting != null && longpkgnameSetting.equals("true")) {
				return 127;
			}

		}
		catch (CoreException e) {
			SQLJPlugin.getDefault().writeLog(e.getStatus());
		}
		return 7;
	}

	/**
	 * Create a root package name by using the name of profile file.
	 */

	public String getRootPackageName(String profileName, int maxPackageSize, ArrayList pkgList) {
		String simpleProfileName = null;
		String packageName = null;
		int startIndex = 0;
		int endIndex = 0;
		int newPkgNameSize = 0;
		String version = null;

		if (profileName.endsWith(".ser")) {
			endIndex = profileName.indexOf(".ser");
			simpleProfileName = profileName.substring(0, endIndex);
		}
		else if (profileName.endsWith(".class")) {
			endIndex = profileName.indexOf(".class");
			simpleProfileName = profileName.substring(0, endIndex);
		}
		else {
			endIndex = profileName.length();
			simpleProfileName = profileName;
		}

		int verIndex = simpleProfileName.indexOf("_SJProfile");
		// The version is the text after "_SJProfile" (10 characters) up to the end of the simple
		// name; for "Foo_SJProfile0" it is "0". This relies on the name containing "_SJProfile",
		// since indexOf returns -1 otherwise and the start index becomes 9.
		version = simpleProfileName.substring(verIndex + 10, endIndex);

		int dotIndex = simpleProfileName.lastIndexOf('/');
		if (dotIndex == -1) {
			dotIndex = simpleProfileName.lastIndexOf('\\');
			if (dotIndex == -1) {
				dotIndex = simpleProfileName.lastIndexOf('.');
				if (dotIndex == -1) startIndex = -1;
				startIndex = dotIndex;
			}
			else
				startIndex = dotIndex;
		}
		else
			startIndex = dotIndex;

		// The root name runs from just after the last '/', '\\' or '.' up to "_SJProfile"; with no
		// separator the start index stays -1, so the name begins at position 0. For
		// "Foo_SJProfile0" this gives "Foo".
		packageName = simpleProfileName.substring(startIndex + 1, verIndex);

		// The version is kept whole and the root part is cut to make room for it. With a limit of
		// 7, root "CUSTOMER" and version "0", the root is cut to 6 characters, giving "CUSTOM0".
		newPkgNameSize = maxPackageSize - version.length();
		// A root exactly one character shorter than the space left is also cut to that space,
		// which here changes nothing.
		if (newPkgNameSize <= (packageName.length() - 1)) {
			packageName = new StringBuffer(String.valueOf(packageName.substring(0, newPkgNameSize))).append(version).toString();
		}
		else
			packageName = new StringBuffer(String.valueOf(packageName)).append(version).toString();

		// Names are upper-cased before the uniqueness check, which compares without regard to
		// case. The version is passed as the suffix so that a renamed duplicate still ends in its
		// version.
		packageName = getUniqueName(packageName.toUpperCase(), version, pkgList);

		return packageName;
	}

	/**
	 * @return true if the db.longpkgname setting differs from the one in the launch configuration
	 */
	public boolean isLongpkgnameSettingChanged() {
		return longpkgnameSettingChanged;
	}

	/**
	 * @param b
	 *            whether the db.longpkgname setting has changed
	 */
	public void setLongpkgnameSettingChanged(boolean b) {
		longpkgnameSettingChanged = b;
	}

}
