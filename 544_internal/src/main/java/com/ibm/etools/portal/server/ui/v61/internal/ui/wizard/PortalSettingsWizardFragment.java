/*
 * Hosts the portal settings form as a new-server wizard page, bound to the IWPServer adapter of
 * the task model's server working copy. createComposite builds the form once, enter rebinds it to
 * the current working copy each time the page is shown, and isComplete asks the form to validate
 * without changing the wizard message.
 */
package com.ibm.etools.portal.server.ui.v61.internal.ui.wizard;

import com.ibm.etools.portal.server.tools.common.IWPServer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

/**
 * Fragement to collect portal settings as part of
 * the new server composite
 * 
 * 
 */
public class PortalSettingsWizardFragment extends WizardFragment {

	/**
	 * Portal Settings composite
	 */
	PortalSettingsComposite comp = null;

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.ui.wizard.WizardFragment#createComposite(org.eclipse.swt.widgets.Composite, org.eclipse.wst.server.ui.wizard.IWizardHandle)
	 */
	public Composite createComposite(Composite parent, IWizardHandle wizardHandle) {
		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
		if (server == null){
			// No form is built when the task model holds no server working copy.
			return null;
		}

		IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);

		// The form gets its own child composite because PortalSettingsComposite replaces its
		// parent's layout with a one-column grid.
		Composite c = new Composite(parent, SWT.NONE);
		comp = new PortalSettingsComposite(c, wpServer, wizardHandle);
		return c;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.ui.wizard.WizardFragment#enter()
	 */
	public void enter() {
		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
		// Initialize portal server settings
		if (comp != null && server != null) {
			IWPServer wpServer = (IWPServer) server.loadAdapter(IWPServer.class, null);
			// setServer reloads every field from the adapter and turns admin-to-login copying back
			// on.
			comp.setServer(wpServer);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.ui.wizard.WizardFragment#hasComposite()
	 */
	public boolean hasComposite() {
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.ui.wizard.WizardFragment#isComplete()
	 */
	@Override
	public boolean isComplete() {
		// Passing false leaves the wizard message alone; validate returns false only on an error,
		// so a warning such as an empty install location still counts as complete.
		return comp.validate(false);
	}
}
