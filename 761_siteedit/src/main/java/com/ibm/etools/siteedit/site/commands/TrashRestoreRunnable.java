/*
 * Workspace runnable that asks the owning DeleteCommand's TrashUtil to bring a page back from the
 * trash folder; tutil stays null until that command's setProject has run.
 */
package com.ibm.etools.siteedit.site.commands;

import com.ibm.etools.siteedit.site.model.PageModel;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

class TrashRestoreRunnable implements IWorkspaceRunnable
{
	private final DeleteCommand deleteCommand;

	private final PageModel page;

	TrashRestoreRunnable(DeleteCommand deleteCommand, PageModel page)
	{
		this.deleteCommand = deleteCommand;
		this.page = page;
	}

	public void run(IProgressMonitor monitor) throws CoreException
	{
		deleteCommand.tutil.getFromTrashFolder(this.page);
	}
}
