/*
 * UI action that stops the selected deployed applications that are running. It mirrors the start
 * action. Enablement needs every selected element to be an application, with at least one running,
 * and run calls stop only on running applications.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.ApplicationModel;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;

import org.eclipse.jface.viewers.TreeViewer;

public class ApplicationStopAction extends DeployedObjectAction {

    public ApplicationStopAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.appStopLabel);
        setImageDescriptor(BrokerImages
                .getImageDescriptor("icons/full/obj16/app_stop_obj.gif")); //$NON-NLS-1$
    }

    protected void calulateEnable() {
        // A multi-selection is enabled only when all elements are ApplicationModel and at least
        // one is running. For example, two stopped applications leave it disabled, and adding one
        // running application enables it.
        if (getDeploybedObjects().size() > 1) {
            boolean hasStoppable = false;
            for (DeployedObjectModel model : getDeploybedObjects()) {
                if (!(model instanceof ApplicationModel)) {
                    setEnabled(false);
                    return;
                }
                if (((ApplicationModel) model).isRunning()) {
                    hasStoppable = true;
                }
            }
            setEnabled(hasStoppable);
            return;
        }
        // With one or no object, only a running application enables the action.
        if (getDeploybedObject() instanceof ApplicationModel) {
            setEnabled(((ApplicationModel) getDeploybedObject()).isRunning());
        } else {
            setEnabled(false);
        }
    }

    public void run() {
        for (DeployedObjectModel model : getDeploybedObjects()) {
            // Stopped applications are skipped, so in a mixed selection only the running ones
            // receive stop.
            ApplicationModel applicationModel = (ApplicationModel) model;
            if (applicationModel.isRunning()) {
                applicationModel.stop();
            }
        }
    }

}
