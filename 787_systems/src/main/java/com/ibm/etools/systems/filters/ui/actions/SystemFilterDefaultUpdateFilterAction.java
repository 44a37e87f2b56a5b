package com.ibm.etools.systems.filters.ui.actions;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.ui.actions.SystemBaseDialogAction;
import com.ibm.etools.systems.core.ui.dialogs.SystemPromptDialog;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterUpdateFilterDialog;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterUpdateFilterDialogInterface;

/**
 * Changes the selected filter (or filter reference) of a filter pool in the change filter dialog,
 * which updates it through the pool's manager. The action's value afterwards is the filter (or
 * reference) changed; subclasses give a dialog for their kind of remote object.
 */
public class SystemFilterDefaultUpdateFilterAction extends SystemBaseDialogAction
{
	protected SystemFilterPool parentPool;
	protected SystemFilterPoolReferenceManagerProvider provider;

	public SystemFilterDefaultUpdateFilterAction(Shell shell, SystemFilterPool parentPool, ResourceBundle rb, String key, ImageDescriptor image)
	{
		super(rb, key, image, shell);
		this.parentPool = parentPool;
	}

	/** The dialog that changes the filter; it must be a dialog (a SystemPromptDialog to get the selection). */
	protected SystemFilterUpdateFilterDialogInterface getFilterDialog(Shell parent, SystemFilterPool parentPool)
	{
		return new SystemFilterUpdateFilterDialog(parent, parentPool);
	}

	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider provider)
	{
		this.provider = provider;
	}

	protected Dialog createDialog(Shell shell)
	{
		SystemFilterUpdateFilterDialogInterface dlg = getFilterDialog(shell, parentPool);
		dlg.setSystemFilterPoolReferenceManagerProvider(provider);
		return (Dialog) dlg;
	}

	/** The filter (or reference) changed; null when the dialog was cancelled. */
	protected Object getDialogValue(Dialog dialog)
	{
		if (dialog instanceof SystemPromptDialog)
		{
			SystemPromptDialog dlg = (SystemPromptDialog) dialog;
			return dlg.wasCancelled() ? null : dlg.getInputObject();
		}
		return dialog.getReturnCode() == Dialog.OK ? getFirstSelection() : null;
	}
}
