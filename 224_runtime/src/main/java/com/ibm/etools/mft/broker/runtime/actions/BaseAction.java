package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;

/**
 * Common base for the viewer actions; subclasses override calulateEnable to derive enablement from
 * the selection.
 */
public class BaseAction extends Action {

    protected TreeViewer viewer;

    protected IStructuredSelection selection;

    public BaseAction(TreeViewer anViewer) {
        viewer = anViewer;
        setId(getClass().getName());
    }
    
    /**
     * Determine if this action should be enabled based on the current selection
     * or some other status   
     */
    protected void calulateEnable() {
        // Default is always enabled; subclasses narrow this.
        setEnabled(true);
    }
    
    /**
     * Gets the selection.
     * 
     * @return IStructuredSelection
     */
    public IStructuredSelection getSelection() {
        return selection;
    }

    /**
     * Sets the selection and recalculates the enablement.
     * 
     * @param selection
     *            The selection to set
     */
    public void setSelection(IStructuredSelection selection) {
        // Selection must be stored before recalculating, because subclass enablement checks read
        // it.
        this.selection = selection;
        calulateEnable();
    }

    public boolean isConfirmed(String message) {
        // Under test no dialog is shown and every confirmation counts as accepted.
        if (BrokerRuntimePlugin.isTesting)
            // if testing, mark the confirm action as confirmed
            return true;
        // Returns false when the user cancels, so callers abort.
        return MessageDialog.openConfirm(Display.getDefault().getActiveShell(), 
                BrokerRuntimeMessages.confirmDialogTitle,
                message);        
    }

    /**
     * Returns the viewer.
     * 
     * @return TreeViewer
     */
    public TreeViewer getViewer() {
        return viewer;
    }

    /**
     * Sets the viewer.
     * 
     * @param viewer
     *            The viewer to set
     */
    public void setViewer(TreeViewer viewer) {
        this.viewer = viewer;
    }
    
}
