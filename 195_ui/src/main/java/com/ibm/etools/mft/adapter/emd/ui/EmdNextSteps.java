/*
 * Shows an informational next-steps dialog with a do-not-show-again toggle. The dialog is posted
 * asynchronously to the UI thread and is skipped when the preference under the constant's key
 * already holds the dialog's ALWAYS value.
 */
package com.ibm.etools.mft.adapter.emd.ui;

import com.ibm.etools.mft.adapter.emd.ui.messages.MessageResource;

import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Shows the EMD next steps tip unless the user has chosen not to see it again.
 *
 */
public class EmdNextSteps {

	/**
	 * Preference key where the toggle dialog records the user's choice; it is read back before
	 * every display.
	 */
	public static final String PREF_STORE_DO_NOT_SHOW_EMD_TIP = "PREF_STORE_DO_NOT_SHOW_EMD_TIP"; //$NON-NLS-1$

	public static void showEmdTipIfNecessary() {
		// asyncExec runs the check later on the display thread, so this method returns before the
		// dialog opens and can be called from a non-UI thread.
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				String dontShowAgain = EMDUIPlugin.getDefault().getPreferenceStore().getString(PREF_STORE_DO_NOT_SHOW_EMD_TIP);
				// The toggle dialog stores ALWAYS under this key when its box is ticked, so only
				// that value suppresses the tip; an unset key yields an empty string and the tip
				// shows.
				if (!MessageDialogWithToggle.ALWAYS.equals(dontShowAgain)) {
					MessageDialogWithToggle.openInformation(
						PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
						MessageResource.EMD_NEXT_STEPS_TIP_title,
						MessageResource.EMD_NEXT_STEPS_TIP_message,
						MessageResource.EMD_NEXT_STEPS_TIP_toggle,
						false, EMDUIPlugin.getDefault().getPreferenceStore(),
						EmdNextSteps.PREF_STORE_DO_NOT_SHOW_EMD_TIP);
				}
			}
		});
	}
}
