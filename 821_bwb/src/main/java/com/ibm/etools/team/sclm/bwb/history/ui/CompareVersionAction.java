/*
 * Compares two selected SCLM history revisions side by side. The history page's selection listener
 * calls updateSelection, which stores the selection and enables the action only when exactly two
 * revisions are selected and neither reports that it no longer exists. run then checks this again,
 * copies each revision's contents into a workspace file under a deltmp folder of the plug-in's
 * config project, and opens the two files read-only in an Eclipse compare editor. setPage must be
 * called before run can report a missing revision, because the error dialog takes its shell from
 * the page.
 */
package com.ibm.etools.team.sclm.bwb.history.ui;

import com.ibm.etools.team.sclm.bwb.history.SCLMFileRevision;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.SCLMCompareEditorInput;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareUI;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.team.core.history.IFileRevision;
import org.eclipse.team.ui.history.HistoryPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.progress.IProgressService;

public class CompareVersionAction extends BaseSelectionListenerAction {
	/**
	 * Holds the last selection passed to updateSelection; run reads it, so a selection must have
	 * been stored first.
	 */
	private IStructuredSelection selection;
	/**
	 * Supplies the shell for error dialogs and is set through setPage.
	 */
	private HistoryPage page;

	public CompareVersionAction(String text) {
		super(text);
	}

	public void run() {
//		 Check to make sure we have exactly two objects in the selection
		IStructuredSelection structSel = (IStructuredSelection) selection;
		Object[] objects = structSel.toArray();
		
		// Comparison needs exactly two revisions; any other count returns without feedback.
		if (objects.length != 2)
			return;
		
		final SCLMFileRevision revisionA = (SCLMFileRevision) objects[0];
		final SCLMFileRevision revisionB = (SCLMFileRevision) objects[1];
		
		// Existence is checked again at run time because a revision can be deleted after the
		// action was enabled.
		if (revisionA == null || !revisionA.exists() || revisionB == null || !revisionB.exists()) {
			MessageDialog.openError(page.getSite().getShell(), 
					NLS.getString("SCLM.VersionMissing"), //$NON-NLS-1$
					NLS.getString("SCLM.VersionDeleted")); //$NON-NLS-1$
			return;	
		}

		IRunnableWithProgress runnable = new IRunnableWithProgress(){
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
				CompareConfiguration config = new CompareConfiguration();
				config.setLeftLabel(revisionA.getName() + " " + revisionA.getVersionID()); //$NON-NLS-1$
				config.setRightLabel(revisionB.getName() + " " + revisionB.getVersionID()); //$NON-NLS-1$
				// Both sides are read-only because they show stored versions, not editable
				// sources.
				config.setLeftEditable(false);
				config.setRightEditable(false);

				try {
					// Each temporary name carries a side letter and the version ID, so two
					// versions of the same member get different files: left revision PROG1 at
					// version 3 becomes deltmp/PROG1.a.3, and the right side uses .b.
					IFile leftFile = ResourceOperations.writeFile(SCLMTeamPlugin.getConfigProject(), "deltmp"+File.separator+revisionA.getName()+".a."+revisionA.getVersionID(), new FileInputStream(revisionA.getFile())); //$NON-NLS-1$ //$NON-NLS-2$
					IFile rightFile = ResourceOperations.writeFile(SCLMTeamPlugin.getConfigProject(), "deltmp"+File.separator+revisionB.getName()+".b."+revisionB.getVersionID(), new FileInputStream(revisionB.getFile())); //$NON-NLS-1$ //$NON-NLS-2$
					
					SCLMCompareEditorInput compareEditorInput = new SCLMCompareEditorInput(config, leftFile, rightFile);
					compareEditorInput.setTitle(revisionA.getName());

					CompareUI.openCompareEditor(compareEditorInput);
					
					leftFile.delete(true, null);
					rightFile.delete(true, null);

				} catch (Exception ioe) {
					ioe.printStackTrace();
				}
			}
		};
		
		IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
		try {
			// With fork set to false the runnable executes in the UI thread, and with cancelable
			// set to false no cancel button is offered.
			progressService.run(false, false, runnable);
		} catch (InvocationTargetException e) {
		} catch (InterruptedException e) {
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.actions.SelectionListenerAction#updateSelection(org.eclipse.jface.viewers.IStructuredSelection)
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		// The returned value becomes the action's enabled state.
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
		
		// An empty selection disables the action.
		if (objects.length == 0)
			return false;
		
		for(int i = 0; i < objects.length; i++) {
			IFileRevision revision = (IFileRevision) objects[i];
			// Null entries are passed over, so only a revision that reports it no longer exists
			// disables the action.
			if (revision != null && !revision.exists()) {
				return false;
			}
		}
		
		// The action is enabled only for a pair, matching the count that run requires.
		if (objects.length == 2)
			return true;
		return false;
	}
}
