/*
 * Lets a help page launch the new sequence flow wizard. run moves onto the UI thread, brings the
 * active workbench window forward and opens the wizard in a dialog on that window's shell. The
 * initialization string from the help system is ignored.
 */
package com.ibm.etools.seqflow.ui.internal.wizards.actions;

import com.ibm.etools.seqflow.ui.Copyright;
import com.ibm.etools.seqflow.ui.internal.wizards.newsequence.NewSequenceFlowWizard;

import org.eclipse.help.ILiveHelpAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Implementation of the active help support: opens the new sequence flow
 * wizard in the active workbench window.
 */
public final class SequenceWizardActiveHelp implements ILiveHelpAction {
	public static final String copyright = Copyright.COPYRIGHT_WITH_PRIORS_2002;
	/** 
	 * @see org.eclipse.help.ILiveHelpAction#setInitializationString(java.lang.String)
	 */
	public void setInitializationString(String data) {
		//do nothing
	}

	/** 
	 * @see org.eclipse.help.ILiveHelpAction#run()
	 */
	public void run() {

		// syncExec runs the block on the display thread and waits for it, because SWT shells and
		// dialogs may only be touched from the UI thread.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				IWorkbench workbench = PlatformUI.getWorkbench();
				IWorkbenchWindow workbenchWindow =
					workbench.getActiveWorkbenchWindow();
				// With no active window nothing opens and the call returns quietly.
				if (workbenchWindow != null) {
					Shell shell = workbenchWindow.getShell();
					// Restore and focus the window first so the dialog appears in front.
					shell.setMinimized(false);
					shell.forceActive();

					NewSequenceFlowWizard wizard = new NewSequenceFlowWizard();
					// A null selection is passed because a help link offers no workbench
					// selection.
					wizard.init(workbench,
                                (IStructuredSelection) null);
					WizardDialog dialog =
						new WizardDialog(shell, wizard);
					dialog.open();
				}
			}
		});
	}
}
