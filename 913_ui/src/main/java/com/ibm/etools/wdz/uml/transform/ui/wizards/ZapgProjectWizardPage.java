/*
 * Collects a new project's name and contents location, checks both against the workspace, and
 * offers the next wizard through a wizard node. createControl first loads saved settings into the
 * shared configuration, then builds the widgets and seeds a default project name. Every name or
 * location edit, checkbox toggle or browse choice is written into the configuration and then
 * rechecked by validatePage. validatePage checks the name, checks the location only if the name is
 * OK, and sends the more severe status to page completeness and the status line. It then sets or
 * clears the selected wizard node.
 */
package com.ibm.etools.wdz.uml.transform.ui.wizards;

import com.ibm.etools.tpm.framework.ui.utilities.StatusInfo;
import com.ibm.etools.tpm.framework.ui.utilities.StatusUtil;
import com.ibm.etools.wdz.uml.transform.ui.util.ContextHelp;
import com.ibm.etools.wdz.uml.transform.ui.util.ZapgMessages;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.wizard.IWizardNode;
import org.eclipse.jface.wizard.WizardSelectionPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class ZapgProjectWizardPage
	extends WizardSelectionPage
	implements SelectionListener, ModifyListener {

	private final static String PAGE_NAME = "zAPGMainPage"; //$NON-NLS-1$
	private final static String SETTINGS_MODEL_TYPE = "model_type"; //$NON-NLS-1$
	private final static String SETTINGS_WEB_TYPE = "web_type"; //$NON-NLS-1$
	private final static String DEFAULT_PROJECT_NAME = "MyDatabaseProject"; //$NON-NLS-1$
	/**
	 * Passed to setTextLimit on the name field, so a typed name can be at most 200 characters
	 * long.
	 */
	private static final int MAX_PROJECT_LENGTH = 200;

	/**
	 * Holds the name, location, default-location flag, source type and web type. The same object
	 * is passed to each ZapgDBWizardNode this page creates, so later pages read what is entered
	 * here.
	 */
	private ZapgProjectConfiguration configuration;

	private Label locationLabel;
	private Text projectName;
	private Text projectLocation;
	private Button useDefaultLocation;
	private Button projectBrowse;

	/**
	 * Both status objects are reused: validatePage resets them to OK before each check instead of
	 * allocating new ones.
	 */
	private StatusInfo projectNameStatus = new StatusInfo();
	private StatusInfo projectLocationStatus = new StatusInfo();

	/**
	 * The last status passed to updateStatus; setVisible reapplies it when the page is shown.
	 */
	private IStatus fCurrStatus;
	/**
	 * Messages go to the status line only while this flag is true; updateStatus still updates page
	 * completeness while hidden.
	 */
	private boolean fPageVisible;

	protected ZapgProjectWizardPage(ZapgProjectConfiguration theconfiguration) {
		super(PAGE_NAME);
		this.configuration = theconfiguration;
		setTitle(ZapgMessages.ZapgProjectWizardPageTitle);
		setDescription(ZapgMessages.ZapgProjectWizardPageDesc);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.wizard.WizardSelectionPage#isPageComplete()
	 */
	public boolean isPageComplete() {

		boolean complete = false;
		// Finishing from this page needs the next wizard's content to be created and that wizard
		// to report canFinish; a valid page alone is not enough.
		IWizardNode node = getSelectedNode();
		if (node != null && node.isContentCreated())
			complete = super.isPageComplete() && node.getWizard().canFinish();
		else
			complete = false;

		return complete;
	}

	public boolean canFlipToNextPage() {
		// Uses super.isPageComplete, the flag set by updateStatus, rather than this class's
		// override, so going to the next page depends only on this page's own validation.
		boolean canFlip = super.canFlipToNextPage() && super.isPageComplete();
		boolean isError = getErrorMessage() != null;
		return (canFlip && !isError);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.jface.wizard.IDialogPage#createControl(org.eclipse.swt
	 * .widgets.Composite)
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		// Runs before any widget exists, so the restored source and web types are in the
		// configuration before the controls and the first validation read it.
		initTable();

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);

		Composite basicComposite = new Composite(composite, SWT.NONE);
		basicComposite.setFont(composite.getFont());
		GridLayout basicLayout = new GridLayout();
		basicLayout.marginWidth = 0;
		basicLayout.marginHeight = 0;
		basicLayout.numColumns = 2;
		GridData basicData = new GridData(GridData.FILL_HORIZONTAL);
		basicComposite.setLayout(basicLayout);
		basicComposite.setLayoutData(basicData);

		createProjectControls(basicComposite);
		// This composite is laid out but gets no children here.
		Composite optionsComposite = new Composite(composite, SWT.NONE);
		optionsComposite.setFont(composite.getFont());
		GridLayout optionsLayout = new GridLayout();
		optionsLayout.marginWidth = 0;
		optionsLayout.marginHeight = 0;
		optionsLayout.numColumns = 1;
		GridData optionsData = new GridData(GridData.FILL_HORIZONTAL);
		optionsComposite.setLayout(optionsLayout);
		optionsComposite.setLayoutData(optionsData);

		setErrorMessage(null);
		setMessage(null);
		setControl(composite);

		// The configuration already holds the default name and location by now, because setting
		// the name text fired modifyText.
		validatePage();
	}

	/**
	 * Appends an increasing counter until no workspace project has the name. For example, if
	 * MyDatabaseProject and MyDatabaseProject1 exist, the result is MyDatabaseProject2.
	 */
	private String createDefaultProjectName() {
		String name = DEFAULT_PROJECT_NAME;
		int counter = 0;

		while (ResourcesPlugin.getWorkspace().getRoot().getProject(name)
			.exists()) {
			counter++;
			name = DEFAULT_PROJECT_NAME + counter;
		}

		return name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.swt.events.SelectionListener#widgetSelected(org
	 * .eclipse.swt.events.SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {

		if (e.getSource() == projectBrowse) {

			DirectoryDialog dialog = openLocationDialog();

			String selectedDirectory = dialog.open();
			// open returns null when the dialog is cancelled, and the current location is then
			// kept.
			if (selectedDirectory != null) {
				configuration.setProjectLocation(selectedDirectory);
				projectLocation.setText(configuration.getProjectLocation());
			}

		} else if (e.getSource() == useDefaultLocation) {

			// Checking the box disables manual entry and fills the field with the workspace root,
			// plus the separator and the name when a name is set. For example, root /ws and name
			// Foo give /ws/Foo. Unchecking clears the field, so validation reports an empty
			// location until the user enters one.
			boolean useDefault = useDefaultLocation.getSelection();
			locationLabel.setEnabled(!useDefault);
			projectLocation.setEnabled(!useDefault);
			projectBrowse.setEnabled(!useDefault);

			if (useDefault) {
				String initialLocation = Platform.getLocation().toOSString();
				String projectNameText = configuration.getProjectName();

				if (projectNameText.equals("")) //$NON-NLS-1$
					projectLocation.setText(initialLocation);
				else
					projectLocation.setText(initialLocation
						.concat(System.getProperty("file.separator")) //$NON-NLS-1$
						.concat(projectNameText));
			} else {
				projectLocation.setText(""); //$NON-NLS-1$
			}

			// Stored after the text change, so the location value reaches the configuration
			// through modifyText first.
			configuration.setDefaultLocation(useDefaultLocation.getSelection());
		}

		validatePage();
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * A name edit rewrites the location field whether or not the default box is checked. Because
	 * setText fires this listener again for the location field, the new location is also stored in
	 * the configuration.
	 */
	public void modifyText(ModifyEvent e) {
		if (e.getSource() == projectName) {
			configuration.setProjectName(projectName.getText());

			// Guards against name events that arrive before createProjectControls has built the
			// location field.
			if (projectLocation != null) {
				String initialLocation = Platform.getLocation().toOSString();
				String projectNameText = configuration.getProjectName();

				if (projectNameText.equals("")) //$NON-NLS-1$
					projectLocation.setText(initialLocation);
				else
					projectLocation.setText(initialLocation
						.concat(System.getProperty("file.separator")) //$NON-NLS-1$
						.concat(projectNameText));
			}
		} else if (e.getSource() == projectLocation) {
			configuration.setProjectLocation(projectLocation.getText());
		}
		validatePage();
	}

	/**
	 * Opens the dialog in the workspace root, but only if that directory exists on disk.
	 */
	private DirectoryDialog openLocationDialog() {

		DirectoryDialog dialog = new DirectoryDialog(getShell());
		dialog.setMessage(ZapgMessages.SelectProjectContentsDir);
		String dirName = Platform.getLocation().toOSString();

		if (!(dirName.equals(""))) //$NON-NLS-1$
		{
			File path = null;
			path = new File(dirName);
			if (path.exists()) {
				dialog.setFilterPath(new Path(dirName).toOSString());
			}
		}

		return dialog;
	}

	/**
	 * Without a saved section for this page, the configuration's source and web types are left
	 * unchanged.
	 */
	public void initTable() {
		IDialogSettings section =
			getDialogSettings().getSection(PAGE_NAME);
		if (section != null) {
			configuration
				.setSourceType(section.getInt(SETTINGS_MODEL_TYPE));
			configuration.setWebType((section
				.getBoolean(SETTINGS_WEB_TYPE)));
		}
	}

	private void createProjectControls(Composite parent) {
		// Create label
		Label label = new Label(parent, SWT.NONE);
		label.setText(ZapgMessages.ProjectNameLabel);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);

		// Create text widget for the project name
		projectName =
			new Text(parent, SWT.SINGLE | SWT.BORDER);

		projectName.setTextLimit(MAX_PROJECT_LENGTH);
		projectName.setLayoutData(gd);
		projectName.setFocus();
		projectName.addModifyListener(this);
		ContextHelp.setHelp(projectName, "zapg_project_name"); //$NON-NLS-1$

		// Create group for project location
		Group projectGroup =
			new Group(parent, SWT.NONE);
		GridLayout groupLayout = new GridLayout();
		// Six columns: the checkbox spans all six, and the next row is the label (1), the location
		// text (4) and the browse button (1).
		groupLayout.numColumns = 6;
		GridData groupData = new GridData(GridData.FILL_HORIZONTAL);
		groupData.horizontalSpan = 2;
		projectGroup.setLayout(groupLayout);
		projectGroup.setLayoutData(groupData);
		projectGroup.setText(ZapgMessages.ProjectContentsLabel);

		// Create checkbox for use of default location
		gd = new GridData();
		gd.horizontalSpan = 6;
		useDefaultLocation =
			new Button(projectGroup, SWT.CHECK);
		useDefaultLocation.setLayoutData(gd);
		useDefaultLocation.setText(ZapgMessages.UseDefault);
		useDefaultLocation.setSelection(configuration.isDefaultLocation());
		useDefaultLocation.addSelectionListener(this);
		useDefaultLocation
			.setToolTipText(ZapgMessages.UseDefault_tooltip);
		ContextHelp.setHelp(useDefaultLocation,
			"zapg_project_location"); //$NON-NLS-1$

		// Create label
		locationLabel = new Label(projectGroup, SWT.NONE);
		locationLabel.setText(ZapgMessages.ProjectLocationLabel);
		locationLabel.setEnabled(false);
		locationLabel
			.setToolTipText(ZapgMessages.ProjectLocationLabel_tooltip);
		gd = new GridData(GridData.FILL_HORIZONTAL);

		// Create text for project location
		projectLocation = new Text(projectGroup, SWT.SINGLE | SWT.BORDER);
		gd.horizontalSpan = 4;
		projectLocation.setLayoutData(gd);
		projectLocation.setText(Platform.getLocation().toOSString());
		projectLocation.setEnabled(false);
		projectLocation.addModifyListener(this);

		projectLocation
			.setToolTipText(ZapgMessages.ProjectLocationLabel_tooltip);
		ContextHelp.setHelp(projectLocation, "zapg_project_location"); //$NON-NLS-1$

		// Create browse button
		gd = new GridData();
		projectBrowse = new Button(projectGroup, SWT.PUSH);
		projectBrowse.setLayoutData(gd);
		projectBrowse.setText(ZapgMessages.Browse);
		projectBrowse.setEnabled(false);
		projectBrowse.addSelectionListener(this);

		// Create spacer
		gd = new GridData();
		gd.horizontalSpan = 2;
		Label spaceLabel = new Label(parent, SWT.NONE);
		spaceLabel.setLayoutData(gd);

		gd = new GridData();
		gd.horizontalSpan = 2;
		// Setting the text fires modifyText, which stores the name and derived location and then
		// validates.
		projectName.setText(createDefaultProjectName());
	}

	private void validatePage() {
		projectNameStatus.setOK();
		projectLocationStatus.setOK();

		String projectFieldContents = configuration.getProjectName();
		String locationFieldContents =
			configuration.getProjectLocation();

		this.validateProjectName(projectFieldContents, projectNameStatus);
		// The location is checked only when the name status is OK, so a bad name means the
		// location status stays OK.
		if (projectNameStatus.isOK())
			this.validateProjectLocation(locationFieldContents,
				projectFieldContents, projectLocationStatus);

		updateStatus(new IStatus[] { projectNameStatus,
			projectLocationStatus });

		// Clears the node when the page cannot advance and a node is set. In every other case,
		// including cannot-advance with no node, a new node is built from the configuration.
		if (!canFlipToNextPage() && getSelectedNode() != null)
			setSelectedNode(null);
		else
			setSelectedNode(new ZapgDBWizardNode(configuration));
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);
		fPageVisible = visible;

		// When the page is shown, an error is swapped for an error with an empty message, so no
		// error text appears but the page stays incomplete.
		if (visible && fCurrStatus.matches(IStatus.ERROR)) {
			StatusInfo status = new StatusInfo();
			status.setError(""); //$NON-NLS-1$
			fCurrStatus = status;
		}
		updateStatus(fCurrStatus);
	}

	protected void updateStatus(IStatus status) {
		fCurrStatus = status;
		setPageComplete(!status.matches(IStatus.ERROR));

		if (fPageVisible)
			StatusUtil.applyToStatusLine(this, status);
	}

	protected void updateStatus(IStatus[] status) {
		// Reduces the name and location statuses to the single most severe one.
		updateStatus(StatusUtil.getMostSevere(status));
	}

	protected void validateProjectName(String projectName, StatusInfo status) {
		validateName(projectName, status, IResource.PROJECT);
	}

	protected void validateProjectLocation(String projectLocation,
										   String projectName,
										   StatusInfo status) {
		validateLocation(projectLocation, projectName, status);

	}

	private void validateName(String name, StatusInfo status,
			int typeMask) {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();

		// empty name
		if (name.equals("")) { //$NON-NLS-1$
			// An empty name is rejected here, before the workspace name check runs.
			status.setError(ZapgMessages.EmptyNameMessage);
		} else {
			IStatus nameStatus = workspace.validateName(name, typeMask);
			if (nameStatus.isOK()) {
				// A name the workspace accepts but that contains a dash gets only a warning, so it
				// can still be used.
				if (name.indexOf("-") != -1) //$NON-NLS-1$
					status.setWarning(ZapgMessages.ContainsDashMessage);
			} else if (nameStatus.getSeverity() == IStatus.ERROR)
				status.setError(nameStatus.getMessage());
			else if (nameStatus.getSeverity() == IStatus.WARNING)
				status.setWarning(nameStatus.getMessage());

			// The existing-project check runs only when no error or warning has been set so far.
			if (status.isOK()) {
				IProject handle =
					ResourcesPlugin.getWorkspace().getRoot().getProject(
						name);
				if (handle.exists()) {
					status
						.setError(ZapgMessages.ProjectNameExistsMessage);
				}
			}
		}
	}

	private void validateLocation(String location, String name,
			StatusInfo status) {

		final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus currLocationStatus;

		boolean useDefault = useDefaultLocation.getSelection();

		// empty location
		if (location.equals("")) { //$NON-NLS-1$
			// An empty location is always an error, whether or not the default box is checked.
			status.setError(ZapgMessages.EmptyLocationMessage);
		}

		else {
			// This empty Path serves only as the receiver for the isValidPath syntax check on the
			// entered string.
			IPath path = new Path("");
			if (!path.isValidPath(location)) {
				status.setError(ZapgMessages.LocationErrorMessage);

			} else {
				IPath projectPath = new Path(location);
				// A custom location is rejected when the workspace root is its prefix. For
				// example, with root /ws, /ws/sub is refused while the default box is unchecked.
				if (!useDefault
					&& Platform.getLocation().isPrefixOf(projectPath)) {
					status
						.setError(ZapgMessages.DefaultLocationErrorMessage);
				} else {
					// A default location skips the workspace's project-location check; a custom
					// one is checked against a handle for the entered name.
					if (!useDefault) {// verify user input location
						IProject handle =
							ResourcesPlugin.getWorkspace()
								.getRoot().getProject(name);

						currLocationStatus =
							workspace.validateProjectLocation(
								handle, projectPath);

						if (!currLocationStatus.isOK()) {

							status.setError(currLocationStatus
								.getMessage());

						}
					}
				}
			}
		}
	}

}
