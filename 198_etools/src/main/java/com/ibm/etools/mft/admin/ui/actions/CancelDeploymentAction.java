/*
 * Sends a request to cancel deployment for the selected element, but only when that element's
 * domain is connected. isValid enables the action only for a non-null, connected domain that also
 * passes the inherited checks. run first asks MbdaModelUtil whether a change may be started on the
 * element. If so, it builds a progress runnable that gives the monitor to the selection model,
 * builds an ArtifactUpdatePropertiesCommand setting "object.deployed" to "cancel", and sends it
 * through the model.
 */
package com.ibm.etools.mft.admin.ui.actions;

import com.ibm.etools.mft.admin.actions.DomainAction;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class CancelDeploymentAction extends DomainAction implements ICMPModelConstants 
{
  public static final String copyright = 
    "Licensed Material - Property of Example Ltd. 5724-E11, 5724-E26 " +
    "(c)Copyright Example Ltd. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP" +
    " Schedule Contract with Example Ltd.";

  /**
   * Constructor for CancelDeploymentAction.
   */
  public CancelDeploymentAction() 
  {
    super("CancelDeploymentAction");
  }

  protected boolean isValid()
  {
    // The domain checks run before super.isValid(), and && stops at a null domain, so isConnected
    // is never called on null.
    return getDomain() != null &&
           getDomain().isConnected() &&
           super.isValid();
  }
  public void run()
  {
		// Both locals are final because the anonymous runnable below reads them.
		final BAWorkbenchModel model = getActionContext().getSelectionModel();
		final MBDAElement      element = getMBDAElement();

    // When no change can be started on the element, run returns without doing anything and without
    // telling the user.
    if ( MbdaModelUtil.canInitiateCMPChangeOn(element) )
    {
      IRunnableWithProgress operation = 
        new IRunnableWithProgress()
        {	
	        public void run( IProgressMonitor monitor )
	          throws InvocationTargetException, InterruptedException
		      {
            // The monitor is handed to the model before the command is built and sent, so the
            // model already holds it during the send below.
            model.setProgressMonitor(monitor);

					  monitor.beginTask(IMBDANavigObjectConstants.USER_CANCEL_DEPLOYMENT_REQUEST, 100);
				    // The three 5-unit steps add up to 15 of the 100 declared units; done then
				    // closes the task whatever total was reported.
				    monitor.worked(5);

						ArtifactUpdatePropertiesCommand updCmd = 
              new ArtifactUpdatePropertiesCommand(true);
						updCmd.setEditedElement(element);
						updCmd.addProperty("object.deployed", "cancel");
						
						monitor.worked(5);

						// Unlike the deploy actions, this sends the command through the selection
						// model with the element passed in, not through the element itself.
						model.sendCommandToCMP(element,updCmd);  
						
						monitor.worked(5);
				    monitor.done();
   	      }
        };
        getActionContext().run(true, false, operation);	  
    }
  }
}
