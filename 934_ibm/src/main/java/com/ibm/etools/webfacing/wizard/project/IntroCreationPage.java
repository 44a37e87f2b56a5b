/*
 * A wizard page that collects a new web project's name, location, enterprise application (EAR)
 * project, context root and optional extension features, and keeps a shared WebProjectInfo from
 * the enclosing WebProjectWizard in step with the widgets. createControl builds the groups in a
 * fixed order, pushes any name and location set before the controls existed, then attaches
 * listeners. Each listener copies the changed value into WebProjectInfo, then calls
 * setPageComplete(validatePage()). validatePage checks, in order, the project group, name rules,
 * name length, the folder on disk, the context root and the EAR group; setPageComplete then folds
 * the result into the completion flag.
 */
package com.ibm.etools.webfacing.wizard.project;

import com.ibm.etools.ear.earproject.IEARNatureConstants;
import com.ibm.etools.j2ee.common.dialogs.J2EEProjectSelectionValidator;
import com.ibm.etools.j2ee.common.nls.ResourceHandler;
import com.ibm.etools.j2ee.common.wizard.J2EEProjectValidation;
import com.ibm.etools.j2ee.common.wizard.NewExistingProjectGroup;
import com.ibm.etools.j2ee.common.wizard.NewExistingProjectGroupListener;
import com.ibm.etools.j2ee.common.wizard.NewProjectGroup;
import com.ibm.etools.j2ee.common.wizard.NewProjectGroupListener;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IProjectCreationAction;
import com.ibm.etools.webfacing.wizard.util.NLText;
import com.ibm.itp.wt.ui.WebProjectWizard;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.iwt.webproject.WebPropertiesUtil;

import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Project creation wizard first page.
 * 
 */
public class IntroCreationPage extends WizardPage {
	private static final String copyRight = new String(
			"(C) Copyright Example Corp. 1999-2003 all rights reserved"); //$NON-NLS-1$

	// Web Project Type Selection
	protected Label fWebProjectTypeLabel;

	/**
	 * Name given through setProjectName before createControl ran; createControl copies it into the
	 * widgets and WebProjectInfo, and getProjectName falls back to it.
	 */
	protected String initialProjectName;

	/**
	 * Workspace root location; the default project location and the value restored when the user
	 * goes back to the default location.
	 */
	protected IPath initialLocation;

	protected NewProjectGroup wtNewProjectGroup = null;

	protected WebProjectInfo wtWebProjectInfo = null;

	/**
	 * Group that chooses between a new and an existing EAR project; it is null until
	 * createEARGroup runs, which is why the EAR listeners test it.
	 */
	NewExistingProjectGroup wtNewExistingProjectGroup = null; // Enterprise
																// Application
																// project group

	protected Label wtTypeDescText;

	protected Text contextRootField;

	protected Text wtFeatureDescText;

	/**
	 * One check box per registered project creation action, at the same index as in
	 * projectActions.
	 */
	protected Button[] cxOption = null;

	/**
	 * Becomes true once the context root text differs from the project name; from then on renaming
	 * the project no longer rewrites the context root.
	 */
	private boolean contextRootModified = false;

	/*
	 * The maximum project name length accepted for publishing
	 */
	protected int VALID_LENGTH_FOR_PUBLISH = 110;

	/**
	 * EAR name used when the dialog settings hold no saved name.
	 */
	protected static final String DEFAULT_EAR_NAME = "DefaultEAR"; //$NON-NLS-1$

	/**
	 * Dialog settings section and key that getInitialEARProjectName reads the saved EAR name from.
	 */
	private static final String EARPROJECT_INFO = "WebProjectWizardJ2EEWizardPage"; //$NON-NLS-1$

	private static final String EARPROJECT_NAME = "earproject_name"; //$NON-NLS-1$

	/**
	 * Project natures the EAR group lists as existing choices; empty until createFilterNatures
	 * fills it.
	 */
	private String[] wtEarNatures = new String[0];

	private String infoPopID = null; // infopop for popup help feature

