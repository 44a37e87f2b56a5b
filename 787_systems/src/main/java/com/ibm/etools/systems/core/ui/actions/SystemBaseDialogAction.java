package com.ibm.etools.systems.core.ui.actions;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Shell;

/**
 * An action that opens a dialog: subclasses make the dialog ({@link #createDialog(Shell)}) and
 * read its result ({@link #getDialogValue(Dialog)}); the action keeps the value, and whether the
 * dialog was cancelled (no value). With "process all selections" the dialog is opened once for
 * each selected object.
 */
public abstract class SystemBaseDialogAction extends SystemBaseAction implements ISystemDialogAction
{
	private Object value;
	private boolean cancelled;
	private boolean processAll;
	private String dialogHelpId;

	public SystemBaseDialogAction(String label, String tooltip, ImageDescriptor image, Shell shell)
	{
		super(label, tooltip, image, shell);
	}

	public SystemBaseDialogAction(String label, ImageDescriptor image, Shell shell)
	{
		super(label, image, shell);
	}

	public SystemBaseDialogAction(ResourceBundle rb, String prefix, ImageDescriptor image, Shell shell)
	{
		super(rb, prefix, image, shell);
	}

	public SystemBaseDialogAction(ResourceBundle rb, String prefix, Shell shell)
	{
		super(rb, prefix, shell);
	}

	/** Makes the dialog to open. */
	protected abstract Dialog createDialog(Shell shell);

	/** Reads the result from the closed dialog; null when it was cancelled. */
	protected abstract Object getDialogValue(Dialog dialog);

	public void setDialogHelp(String helpId)
	{
		dialogHelpId = helpId;
	}

	public String getDialogHelpContextId()
	{
		return dialogHelpId;
	}

	public void setProcessAllSelections(boolean processAll)
	{
		this.processAll = processAll;
	}

	public void setValue(Object value)
	{
		this.value = value;
	}

	public Object getValue()
	{
		return value;
	}

	public boolean wasCancelled()
	{
		return cancelled;
	}

	public void run()
	{
		int times = processAll ? Math.max(1, getSelection().size()) : 1;
		Object first = getFirstSelection();
		for (int i = 0; i < times; i++)
		{
			Dialog dlg = createDialog(getShell());
			if (dlg == null)
				return;
			if (dlg instanceof com.ibm.etools.systems.core.ui.dialogs.SystemPromptDialog)
			{
				com.ibm.etools.systems.core.ui.dialogs.SystemPromptDialog prompt = (com.ibm.etools.systems.core.ui.dialogs.SystemPromptDialog)dlg;
				if (prompt.getInputObject() == null)
					prompt.setInputObject(i == 0 ? first : getNextSelection());
				if (dialogHelpId != null)
					prompt.setHelp(dialogHelpId);
			}
			dlg.open();
			value = getDialogValue(dlg);
			cancelled = value == null;
			if (cancelled)
				return;
		}
	}
}
