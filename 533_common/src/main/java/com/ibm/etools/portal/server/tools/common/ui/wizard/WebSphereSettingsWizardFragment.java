/*
 * Supplies the WebSphere settings wizard page and keeps it tied to the task model's server working
 * copy, rebinding it on entry and combining its completeness with the fragment's own.
 */
package com.ibm.etools.portal.server.tools.common.ui.wizard;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class WebSphereSettingsWizardFragment extends WizardFragment {

	WebSphereSettingsWizardComposite comp = null;

	public Composite createComposite(Composite parent,
			IWizardHandle wizardHandle) {
		// The composite is created before the null check, so comp is set even when null is
		// returned, and enter can bind a server later.
		comp = new WebSphereSettingsWizardComposite(parent, wizardHandle);
		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel()
				.getObject(TaskModel.TASK_SERVER);
		if (server == null)
			return null;
		comp.setServer(server);
		return comp;
	}

	@Override
	public void enter() {
		IServerWorkingCopy serverWc = (IServerWorkingCopy) getTaskModel()
				.getObject(TaskModel.TASK_SERVER);
		if (comp != null && serverWc != null) {
			// Rebinding happens only when the task model now holds a different server than the
			// page shows.
			if (!comp.compareServerTo(serverWc)) {
				comp.setServer(serverWc);
			}
		}
	}

	public boolean hasComposite() {
		return true;
	}

	@Override
	public boolean isComplete() {
		boolean isCompositeComplete = true;
		if (comp != null) {
			isCompositeComplete = comp.isPageComplete();
		}
		// Both the page and the base fragment must report complete; with no page, only the base
		// decides.
		if (isCompositeComplete && super.isComplete())
			return true;
		return false;
	}
}