	// ordered list of project creation actions
	Vector projectActions;

	/**
	 * Constructor
	 */
	public IntroCreationPage(String pageName) {
		// The page starts incomplete; the overridden setPageComplete finds no control yet, so
		// false passes through to the superclass unchanged.
		super(pageName);
		setPageComplete(false);
		// Default location is the workspace root.
		initialLocation = Platform.getLocation();
		ResourceBundle bundle = WebFacingPlugin
				.loadResourceBundle("WFResourceBundle"); //$NON-NLS-1$
		setDescription(bundle.getString("CREATE_PROJECT_WIZARD_TITLE")); //$NON-NLS-1$
		setTitle(bundle.getString("WEBFACING_WIZARD_TITLE")); //$NON-NLS-1$
	}

	/**
	 * Creates the page's controls.
	 * 
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		// WebProjectInfo must be fetched first because createEARGroup and the initial name
		// handling below write into it.
		wtWebProjectInfo = ((WebProjectWizard) getWizard()).getWebProjectInfo();
		// Natures must be set before createEARGroup hands them to the EAR group.
		createFilterNatures();

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.verticalSpacing = 10;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		wtNewProjectGroup = new NewProjectGroup(composite, SWT.NONE);
		wtNewProjectGroup.createPartControl();

		new Label(composite,SWT.SEPARATOR | SWT.HORIZONTAL).setLayoutData( //add a divider 
			    new GridData(GridData.FILL_HORIZONTAL)); 
		
		createEARGroup(composite);
		
		new Label(composite,SWT.SEPARATOR | SWT.HORIZONTAL).setLayoutData( //add a divider 
			    new GridData(GridData.FILL_HORIZONTAL)); 
		
		// The context root field must exist before the initial name block below writes into it.
		createContextRootGroup(composite);

		// A name set before the controls existed is now pushed into both the widgets and
		// WebProjectInfo; for J2EE web projects it also becomes the default context root.
		if (initialProjectName != null) {
			wtWebProjectInfo.setProjectName(initialProjectName);
			wtNewProjectGroup.setProjectName(initialProjectName);
			if (wtWebProjectInfo.isJ2EEWebProject()) {
				wtWebProjectInfo.setContextRoot(initialProjectName);
				contextRootField.setText(initialProjectName);
			}
		}

		if (initialLocation != null) {
			wtWebProjectInfo.setProjectLocation(initialLocation);
			wtNewProjectGroup.setLocationPath(initialLocation);
		}
		
		new Label(composite,SWT.SEPARATOR | SWT.HORIZONTAL).setLayoutData( //add a divider 
			    new GridData(GridData.FILL_HORIZONTAL)); 		
		// add the features group
		if ( ExtensionPointManager.getInstance().getProjectCreationActions().size() > 0) {
			createFeaturesGroup(composite);
		}

		// The name listener is attached only after the initial name and location have been pushed
		// in.
		wtNewProjectGroup.addNewProjectGroupListener(projectNameModifyListener);

		wtNewProjectGroup.setFocus();
		setControl(composite);
	}

	/**
	 * return infopop
	 * 
	 * @return the infopop id
	 */
	public String getInfoPopID() {
		return infoPopID;
	}

	/**
	 * set infopop
	 * 
	 * @param anInfoPopID
	 *            the infopop id
	 */
	public void setInfoPopID(String anInfoPopID) {
		infoPopID = anInfoPopID;
	}

	/**
	 * Returns the managed project name. <p/>This name may not exist yet.
	 */
	public String getProjectName() {
		String name = null;

		// Once controls exist the shared WebProjectInfo holds the current name; before that, or if
		// it has none, the name saved by setProjectName is returned.
		if (isControlCreated()) {
			name = wtWebProjectInfo.getProjectName();
		}
		if (name == null)
			name = initialProjectName;

		return name;
	}

