/*
 * Action that asks the selected integration server to stop all of its applications at once. It is
 * enabled under the same conditions as the matching start-all action.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.viewers.TreeViewer;

public class ApplicationStopAllAction extends EGAction {

    public ApplicationStopAllAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.appStopAllLabel);
        setImageDescriptor(BrokerImages
                .getImageDescriptor("icons/full/obj16/app_stop_obj.gif")); //$NON-NLS-1$
    }
    
    protected void calulateEnable() {
        // The server must be running, must have applications and must not be restricted.
        setEnabled(getEG().isRunning() && hasApplications()
                && !getEG().isRestricted());
    }

    public void run() {
        getEG().stopApplications();
    }

}
