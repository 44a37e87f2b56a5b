/*
 * Builds the wizard page for a server's RFT connection settings: it takes the server working copy
 * from the shared task model, adapts it to IWPServer and passes that server's RFT connection data
 * to the composite.
 */
package com.ibm.etools.portal.server.tools.common.ui.wizard;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class RFTWizardFragment extends WizardFragment {
	RFTWizardComposite comp = null;

	public Composite createComposite(Composite parent,
			IWizardHandle wizardHandle) {
		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel()
				.getObject(TaskModel.TASK_SERVER);
		// With no server in the task model, no page is built and null is returned.
		if (server == null)
			return null;
		IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class,
				null);
		comp = new RFTWizardComposite(parent, wpServer
				.getPortalRFTConnectionData(), wizardHandle);
		return comp;
	}

	public boolean hasComposite() {
		return true;
	}

}
