package com.ibm.etools.systems.projects.internal.ui.form;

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
