/*
 * Action that deletes or removes the selected broker. A local broker goes through the delete
 * wizard. A remote broker is only unregistered from BrokerRuntimeManager, after a confirmation
 * that names its connection info. The label switches between the local and remote wording whenever
 * the selection changes.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.wizards.DeleteBrokerWizard;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;

public class BrokerDeleteAction extends BrokerAction {

    private DeleteBrokerWizard wizard;
    private WizardDialog dialog;

    /**
     * @param anViewer
     */
    public BrokerDeleteAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.brokerDeleteLabel);
        setImageDescriptor(BrokerImages
                .getImageDescriptor(BrokerImages.IMAGE_DELETE));
    }

    public void run() {
        // Local brokers need the full wizard, while remote ones are only dropped from the
        // registered list.
        if (getBroker().isLocal()) {
            wizard = new DeleteBrokerWizard(getBroker());
            dialog = new WizardDialog(viewer.getControl().getShell(), wizard);
            // When the plugin is testing, the dialog does not block, so tests can reach it through
            // the getters.
            dialog.setBlockOnOpen(!BrokerRuntimePlugin.isTesting);
            dialog.open();
        } else {
            // If the user declines, nothing is removed. isConfirmed returns true without a dialog
            // while testing.
            if (!isConfirmed(NLS.bind(
                    BrokerRuntimeMessages.confirmDeleteRemoteBroker, getBroker()
                            .getConnectionInfo())))
                return;
            BrokerRuntimeManager.getInstance().removeRemoteBroker(getBroker());
        }
    }

    protected void calulateEnable() {
        // The label is reset on each selection change, so it follows whether the current broker is
        // local or remote.
        setText(getBroker().isLocal() ? BrokerRuntimeMessages.brokerDeleteLabel :BrokerRuntimeMessages.brokerRemoteDeleteLabel);
        // Disabled for a broker with a native link error or one that is restricted.
        setEnabled(!getBroker().isUnsatisfiedLinkError() && !getBroker().isRestricted());
    }
    
    public DeleteBrokerWizard getWizard() {
        return wizard;
    }

    public WizardDialog getDialog() {
        return dialog;
    }

}
