/*
 * Action that stops a running local broker by running one stop-command step through a StepEngine.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.wizards.steps.MQSIStopBrokerStep;
import com.ibm.etools.mft.broker.runtime.wizards.steps.StepEngine;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;

public class BrokerStopAction extends BrokerAction {

    /**
     * @param anViewer
     */
    public BrokerStopAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.brokerStopLabel);
        setImageDescriptor(BrokerImages
                .getImageDescriptor(BrokerImages.IMAGE_BROKER_STOP_DISCONNECTED));
    }

    protected void calulateEnable() {
        // Enabled only for a running, local, unrestricted broker with no native link error.
        setEnabled(getBroker().isRunning() && getBroker().isLocal()
                && !getBroker().isRestricted() && !getBroker().isUnsatisfiedLinkError());
    }

    public void run() {
        // Unlike start, no version check or wait step is used; the engine runs the single stop
        // step.
        List steps = new ArrayList();
        steps.add(new MQSIStopBrokerStep(getBroker().getName()));
        StepEngine engine = new StepEngine(steps, true, Display.getCurrent(), true);
        engine.start();
    }

}
