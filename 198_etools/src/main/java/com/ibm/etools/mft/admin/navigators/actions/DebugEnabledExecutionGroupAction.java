/*
 * Checkbox action that reads the selected execution group's JVM debug port string and turns it
 * into a stored port number, a checked state and a menu label. The constructor, isValid,
 * getCommand and run all call getPort, so each call refreshes exec, portInt, the check state and
 * the text. When the stored port is zero, run only reports that no port is set. Otherwise it
 * writes the port as a runtime property on the group's proxy, deploys the parent broker and tells
 * the user to restart the group.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.ExecutionGroupAdapter;
import com.ibm.etools.mft.admin.model.command.ArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Checkbox action that enables debugging of an execution group on its configured JVM debug port
 */
public class DebugEnabledExecutionGroupAction extends ActivObjectPropertyAction {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	/**
	 * The selected execution group
	 */
	private ExecutionGroup exec;

	/**
	 * The debug port
	 */
	private int portInt = 0;

	public DebugEnabledExecutionGroupAction() {
		// The placeholder label is replaced by getPort whenever a selected execution group is
		// found.
		super("DebugEnableExecutionGroupAction",
				"ComIbmJVMManager/jvmDebugPort", "enable (overwrittenbelow)", IAction.AS_CHECK_BOX);
		getPort();
	}
	private String getPort()
	{
		exec = (ExecutionGroup)getActivObject();
		// With no selection, portInt and the checked state keep their previous values.
		if ( exec == null ) return "0";
		
		String returnStr = exec.getJVMDebugPort();
		try{
			// For example, "-8000" becomes 8000, is unchecked and returns "8000", while "8000"
			// stays 8000 and is checked; "0" gives port 0, unchecked.
			portInt = Integer.parseInt(returnStr);
			// A non-positive port means debugging is disabled on that port
			if(portInt<=0) {
				portInt = -portInt;
				setChecked(false);
			}
			else {
				setChecked(true);
			}
			returnStr = String.valueOf(portInt);
		}
		catch (RuntimeException e){
			// An unparseable or null string leaves portInt at its earlier value and returns the
			// raw string unchanged.
			setChecked(false);
		}
		if(portInt == 0)
			setText(MBDAUIMessages.EnableNoPort);
		else
			setText(MBDAUIMessages.EnableOnPort+" "+portInt+")");
		return returnStr;

	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		// portInt comes from the most recent getPort call, made in the constructor or isValid.
		if (portInt == 0)
		{
			Display.getDefault().asyncExec(
					new Runnable() {
						public void run() {
							MessageDialog.openInformation(null,
									MBDAUIMessages.debug_portnotset_title,
									MBDAUIMessages.debug_portnotset);
						}
					});	
			
		}
		else
		{
			// Set the debug port directly on the execution group proxy and deploy its broker
			AdministeredObjectAdapter adapter = exec.getDomain().getBrokerTopology().getBAModel().getCMPModel().getArtifactAdapterFor(exec);
			if (adapter != null)
			{
				ExecutionGroupProxy eg = (ExecutionGroupProxy)((ExecutionGroupAdapter)adapter).getArtifact();
				
				try {
						// getPort rereads the group, so the value written is always the absolute
						// port, never a negative one.
						eg.setRuntimeProperty("ComIbmJVMManager/jvmDebugPort", getPort());
					((BrokerProxy)eg.getParent()).deploy();
				} catch (ConfigManagerProxyLoggedException e) {
					// Failures are only printed, and the restart message below is still shown.
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}		
				Display.getDefault().asyncExec(
						new Runnable() {
							public void run() {
								MessageDialog.openInformation(null,
										MBDAUIMessages.restart_exec_group_title,
										MBDAUIMessages.restart_exec_group);
							}
						});	
				
			}

		}
			
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.admin.navigators.actions.ActivObjectPropertyAction#getCommand()
	 */
	protected ArtifactElementCommand getCommand() {
		String returnStr = getPort();
		ArtifactUpdatePropertiesCommand command = new ArtifactUpdatePropertiesCommand(true);
		// The command carries the same absolute port string that getPort returned.
		command.addProperty("ComIbmJVMManager/jvmDebugPort", returnStr); 
		return command;
	} 

	protected boolean isValid() {
		boolean valid = (getType() == 7) && getActionContext().allSelectionHasMessageFlows() && super.isValid();
		if (valid){
			// The port and label are refreshed only when all three checks pass.
			getPort();
			if(portInt == 0)
				setText(MBDAUIMessages.EnableNoPort);
			else
				setText(MBDAUIMessages.EnableOnPort+" "+portInt+")");
		}
		return valid;
	}
}
