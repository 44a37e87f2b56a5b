/*
 * Asks for a new current library through a dialog and runs the CHGCURLIB command it builds,
 * through the base class's command handler.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.cmds.QSYSChgCurLibDialog;

/** Changes the current library (CHGCURLIB through QSYSChgCurLibDialog), proposing the selected library. */
public class QSYSChgCurLibAction extends QSYSAbstractLiblDialogAction
{
	public QSYSChgCurLibAction(Shell parent)
	{
		// No image is passed; the action is listed in the context menu group used by the other
		// library list actions.
		super(IBMiUIResources.RESID_ACTION_CHGCURLIB_LABEL, IBMiUIResources.RESID_ACTION_CHGCURLIB_TOOLTIP, null, parent);
		setContextMenuGroup("group.reorder"); //$NON-NLS-1$
	}

	protected Dialog createDialog(Shell shell)
	{
		QSYSChgCurLibDialog dlg = new QSYSChgCurLibDialog(shell, connection);
		// When the filter itself is selected, getSelectedLibrary is null and the dialog keeps its
		// own initial value.
		if (getSelectedLibrary() != null)
			dlg.setCurrentLibrary(getSelectedLibrary());
		return dlg;
	}

	protected Object getDialogValue(Dialog dlg)
	{
		QSYSChgCurLibDialog ourDlg = (QSYSChgCurLibDialog) dlg;
		// Only a confirmed dialog runs its single command; runLiblCommands shows the host message
		// when the return code is positive.
		if (!ourDlg.wasCancelled())
			runLiblCommands(new String[] { ourDlg.getCommandString() }, ourDlg.getCurrentLibrary());
		return null;
	}
}