	/**
	 * Returns the workbench location path. <p/>Might not exist yet.
	 */
	public IPath getLocationPath() {
		// Falls back to the workspace root when WebProjectInfo has no location set.
		IPath path = wtWebProjectInfo.getProjectLocation();
		if (path == null)
			path = initialLocation;

		return path;
	}

	/**
	 * Returns whether a project name has been specified.
	 */
	public boolean isProjectSpecified() {
		String projectName = getProjectName();
		if ((projectName == null) || projectName.equals("")) //$NON-NLS-1$
			return false;
		return true;
	}

	/**
	 * Keeps the context root equal to the project name until the user has typed a different
	 * context root.
	 */
	protected void projectNameModifiedInGroup(String oldName, String newName) {
		if (isControlCreated()) { // set default context root to
									// project name
			if (!contextRootModified)
				contextRootField.setText(getProjectName());
		}
	}

	/**
	 * Once controls exist the argument is replaced by the project group's own check: with no group
	 * error the page is a candidate for completion, otherwise the error is shown. A candidate is
	 * still refused while any error message is showing or the name is empty, so a false from
	 * validatePage that only set an error keeps the page incomplete.
	 */
	public void setPageComplete(boolean complete) {
		if (isControlCreated()) {
			String message = wtNewProjectGroup.validateGroup();
			if (message == null)
				complete = true;
			else {
				setErrorMessage(message);
				complete = false;
			}
		}

		if (complete) {
			if (getErrorMessage() != null)
				complete = false;
			else if (!isProjectSpecified())
				complete = false;
		}
		super.setPageComplete(complete);
	}

	protected boolean hasLocationChanged() {
		return wtNewProjectGroup.hasLocationChanged();
	}

	protected String validateAdditionalProjectNameRules() {
		if (getProjectName() == null)
			return null;

		// The name is checked first; the location is checked only when the name passes, and the
		// second argument tells the validator whether the default location is in use.
		String msg = J2EEProjectValidation.validateProjectName(
				getProjectName(), true);
		if (msg == null)
			msg = J2EEProjectValidation.validateProjectLocation(getLocationPath().toString(), !hasLocationChanged());

		return msg;
	}

	/**
	 * Sets the project name.
	 */
	public void setProjectName(String projectName) {
		// Before createControl only the pending initial name is stored; createControl applies it
		// later.
		if (isControlCreated()) {
			wtNewProjectGroup.setProjectName(projectName);
			wtWebProjectInfo.setProjectName(projectName);
		} else
			this.initialProjectName = projectName;
	}

	public void setWebProjectName(String projectName) {
		wtNewProjectGroup.setProjectName(projectName);
	}

	public void setWebEARProjectName(String projectName) {
		wtNewExistingProjectGroup.setNewProjectName(projectName);
	}

	public void setExistingSelected(boolean set) {
		wtNewExistingProjectGroup.setExistingSelected(set);
	}

	public IProject getProjectHandle() {
		return wtWebProjectInfo.getProject();
	}

