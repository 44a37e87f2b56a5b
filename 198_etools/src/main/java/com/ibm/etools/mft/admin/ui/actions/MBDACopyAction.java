package com.ibm.etools.mft.admin.ui.actions;

import com.ibm.etools.mft.admin.model.dnd.MBDAElementTransfer;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.Transfer;
import com.ibm.etools.mft.admin.navigators.actions.MBDAElementAction;

/**
 * Copy action
 */
public class MBDACopyAction extends MBDAElementAction {

    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
        "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    // clipboard to use
    private Clipboard ivClipboard;

    /** Constructor */
    public MBDACopyAction(Clipboard clipboard) {
        super("CopyMbdaElementAction");
        ivClipboard = clipboard;
    }

    /**
     * Valid when the superclass accepts the selection and the object type can
     * be copied.
     */
    protected boolean isValid() {
        // Both the base selection checks and the type restriction must pass before a copy is
        // allowed.
        return super.isValid() && isObjectTypeValid();
    }

    /**
     * Check that the type of object is valid.
     * 
     * @return whether the selected object is of a type that can be copied
     */
    protected boolean isObjectTypeValid() {
        // Only types 6 and 7 can be copied. MBDADeleteAction's confirm step groups these same two
        // types with 14 for the "DeleteMBDAElementAction" message.
        return (getType() == 6
                || getType() == 7);
    }

    /** run the command */
    public void run() {
        AdminConsolePluginUtil.setCursorToWait(getActionContext().getShell());
        // The whole selection goes on the clipboard as a single array element, so the paste side
        // receives one Object[] through MBDAElementTransfer.
        Object[] objects = getStructuredSelection().toArray();
        ivClipboard
                .setContents(
                             new Object[] { objects },
                             new Transfer[] { MBDAElementTransfer
                                     .getInstance() });
        // The cursor is restored only if setContents returns normally; an exception leaves the
        // wait cursor showing.
        AdminConsolePluginUtil.setCursorToDefault(getActionContext().getShell());
    }

    /**
     * Override to specify that we can handle multiple selection
     * 
     * @see com.ibm.etools.mft.admin.ui.actions.MBDAElementAction#isMultiSelection()
     */
    protected boolean isMultiSelection() {
        return true;
    }
}
