/*
 * Refreshes the selected repository model with the same flags used elsewhere for a node refresh.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.repository.RepositoryImages;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;

import org.eclipse.jface.viewers.TreeViewer;

public class RepositoryRefreshAction extends RepositoryAction {
	public RepositoryRefreshAction(TreeViewer viewer) {
		super(viewer);
		setText(RepositoryMessages.brokerRefreshLabel);
		setImageDescriptor(
				RepositoryImages.getImageDescriptor("icons/full/refresh_misc.gif"));
	}
	
	/**
	 * Enabled only when there is no link error, and the model is local, or remote and connected.
	 */
	protected void calulateEnable() {
		setEnabled((!getBroker().isUnsatisfiedLinkError()    && 
				  (getBroker().isLocal() || 
				  (getBroker().isRemote() && getBroker().isConnected()))));
	}

	public void run() {
		getBroker().refresh(false, true);
	}

}
