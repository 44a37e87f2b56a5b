package com.ibm.etools.model2.diagram.web.internal.resource.cmds;

import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/**
 * Composed last after the resource commands of an edge: refreshes the edge's realization so it picks
 * up the references those commands wrote. Undo does nothing; the composed resource commands carry the
 * model change.
 */
public class RefreshEdgeRealizationCommand extends AbstractCommand {

	private final MEdge edge;

	public RefreshEdgeRealizationCommand(MEdge edge) {
		super(Messages.RefreshEdgeRealization);
		this.edge = edge;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		edge.refreshRealization();
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return doExecuteWithResult(progressMonitor, info);
	}
}
