/*
 * Restores a selected SCLM revision from the history table. The owning page passes each table
 * selection to selectionChanged, which stores it through updateSelection and enables the action
 * only for a single existing revision. setPage must be called before run, because the error dialog
 * takes its shell from the page. On run, the action builds a RecoverVersionOperation against the
 * local file if there is one, or else the SCLM member. It executes the operation inside the
 * workbench progress service and, on success, queues a refresh of the SCLM history page.
 */
package com.ibm.etools.team.sclm.bwb.history.ui;

import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.history.SCLMFileRevision;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.operations.RecoverVersionOperation;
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

public class RecoverVersionAction extends BaseSelectionListenerAction {
	
	/**
	 * Last selection given to updateSelection; both run and shouldShow read it.
	 */
	private IStructuredSelection selection;
	private HistoryPage page;

	public RecoverVersionAction(String text) {
		super(text);
	}

	public void run() {
		IStructuredSelection structSel = (IStructuredSelection) selection;
		Object[] objects = structSel.toArray();
		// Recovery works on exactly one revision, so an empty or multiple selection does nothing
		// here.
		if (objects.length != 1) return;
		final SCLMFileRevision revision = (SCLMFileRevision) objects[0];
		if (revision != null && revision.exists()) {
			IRunnableWithProgress runnable = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					IResource local = revision.getLocalResource();
					SclmMember member = revision.getMember();
					RecoverVersionOperation operation;
					// The local workspace resource takes precedence; the member is used only when
					// the revision has no local resource.
					if (local != null) {
						operation = new RecoverVersionOperation(
								revision.getVersionInformation(),
								local,
								revision.getGroup());
					} else {
						operation = new RecoverVersionOperation(
								revision.getVersionInformation(),
								member,
								revision.getGroup());
					}
					// The refresh is queued with asyncExec for the UI thread, and only when the
					// operation reports success and was not cancelled.
					if (SCLMUIAction.executeOperation(operation, false, false) && !operation.isCancelled()) {
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								IHistoryView view = TeamUI.getHistoryView();
				            	IHistoryPage p = view.getHistoryPage();
				            	// Only an SCLM history page is refreshed; any other page shown in
				            	// the view is left as is.
				            	if (p instanceof SCLMHistoryPage) {
				            		SCLMHistoryPage page = (SCLMHistoryPage)p;
				            		page.refresh();
				            	}
							}
						});
					}
				}
			};
			IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
			try {
				// With fork and cancelable both false, the runnable runs in the calling thread and
				// the user cannot cancel it from the progress dialog.
				progressService.run(false, false, runnable);
			} catch (InvocationTargetException e) {
			} catch (InterruptedException e) { }
		} else {
			// Reached for a null or deleted revision; relies on the page having been given through
			// setPage.
			MessageDialog.openError(page.getSite().getShell(), NLS.getString("SCLM.VersionMissing"), NLS.getString("SCLM.VersionDeleted"));
		}
	}
	
	protected boolean updateSelection(IStructuredSelection selection) {
		this.selection = selection;
		return shouldShow();
	}

	public void setPage(HistoryPage page) {
		this.page = page;
	}

	/**
	 * True only for a one-element selection whose element is null or an existing revision. An
	 * empty selection, or any revision that no longer exists, disables the action.
	 */
	private boolean shouldShow() {
		IStructuredSelection structSel = (IStructuredSelection) selection;
		Object[] objects = structSel.toArray();
		if (objects.length == 0) return false;
		for (int i = 0; i < objects.length; i++) {
			IFileRevision revision = (IFileRevision) objects[i];
			if (revision != null && !revision.exists()) return false;
		}
		if (objects.length == 1) return true;
		return false;
	}
	
}
