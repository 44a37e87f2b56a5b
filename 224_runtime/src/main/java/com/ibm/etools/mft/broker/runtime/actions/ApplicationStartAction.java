/*
 * UI action that starts the selected deployed applications that are not yet running.
 * calulateEnable turns it on only when the selection holds applications, at least one of them
 * stopped. run then walks the same selection and calls start on each stopped one.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.ApplicationModel;
import com.ibm.etools.mft.broker.runtime.model.DeployedObjectModel;

import org.eclipse.jface.viewers.TreeViewer;

public class ApplicationStartAction extends DeployedObjectAction {

    public ApplicationStartAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.appStartLabel);
        setImageDescriptor(BrokerImages
                .getImageDescriptor("icons/full/obj16/app_start_obj.gif")); //$NON-NLS-1$
    }

    protected void calulateEnable() {
        // A multi-selection is enabled only if every element is an ApplicationModel and at least
        // one is stopped. For example, three applications with one stopped enables the action,
        // while two applications plus one other deployed object disables it.
        if (getDeploybedObjects().size() > 1) {
            boolean hasStartable = false;
            for (DeployedObjectModel model : getDeploybedObjects()) {
                if (!(model instanceof ApplicationModel)) {
                    setEnabled(false);
                    return;
                }
                if (!((ApplicationModel) model).isRunning()) {
                    hasStartable = true;
                }
            }
            setEnabled(hasStartable);
            return;
        }
        // With one or no object, only a stopped application enables the action; anything else
        // disables it.
        if (getDeploybedObject() instanceof ApplicationModel) {
            setEnabled(!((ApplicationModel) getDeploybedObject()).isRunning());
        } else {
            setEnabled(false);
        }
    }

    public void run() {
        for (DeployedObjectModel model : getDeploybedObjects()) {
            // Running applications are skipped, so a mixed selection starts only the stopped ones.
            ApplicationModel applicationModel = (ApplicationModel) model;
            if (!applicationModel.isRunning()) {
                applicationModel.start();
            }
        }
    }

}
