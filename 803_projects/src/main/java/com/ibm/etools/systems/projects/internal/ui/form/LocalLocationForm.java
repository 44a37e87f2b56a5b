package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.projects.form.model.RemoteProjectType;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.form.ProjectTypeSelectionForm.ProjectType;

import java.io.File;

import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The local side of a remote project: its local folder (the default location or one chosen),
 * for a mounted project whether to check the mount, and for a synchronized project when to push
 * and pull. A remote project (files only on the host) has no local side: the form is empty.
 */
public class LocalLocationForm extends Composite {

	private Button useDefaultButton;
	private Text locationText;
	private Button browseButton;
	private Button validateMountButton;
	private Button pushOnSaveButton;
	private Button pushOnBuildButton;
	private Button pullOnCreateButton;
	private String defaultLocation = ""; //$NON-NLS-1$
	private ISystemMessageLine messageLine;
	// The associate form (RemoteProjectsLocationPage): a titled group whose local side is optional.
	private Group group;
	private Button associateButton;
	private Button mountButton;
	private Button syncButton;

	/**
	 * @param showLocation whether the local folder is asked for
	 * @param showPushOptions whether the push and pull options are shown
	 * @param projectType the kind of project (null: synchronized)
	 * @param showValidateMount whether a mounted project offers the mount check
	 * @param removePushOnBuild whether push on build is left out
	 */
	public LocalLocationForm(Composite parent, int style, boolean showLocation, boolean showPushOptions, ProjectType projectType,
			boolean showValidateMount, boolean removePushOnBuild) {
		super(parent, style);
		setLayout(new GridLayout(3, false));
		if (projectType == ProjectType.REMOTE)
			return;
		if (showLocation) {
			useDefaultButton = new Button(this, SWT.CHECK);
			useDefaultButton.setText(ProjectsUIResources.LocalLocationForm_useDefault);
			useDefaultButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			new Label(this, SWT.NONE).setText(ProjectsUIResources.LocalLocationForm_location);
			locationText = new Text(this, SWT.BORDER);
			locationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			browseButton = new Button(this, SWT.PUSH);
			browseButton.setText(ProjectsUIResources.LocalLocationForm_browse);
			browseButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					DirectoryDialog dialog = new DirectoryDialog(getShell());
					dialog.setFilterPath(locationText.getText());
					String folder = dialog.open();
					if (folder != null)
						locationText.setText(folder);
				}
			});
			useDefaultButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					setUseDefaultLocation(useDefaultButton.getSelection());
				}
			});
		}
		if (projectType == ProjectType.MOUNTED && showValidateMount) {
			validateMountButton = new Button(this, SWT.CHECK);
			validateMountButton.setText(ProjectsUIResources.LocalLocationForm_validate);
			validateMountButton.setSelection(true);
			validateMountButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		}
		if (showPushOptions && projectType != ProjectType.MOUNTED && projectType != ProjectType.LOCAL) {
			pushOnSaveButton = new Button(this, SWT.CHECK);
			pushOnSaveButton.setText(ProjectsUIResources.LocalLocationForm_pushOnSave);
			pushOnSaveButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			if (!removePushOnBuild) {
				pushOnBuildButton = new Button(this, SWT.CHECK);
				pushOnBuildButton.setText(ProjectsUIResources.LocalLocationForm_pushOnBuild);
				pushOnBuildButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			}
			pullOnCreateButton = new Button(this, SWT.CHECK);
			pullOnCreateButton.setText(ProjectsUIResources.LocalLocationForm_pullOnCreation);
			pullOnCreateButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		}
	}

	/**
	 * The associate form, written for RemoteProjectsLocationPage (new projects from remote
	 * folders): in a titled group, whether a local location is associated with the projects at
	 * all; if it is, whether it is a mount of the remote folders or a synchronized local copy,
	 * the local folder (the default location or one chosen), and the push and pull options of a
	 * synchronized copy. Without an associated local location the projects are remote projects.
	 *
	 * @param showLocation whether the local folder is asked for
	 * @param associateByDefault whether a local location is associated at first
	 * @param removePushOnBuild whether push on build is left out
	 * @param showPushOptions whether the push and pull options are shown
	 * @param showValidateMount whether a mount offers the mount check
	 */
	public LocalLocationForm(Composite parent, int style, boolean showLocation, boolean associateByDefault,
			boolean removePushOnBuild, boolean showPushOptions, boolean showValidateMount) {
		super(parent, style);
		setLayout(new GridLayout(1, false));
		group = new Group(this, SWT.NONE);
		group.setLayout(new GridLayout(3, false));
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		associateButton = new Button(group, SWT.CHECK);
		associateButton.setText(ProjectsUIResources.LocalLocationForm_associate);
		associateButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		mountButton = new Button(group, SWT.RADIO);
		mountButton.setText(ProjectsUIResources.LocalLocationForm_mount);
		mountButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		syncButton = new Button(group, SWT.RADIO);
		syncButton.setText(ProjectsUIResources.LocalLocationForm_sync);
		syncButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		syncButton.setSelection(true);
		if (showLocation) {
			useDefaultButton = new Button(group, SWT.CHECK);
			useDefaultButton.setText(ProjectsUIResources.LocalLocationForm_useDefault);
			useDefaultButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			new Label(group, SWT.NONE).setText(ProjectsUIResources.LocalLocationForm_location);
			locationText = new Text(group, SWT.BORDER);
			locationText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			browseButton = new Button(group, SWT.PUSH);
			browseButton.setText(ProjectsUIResources.LocalLocationForm_browse);
			browseButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					DirectoryDialog dialog = new DirectoryDialog(getShell());
					dialog.setFilterPath(locationText.getText());
					String folder = dialog.open();
					if (folder != null)
						locationText.setText(folder);
				}
			});
			useDefaultButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					setUseDefaultLocation(useDefaultButton.getSelection());
				}
			});
			setUseDefaultLocation(true);
		}
		if (showValidateMount) {
			validateMountButton = new Button(group, SWT.CHECK);
			validateMountButton.setText(ProjectsUIResources.LocalLocationForm_validate);
			validateMountButton.setSelection(true);
			validateMountButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		}
		if (showPushOptions) {
			pushOnSaveButton = new Button(group, SWT.CHECK);
			pushOnSaveButton.setText(ProjectsUIResources.LocalLocationForm_pushOnSave);
			pushOnSaveButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			if (!removePushOnBuild) {
				pushOnBuildButton = new Button(group, SWT.CHECK);
				pushOnBuildButton.setText(ProjectsUIResources.LocalLocationForm_pushOnBuild);
				pushOnBuildButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			}
			pullOnCreateButton = new Button(group, SWT.CHECK);
			pullOnCreateButton.setText(ProjectsUIResources.LocalLocationForm_pullOnCreation);
			pullOnCreateButton.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
		}
		SelectionAdapter kindListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateAssociateEnablement();
			}
		};
		associateButton.addSelectionListener(kindListener);
		mountButton.addSelectionListener(kindListener);
		syncButton.addSelectionListener(kindListener);
		setAssociateLocalLocation(associateByDefault);
	}

	/** The title of the associate form's group. */
	public void setGroupTitle(String title) {
		if (group != null)
			group.setText(title);
	}

	/** Associates a local location or not (associate form). */
	public void setAssociateLocalLocation(boolean associate) {
		if (associateButton == null)
			return;
		associateButton.setSelection(associate);
		updateAssociateEnablement();
	}

	/** Whether a local location is associated (the associate form's choice). */
	public boolean isAssociate() {
		return associateButton != null && associateButton.getSelection();
	}

	/** The "use default location" check box; null when the form does not ask for a local folder. */
	public Button getUseDefaultButton() {
		return useDefaultButton;
	}

	/**
	 * The kind of project the associate form describes: no local location, a remote project; a
	 * mount, a mounted project; else a synchronized local copy (the local project type).
	 */
	public RemoteProjectType getRemoteProjectType() {
		if (!isAssociate())
			return RemoteProjectType.REMOTE;
		return mountButton.getSelection() ? RemoteProjectType.MOUNTED : RemoteProjectType.LOCAL;
	}

	/**
	 * The local side is used only when associated; the mount check only for a mount; push and
	 * pull only for a synchronized copy.
	 */
	private void updateAssociateEnablement() {
		boolean associate = isAssociate();
		boolean mount = mountButton.getSelection();
		mountButton.setEnabled(associate);
		syncButton.setEnabled(associate);
		if (useDefaultButton != null) {
			useDefaultButton.setEnabled(associate);
			boolean custom = associate && !useDefaultButton.getSelection();
			locationText.setEnabled(custom);
			browseButton.setEnabled(custom);
		}
		setEnabled(validateMountButton, associate && mount);
		setEnabled(pushOnSaveButton, associate && !mount);
		setEnabled(pushOnBuildButton, associate && !mount);
		setEnabled(pullOnCreateButton, associate && !mount);
	}

	public void setMessageLine(ISystemMessageLine messageLine) {
		this.messageLine = messageLine;
	}

	public void setDefaultLocation(String location) {
		defaultLocation = location == null ? "" : location; //$NON-NLS-1$
		if (useDefaultButton != null && useDefaultButton.getSelection())
			locationText.setText(defaultLocation);
	}

	/** Using the default location fills in the default and locks the field. */
	public void setUseDefaultLocation(boolean useDefault) {
		if (useDefaultButton == null)
			return;
		useDefaultButton.setSelection(useDefault);
		if (useDefault)
			locationText.setText(defaultLocation);
		locationText.setEnabled(!useDefault);
		browseButton.setEnabled(!useDefault);
	}

	public boolean isUseDefaultLocation() {
		return useDefaultButton != null && useDefaultButton.getSelection();
	}

	public void setBrowseButton(boolean enabled) {
		if (browseButton != null)
			browseButton.setEnabled(enabled);
	}

	/** The local folder; null when the form does not ask for one. */
	public String getLocalLocation() {
		return locationText == null ? null : locationText.getText().trim();
	}

	public void setPushOnSave(boolean push) {
		if (pushOnSaveButton != null)
			pushOnSaveButton.setSelection(push);
	}

	public void setPushOnBuild(boolean push) {
		if (pushOnBuildButton != null)
			pushOnBuildButton.setSelection(push);
	}

	public void setPullOnCreate(boolean pull) {
		if (pullOnCreateButton != null)
			pullOnCreateButton.setSelection(pull);
	}

	public boolean isPushOnSave() {
		return pushOnSaveButton != null && pushOnSaveButton.isEnabled() && pushOnSaveButton.getSelection();
	}

	public boolean isPushOnBuild() {
		return pushOnBuildButton != null && pushOnBuildButton.isEnabled() && pushOnBuildButton.getSelection();
	}

	public boolean isPullOnProjectCreation() {
		return pullOnCreateButton != null && pullOnCreateButton.isEnabled() && pullOnCreateButton.getSelection();
	}

	/** Whether the mount is to be checked (a mounted project with the check chosen). */
	public boolean isValidateMount() {
		return validateMountButton != null && validateMountButton.getSelection();
	}

	/** The local folder is a mount of the remote one: there is nothing to push or pull. */
	public void disablePushpullSelection() {
		setEnabled(pushOnSaveButton, false);
		setEnabled(pushOnBuildButton, false);
		setEnabled(pullOnCreateButton, false);
	}

	public void enablePushpullSelection() {
		setEnabled(pushOnSaveButton, true);
		setEnabled(pushOnBuildButton, true);
		setEnabled(pullOnCreateButton, true);
	}

	private static void setEnabled(Button b, boolean enabled) {
		if (b != null)
			b.setEnabled(enabled);
	}

	/** Told when the location or the options change. */
	public void addValidationListener(Listener listener) {
		if (locationText != null) {
			locationText.addListener(SWT.Modify, listener);
			useDefaultButton.addListener(SWT.Selection, listener);
		}
		if (validateMountButton != null)
			validateMountButton.addListener(SWT.Selection, listener);
		if (associateButton != null) {
			associateButton.addListener(SWT.Selection, listener);
			mountButton.addListener(SWT.Selection, listener);
			syncButton.addListener(SWT.Selection, listener);
		}
	}

	/** Told when the local folder changes (the page checks whether it is a mount). */
	public void addValidatePushPullProjListeners(Listener listener) {
		if (locationText != null)
			locationText.addListener(SWT.Modify, listener);
	}

	/**
	 * A form that asks for a local folder needs one that is an existing folder or can be made
	 * (its parent exists); errors go to the message line.
	 */
	public boolean validate() {
		String error = null;
		if (locationText != null) {
			String location = getLocalLocation();
			if (location.length() == 0)
				error = ProjectsUIResources.ProjectCreationValidation_LocalLocation_Empty;
			else {
				File f = new File(location);
				if (f.exists() ? !f.isDirectory() : (f.getParentFile() == null || !f.getParentFile().isDirectory()))
					error = ProjectsUIResources.LocalLocationForm_error2;
			}
		}
		if (messageLine != null) {
			if (error != null)
				messageLine.setErrorMessage(error);
			else
				messageLine.clearErrorMessage();
		}
		return error == null;
	}
}
