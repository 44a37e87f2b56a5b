package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.contexts.subsystems.IRemoteContextSubSystem;
import com.ibm.etools.systems.contexts.util.RemoteContextUtil;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * The remote location of a project: a connection and a folder path on it (Browse... picks the
 * folder). The location reads as "(connection) path"; its remote context is the context
 * subsystem's context of the path (found or created).
 */
public class RemoteContextForm extends Composite {

	private Label label;
	private Combo connectionCombo;
	private Text pathText;
	private Button browseButton;
	private ISystemMessageLine messageLine;

	/** A form with its fields. */
	public RemoteContextForm(Composite parent, int style, boolean oneConnection) {
		this(parent, style, oneConnection, true);
	}

	/**
	 * @param oneConnection browse on the chosen connection only
	 * @param showFields false gives an empty form (a local project has no remote location)
	 */
	public RemoteContextForm(Composite parent, int style, boolean oneConnection, boolean showFields) {
		super(parent, style);
		setLayout(new GridLayout(4, false));
		if (!showFields)
			return;
		label = new Label(this, SWT.NONE);
		label.setText(ProjectsUIResources.RemoteLocationForm_RemoteLocation_Label);
		connectionCombo = new Combo(this, SWT.READ_ONLY);
		IHost[] hosts = org.eclipse.rse.core.RSECorePlugin.getTheSystemRegistry().getHosts();
		for (int i = 0; i < hosts.length; i++)
			connectionCombo.add(hosts[i].getAliasName());
		if (hosts.length > 0)
			connectionCombo.select(0);
		pathText = new Text(this, SWT.BORDER);
		pathText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		browseButton = new Button(this, SWT.PUSH);
		browseButton.setText(ProjectsUIResources.RemoteLocationForm_BrowseButton_title);
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IHost host = UnixUIUtil.getHostForConnectionName(connectionCombo.getText());
				String path = host == null ? UnixUIUtil.browseRemoteLocation(getShell(), getRemoteLocationString())
						: UnixUIUtil.browseRemoteLocationOneConnection(getShell(), host, pathText.getText(), false);
				if (path != null)
					pathText.setText(path);
			}
		});
	}

	public void setRemoteLocationLabelText(String text) {
		if (label != null)
			label.setText(text);
	}

	public void setMessageLine(ISystemMessageLine messageLine) {
		this.messageLine = messageLine;
	}

	public void setRemoteLocation(String connectionName, String path) {
		if (connectionCombo == null)
			return;
		int index = connectionCombo.indexOf(connectionName);
		if (index < 0) {
			connectionCombo.add(connectionName);
			index = connectionCombo.getItemCount() - 1;
		}
		connectionCombo.select(index);
		pathText.setText(path == null ? "" : path); //$NON-NLS-1$
	}

	/** "(connection) path" or a bare path (kept on the chosen connection). */
	public void setRemoteLocation(String location) {
		if (pathText == null)
			return;
		if (location != null && location.startsWith("(") && location.indexOf(')') > 0) { //$NON-NLS-1$
			int end = location.indexOf(')');
			setRemoteLocation(location.substring(1, end), location.substring(end + 1).trim());
		} else
			pathText.setText(location == null ? "" : location); //$NON-NLS-1$
	}

	public void setBrowseButton(boolean enabled) {
		if (browseButton != null)
			browseButton.setEnabled(enabled);
	}

	/** The path field; null on an empty form. */
	public Text getRemoteLocationField() {
		return pathText;
	}

	/** "(connection) path"; empty when no path is given. */
	public String getRemoteLocationString() {
		if (pathText == null || pathText.getText().trim().length() == 0)
			return ""; //$NON-NLS-1$
		return "(" + connectionCombo.getText() + ") " + pathText.getText().trim(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The context of the connection and path (kept by the connection's context subsystem); null when it has none. */
	public IRemoteContext getRemoteContext() {
		if (pathText == null || pathText.getText().trim().length() == 0)
			return null;
		IRemoteContextSubSystem ss = RemoteContextUtil.getContextSubSystem(connectionCombo.getText());
		return ss == null ? null : ss.findOrCreateRemoteContext(pathText.getText().trim(), true);
	}

	/**
	 * A connection must be chosen, the path must be absolute ('/...'); errors go to the message
	 * line. An empty form is valid.
	 */
	public boolean validateRemoteLocation() {
		if (pathText == null)
			return true;
		String error = null;
		String path = pathText.getText().trim();
		if (connectionCombo.getText().length() == 0 || UnixUIUtil.getHostForConnectionName(connectionCombo.getText()) == null)
			error = ProjectsUIResources.ProjectCreationValidation_RemoteLocation_Empty;
		else if (path.length() == 0)
			error = ProjectsUIResources.ProjectCreationValidation_RemoteLocation_Empty;
		else if (!path.startsWith("/")) //$NON-NLS-1$
			error = NLS.bind(ProjectsUIResources.RemoteContextForm_notAbsolute, path);
		if (messageLine != null) {
			if (error != null)
				messageLine.setErrorMessage(error);
			else
				messageLine.clearErrorMessage();
		}
		return error == null;
	}

	/** Told when the connection or path changes (the page checks whether the folder is a mount). */
	public void addValidatePushPullProjListeners(Listener listener) {
		if (connectionCombo != null) {
			connectionCombo.addListener(SWT.Selection, listener);
			pathText.addListener(SWT.Modify, listener);
		}
	}
}
