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

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * MBAction class which is used to disable JVM debugging of an Execution Group
 * by setting a non-positive JVM debug port and deploying the change to the Broker
 *<p>
 *Availability Rules:
 * Available on Execution Group elements whose selection has message flows
 */
public class DebugDisabledExecutionGroupAction extends ActivObjectPropertyAction {

	/**
	 * Unused in the code shown.
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright IBM Corp. 2002, 2008 - All Rights Reserved. US Government " //$NON-NLS-1$
            + "Users Restricted Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$
            + "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Set by getPort from the current selection, so it follows the latest selection.
     */
    private ExecutionGroup exec;

    /**
     * Disable debug action constructor
     */
    public DebugDisabledExecutionGroupAction() {
        // The value given here is a placeholder; the port used is computed by getPort.
        super("DebugDisableExecutionGroupAction", 
        		"ComIbmJVMManager/jvmDebugPort",
        		"disable (overwrittenbelow)", 
        		2);
        // Called early so the checked state reflects the selection from the start.
        getPort();
    }

    /**
     * Updates the checked state according to the current debug status and
     * returns the port value that disables debugging
     */
    private String getPort()
    {
    	// Refreshes exec on every call, so later calls use the latest selection.
    	exec = (ExecutionGroup)getActivObject();
    	if(exec == null)
    	{
    		// With no execution group there is nothing to disable, so "0" is returned.
    		return "0";
    	}
        String port =  exec.getJVMDebugPort();  
   		try
		{
			// A non-numeric port throws NumberFormatException, handled by the catch below.
			int portInt = Integer.parseInt(port);
   	        if (portInt > 0)
   	        {
   	            // A positive port means debugging is on, so the disable entry is left unchecked.
   	            setChecked(false);
   	            // The port is negated rather than zeroed, so 8000 becomes -8000 and the old number
   	            // is kept.
   	            portInt = (-portInt);
   	        }
   	        else
   	        {
   	            // Zero or a negative port means debugging is already off, so the entry is checked.
   	            setChecked(true);
   	        }
   	        port = String.valueOf(portInt);
		}
   		catch(RuntimeException rte)
		{
   			// An unparsable port counts as disabled and is returned as it is.
   			setChecked(true);
		}
        
        return port;
    }

    /**
     * Run disable debug
     */
    @Override
    public void run() {
        // Uses exec as set by the last getPort call, which isValid makes before the action runs.
        AdministeredObjectAdapter proxyArea = exec.getDomain().getBrokerTopology().getBAModel().getCMPModel()
                .getArtifactAdapterFor(exec);
        if (proxyArea != null) {
            ExecutionGroupProxy execGrpt = (ExecutionGroupProxy)((ExecutionGroupAdapter)proxyArea).getArtifact();
            try {
                // getPort is called again so the value sent matches the current state.
                execGrpt.setRuntimeProperty("ComIbmJVMManager/jvmDebugPort", getPort());
                BrokerProxy brk = (BrokerProxy)execGrpt.getParent();
                // Deploying the parent broker pushes the changed property to the runtime.
                brk.deploy();

            } catch (ConfigManagerProxyLoggedException e) {
                // Failures are only printed, and the restart notice is still shown.
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
            // Shown via asyncExec so the dialog opens on the UI thread, whatever thread run is
            // called on.
            Display.getDefault().asyncExec(new Runnable() { public void run() { MessageDialog.openInformation(null,MBDAUIMessages.restart_exec_group_title, MBDAUIMessages.restart_exec_group); }});
        }
    }
    
    @Override
    protected ArtifactElementCommand getCommand() {
        // Uses the same derived port as run, such as -8000 for a current port of 8000.
        String port = getPort();
 
        ArtifactUpdatePropertiesCommand command =
            new ArtifactUpdatePropertiesCommand(true);
        command.addProperty("ComIbmJVMManager/jvmDebugPort", port);
        return command;
    }
    /**
     * Valid only for execution groups whose selection has message flows
     */
    @Override
    protected boolean isValid() {
    	// Type 7 is the only type accepted, and the message flow check runs before super.isValid.
    	boolean valid = getType() == 7 &&
                  getActionContext().allSelectionHasMessageFlows() &&
                  super.isValid();
    	if(valid)
    	{
    		// Refreshing here keeps the checked state and exec current each time validity is
    		// checked.
    		getPort();
    	}
        return valid;
    }
}
