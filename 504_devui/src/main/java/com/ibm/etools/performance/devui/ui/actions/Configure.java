/*
 * Workbench action that opens the preferences dialog on a single preference page.
 */
package com.ibm.etools.performance.devui.ui.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class Configure implements IWorkbenchWindowActionDelegate {

	protected Shell _shell;

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		_shell = window.getShell();
	}

	public void run(IAction action) {
		// open the preference dialog showing only this plug-in's page
		String DATA_NO_LINK = "PropertyAndPreferencePage.nolink"; //$NON-NLS-1$
		// The same page id selects the initial page and is the only entry in the displayed-page
		// filter. DATA_NO_LINK is passed as the data applied to that page.
		PreferencesUtil
				.createPreferenceDialogOn(_shell,
						"com.ibm.etools.performance.devui.ui.Preferences", //$NON-NLS-1$
						new String[] { "com.ibm.etools.performance.devui.ui.Preferences" }, DATA_NO_LINK).open(); //$NON-NLS-1$
	}
	
	public void selectionChanged(IAction action, ISelection selection) {
	}
}
