/*
 * Menu action that opens the command assistant wizard in a CmdAssistWizDialog. run ignores the
 * stored window and uses the window that is active when the action fires.
 */
package com.ibm.etools.mft.eou.wizards.cmdassistwiz;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class CmdAssistWizAction extends Action {

	// ..............
	// Constants
	// ..............
	public static final String copyright = "Licensed Material - Property of Example Vendor. (c)Copyright Example Vendor - All Rights Reserved.";

	// ...............
	// Member variables
	// ...............
	private IWorkbenchWindow window;

	// Constructs the action
	public CmdAssistWizAction() {
		this(PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}


	// Constructs the action for the given window
	public CmdAssistWizAction(IWorkbenchWindow window) {
		super("CmdAssistWizAction"); //$NON-NLS-1$
		// The action starts disabled, so UI contributions show it greyed out until
		// setEnabled(true) is called.
		setEnabled(false);
		this.window = window;
	}


	// Open the command assistant wizard
	public void run() {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		// With no active workbench window, run does nothing.
		if (window != null) {
			Shell shell = window.getShell();
			// Restores and raises the shell first, so the dialog parented to it can be seen.
			shell.setMinimized(false);
			shell.forceActive();

			// Each run builds a new wizard, and its constructor opens the log file again.
			CmdAssistWiz wizard = new CmdAssistWiz();

			// A null selection is passed because init ignores it.
			wizard.init(workbench, (IStructuredSelection) null);
			CmdAssistWizDialog wizardDialog = new CmdAssistWizDialog(shell, wizard);

			wizardDialog.open();
		} // if
	} // run
} // CmdAssistWizAction
