package com.ibm.etools.systems.filters.ui.actions;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.ui.actions.SystemBaseDialogAction;
import com.ibm.etools.systems.filters.ui.SystemFilterDialogInputs;
import com.ibm.etools.systems.filters.ui.SystemFilterDialogInterface;
import com.ibm.etools.systems.filters.ui.SystemFilterDialogOutputs;

/**
 * The base of the actions that show a filter dialog: the dialog is told which action called it, so
 * it can read the action's inputs (title, prompts, the object to preselect); when it closes with
 * OK, the dialog's outputs are the action's value.
 */
public abstract class SystemFilterAbstractFilterAction extends SystemBaseDialogAction
{
	protected SystemFilterDialogInputs dlgInputs = new SystemFilterDialogInputs();

	public SystemFilterAbstractFilterAction(String label, String tooltip, ImageDescriptor image, Shell shell)
	{
		super(label, tooltip, image, shell);
	}

	/** Makes the filter dialog to show. */
	protected abstract Dialog createFilterDialog(Shell shell);

	/** What the dialog shows, as the caller set it. */
	public SystemFilterDialogInputs getDialogInputs()
	{
		return dlgInputs;
	}

	protected Dialog createDialog(Shell shell)
	{
		Dialog dlg = createFilterDialog(shell);
		if (dlg instanceof SystemFilterDialogInterface)
			((SystemFilterDialogInterface) dlg).setFilterDialogActionCaller(this);
		return dlg;
	}

	/** The dialog's outputs when it closed with OK; null when it was cancelled. */
	protected Object getDialogValue(Dialog dlg)
	{
		if (dlg.getReturnCode() != Dialog.OK || !(dlg instanceof SystemFilterDialogInterface))
			return null;
		return ((SystemFilterDialogInterface) dlg).getFilterDialogOutputs();
	}

	/** The outputs of the last dialog closed with OK. */
	public SystemFilterDialogOutputs getFilterDialogOutputs()
	{
		return (SystemFilterDialogOutputs) getValue();
	}
}
