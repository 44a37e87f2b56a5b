/*
 * Deletes one SCLM version chosen in the history view and then refreshes that view.
 * updateSelection enables the action only for a single selected revision that does not report
 * itself deleted. run checks this again and builds a DeleteVersionOperation from the revision's
 * version information. The operation uses the revision's local workspace resource or, when it has
 * none, its SCLM member. After a successful, uncancelled run the SCLM history page is refreshed.
 * setPage must come before any run that hits the missing-version error, since that dialog's shell
 * comes from the page.
 */
package com.ibm.etools.team.sclm.bwb.history.ui;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.history.SCLMFileRevision;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.operations.DeleteVersionOperation;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.team.core.history.IFileRevision;
import org.eclipse.team.ui.TeamUI;
import org.eclipse.team.ui.history.HistoryPage;
import org.eclipse.team.ui.history.IHistoryPage;
import org.eclipse.team.ui.history.IHistoryView;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.progress.IProgressService;

public class DeleteVersionAction extends BaseSelectionListenerAction {
	private IStructuredSelection selection;
	private HistoryPage page;

	public DeleteVersionAction(String text) {
		super(text);
	}

	public void run() {
//		 Check to make sure we only have one object in the selection
		IStructuredSelection structSel = (IStructuredSelection) selection;
		Object[] objects = structSel.toArray();
		
		// Deletion works on one version at a time; other counts do nothing.
		if (objects.length != 1)
			return;
		
		final SCLMFileRevision revision = (SCLMFileRevision) objects[0];
		
		// Existence is checked again because the version may have been removed since the selection
		// last changed.
		if (revision == null || !revision.exists()) {
			MessageDialog.openError(page.getSite().getShell(), 
					NLS.getString("SCLM.VersionMissing"), //$NON-NLS-1$
					NLS.getString("SCLM.VersionDeleted")); //$NON-NLS-1$
			return;	
		}

		IRunnableWithProgress runnable = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

				IResource local = revision.getLocalResource();
				SclmMember member = revision.getMember();
				
				DeleteVersionOperation operation;
				
				// A revision backed by a workspace resource is deleted through that resource;
				// otherwise its member identifies it.
				if (local != null)
					operation = new DeleteVersionOperation(revision.getVersionInformation(), local);
				else
					operation = new DeleteVersionOperation(revision.getVersionInformation(), member);
				
				// A false result from executeOperation, or a cancelled operation, ends the action
				// without refreshing the view.
				if (!SCLMUIAction.executeOperation(operation, false, false))
					return;

				if (operation.isCancelled())
					return;
				
				// The refresh is posted with asyncExec so it runs on the UI thread, and it happens
				// only when the history view is showing an SCLMHistoryPage.
				Display.getDefault().asyncExec(new Runnable(){ 
					public void run(){ 
						IHistoryView view = TeamUI.getHistoryView();
						IHistoryPage historyPage = view.getHistoryPage();
						if (historyPage instanceof SCLMHistoryPage) {
							SCLMHistoryPage page = ((SCLMHistoryPage)historyPage);
							page.refresh();
						}
					}
				});
			}
		};
		
		IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
		try {
			// Runs the delete in the UI thread with no cancel button offered.
			progressService.run(false, false, runnable);
		} catch (InvocationTargetException e) {
		} catch (InterruptedException e) {
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// Stores the selection for run; the returned value sets whether the action is enabled.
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
		
		// A single revision enables the action, matching the check in run.
		if (objects.length == 1)
			return true;
		return false;
	}
}
