/*
 * Wizard page for the remote file transfer settings of a server being created. createComposite
 * takes the server working copy from the task model and builds the composite from the connection
 * data of its IWPServer adapter. enter reloads that data into the composite each time the page is
 * shown. isComplete asks the composite to validate without updating wizard messages. performFinish
 * writes the edited data back to the adapter and then calls checkIPv6Name.
 */
package com.ibm.etools.portal.server.tools.v6.internal.ui.wizard;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class RFTWizardFragment extends WizardFragment {

	RFTWizardComposite comp = null;

	IWPServer wpServer = null;

	public Composite createComposite(Composite parent, IWizardHandle wizardHandle) {
		
		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
		// If the task model holds no server, no composite is built and null is returned.
		if (server == null)
			return null;
		wpServer = (IWPServer) server.loadAdapter(IWPServer.class,null);
		comp = new RFTWizardComposite(parent, wpServer.getPortalRFTConnectionData(), wizardHandle );
		return comp;
	}
	
	public void enter() {
		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
		
		if (comp != null && server != null) {
			IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class,null);
			if (wpServer != null) {
				comp.setServer(wpServer.getPortalRFTConnectionData());
			}
		}
	}

	public boolean hasComposite() {
		return true;
	}

	public boolean isComplete() {
		return comp.validatePage(false);
	}

	/**
	 * Completion of the wizard
	 */
	public void performFinish(IProgressMonitor monitor) throws CoreException {
		if (comp != null && wpServer != null) {
			wpServer.setPortalRFTConnectionData(comp.getPortalRFTConnectionData());
		}
		
		// Analyze the current configuration and set the IPv6 name if needed
		wpServer.checkIPv6Name();
	}
}
