/*
 * Moves the selected library below its successor in *USRLIBL by running the commands
 * QSYSMoveLiblEntryDialog builds for that pair.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import java.util.Arrays;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.cmds.QSYSMoveLiblEntryDialog;

/** Moves the selected library one place down in the user library list (after the one below it). */
public class QSYSMoveDownLibraryAction extends QSYSAbstractLiblDialogAction
{
	protected String nextLibName;

	public QSYSMoveDownLibraryAction(Shell parent)
	{
		super(IBMiUIResources.RESID_ACTION_MOVEDOWNLIBLE_LABEL, IBMiUIResources.RESID_ACTION_MOVEDOWNLIBLE_TOOLTIP, null, parent);
		setContextMenuGroup("group.reorder"); //$NON-NLS-1$
	}

	public void run()
	{
		// With the filter selected, lib is null and nothing is read or run.
		String lib = getSelectedLibrary();
		String[] usrLibl = lib == null ? null : getUserLibraryList();
		int idx = usrLibl == null ? -1 : Arrays.asList(usrLibl).indexOf(lib);
		// For a list [A, B, C], selecting B gives idx 1 and moves B relative to C. Selecting C (2
		// + 1 is not below 3), or a library missing from the list (-1), does nothing.
		if (idx >= 0 && idx + 1 < usrLibl.length)
			runLiblCommands(QSYSMoveLiblEntryDialog.getCommands(lib, usrLibl[idx + 1], true), lib);
	}
}
