/*
 * Finishes a new or reconnected Struts link edge on the diagram by writing the matching change
 * into the link's source resource and recording diagram properties on the edge or its target.
 * doExecuteWithResult picks one of three paths from the request parameters: an existing edge whose
 * target is realized, an existing edge whose target is not realized, or a new edge from a realized
 * source. The new-edge path may first ask the user to retarget, deleting the source item's other
 * edges. The resource command run last is kept in updateSource so that undo and redo can replay it
 * around the transactional model changes.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStrutsLinkResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStrutsSourceResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.webtools.StrutsLinkHandle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class CreateStrutsLinkCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {
	
	/**
	 * Set once the user has agreed to retarget, so a later execution of this same command instance
	 * skips the retarget dialog and goes straight to deleting and rewriting.
	 */
	private boolean askedRetargetAndAffirmative = false;

	private final CreateRelationshipRequest request;

	/**
	 * The resource command run last by doExecuteWithResult, or null if none ran; this single
	 * command is what doUndoWithResult and doRedoWithResult replay.
	 */
	private AbstractCommand updateSource;

	public CreateStrutsLinkCommand(String label, CreateRelationshipRequest request) {
		// The files affected by the request's elements to edit are handed to the superclass as the
		// workspace files this command modifies.
		super(request.getEditingDomain(),
				label, getWorkspaceFiles(request.getElementsToEdit()));
		this.request = request;

	}


	/* 
	 * (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		// The request must already hold the created edge; its target is cast to MNode, while
		// getSource supplies the source node directly.
		MEdge edge = (MEdge) request.getNewElement();
		MNode target = (MNode) edge.getTarget();
		MNode source;
		String targetString = null;

		source = edge.getSource();

		// Path text written into the source resource and the edge name; on the new-edge path it
		// becomes an empty string when the target is not realized.
		targetString = StrutsTargetUtilities.getTargetNodePath(source, target);


		Property prop;
		// Set by the caller when an existing edge is being reconnected; a missing or false value
		// means a new edge.
		Boolean isExisting = (Boolean) request.getParameter("existing edge"); //$NON-NLS-1$
		//update the StrutsConfig File...
		
		String targetModule = StrutsProvider.getModuleName(target);
		if (isExisting != null && isExisting.booleanValue()) { // existing edge
			if (target.isRealized()) {
				SourceReference ref = (SourceReference) request.getParameter("source reference"); //$NON-NLS-1$
				// Without a source reference, neither the edge name nor the resource is updated,
				// and the dup index copy below is skipped as well.
				if (ref != null) {
					// update the name property
					UpdateEdgeNameProperty update = new UpdateEdgeNameProperty(getEditingDomain(),edge, targetString, null, true);
					// The edge name is updated first, and a failure returns its result before the
					// source resource is touched.
					update.execute(progressMonitor, info);
					if (!update.getCommandResult().getStatus().isOK()) {
						return update.getCommandResult();
					}
					Item sourceItem = ref.getSource();
					
					// Rewrites the link in the source item's resource to the target path and
					// module, and keeps the command for undo and redo.
					updateSource = new UpdateStrutsSourceResourceCommand(sourceItem,targetString, targetModule, target, null);
					updateSource.execute(progressMonitor, info);
					if (!updateSource.getCommandResult().getStatus().isOK()) {
						return updateSource.getCommandResult();
					}
					
				}
				// The duplicate index carried by the source reference is copied onto the edge;
				// when updateStringProperty reports no existing property, a new one is added.
				Integer dupIndex = ref != null ? (Integer) ref.getParameter("web.dup.index") : null; //$NON-NLS-1$
				if (dupIndex != null) {
					if (!WebProvider.updateStringProperty("web.dup.index", dupIndex.toString(), edge)) { //$NON-NLS-1$
						prop = DiagramModelFactory.eINSTANCE.createProperty();
						prop.setName("web.dup.index"); //$NON-NLS-1$
						prop.setValue(dupIndex.toString());
						edge.getPersistedProperties().add(prop);
					}
				}
			}
			else { // target isn't realized and it an existing edge
				   // that is being made non-propagating
				SourceReference ref = (SourceReference) request.getParameter("source reference"); //$NON-NLS-1$
				// For a target that is not realized, the raw link text of the source item's
				// StrutsLinkHandle is stored on the target node instead of changing any resource.
				if (ref != null) {
					Item item = ref.getSource();
					if (item != null) {
						StrutsLinkHandle link = (StrutsLinkHandle) item.getAdapter(StrutsLinkHandle.class);
						String sValue = link.getRawLink();
						// Action mapping targets store the raw link under the action name key,
						// while web page targets store it under the path key.
						if (StrutsProvider.isActionMapping(target)) {
							if (!WebProvider.updateStringProperty("struts.action.name.key", sValue, target)) { //$NON-NLS-1$
								prop = DiagramModelFactory.eINSTANCE.createProperty();
								prop.setName("struts.action.name.key"); //$NON-NLS-1$
								prop.setValue(sValue);
								target.getPersistedProperties().add(prop);
							}
							if (!WebProvider.updateStringProperty("web.dup.index", Integer.toString(0), target)) { //$NON-NLS-1$
								prop = DiagramModelFactory.eINSTANCE.createProperty();
								prop.setName("web.dup.index"); //$NON-NLS-1$
								prop.setValue(Integer.toString(0));
								edge.getPersistedProperties().add(prop);
							}
						}
						else if (WebProvider.isWebPageNode(target)){
							// Applies only when the nested link exists and its raw text is neither
							// empty nor a single slash; for example, a raw link of pages/a.jsp is
							// stored as /pages/a.jsp.
							if (link.getLink() != null && !link.getLink().getRawLink().equals("") //$NON-NLS-1$
									&& !link.getLink().getRawLink().equals("/")) { //$NON-NLS-1$
								if ((sValue != null) && (!sValue.startsWith("/"))) //$NON-NLS-1$
									sValue = "/" + link.getRawLink(); //$NON-NLS-1$
								if (!WebProvider.updateStringProperty("web.path.key", sValue, target)) { //$NON-NLS-1$
									prop = DiagramModelFactory.eINSTANCE.createProperty();
									prop.setName("web.path.key"); //$NON-NLS-1$
									prop.setValue(sValue);
									target.getPersistedProperties().add(prop);
								}
								if (!WebProvider.updateStringProperty("web.dup.index", Integer.toString(0), target)) { //$NON-NLS-1$
									prop = DiagramModelFactory.eINSTANCE.createProperty();
									prop.setName("web.dup.index"); //$NON-NLS-1$
									prop.setValue(Integer.toString(0));
									edge.getPersistedProperties().add(prop);
								}
							}
						}
					}
				}
			}
		}
		else { // new edge
			// A new edge from a source that is not realized gets no resource change and no
			// properties; only refreshRealization runs.
			if (source.isRealized()) { // only update if the source is realized
				if (!target.isRealized()) { // set the target path to empty
												// string if the target is
												// non-propagating
					targetString = ""; //$NON-NLS-1$
				}
				//See if there is an edge with the same source item that goes to a different target
				List<MEdge> existingEdges = new ArrayList<MEdge>();
				// Retargeting is detected in two ways: the source item already has edges to a
				// different target, or its link handle points at something other than this edge's
				// target.
				boolean retargettingEdge = false;
				NodeItem sourceItem = (NodeItem) request.getParameter("source node item"); //$NON-NLS-1$
				if(sourceItem != null) {
					// Each edge generated from the same source item that ends at a different node
					// is collected, so it can be deleted if the user agrees.
					List edgeGeneratorServiceList = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
					Iterator edges = edgeGeneratorServiceList.iterator();
					while (edges.hasNext()) {
						MEdge currentEdge = (MEdge) edges.next();
						if (!target.equals(currentEdge.getTarget())) {
							retargettingEdge = true;
							existingEdges.add(currentEdge);
						}
					}
				}
				//There is an existing edge so get consent to delete it and replace it with the new edge
				if(!retargettingEdge && sourceItem!=null ) {
					// With no differing edges, the link handle's target is compared with the
					// matching adapter of the edge's target; a handle of any other type leaves
					// retargeting false.
					StrutsLinkHandle linkh = (StrutsLinkHandle) sourceItem.getAdapter(StrutsLinkHandle.class);
					if(linkh != null) {
						IHandle targetHandle = linkh.getTarget();
						if(targetHandle instanceof ActionMappingHandle) {
							MNode oldTarget = (MNode) edge.getTarget();
							retargettingEdge = !targetHandle.equals(oldTarget.getAdapter(ActionMappingHandle.class));
						}  else if(targetHandle instanceof HTMLHandle) {
							MNode oldTarget = (MNode)edge.getTarget();
							retargettingEdge = ! targetHandle.equals(oldTarget.getAdapter(HTMLHandle.class));
						}
					}
				}
				if(retargettingEdge) {
					// The dialog is shown only when no earlier affirmative answer was recorded.
					boolean allowRetarget = (askedRetargetAndAffirmative ? askedRetargetAndAffirmative : WebProvider.allowRetargetDialog());
					if(!allowRetarget) {
						// A refusal cancels the monitor and returns a cancelled result before any
						// edge, resource or property has been changed.
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					} else {
						askedRetargetAndAffirmative = true;
						List edgeGeneratorServiceList = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
						MNode oldTarget = null;
						if(edgeGeneratorServiceList.size() == 1) {
							oldTarget = (MNode)((MEdge)edgeGeneratorServiceList.get(0)).getTarget();
						}
						Iterator edges = existingEdges.iterator();
						while(edges.hasNext()) {
							MEdge currentEdge = (MEdge) edges.next();
							// The false flag requests no confirmation for each deletion; the first
							// failing delete ends the loop and returns its result, and edges
							// already deleted stay deleted.
							DestroyElementRequest deleteEdgeRequest = new DestroyElementRequest(currentEdge,false);
							ICommand deleteEdgeCommand = currentEdge.getElementType().getEditCommand(deleteEdgeRequest);
							deleteEdgeCommand.execute(progressMonitor,info);
							if (!deleteEdgeCommand.getCommandResult().getStatus().isOK()) {
								return deleteEdgeCommand.getCommandResult();
							}
						}
						// Only this resource command is stored, so undo and redo through
						// updateSource do not replay the edge deletions above.
						updateSource = new UpdateStrutsSourceResourceCommand(sourceItem,targetString, targetModule, target, null);
						updateSource.execute(progressMonitor,info);
						if(!updateSource.getCommandResult().getStatus().isOK()) {
							return updateSource.getCommandResult();
						}
						UpdateEdgePropertyCommand.updateProperty(edge, "web.edgename.key",targetString, null, true); //$NON-NLS-1$
						//recalculate dup index
						int dupIndex = 0;
						// The dup index counts the source's other output edges of the same type
						// that end at the same target; for example, two such edges already present
						// give this edge index 2.
						List outputs = source.getOutput();
						Iterator iter = outputs.iterator();
						while(iter.hasNext()) {
							MEdge e = (MEdge) iter.next();
							if (e!=edge && edge.getType().equals(e.getType())) {
								if (target.equals(e.getTarget())) {
									dupIndex++;
								}
							}
						}
						prop = DiagramModelFactory.eINSTANCE.createProperty();
						prop.setName("web.dup.index"); //$NON-NLS-1$
						prop.setValue(Integer.toString(dupIndex));
						edge.getPersistedProperties().add(prop);
						// The retarget path refreshes and returns here, skipping the
						// create-or-update step and the second dup index count below.
						edge.refreshRealization();
						return CommandResult.newOKCommandResult();
					}
				} 
				
				// With no source item given, a new link resource is created from the edge's end
				// nodes; otherwise the source item's link is rewritten, and only then is the edge
				// name set.
				if (target.isRealized()) {
					if (sourceItem==null) {
						updateSource = new CreateStrutsLinkResourceCommand(edge.getSource(),edge.getTarget());
						updateSource.execute(progressMonitor, info);
						if (!updateSource.getCommandResult()
								.getStatus().isOK()) {
							return updateSource.getCommandResult();
						}
					} else {
						updateSource = new UpdateStrutsSourceResourceCommand(sourceItem,targetString, targetModule, target, null);
						updateSource.execute(progressMonitor, info);
						if (!updateSource.getCommandResult()
								.getStatus().isOK()) {
							return updateSource.getCommandResult();
						}
						// source & target are both realized
						UpdateEdgePropertyCommand.updateProperty(edge, "web.edgename.key",targetString, null,true); //$NON-NLS-1$
					}
				}
				// now set the dup index properties
				int dupIndex = 0;
				// This is the same count as in the retarget path, and it runs for every new edge
				// from a realized source, including one whose target is not realized; the property
				// is always added, never updated.
				List outputs = source.getOutput();
				Iterator iter = outputs.iterator();
				while(iter.hasNext()) {
					MEdge e = (MEdge) iter.next();
					if (e!=edge && edge.getType().equals(e.getType())) {
						if (target.equals(e.getTarget())) {
							dupIndex++;
						}
					}
				}
				prop = DiagramModelFactory.eINSTANCE.createProperty();
				prop.setName("web.dup.index"); //$NON-NLS-1$
				prop.setValue(Integer.toString(dupIndex));
				edge.getPersistedProperties().add(prop);
			}
		}
		// Reached by both existing-edge paths and by the non-retarget new-edge path, so each of
		// them ends with a realization refresh and an OK result.
		edge.refreshRealization();
		return CommandResult.newOKCommandResult();
	}


	/* 
	 * (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doRedo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The superclass redoes the model changes first, then the resource command is redone; that
		// step's result is ignored and only the superclass status is returned.
		IStatus status =  super.doRedo(monitor, info);
		doRedoWithResult(monitor, info);
		return status;
	}


	/* 
	 * (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doRedoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// There is nothing to redo when execution ran no resource command, as after a cancelled
		// retarget or for a source that is not realized.
		if (updateSource != null) {
			updateSource.redo(progressMonitor,info);
		}
		return CommandResult.newOKCommandResult();
	}


	/* 
	 * (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doUndo(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The order is the reverse of redo: the resource command is undone before the superclass
		// rolls back the model changes.
		doUndoWithResult(monitor, info);
		return super.doUndo(monitor, info);
	}

	/* 
	 * (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doUndoWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// The result of the resource undo is not checked, and OK is always returned.
		if (updateSource != null) {
			updateSource.undo(progressMonitor,info);
		}
		return CommandResult.newOKCommandResult();
	}

}