	/**
	 * Returns false at the first failing check and leaves its text on the page; when all checks
	 * pass, both the error and the plain message are cleared.
	 */
	public boolean validatePage() {

		if (isControlCreated()) {
			String errorMessage = wtNewProjectGroup.validateGroup();
			if (errorMessage != null) {
				setErrorMessage(errorMessage);
				return false;
			}

			errorMessage = null;
			errorMessage = validateAdditionalProjectNameRules();
			if (errorMessage != null) {
				// With an empty name the rule text is shown as a plain message, not as an error,
				// so an untouched page does not start with an error.
				if (getProjectName().length() == 0) {
					super.setErrorMessage(null);
					setMessage(errorMessage);
					return false;
				}
			}

			// Names longer than VALID_LENGTH_FOR_PUBLISH are refused; with 110, a 111-character
			// name fails.
			if ((errorMessage == null) && (getProjectName() != null)
					&& (getProjectName().length() > VALID_LENGTH_FOR_PUBLISH)) {
				setErrorMessage(ResourceHandler
						.getString("The_project_name_is_too_long_1_ERROR_")); //$NON-NLS-1$
				return false;

			}

			if (errorMessage == null && !isProjectSpecified()) {
				setMessage(ResourceHandler
						.getString("Project_name_must_be_speci_UI_")); //$NON-NLS-1$
				return false;
			}

			// check that the project location is not already in use
			if (errorMessage == null) {
				String directPath;
				// A custom location is itself the project folder; with the default location the
				// folder is the location plus the name, e.g. workspace /ws and name Pay give
				// /ws/Pay.
				if(hasLocationChanged()){
					directPath = getLocationPath().toOSString();
					errorMessage = validateLocationInUse(getProjectName(), directPath);
				}else{
					IPath path = getLocationPath().append(getProjectName());
					directPath = path.toOSString();
					errorMessage = validateLocationInUse(getProjectName(), directPath);
				}
				if (errorMessage != null) {
					setErrorMessage(errorMessage);
					return false;
				}
			}


			// Context root and EAR checks run only for J2EE web projects.
			if (wtWebProjectInfo.isJ2EEWebProject()) {
				errorMessage = validateContextRoot();
				if (errorMessage == null) {
					String webPrjName = wtWebProjectInfo.getProjectName();
					if (webPrjName != null & wtNewExistingProjectGroup != null) {
						webPrjName = webPrjName.trim();
						String earPrjName = getEARProjectName().trim();
						// Names are trimmed and compared ignoring case, so a web project "MyApp"
						// and an EAR " myapp " are refused as equal.
						if (webPrjName.equalsIgnoreCase(earPrjName))
							errorMessage = ResourceHandler
									.getString("Project_and_EAR_names_can__UI_"); //$NON-NLS-1$
					}
					if (errorMessage == null) {
						errorMessage = validateEAR();
					}
				}
				if (errorMessage != null) {
					setErrorMessage(errorMessage);
					return false;
				}
			}
		}

		setErrorMessage(null);
		setMessage(null);
		return true;

	}

