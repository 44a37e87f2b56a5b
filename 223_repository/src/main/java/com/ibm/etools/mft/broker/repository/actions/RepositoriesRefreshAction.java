/*
 * Refreshes every node known to RepositoryRuntimeManager, then refreshes the tree item of the
 * first selected element.
 */
package com.ibm.etools.mft.broker.repository.actions;

import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;
import com.ibm.etools.mft.broker.runtime.BrokerImages;

import org.eclipse.jface.viewers.TreeViewer;

public class RepositoriesRefreshAction extends BaseAction {

	public RepositoriesRefreshAction(TreeViewer viewer) {
		super(viewer);
		setText(RepositoryMessages.brokerRefreshLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_REFRESH));
	}
	
	public void run() {
		RepositoryRuntimeManager.getInstance().refreshBrokers(false, true);
		
		// Without an inherited selection, only the node refresh happens and no single tree item is
		// refreshed.
		if (selection != null) viewer.refresh(selection.getFirstElement());
	}

}
