package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ui.dialogs.SystemWizardDialog;
import com.ibm.etools.systems.core.ui.wizards.SystemNewConnectionWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.PlatformUI;

/**
 * This action opens the "Create connection" wizard.
 * @see SystemNewConnectionWizard
 */
public class OpenCreateConnectionAction extends Action {
	
	public static final String copyright =
"(c) Copyright Example Vendor 2002.";
	
	/**
	 * Constructor for OpenCreateConnectionAction
	 */
	public OpenCreateConnectionAction() {
		// The action is built with no text or image. run() parents the wizard dialog on the active
		// workbench window's shell, so a workbench window must be active.
		super();
	}


	/**
	 * Open the new connection wizard!
	 */
	public void run() {

		// create the wizard...
		SystemNewConnectionWizard newConnWizard = new SystemNewConnectionWizard();
		// create a wizard container to hold the wizard...
		SystemWizardDialog dialog =
			new SystemWizardDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				newConnWizard);
		// open the dialog...
		((Window)dialog).open();
	}

}
