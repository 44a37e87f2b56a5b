/*
 * Provides a checkable action that turns node tracing on for a message flow assigned to an
 * execution group. isValid requires type 8 and the parent's checks, then reads the flow proxy's
 * trace-node runtime property to decide whether the action shows as checked. run resolves the same
 * proxy, sets the property to "on", and deploys through the broker two levels above the flow.
 * getCommand hands the parent class an update-properties command with the same setting.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.AssignedMessageFlow;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.MessageFlowAdapter;
import com.ibm.etools.mft.admin.model.command.ArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;

/**
 * 
 * TraceNodeEnableMsgFlowGroupAction - Enable Trace Node action property at the
 * message flow action level
 */
public class TraceNodeEnableMsgFlowGroupAction extends
		ActivObjectPropertyAction {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
		+ "(c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Vendor.";

	public TraceNodeEnableMsgFlowGroupAction() {
		super("TraceNodeEnableMsgFlowGroupAction",
				"RuntimeProperty/traceNodeLevel",
				MBDAUIMessages.Enable,
				2);
	}

	/**
	 * @see ActivObjectPropertyAction#getCommand()
	 */
	protected ArtifactElementCommand getCommand() {
		ArtifactUpdatePropertiesCommand anAUPC;
		// The command holds one property, traceNodeLevel set to "on", which matches what run
		// writes to the proxy.
		anAUPC = new ArtifactUpdatePropertiesCommand (true);
		anAUPC.addProperty("RuntimeProperty/traceNodeLevel",
						   "on");
		return anAUPC;
	}

	public void run() {
		// The cast throws ClassCastException if the active object is not an AssignedMessageFlow.
		AssignedMessageFlow currentObject = (AssignedMessageFlow)this.getActivObject();
		//CMP model object and artifact proxy for current selected object
		AdministeredObjectAdapter cmpAdminObject = null;
		MessageFlowProxy messageFlowArtifactProxy = null;
		cmpAdminObject = currentObject.getDomain().getBrokerTopology()
		.getBAModel().getCMPModel().getArtifactAdapterFor(currentObject);
		// A null adapter means there is no artifact to update, so run ends without setting or
		// deploying anything.
		if (cmpAdminObject != null){
			messageFlowArtifactProxy = (MessageFlowProxy)
			    (((MessageFlowAdapter)cmpAdminObject).getArtifact());
			try {
				messageFlowArtifactProxy.setRuntimeProperty(
				"This/traceNodeLevel",
				"on");
				// The broker is the flow proxy's grandparent, one level further up than in the
				// execution group action, and it is deployed after the property change.
				BrokerProxy brokerProxy = (BrokerProxy) messageFlowArtifactProxy.getParent().getParent();
				brokerProxy.deploy();
			} catch (ConfigManagerProxyLoggedException e1) {
				// Errors are only printed, so a failed set or deploy leaves no sign for the
				// caller.
				e1.printStackTrace();
			} catch (IllegalArgumentException e2) {
				e2.printStackTrace();
			}
		}
	}

	protected boolean isValid() {
		// Unlike the execution group action, there is no check here on whether the selection has
		// message flows.
		boolean actionState = getType() == 8 &&
						super.isValid();
		if (actionState){
			AssignedMessageFlow currentObject = (AssignedMessageFlow)this.getActivObject();
			//CMP model object and artifact proxy for current selected object
			AdministeredObjectAdapter cmpAdminObject = null;
			MessageFlowProxy messageFlowArtifactProxy = null;
			cmpAdminObject = currentObject.getDomain().getBrokerTopology()
			.getBAModel().getCMPModel().getArtifactAdapterFor(currentObject);
			if (cmpAdminObject != null){
				messageFlowArtifactProxy = (MessageFlowProxy)
				    (((MessageFlowAdapter)cmpAdminObject).getArtifact());
			   try {
				   String traceLevel = messageFlowArtifactProxy.getRuntimeProperty(
				   "This/traceNodeLevel");
				   // The action is checked only when the value equals "on"; a null or any other
				   // value clears the check.
				   if ((traceLevel != null) &&
				   		traceLevel.equals("on") ){
					   this.setChecked(true);
				   } else {
					   this.setChecked(false);
				   }
			   } catch (ConfigManagerProxyPropertyNotInitializedException e) {
				   // On an uninitialized property the stack trace is printed and the checked state
				   // is kept.
				   e.printStackTrace();
			   }
		   }
		}
		// A failed lookup or read does not change the returned state.
		return actionState;
	}
}
