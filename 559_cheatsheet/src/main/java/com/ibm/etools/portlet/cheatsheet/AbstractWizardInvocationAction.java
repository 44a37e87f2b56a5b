/*
 * Runs a wizard supplied by a subclass in a dialog parented to the active shell, then passes the
 * dialog's return code to subclass hooks. Subclasses build the wizard in createWizard, may adjust
 * the dialog in setUp before it is created, and react in okPressed or cancelPressed. Return codes
 * other than OK and CANCEL are ignored.
 */
package com.ibm.etools.portlet.cheatsheet;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Base action that opens a wizard in a dialog and reports the result.
 */
public abstract class AbstractWizardInvocationAction extends Action {

	/**
	 * Creates a wizard that this action will run
	 */
	protected abstract IWizard createWizard();

	protected void setUp(IWizard wizard, WizardDialog dialog) {}
	protected void cancelPressed(IWizard wizard) {}
	protected void okPressed(IWizard wizard) {}

	public void run() {
		try {
			IWizard wizard = createWizard();
			if (wizard == null)
				return;
			// Display.getCurrent() is null off the UI thread; the resulting exception is caught
			// and printed by the outer handler.
			Shell shell = Display.getCurrent().getActiveShell();
			WizardDialog wizardDialog = new WizardDialog(shell, wizard);
			setUp(wizard, wizardDialog);
            // create the shell
            try {
                wizardDialog.create();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
			wizardDialog.open();
			int ret = wizardDialog.getReturnCode();
			switch (ret) {
				case Window.OK :
					okPressed(wizard);
					break;
				case Window.CANCEL :
					cancelPressed(wizard);
					break;
				default :
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
