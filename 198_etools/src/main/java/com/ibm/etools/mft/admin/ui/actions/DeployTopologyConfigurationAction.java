/*
 * Requests a complete or delta deployment of the selected type-2 element, and only while the
 * element's domain is connected. The constructor chooses the action id from the deploy-type string
 * and keeps the string. run checks with MbdaModelUtil that a change may be started. It then builds
 * an ArtifactUpdatePropertiesCommand setting "object.deployed" to that string inside a progress
 * runnable and sends it through the element.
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

public class DeployTopologyConfigurationAction extends MBDAElementAction 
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
	 * Constructor for DeployTopologyConfigurationAction.
	 */
	public DeployTopologyConfigurationAction(String deployType) 
	{
		super("DeployDeltaTopologyAction");
		// Only the exact string "complete" selects the complete id; any other value, including
		// null, keeps the delta id, while the raw string is still sent as the property value.
		if ( "complete".equals(deployType) )
			setId("DeployCompleteTopologyAction");
		else
			setId("DeployDeltaTopologyAction");
			
		ivDeployType = deployType;
	}

	protected boolean isValid()
	{
	    // Because && short-circuits, getDomain is reached only for elements that pass both the
	    // inherited check and the type test.
	    return super.isValid() && 
	    	   elementTypeIsValid() &&
	    	   getMBDAElement().getDomain().isConnected();
	}
	
	/**
	 * Kept separate and protected, so a subclass can change the accepted type while keeping the
	 * connection check in isValid.
	 */
	protected boolean elementTypeIsValid()
	{
	  return getType() == 2;
    }
    

	public void run()
	{
		final MBDAElement      element = getMBDAElement();
        final BAWorkbenchModel   model = getActionContext().getSelectionModel(); 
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
							// Two 5-unit steps report 10 of the 100 declared units; done closes
							// the task afterwards.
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
