/*
 * Lets the user ask for a deployment to be cancelled on the selected element. The action is
 * enabled only when the element has a domain, that domain is connected, and the inherited
 * domain-node check passes. When run, and only if the element accepts a CMP change, it builds a
 * runnable for the action context. The runnable installs its progress monitor on the selection
 * model, builds a property-update command that sets "object.deployed" to "cancel", and sends that
 * command through the model.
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
 * Marks a deployment to be cancelled using the CMP API
 */
public class CancelDeploymentAction
extends DomainAction
implements ICMPModelConstants {

    public CancelDeploymentAction() {
        super("CancelDeploymentAction");
    }

    /**
     * The null test comes before isConnected, so an element with no domain disables the action
     * instead of throwing; the inherited check then also requires a domain node (type 1).
     */
    protected boolean isValid() {
        // only allow cancel when connected to domain
        if ((getDomain() != null) && (getDomain().isConnected()) && super.isValid()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    public void run() {
        final BAWorkbenchModel model = getActionContext().getSelectionModel();
        final MBDAElement element = getMBDAElement();

        // If the element refuses a CMP change, nothing is scheduled and the action does nothing.
        if (MbdaModelUtil.canInitiateCMPChangeOn(element))
        {
            // create operation to be executed in progress monitor (to allow user cancellation)
            IRunnableWithProgress operation = new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor)
                    throws InvocationTargetException, InterruptedException {
                    model.setProgressMonitor(monitor);
                
                    // The task is sized at 100 units but only three steps of 5 are reported, so
                    // the bar stands at 15 when done() completes it.
                    monitor.beginTask(USER_CANCEL_DEPLOYMENT_REQUEST, 100);
                    monitor.worked(5);
                
                    ArtifactUpdatePropertiesCommand command = new ArtifactUpdatePropertiesCommand(true);
                    command.setEditedElement(element);
                    command.addProperty("object.deployed", "cancel");
                
                    monitor.worked(5);
                
                    // The command goes through the selection model, which was given this monitor
                    // above, rather than through the element as in the deploy actions.
                    model.sendCommandToCMP(element, command);
                
                    monitor.worked(5);
                
                    monitor.done();
                }
            };
        
            getActionContext().run(true, false, operation);
        }
    }
}
