package com.ibm.etools.iseries.rse.ui.actions;

import java.util.Arrays;

import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.cmds.QSYSMoveLiblEntryDialog;

/** Moves the selected library one place up in the user library list (before the one above it). */
public class QSYSMoveUpLibraryAction extends QSYSAbstractLiblDialogAction
{
	protected String prevLibName;

	public QSYSMoveUpLibraryAction(Shell parent)
	{
		super(IBMiUIResources.RESID_ACTION_MOVEUPLIBLE_LABEL, IBMiUIResources.RESID_ACTION_MOVEUPLIBLE_TOOLTIP, null, parent);
		setContextMenuGroup("group.reorder"); //$NON-NLS-1$
	}

	public void run()
	{
		String lib = getSelectedLibrary();
		String[] usrLibl = lib == null ? null : getUserLibraryList();
		int idx = usrLibl == null ? -1 : Arrays.asList(usrLibl).indexOf(lib);
		if (idx > 0)
			runLiblCommands(QSYSMoveLiblEntryDialog.getCommands(lib, usrLibl[idx - 1], false), lib);
	}
}
