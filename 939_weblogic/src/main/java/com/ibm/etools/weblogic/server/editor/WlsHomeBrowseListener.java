/*
 * Lets the user pick the WLS home directory in a dialog over the wizard page's shell, reading the
 * start path from and writing the choice to the page's own wlsHomeDir field, which must exist
 * before a click.
 */
package com.ibm.etools.weblogic.server.editor;

import com.ibm.etools.weblogic.server.ServerPlugin;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.DirectoryDialog;

/**
 * Respond to button to Browse the WLS Home Dir.
 */
final class WlsHomeBrowseListener extends SelectionAdapter {
	private final ServerWizardPage page;
	
	WlsHomeBrowseListener(ServerWizardPage page) {
		this.page = page;
	}

	public void widgetSelected(SelectionEvent se) {
		DirectoryDialog dialog = new DirectoryDialog(page.getShell());
		dialog.setMessage(ServerPlugin.getResource("%serverEditorSelectWlsHomeDir"));
		dialog.setFilterPath(page.wlsHomeDir.getText());
		
		String selectedDirectory = dialog.open();
		// A null result means cancel; the field stays unchanged.
		if (selectedDirectory != null)
			page.wlsHomeDir.setText(selectedDirectory);
	}
}
