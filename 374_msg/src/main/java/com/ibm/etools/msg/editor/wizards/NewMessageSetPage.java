package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.editor.IMSGNLConstants;
import com.ibm.etools.msg.editor.MSGEditorPluginMessages;
import com.ibm.etools.msg.editor.properties.editors.EnumLabelValueFieldEditor;
import com.ibm.etools.msg.editor.util.LabelValuePair;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/*
 * Wizard page for New Message Set Project Wizard
 *  
 */
public class NewMessageSetPage extends BaseWizardPage {

	boolean useDefaults = true;
	private String initialProjectFieldValue;
	private String initialLocationFieldValue;
	private Text fMessageSetName;
	
	//base
	private java.util.List fBaseMSets = new ArrayList();
	private EnumLabelValueFieldEditor fBaseMSetCombo;
	
	String customLocationFieldValue;

	Text projectNameField;

	Text locationPathField;

	Label locationLabel;

	Button browseButton;
	
	private String previousMessageSetNameFieldValue;

	private boolean DirtyMarker = false;

	private Listener messageSetNameModifyListener = new Listener() {
		public void handleEvent(Event e) {
			// Once set, an empty project name is reported by the project name check instead of the
			// quiet prompt at the top of validatePage.
			DirtyMarker = true;
			boolean valid = validatePage();
			setPageComplete(valid);

			// The default location is only refreshed for a valid page; an invalid name leaves the
			// location field as it was.
			if (valid) {
				setLocationForSelection();
			}
			// The project name follows the message set name only while the two still match, so a
			// project name typed by hand is never overwritten; the comparison uses the value from
			// before this edit.
			if (previousMessageSetNameFieldValue.equals(projectNameField
					.getText())) {
				projectNameField.setText(fMessageSetName.getText().trim());
			}
			// Stored trimmed, because projectNameField is set from the trimmed text; an untrimmed
			// value would never match again after a name with surrounding spaces.
			previousMessageSetNameFieldValue = fMessageSetName.getText()
					.trim();
		}
	};

	/**
	 * The listener that listens for changes to the text field that specifies
	 * the project location.
	 *  
	 */
	private Listener locationModifyListener = new Listener() {
		public void handleEvent(Event e) {
			setPageComplete(validatePage());
		}
	};

	/**
	 * The listener that listens for changes to the text field that names the
	 * project.
	 *  
	 */
	private Listener messageSetProjectModifyListener = new Listener() {
		// The location is recomputed before validation so validatePage checks the default location
		// for the new name rather than the old one.
		public void handleEvent(Event e) {
			DirtyMarker = true;
			setLocationForSelection();
			setPageComplete(validatePage());
		}
	};

	private static final int SIZING_TEXT_FIELD_WIDTH = 250;

	public NewMessageSetPage(String pageName) {
		super(pageName);
		setPageComplete(false);

		customLocationFieldValue = ""; //$NON-NLS-1$
		previousMessageSetNameFieldValue = ""; //$NON-NLS-1$
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite composite = new Composite(parent, SWT.NULL);
		composite.setFont(parent.getFont());

		// Create the initial layout before any widgets.
		initializeDialogUnits(parent);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.NewMessageSetProjectWizard"); //$NON-NLS-1$
		
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The name group is built before the location group, but its listeners only run on later
		// edits, by which time locationPathField exists.
		createMessageSetNameGroup(composite);
		createProjectLocationGroup(composite);
		createBaseMessageSetNameGroup(composite);
		// update this page's complete status
		setPageComplete(validatePage());

		// clear the error message
		setErrorMessage(null);
		// The error is cleared in case the first validation set one, so the page opens without an
		// error even when it is incomplete.
		setMessage(null);

		setControl(composite);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.msg.editor.NewMessageSetProjectWizard"); //$NON-NLS-1$

	}

