/*
 * Builds and checks the two location rows of a remote project's form: a remote location text
 * reading "(connection) /folder" with a Browse button, and a local location text. The widget
 * fields stay null until createContents runs, so the enable, show, set and get methods need it to
 * have been called first. Browse and validateRemoteLocation both split the text at its first ')'
 * to get the connection name. Validation reports its error on the message line, when there is one,
 * and returns whether the text passed.
 */
package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.projects.form.model.RemoteContextFormModel;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * The remote location ("(connection) /folder") and the local location of a remote project, as its
 * Remote Location property page shows them; the form model holds the project type.
 */
public class ContextForm {

	private final Shell shell;
	/**
	 * May be null; validateRemoteLocation then only returns its result without showing a message.
	 */
	private final ISystemMessageLine messageLine;
	private final RemoteContextFormModel model;
	private Label remoteLabel, localLabel;
	private Text remoteText, localText;
	private Button browseButton;

	public ContextForm(Shell shell, ISystemMessageLine messageLine, RemoteContextFormModel model) {
		this.shell = shell;
		this.messageLine = messageLine;
		this.model = model;
	}

	public RemoteContextFormModel getModel() {
		return model;
	}

	/** Adds the rows to a composite of four columns. */
	public void createContents(Composite parent) {
		remoteLabel = new Label(parent, SWT.NONE);
		remoteLabel.setText(ProjectsUIResources.RemoteLocationForm_RemoteLocation_Label);
		remoteText = new Text(parent, SWT.BORDER);
		// Row one fills the four columns with a label, the remote text spanning two, and the
		// Browse button.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		remoteText.setLayoutData(gd);
		browseButton = new Button(parent, SWT.PUSH);
		browseButton.setText(ProjectsUIResources.RemoteLocationForm_BrowseButton_title);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// For "(build) /home/u", end is 6 and the connection is "build", so browsing stays
				// on that connection's host. Text that lacks a leading '(' or any ')' gets a null
				// connection, and browsing then covers every connection.
				String text = remoteText.getText().trim();
				int end = text.indexOf(')');
				String connection = text.startsWith("(") && end > 0 ? text.substring(1, end) : null; //$NON-NLS-1$
				String path = connection == null ? UnixUIUtil.browseRemoteLocation(shell, text)
						: UnixUIUtil.browseRemoteLocationOneConnection(shell, UnixUIUtil.getHostForConnectionName(connection), text, false);
				// A null path leaves the text as it was; otherwise the chosen path is written back
				// behind the same "(connection) " prefix.
				if (path != null)
					remoteText.setText(connection == null ? path : "(" + connection + ") " + path); //$NON-NLS-1$ //$NON-NLS-2$
			}
		});
		localLabel = new Label(parent, SWT.NONE);
		localLabel.setText(ProjectsUIResources.LocalLocationForm_location);
		localText = new Text(parent, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// Row two is the label plus the local text spanning the remaining three columns.
		gd.horizontalSpan = 3;
		localText.setLayoutData(gd);
	}

	public void enableFields(boolean enabled) {
		// Browse is enabled and disabled together with the remote text, here and in
		// enableRemoteLocationTextField.
		remoteText.setEnabled(enabled);
		browseButton.setEnabled(enabled);
		localText.setEnabled(enabled);
	}

	public void enableLocalLocationTextField(boolean enabled) {
		localText.setEnabled(enabled);
	}

	public void enableRemoteLocationTextField(boolean enabled) {
		remoteText.setEnabled(enabled);
		browseButton.setEnabled(enabled);
	}

	public void showLocalLocation(boolean show) {
		// Only visibility changes; the local text keeps its value and enabled state.
		localLabel.setVisible(show);
		localText.setVisible(show);
	}

	public Text getRemoteLocationTextField() {
		return remoteText;
	}

	/** "(connection) /folder". */
	public void setRemoteContext(String location) {
		// SWT's Text.setText does not accept null, so null is shown as an empty field.
		remoteText.setText(location == null ? "" : location); //$NON-NLS-1$
	}

	public void setLocalLocation(String location) {
		localText.setText(location == null ? "" : location); //$NON-NLS-1$
	}

	/** The remote location as typed: "(connection) /folder". */
	public String getRemotePath() {
		// Trimming lets leading blanks pass the startsWith("(") check during validation.
		return remoteText.getText().trim();
	}

	/**
	 * The location must read "(connection) /folder" with a defined connection and an absolute
	 * folder; the error goes to the message line.
	 */
	public boolean validateRemoteLocation(IProject project) {
		String text = getRemotePath();
		int end = text.indexOf(')');
		String error = null;
		// end < 0 is tested before substring(1, end) runs. For "(build) /home/u", end is 6; if
		// build is a defined connection, the rest trims to "/home/u" and passes. "(build)home"
		// fails the absolute check with "home", while "build /x" or an unknown connection gives
		// the empty-location message.
		if (!text.startsWith("(") || end < 0 || UnixUIUtil.getHostForConnectionName(text.substring(1, end)) == null) //$NON-NLS-1$
			error = ProjectsUIResources.ProjectCreationValidation_RemoteLocation_Empty;
		else if (!text.substring(end + 1).trim().startsWith("/")) //$NON-NLS-1$
			error = NLS.bind(ProjectsUIResources.RemoteContextForm_notAbsolute, text.substring(end + 1).trim());
		// Only the error text set here is cleared on success; nothing is shown when no message
		// line was given.
		if (messageLine != null) {
			if (error != null)
				messageLine.setErrorMessage(error);
			else
				messageLine.clearErrorMessage();
		}
		return error == null;
	}
}
