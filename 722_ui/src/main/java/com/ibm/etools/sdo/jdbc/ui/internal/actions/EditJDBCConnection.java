/*
 * Action delegate for an object contribution that opens ConnectionDialog on the latest structured
 * selection. setActivePart stores the part through which run reaches the workbench for the
 * dialog's init, so run relies on it having been called first.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.actions;

import com.ibm.etools.sdo.jdbc.ui.internal.wizards.ConnectionDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Edits an existing JDBC Connection
 */
public class EditJDBCConnection implements IObjectActionDelegate {
    IWorkbenchPart fPart;
    IStructuredSelection fSelection;
    
    public EditJDBCConnection() {
        super();
    }
    
    public void setActivePart(IAction action, IWorkbenchPart targetPart) {
        fPart = targetPart;
    }
    
    public void run(IAction action) {
        Shell shell = new Shell();
        ConnectionDialog conDialog = new ConnectionDialog(shell);
        conDialog.init(fPart.getSite().getWorkbenchWindow().getWorkbench(),fSelection);
        
        conDialog.open();
    }
    
    public void selectionChanged(IAction action, ISelection selection) {
        // Other selection kinds leave the previous value in place, so fSelection may be older than
        // the current selection or still null.
        if (selection instanceof IStructuredSelection)
            fSelection = (IStructuredSelection)selection;
    }
}
