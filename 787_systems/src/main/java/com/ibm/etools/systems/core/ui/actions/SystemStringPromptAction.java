package com.ibm.etools.systems.core.ui.actions;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Prompts for one string, titled with the action's label and asking with its tooltip: the string
 * first shown is the selected one (none when adding), the validator set checks what is typed.
 * The value is the string entered; null when the prompt was cancelled.
 */
public class SystemStringPromptAction extends SystemBaseDialogAction
{
	private IInputValidator validator;

	public SystemStringPromptAction(ResourceBundle rb, String prefix, Shell shell)
	{
		super(rb, prefix, shell);
	}

	public void setValidator(IInputValidator validator)
	{
		this.validator = validator;
	}

	protected Dialog createDialog(Shell shell)
	{
		Object selected = getFirstSelection();
		return new InputDialog(shell, getText(), getToolTipText(), selected == null ? "" : selected.toString(), validator); //$NON-NLS-1$
	}

	protected Object getDialogValue(Dialog dialog)
	{
		return dialog.getReturnCode() == Window.OK ? ((InputDialog)dialog).getValue() : null;
	}
}
