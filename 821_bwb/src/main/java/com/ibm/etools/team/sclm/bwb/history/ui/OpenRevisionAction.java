/*
 * updateSelection stores the selection and enables the action only for a single SCLMFileRevision.
 * run repeats that test, shows an error dialog if the revision no longer exists, and otherwise
 * hands it to EditorManagement.openEditor. setPage supplies the history page whose shell parents
 * that dialog.
 */
package com.ibm.etools.team.sclm.bwb.history.ui;

import com.ibm.etools.team.sclm.bwb.history.SCLMFileRevision;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.team.ui.history.HistoryPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.BaseSelectionListenerAction;

/**
 * Opens the version selected in the SCLM history page, read-only, in the editor for its name.
 */
public class OpenRevisionAction extends BaseSelectionListenerAction {

	private IStructuredSelection selection;

	private HistoryPage page;

	public OpenRevisionAction(String text) {
		super(text);
	}

	public void setPage(HistoryPage page) {
		this.page = page;
	}

	public void run() {
		// The test is repeated because run can be invoked while the stored selection fails the
		// enablement rule.
		if (selection == null || selection.size() != 1 || !(selection.getFirstElement() instanceof SCLMFileRevision)) {
			return;
		}
		SCLMFileRevision revision = (SCLMFileRevision) selection.getFirstElement();
		if (!revision.exists()) {
			// When no page has been set, the active workbench shell parents the dialog instead.
			MessageDialog.openError(page == null ? SCLMTeamPlugin.getActiveWorkbenchShell() : page.getSite().getShell(),
					NLS.getString("SCLM.VersionMissing"), //$NON-NLS-1$
					NLS.getString("SCLM.VersionDeleted")); //$NON-NLS-1$
			return;
		}
		try {
			EditorManagement.openEditor(revision);
		} catch (PartInitException e) {
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.Browse"), e); //$NON-NLS-1$
		}
	}

	@Override
	protected boolean updateSelection(IStructuredSelection selection) {
		this.selection = selection;
		return selection != null && selection.size() == 1 && selection.getFirstElement() instanceof SCLMFileRevision;
	}
}
