/*
 * Action that disconnects the selected broker; it applies only to connected, non-local,
 * unrestricted brokers.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;

import org.eclipse.jface.viewers.TreeViewer;

public class BrokerDisconnectAction extends BrokerAction {

    /**
     * @param anViewer
     */
    public BrokerDisconnectAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.brokerDisconnectLabel);
    }

    protected void calulateEnable() {
        // Local brokers are never offered a disconnect, even when connected.
        setEnabled(getBroker().isConnected() && !getBroker().isLocal() && !getBroker().isRestricted());
    }

    public void run() {
        getBroker().disconnect();
    }

}
