package com.ibm.etools.msg.reporting.infrastructure.faulthandler;

import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Message Box used to display Exception messages and ask the User for direction. It uses a MessageDialog.
 */

class InteractionBox {

    /**
     * These are the values returned to callers; they differ from the raw button indexes that
     * MessageDialog returns.
     */
    public static final int YES = 0;
    public static final int NO = 1;
    public static final int CANCEL = -1;

    /**
     * The dialog and result are shared static fields, so overlapping calls would overwrite each
     * other.
     */
    static MessageDialog msgBox = null;

    static int ret = 0;

    /**
     * Activates the message box with or without a cancel button. Yes is as standard at the first place, no at the
     * second place and cancel at the third
     * 
     * @param message -
     *            the message to be displayed
     * @param with_cancel -
     *            if this is true, a cancel button is added
     * @return 0 for Yes ; 1 for No ; -1 for Cancel
     */

    static int show(String message, boolean with_cancel) {
        String head = Messages.FaultHandler_MessageBoxHeader;

        if (with_cancel) {
            // The button order Yes, No, Cancel gives indexes 0, 1 and 2, which the switch below
            // maps to the returned values.
            msgBox = new MessageDialog(new Shell(), head, null /*image*/
            , message, MessageDialog.QUESTION, new String[]{IDialogConstants.YES_LABEL,
                IDialogConstants.NO_LABEL, Messages.FaultHandler_InteractionBox_Cancel}, 0 /* default button */
            );
            // The call blocks until the dialog is closed.
            ret = msgBox.open();
        } else {
            msgBox = new MessageDialog(new Shell(), head, null /*image*/
            , message, MessageDialog.QUESTION, new String[]{IDialogConstants.YES_LABEL,
                IDialogConstants.NO_LABEL}, 0 /* default button */
            );
            ret = msgBox.open();
        }

        // Switch to differentiate the return codes
        switch (ret) {
            case 0:
                ret = YES;
                break;
            case 1:
                ret = NO;
                break;
            case 2:
                ret = CANCEL;
                break;
        }

        return ret;
    }

}
