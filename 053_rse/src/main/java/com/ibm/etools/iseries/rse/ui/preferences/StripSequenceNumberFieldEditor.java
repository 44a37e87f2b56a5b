package com.ibm.etools.iseries.rse.ui.preferences;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.preference.StringButtonFieldEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

/**
 * The preference of the source files whose sequence numbers are stripped when they are copied
 * to a local file: a list of file name patterns separated by commas or blanks ("*.txt" by
 * default). The Edit button opens a dialog on the list; a pattern may hold '*' and '?' only as
 * wildcards.
 */
public class StripSequenceNumberFieldEditor extends StringButtonFieldEditor
{
	private final String dialogTooltip;
	private final String helpId;

	public StripSequenceNumberFieldEditor(String name, String labelText, String tooltip, String dialogTooltip, String helpId, Composite parent)
	{
		super(name, labelText, parent);
		this.dialogTooltip = dialogTooltip;
		this.helpId = helpId;
		setChangeButtonText("Edit..."); //$NON-NLS-1$
		getTextControl(parent).setToolTipText(tooltip);
		if (helpId != null && PlatformUI.isWorkbenchRunning())
			PlatformUI.getWorkbench().getHelpSystem().setHelp(getTextControl(parent), "com.ibm.etools.iseries.rse.ui." + helpId); //$NON-NLS-1$
	}

	/** Null when every pattern of the list is a valid file name pattern, else why not. */
	static String checkPatterns(String list)
	{
		if (list == null)
			return null;
		for (String p : list.split("[,\\s]+")) //$NON-NLS-1$
		{
			if (p.length() == 0)
				continue;
			for (int i = 0; i < p.length(); i++)
				if ("/\\:\"<>|".indexOf(p.charAt(i)) >= 0) //$NON-NLS-1$
					return "Not a file name pattern: " + p; //$NON-NLS-1$
		}
		return null;
	}

	protected boolean doCheckState()
	{
		String error = checkPatterns(getStringValue());
		if (error != null)
			setErrorMessage(error);
		return error == null;
	}

	protected String changePressed()
	{
		InputDialog dlg = new InputDialog(getShell(), getLabelText(), dialogTooltip, getStringValue(), new IInputValidator() {
			public String isValid(String newText)
			{
				return checkPatterns(newText);
			}
		});
		return dlg.open() == Window.OK ? dlg.getValue() : null;
	}

	public String getHelpId()
	{
		return helpId;
	}
}
