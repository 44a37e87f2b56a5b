/*
 * Provides a checkable action that turns node tracing on for a selected execution group. isValid
 * gates the action on its type, its selection and the parent's checks, then reads the group's live
 * trace-node runtime property through its administration proxy to set the checked state. run finds
 * the same proxy through the domain's broker topology, sets the property to "on", and deploys
 * through the owning broker proxy. getCommand gives the parent class an update-properties command
 * that carries the same setting.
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

/**
 * 
 * TraceNodeEnableExecGroupAction - Enable Trace Node action property at the
 * execution group object level
 */
public class TraceNodeEnableExecGroupAction extends
		ActivObjectPropertyAction {
	
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 "
		+ "(c)Copyright Example Vendor 2002, 2008 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - "
		+ "Use,duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Example Vendor.";

	public TraceNodeEnableExecGroupAction() {
		super("TraceNodeEnableExecutionGroupAction",
				"RuntimeProperty/traceNodeLevel",
				MBDAUIMessages.Enable,
				2);
	}

	/**
	 * @see ActivObjectPropertyAction#getCommand()
	 */
	protected ArtifactElementCommand getCommand() {
		ArtifactUpdatePropertiesCommand anAUPC;
		// The command records one property, traceNodeLevel, with the value "on", which is the same
		// value run writes directly to the proxy.
		anAUPC = new ArtifactUpdatePropertiesCommand (true);
		anAUPC.addProperty("RuntimeProperty/traceNodeLevel",
						   "on");
		return anAUPC;
	}

	public void run() {
		// The cast throws ClassCastException if the active object is not an ExecutionGroup.
		ExecutionGroup currentObject = (ExecutionGroup)this.getActivObject();
		//CMP model object and artifact proxy for current selected object
		AdministeredObjectAdapter cmpAdminObject = null;
		ExecutionGroupProxy executionGroupArtifactProxy = null;
		// The adapter is resolved through domain, topology and models; if it is null, run does
		// nothing at all.
		cmpAdminObject = currentObject.getDomain().getBrokerTopology()
		.getBAModel().getCMPModel().getArtifactAdapterFor(currentObject);
		if (cmpAdminObject != null) {
			executionGroupArtifactProxy = (ExecutionGroupProxy)
			    (((ExecutionGroupAdapter)cmpAdminObject).getArtifact());
			try {
				executionGroupArtifactProxy.setRuntimeProperty(
						"This/traceNodeLevel",
						"on");
				// The execution group proxy's direct parent is cast to BrokerProxy, and deploy is
				// called only after the property has been set.
				BrokerProxy brokerProxy = (BrokerProxy) executionGroupArtifactProxy.getParent();
				brokerProxy.deploy();
			} catch (ConfigManagerProxyLoggedException e1) {
				// Failures are printed and not rethrown, so the caller sees the action finish
				// normally.
				e1.printStackTrace();
			} catch (IllegalArgumentException e2) {
				e2.printStackTrace();
			}
		}
	}

	protected boolean isValid() {
		// Because && short-circuits, super.isValid() runs only when the type is 7 and every
		// selected item has message flows.
		boolean actionState = getType() == 7 &&
						getActionContext().allSelectionHasMessageFlows()
						&& super.isValid();
		if (actionState) {
			ExecutionGroup currentObject = (ExecutionGroup)this.getActivObject();
			//CMP model object and artifact proxy for current selected object
			AdministeredObjectAdapter cmpAdminObject = null;
			ExecutionGroupProxy executionGroupArtifactProxy = null;
			cmpAdminObject = currentObject.getDomain().getBrokerTopology()
			.getBAModel().getCMPModel().getArtifactAdapterFor(currentObject);
			if (cmpAdminObject != null){
				executionGroupArtifactProxy = (ExecutionGroupProxy)
				    (((ExecutionGroupAdapter)cmpAdminObject).getArtifact());
				try {
					   String traceLevel = executionGroupArtifactProxy.getRuntimeProperty(
							   										"This/traceNodeLevel");
					   // Only the exact string "on" checks the action; null or any other value
					   // unchecks it.
					   if ((traceLevel != null) &&
					   		traceLevel.equals("on") ){
						   	this.setChecked(true);
					   } else {
						   this.setChecked(false);
					   }
				   } catch (ConfigManagerProxyPropertyNotInitializedException e) {
					   // If the property is not initialized, the checked state is left as it was.
					   e.printStackTrace();
				   }
			}
		}
		// The result depends only on the gate above, not on whether the proxy lookup or the read
		// succeeded.
		return actionState;
	}
}
