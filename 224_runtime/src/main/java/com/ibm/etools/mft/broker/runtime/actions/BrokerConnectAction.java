/*
 * Action that connects the selected broker. For a local broker whose native library failed to
 * load, it shows a platform-specific error instead. A remote broker that needs credentials first
 * gets a password prompt, and the password is stored on the model before connect is called.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.eou.KeystorePasswordDialog;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;

public class BrokerConnectAction extends BrokerAction {

    /**
     * @param anViewer
     */
    public BrokerConnectAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.brokerConnectLabel);
    }
    
    protected void calulateEnable() {
        // A restricted broker is always disabled, whatever its connection state.
        if (getBroker().isRestricted()) {
            setEnabled(false);
            return;
        }
        // Enabled for a disconnected broker that is not local, or for a local broker with a link
        // error. For example, a healthy local broker is disabled, while a local broker with a link
        // error is enabled so that run can report the problem.
        setEnabled((!getBroker().isConnected() && !getBroker().isLocal())
                || (getBroker().isLocal() && getBroker()
                        .isUnsatisfiedLinkError()));
    }
    
	public void run() {
        BrokerModel model = getBroker();
        // The Windows or Linux message is chosen by ConfigManagerPlatform.isWindowsPlatform, and
        // no connection is attempted.
        if (model.isUnsatisfiedLinkError()) {
            MessageDialog.openError(viewer.getControl()
                    .getShell(), BrokerRuntimeMessages.errorDialogTitle, (ConfigManagerPlatform.isWindowsPlatform()) ? BrokerRuntimeMessages.errorUnsatisfiedLinkErrorWin
                    : BrokerRuntimeMessages.errorUnsatisfiedLinkErrorLinux);        }    else {
        
            if (model.isRemote() && model.shouldPromptForUserPassword()) {
                String password = KeystorePasswordDialog.getPasswordDialog(
                        BrokerRuntimeMessages.passwordDialogTitle,
                        NLS.bind(BrokerRuntimeMessages.passwordDialogString,
                                model.getUserId()));
                // A null or empty password leaves the model's password unchanged, but connect
                // below still runs.
                if (password != null && !password.isEmpty())
                        model.setPassword(password);
            }
            model.connect();
        }
	}

}
