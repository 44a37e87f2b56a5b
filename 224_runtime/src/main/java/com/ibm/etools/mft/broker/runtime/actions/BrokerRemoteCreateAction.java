/*
 * Action that opens the wizard for adding a remote broker connection. It keeps the wizard and
 * dialog in fields so callers can inspect them after run.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.broker.runtime.wizards.CreateRemoteBrokerWizard;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;

public class BrokerRemoteCreateAction extends BrokerAction {

    /**
     * Null until run is first called; each run creates a new wizard and dialog.
     */
    private CreateRemoteBrokerWizard wizard;
    private WizardDialog dialog;

    /**
     * @param anViewer
     */
    public BrokerRemoteCreateAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.brokerRemoteCreateLabel);
        setToolTipText(BrokerRuntimeMessages.brokerRemoteCreateToolTip);
        setImageDescriptor(BrokerImages
                .getImageDescriptor(BrokerImages.IMAGE_REMOTE_BROKER_CONNECTED));    }

    public void run() {
        wizard = new CreateRemoteBrokerWizard();
        dialog = new WizardDialog(viewer.getControl().getShell(), wizard);
        // The dialog does not block while the plugin is testing, so tests can reach it through the
        // getters.
        dialog.setBlockOnOpen(!BrokerRuntimePlugin.isTesting);
        dialog.open();
    }

	public CreateRemoteBrokerWizard getWizard() {
		return wizard;
	}

	public WizardDialog getDialog() {
		return dialog;
	}
	
}
