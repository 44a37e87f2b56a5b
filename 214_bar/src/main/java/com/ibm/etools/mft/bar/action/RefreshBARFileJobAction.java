/*
 * Tracks the workbench selection and, when run, starts a RefreshBARFileJob on the selected file.
 * selectionChanged must come before run, because run uses the file that selectionChanged cached,
 * and the action is enabled only while that file exists.
 */
package com.ibm.etools.mft.bar.action;

import com.ibm.etools.mft.bar.jobs.RefreshBARFileJob;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.ActionDelegate;

public class RefreshBARFileJobAction extends ActionDelegate {
    private IFile fFile;

    private ISelection fSelection;

    /**
     * @see org.eclipse.ui.actions.ActionDelegate#run(org.eclipse.jface.action.IAction)
     */
    public void run(IAction action) {
        RefreshBARFileJob.startJob(getFile(), true);
    }

    public void selectionChanged(IAction action, ISelection selection) {
        // Cleared first so that a selection that does not resolve to an existing file leaves no
        // earlier target for run.
        fFile = null;
        if (selection instanceof IStructuredSelection) {
            // A selection that is not structured keeps the previous fSelection, so the lookup
            // below still uses the last structured selection.
            fSelection = (IStructuredSelection) selection;
        }
        Object selectedObj = WorkbenchUtil.getSelection(fSelection);
        if (selectedObj instanceof IAdaptable) {
            // Adapting lets an item that wraps a workspace file resolve to that IFile; an object
            // that is not adaptable is checked as it is.
            selectedObj = ((IAdaptable) selectedObj).getAdapter(IFile.class);
        }
        if (selectedObj != null && selectedObj instanceof IFile) {
            IFile file = (IFile) selectedObj;
            if (file.exists()) {
                fFile = file;
                action.setEnabled(true);
                return;
            }
        }
        action.setEnabled(false);
    }

    /**
     * @return Returns the file.
     */
    public IFile getFile() {
        return fFile;
    }

    /**
     * @return Returns the selection.
     */
    public ISelection getSelection() {
        return fSelection;
    }

}
