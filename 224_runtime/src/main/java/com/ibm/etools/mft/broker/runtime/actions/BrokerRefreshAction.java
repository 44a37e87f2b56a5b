/*
 * Action that refreshes the single selected broker, for brokers whose state can be read.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.viewers.TreeViewer;

public class BrokerRefreshAction extends BrokerAction {

    /**
     * @param anViewer
     */
    public BrokerRefreshAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.brokerRefreshLabel);
        setImageDescriptor(BrokerImages
                .getImageDescriptor(BrokerImages.IMAGE_REFRESH));
    }

    protected void calulateEnable() {
        // Requires no link error, plus either a local broker or a remote one that is connected. A
        // disconnected remote broker stays disabled.
        setEnabled(!getBroker().isUnsatisfiedLinkError()
                && (getBroker().isLocal() || (getBroker().isRemote() && getBroker()
                        .isConnected())));
    }

    public void run() {
        getBroker().refresh(false, true);
    }

}
