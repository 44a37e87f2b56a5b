/*
 * Turns off node-level tracing for the selected message flow within an execution group and shows,
 * through the checked state, whether it is already off. run looks up the flow's Configuration
 * Manager proxy through the domain's model chain, sets the runtime property "This/traceNodeLevel"
 * to "off" and then calls deploy on the broker proxy two levels above the flow. isValid resolves
 * the same proxy and checks the action only when that property reads "off". getCommand builds a
 * separate update command with the same property set to "off".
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
 * Menu action to disable message flow tracing
 */
public class TraceNodeDisableMsgFlowGroupAction extends ActivObjectPropertyAction {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public TraceNodeDisableMsgFlowGroupAction() {
		super("TraceNodeDisableMsgFlowGroupAction",
			"RuntimeProperty/traceNodeLevel", MBDAUIMessages.Disable,
			2);	
	}

	@Override
	protected ArtifactElementCommand getCommand() {
		ArtifactUpdatePropertiesCommand command = new ArtifactUpdatePropertiesCommand(true);	
		command.addProperty("RuntimeProperty/traceNodeLevel", "off");
		return command;
	}
	
	@Override
	public void run() {
		AssignedMessageFlow eg = (AssignedMessageFlow) getActivObject();
		// If no adapter is found for the flow, run sets nothing and deploys nothing.
		AdministeredObjectAdapter adapter = eg.getDomain().getBrokerTopology().getBAModel().getCMPModel().getArtifactAdapterFor(eg);
		if (adapter != null) {
			MessageFlowProxy proxy = (MessageFlowProxy) ((MessageFlowAdapter)adapter).getArtifact();
			try {
				// The property is set first, and deploy is then called on the flow's parent's
				// parent, cast to BrokerProxy.
				proxy.setRuntimeProperty("This/traceNodeLevel", "off");
				((BrokerProxy) proxy.getParent().getParent()).deploy();
			} catch (ConfigManagerProxyLoggedException e) {
				// Failures are only printed, so run still returns normally.
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	protected boolean isValid() {
		// Unlike the execution group action, there is no selection check here, and super.isValid
		// runs only when the type is 8.
		boolean value = getType() == 8 && super.isValid();
		if (value) {
			AssignedMessageFlow eg = (AssignedMessageFlow) getActivObject();
			AdministeredObjectAdapter adapter = eg.getDomain().getBrokerTopology().getBAModel().getCMPModel().getArtifactAdapterFor(eg);
			if (adapter != null) {
				MessageFlowProxy proxy = (MessageFlowProxy) ((MessageFlowAdapter)adapter).getArtifact();
				try {
					String property = proxy.getRuntimeProperty("This/traceNodeLevel");
					// A null value, or any value other than "off", unchecks the action.
					if (property != null && property.equals("off")) {
						setChecked(true);
					} else {
						setChecked(false);
					}
				} catch (ConfigManagerProxyPropertyNotInitializedException e) {
					// If the property is not initialized, the checked state keeps its previous
					// value.
					e.printStackTrace();
				}
				
			}
			
		}
		// The property read never changes the result, which comes only from the type and
		// superclass checks.
		return value;
	}
	
}
