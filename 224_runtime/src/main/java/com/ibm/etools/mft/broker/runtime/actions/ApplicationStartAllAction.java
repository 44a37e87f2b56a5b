/*
 * Action that asks the selected integration server, reached through getEG, to start all of its
 * applications in one call instead of starting them one by one.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.viewers.TreeViewer;

public class ApplicationStartAllAction extends EGAction {

    public ApplicationStartAllAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.appStartAllLabel);
        setImageDescriptor(BrokerImages
                .getImageDescriptor("icons/full/obj16/app_start_obj.gif")); //$NON-NLS-1$
    }

    protected void calulateEnable() {
        // All three must hold: the server is running, it has applications, and it is not
        // restricted.
        setEnabled(getEG().isRunning() && hasApplications()
                && !getEG().isRestricted());
    }

    public void run() {
        getEG().startApplications();
    }

}
