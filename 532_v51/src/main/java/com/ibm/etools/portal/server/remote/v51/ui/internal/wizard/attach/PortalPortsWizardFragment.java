/*
 * Wizard step that builds the shared portal ports composite and binds it to the server working
 * copy taken from the task model.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.attach;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class PortalPortsWizardFragment extends WizardFragment {

	com.ibm.etools.portal.server.remote.common.ui.internal.wizard.attach.PortalPortsComposite comp;

	public Composite createComposite(Composite parent, IWizardHandle wizard) {
		comp = new com.ibm.etools.portal.server.remote.common.ui.internal.wizard.attach.PortalPortsComposite(parent, wizard);
		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
		// When the task model holds no server, the composite is still built, but null is returned
		// instead of it.
		if (server == null) {			
			return null;
		} else {
			comp.setServer(server);
			return comp;
		}
	}

	public boolean hasComposite() {
		return true;
	}
}
