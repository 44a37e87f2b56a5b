/*
 * Offers the alias names of the RSE connections that have USS subsystems in a read-only list, and
 * keeps the one chosen once OK is pressed. The list starts on its first entry. When there are
 * none, a message line under it says so, and OK is refused while the choice is empty.
 */
package com.ibm.etools.team.sclm.bwb.connector.RseConnection;

import com.ibm.etools.team.sclm.bwb.rseconnector.plugin.SCLMRseConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for the RSE connection (a z/OS system offering files and shells) that a mapped project
 * reaches its host through. open() returns 0 (OK) or 1 (cancelled).
 */
public class NewRseHostDialog extends TrayDialog {

	private Combo systemCombo;
	private Label messageLabel;
	/**
	 * Set only by okPressed, so it stays null when the dialog is cancelled.
	 */
	private String remotesys;

	public NewRseHostDialog(Shell parentShell) {
		super(parentShell);
	}

	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(NLS.getString("SCLM.SCLMLocation")); //$NON-NLS-1$
	}

	protected Control createDialogArea(Composite parent) {
		Composite main = (Composite) super.createDialogArea(parent);
		main.setLayout(new GridLayout(2, false));
		new Label(main, SWT.NONE).setText(NLS.getString("SCLMRSELocationPage.RemoteSystem")); //$NON-NLS-1$
		systemCombo = new Combo(main, SWT.READ_ONLY);
		systemCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// A null array from the plug-in leaves the list empty rather than failing.
		IHost[] hosts = SCLMRseConnectorPlugin.getAllUSSSubSystemConnections();
		if (hosts != null) {
			for (IHost host : hosts) {
				systemCombo.add(host.getAliasName());
			}
		}
		if (systemCombo.getItemCount() > 0) {
			systemCombo.select(0);
		}
		messageLabel = new Label(main, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The message spans both grid columns so it runs under the label and the list.
		data.horizontalSpan = 2;
		messageLabel.setLayoutData(data);
		if (systemCombo.getItemCount() == 0) {
			messageLabel.setText(NLS.getString("SCLMRSELocationPage.NoSystems")); //$NON-NLS-1$
		}
		return main;
	}

	protected void okPressed() {
		String text = systemCombo.getText().trim();
		// An empty choice keeps the dialog open and shows the no-systems message instead of
		// closing.
		if (text.length() == 0) {
			messageLabel.setText(NLS.getString("SCLMRSELocationPage.NoSystems")); //$NON-NLS-1$
			return;
		}
		remotesys = text;
		// The choice is stored before the superclass closes the dialog with OK.
		super.okPressed();
	}

	/** The RSE connection chosen; null until OK was pressed. */
	public String getRemotesys() {
		return remotesys;
	}
}
