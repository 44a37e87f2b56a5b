/*
 * Opens the workbench preference dialog at the MFS editor's general page and lists only the pages
 * named in the array. The action is enabled for every selection.
 */
package com.ibm.etools.mfseditor.ui.actions;

import com.ibm.etools.tui.ui.actions.TuiActionDelegate;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class MfsOpenPreferencesActionDelegate extends TuiActionDelegate {
	public static final String COPYRIGHT = "(C) Copyright Example Corp. 2012, 2012 All Rights Reserved"; //$NON-NLS-1$
	
	public void selectionChanged(IAction action, ISelection selection) {
		action.setEnabled(true);
		setSelection(selection);
	}


	public void run(IAction action) {
		// The active workbench window's shell parents the dialog, and the final null passes no
		// data to the opened page.
		PreferenceDialog dialog = PreferencesUtil.createPreferenceDialogOn(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				"com.ibm.etools.mfseditor.ui.preferences.generalPage",
				new String[]{"com.ibm.etools.mfseditor.ui.preferences.designPage",
							"com.ibm.etools.mfseditor.ui.preferences.bidiPage",
							"com.ibm.etools.mfseditor.ui.preferences.SourcePage"},
				null);
		dialog.open();
	}
}
