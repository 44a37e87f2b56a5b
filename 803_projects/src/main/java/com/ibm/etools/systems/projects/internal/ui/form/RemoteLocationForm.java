/*
 * An SWT composite that collects a project name and a remote location written as "(connection)
 * path". The Browse button can fill in the location from a remote chooser. The getters return raw
 * text, getRemoteLocation parses it into an IRemoteLocation, and the two validate methods check
 * it. Validation reports problems to an optional message line set through setMessageLine and stops
 * at the first failed stage. When the form is built without the name field, projectNameField stays
 * null, so getProjectName, validateProjectName and getProjectNameField are only usable with the
 * field shown.
 */
package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.projects.core.model.IRemoteLocation;
import com.ibm.etools.systems.projects.internal.core.model.RemoteLocation;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Composite class for choosing a remote location (project name and path)
 * The layout is:
 * 	Project name: [ ]
 *  Location:     [ ] [Browse]
 *
 */
public class RemoteLocationForm extends Composite {

	// UI fields
	private Text projectNameField;
	private Text projectLocationField;
	private Label remoteLocationLabel;

	// "Browse..." button
	private Button browseButton;

	// MessageLine
	private ISystemMessageLine msgLine;

	/**
	 * @param parent The parent composite
	 * @param style The style
	 */
	public RemoteLocationForm(Composite parent, int style) {
		// Delegates with the project name row shown.
		this(parent, style, true);
	}

