/*
 * Clears the broker runtime log after the user confirms. run asks isConfirmed first and returns
 * without clearing if the answer is no. isConfirmed shows an OK/Cancel dialog on the active shell.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

public class LogCleanAction extends Action {

	public LogCleanAction() {
		setText(BrokerRuntimeMessages.cleanLog);
		setToolTipText(BrokerRuntimeMessages.cleanLogToolTip);
		setImageDescriptor(BrokerImages.getImageDescriptor("icons/full/obj16/log_clear.gif")); //$NON-NLS-1$
	}

	public void run() {
		if (!isConfirmed(BrokerRuntimeMessages.confirmDeleteLog)) {
			return;
		}
		BrokerRuntimeManager.getInstance().clearLog();
	}
	
	public boolean isConfirmed(String message){
	    if (BrokerRuntimePlugin.isTesting) {
              return true; // if testing - don't ask for the confirmation.
            }
	    // openConfirm returns true only when OK is pressed, so cancelling or closing the dialog
	    // leaves the log untouched.
	    return MessageDialog.openConfirm(Display.getDefault().getActiveShell(),
                BrokerRuntimeMessages.confirmDialogTitle,
                message);
	}
}
