package com.ibm.etools.multicore.tuning.doc.cheatsheet.actions;

import com.ibm.etools.multicore.tuning.views.wizards.NewSessionWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

/**
 * This class invokes the code to create a new session
 * 
 */
public class ActionNewSession extends Action {

	/**
	 * The run method for this action
	 */
	public void run() {
		WizardDialog wd = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				new NewSessionWizard());
		// The dialog is created before opening so its controls exist; open blocks until the user
		// finishes or cancels the session wizard.
		wd.create();
		wd.open();
	}
}
