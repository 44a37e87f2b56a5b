/*
 * Action delegate that pushes the selected items by scheduling one PushJob over the whole
 * selection. selectionChanged stores the selection and enables the action only when every element
 * adapts to PushableRemoteResource. run casts that stored selection to a structured selection.
 */
package com.ibm.etools.pushable.ui.action;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.ui.internal.PushableUINLS;
import com.ibm.etools.pushable.ui.jobs.PushJob;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

public class SimplePushDelegate implements IActionDelegate {

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

    ISelection sel;
    
    public void run(IAction action) {        

        Job job = new PushJob(PushableUINLS.Job_Push_Title, 
                ((IStructuredSelection)sel).toArray()); 
        // Marks the job as user-initiated, so the platform shows its progress to the user.
        job.setUser(true);            
        job.schedule();

    }

    public void selectionChanged(IAction action, ISelection selection) {
        sel = selection;
        // The cast assumes every selection passed in is structured.
        action.setEnabled(determineEnablement((IStructuredSelection) selection));
    }
    
    protected boolean determineEnablement(IStructuredSelection selection) {

        // An empty selection skips the loop and returns true, which enables the action.
        Object[] items = selection.toArray();
        for (Object o : items) {
            if (!(o instanceof IAdaptable)) {
                return false;
            }
            PushableRemoteResource remote = (PushableRemoteResource) 
                ((IAdaptable)o).getAdapter(PushableRemoteResource.class);
            if (remote == null) {
                return false;
            }            
        }
        return true;
    }
}
