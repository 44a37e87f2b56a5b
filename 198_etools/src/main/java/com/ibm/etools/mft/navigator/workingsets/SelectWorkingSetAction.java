/*
 * Opens the workbench's working set dialog on the given shell with multiple selection off,
 * preselects the group's current set, and on OK hands the choice back to the group with true as
 * the second argument.
 */
package com.ibm.etools.mft.navigator.workingsets;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.IWorkingSetSelectionDialog;

/**
 * Lets the user pick the working set that filters the navigator.
 */
public class SelectWorkingSetAction extends Action {

	private final WorkingSetActionGroup fActionGroup;
	private final Shell fShell;

	public SelectWorkingSetAction(WorkingSetActionGroup actionGroup, Shell shell) {
		super("Select Working Set..."); //$NON-NLS-1$
		fActionGroup = actionGroup;
		fShell = shell;
	}

	public void run() {
		IWorkingSetSelectionDialog dialog = PlatformUI.getWorkbench().getWorkingSetManager()
				.createWorkingSetSelectionDialog(fShell, false);
		IWorkingSet workingSet = fActionGroup.getWorkingSet();
		if (workingSet != null)
			dialog.setSelection(new IWorkingSet[] { workingSet });
		if (dialog.open() == Window.OK) {
			IWorkingSet[] result = dialog.getSelection();
			// An OK with a null or empty selection clears the filter, as the clear action does;
			// otherwise only the first chosen set is used.
			fActionGroup.setWorkingSet(result != null && result.length > 0 ? result[0] : null, true);
		}
	}
}