	protected Composite createContextRootGroup(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// context root label
		Label label = new Label(composite, 32);
		label.setText(NLText.getString("CONTEXT_ROOT")); //$NON-NLS-1$

		contextRootField = new Text(composite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		contextRootField.setLayoutData(data); //permit Context Root to grow horizontally
		// Every edit to the field goes through contextRootModifyListener, which updates
		// WebProjectInfo and revalidates.
		contextRootField.addListener(SWT.Modify, contextRootModifyListener);

		return composite;
	}

	protected Composite createEARGroup(Composite parent) {

		// EAR name
		String name = getInitialEARProjectName();

		boolean newProject = true;
		IWorkspaceRoot ws = ResourcesPlugin.getWorkspace().getRoot();
		// If a workspace project with that name already exists the group opens in existing-project
		// mode with it selected; otherwise it proposes creating a new EAR with that name.
		IProject project = ws.getProject(name);
		if (project.exists()) {
			newProject = false;
		}
		wtNewExistingProjectGroup = new NewExistingProjectGroup(parent,
				SWT.NONE, newProject, null, null, NLText.getString("EAR"),
				null, null, null);
		wtNewExistingProjectGroup.createPartControl();
		wtNewExistingProjectGroup.setExistingValidator(new J2EEProjectSelectionValidator(
				3));
		wtNewExistingProjectGroup
				.addNewExistingProjectGroupListener(projectEARModifyListener);
		wtNewExistingProjectGroup.setIncludeNatures(wtEarNatures);
		// WebProjectInfo gets the initial EAR name at once, before any EAR listener has fired.
		wtWebProjectInfo.setEARProjectName(name);
		if (!newProject)
			wtNewExistingProjectGroup.setExistingProject(name);
		else
			wtNewExistingProjectGroup.setNewProjectName(name);

		return wtNewExistingProjectGroup;
	}

	/**
	 * Two-column section holding a Features title, an empty label, then the check box area and the
	 * description box built by createFeatureTable.
	 */
	protected Composite createFeaturesGroup(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.horizontalSpacing = 0;

		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		composite.setLayoutData(data);
		Label fgTitle = new Label(composite, SWT.NONE);
		fgTitle.setLayoutData( new GridData(GridData.FILL_HORIZONTAL));
		fgTitle.setText(NLText.getString("FEATURES")); //$NON-NLS-1$

		Label featureLabel = new Label(composite, SWT.NONE);
		featureLabel.setLayoutData( new GridData(GridData.FILL_HORIZONTAL));
		createFeatureTable(composite);

		return composite;
	}

	protected void createFeatureTable(Composite parent) {
		// composite to set the layout for the checkbox and features list.
		Composite tableParent = new Composite(parent, SWT.BORDER);
		GridData tableGridData = new GridData(GridData.FILL_BOTH);
		tableGridData.heightHint = 100;
		tableParent.setLayoutData(tableGridData);
		GridLayout tableLayout = new GridLayout();
		tableLayout.numColumns = 2;
		tableLayout.horizontalSpacing = 5;
		tableLayout.verticalSpacing = 5;
		tableParent.setLayout(tableLayout);

		// description for selected feature
		wtFeatureDescText = new Text(parent, SWT.BORDER | SWT.V_SCROLL
				| SWT.WRAP | SWT.MULTI);
		wtFeatureDescText.setTextLimit(80);
		wtFeatureDescText.setEditable(false);
		// make the description to grab vertical space.
		GridData descTextGridData = new GridData(GridData.FILL_BOTH);
		descTextGridData.widthHint = 100;
		descTextGridData.heightHint = 70;
		wtFeatureDescText.setLayoutData(descTextGridData);

		projectActions = ExtensionPointManager.getInstance()
		.getProjectCreationActions();
		String displayText = "";
		cxOption = new Button[projectActions.size()];
		// Finds which check box raised the event by comparing it with each cxOption entry and
		// shows the matching action's description.
		SelectionListener chkBoxListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				Object source = event.getSource();

				if (event.widget instanceof Button) {
					for (int i = 0; i < cxOption.length; i++) {
						String text = "";
						if (event.widget == cxOption[i]) {
							IProjectCreationAction action = (IProjectCreationAction)projectActions.elementAt(i);
							wtFeatureDescText
							.setText(action.getDescriptionText());
						}
					}
				}
			}
		};
		// create the feature list
		
