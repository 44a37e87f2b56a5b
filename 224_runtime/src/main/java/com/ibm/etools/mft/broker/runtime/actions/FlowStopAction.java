/*
 * Enables and runs a stop command for the message flows selected in a tree viewer. calulateEnable
 * decides whether it is available: with several objects selected it is enabled if any of them is
 * running, and with one selected, that object must be a running MessageFlowModel whose containing
 * application, if it has one, is also running. run then stops each selected flow that reports
 * itself running.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.ApplicationModel;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;
import com.ibm.etools.mft.broker.runtime.model.MessageFlowModel;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Action to stop a message flow
 */
public class FlowStopAction extends DeployedObjectAction {
	public FlowStopAction(TreeViewer viewer) {
		super(viewer);
		setText(BrokerRuntimeMessages.flowStopLabel);
		setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_FLOW_STOP));
	}

	@Override
	protected void calulateEnable() {
		if(getDeploybedObjects().size()>1){
			boolean stopable = false;
			for(DeployedObjectModel model: getDeploybedObjects()){
				// Each selected object is cast to MessageFlowModel, and the loop keeps going after
				// a match, so one running flow is enough to enable the action.
				if(((MessageFlowModel)model).isRunning()){
					stopable = true;
				}
			}
			setEnabled(stopable);
		}else{
		    if(this.getDeploybedObject() instanceof MessageFlowModel){
		    	//check if its container is an application which is in the stopped status
		    	if((this.getDeploybedObject().getContainer() instanceof ApplicationModel) && 
		    	   (!(((ApplicationModel)this.getDeploybedObject().getContainer()).isRunning()))){
		    		setEnabled(false);
		    		return;
		    	}
				setEnabled(((MessageFlowModel)getDeploybedObject()).isRunning());
		    }else{
		    	setEnabled(false);
		    }
		}
	}

	public void run() {
		for(DeployedObjectModel model: getDeploybedObjects()){
			MessageFlowModel flow = (MessageFlowModel)model;
			if (flow.isRunning()) {
				flow.stop();
			}
		}
	}
}
