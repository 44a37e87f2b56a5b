/*
 * Menu action that opens the workbench preference dialog limited to one page, the appearance page
 * unless another id is given, labelled with a localized message.
 */
package com.ibm.etools.multicore.tuning.views.preferences;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class OpenPreferencePageAction extends Action {
	public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$

	private String _preferencePageID = null;

	public OpenPreferencePageAction() {
		this(AppearancePreferencePage.PREFERENCE_PAGE_ID);
	}

	public OpenPreferencePageAction(String preferencePageID) {
		setText(Messages.NL_PerformanceEditor_contextMenu_preferences);

		_preferencePageID = preferencePageID;
	}

	@Override
	public void run() {
		Shell shell = Activator.getDefault().getShell();
		String id = _preferencePageID;

		// Passing the id as the only displayed id restricts the dialog's page tree to that page;
		// the null argument applies no data to it.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(shell, id, new String[] { id }, null);
		dialog.open();
	}
}
