/*
 * Wizard page that collects a remote root location and a local location for one or more selected
 * remote folders, and checks that each folder can become a new workspace project. createControl
 * builds a one-column composite holding a selection label, a RemoteLocationForm and a
 * LocalLocationForm, and both forms report through one shared RSEDialogPageMessageLine.
 * update(selectedFolders) resets both forms, pre-fills them from the first selected folder
 * according to its system type, then recomputes page completeness. Modify events on either form
 * rerun validatePage against the wizard's current selection. The getters pass the forms' values to
 * the wizard, and validateMount delegates to ProjectMountValidator with the wizard container as
 * the runnable context.
 */
package com.ibm.etools.systems.projects.internal.ui.wizard;

import com.ibm.etools.systems.projects.core.model.IRemoteLocation;
import com.ibm.etools.systems.projects.form.model.RemoteProjectType;
import com.ibm.etools.systems.projects.internal.core.model.RemoteLocation;
import com.ibm.etools.systems.projects.internal.ui.ProjectMountValidator;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.form.LocalLocationForm;
import com.ibm.etools.systems.projects.internal.ui.form.RemoteLocationForm;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;

import org.eclipse.core.filesystem.URIUtil;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.ui.wizards.RSEDialogPageMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * The location page for remote projects.
 *
 */
public class RemoteProjectsLocationPage extends WizardPage {
	/**
	 * Passed to the superclass constructor as the page name.
	 */
	public final static String PAGE_ID = "RemoteSynchronizationPage";

	private LocalLocationForm localLocationForm;
	private RemoteLocationForm remoteLocationForm;
	private Label projectSelectionLabel;

	/**
	 * Kept until createControl, where they are copied into the local form once;
	 * associateLocalByDefault is also restored on every reset, and removePushOnBuild only goes to
	 * the form's constructor.
	 */
	private final boolean pushOnSave;
	private final boolean pushOnBuild;
	private final boolean pullOnCreate;
	private final boolean associateLocalByDefault;
	private final boolean removePushOnBuild;

	/**
	 * Null until createControl runs, which is why validatePage checks it before each use; both
	 * forms write to this same line.
	 */
	private RSEDialogPageMessageLine messageLine;

