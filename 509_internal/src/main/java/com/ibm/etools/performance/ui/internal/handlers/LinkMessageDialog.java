package com.ibm.etools.performance.ui.internal.handlers;

import java.io.File;

import org.eclipse.core.filesystem.EFS;
import org.eclipse.core.filesystem.IFileStore;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;

import com.ibm.etools.performance.ui.internal.nls.PerformanceUIMessages;

/**
 * Opens the file that a summary message names, after the user confirmed the message.
 */
public final class LinkMessageDialog
{
	private LinkMessageDialog()
	{
	}

	/**
	 * Opens the workspace summary file written by the workspace size measurement in an editor
	 * of the active workbench page; a file that is gone, or can't be opened, is reported.
	 */
	public static void openWorkSpaceSummary(String file)
	{
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (file == null || !new File(file).isFile())
		{
			MessageDialog.openError(window == null ? null : window.getShell(),
				PerformanceUIMessages.WorkspaceSummaryLabel, String.valueOf(file));
			return;
		}
		IFileStore store = EFS.getLocalFileSystem().fromLocalFile(new File(file));
		IWorkbenchPage page = window == null ? null : window.getActivePage();
		if (page == null)
		{
			return;
		}
		try
		{
			IDE.openEditorOnFileStore(page, store);
		}
		catch (PartInitException e)
		{
			MessageDialog.openError(window.getShell(), PerformanceUIMessages.WorkspaceSummaryLabel, e.getMessage());
		}
	}
}
