package com.ibm.etools.terminal.beans;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Message dialog that shows a block of text with a single OK button; with only one button, index 0
 * makes OK the default.
 */
public class SelectedScreenTextDlg extends MessageDialog {

    public SelectedScreenTextDlg(Shell parentShell, String dialogTitle, String sText) {
        super(parentShell, dialogTitle, null, // accept the default window icon
                sText, MessageDialog.NONE, new String[] { IDialogConstants.OK_LABEL }, 0); // ok
        // is
        // the
        // only
        // and
        // hence
        // the
        // default
    }
}
