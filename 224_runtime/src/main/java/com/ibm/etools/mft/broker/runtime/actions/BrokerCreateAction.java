/*
 * Action that opens the wizard for creating a local broker. It keeps the wizard and dialog it
 * built in fields so callers can reach them through the getters after run.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.broker.runtime.wizards.CreateLocalBrokerWizard;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;

public class BrokerCreateAction extends BrokerAction {

    /**
     * Both fields are null until run is first called, and each run replaces them.
     */
    private CreateLocalBrokerWizard wizard;
    private WizardDialog dialog;

    /**
     * @param anViewer
     */
    public BrokerCreateAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.brokerCreateLabel);
        setToolTipText(BrokerRuntimeMessages.brokerCreateToolTip);
        setImageDescriptor(BrokerImages
                .getImageDescriptor(BrokerImages.IMAGE_BROKER_NEW));
    }

    public void run() {
        wizard = new CreateLocalBrokerWizard();
        dialog = new WizardDialog(viewer.getControl().getShell(), wizard);

        // When the plugin is testing, open returns at once instead of blocking, so a test can
        // drive the dialog through getWizard and getDialog.
        dialog.setBlockOnOpen(!BrokerRuntimePlugin.isTesting);
        dialog.open();
    }

	public CreateLocalBrokerWizard getWizard() {
		return wizard;
	}

	public WizardDialog getDialog() {
		return dialog;
	}
	
}
