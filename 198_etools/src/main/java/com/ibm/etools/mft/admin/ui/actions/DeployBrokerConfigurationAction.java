/*
 * Requests a deployment of the selected type-6 element, complete or delta, according to the string
 * given at construction. The constructor picks the action id from that string and keeps the
 * string. run checks with MbdaModelUtil that a change may be started. It then, inside a progress
 * runnable, builds an ArtifactUpdatePropertiesCommand setting "object.deployed" to the kept string
 * and sends it through the element.
 */
package com.ibm.etools.mft.admin.ui.actions;

import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import com.ibm.etools.mft.admin.navigators.actions.MBDAElementAction;

public class DeployBrokerConfigurationAction extends MBDAElementAction 
implements ICMPModelConstants
{
	public static final String copyright = 
	    "Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 " +
	    "(c)Copyright Example Ltd. 2002, 2003 - All Rights Reserved. " +
	    "US Government Users Restricted Rights - Use," +
	    "duplication or disclosure restricted by GSA ADP" +
	    " Schedule Contract with Example Ltd.";

	private String ivDeployType;
	
	/**
	 * Constructor for DeployBrokerConfigurationAction.
	 */
	public DeployBrokerConfigurationAction(String deployType) 
	{
		super("DeployDeltaBrokerAction");
		// Only the exact string "complete" picks the complete id; any other value, null included,
		// keeps the delta id, yet the raw string is still sent later. For example, "Complete" gets
		// the delta id but sends "Complete".
		if ( "complete".equals(deployType) )
			setId("DeployCompleteBrokerAction");
		else
			setId("DeployDeltaBrokerAction");
			
		ivDeployType = deployType;
	}

	protected boolean isValid()
	{
	    return super.isValid() && getType() == 6;
	}

	public void run()
	{
		final MBDAElement      element = getMBDAElement();
		final BAWorkbenchModel   model = getActionContext().getSelectionModel(); 
		// When no change can be started on the element, nothing is sent and no message is shown.
		if ( MbdaModelUtil.canInitiateCMPChangeOn(element) )
		{
				IRunnableWithProgress op = 
					new IRunnableWithProgress()
					{
						public void run( IProgressMonitor monitor )
							throws InvocationTargetException, InterruptedException
						{
							model.setProgressMonitor(monitor);
							monitor.beginTask(IMBDANavigObjectConstants.USER_DEPLOY_REQUEST, 100);
							// Two 5-unit steps report 10 of the 100 declared units before done
							// ends the task.
							monitor.worked(5);
							
							ArtifactUpdatePropertiesCommand updCmd = new ArtifactUpdatePropertiesCommand(true);
							updCmd.setEditedElement(element);
							updCmd.addProperty("object.deployed", ivDeployType);
							monitor.worked(5);

							element.sendCommandToCMP(updCmd);
							
							monitor.done();
						}
					};
				getActionContext().run(true, false, op); 		
		}
	}
}
