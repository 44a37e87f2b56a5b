/*
 * Selection action that opens a properties dialog for one local pushable resource. updateSelection
 * enables it only for a single-element selection whose element is a LocalPushableResource, which
 * is what makes the cast in run hold.
 */
package com.ibm.etools.pushable.ui.action;

import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.ui.editor.LocalPushablePropertiesDialog;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.internal.WorkbenchMessages;

public class LocalPushablePropertiesAction extends BaseSelectionListenerAction {

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

    public LocalPushablePropertiesAction() {
        super(WorkbenchMessages.Workbench_properties);
    }
    
    public void run() {
        // The dialog is parented on the active shell of the default display.
        LocalPushablePropertiesDialog dialog = new LocalPushablePropertiesDialog(Display.getDefault().getActiveShell(),
                (LocalPushableResource)getStructuredSelection().getFirstElement());
        dialog.open();
    }
    
    protected boolean updateSelection(IStructuredSelection selection) {
        if (selection.toArray().length != 1) {
            return false;
        }
        return (selection.getFirstElement() instanceof LocalPushableResource);
    }
}
