/*
 * Shows the stored version information of one selected SCLM revision in a browse dialog.
 * updateSelection enables the action only for a single revision that does not report itself
 * deleted. run checks this again and then, inside a progress-service runnable, builds a
 * TextDialogPage from the revision's printable string. It opens that page in an SCLMDialog. The
 * missing-version error uses the shell of the page set through setPage.
 */
package com.ibm.etools.team.sclm.bwb.history.ui;

import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.history.SCLMFileRevision;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.team.core.history.IFileRevision;
import org.eclipse.team.ui.history.HistoryPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.progress.IProgressService;

public class OpenVersionInformationAction extends BaseSelectionListenerAction {
	private IStructuredSelection selection;
	private HistoryPage page;

	public OpenVersionInformationAction(String text) {
		super(text);
	}

	public void run() {
//		 Check to make sure we only have one object in the selection
		IStructuredSelection structSel = (IStructuredSelection) selection;
		Object[] objects = structSel.toArray();
		
		// Only a single selection is shown; any other count returns without feedback.
		if (objects.length != 1)
			return;
		
		final SCLMFileRevision revision = (SCLMFileRevision) objects[0];
		
		// The existence check is repeated because the host version may have been deleted after the
		// action was enabled.
		if (revision == null || !revision.exists()) {
			MessageDialog.openError(page.getSite().getShell(), 
				NLS.getString("SCLM.VersionMissing"), //$NON-NLS-1$
				NLS.getString("SCLM.VersionDeleted")); //$NON-NLS-1$
			return;
		}				

		IRunnableWithProgress runnable = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				try {						
					// The page title comes from a message key, and the body is the revision's
					// printable text.
					TextDialogPage page = new TextDialogPage(NLS.getString("SCLMView.VerInfoBrowseTitle"), revision.getPrintableString(), 50, 100, 0, true); //$NON-NLS-1$
					// Display.getCurrent is usable here because the progress service runs this
					// runnable in the UI thread.
					SCLMDialog dialog = new SCLMDialog(Display.getCurrent().getActiveShell(), page);
					int result = dialog.open();
					if (result == 0)
						return;
	
				} catch (Exception ioe) {
					ioe.printStackTrace();
				}
			}
		};
		
		IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
		try {
			// Not forked, so the dialog opens from the UI thread, and no cancel button is offered.
			progressService.run(false, false, runnable);
		} catch (InvocationTargetException e) {
		} catch (InterruptedException e) {
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// Stores the selection for run and returns whether the action should be enabled.
		this.selection = selection;
		return shouldShow();
	}

	public void setPage(HistoryPage page) {
		this.page = page;
	}
	
	// Verify that all revisions in the selection exist on the host
	private boolean shouldShow() {				
		IStructuredSelection structSel = (IStructuredSelection) selection;
		Object[] objects = structSel.toArray();
		
		if (objects.length == 0)
			return false;
		
		for(int i = 0; i < objects.length; i++) {
			IFileRevision revision = (IFileRevision) objects[i];
			if (revision != null && !revision.exists()) {
				return false;
			}
		}
		
		// Enabled only for exactly one revision.
		if (objects.length == 1)
			return true;
		return false;
	}
}
