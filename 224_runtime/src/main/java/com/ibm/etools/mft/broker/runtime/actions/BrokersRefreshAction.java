/*
 * Action that refreshes every registered broker through BrokerRuntimeManager and then redraws the
 * viewer from the selected element.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import org.eclipse.jface.viewers.TreeViewer;

public class BrokersRefreshAction extends BaseAction {

    /**
     * @param anViewer
     */
    public BrokersRefreshAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.brokerRefreshLabel);
        setImageDescriptor(BrokerImages
                .getImageDescriptor(BrokerImages.IMAGE_REFRESH));
    }

    public void run() {
        BrokerRuntimeManager.getInstance().refreshBrokers(false, true);
        // Needs a non-null selection, since its first element is the node to redraw.
        viewer.refresh(selection.getFirstElement());
    }


}
