/*
 * Disconnects the selected repository model. The action is enabled only for a connected remote
 * model that is not restricted.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;

import org.eclipse.jface.viewers.TreeViewer;

public class RepositoryDisconnectAction extends RepositoryAction {
	public RepositoryDisconnectAction(TreeViewer viewer) {
		super(viewer);
		setText(RepositoryMessages.brokerDisconnectLabel);
	}
	
	protected void calulateEnable() {
		setEnabled((getBroker().isConnected()) &&
					(!getBroker().isLocal()) && 
					(!getBroker().isRestricted()));  
	}

	public void run() {
		getBroker().disconnect();
	}

}
