/*
 * Asks the user to confirm an overwrite for an initial deploy, a difference deploy or a difference
 * import, offering a toggle that suppresses later prompts of that kind. confirmation reads the
 * answer after run returns; it starts as true, so a suppressed prompt or an unknown type counts as
 * confirmed.
 */
package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;

public class ConfirmOverwriteDlg implements Runnable {

	private boolean bAnswer = true;
	private Shell parentShell;
	private int type;

	public static final int INITIAL_DEPLOY = 0;
	public static final int DIFFERENCE_DEPLOY = 1;
	public static final int DIFFERENCE_IMPORT = 2;

	private static final String PREFS_KEY = "ConfirmOverwriteDlg";

	public ConfirmOverwriteDlg(Shell shell, int dialogtype) {
		parentShell = shell;
		type = dialogtype;
	}

	public void run() {
		String title = null;
		String message = null;
		
		if (type == INITIAL_DEPLOY) {
			title = Messages._UI_ConfirmOverwriteDlg_2;
			message = Messages._UI_ConfirmOverwriteDlg_3;
		} else if (type == DIFFERENCE_DEPLOY) {
			title = Messages._UI_ConfirmOverwriteDlg_1;
			message = Messages._UI_ConfirmOverwriteDlg_0;
		} else if (type == DIFFERENCE_IMPORT) {
			title = Messages._UI_ConfirmOverwriteDlg_4;
			message = Messages._UI_ConfirmOverwriteDlg_5;
		} else {
			// An unknown type shows nothing and leaves bAnswer true.
			return;
		}
		// Each title gets its own key, so each kind of prompt is suppressed on its own.
		String prefsKey = PREFS_KEY +title;

		IPreferenceStore prefs = WPSDebugPlugin.getInstance().getPreferenceStore();
		if (prefs.getBoolean(prefsKey)) return;

		// display the dialog
		MessageDialogWithToggle dlg = MessageDialogWithToggle.openOkCancelConfirm(parentShell, title, message,
				Messages.ConfirmOverwriteDlg_0, false, null, null);
		bAnswer = dlg.getReturnCode() == IDialogConstants.OK_ID;
		// The toggle is saved only when the user presses OK; a Cancel with the toggle set is not
		// remembered, and the prompt appears again next time.
		if (bAnswer)
			prefs.setValue(prefsKey, dlg.getToggleState());
		return;
	}

	public boolean confirmation() {
		return bAnswer;
	}

}
