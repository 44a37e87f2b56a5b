/*
 * Copies every resource in the current navigator selection to the clipboard, using the navigator's
 * resource transfer type. The clipboard is passed in through the constructor and kept for run. The
 * action is enabled only for four resource type codes, and it declares that it accepts
 * multi-selection. The wait cursor is shown while the clipboard is written.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.dnd.MBDANavigResourceTransfer;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;

/**
 * Copies the selected element to the clipboard.
 */
public class CopyBAResourceAction extends MBDANavigResourceAction {
    
    private Clipboard ivClipboard; 
    
    public CopyBAResourceAction(Clipboard clipboard) {
        super("CopyMbdaElementAction");
        ivClipboard = clipboard;
    }

    protected boolean isValid() {
        // Only type codes 23, 26, 22 and 25 enable the copy.
        if (super.isValid() && (getType() == 23 ||
                                getType() == 26 ||
                                getType() == 22 ||
                                getType() == 25) ) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run () {
        AdminConsolePluginUtil.setCursorToWait(getActionContext().getShell());
        Object[] selection = getStructuredSelection().toArray();   
        // The whole selection array is wrapped as one data element, so a single transfer entry
        // carries all the selected resources.
        ivClipboard.setContents(
              new Object[] {selection}, 
              new Transfer[] {MBDANavigResourceTransfer.getInstance()});
        AdminConsolePluginUtil.setCursorToDefault(getActionContext().getShell());
    }
    
    /**
     * @see com.ibm.etools.mft.admin.navigators.actions.MBDANavigResourceAction#isMultiSelection
     */
    protected boolean isMultiSelection() {
        // Overrides the inherited hook to report that a selection of several resources is
        // supported.
        return true;
    }
}
