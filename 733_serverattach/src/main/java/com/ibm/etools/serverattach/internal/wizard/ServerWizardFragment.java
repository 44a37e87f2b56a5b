/*
 * Wizard fragment hosting ServerWizardComposite. createComposite must run before enter, which
 * hands the task model's server working copy to the composite and validates it at once. The
 * composite calls setContinue to set completion, and exit marks the fragment complete.
 */
package com.ibm.etools.serverattach.internal.wizard;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

public class ServerWizardFragment extends WizardFragment {

	protected ServerWizardComposite comp;

	public Composite createComposite(Composite parent, IWizardHandle wizard) {
		comp = new ServerWizardComposite(parent, wizard, this);
		return comp;
	}

	public void enter() { 
		IServerWorkingCopy server = (IServerWorkingCopy) getTaskModel().getObject(TaskModel.TASK_SERVER);
		comp.setServer(server);
		comp.validateComposite();
	}

	public void exit() {
		super.setComplete(true);
	}

	public boolean hasComposite() {
		return true;
	}

	public void setContinue(boolean canContinue) {
		super.setComplete(canContinue);
	}
}
