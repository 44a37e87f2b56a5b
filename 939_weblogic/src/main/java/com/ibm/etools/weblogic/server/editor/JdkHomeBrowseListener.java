/*
 * Lets the user pick the JDK home directory in a dialog parented to the wizard page's shell; the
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
 * Responds to button to Browse the Java Home Directory.
 */
final class JdkHomeBrowseListener extends SelectionAdapter {
	private final ServerWizardPage page;
	private final Text jdkHomeDir;
	
	JdkHomeBrowseListener(ServerWizardPage page, Text text) {
		this.page = page;
		jdkHomeDir = text;
	}

	public void widgetSelected(SelectionEvent se) {
		DirectoryDialog dialog = new DirectoryDialog(page.getShell());
		dialog.setMessage(ServerPlugin.getResource("%serverEditorSelectJdkHomeDir"));
		dialog.setFilterPath(jdkHomeDir.getText());
		
		String selectedDirectory = dialog.open();
		// Cancelling returns null, so the field keeps its old text.
		if (selectedDirectory != null)
			jdkHomeDir.setText(selectedDirectory);
	}
}
