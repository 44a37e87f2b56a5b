package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.websphere.ems.wizards.SBMDBDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Window menu action that opens the SBMDB wizard on the window's current selection, which may be
 * null.
 */
public class SBMDBAction extends CMMWorkbenchWindowAction
{	
	/** Standard encoded copyright info. */
	private static final String copyright = 
		"(c) Copyright IBM Corporation 2002.";

	/**
	 * Opens the SBMDB wizard on the current selection.
	 *
	 * @see IActionDelegate
	 */
	public void run(IAction action)
  {
  	SBMDBDialog dialog = new SBMDBDialog(false);
  	dialog.init(getWorkbench(), getCurrentSelection());
  	// Relies on init having set activeWindow, otherwise this throws.
  	Window window = new WizardDialog(activeWindow.getShell(), dialog);
  	window.create();
  	window.open();
  }
}
