/*
 * Starts the selected message flows that are not running; other selected objects are ignored.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.ApplicationModel;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;
import com.ibm.etools.mft.broker.runtime.model.MessageFlowModel;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to start a message flow
 */
public class FlowStartAction extends DeployedObjectAction {
	public FlowStartAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.flowStartLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_FLOW_START));
	}

	protected void calulateEnable() {
		boolean startable = false;
		// Enabled as soon as one selected object is a stopped flow outside a stopped application.
		// For example, a running flow plus a stopped flow in a stopped application leaves it
		// disabled; adding a stopped flow whose container is no application enables it.
		for (DeployedObjectModel model : getDeploybedObjects()) {
			// a flow inside a stopped application can't be started on its own
			if (model instanceof MessageFlowModel && !((MessageFlowModel) model).isRunning()
					&& !(model.getContainer() instanceof ApplicationModel && !((ApplicationModel) model.getContainer()).isRunning()))
				startable = true;
		}
		setEnabled(startable);
	}

	public void run() {
		// run checks only each flow's own state, starting every stopped flow in the selection.
		for (DeployedObjectModel model : getDeploybedObjects()) {
			if (model instanceof MessageFlowModel && !((MessageFlowModel) model).isRunning())
				((MessageFlowModel) model).start();
		}
	}
}
