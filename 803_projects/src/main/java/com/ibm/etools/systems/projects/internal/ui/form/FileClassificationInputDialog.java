package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for a file classification (as the remote file service reports it, such as "executable")
 * of files the reconciler ignores; a blank one is refused.
 */
public class FileClassificationInputDialog extends InputDialog
{
	public FileClassificationInputDialog(Shell shell, String title, String label, String initialValue)
	{
		super(shell, title, label, initialValue, new IInputValidator()
		{
			public String isValid(String text)
			{
				return text.trim().length() == 0
						? ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_CLASSIFICATION_ADD_DIAGLOG_ERROR_BLANK
						: null;
			}
		});
	}

	/** The classification entered, without surrounding blanks. */
	public String getInput()
	{
		return getValue().trim();
	}
}
