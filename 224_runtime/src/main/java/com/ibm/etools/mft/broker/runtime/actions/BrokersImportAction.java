/*
 * Action that imports a remote broker connection from a file. run lets the user pick a .broker
 * file. performImport checks the file, registers it through BrokerRuntimeManager, refreshes the
 * broker list and redraws the viewer from the selected element. performImport is public, so it can
 * also be called directly with a path.
 */
package com.ibm.etools.mft.broker.runtime.actions;

import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.MQPropertyFileBrokerConnectionParameters;
import com.ibm.etools.mft.broker.runtime.BrokerImages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeException;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.FileDialog;

public class BrokersImportAction extends BaseAction {

    /**
     * @param anViewer
     */
    public BrokersImportAction(TreeViewer anViewer) {
        super(anViewer);
        setText(BrokerRuntimeMessages.brokerImportLabel);
        setImageDescriptor(BrokerImages.getImageDescriptor("icons/full/etool16/saveas_edit.gif"));
    }

    public void run() {
        FileDialog dialog = new FileDialog(viewer.getControl().getShell());
        // The filter limits the file chooser to .broker files.
        dialog.setFilterExtensions(new String[] { "*.broker" }); //$NON-NLS-1$
        String path = dialog.open();
        // A null path means the dialog was cancelled, so nothing is imported.
        if (path != null) {
            performImport(path);
        }
    }
    
    public void performImport(String path) {
        // validate whether the file can be concreted to a broker connection
		MQPropertyFileBrokerConnectionParameters connectionParams = new MQPropertyFileBrokerConnectionParameters(path);
		// The sender check runs only when the file gives no queue manager.
		if(connectionParams.getQueueManager() == null || connectionParams.getQueueManager().length() == 0)
		{
			try
			{
				// getSender is called only for its exception, which signals an unreadable file.
				connectionParams.getSender(); // Will throw an exception if the file isn't one of the correct format
			}
			catch(ConfigManagerProxyLoggedException e)
			{
				// The failure is shown to the user, and the import below still runs.
				BrokerRuntimeManager.getInstance().showError(new BrokerRuntimeException(e.getLocalizedMessage()));
			}
		}
		
        BrokerRuntimeManager.getInstance().importRemoteBroker(
                path, true, true);

        // The broker list is refreshed before the viewer, so the redraw shows the imported broker.
        BrokerRuntimeManager.getInstance().refreshBrokers(false, false);
        viewer.refresh(selection.getFirstElement());
	}

}
