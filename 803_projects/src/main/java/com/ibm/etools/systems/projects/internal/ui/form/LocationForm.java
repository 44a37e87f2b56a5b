/*
 * Builds a form with a remote location field and a local (mounted) location field, each with a
 * browse button, and turns the remote text into a location object and checks it. The remote text
 * is expected in the form "(connection) path": createRemoteLocation splits it, and
 * validateRemoteLocation looks up the connection's host, forms an rse URI from it and asks the
 * workspace to accept that URI, posting any problem to the message line. createContents must run
 * before any other method here, since they all use the widgets it creates. createFolderDialog must
 * run before the local browse button is pressed.
 */
package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.projects.core.model.IRemoteLocation;
import com.ibm.etools.systems.projects.form.model.RemoteLocationFormModel;
import com.ibm.etools.systems.projects.internal.core.model.RemoteLocation;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.SystemBaseForm;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class LocationForm extends SystemBaseForm {

	private Label _remoteLocationLabel;
	private Text _remoteLocationText;
	private Button _remoteLocationPrompt;
	private Label _localLocationLabel;
	private Text _localLocationText;
	private Button _localLocationPrompt;
	/**
	 * Created by createFolderDialog and null until then; the local browse button's mouse handler
	 * opens it.
	 */
	private DirectoryDialog _dialog;

	public LocationForm(Shell shell, ISystemMessageLine msgLine, RemoteLocationFormModel viewModel) {
		super(shell, msgLine);
	}

	public Control createContents(Composite composite) {
		_remoteLocationLabel = new Label(composite, SWT.NONE);
		_remoteLocationLabel.setText(ProjectsUIResources.RemoteLocationForm_RemoteLocation_Label);
		GridData gd;
		_remoteLocationLabel.setLayoutData(gd = new GridData(GridData.FILL_HORIZONTAL));

		// The label spans four columns and the text three, leaving one column for the browse
		// button beside the text.
		gd.horizontalSpan = 4;
		_remoteLocationText = new Text(composite, SWT.BORDER);
		_remoteLocationText.setLayoutData(gd = new GridData(GridData.FILL_HORIZONTAL));
		gd.horizontalSpan = 3;
		_remoteLocationPrompt = new Button(composite, 524288);
		_remoteLocationPrompt.setText(ProjectsUIResources.RemoteLocationForm_BrowseButton_title);
		_remoteLocationPrompt.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				// A null result leaves the text unchanged; otherwise the chosen location replaces
				// it.
				String locationText = UnixUIUtil.browseRemoteLocation(getShell(), _remoteLocationText.getText());
				if (locationText != null) {
					_remoteLocationText.setText(locationText);
					isPageComplete();
				}
			}
		});
		_remoteLocationPrompt.setLayoutData(gd = new GridData());
		gd.horizontalAlignment = GridData.BEGINNING;

		_localLocationLabel = new Label(composite, SWT.NONE);
		_localLocationLabel.setText(ProjectsUIResources.RemoteLocationForm_MountedLocation_label);
		_localLocationLabel.setLayoutData(gd = new GridData(GridData.FILL_HORIZONTAL));
		gd.horizontalSpan = 4;

		_localLocationText = new Text(composite, SWT.BORDER);
		_localLocationText.setLayoutData(gd = new GridData(GridData.FILL_HORIZONTAL));
		gd.horizontalSpan = 3;
		_localLocationPrompt = new Button(composite, 524288);
		_localLocationPrompt.setText(ProjectsUIResources.RemoteLocationForm_BrowseButton_title);
		_localLocationPrompt.setLayoutData(gd = new GridData());
		gd.horizontalAlignment = GridData.BEGINNING;
		// This button reacts on mouse down rather than through a selection listener, so it does
		// not respond to keyboard activation.
		_localLocationPrompt.addMouseListener(new MouseListener() {
			public void mouseDoubleClick(MouseEvent e) {

			}

			public void mouseDown(MouseEvent e) {
				_dialog.open();
				// The path is read once the dialog closes; whenever it is non-null it replaces the
				// local text.
				String filterPath = _dialog.getFilterPath();
				if (filterPath != null) {
					_localLocationText.setText(filterPath);
					_localLocationText.redraw();
				}
			}

			public void mouseUp(MouseEvent e) {
			}
		});

		return composite;
	}

	/**
	 * This only hides or shows the widgets; their text and enabled state stay as they are.
	 */
	public void showLocalLocation(boolean visible) {
		_localLocationPrompt.setVisible(visible);
		_localLocationText.setVisible(visible);
		_localLocationLabel.setVisible(visible);
	}

	public void enableFields(boolean enabled) {
		_remoteLocationText.setEnabled(enabled);
		_remoteLocationPrompt.setEnabled(enabled);
		_remoteLocationLabel.setEnabled(enabled);

		_localLocationText.setEnabled(enabled);
		_localLocationLabel.setEnabled(enabled);
		_localLocationPrompt.setEnabled(enabled);
	}

	public void enableRemoteLocationField(boolean enabled) {
		_remoteLocationText.setEnabled(enabled);
		_remoteLocationPrompt.setEnabled(enabled);
		_remoteLocationLabel.setEnabled(enabled);
	}

	/**
	 * Unlike enableRemoteLocationField, this leaves the label's enabled state unchanged.
	 */
	public void enableRemoteLocationTextField(boolean enabled) {
		_remoteLocationText.setEnabled(enabled);
		_remoteLocationPrompt.setEnabled(enabled);
	}

	public void enableLocalLocationTextField(boolean enabled) {
		_localLocationText.setEnabled(enabled);
		_localLocationPrompt.setEnabled(enabled);
	}

	public void createFolderDialog() {
		_dialog = new DirectoryDialog(getShell());
		// Clearing the filter path means the dialog opens without a preset folder.
		_dialog.setFilterPath(null);
	}

	public String getRemoteLocation() {
		return _remoteLocationText.getText();
	}

	public void setRemoteLocation(String remoteLocation) {
		_remoteLocationText.setText(remoteLocation);
	}

	public String getLocalLocation() {
		return _localLocationText.getText();
	}

	public void setLocalLocation(String projectLocalLocation) {
		_localLocationText.setText(projectLocalLocation);
	}

	public Text getLocalLocationTextField() {
		return _localLocationText;
	}

	public Text getRemoteLocationTextField() {
		return _remoteLocationText;
	}


	/**
	 * For example, "(myhost) /home/u" gives lastBrace 7, connection "myhost" and path "/home/u".
	 * Text that is null, lacks the leading parenthesis or lacks the ") " separator yields null.
	 */
	public IRemoteLocation createRemoteLocation() {
		String locationStr = getRemoteLocation();
		if (locationStr == null) {
			return null;
		} else if (!locationStr.startsWith("(")) { //$NON-NLS-1$
			return null;
		}

		int lastBrace = locationStr.indexOf(") "); //$NON-NLS-1$
		// A value of 1 means the parentheses are empty, as in "() /x", which gives no connection
		// name.
		if (lastBrace == -1 || lastBrace == 1) {
			return null;
		} else if (locationStr.length() <= lastBrace + 1) {
			return null;
		}

		String connectionName = locationStr.substring(1, lastBrace);
		String path = locationStr.substring(lastBrace + 2);
		// Text such as "(h) " leaves nothing after the separator, so the empty path is rejected.
		if (path == null || path.length() == 0) {
			return null;
		}

		return new RemoteLocation(connectionName, path);
	}

	public boolean validateRemoteLocation(IProject project) {
		String remoteLocationText = getRemoteLocation();
		ISystemMessageLine msgLine = getMessageLine();
		// Blank input is shown as a prompt rather than an error, so any earlier error is cleared
		// first. The text must be non-null here, because trim is called on it.
		if (remoteLocationText.trim().equals("")) { //$NON-NLS-1$
			if (msgLine != null) {
				msgLine.setErrorMessage((String) null);
				msgLine.setMessage(ProjectsUIResources.RemoteProjectMainPage_error1);
			}
			return false;
		}
		IRemoteLocation remoteLocation = createRemoteLocation();
		if (remoteLocation == null) {
			if (msgLine != null) {
				msgLine.setErrorMessage(ProjectsUIResources.RemoteProjectMainPage_error2);
			}
			return false;
		}

		// A connection name that matches no host fails with that name appended to the error
		// message.
		IHost host = UnixUIUtil.getHostForConnectionName(remoteLocation.getConnectionName());
		if (host == null) {
			if (msgLine != null) {
				msgLine.setErrorMessage(ProjectsUIResources.RemoteProjectMainPage_error3 + remoteLocation.getConnectionName());
			}
			return false;
		}

		URI location = null;
		try {
			// The host name is upper-cased before the URI is built, so two spellings of the same
			// host that differ only in case give the same URI.
			String hostName = host.getHostName().toUpperCase();
			location = new URI("rse", hostName, remoteLocation.getPath(), null);
		} catch (URISyntaxException e) {
			ProjectsUIPlugin.getDefault().getLog().log(new Status(IStatus.ERROR, "com.ibm.etools.systems.projects.ui", e.getMessage(), e));
			if (msgLine != null) {
				msgLine.setErrorMessage(e.getMessage());
			}
			return false;
		}

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus status = workspace.validateProjectLocationURI(null, location);
		// A rejected URI is still accepted when it equals the project's current location URI, so
		// validating a project against its own location passes. The project must therefore be
		// non-null whenever the workspace reports a problem.
		if (!status.isOK() && !project.getLocationURI().equals(location)) {
			if (msgLine != null) {
				msgLine.setErrorMessage(status.getMessage());
			}
			return false;
		}
		return true;
	}
}
