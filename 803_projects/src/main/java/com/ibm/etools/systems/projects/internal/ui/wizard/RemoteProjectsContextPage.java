package com.ibm.etools.systems.projects.internal.ui.wizard;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.internal.ui.ProjectMountValidator;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.form.LocalLocationForm;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm;
import com.ibm.etools.systems.projects.internal.ui.form.RemoteContextForm;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.ui.wizards.RSEDialogPageMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;

/**
 * Wizard page for the remote location of new or converted remote projects: the remote context
 * (connection and folder) and the local side for the project type chosen on an earlier page
 * (setSelectedProjectType rebuilds the forms for it).
 */
public class RemoteProjectsContextPage extends WizardPage {

	protected Composite comp;
	protected Label wizardDescriptionLabel;
	protected Label projectSelectionLabel;
	protected RemoteContextForm remoteLocationForm;
	protected LocalLocationForm localLocationForm;
	protected RSEDialogPageMessageLine messageLine;
	protected ProjectTypeSelectionForm.ProjectType selectedProjectType = ProjectTypeSelectionForm.ProjectType.SYNC;

	protected final boolean pushOnSave;
	protected final boolean showProjectSelection;
	protected final boolean showLocalLocation;
	protected final boolean removePushOnBuild;
	protected final boolean forProjectCreation;

	/**
	 * @param pushOnSave push on save is chosen first
	 * @param showProjectSelection the label naming the selected projects is shown
	 * @param showLocalLocation the local folder is asked for (new projects; converted ones keep theirs)
	 * @param removePushOnBuild push on build is not offered
	 * @param forProjectCreation the page creates projects (else it converts them)
	 */
	public RemoteProjectsContextPage(String pageId, boolean pushOnSave, boolean showProjectSelection, boolean showLocalLocation,
			boolean removePushOnBuild, boolean forProjectCreation) {
		super(pageId);
		this.pushOnSave = pushOnSave;
		this.showProjectSelection = showProjectSelection;
		this.showLocalLocation = showLocalLocation;
		this.removePushOnBuild = removePushOnBuild;
		this.forProjectCreation = forProjectCreation;
		setTitle(ProjectsUIResources.RemoteProjectsLocationPage_title);
	}

	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		comp = new Composite(parent, SWT.NONE);
		comp.setLayout(new GridLayout(1, false));
		setControl(comp);
		messageLine = new RSEDialogPageMessageLine(this);
		wizardDescriptionLabel = new Label(comp, SWT.WRAP);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 600;
		wizardDescriptionLabel.setLayoutData(gd);
		projectSelectionLabel = new Label(comp, SWT.NONE);
		projectSelectionLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		if (showProjectSelection)
			projectSelectionLabel.setText(ProjectsUIResources.RemoteProjectsLocationPage_selected_project_label);
		updatePage();
	}

	/** The project type decides the title, the description and the forms. */
	public void setSelectedProjectType(ProjectTypeSelectionForm.ProjectType type) {
		selectedProjectType = type;
		if (comp != null)
			updatePage();
	}

	public ProjectTypeSelectionForm.ProjectType getSelectedProjectType() {
		return selectedProjectType;
	}

	/** Rebuilds the forms for the selected project type. */
	protected void updatePage() {
		switch (selectedProjectType == null ? ProjectTypeSelectionForm.ProjectType.SYNC : selectedProjectType) {
		case MOUNTED:
			setTitle(ProjectsUIResources.RemoteProjectsContextPage_Wizard_Title_MountedProject);
			wizardDescriptionLabel.setText(ProjectsUIResources.RemoteProjectsContextPage_Wizard_Description_MountedProject);
			break;
		case REMOTE:
			setTitle(ProjectsUIResources.RemoteProjectsContextPage_Wizard_Title_RemoteProject);
			wizardDescriptionLabel.setText(ProjectsUIResources.RemoteProjectsContextPage_Wizard_Description_RemoteProject);
			break;
		case LOCAL:
			setTitle(ProjectsUIResources.RemoteProjectsContextPage_Wizard_Title_LocalProject);
			wizardDescriptionLabel.setText(""); //$NON-NLS-1$
			break;
		default:
			setTitle(ProjectsUIResources.RemoteProjectsContextPage_Wizard_Title_SyncProject);
			wizardDescriptionLabel.setText(ProjectsUIResources.RemoteProjectsContextPage_Wizard_Description_SyncProject);
		}
		if (remoteLocationForm != null)
			remoteLocationForm.dispose();
		remoteLocationForm = new RemoteContextForm(comp, SWT.NONE, false, selectedProjectType != ProjectTypeSelectionForm.ProjectType.LOCAL);
		remoteLocationForm.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		remoteLocationForm.setRemoteLocationLabelText(ProjectsUIResources.RemoteProjectsLocationPage_remoteLocationLabel);
		remoteLocationForm.setMessageLine(messageLine);
		if (localLocationForm != null)
			localLocationForm.dispose();
		localLocationForm = new LocalLocationForm(comp, SWT.NONE, showLocalLocation, true, selectedProjectType, true, removePushOnBuild);
		localLocationForm.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		localLocationForm.setMessageLine(messageLine);
		localLocationForm.setDefaultLocation(ResourcesPlugin.getWorkspace().getRoot().getLocation().toOSString());
		localLocationForm.setUseDefaultLocation(true);
		localLocationForm.setPushOnSave(pushOnSave);
		comp.layout(true, true);
		Listener validation = new Listener() {
			public void handleEvent(Event e) {
				handleValidationEvent();
			}
		};
		if (remoteLocationForm.getRemoteLocationField() != null)
			remoteLocationForm.getRemoteLocationField().addListener(SWT.Modify, validation);
		remoteLocationForm.addValidatePushPullProjListeners(validation);
		localLocationForm.addValidationListener(validation);
	}

	/** The local folder (when asked) and the remote location must be valid. */
	protected boolean validatePage() {
		if (showLocalLocation && !localLocationForm.validate())
			return false;
		if (!remoteLocationForm.validateRemoteLocation())
			return false;
		setErrorMessage(null);
		setMessage(null);
		return true;
	}

	protected void handleValidationEvent() {
		setPageComplete(validatePage());
	}

	/**
	 * For a mounted project with the check chosen: whether the local folder is a mount of the
	 * remote one (the user may go on anyway); true otherwise.
	 */
	public boolean validateMount() {
		if (localLocationForm == null || !localLocationForm.isValidateMount())
			return true;
		IRemoteContext remote = getRemoteLocation();
		String local = localLocationForm.getLocalLocation();
		if (remote == null || local == null)
			return false;
		return ProjectMountValidator.validateMount(local, remote, getContainer());
	}

	/** The remote context of the location; null when none is given or its connection has no context subsystem. */
	public IRemoteContext getRemoteLocation() {
		return remoteLocationForm == null ? null : remoteLocationForm.getRemoteContext();
	}

	public String getRemoteLocationString() {
		return remoteLocationForm == null ? "" : remoteLocationForm.getRemoteLocationString(); //$NON-NLS-1$
	}

	public String getLocalLocation() {
		return localLocationForm == null ? null : localLocationForm.getLocalLocation();
	}

	public boolean isPushOnSave() {
		return localLocationForm != null && localLocationForm.isPushOnSave();
	}

	public boolean isPushOnBuild() {
		return localLocationForm != null && localLocationForm.isPushOnBuild();
	}

	public boolean isPullOnProjectCreation() {
		return localLocationForm != null && localLocationForm.isPullOnProjectCreation();
	}
}
