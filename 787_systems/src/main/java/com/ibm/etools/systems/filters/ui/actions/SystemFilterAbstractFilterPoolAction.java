package com.ibm.etools.systems.filters.ui.actions;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.ui.actions.SystemBaseDialogAction;
import com.ibm.etools.systems.filters.ui.SystemFilterPoolDialogInterface;
import com.ibm.etools.systems.filters.ui.SystemFilterPoolDialogOutputs;

/**
 * The base of the actions that show a filter pool dialog: the dialog is told which action called
 * it and the action's help id; when it closes with OK, the dialog's outputs are the action's value.
 */
public abstract class SystemFilterAbstractFilterPoolAction extends SystemBaseDialogAction
{
	public SystemFilterAbstractFilterPoolAction(String label, String tooltip, ImageDescriptor image, Shell shell)
	{
		super(label, tooltip, image, shell);
	}

	/** Makes the filter pool dialog to show. */
	protected abstract Dialog createFilterPoolDialog(Shell shell);

	protected Dialog createDialog(Shell shell)
	{
		Dialog dlg = createFilterPoolDialog(shell);
		if (dlg instanceof SystemFilterPoolDialogInterface)
		{
			SystemFilterPoolDialogInterface poolDlg = (SystemFilterPoolDialogInterface) dlg;
			poolDlg.setFilterPoolDialogActionCaller(this);
			if (getDialogHelpContextId() != null)
				poolDlg.setHelpContextId(getDialogHelpContextId());
		}
		return dlg;
	}

	/** The dialog's outputs when it closed with OK; null when it was cancelled. */
	protected Object getDialogValue(Dialog dlg)
	{
		if (dlg.getReturnCode() != Dialog.OK || !(dlg instanceof SystemFilterPoolDialogInterface))
			return null;
		return ((SystemFilterPoolDialogInterface) dlg).getFilterPoolDialogOutputs();
	}

	/** The outputs of the last dialog closed with OK. */
	public SystemFilterPoolDialogOutputs getFilterPoolDialogOutputs()
	{
		return (SystemFilterPoolDialogOutputs) getValue();
	}
}
