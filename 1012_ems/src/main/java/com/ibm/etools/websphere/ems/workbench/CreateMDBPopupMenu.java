/*
 * Popup menu action that opens the MDB update wizard in a WizardDialog, using the active part's
 * site and the selection held by CmmPopupMenu.
 */
package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.websphere.ems.wizards.UpdateMDBDialog;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IWorkbenchSite;

public class CreateMDBPopupMenu extends CmmPopupMenu {
	
	/** Standard encoded copyright info. */
	private static final String copyright = "(c) Copyright IBM Corporation 2002.";
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {		
		UpdateMDBDialog dialog = new UpdateMDBDialog(false);
		// A non-null selection that is not an IStructuredSelection fails this cast with a
		// ClassCastException.
		dialog.init(((IWorkbenchSite) super.part.getSite())
				.getWorkbenchWindow().getWorkbench(),
				(IStructuredSelection) super.selection);
		Window window = new WizardDialog(((IWorkbenchSite) super.part
				.getSite()).getShell(), dialog);
		window.create();
		// Blocks until the wizard closes; the return code is ignored.
		window.open();
	}
}
