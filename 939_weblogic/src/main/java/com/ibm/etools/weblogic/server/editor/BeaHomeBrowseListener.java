/*
 * Lets the user pick the BEA home directory in a dialog parented to the wizard page's shell; the
 * dialog starts at the path already in the given text field, and the chosen path is written back
 * there.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.ServerPlugin;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Text;

/**
 * Responds to button to the Browse BEA Home Dir button
 */
final class BeaHomeBrowseListener extends SelectionAdapter {
	private final ServerWizardPage page;
	private final Text beaHomeDir;
	
	BeaHomeBrowseListener(ServerWizardPage page, Text text) {
		this.page = page;
		beaHomeDir = text;
	}

	public void widgetSelected(SelectionEvent se) {
		DirectoryDialog dialog = new DirectoryDialog(page.getShell());
		dialog.setMessage(ServerPlugin.getResource("%serverEditorSelectBeaHomeDir"));
		dialog.setFilterPath(beaHomeDir.getText());
		
		String selectedDirectory = dialog.open();
		// Cancelling returns null, so the field keeps its old text.
		if (selectedDirectory != null)
			beaHomeDir.setText(selectedDirectory);
	}
}
