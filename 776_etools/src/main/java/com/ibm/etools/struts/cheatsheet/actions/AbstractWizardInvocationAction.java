package com.ibm.etools.struts.cheatsheet.actions;

import com.ibm.etools.struts.StrutsPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Provides function common to all Actions that invoke / return from a Wizard
 * 
 * This is an action because a separate class is needed to provide common hooks
 * before and after wizard invocation
 * 
 * full invocation:
 * 
 * 1. create the wizard
 * 2. create the WizardDialog
 * 3. do the setup
 * 4. create the control for the dialog (wizard page and controls)
 * 5. open the dialog
 * 6. get the return code
 * 7. do any processing based on the return code
 * 8. notify the result (for the cheat sheet mechanism)
 */
public abstract class AbstractWizardInvocationAction extends Action {
	protected abstract IWizard createWizard();

	/**
	 * Hook called when the wizard was cancelled; default no-op impl
	 */
	protected void cancelPressed(IWizard wizard) {
	};

	/**
	 * Runs the wizard, logging any exception
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// Any exception is logged and swallowed, so callers never see a failure and no result is
		// notified.
		try {
			// 1. create the wizard
			IWizard wizard = createWizard();
			// A null wizard aborts quietly, without notifyResult.
			if (wizard == null)
				return;

			// 2. create the wizard dialog
			Shell shell = Display.getCurrent().getActiveShell();
			WizardDialog wizardDialog = new WizardDialog(shell, wizard);

			// 3. set up the wizard with any default data
			setUp(wizard, wizardDialog);

			// 4. create the dialog widgets
			wizardDialog.create();

			// 5. open the dialog
			wizardDialog.open();

			// 6. get the return code
			int ret = wizardDialog.getReturnCode();

			// 7. do any processing necessary based on the return code
			// here: pass control off to okPressed if ret == 0 or the 
			// cancelPressed if ret == 1, others are for application defined
			// return codes
			switch (ret) {
				// Codes 0 and 1 are Window.OK and Window.CANCEL. Any other code reaches neither
				// hook and notifies nothing.
				case 0 :
					okPressed(wizard);
					// 8. notify the result (for the cheat sheet mechanism)
					notifyResult(true);
					break;
				case 1 :
					cancelPressed(wizard);
					notifyResult(false);
					break;
			}
		} catch (Exception e) {
			StrutsPlugin.getLogger().log(e);
		}
	}

	/**
	 * Provide default no-op impl
	 *  	
	 * @param wizard the wizard returned by the dialog (i.e. get the project name
	 * from a "new Java Project" wizard here.
	 */
	protected void okPressed(IWizard wizard) {
	}

	/**
	 * pre-population of the wizards contents can be done here.
	 * 
	 * @param wizard
	 * @param dialog
	 */
	protected void setUp(IWizard wizard, WizardDialog dialog) {
	};
}
