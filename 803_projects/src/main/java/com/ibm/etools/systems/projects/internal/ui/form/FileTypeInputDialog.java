package com.ibm.etools.systems.projects.internal.ui.form;

import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Asks for a file name pattern of files the reconciler ignores ('*' any characters, '?' one).
 * A pattern made only of wildcards would ignore every file and is refused as too broad.
 */
public class FileTypeInputDialog extends InputDialog
{
	public FileTypeInputDialog(Shell shell, String title, String label, String initialValue)
	{
		super(shell, title, label, initialValue, new IInputValidator()
		{
			public String isValid(String text)
			{
				String pattern = text.trim();
				if (pattern.length() == 0)
					return ""; //$NON-NLS-1$
				if (pattern.replace("*", "").replace("?", "").replace(".", "").length() == 0) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
					return ProjectsUIResources.RECONCILER_PREFERENCES_UNIX_IGNORED_FILE_TYPES_ADD_DIAGLOG_ERROR_TOO_BROAD;
				return null;
			}
		});
	}

	/** The pattern entered, without surrounding blanks. */
	public String getInput()
	{
		return getValue().trim();
	}
}
