package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.LinkOrFormElement;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * Puts a Struts form (html:form) whose action is the target path into a page. Unless duplicates are
 * wanted, a form already there for that path, or one with no target yet ("/" or empty), is used
 * instead of adding another.
 */
public class CreateStrutsFormResourceCommand extends ResourceModificationCommand {

	private final IFile file;
	private final String targetPath;
	private final boolean createDups;
	/** The action the reused form had before, or null when a form was added. */
	private String oldPath;
	private boolean done;

	public CreateStrutsFormResourceCommand(IFile file, String targetPath, boolean createDups) {
		super(Messages.CreateStrutsForm);
		this.file = file;
		this.targetPath = targetPath == null ? "" : targetPath; //$NON-NLS-1$
		this.createDups = createDups;
	}

	public boolean canExecute() {
		return true;
	}

	protected IFile getFileToModify() {
		return file;
	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		done = false;
		oldPath = null;
		if (file == null || !file.exists())
			return CommandResult.newOKCommandResult();
		try {
			LinkOrFormElement existing = createDups ? null : StrutsTargetUtilities.getUntargettedForm(file, targetPath);
			if (existing != null) {
				oldPath = existing.targetPath;
				StrutsTargetUtilities.updateStrutsForm(0, file, oldPath, targetPath);
			} else
				StrutsTargetUtilities.addStrutsForm(file, targetPath);
			done = true;
		} catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		return doExecuteWithResult(progressMonitor, info);
	}

	/** Gives a reused form its old action back, or removes the first form for the path. */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (!done)
			return CommandResult.newOKCommandResult();
		try {
			if (oldPath != null)
				StrutsTargetUtilities.updateStrutsForm(0, file, targetPath, oldPath);
			else
				StrutsTargetUtilities.removeStrutsForm(0, file, targetPath);
			done = false;
		} catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		}
		return CommandResult.newOKCommandResult();
	}
}
