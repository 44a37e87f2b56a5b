package com.ibm.etools.model2.diagram.web.internal.resource.cmds;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * Base of the diagram commands that change a workspace file (web page, Struts or Faces
 * configuration). Before the change runs, the file to modify is made writable through the
 * workspace's validate-edit (team check-out); if that is refused, nothing is changed and the
 * command reports the refusal.
 */
public abstract class ResourceModificationCommand extends AbstractCommand {

	protected ResourceModificationCommand(String label) {
		super(label);
	}

	/** The file the command changes, or <code>null</code> when it changes none. */
	protected abstract IFile getFileToModify();

	/** Does the change once the file may be written. */
	protected abstract CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException;

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		IFile file = getFileToModify();
		if (file != null && file.isReadOnly()) {
			Object shell = info == null ? null : info.getAdapter(org.eclipse.swt.widgets.Shell.class);
			IStatus status = ResourcesPlugin.getWorkspace().validateEdit(new IFile[] { file }, shell);
			if (!status.isOK())
				return new CommandResult(status);
		}
		return doExecuteResourceModification(progressMonitor, info);
	}
}
