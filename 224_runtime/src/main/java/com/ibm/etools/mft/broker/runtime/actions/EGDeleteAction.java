/*
 * Deletes the selected execution group by name through its broker once the user confirms; it is
 * enabled for any unrestricted group, running or not.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to delete an execution group from its broker
 */
public class EGDeleteAction extends EGAction {
	public EGDeleteAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.egDeleteLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_DELETE));
	}

	protected void calulateEnable() {
		setEnabled(!getEG().isRestricted());
	}

	public void run() {
		// Declining the confirmation leaves the group untouched.
		if (!isConfirmed(BrokerRuntimeMessages.confirmDeleteEG))
			return;
		getEG().getBroker().deleteExecutionGroup(getEG().getName());
	}
}
