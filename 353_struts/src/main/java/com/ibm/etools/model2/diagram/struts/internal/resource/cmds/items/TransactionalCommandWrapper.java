/*
 * Adapts a plain GMF command so it runs inside a transactional command on the given editing
 * domain. The label and affected files come from the wrapped command. Each can-check needs both
 * the base class and the wrapped command to agree. Execute maps the wrapped command's status onto
 * a command result. Undo and redo call the wrapped command first and then let the transactional
 * base undo or redo.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class TransactionalCommandWrapper extends AbstractTransactionalCommand {

	private final AbstractCommand realCommand;

	public TransactionalCommandWrapper(
			TransactionalEditingDomain editingDomain,
			AbstractCommand realCommand) {
		// The raw List cast passes the wrapped command's affected files to the base constructor.
		super(editingDomain, realCommand.getLabel(), (java.util.List) realCommand
				.getAffectedFiles());
		this.realCommand = realCommand;
	}

	public boolean canExecute() {
		if (super.canExecute() && realCommand.canExecute()) {
			return true;
		}
		return false;
	}

	public boolean canRedo() {
		if (super.canRedo() && realCommand.canRedo()) {
			return true;
		}
		return false;
	}

	public boolean canUndo() {
		if (super.canUndo() && realCommand.canUndo()) {
			return true;
		}
		return false;
	}

	public void dispose() {
		// Disposes the wrapped command first, then the base.
		realCommand.dispose();
		super.dispose();
	}

	protected CommandResult doExecuteWithResult(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		// OK maps to OK, WARNING keeps its message and status, and CANCEL becomes a cancelled
		// result; any other severity, INFO included, becomes an error carrying the status message.
		IStatus status = realCommand.execute(progressMonitor, info);
		if (status.isOK()) {
			return CommandResult.newOKCommandResult();
		}
		if (status.getSeverity() == IStatus.WARNING) {
			return CommandResult.newWarningCommandResult(status.getMessage(), status);
		}
		if (status.getSeverity() == IStatus.CANCEL) {
			return CommandResult.newCancelledCommandResult();
		}
		return CommandResult.newErrorCommandResult(status.getMessage());
	}

	protected IStatus doRedo(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		// The wrapped command redoes first, and the status returned is the one from the base
		// class.
		realCommand.redo(progressMonitor, info);
		return super.doRedo(progressMonitor, info);
	}

	protected IStatus doUndo(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		// The wrapped command undoes first, and the status returned is the one from the base
		// class.
		realCommand.undo(progressMonitor, info);
		return super.doUndo(progressMonitor, info);
	}
}
