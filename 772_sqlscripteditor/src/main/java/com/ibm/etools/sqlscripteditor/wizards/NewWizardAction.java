/*
 * Toolbar action that opens the SQL script creation wizard in a dialog parented to the active
 * window's shell.
 */
package com.ibm.etools.sqlscripteditor.wizards;

import com.ibm.etools.rsc.ui.actions.NewBaseToolbarAction;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

public class NewWizardAction extends NewBaseToolbarAction {
	
	/**
	 * Constructor for NewWizardAction.
	 */
	public NewWizardAction() {
		super();
	}
	/**
	 * @see com.ibm.etools.rsc.ui.actions.NewBaseToolbarAction#run()
	 */
	public void run() {
		SQLScriptCreationWizard wizardWiz = new SQLScriptCreationWizard();
		// init must run before create, since the wizard's addPages builds its page from the
		// workbench and selection stored here.
		wizardWiz.init(PlatformUI.getWorkbench(), getStructuredSelection());
		WizardDialog wizardDialog = new WizardDialog(
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getWorkbenchWindow().getShell(), wizardWiz);
		wizardDialog.create();				
		wizardDialog.open();
	}

}
