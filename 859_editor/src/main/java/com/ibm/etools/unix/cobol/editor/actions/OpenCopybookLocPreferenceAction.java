/*
 * Opens the default copybook location page of the workbench Preferences dialog when run. The
 * constructor only sets the label, id and tooltip.
 */
package com.ibm.etools.unix.cobol.editor.actions;

import com.ibm.etools.unix.cobol.editor.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * This action opens the Copybook Location preference page.
 * 
 */
public class OpenCopybookLocPreferenceAction extends Action {
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	public OpenCopybookLocPreferenceAction() {
		setText(Messages.OpenDefaultCopybookLocationPreferenceAction_actionName);
		setId("open_default_copybook_location_preference_action"); //$NON-NLS-1$
		setToolTipText(Messages.OpenDefaultCopybookLocationPreferenceAction_actionTooltip);
	}

	/**
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// The null shell lets the platform choose a parent. The two trailing nulls mean no other
		// pages are filtered out and no data is passed to the page.
		PreferenceDialog dialog = PreferencesUtil
				.createPreferenceDialogOn(
						null,
						"aix.cobol.preferences.defaultcopybooklocation", null, null); //$NON-NLS-1$
		dialog.open();
	}
}
