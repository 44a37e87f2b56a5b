/*
 * An action that opens the workbench's edit wizard for the action group's current working set and,
 * when the dialog ends with OK, makes the wizard's selection the group's working set. Enablement
 * is set at construction from the group's state and checked again on each run.
 */
package com.ibm.etools.mft.navigator.workingsets;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IWorkingSetEditWizard;

public class EditWorkingSetAction extends Action {

	private Shell fShell;
	private WorkingSetActionGroup fActionGroup;

	/**
	 * Creates a new <code>EditWorkingSetAction</code>.
	 * 
	 * @param actionGroup
	 *            the action group to get the current working set
	 * @param shell
	 *            the shell used for the action dialog.
	 */
	public EditWorkingSetAction(WorkingSetActionGroup actionGroup, Shell shell) {
		super(WorkingSetMessages.getString("EditWorkingSetAction.text")); //$NON-NLS-1$
		setToolTipText(WorkingSetMessages.getString("EditWorkingSetAction.toolTip")); //$NON-NLS-1$ 

		// Enablement reflects the group only at construction; run disables the action if the
		// working set has since become null.
		setEnabled(actionGroup.getWorkingSet() != null);

		fShell = shell;
		fActionGroup = actionGroup;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// A null shell from the constructor is replaced on the first run by the active window's
		// shell and kept for later runs.
		if (fShell == null) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			fShell = window.getShell();
		}

		IWorkingSetManager manager = PlatformUI.getWorkbench().getWorkingSetManager();
		IWorkingSet workingSet = fActionGroup.getWorkingSet();

		if (workingSet == null) {
			setEnabled(false);
			return;
		}

		IWorkingSetEditWizard wizard = manager.createWorkingSetEditWizard(workingSet);
		// When the manager supplies no edit wizard, an error dialog is shown and nothing changes.
		if (wizard == null) {
			String title = WorkingSetMessages.getString("EditWorkingSetAction.error.nowizard.title"); //$NON-NLS-1$
			String message = WorkingSetMessages.getString("EditWorkingSetAction.error.nowizard.message"); //$NON-NLS-1$
			MessageDialog.openError(fShell, title, message);
			return;
		}

		WizardDialog dialog = new WizardDialog(fShell, wizard);
		dialog.create();
		// Cancelling the dialog leaves the group's working set unchanged.
		if (dialog.open() == Window.OK)
			fActionGroup.setWorkingSet(wizard.getSelection(), true);
	}
}
