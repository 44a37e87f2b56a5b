/*
 * Offers a stop-all-flows command for the execution group behind the viewer's selection. It is
 * enabled only while that group is running, has flows and is not restricted, and run passes the
 * whole stop to the group's stopAllFlows.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.viewers.TreeViewer;

public class FlowStopAllAction extends EGAction {
	public FlowStopAllAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.flowStopAllLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_FLOW_STOP));
	}

	@Override
	protected void calulateEnable() {
		setEnabled(getEG().isRunning() && hasFlows() && !getEG().isRestricted());
	}

	public void run() {
		getEG().stopAllFlows();
	}
}
