/*
 * Action that starts a local broker. It first compares the broker's recorded version with the
 * latest compatible installed runtime and asks for confirmation when they may differ. It then runs
 * a start step followed by a wait-for-start step through a StepEngine. If the user cancels the
 * confirmation, no step runs.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.wizards.steps.MQSIStartBrokerStep;
import com.ibm.etools.mft.broker.runtime.wizards.steps.StepEngine;
import com.ibm.etools.mft.broker.runtime.wizards.steps.WaitForBrokerStartStep;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class BrokerStartAction extends BrokerAction {

    /**
     * @param anViewer
     */
    public BrokerStartAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.brokerStartLabel);
        setImageDescriptor(BrokerImages.getImageDescriptor(BrokerImages.IMAGE_BROKER_START_CONNECTED));
    }

    protected void calulateEnable() {
        // Only a stopped, local, unrestricted broker without a native link error can be started.
        setEnabled(!getBroker().isRunning() && getBroker().isLocal()
                && !getBroker().isUnsatisfiedLinkError()
                && !getBroker().isRestricted());
    }

    public void run() {
        //
        // Check to see if broker is built in a different level of MB code
        //
        String activeVersion = BrokerRuntimeManager.getInstance().getLatestCompatibleRuntimeInstallVersion();
        String brokerVersion = getBroker().getVersion();
        
        String question = null;

        // A broker with no recorded version is ambiguous only when more than one compatible
        // runtime level is installed, so only then is the "may start in a different version"
        // question asked.
        if ((brokerVersion == null || brokerVersion.length() == 0)
        		&& BrokerRuntimeManager.getInstance().hasMoreThanOneLevelOfCompatibleRuntime()){
        	question = NLS.bind(
                    BrokerRuntimeMessages.confirmBrokerMayStartInDifferentVersion,
                    new Object[] {
                            getBroker().getName(),
                            activeVersion});        }
        else {
	        // Any non-zero comparison result means the versions differ. For example, a broker
	        // recorded at one level with a different active level triggers the confirm prompt;
	        // equal versions yield 0 and no prompt.
	        long result = BrokerRuntimeManager.compareVersion(
	                activeVersion, brokerVersion);
	        if (result != 0L)
	            question = NLS.bind(
	                    BrokerRuntimeMessages.confirmBrokerStartInDifferentVersion,
	                    new Object[] {
	                            getBroker().getName(),
	                            brokerVersion,
	                            activeVersion});
        }        if (question != null
                && !MessageDialog.openConfirm(PlatformUI.getWorkbench()
                        .getActiveWorkbenchWindow().getShell(),
                        BrokerRuntimeMessages.confirmTitle, question))
            return;
        // The wait step is added after the start command, so the engine reports completion only
        // once the broker is up.
        List steps = new ArrayList();
        steps.add(new MQSIStartBrokerStep(getBroker().getName()));
        steps.add(new WaitForBrokerStartStep(getBroker().getName()));
        StepEngine engine = new StepEngine(steps, true, Display.getCurrent(), true);
        engine.start();
    }

}
