/*
 * Shows an information dialog for an import or a deploy, with a title and message chosen by type
 * and a toggle that stops it from appearing again.
 */
package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;

public class DisplayNlsDialog implements Runnable {
	
	private Shell shell;
	private int type;

	public static final int IMPORT = 0;
	public static final int DEPLOY = 1;

	private static final String PREFS_KEY = "SkipDispalyNlsDialog"; //$NON-NLS-1$

	public DisplayNlsDialog(Shell shell, int type) {
		this.shell = shell;
		this.type = type;
	}

	public void run() {

		IPreferenceStore prefs = WPSDebugPlugin.getInstance().getPreferenceStore();
		// Both types share one key, so turning the dialog off for imports also turns it off for
		// deploys.
		if (prefs.getBoolean(PREFS_KEY))
			return;

		String title = null;
		String message = null;

		// Only IMPORT and DEPLOY choose text; any other type leaves title and message null.
		if (type == IMPORT) {
			title = Messages.DisplayNlsDialog_0;
			message = Messages.DisplayNlsDialog_2;

		} else if (type == DEPLOY) {
			title = Messages.DisplayNlsDialog_1;
			message = Messages.DisplayNlsDialog_3;
		}

		// display the dialog
		MessageDialogWithToggle dlg = MessageDialogWithToggle.openInformation(shell, title, message, Messages.DisplayNlsDialog_4,
				false, null, null);
		// The toggle is written each time the dialog is shown, whichever button closed it.
		prefs.setValue(PREFS_KEY, dlg.getToggleState());
	}
}
