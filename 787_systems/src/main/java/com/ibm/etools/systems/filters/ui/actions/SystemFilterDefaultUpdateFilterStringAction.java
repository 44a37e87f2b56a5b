package com.ibm.etools.systems.filters.ui.actions;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemStringsInputAction;
import com.ibm.etools.systems.core.ui.actions.SystemBaseDialogAction;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.ui.dialogs.SystemFilterUpdateFilterStringDialog;

/**
 * Changes a filter string in the change filter string dialog: the string to change is the
 * action's value when one was set (an entry of a filter's list of strings), else the selected
 * filter string, which the dialog then updates in its filter. The action's value afterwards is
 * the new string; subclasses give a dialog for their kind of remote object.
 */
public class SystemFilterDefaultUpdateFilterStringAction extends SystemBaseDialogAction implements ISystemStringsInputAction
{
	protected SystemFilterPoolReferenceManagerProvider provider;
	protected String[] existingStrings;
	protected boolean caseSensitive;

	public SystemFilterDefaultUpdateFilterStringAction(Shell shell)
	{
		this(shell, SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.ChangeFilterString"); //$NON-NLS-1$
	}

	public SystemFilterDefaultUpdateFilterStringAction(Shell shell, ResourceBundle rb, String key)
	{
		super(rb, key, shell);
	}

	/** The dialog that changes the string. */
	protected SystemFilterUpdateFilterStringDialog getFilterStringDialog(Shell parent)
	{
		return new SystemFilterUpdateFilterStringDialog(parent);
	}

	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider provider)
	{
		this.provider = provider;
	}

	public void setExistingStrings(String[] existingStrings, boolean caseSensitive)
	{
		this.existingStrings = existingStrings;
		this.caseSensitive = caseSensitive;
	}

	protected Dialog createDialog(Shell shell)
	{
		SystemFilterUpdateFilterStringDialog dlg = getFilterStringDialog(shell);
		if (existingStrings != null)
			dlg.setExistingStrings(existingStrings, caseSensitive);
		dlg.setSystemFilterPoolReferenceManagerProvider(provider);
		Object input = getValue() != null ? getValue() : getFirstSelection();
		if (input != null)
			dlg.setInputObject(input);
		return dlg;
	}

	/** The changed string; null when the dialog was cancelled. */
	protected Object getDialogValue(Dialog dialog)
	{
		SystemFilterUpdateFilterStringDialog dlg = (SystemFilterUpdateFilterStringDialog) dialog;
		return dlg.wasCancelled() ? null : dlg.getOutputObject();
	}
}