	public RemoteProjectsLocationPage(boolean pushOnSave, boolean pushOnBuild, boolean pullOnCreate,
			boolean associateLocalByDefault, boolean removePushOnBuild) {

		super(PAGE_ID);

		setTitle(ProjectsUIResources.RemoteProjectsLocationPage_title);
		setDescription(ProjectsUIResources.RemoteProjectsLocationPage_description);

		this.pushOnSave = pushOnSave;
		this.pushOnBuild = pushOnBuild;
		this.pullOnCreate = pullOnCreate;
		this.associateLocalByDefault = associateLocalByDefault;
		this.removePushOnBuild = removePushOnBuild;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	public void createControl(Composite parent) {

		// compute dialog units from the parent's font
		initializeDialogUnits(parent);

		final Composite comp = new Composite(parent, SWT.NONE);
		final GridLayout layout = new GridLayout(1, false);
		comp.setLayout(layout);

		setControl(comp);

		messageLine = new RSEDialogPageMessageLine(this);

		projectSelectionLabel = new Label(comp, SWT.NONE);
		projectSelectionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		projectSelectionLabel.setText(ProjectsUIResources.RemoteProjectsLocationPage_selected_project_label);

		// Create remote location form.
		remoteLocationForm = new RemoteLocationForm(comp, SWT.NONE, false);

		final GridData remoteGridData = new GridData(GridData.FILL_HORIZONTAL);
		remoteLocationForm.setLayoutData(remoteGridData);

		// Set remote location form text.
		remoteLocationForm.setRemoteLocationLabelText(ProjectsUIResources.RemoteProjectsLocationPage_remoteLocationLabel);

		// Set remote location form message line.
		remoteLocationForm.setMessageLine(messageLine);

		Label label = new Label(comp, SWT.NONE);
		GridData gd = new GridData();
		label.setLayoutData(gd);
		// The leading spaces indent the description text under the remote location field.
		label.setText("    " + ProjectsUIResources.RemoteProjectsLocationPage_remoteLocationDescriptionLabel);

		// Create local location form.
		localLocationForm = new LocalLocationForm(comp, SWT.NONE, true, associateLocalByDefault, removePushOnBuild, true,
				false);

		final GridData localGridData = new GridData(GridData.FILL_HORIZONTAL);
		localLocationForm.setLayoutData(localGridData);

		// Set local location form group title.
		localLocationForm.setGroupTitle(ProjectsUIResources.RemoteProjectsLocationPage_localLocationLabel);

		// Set local location form message line.
		localLocationForm.setMessageLine(messageLine);

		// Set the default value for use default project location
		final IPath workspaceLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		// The default local location starts as the workspace root path in platform form; reset
		// sets it back to this value.
		localLocationForm.setDefaultLocation(workspaceLocation.toOSString());

		// Set the push on save, push on build and pull on project creation preferences
		localLocationForm.setPushOnSave(pushOnSave);
		localLocationForm.setPushOnBuild(pushOnBuild);
		localLocationForm.setPullOnCreate(pullOnCreate);

		// Must run after both forms exist, because the listener is attached to controls of each
		// form.
		addValidationListeners();
	}

	/**
	 * Updates the label to indicate the number of selected projects.
	 * @param selectedFolders 
	 */
	public void updateLabel(Object[] selectedFolders) {

		// A null array counts as zero selections and gets the singular label.
		int selected = 0;
		if (selectedFolders != null) {
			selected = selectedFolders.length;
		}

		// Only more than one selection uses the plural pattern; for example 3 folders formats the
		// pattern with 3, while 0 or 1 shows the fixed singular text.
		if (selected > 1) {
			projectSelectionLabel.setText(MessageFormat.format(
					ProjectsUIResources.RemoteProjectsLocationPage_selected_projects_label, selected));
		} else {
			projectSelectionLabel.setText(ProjectsUIResources.RemoteProjectsLocationPage_selected_project_label);
		}
	}
	public void updateRemoteLocation(String connectionName, String remotePath) {
		remoteLocationForm.setRemoteLocation(connectionName, remotePath);
	}
	
	
	/**
	 * Updates remote location and use default local location if valid.
	 * @param selectedFolders 
	 */
	public void update(Object[] selectedFolders) {

		// Resetting first keeps values filled in from an earlier selection from lingering when the
		// new first folder matches none of the cases below.
		reset();
		updateLabel(selectedFolders);

		// Only the first element is inspected, and unlike updateLabel this line needs a non-null,
		// non-empty array.
		if (selectedFolders[0] instanceof IRemoteFile) {

			final IRemoteFile folder = (IRemoteFile) selectedFolders[0];

			if (folder.isDirectory() && !folder.isRoot()) {

				// Update remote location from selection
				final String systemTypeID = folder.getHost().getSystemType().getId();

				// Use default remote location
				final String remotePath = folder.getAbsolutePath();
				// Cuts the folder name and the separator before it to get the parent path: for
				// "/home/u/proj" with name "proj", lastIndexOf returns 8 and substring(0, 7) gives
				// "/home/u".
				final int num = remotePath.lastIndexOf(folder.getName());
				final String rootPath = remotePath.substring(0, num - 1);

				// For these two system types the parent becomes the fixed remote root and browsing
				// is turned off. For the local system type the parent becomes the default local
				// location instead. Any other type keeps the values set by reset.
				if (systemTypeID.equals("org.eclipse.rse.systemtype.aix")
						|| systemTypeID.equals("org.eclipse.rse.systemtype.powerlinux")) {

					remoteLocationForm.setRemoteLocation(folder.getHost().getName(), rootPath);
					remoteLocationForm.setBrowseButton(false);

				} else if (systemTypeID.equals("org.eclipse.rse.systemtype.local")) {

					localLocationForm.setAssociateLocalLocation(true);
					localLocationForm.setDefaultLocation(rootPath);
				}
			}
		}

		setPageComplete(validatePage(selectedFolders));
	}

	/**
	 * Restores an empty remote location, an enabled browse button, the constructor's association
	 * default and the workspace-root local location.
	 */
	private void reset() {

		remoteLocationForm.setRemoteLocation("");//$NON-NLS-1$
		remoteLocationForm.setBrowseButton(true);

		localLocationForm.setAssociateLocalLocation(this.associateLocalByDefault);
		final IPath workspaceLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		localLocationForm.setDefaultLocation(workspaceLocation.toOSString());
	}

	/**
	 * Returns true without checking anything when the local form does not ask for mount
	 * validation.
	 */
	public boolean validateMount() {

		if (localLocationForm.isValidateMount()) {

			final String localLocation = localLocationForm.getLocalLocation();
			final IRemoteLocation remoteLocation = remoteLocationForm.getRemoteLocation();
			
			final IRunnableContext context = getWizard().getContainer();

			return ProjectMountValidator.validateMount(localLocation, remoteLocation, context);
		}

		return true;
	}

	/**
	 * Validate remote project selections and local location.
	 * @param selectedFolders 
	 * @return true if the selected remote projects and local location are valid,
	 *         false otherwise.
	 */
	protected boolean validatePage(Object[] selectedFolders) {
		// A null selection is treated as valid, so the page can be complete before any folders are
		// chosen.
		if (selectedFolders == null) {
			return true;
		}

		// The remote form is checked once before the loop; a failure there stops validation
		// without looking at any folder.
		if (!remoteLocationForm.validateRemoteLocation()) {
			return false;
		}

		for (Object selected : selectedFolders) {

			final IRemoteFile file = (IRemoteFile) selected;

			// Check project location URI
			final IRemoteLocation rootRemoteLocation = getRemoteLocation();
			final String projectName = file.getName();
			// Each project's remote path is the root path plus its folder name; root "/home/u" and
			// folder "proj" give "/home/u/proj".
			final String remotePath = rootRemoteLocation.getPath() + "/" + projectName;
			final IRemoteLocation remoteLocation = new RemoteLocation(rootRemoteLocation.getConnectionName(), remotePath);
			final String localProject = getLocalLocation() + "/" + projectName;
			final IWorkspace workspace = ResourcesPlugin.getWorkspace();
			final IHost remoteConnection = UnixUIUtil.getHostForConnectionName(remoteLocation.getConnectionName());

			URI location;

			try {
				final String remoteSystem = remoteConnection.getHostName().toUpperCase();
				location = new URI("rse", remoteSystem, remoteLocation.getPath(), null); //$NON-NLS-1$
			} catch (URISyntaxException e) {
				ProjectsUIPlugin.getDefault().getLog().log(
						new Status(IStatus.ERROR, "com.ibm.etools.systems.projects.ui", e.getMessage(), e));
				if (messageLine != null) {
					messageLine.setErrorMessage(e.getMessage());
				}
				return false;
			}

			// A null project asks the workspace whether this location is acceptable for a new
			// project.
			IStatus status = workspace.validateProjectLocationURI(null, location);

			if (!status.isOK()) {
				if (messageLine != null) {
					messageLine.setErrorMessage(status.getMessage());
				}

				return false;
			}

			// Check project name
			status = workspace.validateName(projectName, IResource.PROJECT);

			if (!status.isOK()) {

				if (messageLine != null) {
					messageLine.setErrorMessage(status.getMessage());
				}

				return false;
			}

			// Check if project exists
			final IProject projectHandle = workspace.getRoot().getProject(projectName);

			// A workspace project with the same name as the folder already exists, so this
			// selection cannot be created.
			if (projectHandle.exists()) {

				if (messageLine != null) {
					messageLine.setErrorMessage(ProjectsUIResources.RemoteProjectMainPage_projectWarn2);
				}
				return false;
			}

			// An empty or blank local location clears any error and shows a plain message, but
			// still marks the page incomplete.
			if (localLocationForm.getLocalLocation().trim().equals(""))//$NON-NLS-1$
			{
				if (messageLine != null) {
					messageLine.setErrorMessage((String) null);
					messageLine.setMessage(ProjectsUIResources.LocalLocationForm_error1);
				}
				return false;
			}
			final Button useDefaultButton = localLocationForm.getUseDefaultButton();
			// The per-project local path is checked only when the project is associated with a
			// local location and the use-default option is off. It must first be a valid path,
			// then a valid project location URI.
			if (localLocationForm.isAssociate() && useDefaultButton != null && useDefaultButton.getSelection() == false) {
				if (!Path.EMPTY.isValidPath(localProject)) {
					if (messageLine != null) {
						messageLine.setErrorMessage(ProjectsUIResources.LocalLocationForm_error2);
					}
					return false;
				}

				final URI locationUri = URIUtil.toURI(localProject);
				status = workspace.validateProjectLocationURI(null, locationUri);
				if (!status.isOK()) {
					if (messageLine != null) {
						messageLine.setErrorMessage(status.getMessage());
					}
					return false;
				}
			}
		}

		// Reached only when every selected folder passes all checks, so messages left by earlier
		// failed runs are cleared.
		setErrorMessage(null);
		setMessage(null);

		return true;
	}

	/**
	 * Add validation listeners to the form controls.
	 */
	private void addValidationListeners() {

		final Listener validationListener = new Listener() {

			@Override
			public void handleEvent(Event e) {

				// The selection is read from the wizard on each event, so validation always uses
				// the wizard's current folders and not a copy held by this page.
				final RemoteProjectsWizard wizard = (RemoteProjectsWizard) getWizard();
				final Object[] selectedFolders = wizard.getSelectedFolders();
				setPageComplete(validatePage(selectedFolders));
			}
		};

		remoteLocationForm.getRemoteLocationField().addListener(SWT.Modify, validationListener);
		localLocationForm.addValidationListener(validationListener);
	}

	public IRemoteLocation getRemoteLocation() {
		return remoteLocationForm.getRemoteLocation();
	}

	public String getRemoteLocationString() {
		return remoteLocationForm.getRemoteLocationString();
	}

	public String getLocalLocation() {
		return localLocationForm.getLocalLocation();
	}

	public RemoteProjectType getRemoteProjectType() {
		return localLocationForm.getRemoteProjectType();
	}

	public boolean isUseDefaultLocation() {
		return localLocationForm.isUseDefaultLocation();
	}

	public boolean isPushOnBuild() {
		return localLocationForm.isPushOnBuild();
	}

	public boolean isPushOnSave() {
		return localLocationForm.isPushOnSave();
	}

	public boolean isPullOnProjectCreation() {
		return localLocationForm.isPullOnProjectCreation();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#canFlipToNextPage()
	 */
	@Override
	public boolean canFlipToNextPage() {
		// The Next button is enabled exactly when the last validation marked the page complete.
		return isPageComplete();
	}
}
