/*
 * Selection action, labelled with the workbench Delete text, that clears the id and name of each
 * selected local pushable resource. It is enabled only when every selected element is a mapped
 * local pushable resource. run still skips any other objects.
 */
package com.ibm.etools.pushable.ui.action;

import com.ibm.etools.pushable.resource.LocalPushableResource;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.actions.BaseSelectionListenerAction;
import org.eclipse.ui.internal.WorkbenchMessages;

public class LocalPushableClearAction extends BaseSelectionListenerAction {
    
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

    public LocalPushableClearAction() {
        super(WorkbenchMessages.Workbench_delete);    
    }

    public void run() {
        // Each resource loses both its id and its name; no other state is touched here.
        Iterator it = getStructuredSelection().iterator();

        while(it.hasNext()) {
            Object obj = it.next();
            if (!(obj instanceof LocalPushableResource)) 
                continue;
            ((LocalPushableResource)obj).unsetId();
            ((LocalPushableResource)obj).unsetName();
        }
        
     }
    
    /**
     * An empty selection never enters the loop and so returns true.
     */
    protected boolean updateSelection(IStructuredSelection selection) {
        Iterator it = selection.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!(obj instanceof LocalPushableResource)) 
                return false;
            if (!((LocalPushableResource)obj).isMapped())
                return false;
        }
        return true;
    }


}
