package com.ibm.etools.systems.files.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;

import com.ibm.etools.systems.core.SystemConnectionRegistry;
import com.ibm.etools.systems.core.ui.widgets.SystemHistoryCombo;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;

/**
 * A folder of a connection's system: a history combo for its path and a Browse button, which
 * picks a folder of this machine when the connection is the Local one (a remote folder is typed).
 */
public class SystemRemoteFolderCombo extends Composite {

	private final SystemHistoryCombo folderCombo;
	private final Button browseButton;
	private SystemConnection connection;
	private String[] systemTypes;
	private RemoteFileSubSystem subsystem;

	public SystemRemoteFolderCombo(Composite parent, int style, String historyKey, boolean readOnly) {
		super(parent, style);
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		folderCombo = new SystemHistoryCombo(this, SWT.NONE, historyKey, 10, readOnly);
		browseButton = new Button(this, SWT.PUSH);
		browseButton.setText("Browse..."); //$NON-NLS-1$
		browseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				browse();
			}
		});
		updateBrowseButton();
	}

	/** The connection whose folders are meant. */
	public void setSystemConnection(SystemConnection connection) {
		this.connection = connection;
		updateBrowseButton();
	}

	/** Whether a "new connection" entry may be offered: this combo lists no connections. */
	public void setShowNewConnectionPrompt(boolean show) {
	}

	public void setBrowseButtonToolTipText(String text) {
		browseButton.setToolTipText(text);
	}

	public void setToolTipText(String text) {
		super.setToolTipText(text);
		folderCombo.setToolTipText(text);
	}

	public String getText() {
		return folderCombo.getText();
	}

	public void setText(String text) {
		folderCombo.setText(text);
	}

	public void addModifyListener(ModifyListener listener) {
		folderCombo.addModifyListener(listener);
	}

	public boolean setFocus() {
		return folderCombo.setFocus();
	}

	/** The system types whose connections the folder may belong to. */
	public void setSystemTypes(String[] systemTypes) {
		this.systemTypes = systemTypes;
	}

	public String[] getSystemTypes() {
		return systemTypes;
	}

	/** The file subsystem whose folders are meant; its connection becomes the combo's. */
	public void setSubSystem(RemoteFileSubSystem subsystem) {
		this.subsystem = subsystem;
		if (subsystem != null)
			setSystemConnection(subsystem.getSystemConnection());
	}

	public RemoteFileSubSystem getSubSystem() {
		return subsystem;
	}

	/** Shows the history entry at the index. */
	public void select(int index) {
		folderCombo.select(index);
	}

	public void setTextLimit(int limit) {
		folderCombo.setTextLimit(limit);
	}

	/** Remembers the current folder in the combo's history. */
	public void updateHistory() {
		folderCombo.updateHistory();
	}

	private boolean isLocal() {
		return connection != null && SystemConnectionRegistry.LOCAL_SYSTEM_TYPE.equals(connection.getSystemType());
	}

	private void updateBrowseButton() {
		browseButton.setEnabled(isLocal());
	}

	private void browse() {
		DirectoryDialog dialog = new DirectoryDialog(getShell());
		dialog.setFilterPath(getText());
		String folder = dialog.open();
		if (folder != null)
			setText(folder);
	}
}