	public RemoteLocationForm(Composite parent, int style, boolean showProjectNameField) {
		super(parent, style);

        // layout for dialog formatting
		GridLayout layout = new GridLayout(3, false);
		layout.marginBottom += 3;
		// Each row fills the three columns with a label, a field, and then a button or filler.
		setLayout(layout);

		// Project Name widgets
		if (showProjectNameField) {
			Label label = new Label(this, SWT.NONE);
			label.setText(ProjectsUIResources.RemoteProjectMainPage_projectName);
			label.setFont(parent.getFont());
			
			projectNameField = new Text(this, SWT.BORDER);
			GridData data;
			projectNameField.setLayoutData(data = new GridData(GridData.FILL_HORIZONTAL));
			// Gives the name field a preferred width of 250 pixels, which also widens the shared
			// middle column.
			data.widthHint = 250;
			projectNameField.setFont(parent.getFont());

			// Label text filler (to enforce column sizing)
			label = new Label(this, SWT.NONE);
			// The empty label fills the third cell so that the location label starts a new row.
			label.setText(""); //$NON-NLS-1$
		}

		// Location widgets
		remoteLocationLabel = new Label(this, SWT.NONE);
		remoteLocationLabel.setText(ProjectsUIResources.RemoteProjectMainPage_remote);
		remoteLocationLabel.setFont(parent.getFont());
		
		projectLocationField = new Text(this, SWT.BORDER);
		projectLocationField.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		projectLocationField.setFont(parent.getFont());
		
		browseButton = new Button(this, SWT.PUSH);
		// The padding spaces widen the button.
		browseButton.setText("  " + ProjectsUIResources.RemoteProjectMainPage_browse + "  "); //$NON-NLS-1$ //$NON-NLS-2$
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				String locationText = UnixUIUtil.browseRemoteLocation(
					getShell(), projectLocationField.getText());
				// A null result from the chooser leaves the current text unchanged.
				if (locationText != null)
					projectLocationField.setText(locationText);
			}
		});
	}
	
	public void setRemoteLocationLabelText(String message) {
		remoteLocationLabel.setText(message);
	}
	
	/**
	 * With no message line set, validation only returns its boolean result.
	 */
	public void setMessageLine(ISystemMessageLine messageLine) {
		msgLine = messageLine;
	}
	
	public void setBrowseButton(boolean enabled) {
		browseButton.setEnabled(enabled);
	}
	
	/**
	 * @return The project name without validation
	 */
	public String getProjectName() {
		return projectNameField.getText();
	}

	/**
	 * @return The remote location string without validation
	 */
	public String getRemoteLocationString() {
		return projectLocationField.getText();
	}

	/**
	 * Parses the "(connection) path" text, splitting at the first ") ". For "(myhost) /home/u" the
	 * split is at index 7, giving connection "myhost" and path "/home/u". Because the first match
	 * is used, "(a) b) /x" yields connection "a" and path "b) /x".
	 */
	public IRemoteLocation getRemoteLocation() {
		String locationStr = getRemoteLocationString();
		if (locationStr == null) {
			return null;
		}
		// Any text that does not start with "(" is not a remote location.
		if (!locationStr.startsWith("(")) { //$NON-NLS-1$
			return null;
		}
		int lastBrace = locationStr.indexOf(") ");
		// An index of 1 means "() ...", an empty connection name.
		if (lastBrace == -1 || lastBrace == 1) { //$NON-NLS-1$
			return null;
		}
		if (locationStr.length() <= lastBrace + 1) {
			return null;
		}
		String connectionName = locationStr.substring(1, lastBrace);
		String path = locationStr.substring(lastBrace + 2);
		// "(myhost) " with nothing after the space has an empty path and is rejected.
		if (path == null || path.length() == 0) {
			return null;
		}
		IRemoteLocation rl = new RemoteLocation(connectionName, path);
		return rl;
	}

	/**
	 * @return True if the location is valid
	 */
	public boolean validateRemoteLocation() {
		String remoteLocationText = getRemoteLocationString();
		// Blank text gets a neutral prompt rather than an error, and any earlier error is cleared
		// first.
		if (remoteLocationText.trim().equals("")) { //$NON-NLS-1$
			if (msgLine != null) {
				msgLine.setErrorMessage((String) null);
				msgLine.setMessage(ProjectsUIResources.RemoteProjectMainPage_error1);
			}
			return false;
		}
		IRemoteLocation remoteLocation = getRemoteLocation();
		if (remoteLocation == null) {
			if (msgLine != null) {
				msgLine.setErrorMessage(ProjectsUIResources.RemoteProjectMainPage_error2); 
			}
			return false;
		}
		// The connection name must match a defined host, otherwise its name is appended to the
		// error text.
		IHost host = UnixUIUtil.getHostForConnectionName(remoteLocation.getConnectionName());
		if (host == null) {
			if (msgLine != null) {
				String textToDisplay = ProjectsUIResources.RemoteProjectMainPage_error3+remoteLocation.getConnectionName();
				msgLine.setErrorMessage(textToDisplay);
			}
			return false;
		}
		URI location;
		try {
			String hostName = host.getHostName().toUpperCase();
			location = new URI("rse", hostName, remoteLocation.getPath(), null); //$NON-NLS-1$
		} catch (URISyntaxException e) {
			ProjectsUIPlugin.getDefault().getLog().log(new Status(Status.ERROR, "com.ibm.etools.systems.projects.ui", e.getMessage(), e)); //$NON-NLS-1$
			if (msgLine != null) {
				msgLine.setErrorMessage(e.getMessage());
			}
			return false;
		}

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// No project handle is passed, so the URI is checked as a location for a project not yet
		// in the workspace.
		IStatus status = workspace.validateProjectLocationURI(null, location);
		if (!status.isOK()) {
			if (msgLine != null) {
				msgLine.setErrorMessage(status.getMessage());
			}
			return false;
		}
		
		return true;
	}

	/**
	 * @return True if the name is valid
	 */
	public boolean validateProjectName() {
		String projectName = getProjectName();
		// The name is not trimmed, so a name of only spaces goes on to the workspace name check.
		if (projectName.length() == 0) {
			if (msgLine != null) {
				msgLine.setErrorMessage((String) null);
				msgLine.setMessage(ProjectsUIResources.RemoteProjectMainPage_projectWarn1); 
			}
			return false;
		}

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		// Applies the workspace rules for a project name segment.
		IStatus nameStatus = workspace.validateName(projectName, IResource.PROJECT);
		if (!nameStatus.isOK()) {
			if (msgLine != null) {
				msgLine.setErrorMessage(nameStatus.getMessage());
			}
			return false;
		}
		
		// getProject returns a handle whether or not the project exists. exists() rejects a name
		// already used in the workspace.
		IProject projectHandle= workspace.getRoot().getProject(projectName);
		if (projectHandle.exists()) {
			if (msgLine != null) {
				msgLine.setErrorMessage(ProjectsUIResources.RemoteProjectMainPage_projectWarn2); 
			}
			return false;
		}
		return true;
	}

	/**
	 * @param connectionName Set the specified connection name.
	 * @param path Set the specified path.
	 */
	public void setRemoteLocation(String connectionName, String path) {
		// Writes the same format that getRemoteLocation parses. ("myhost", "/home/u") gives
		// "(myhost) /home/u", which parses back to the same pair.
		projectLocationField.setText("(" + connectionName + ") " + path); //$NON-NLS-1$ $NON-NLS-2$
	}

	/**
	 * @param path Set the specified location text as is.
	 */
	public void setRemoteLocation(String path) {
		// The text is stored unparsed, so getRemoteLocation returns null unless it already follows
		// the "(connection) path" form.
		projectLocationField.setText(path);
	}

	public Text getProjectNameField() {
		return projectNameField;
	}

	public Text getRemoteLocationField() {
		return projectLocationField;
	}
}
