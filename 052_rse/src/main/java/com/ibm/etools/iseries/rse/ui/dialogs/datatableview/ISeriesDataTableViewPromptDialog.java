package com.ibm.etools.iseries.rse.ui.dialogs.datatableview;

import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Base of the data table view's prompt dialogs: OK (and Add) are enabled while the page is
 * complete, that is while no entry shows an error. Add takes the entries like OK and closes the
 * dialog with the return code ADD_ID, so the caller can add the record and prompt for the next.
 */
public abstract class ISeriesDataTableViewPromptDialog extends SystemPromptDialog
{
	public ISeriesDataTableViewPromptDialog(Shell shell, String title)
	{
		super(shell, title);
	}

	/** Whether the entries are complete: no error is shown. */
	public boolean isPageComplete()
	{
		return getSystemErrorMessage() == null;
	}

	/** Enables OK and Add as isPageComplete says. */
	public void setPageComplete()
	{
		boolean complete = isPageComplete();
		setPageComplete(complete);
		enableAddButton(complete);
	}

	protected Control getInitialFocusControl()
	{
		return null;
	}

	protected boolean processAdd()
	{
		okPressed();
		boolean closed = getShell() == null;
		if (closed)
			setReturnCode(ADD_ID);
		return closed;
	}
}
