package com.ibm.etools.serverattach.internal.command;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.serverattach.AttachServer;

/**
 * An undoable change of an attach server made from its server editor section: subclasses set a value
 * of the server in execute() and restore the old one in undo(); redo executes again.
 */
public abstract class AttachServerCommand extends AbstractOperation {
	protected AttachServer server;

	public AttachServerCommand(AttachServer server, String label) {
		super(label);
		this.server = server;
	}

	public abstract void execute();

	public abstract void undo();

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		execute();
		return Status.OK_STATUS;
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		execute();
		return Status.OK_STATUS;
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		undo();
		return Status.OK_STATUS;
	}
}
