/*
 * Records where a reoriented faces edge now points, so that later commands can rewrite navigation
 * data. It stores the new end node and a path in the TargetNodeAdapter. When the edge's source is
 * realized, it also puts the source item that owns the edge into the IAdapterProxy. Undo and redo
 * change nothing, since the command only fills those holders.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.FacesTargetUtilities;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class RetargetFacesEdgeCommand extends AbstractCommand implements IWorkspaceLockMarker {

	/**
	 * A reorient request whose relationship must be an MEdge and whose new end must be an MNode.
	 */
	private final ReorientRelationshipRequest req;
	private final IAdapterProxy proxy;
	private final TargetNodeAdapter targetNodeAdapter;
	
	/**
	 * 
	 * @param req
	 * @param proxy
	 * @param targetNodeAdapter 
	 */
	public RetargetFacesEdgeCommand(ReorientRelationshipRequest req, IAdapterProxy proxy, TargetNodeAdapter targetNodeAdapter) {
		super(ResourceHandler.ChangeTarget);
		this.req = req;
		this.proxy = proxy;
		this.targetNodeAdapter = targetNodeAdapter;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		MEdge edge = (MEdge) req.getRelationship();
		MNode target = (MNode)req.getNewRelationshipEnd();	
		
		// The node is stored before the path is computed, so it is set even when the path ends up
		// empty.
		this.targetNodeAdapter.setNode(target);	
		
		// An unrealized target gives an empty path, which skips the wrapping below.
		String targetPath = target.isRealized() ?
					FacesTargetUtilities.getTargetNodePath(target) : ""; //$NON-NLS-1$
		if((targetPath != null)
				   && (targetPath.length() > 0)
				   && !WebProvider.isWebPageNode(target)){ // not a web page 
			// Paths of targets that are not web pages are converted by BindingUtil.makeVbl; web
			// page paths stay plain.
			targetPath = BindingUtil.makeVbl(targetPath);
		}
		this.targetNodeAdapter.setTargetPath(targetPath);
		
		MNode source = edge.getSource();
		if(source.isRealized()){
			// Looks up which compartment item on the source owns this edge; if none is found, the
			// proxy is left unset.
			Item sourceItem = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			if(sourceItem != null){
				this.proxy.setProxiedAdapter(sourceItem);
			}
			
		}
		
		return CommandResult.newOKCommandResult();
	}

	/**
	 * There is nothing to redo or undo, because the holders are filled again whenever the command
	 * executes.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return CommandResult.newOKCommandResult();
	}

}
