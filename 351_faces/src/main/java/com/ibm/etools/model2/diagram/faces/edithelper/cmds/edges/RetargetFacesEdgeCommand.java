/*
 * Command run when a faces diagram edge is moved to a new target node. It records the new node and
 * its computed path in a shared TargetNodeAdapter, and points an adapter proxy at the edge's
 * source item, so that later commands can read them. It changes no model state itself. Execution
 * must happen before those consumers read the adapters.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.FacesTargetUtilities;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class RetargetFacesEdgeCommand extends AbstractCommand implements IWorkspaceLockMarker {
	// The request that contains the retarget information
	private final ReorientRelationshipRequest req;
	//Receives the source item of this edge as an adapter
	private final IAdapterProxy proxy;
	/**
	 * Shared holder that execution fills with the new target node and its path.
	 */
	private final TargetNodeAdapter targetNodeAdapter;

	public RetargetFacesEdgeCommand(ReorientRelationshipRequest req, IAdapterProxy proxy, TargetNodeAdapter targetNodeAdapter) {
		super(ResourceHandler.ChangeTarget);
		this.req = req;
		this.proxy = proxy;
		this.targetNodeAdapter = targetNodeAdapter;
	}

	/*
	 * Records the new target node and its path, and the edge's source item,
	 * for the commands that follow
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		MEdge edge = (MEdge) req.getRelationship();
		MNode target = (MNode) req.getNewRelationshipEnd();

		targetNodeAdapter.setNode(target);

		// An unrealized target gets an empty path. A realized one uses the utility's path, which
		// is checked for null below.
		String targetPath = target.isRealized() ? FacesTargetUtilities.getTargetNodePath(target) : ""; //$NON-NLS-1$
		// Only non-empty paths of targets that are not web page nodes are wrapped as a method
		// value expression. A web page target keeps its raw path, and an empty or null path passes
		// through unchanged.
		if (targetPath != null && targetPath.length() > 0 && !(FacesProvider.isWebPageNode(target))) {
			targetPath = FacesImageUtility.addMethodValueExpression(targetPath);
		}
		targetNodeAdapter.setTargetPath(targetPath);

		MNode source = edge.getSource();
		if (source.isRealized()) {
			// Looks among the source node's compartments for the item that owns this edge. If none
			// is found, the proxy is left untouched.
			Item sourceItem = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			if (sourceItem != null) {
				proxy.setProxiedAdapter(sourceItem);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Nothing is recorded here, so redo and undo only report success.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}
}
