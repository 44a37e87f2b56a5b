/*
 * Opens the workbench preferences dialog on this editor's preference page, and lets a caller close
 * it again. The dialog is kept in a static field, so close acts on whichever dialog any instance
 * opened most recently.
 */
package com.ibm.etools.iseries.dds.tui.actions;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class SdActionPreferences extends Action {

	public static final String copyright = "© Copyright Example Company 2006, 2008."; //$NON-NLS-1$

	protected static String PREFERENCE_PAGE_ID = "com.ibm.etools.iseries.dds.tui.editor.PreferencesPage";
	protected static PreferenceDialog prefDialog = null;

	public SdActionPreferences() {
		super("");
	}

	public void run() {
		// Display.getCurrent is only non-null on the UI thread, so run must be called there.
		Shell shell = Display.getCurrent().getActiveShell();
		// The null displayed-ids argument shows all pages, and the null data argument passes
		// nothing to the page.
		prefDialog = PreferencesUtil.createPreferenceDialogOn(shell, PREFERENCE_PAGE_ID, null, null);
		prefDialog.open();
	}

	/**
	 * Only usable after run has set prefDialog.
	 */
	public void close() {
		prefDialog.close();
	}
}
