package com.ibm.etools.jsf.debug.internal.actions;

import com.ibm.etools.jsf.debug.internal.nls.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * Action for opening the JSF Debug preference page
 *
 */
public class CustomizeAction extends Action  {

	/**
	 * No image is set, so the action shows as text only.
	 */
	public CustomizeAction() {
		setText(Messages.CustomizeAction_0);
	}

	public void run() {

		// open the preference dialog
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(null, "com.ibm.etools.jsf.debug.preferences", null, null);
		// Opens the preference page registered under this id; the dialog has no parent shell.
		dialog.open();

	}

}
