/*
 * Connects the selected repository model, or explains a native library load failure instead of
 * connecting.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;

public class RepositoryConnectAction extends RepositoryAction {
	public RepositoryConnectAction(TreeViewer viewer) {
		super(viewer);
		setText(RepositoryMessages.brokerConnectLabel);
	}
	
	/**
	 * A restricted model is always disabled. Otherwise the action is enabled for a remote model
	 * that is not connected, or for a local model with a link error, so that run can show the
	 * error.
	 */
	protected void calulateEnable() {
		if (getBroker().isRestricted())
			setEnabled(false);
		else
			setEnabled((!getBroker().isConnected() && !getBroker().isLocal()) ||
					   (getBroker().isLocal() && getBroker().isUnsatisfiedLinkError()));
	}

	public void run() {
		// On a link error, no connection is tried; the dialog text is chosen for Windows or for
		// other platforms.
		if (getBroker().isUnsatisfiedLinkError()) {
			MessageDialog.openError(viewer.getControl().getShell(),
					RepositoryMessages.errorDialogTitle,
					ConfigManagerPlatform.isWindowsPlatform() ? RepositoryMessages.errorUnsatisfiedLinkErrorWin :
					                                            RepositoryMessages.errorUnsatisfiedLinkErrorLinux);
		} else {
			getBroker().connect();
		}
	}
}
