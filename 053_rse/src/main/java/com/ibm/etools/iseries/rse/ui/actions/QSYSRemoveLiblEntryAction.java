/*
 * Runs RMVLIBLE for the selected library through the base class's command handler.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

/** Removes the selected library from the library list (RMVLIBLE). */
public class QSYSRemoveLiblEntryAction extends QSYSAbstractLiblDialogAction
{
	public QSYSRemoveLiblEntryAction(Shell parent)
	{
		super(IBMiUIResources.RESID_ACTION_RMVLIBLE_LABEL, IBMiUIResources.RESID_ACTION_RMVLIBLE_TOOLTIP, null, parent);
		setContextMenuGroup("group.reorder"); //$NON-NLS-1$
	}

	public void run()
	{
		String lib = getSelectedLibrary();
		// For library MYLIB the command is "RMVLIBLE LIB(MYLIB)"; with the filter selected nothing
		// runs.
		if (lib != null)
			runLiblCommands(new String[] { "RMVLIBLE LIB(" + lib + ")" }, lib); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
