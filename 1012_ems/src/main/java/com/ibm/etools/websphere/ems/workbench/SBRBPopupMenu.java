/*
 * Popup menu action that opens the SBRB wizard in a WizardDialog on the part's shell, built from
 * the CmmPopupMenu selection.
 */
package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.websphere.ems.wizards.SBRBDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchSite;

public class SBRBPopupMenu extends CmmPopupMenu {
	
	/** Standard encoded copyright info. */
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		// Unlike CreateSBRBPopupMenu, this passes true to the dialog constructor.
		SBRBDialog dialog = new SBRBDialog(true);
		dialog.init(((IWorkbenchSite) super.part.getSite())
				.getWorkbenchWindow().getWorkbench(),
				(IStructuredSelection) super.selection);
		Window window = new WizardDialog(((IWorkbenchSite) super.part.getSite()).getShell(), dialog);
		window.create();
		// The shell and pages are built by create; open blocks until the wizard is closed.
		window.open();
	}
}
