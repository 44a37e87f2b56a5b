/*
 * Opens the workbench preferences dialog on the web diagram preference page, showing only the page
 * ids that the shared WebDiagramPreferences instance reports.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.model2.diagram.web.ui.nls.Messages;
import com.ibm.etools.model2.diagram.web.ui.preferences.pages.WebDiagramPreferences;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.PreferencesUtil;

public class WebDiagramPreferencesAction extends Action {
	private final IWorkbenchPart part;

	public WebDiagramPreferencesAction(IWorkbenchPart part) {
		this.part = part;
		setText(Messages.WebDiagramPreferences);
	}
	
	public void run() {
		// The dialog is parented on the shell of the part's site, so the part must already be
		// attached to a site when the action runs.
		Shell shell = part.getSite().getShell();
		// The id collection is copied into a String array, which the dialog uses as the set of
		// pages it shows.
		String[] ids = (String[]) WebDiagramPreferences.getInstance().getIds().toArray(new String[WebDiagramPreferences.getInstance().getIds().size()]);
		Dialog d = PreferencesUtil.createPreferenceDialogOn(
		    shell, "com.ibm.etools.model2.diagram.web.ui.preferences.pages.WebDiagramPreferencePage", ids, null); //$NON-NLS-1$
		d.open();
	}

}