		for (int i = 0; i < projectActions.size(); i++) {
			// Actions with a description get a visible labelled check box; others get a hidden one
			// that still carries its default selection, so getExtensionOption and setCxOption work
			// for every index.
			IProjectCreationAction action = (IProjectCreationAction)projectActions.elementAt(i);
			cxOption[i] = new Button(tableParent, SWT.LEFT | SWT.CHECK);
			if (action.getDescriptionText() != null
					&& action.getDescriptionText().length() > 0) {
				GridData chkOption2Data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
				chkOption2Data.horizontalSpan = 2;
				cxOption[i].setLayoutData(chkOption2Data);
				cxOption[i].setText(action.getDisplayText());
				cxOption[i].setData(action.getDescriptionText()); // record the
																				// description
				cxOption[i].setSelection(action.isCheckByDefault());
				cxOption[i].addSelectionListener(chkBoxListener);
			} else {
				GridData chkOption2Data = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
				chkOption2Data.horizontalSpan = 2;
				chkOption2Data.verticalSpan = 0;
				cxOption[i].setLayoutData(chkOption2Data);
				cxOption[i].setSelection(action.isCheckByDefault());
				cxOption[i].setVisible(false);
			}
		}
	}

	/**
	 * A context root stored in WebProjectInfo wins; the field text is used only when none is
	 * stored.
	 */
	public String getContextRoot() {
		if (wtWebProjectInfo.getContextRoot() != null) {
			return wtWebProjectInfo.getContextRoot();
		} else if (contextRootField != null) {
			return contextRootField.getText();
		} else {
			return null;
		}

	}

	public Text getContextRootField() {
		return contextRootField;
	}

	/**
	 * Reads whichever EAR name matches the radio button currently selected in the EAR group.
	 */
	public String getEARProjectName() {
		String name = null;
		if (wtNewExistingProjectGroup.getNewProjectRadioSelected())
			name = wtNewExistingProjectGroup.getNewProjectName();
		else
			name = wtNewExistingProjectGroup.getExistingProjectName();

		return name;
	}

	protected String validateContextRoot() {
		if (contextRootField == null)
			return null;

		// Any exception from the context root validator is swallowed and treated as no error.
		try {

			return WebPropertiesUtil.validateContextRoot(getContextRoot());
		} catch (Throwable t) {
		}
		return null;
	}

	protected String validateEAR() {
		String errorMessage = null;
		errorMessage = wtNewExistingProjectGroup.validateGroup();
		return errorMessage;
	}

	/**
	 * Copies the EAR name for the selected mode into WebProjectInfo, the same choice
	 * getEARProjectName makes.
	 */
	public void updateEARProjectName() {
		String name = null;

		if (wtNewExistingProjectGroup.getNewProjectRadioSelected())
			name = wtNewExistingProjectGroup.getNewProjectName();
		else
			name = wtNewExistingProjectGroup.getExistingProjectName();

		wtWebProjectInfo.setEARProjectName(name);
	}

	public void setEARProjectName(String name) {
		wtWebProjectInfo.setEARProjectName(name);
	}

	/**
	 * A device with no segments, such as "C:", gets a trailing separator ("C:/") so it names the
	 * drive root; any other path loses its trailing separator, so "/a/b/" becomes "/a/b".
	 */
	protected IPath getFileDirectoryPath(String fullPath) {
		IPath p = new Path(fullPath);
		if (p.getDevice() != null && p.segmentCount() == 0) {
			//don't yet have file name to wipe off
			p = p.addTrailingSeparator();
		} else {
			p = p.removeTrailingSeparator();
		}
		return p;
	}

	protected String validateLocationInUse(String projectName, String location) {
		IPath directPath = getFileDirectoryPath(location);
		File directFile = directPath.toFile();

		// A location counts as in use only when it is an existing directory with at least one
		// entry; a missing or empty folder passes.
		if (directFile.exists() && directFile.isDirectory()
				&& directFile.listFiles().length > 0) {
			return ResourceHandler.getString("The_project_location_in_use_UI",
					new Object[] { directPath.toOSString(), projectName }); //$NON-NLS-1$ 
		}

		return null;
	}
	public void updateEARProjectLocation() {
		IPath location = wtNewExistingProjectGroup.getNewProjectLoc();
		wtWebProjectInfo.setEARProjectLocation(location);
	}
	/**
	 * The browse button for existing EAR projects is enabled only when the workspace has any
	 * project; the page then goes through the group check in setPageComplete rather than
	 * validatePage.
	 */
	protected void handleExistingProjectRadioSelected() {
		if (WebFacingPlugin.getPluginWorkbench().getRoot().getProjects().length == 0)
			wtNewExistingProjectGroup.setExistingBrowseButtonEnabled(false);
		else
			wtNewExistingProjectGroup.setExistingBrowseButtonEnabled(true);
		setPageComplete(true);
	}
	public IPath getEARProjectLocation() {
		return wtNewExistingProjectGroup.getNewProjectLoc();
	}

	public void setContextRoot(String name) {
		wtWebProjectInfo.setContextRoot(name);
	}

	/**
	 * A missing settings section and a missing key both lead to DefaultEAR.
	 */
	public String getInitialEARProjectName() {
		String name = null;
		IDialogSettings ds = getDialogSettings()
				.getSection(EARPROJECT_INFO);
		if (ds != null)
			name = ds.get(EARPROJECT_NAME);
		if (name == null)
			name = DEFAULT_EAR_NAME;

		return name;
	}
	/**
	 * Puts the cursor in the project name field each time the page is shown.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		this.wtNewProjectGroup.getProjectNameField().setFocus();
	}

	public void createFilterNatures() {
		wtEarNatures = IEARNatureConstants.NATURE_IDS;
	}

	/**
	 * Method to return one of the project creation check boxes, given the
	 * index of that check box.
	 * 
	 * @param optionNumber -
	 *            index of the check box
	 * @return a Button control
	 */
	public Button getExtensionOption(int optionNumber) {
		// An index at or past the number of check boxes yields null rather than an exception.
		if (optionNumber < cxOption.length) {
			return cxOption[optionNumber];
		} else {
			// no option at this index
			return null;
		}
	}

	/**
	 * Method to set / enable a check box
	 */
	public void setCxOption(int optionNumber, boolean selectionValue) {
		if (getExtensionOption(optionNumber) != null) {
			cxOption[optionNumber].setSelection(selectionValue);
		}
	}

	/**
	 * Keeps WebProjectInfo in step with the project group and revalidates after each change; the
	 * previous name is tracked for projectNameModifiedInGroup.
	 */
	private NewProjectGroupListener projectNameModifyListener = new NewProjectGroupListener() {
		String oldProjectName = getProjectName();

		public void projectNameModified(Event e) {
			// The new name must reach WebProjectInfo first, because getProjectName and the context
			// root update both read it from there.
			wtWebProjectInfo.setProjectName(wtNewProjectGroup.getProjectName());
			projectNameModifiedInGroup(oldProjectName, getProjectName());
			oldProjectName = getProjectName();
			setPageComplete(validatePage());
		}

		public void locationPathModified(Event e) {
			// A custom location is stored as typed; choosing the default stores the workspace root
			// again.
			if (wtNewProjectGroup.hasLocationChanged())
				wtWebProjectInfo.setProjectLocation(wtNewProjectGroup
						.getLocationPath());
			else
				wtWebProjectInfo.setProjectLocation(initialLocation);
			setPageComplete(validatePage());
		}

		public void useDefLocSelectionlocationPathModified(Event event) {
			if (wtNewProjectGroup.hasLocationChanged())
				wtWebProjectInfo.setProjectLocation(wtNewProjectGroup
						.getLocationPath());
			else
				wtWebProjectInfo.setProjectLocation(initialLocation);
			setPageComplete(validatePage());
		}

		public void useDefLocSelection(SelectionEvent e) {
			setPageComplete(validatePage());
		}
	};

	/**
	 * Mirrors EAR name and location changes into WebProjectInfo before revalidating, so checks and
	 * later steps see current values.
	 */
	private NewExistingProjectGroupListener projectEARModifyListener = new NewExistingProjectGroupListener() {
		public void projectNameModified(Event e) {
			if (wtNewExistingProjectGroup != null) {
				updateEARProjectName();
				setPageComplete(validatePage());
			}
		}

		public void existingProjectNameModified(Event e) {
			if (wtNewExistingProjectGroup != null) {
				updateEARProjectName();
				setPageComplete(validatePage());
			}
		}

		public void newProjectRadioSelected(SelectionEvent e) {
			updateEARProjectName();
			updateEARProjectLocation();
			setPageComplete(validatePage());
		}

		// This path does not call validatePage; handleExistingProjectRadioSelected sets the browse
		// button and completion instead.
		public void existingProjectRadioSelected(SelectionEvent e) {
			updateEARProjectName();
			updateEARProjectLocation();
			handleExistingProjectRadioSelected();
		}

		public void locationPathModified(Event e) {
			if (wtNewExistingProjectGroup != null) {
				updateEARProjectLocation();
				setPageComplete(validatePage());
			}
		}

	};
		
	protected Listener contextRootModifyListener = new Listener() {

		// Setting the field text from projectNameModifiedInGroup also fires this listener, but the
		// text then equals the project name, so the user-edited flag stays false; typing "PayRoot"
		// for project "Pay" sets it.
		public void handleEvent(Event e) {
			setContextRoot(contextRootField.getText());
			if (!getContextRoot().equals(getProjectName())) {
				contextRootModified = true;
			}
			setPageComplete(validatePage());
		}
	};
}
