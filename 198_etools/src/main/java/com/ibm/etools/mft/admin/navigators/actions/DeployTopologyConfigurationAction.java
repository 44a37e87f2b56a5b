/*
 * Asks CMP to deploy a topology, either complete or delta depending on the constructor argument.
 * That argument picks the action id: "complete" selects the complete id and any other value the
 * delta id. The argument is also stored and sent unchanged as "object.deployed". isValid combines
 * the inherited check, an overridable type test and a connected-domain test. The topics subclass
 * replaces only the type test and so reuses the rest. run sends the command through the element
 * inside a progress runnable, and only if the element accepts a CMP change.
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
 * Send a topology deployment request to the field
 */
public class DeployTopologyConfigurationAction
    extends MBDAElementAction
    implements ICMPModelConstants {

    /*
     * Attributes
     */
    private String ivDeployType;

    public DeployTopologyConfigurationAction(String deployType) {
        super("DeployDeltaTopologyAction"); //$NON-NLS-1$

        if ("complete".equals(deployType)) {
        	setId("DeployCompleteTopologyAction"); //$NON-NLS-1$
        }
        else {
        	setId("DeployDeltaTopologyAction"); //$NON-NLS-1$
        }

        ivDeployType = deployType;
    }

    /**
     * The connected-domain test is evaluated last, so it is reached only after the inherited check
     * and the type test have passed.
     */
    protected boolean isValid() {
        // only allow deploy when connected to domain
        if (super.isValid() && elementTypeIsValid()
        		&& getMBDAElement().getDomain().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Subclass hook: here only type code 2 passes, while the topics variant accepts code 10
     * instead and keeps this class's isValid and run.
     */
    protected boolean elementTypeIsValid() {
        // Can only deploy a topology
        if (getType() == 2) {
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
					// Two steps of 5 out of 100 are reported, so the bar stands at 10 before
					// done().
					monitor.beginTask(USER_DEPLOY_REQUEST, 100);
					monitor.worked(5);

					// send CMP object Set request
					ArtifactUpdatePropertiesCommand command =
						new ArtifactUpdatePropertiesCommand(true);
					command.setEditedElement(element);
					command.addProperty("object.deployed", ivDeployType);

					monitor.worked(5);

					// The command is sent through the element itself, while the model was given
					// the monitor above.
					element.sendCommandToCMP(command);

					monitor.done();
				}

			};

			getActionContext().run(true, false, operation);
		}

    }
}
