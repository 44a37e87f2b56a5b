/*
 * Destroys the diagram edges listed in a GMF set request's value. For each EObject in the list, a
 * DestroyElementRequest and a DestroyElementCommand are built and run at once with this command's
 * monitor and info. The request's element to edit is not used here.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.commands;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * 
 * Command that destroys each of the edges given as the request value.
 * 
 *
 */
public class RemoveEdgeCommand extends EditElementCommand {
	
	private SetRequest request;
	
	public RemoveEdgeCommand(SetRequest request) {
		super(request.getLabel(), null, request);
		this.request = request;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		List<EObject> edges = (List<EObject>)request.getValue();
		for (Iterator<EObject> it = edges.iterator(); it.hasNext(); ) {
			EObject edge = it.next();
			// The false flag asks for no user confirmation before each edge is destroyed.
			DestroyElementRequest req = new DestroyElementRequest(edge, false);
			DestroyElementCommand command = new DestroyElementCommand(req);
			// Each inner command runs directly instead of being composed. Its result is not
			// checked, so this command reports OK whatever each destroy returned.
			command.execute(monitor, info);
		}
		return CommandResult.newOKCommandResult();
	}
}
