/*
 * Asks the selected execution group to start all its message flows in one broker request; enabled
 * only while the group runs, has flows and is not restricted.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.viewers.TreeViewer;

public class FlowStartAllAction extends EGAction {
	public FlowStartAllAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.flowStartAllLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_FLOW_START));
	}

	protected void calulateEnable() {
		setEnabled(getEG().isRunning() && hasFlows() && !getEG().isRestricted());
	}

	public void run() {
		getEG().startAllFlows();
	}
}
