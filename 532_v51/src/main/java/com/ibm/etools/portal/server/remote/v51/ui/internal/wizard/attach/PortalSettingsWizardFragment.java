/*
 * Attach wizard step that builds the portal settings composite for the task model's server working
 * copy and lets that composite's silent validation decide whether the step is complete.
 */
package com.ibm.etools.portal.server.remote.v51.ui.internal.wizard.attach;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class PortalSettingsWizardFragment extends WizardFragment {

	PortalSettingsWizardComposite comp;

	public Composite createComposite(Composite parent, IWizardHandle wizard) {
		comp = new PortalSettingsWizardComposite(parent, wizard, (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER));  //$JL-TASK_MODEL$
		return comp;
	}

	public boolean hasComposite() {
		return true;
	}
	public boolean isComplete() {
		// Before the composite has been created, the step counts as complete.
		if(comp!=null)
			return comp.validatePage(false);
		else
			return true;
	}
}
