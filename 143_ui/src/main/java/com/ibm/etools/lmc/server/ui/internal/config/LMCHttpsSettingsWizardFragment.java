package com.ibm.etools.lmc.server.ui.internal.config;

import com.ibm.etools.lmc.server.core.internal.LMCServer;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

/**
 * UI fragment to prompt the user for the LMC HTTPS connection information,
 * including host, port, username and password. A LMCServer object is used to
 * get the values out of the server working copy.
 */
public class LMCHttpsSettingsWizardFragment extends WizardFragment {
	
	/**
	 * This composite contains the SWT widgets and layout specification defined in the
	 * class LMCHttpsSettingsWizardComposite.
	 */
	protected LMCHttpsSettingsWizardComposite comp;

	/**
	 * Returns true, which indicates that the fragment has a composite part.
	 */
	public boolean hasComposite() {
		return true;
	}
	
	/**
	 * Returns the UI composite for this wizard.
	 */
	public Composite createComposite(Composite parent, IWizardHandle wizard) {
		// Kept so enter and isComplete can reach the composite; both fail if called before this.
		comp = new LMCHttpsSettingsWizardComposite(parent, wizard);
		return comp;
	}
	
	/**
	 * Called when the panel is entered. It provides the LMCServer that is
	 * edited by the Wizard Composite.
	 */
	public void enter() {
		// Get the LMC server object out of the task model.
		LMCServer lmcServer = (LMCServer) (((IServerWorkingCopy)getTaskModel().getObject(TaskModel.TASK_SERVER)).loadAdapter(LMCServer.class, null));

		// Update fields for the panel
		comp.setLMCServer(lmcServer);
	}

	/**
	 * Returns true if this fragment has valid input and can complete.
	 */
	public boolean isComplete() {
		// Delegates to the composite, so completion depends on the message it last set on the
		// wizard.
		return comp.isComplete();
	}
}
