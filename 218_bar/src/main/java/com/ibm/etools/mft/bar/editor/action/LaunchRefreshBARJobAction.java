/*
 * Reloads the broker archive (BAR) behind the action's file in the background, with an optional
 * confirmation first. run() loads the archive, asks promptWarningOverrideConfigProperties whether
 * to go on, and then starts RefreshBARFileJob with this object as the job's listener. Among the
 * listener callbacks, only done() does any work: it moves to the UI thread and tells each open
 * BarEditor on the same file to reload. The inherited getFile() is read both when the job starts
 * and when it finishes, so one action instance links the two steps.
 */
package com.ibm.etools.mft.bar.editor.action;

import com.ibm.etools.mft.bar.action.RefreshBARFileJobAction;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.BAREditorPlugin;
import com.ibm.etools.mft.bar.editor.internal.ui.BarEditor;
import com.ibm.etools.mft.bar.editor.preference.BARPreferenceInitializer;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.jobs.RefreshBARFileJob;
import com.ibm.etools.mft.bar.model.BrokerArchiveFile;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;

public class LaunchRefreshBARJobAction extends
		RefreshBARFileJobAction implements IJobChangeListener
{

	/**
	 * Prompt warning when configurable properties are to be overridden and the
	 * archive contains compiled message flows.
	 *  
	 * @return false if should cancel this operation; else true. 
	 */
	public static boolean promptWarningOverrideConfigProperties(BrokerArchiveIOFile bar) {
		IPreferenceStore prefStore = BAREditorPlugin.getInstance().getPreferenceStore();
		
		// No prompt is needed unless the deploy root is set to override configurable properties;
		// every other path falls through to return true.
		if (bar.getBrokerArchiveDeployModel().getDeployRoot().isOverrideConfigurableProperties()) {
			// only when the warning is enabled in the preferences
			if (BARPreferenceInitializer.isShowOverrideConfigPropertiesWarning()) {
				// check whether the archive contains compiled message flows.
				boolean foundNonCMFable = false;
				// getDeployables(true) is scanned one deployable at a time, and the inner loop
				// over entry names stops at the first entry for which isCMF is true; the outer
				// break then ends the scan, so a single matching entry in the first deployable
				// ends both loops.
				for (Iterator deployables = bar.getBrokerArchiveDeployModel().getDeployables(true).iterator(); deployables.hasNext();) {
					Deployable deployable = (Deployable)deployables.next();
					for (Iterator barEntries = ((Set) deployable.getBarEntryNames()).iterator(); barEntries.hasNext();) {
						String anEntry = (String)barEntries.next();
						if (BAMessageFlowUtil.isCMF(anEntry)) {
							foundNonCMFable = true;
							break;
						}
					}
					if (foundNonCMFable)
						break;
				}
				// With no matching entry there is nothing to warn about, so the operation goes
				// ahead without a dialog.
				if (!foundNonCMFable)
					return true;
				// The dialog is modal and returns once the user answers; it is given the
				// preference store and a key so that its toggle is tied to that store.
				MessageDialogWithToggle dialog = MessageDialogWithToggle.openOkCancelConfirm(
						WorkbenchUtil.getActiveWorkbenchShell(),
						BAREditorMessages.BrokerXMLOverrideDialog_title,
						BAREditorMessages.BrokerXMLOverrideDialog_message,
						BAREditorMessages.BrokerXMLOverrideDialog_donotShowAgain,
						false,
						prefStore,
						"OVERRIDE_CONFIG_PROP_WARNING"); //$NON-NLS-1$
				// OK continues; Cancel or closing the dialog gives false, which makes run() stop
				// before the job starts.
				boolean returnValue = dialog.getReturnCode() == Window.OK;
				// The toggle state is written back in every case: checked records "never" and
				// unchecked records "always", whether OK or Cancel was pressed.
				if (dialog.getToggleState()) {
					BARPreferenceInitializer.setShowOverrideConfigPropertiesWarning("never"); //$NON-NLS-1$
				} else {
					BARPreferenceInitializer.setShowOverrideConfigPropertiesWarning("always"); //$NON-NLS-1$
				}
				return returnValue;
			}
		}
		return true;
	}
	
    /* (non-Javadoc)
     * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
    	
	    // only want to show dialog if file is BarFile.
	    if (BrokerArchiveUtil.isBARFile(getFile())) {
	        try {
	            // The archive must be loaded before the prompt because the check reads its deploy
	            // model.
	            BrokerArchiveFile bar = new BrokerArchiveFile(getFile());
	            bar.load();

		        if (!promptWarningOverrideConfigProperties(bar))
		        	return;

	            // start the refresh job; this listener is notified when it is done.
	            RefreshBARFileJob.startJob(bar, true, this);
	        } 
	        catch (Exception e) {
	        }
	    }
    }

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#aboutToRun(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void aboutToRun(IJobChangeEvent event) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#awake(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void awake(IJobChangeEvent event) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#done(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void done(IJobChangeEvent event) {
		// Job listeners are notified off the UI thread, but workbench pages and editors must be
		// used on it, so the reload is posted with asyncExec and runs later.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				// reload any open editor on this bar file.
				IWorkbenchPage page = WorkbenchUtil.getActiveWorkbenchWindow().getActivePage();
				IEditorReference[] editorRef = page.getEditorReferences();
				for (int i=0;i<editorRef.length;i++) {
					// getPart(false) does not restore editors that have not been instantiated yet;
					// those give null and are skipped.
					IEditorPart editor = (IEditorPart) editorRef[i].getPart(false);
					if (editor != null && editor instanceof BarEditor) {
						BarEditor barEditor = (BarEditor)editor;
						// Only editors whose archive file handle equals this action's file are
						// reloaded; other BAR editors keep their state.
						if (barEditor.getBrokerArchive().getFileHandle().equals(getFile())) {
							barEditor.reloadBrokerArchive();
						}
					}
				}
			}
		});
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#running(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void running(IJobChangeEvent event) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#scheduled(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void scheduled(IJobChangeEvent event) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.IJobChangeListener#sleeping(org.eclipse.core.runtime.jobs.IJobChangeEvent)
	 */
	public void sleeping(IJobChangeEvent event) {
	}

}
