/*
 * Abstract base for actions that act on one broker, taken as the first element of the current
 * selection.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.model.BrokerModel;

import org.eclipse.jface.viewers.TreeViewer;

public abstract class BrokerAction extends BaseAction {

    /**
     * @param anViewer
     */
    public BrokerAction(TreeViewer anViewer) {
        super(anViewer);
    }

    /**
     * Casts without checking. setSelection stores the selection before calling calulateEnable, so
     * subclasses may call this from their enablement logic.
     */
    protected BrokerModel getBroker() {
        return (BrokerModel) selection.getFirstElement();
    }

}
