/*
 * Collects the project name, location, description and owner of a template application, for a new
 * application or one being edited. createControlInternal builds the widgets and seeds the name:
 * the stored name when editing, or the first free generated name for a new one. handleEvent copies
 * the name and location into the shared WizardManager and revalidates through isCompleted, which
 * calls isCompletedInternal. setVisible loads description and owner from the project model when
 * shown; when hidden it writes the fields back through modifyModel. The _orig* snapshots are
 * filled at creation and on showing, so the page must be shown before it is hidden.
 */
package com.ibm.etools.rad.templates.wizard.ui.pages;

import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.templates.model.gen.ProjectConfigurationGen;
import com.ibm.etools.rad.templates.wizard.plugin.ResourceHandler;
import com.ibm.etools.rad.templates.wizard.ui.util.WidgetTool;
import com.ibm.etools.rad.templates.wizard.ui.wizards.ProgressInformation;
import com.ibm.etools.rad.templates.wizard.ui.wizards.WizardManager;

import java.io.File;
import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class SetPropertiesPage extends TWWizardPage {
	
	private static final String PROJECT_NAME = ResourceHandler.getString("PROJECT_NAME");
	private static final String USE_DEFAULT_LOCATION = ResourceHandler.getString("USE_DEFAULT_LOCATION");
	private static final String LOCATION = ResourceHandler.getString("LOCATION");
	private static final String BROWSE = ResourceHandler.getString("BROWSE");
	private static final String DESCRIPTION = ResourceHandler.getString("DESCRIPTION_STRING");

	private static final String OWNER = ResourceHandler.getString("OWNER");
	

	private static final String PROJECT_NAME_MSG = ResourceHandler.getString("PROJECT_NAME_MSG");

	private static final String PROJECT_LOCATION_MSG = ResourceHandler.getString("PROJECT_LOCATION_MSG");
	private static final String INVALID_PROJECT_NAME_MSG = ResourceHandler.getString("INVALID_PROJECT_NAME_MSG");
	private static final String SPACE_IN_PROJECT_NAME_MSG = ResourceHandler.getString("SPACE_IN_PROJECT_NAME_MSG");
	private static final String PROJECT_NAME_ALREADY_EXIST_EMSG = ResourceHandler.getString("PROJECT_NAME_ALREADY_EXIST_MSG");
	private static final String PROJECT_DUPLICATE_LOCATION = ResourceHandler.getString("PROJECT_DUPLICATE_LOCATION");
	/**
	 * Character limit for the name field; it is applied after the initial name has been set.
	 */
	private static final int PROJECT_NAME_SIZE = 50;
	private Text _projectName;       // Field to get the Project Name from user 
	private Button _checkboxUseDefault = null;
	private Label _labelLocation = null;
	private Text _textLocation = null;
	private Button _buttonBrowse = null;
	

	private Text _projectDescription; 
	private Text _projectOwner;
	/**
	 * True until the first setVisible(true). It gates the one-time location computation, the
	 * _origLocation snapshot and the select-all of a new name.
	 */
	private boolean _firstTime = true;
	/**
	 * Location the user typed before switching to the default, restored when the checkbox is
	 * cleared; empty the first time.
	 */
	private String _lastUserLocation = "";

	/**
	 * Snapshots compared by setIsConfigured; description and owner become "" when the model holds
	 * null.
	 */
	private String _origName;
	private String _origOwner;
	private String _origLocation;
	private String _origDescription;

	/**
	 * Set by handleDuplicateLocation when a workspace project with the typed name exists;
	 * isCompletedInternal then skips the empty-location check.
	 */
	private boolean _duplicate = false;
	
	public SetPropertiesPage(String pageName, String title, ImageDescriptor titleImage, String description, ProgressInformation progressInformation) {
		super(pageName, title, titleImage, description, progressInformation);			
	}

	public void createControlInternal() {
	
		// Two columns, so each label sits left of its input.
		Composite parent = WidgetTool.createComposite(_mainComposite,2,1,false,false);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.rad.templates.wizard.applicationinformation");
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_textDescription, "com.ibm.etools.rad.templates.wizard.applicationinformation");
		
		String templateName = ResourceHandler.getString("TEMPLATE_NAME",_wizardManager.getTemplateName());
		_labelTitle.setText(templateName);
		_labelTitle.setToolTipText(templateName);
		
		
		Label labelProjectName = new Label(parent,SWT.NONE);
		labelProjectName.setText(PROJECT_NAME);
		_projectName = new Text(parent,SWT.BORDER);
		_projectName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		//if in a edit scenario, display the name of the original application
		if (!_wizardManager.isNewApplication()) {
			_origName = ((RADProjectGen)((ProjectConfigurationGen)_wizardManager.getProjectConfiguration()).getRADProject()).getProjectName();
		} else {
			_origName = findNextAvailableName();
		}
		_projectName.setText(_origName);
		_projectName.setTextLimit(PROJECT_NAME_SIZE);
		// Current and original names both go to the manager; isCompletedInternal uses the original
		// so an unchanged existing name is not reported as taken.
		_wizardManager.setProjectName(_origName);
		_wizardManager.setOriginalProjectName(_origName);
		_projectName.addListener(SWT.Modify,this);
	
		boolean useDefault = true;
		// In edit scenario, if project has a defined location and is not a default location. We set to false this box
		if (_wizardManager.isNewApplication() || _wizardManager.getProjectLocation()==null || isDefaultLocation(_wizardManager.getProjectLocation())) {
			useDefault = true;
		} else {
			useDefault = false;
		}
		
		_checkboxUseDefault= new Button(parent, SWT.CHECK);
		GridData data= new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan= 2;
		_checkboxUseDefault.setLayoutData(data);
		_checkboxUseDefault.setText(USE_DEFAULT_LOCATION);
		_checkboxUseDefault.addListener(SWT.Selection, this);	

		if (useDefault) {
			_checkboxUseDefault.setSelection(true);
		} else {
			_checkboxUseDefault.setSelection(false);
		}


		_labelLocation = new Label(parent,SWT.NONE);
		_labelLocation.setText(LOCATION);
		_labelLocation.setEnabled(false);
		
		Composite location = WidgetTool.createComposite(parent,2,2,false,false);
		location.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));		

		_textLocation = new Text(location,SWT.BORDER);
		_textLocation.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// setText in setDefaultLocation also fires Modify, so a computed default goes back through
		// handleEvent and reaches the manager too.
		_textLocation.addListener(SWT.Modify,this);
		
		_buttonBrowse = new Button(location,SWT.PUSH);
		_buttonBrowse.setText(BROWSE);
		_buttonBrowse.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		if (useDefault) {
			_buttonBrowse.setEnabled(false);
		}
		_buttonBrowse.addListener(SWT.Selection,this);

		// Empty labels fill grid cells: four labels make two blank rows in the two-column layout.
		createSpaceLines(parent,4);
		
		Label labelDescription = new Label(parent,SWT.NONE);
		labelDescription.setText(DESCRIPTION);
		labelDescription.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		
		_projectDescription = new Text(parent,SWT.MULTI | SWT.WRAP | SWT.BORDER);
		_projectDescription.setLayoutData(new GridData(GridData.FILL_BOTH));
		_projectDescription.setEditable(true);
		
		createSpaceLines(parent,2);

		Label labelProjectOwner = new Label(parent,SWT.NONE);
		labelProjectOwner.setText(OWNER);
		_projectOwner = new Text(parent,SWT.BORDER);
		_projectOwner.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// The location composite is one tab stop, so its text field and Browse button are reached
		// through it.
		parent.setTabList(new Control[] {_projectName, _checkboxUseDefault, location, _projectDescription, _projectOwner});
		
		// The page starts unconfigured; setIsConfigured later raises the flag when a field differs
		// from its snapshot.
		_wizardManager.setIsConfigured(false);
		setPageComplete(isCompleted());
	}
	/**
	 * Handle the events from the widget.
	 * 
	 */		
	public void handleEvent(Event event) {
		
		// Name edits update the manager, recompute the location (the default path follows the
		// name, a custom path is restored from the manager), then recheck whether a project with
		// that name already exists.
		if (event.widget == _projectName) {
			String newName = _projectName.getText();
			_wizardManager.setProjectName(newName);
			modifyProjectLocation(newName);
			handleDuplicateLocation();
		}
		
		if (event.widget == _checkboxUseDefault) {
			if (_checkboxUseDefault.getSelection()) {
				_labelLocation.setEnabled(false);
				_textLocation.setEnabled(false);
				_buttonBrowse.setEnabled(false);
				// The typed text is saved before setDefaultLocation overwrites the field.
				_lastUserLocation = _textLocation.getText();
				setDefaultLocation(_textLocation);
			
			} else {
				_labelLocation.setEnabled(true);
				_textLocation.setEnabled(true);
				_buttonBrowse.setEnabled(true);
				_textLocation.setText(_lastUserLocation);
			}
		}	
		
		if (event.widget == _buttonBrowse) {
			DirectoryDialog dialogDirectory = new DirectoryDialog(_buttonBrowse.getShell());

			// open returns null when the dialog is cancelled, leaving the field unchanged.
			String rtn = dialogDirectory.open();

			if (rtn != null) {
				_textLocation.setText(rtn);
				// Give focus to Location field
				_textLocation.forceFocus();
				_textLocation.selectAll();
			}
		}
		// Runs for every event, so the manager's location always mirrors the field, default path
		// included.
		_wizardManager.setProjectLocation(_textLocation.getText());
		setPageComplete(isCompleted());
	}

	/**
	 * Return a valid and not duplicated next project name.
	 * 
	 * @return valid and not duplicate projectname, or null on failure
	 */
	protected String findNextAvailableName() {
		// Generated names start from the template name; the scan below deletes the space
		// characters it reaches.
		StringBuffer projectName = new StringBuffer(_wizardManager.getTemplateName());

		for (int i=0; i<projectName.length(); i++) {
			if (projectName.charAt(i) == ' ') {
				projectName = projectName.deleteCharAt(i);
			}
		}
		String name = projectName.toString();
		
		try {
			// Only folders of the applications project count as taken names. Any exception, such
			// as a CoreException from members, makes the method return null.
			IResource[] projectContent = ((IContainer)_wizardManager.getApplicationsProject()).members();
	
			Properties properties= new Properties();	
	
			// Names of the existing application folders
			Hashtable hTable = new Hashtable();
			for (int i=0; i<projectContent.length; i++) {
				if (projectContent[i].getType() == IResource.FOLDER) {
					hTable.put(((IFolder)projectContent[i]).getName(),"");
				} 
			}
			
			int n=0;
			String newName;
			// Tries n = 0, 1, 2, … and returns the first formatted name not among the folders. If
			// the names for 0 and 1 are taken and 2 is free, the result uses 2. The set of folders
			// is finite, so the loop ends.
			while (true) {
				newName = ResourceHandler.getString("APPLICATION_DEFAULT_NAME",new String[] {name,""+n});
				if (hTable.get(newName)==null) {
					break;
				}
				n++;
			}
			return newName;
		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * getProject only yields a handle, so exists decides. An empty name skips the check and counts
	 * as no duplicate.
	 */
	private void handleDuplicateLocation() {
		String projectNameText = _projectName.getText();
		IProject nameIProject = null;
		IResource collisionFolder = null;  		
		if (projectNameText.length() > 0) {
			IWorkspace workspace = ResourcesPlugin.getWorkspace(); 
			nameIProject = workspace.getRoot().getProject(projectNameText);
			collisionFolder = nameIProject;
		}
		if (collisionFolder != null && collisionFolder.exists()) {
			// A project with this name exists, so the location controls are locked and the message
			// explains why.
			_textLocation.setEnabled(false);
			_buttonBrowse.setEnabled(false);
			_checkboxUseDefault.setEnabled(false);
	
			modifyDescription(PROJECT_DUPLICATE_LOCATION);
			_duplicate = true;
		} else {
			_checkboxUseDefault.setEnabled(true);
			// While the default is checked, the text field and Browse stay disabled even though
			// the checkbox comes back.
			if (!_checkboxUseDefault.getSelection()) {
				_textLocation.setEnabled(true);
				_buttonBrowse.setEnabled(true);
			}
			modifyDescription(null);
			_duplicate = false;
		}
	}


	/**
	 * Return true if the user input the correct information.
	 *
	 * @return true if the page input is valid
	 */
	public boolean isCompletedInternal() {
		// Messages are cleared first so an error from an earlier check cannot linger; isCompleted
		// also requires getErrorMessage() to be null.
		setErrorMessage(null);
		setMessage(null);
		if ((_projectName.getText() != null) && (_projectName.getText().length() >= 1)) {
			String projectName = _projectName.getText();

			IProject project = WizardManager.getInstance().getApplicationsProject();

			if (!isProjectNameValid(projectName)) {
				// set error message
				setErrorMessage(INVALID_PROJECT_NAME_MSG);
				return false;
			}			
			
			// The name is checked as a path segment against the applications project's file-system
			// location.
			if (!project.getLocation().isValidPath(projectName)) {
				// set error message
				setErrorMessage(INVALID_PROJECT_NAME_MSG);
				return false;
			}

			// A name other than the original that already exists inside the applications project
			// is rejected. Keeping the original name while editing passes.
			if ((!projectName.equals( _wizardManager.getOriginalProjectName())) && (project.exists(new Path(projectName)))) {
				// set error message
				setErrorMessage(PROJECT_NAME_ALREADY_EXIST_EMSG);
				return false;
			}

			// A location is required unless the project already exists, in which case the location
			// controls are disabled.
			if ( (!_duplicate) && ((_textLocation.getText() == null) || (_textLocation.getText().length() < 1))) {
				setMessage(PROJECT_LOCATION_MSG);
				return false;
			}
			IPath fileDirectoryPath = getFileDirectoryPath(_textLocation.getText());
			File fileDirectory = fileDirectoryPath.toFile();
			IProject projectHandle =
				ResourcesPlugin.getWorkspace().getRoot().getProject(
					projectName);
			try {

				// An existing, non-empty directory is refused unless the project exists and has
				// the web nature. hasNature runs only when exists is true, and a CoreException it
				// throws is reported as an invalid name.
				if (fileDirectory.exists()
					&& fileDirectory.isDirectory()
					&& fileDirectory.listFiles().length > 0) {
					if (!projectHandle.exists()
						|| !projectHandle.hasNature("com.ibm.etools.j2ee.WebNature")) {
						setErrorMessage(
							ResourceHandler.getString("LOCATION_IN_USE_MSG",
									new String[] {fileDirectoryPath.toOSString(), projectName
									}));
						return false;
					}
				}

			} catch (CoreException e) {
				setErrorMessage(INVALID_PROJECT_NAME_MSG);
				return false;
			}
			return true;
		}
		// An empty name yields a prompt, not an error, and the page stays incomplete.
		setMessage(PROJECT_NAME_MSG);
		return false;
	}


	/**
	 * Checks that the name is a Java identifier, optionally containing '-'.
	 *
	 * @param projectName
	 * @return true if the name is valid or empty
	 */
	private boolean isProjectNameValid(String projectName) {
		// Empty input returns true, but isCompletedInternal only calls this with a non-empty name.
		// "my-app" passes; "1app" fails on its first character and "my app" fails on the space. A
		// '-' is accepted anywhere except first.
		char[] nameArray = projectName.toCharArray();
		if (projectName.length() == 0) {
			return true;
		}
		if (!Character.isJavaIdentifierStart(nameArray[0])) {
			return false;
		}
		for (int i = 1; i < nameArray.length; i++) {
			if (!Character.isJavaIdentifierPart(nameArray[i])&& nameArray[i] != '-') {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * A device-only path keeps a trailing separator so it names the root ("C:" becomes "C:/"); any
	 * other path loses it ("/tmp/x/" becomes "/tmp/x").
	 */
	protected IPath getFileDirectoryPath(String text) {
		IPath location = new Path(text);
		IPath fileDirectoryPath =
			(location.getDevice() != null && location.segmentCount() == 0)
				? location.addTrailingSeparator()
				: location.removeTrailingSeparator();
		return fileDirectoryPath;
	}

	
	/**
	 * Fire status update event
	 * 
	 */		
	public void setVisible(boolean visibility) {
		// The superclass recomputes completeness before the page is shown.
		super.setVisible(visibility);
		if (visibility) {
			// On first display the location is derived from the name and checkbox state, and
			// snapshotted for setIsConfigured.
			if (_firstTime) {
				modifyProjectLocation(_wizardManager.getProjectName());
				_origLocation = _textLocation.getText(); 
			}
			// Description and owner are reloaded on every showing. After modifyModel they equal
			// the last values entered, so the snapshots reflect the most recent showing.
			String description = ((RADProjectGen)((ProjectConfigurationGen)_wizardManager.getProjectConfiguration()).getRADProject()).getDescription();
			if (description != null) {
				_projectDescription.setText(description);
				_origDescription = description;
			} else {
				_origDescription = "";
			}
			String owner = ((RADProjectGen)((ProjectConfigurationGen)_wizardManager.getProjectConfiguration()).getRADProject()).getOwner();
			if (owner != null) {
				_projectOwner.setText(owner);
				_origOwner = owner;
			} else {
				_origOwner = "";
			}
			// On the first showing of a new application, validation runs to show its messages and
			// the whole generated name is selected for overwriting; otherwise the caret goes to
			// the start.
			if (_wizardManager.isNewApplication() && _firstTime) {
				isCompletedInternal();
				_projectName.selectAll();
			} else {
				_projectName.setSelection(0,0);
			}
			_firstTime = false;

			// Reapplies the locked or unlocked state of the location controls for the current
			// name.
			handleDuplicateLocation();
			_projectName.setFocus();
		} else {
			// Hiding the page writes its fields into the project model.
			modifyModel();
		}
		// Marks this page completed in the progress area on both show and hide.
		updateProgressInfo();
	}
	
	public void modifyModel() {
		RADProjectGen projectModel = ((ProjectConfigurationGen)_wizardManager.getProjectConfiguration()).getRADProject();
		// Reads the widgets rather than the model, so it gives the same result before or after the
		// writes below.
		setIsConfigured();
		_wizardManager.setProjectLocation(_textLocation.getText());
		if (_wizardManager.isNewApplication()) {
			// Timestamps are stored as decimal millisecond strings. The creation date is set only
			// for new applications; the last update on every hide.
			projectModel.setCreationDate(""+System.currentTimeMillis());
		}			
		projectModel.setLastUpdate(""+System.currentTimeMillis());
		projectModel.setProjectName(_projectName.getText());
		projectModel.setDescription(_projectDescription.getText());
		projectModel.setOwner(_projectOwner.getText());
	}
	
	public void setIsConfigured() {
		// Any difference raises the configured flag; nothing here lowers it again. Every snapshot
		// must be non-null, which needs setVisible(true) to have run.
		if (!_origLocation.equals(_textLocation.getText())
				|| !_origName.equals(_projectName.getText())
				|| !_origDescription.equals(_projectDescription.getText())
				|| !_origOwner.equals(_projectOwner.getText())) {
			_wizardManager.setIsConfigured(true);
		}
	}
  	/**
	 * setDefaultLocation method.
	 */
	private void setDefaultLocation(Text textLocation) {
		
		//get project name
		WizardManager instance = WizardManager.getInstance();
		// Default = workspace root in OS form + separator + the manager's name; root /ws with name
		// App0 gives "/ws/App0".
		String projectName = instance.getProjectName();
	
		IPath rootLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		String rootProjectPath = rootLocation.addTrailingSeparator().toOSString();

		textLocation.setText(rootProjectPath+projectName);
	}	

	/**
	 * Return true if the location is the default one for the current project name.
	 */
	private boolean isDefaultLocation(String location) {

		//get project name
		WizardManager instance = WizardManager.getInstance();
		// Same formula as setDefaultLocation with an exact string match, so a trailing separator
		// counts as non-default.
		String projectName = instance.getProjectName();
	
		IPath rootLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		String rootProjectPath = rootLocation.addTrailingSeparator().toOSString();

		String defaultLocation = rootProjectPath+projectName;
		return defaultLocation.equals(location);
	}	

	/**
	 * modify project location when user check the check box in order to recalculate default location.
	 */	
	private void modifyProjectLocation(String newProjectName) {
		// Called on name edits and on first display. The default path is recomputed and locked;
		// otherwise the field is refilled from the manager's location.
		if (_checkboxUseDefault.getSelection()) {
			setDefaultLocation(_textLocation);
			_textLocation.setEnabled(false);
		} else {
			_textLocation.setText(_wizardManager.getProjectLocation());
			_textLocation.setEnabled(true);
		}
	}
}
