package com.ibm.etools.model2.diagram.web.internal.resource.cmds;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;

import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * Composed after commands that change what a node stands for (a page rename, a new action): rebuilds
 * the items of each of the node's compartments from the node's current state. Undo does nothing; the
 * commands composed before it carry the model change.
 */
public class RefreshCompartmentsCommand extends AbstractCommand {

	private final MNode node;

	public RefreshCompartmentsCommand(MNode node) {
		super(Messages.Refresh);
		this.node = node;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		for (Iterator iter = node.getCompartments().iterator(); iter.hasNext();) {
			((Compartment) iter.next()).refreshItems();
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return doExecuteWithResult(progressMonitor, info);
	}
}