	private final void createProjectLocationGroup(Composite parent) {
		Font font = parent.getFont();

		Group projectContentsGroup = new Group(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		projectContentsGroup.setLayout(layout);
		projectContentsGroup.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		projectContentsGroup.setFont(font);
		projectContentsGroup
				.setText(MSGEditorPluginMessages.WizardNewProjectCreationPage_projectContentsGroupLabel);

		final Button useDefaultsButton = new Button(projectContentsGroup,
				SWT.CHECK | SWT.RIGHT);
		useDefaultsButton
				.setText(MSGEditorPluginMessages.WizardNewProjectCreationPage_useDefaultLabel);

		useDefaultsButton.setSelection(useDefaults);
		useDefaultsButton.setFont(font);

		GridData buttonData = new GridData();
		buttonData.horizontalSpan = 3;
		useDefaultsButton.setLayoutData(buttonData);

		// The location widgets start disabled while useDefaults is true and are enabled by the
		// check box listener.
		createUserSpecifiedProjectLocationGroup(projectContentsGroup,
				!useDefaults);

		useDefaultsButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				useDefaults = useDefaultsButton.getSelection();
				browseButton.setEnabled(!useDefaults);
				locationPathField.setEnabled(!useDefaults);
				locationLabel.setEnabled(!useDefaults);

				// remember the custom location and switch back to the default
				// one, or restore the remembered custom location
				if (useDefaults) {
					customLocationFieldValue = locationPathField.getText();
					setLocationForSelection();
				} else {
					// This sets the text and fires locationModifyListener, so the page is
					// revalidated with the restored location.
					locationPathField.setText(customLocationFieldValue);
				}
			}
		});
	}

	/**
	 * Creates the message set name label and text field for this page.
	 * 
	 * @param parent
	 *            org.eclipse.swt.widgets.Composite
	 */
	private final void createMessageSetNameGroup(Composite parent) {

		Composite innerParent = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		innerParent.setLayout(layout);
		innerParent.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		getWidgetFactory().createLabel(
				innerParent,
				NLS
						.bind(
								IMSGNLConstants._UI_NEW_MSG_SET_WIZARD_PAGE_NEW_MSET_NAME_LABEL,
								null));
		fMessageSetName = getWidgetFactory().createText(innerParent, ""); //$NON-NLS-1$

		getWidgetFactory().createLabel(
				innerParent,
				NLS
						.bind(
								IMSGNLConstants._UI_NEW_MSG_SET_WIZARD_PAGE_MSET_PROJ_LABEL,
								null));
		projectNameField = getWidgetFactory().createText(innerParent, ""); //$NON-NLS-1$
		if (initialProjectFieldValue != null) {
			projectNameField.setText(initialProjectFieldValue);
		}
		fMessageSetName.addListener(SWT.Modify, messageSetNameModifyListener);
		projectNameField.addListener(SWT.Modify,
				messageSetProjectModifyListener);
	}
	
	private final void createBaseMessageSetNameGroup(Composite parent) {
		getWidgetFactory().createLabel(parent,""); //$NON-NLS-1$
		Group baseMSName = getWidgetFactory().createGroupFillHorizontal(parent, 
				NLS.bind(
						IMSGNLConstants._UI_NEW_MSG_SET_WIZARD_PAGE_BASE_MSET_GROUP_TEXT,
						null),2);
		GridLayout layout = new GridLayout(2,false);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		
		baseMSName.setLayout(layout);
		
		// Each existing message set folder is listed under its full workspace path, with the
		// folder itself as the value returned by getBaseMessageSet.
		List messageSets = MSGMessageSetUtils.getAllMessageSets();
		for (Iterator iter = messageSets.iterator(); iter.hasNext();) {
			IFolder item = (IFolder) iter.next();
			fBaseMSets.add(new LabelValuePair(item.getFullPath().toString(), item));
		}
		
		String initialItem = NLS
					.bind(
							IMSGNLConstants._UI_NEW_MSG_SET_WIZARD_PAGE_BASE_MSET_LABEL,
							null);
		getWidgetFactory().createLabel(baseMSName,initialItem);
		

		fBaseMSetCombo = new EnumLabelValueFieldEditor(getWidgetFactory(),
				baseMSName);
		// The extra entry offered here stands for using no existing message set.
		fBaseMSetCombo.populateCombo(fBaseMSets, true,
				NLS.bind(IMSGNLConstants._UI_MESSAGE_SET_USE_EXISTING_MSG_SET, null));
		
		SelectionAdapter useBaseMSListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				boolean valid = validatePage();
				setPageComplete(valid);
			}
		};
		fBaseMSetCombo.addSelectionListener(useBaseMSListener);
	}

	private void createUserSpecifiedProjectLocationGroup(Composite projectGroup,
			boolean enabled) {
		Font font = projectGroup.getFont();

		locationLabel = new Label(projectGroup, SWT.NONE);
		locationLabel
				.setText(MSGEditorPluginMessages.WizardNewProjectCreationPage_locationLabel);
		locationLabel.setEnabled(enabled);
		locationLabel.setFont(font);

		locationPathField = new Text(projectGroup, SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = SIZING_TEXT_FIELD_WIDTH;
		locationPathField.setLayoutData(gd);
		locationPathField.setEnabled(enabled);
		locationPathField.setFont(font);

		browseButton = new Button(projectGroup, SWT.PUSH);
		browseButton
				.setText(MSGEditorPluginMessages.WizardNewProjectCreationPage_browseLabel);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				handleLocationBrowseButtonPressed();
			}
		});
		browseButton.setEnabled(enabled);
		browseButton.setFont(font);
		setButtonLayoutData(browseButton);

		// Without an initial project name the field shows the workspace root itself;
		// setInitialProjectName supplies the root plus the name instead.
		if (initialLocationFieldValue == null) {
			locationPathField.setText(Platform.getLocation().toOSString());
		} else {
			locationPathField.setText(initialLocationFieldValue);
		}

		locationPathField
				.addListener(SWT.Modify, locationModifyListener);
	}

	/**
	 * Returns the current project location path as entered by the user, or its
	 * anticipated initial value. Note that if the default has been returned the
	 * path in a project description used to create a project should not be set.
	 * 
	 * @return the project location path or its anticipated initial value.
	 */
	public IPath getLocationPath() {
		// With defaults in use the workspace root is returned, not the root plus project name
		// shown in the field; callers should then leave the project description location unset.
		if (useDefaults) {
			return Platform.getLocation();
		}
		return new Path(getProjectLocationFieldValue());
	}

	/**
	 * Returns a handle to the project resource represented by this wizard page.
	 * This method is intended to be called by the creation wizard when the
	 * actual creation of a project resource is needed based in the user input
	 * provided in the controls in this page.
	 * 
	 * @return the handle to the project represented by this wizard page.
	 */
	public IProject getProjectHandle() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(
				getProjectName());
	}

	/**
	 * Returns the current project name as entered by the user, or its
	 * anticipated initial value.
	 * 
	 * @return the project name, its anticipated initial value, or
	 *         <code>null</code> if no project name is known
	 */
	public String getProjectName() {
		// Before createControl has run, the name given to setInitialProjectName is returned, which
		// may be null.
		if (projectNameField == null) {
			return initialProjectFieldValue;
		}

		return getProjectNameFieldValue();
	}

	/**
	 * Returns the value of the project name field with leading and trailing
	 * spaces removed.
	 * 
	 * @return the project name in the field
	 */
	private String getProjectNameFieldValue() {
		if (projectNameField == null) {
			return "";//$NON-NLS-1$
		}

		return projectNameField.getText().trim();
	}

	/**
	 * Returns the value of the project location field with leading and trailing
	 * spaces removed.
	 * 
	 * @return the project location directory in the field
	 */
	private String getProjectLocationFieldValue() {
		if (locationPathField == null) {
			return "";//$NON-NLS-1$
		}

		return locationPathField.getText().trim();
	}

	/**
	 * Open an appropriate directory browser
	 */
	void handleLocationBrowseButtonPressed() {

		DirectoryDialog dialog = new DirectoryDialog(locationPathField
				.getShell());
		dialog
				.setMessage(MSGEditorPluginMessages.WizardNewProjectCreationPage_directoryLabel);

		String dirName = getProjectLocationFieldValue();

		// The dialog starts in the typed directory only when it exists on disk; otherwise it opens
		// at its own default.
		if (!dirName.equals("")) {//$NON-NLS-1$

			File path = new File(dirName);
			if (path.exists()) {
				dialog.setFilterPath(new Path(dirName).toOSString());
			}
		}

		String selectedDirectory = dialog.open();

		// A cancelled dialog returns null and leaves the field unchanged.
		if (selectedDirectory != null) {
			customLocationFieldValue = selectedDirectory;
			locationPathField.setText(customLocationFieldValue);
		}

	}

	/**
	 * Set the project NOT READONLY name with the specified value. Updates the
	 * location field accordingly.
	 * 
	 * @param name
	 */
	public void setInitialProjectName(String name) {
		// A null name clears only the initial project name; any initial location set earlier is
		// kept.
		if (name == null) {
			initialProjectFieldValue = null;
		} else {
			initialProjectFieldValue = name.trim();
			// For example a name of " Sets " is stored as "Sets" and the location becomes the
			// workspace root with "Sets" appended.
			initialLocationFieldValue = getDefaultLocationForName(initialProjectFieldValue);
		}
	}

	/**
	 * Set the location to the default location if we are set to useDefaults.
	 */
	void setLocationForSelection() {
		// In custom mode the location field is left as the user typed it.
		if (useDefaults) {
			locationPathField
					.setText(getDefaultLocationForName(getProjectNameFieldValue()));
		}
	}

	/**
	 * Retuns the default location for a given project name.
	 * 
	 * @param projectName -
	 *            name of the project
	 * @return String - name of the default location
	 */
	private String getDefaultLocationForName(String projectName) {
		return Platform.getLocation().append(projectName).toOSString();
	}

	/**
	 * Returns whether this page's controls currently all contain valid values.
	 * 
	 * @return <code>true</code> if all controls are valid, and
	 *         <code>false</code> if at least one is invalid
	 */
	@Override
	public boolean validatePage() {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		String projectFieldContents = getProjectNameFieldValue();
		// Before the user has edited either name field, an empty project name only shows a prompt
		// rather than an error, so a fresh page opens without an error message.
		if (projectFieldContents.equals("") && !DirtyMarker) { //$NON-NLS-1$
			setErrorMessage(null);
			setMessage(MSGEditorPluginMessages.WizardNewProjectCreationPage_projectNameEmpty);
			return false;
		}
		// The message set name is checked as a file name here, while the project name is checked
		// as a project name further down.
		IStatus status = workspace.validateName(fMessageSetName.getText(),
				IResource.FILE);
		if (!status.isOK()) {
			setErrorMessage(status.getMessage());
			return false;
		}
		
		// ok now that the name is valid, check to see if there is a model in
		// this project that conflicts with what is being added
		if( null != fMessageSetName.getText() ){
			// A project with the same name as the message set is rejected only when it is an
			// application or library project; other existing projects with that name pass this
			// check.
			final IProject ohiWarehouse = ResourcesPlugin.getWorkspace()
				.getRoot().getProject( fMessageSetName.getText() );
			
			if( ohiWarehouse.exists() ){
				// ok, we have a duplicate model
				if( ApplicationLibraryHelper.isApplicationOrLibraryProject(ohiWarehouse) ){
					// ok, we have an app/lib project that matches this name
					setErrorMessage(
						NLS.bind(
								MSGEditorPluginMessages.WizardNewProjectCreationPage_errorExistingAppLib,
								fMessageSetName.getText()));
					return false;
				}
			}
		}

		status = workspace.validateName(getProjectNameFieldValue(),
				IResource.PROJECT);
		if (!status.isOK()) {
			setErrorMessage(status.getMessage());
			return false;
		}
		String locationFieldContents = getProjectLocationFieldValue();

		if (locationFieldContents.equals("")) {//$NON-NLS-1$
			setErrorMessage(null);
			setMessage(MSGEditorPluginMessages.WizardNewProjectCreationPage_projectLocationEmpty);
			return false;
		}
		
		if (!((IPath) new Path("")).isValidPath(locationFieldContents)) { //$NON-NLS-1$
			setErrorMessage(MSGEditorPluginMessages.WizardNewProjectCreationPage_locationError);
			return false;
		}

		Path projectLocationPath = new Path(locationFieldContents);

		// A custom location may not lie inside the workspace root; for example, with the workspace
		// at /ws, a custom location of /ws/other fails here even though /other passes.
		if (!useDefaults() && Platform.getLocation()
				.isPrefixOf(projectLocationPath)) {
			setErrorMessage(MSGEditorPluginMessages.WizardNewProjectCreationPage_defaultLocationError);
			return false;
		}
		IProject projectHandle = getProjectHandle();
		
		// Just checking if the project already exists is not sufficient to know that two projects of
		// the same name (ignoring case) exists, as it depends on what the current file system. 
		// Simple check is to match against the set of existing project names
		String projectPath = getProjectHandle().getFullPath().toString();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) 
		{
			if (projectPath.equalsIgnoreCase(projects[i].getFullPath().toString())) {
				setErrorMessage(MSGEditorPluginMessages.WizardNewProjectCreationPage_projectExistsMessage);
				return false;
			}
		}
		
		// Only a custom location is passed to validateProjectLocation; the default location is
		// derived from the workspace root and the already validated project name.
		if (!useDefaults()) {
			status = workspace.validateProjectLocation(projectHandle,
					projectLocationPath);
			if (!status.isOK()) {
				setErrorMessage(status.getMessage());
				return false;
			}
		}

		setErrorMessage(null);
		setMessage(null);
		return true;
	}

	public boolean useDefaults() {
		return this.useDefaults;
	}

	/**
	 * Determine and return the name of the new Message Set using the
	 * fMessageSetName text field on this page.
	 * 
	 * @return String
	 */
	protected String getNewMessageSetName() {
		if (fMessageSetName == null)
			return null;
		// A blank or all-space name is treated the same as no field, returning null instead of an
		// empty string.
		if (fMessageSetName.getText().trim().length() < 1)
			return null;
		return fMessageSetName.getText().trim();
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible == true) {
			fMessageSetName.setFocus();
		}
	}

	public boolean useNamespaces(){
		return true;
	}
	
	public IFolder getBaseMessageSet(){
		
		// Null is returned before the page controls have been created.
		if(fBaseMSetCombo!=null){
			return (IFolder)fBaseMSetCombo.getSelectedValue();	
		}
		else{
			return null;
		}
	}
}
