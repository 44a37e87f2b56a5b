/*
 * Asks CMP to deploy the selected element, which must have type code 6. The constructor argument
 * picks the action id: "complete" selects the complete id, and any other value, including null,
 * selects the delta id. The raw argument is also stored and later sent unchanged as the
 * "object.deployed" property. When run, and only if the element accepts a CMP change, a runnable
 * installs its monitor on the selection model, builds the command and sends it through the element
 * itself.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Send a deployment request to the field
 */
public class DeployBrokerConfigurationAction
    extends MBDAElementAction
    implements ICMPModelConstants {

    /*
     * Attributes
     */
    private String ivDeployType;

    public DeployBrokerConfigurationAction(String deployType) {
        super("DeployDeltaBrokerAction"); //$NON-NLS-1$

        // Putting the literal first means a null deployType falls through to the delta id instead
        // of throwing.
        if ("complete".equals(deployType)) {
        	setId("DeployCompleteBrokerAction"); //$NON-NLS-1$
        }
        else {
        	setId("DeployDeltaBrokerAction"); //$NON-NLS-1$
        }

        // The string is kept as given, so passing "complete" later sends "complete" as the value
        // of object.deployed.
        ivDeployType = deployType;
    }

    protected boolean isValid() {
        // Only type code 6 enables this deploy.
        if (super.isValid() && getType() == 6) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
    	
    	final MBDAElement element = getMBDAElement();
    	final BAWorkbenchModel model = getActionContext().getSelectionModel();
    	
    	if (MbdaModelUtil.canInitiateCMPChangeOn(element)) {
			
			IRunnableWithProgress operation = new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					model.setProgressMonitor(monitor);
					// Two steps of 5 out of 100 are reported, so the bar is at 10 when done() is
					// called.
					monitor.beginTask(USER_DEPLOY_REQUEST, 100);
					monitor.worked(5);
					
					// send CMP object Set request
					ArtifactUpdatePropertiesCommand command =
						new ArtifactUpdatePropertiesCommand(true);
					command.setEditedElement(element);
					command.addProperty("object.deployed", ivDeployType);

					monitor.worked(5);
					
					// The command is sent through the element rather than the model, although the
					// model still holds this monitor.
					element.sendCommandToCMP(command);
					
					monitor.done();
				}

			};

			getActionContext().run(true, false, operation);
		}
    }
}
