/*
 * Re-reads the group's deployed flows, then tells listeners the model changed; it has no
 * enablement rule of its own.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to re-read the deployed content of an execution group
 */
public class EGRefreshAction extends EGAction {
	public EGRefreshAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.egRefreshLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_REFRESH));
	}

	public void run() {
		// refresh runs on this thread, so listeners hear of the change only after the new content
		// is in place; silent false shows read errors.
		getEG().refresh(false);
		BrokerRuntimeManager.getInstance().notifyModelChange(getEG());
	}
}
