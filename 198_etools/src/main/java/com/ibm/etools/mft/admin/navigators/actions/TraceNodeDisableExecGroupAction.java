/*
 * Turns off node-level tracing for the selected execution group and shows, through the action's
 * checked state, whether that tracing is already off. run looks up the group's Configuration
 * Manager proxy through the domain's model chain, sets the runtime property "This/traceNodeLevel"
 * to "off" and then calls deploy on the owning broker proxy. isValid resolves the same proxy and
 * checks the action only when that property reads "off". getCommand builds a separate update
 * command that holds the same property set to "off".
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.ExecutionGroupAdapter;
import com.ibm.etools.mft.admin.model.command.ArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;

public class TraceNodeDisableExecGroupAction extends ActivObjectPropertyAction {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public TraceNodeDisableExecGroupAction() {
		super("TraceNodeDisableExecutionGroupAction",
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
		// the request is sent through the Configuration Manager proxy
		
		ExecutionGroup eg = (ExecutionGroup) getActivObject();
		// The adapter is found by walking from the group's domain down to the CMP model; if none
		// is found, run sets nothing and deploys nothing.
		AdministeredObjectAdapter adapter = eg.getDomain().getBrokerTopology().getBAModel().getCMPModel().getArtifactAdapterFor(eg);
		if (adapter != null) {
			ExecutionGroupProxy proxy = (ExecutionGroupProxy) ((ExecutionGroupAdapter)adapter).getArtifact();
			try {
				// The property is set first, and deploy is then called on the group's parent, cast
				// to BrokerProxy.
				proxy.setRuntimeProperty("This/traceNodeLevel", "off");
				((BrokerProxy) proxy.getParent()).deploy();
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
		// Short-circuit order means the selection check and super.isValid run only when the type
		// is 7.
		boolean value = getType() == 7 && getActionContext().allSelectionHasMessageFlows() && super.isValid();
		if (value) {
			ExecutionGroup eg = (ExecutionGroup) getActivObject();
			AdministeredObjectAdapter adapter = eg.getDomain().getBrokerTopology().getBAModel().getCMPModel().getArtifactAdapterFor(eg);
			if (adapter != null) {
				ExecutionGroupProxy proxy = (ExecutionGroupProxy) ((ExecutionGroupAdapter)adapter).getArtifact();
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
		// The result comes only from the type, selection and superclass checks, never from the
		// property read.
		return value;
	}
	
}
