/*
 * Asks the user to confirm a long import, export or deploy, offering a toggle that suppresses
 * later prompts of the same kind. The answer starts as true, so a suppressed prompt counts as
 * confirmed; confirmation reads the answer after run returns.
 */
package com.ibm.etools.portal.server.tools.common.operations.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Shell;

public class ConfirmLongProcessDlg implements Runnable {
	private boolean bAnswer = true;
	private Shell parentShell;
	private int type;
	
	public static final int IMPORT = 0;
	public static final int EXPORT = 1;
	public static final int DEPLOY = 2;
	
	private static final String PREFS_KEY = "ConfirmLongProcess"; //$NON-NLS-1$
	
	public ConfirmLongProcessDlg(Shell shell, int type) {
		parentShell = shell;
		this.type = type;
	}
	
	public void run() {
		String typeString;
		if (type == IMPORT) typeString = Messages.ConfirmLongProcessDlg_0;
		else if (type == EXPORT) typeString = Messages.ConfirmLongProcessDlg_1;
		else typeString = Messages.ConfirmLongProcessDlg_2;
		// The key joins PREFS_KEY with the localized title, so each kind is suppressed separately;
		// any type other than IMPORT or EXPORT gets the deploy text.
		String prefsKey = PREFS_KEY + typeString;

		IPreferenceStore prefs = WPSDebugPlugin.getInstance().getPreferenceStore();
		if (prefs.getBoolean(prefsKey)) return;

		MessageDialogWithToggle dlg = MessageDialogWithToggle.openOkCancelConfirm(parentShell,
				typeString,
				Messages.ConfirmLongProcessDlg_3, 
				Messages.ConfirmLongProcessDlg_4, 
				false, 
				null, 
				null); 
		bAnswer = dlg.getReturnCode() == IDialogConstants.OK_ID;
		// The toggle is stored on OK and on any other non-cancel close, so a later run returns
		// early with the default true answer.
		if (dlg.getReturnCode() != IDialogConstants.CANCEL_ID) prefs.setValue(prefsKey, dlg.getToggleState());
	}

	public boolean confirmation() {
		return bAnswer;
	}

}
