/*
 * Eclipse UI plugin that exposes its own instance through a static accessor and reports errors in
 * an error dialog with a single OK button. The dialog is built on the calling thread but opened
 * later on the display thread.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;

public final class MaplangPlugin extends MFTAbstractUIPlugin {

    private static MaplangPlugin instance;

    public final static String PLUGIN_ID = "com.ibm.etools.mft.mapping.maplang"; //$NON-NLS-1$

    public final static MaplangPlugin getInstance() {
        // Returns null until the constructor has run; after that it holds the most recently
        // constructed instance.
        return instance;
    }

    public MaplangPlugin() {
        super();
        instance = this;
    }

    public final void postError(String title, String message) {
        String[] buttonLabels = {
            IDialogConstants.OK_LABEL };
        final MessageDialog dlg = new MessageDialog(getShell(), title, null, message, MessageDialog.ERROR, buttonLabels, 0);
        // asyncExec queues the open, so postError returns without waiting for the user to dismiss
        // the dialog.
        getShell().getDisplay().asyncExec(new Runnable() {

            public void run() {
                dlg.open();
            }
        });
    }

}
