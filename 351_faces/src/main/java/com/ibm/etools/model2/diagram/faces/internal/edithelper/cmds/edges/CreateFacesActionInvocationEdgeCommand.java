/*
 * Executes the creation of an action invocation edge and records, in shared approver and adapter
 * objects, what the caller should do next. The constructor only stores the request and those
 * collaborators. doExecuteWithResult reads the new edge from the request, fills the target
 * adapter, and then takes one of three paths: an edge flagged as existing, a realized source, or
 * an unrealized source. Along the way it switches on the create or update approver, passes edges
 * being replaced to the edge adapter, and stores item type and duplicate index properties on the
 * edge. Every path that is not cancelled ends by refreshing the edge's realization.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.faces.FacesLinkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;

public class CreateFacesActionInvocationEdgeCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {

	private final CreateRelationshipRequest request;
	/**
	 * Both approvers are only ever switched on here, through setProceed(true); if no branch
	 * switches one on, it keeps whatever value it had before.
	 */
	private final CommandExecutionAprover createAprover;
	private final CommandExecutionAprover updateAprover;
	/**
	 * Filled on every execution with the target node and its path text, even when the command is
	 * later cancelled.
	 */
	private final TargetNodeAdapter targetAdapter;
	/**
	 * Receives the edges that point to other targets when the source item is retargeted.
	 */
	private final EdgeAdapter edgeAdapter;
	private final IAdapterProxy edgeProxy; 
	

	public CreateFacesActionInvocationEdgeCommand(String label, 
												  CreateRelationshipRequest request, 
												  CommandExecutionAprover createAprover,
												  CommandExecutionAprover updateAprover,
												  TargetNodeAdapter targetAdapter, 
												  EdgeAdapter edgeAdapter,
												  IAdapterProxy edgeProxy) {
		// getWorkspaceFiles is called statically because the super call must come before any field
		// is assigned.
		super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
		this.request = request;
		this.createAprover = createAprover;
		this.updateAprover = updateAprover; 
		this.targetAdapter = targetAdapter;   	
		this.edgeAdapter = edgeAdapter;    
		this.edgeProxy = edgeProxy;
	}

	
	/***
	 * Starts as a normal edge create. Depending on the source and target, the command may
	 * instead signal, through the supplied approvers and adapters, that an existing link
	 * should be updated or retargeted.
	 * 
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// The request already holds the created edge; this command only configures it.
		MEdge edge = (MEdge) request.getNewElement();
		
		// The proxy is pointed at the new edge before any branch, so it refers to this edge even
		// on the cancelled path.
		edgeProxy.setProxiedAdapter(edge);
		
		boolean updating = false;
		MNode target = edge.getTarget();
		String targetString = ""; //$NON-NLS-1$
		// Only a faces action target gets path text; for any other target type the path stays
		// empty.
		if ("com.ibm.etools.model2.diagram.faces.FacesActionNode".equals(target.getType())) { //$NON-NLS-1$
			targetString = WebProvider.getStringProperty("faces.action.node.name", target); //$NON-NLS-1$
			// The stored action name is passed through BindingUtil.makeVbl; the existing-edge
			// branch reads link text back through isVblExpression and removeVbl.
			targetString = BindingUtil.makeVbl(targetString);
		}
		targetAdapter.setTargetPath(targetString);	
		targetAdapter.setNode(target);	
		
		MNode source = edge.getSource();
		// The flag is optional; a missing parameter counts as false.
		Boolean isExisting = (Boolean)request.getParameter("existing edge");
		if (isExisting != null && isExisting.booleanValue()){
			// An existing edge: the link text may need to be reflected on the target node
			Item sourceItem = null;
			// A source that is not an Item skips this block, and only the item type is recorded
			// below.
			if (request.getSource() instanceof Item){
				sourceItem = (Item)request.getSource();
			}
			if (sourceItem != null){
				ILink linkHandle = (ILink)sourceItem.getAdapter(ILink.class);
				if (linkHandle!=null){
					// Only a link with no managed bean target is handled here; a link that already
					// has one gets no action text, no duplicate index and no approval.
					ILink targetHandle = FacesLinkUtil.getMBTarget(linkHandle);
					if (targetHandle==null){
						// An unrealized target cannot show the action, so the action text is kept
						// in properties; a realized target instead switches on the create
						// approver.
						if (!target.isRealized()){
							// Store the link text, as it is not represented on the node
							String fromAction = linkHandle.getLinkText();
							// Only link text accepted by isVblExpression is stored, in the form
							// returned by removeVbl.
							if (BindingUtil.isVblExpression(fromAction)){
								fromAction = BindingUtil.removeVbl(fromAction);
								boolean updated = WebProvider.updateStringProperty("faces.action.node.name", fromAction, target); //$NON-NLS-1$
								if (!updated){
									Property property = DiagramModelFactory.eINSTANCE.createProperty();
									property.setName("faces.action.invocation.edge.action.key"); //$NON-NLS-1$
									property.setValue(fromAction);
									edge.getPersistedProperties().add(property);
								}
								// When the update reports false, a new persisted property with the
								// same key is added to the edge.
								updated = WebProvider.updateStringProperty("faces.action.invocation.edge.action.key", fromAction, edge); //$NON-NLS-1$
								if (!updated){
									Property property = DiagramModelFactory.eINSTANCE.createProperty();
									property.setName("faces.action.invocation.edge.action.key"); //$NON-NLS-1$
									property.setValue(fromAction);
									edge.getPersistedProperties().add(property);
								}
							}
							
							// Compute the duplicate index among parallel edges of the same item type
							IElementType itemType = (IElementType)request.getParameter("Selected Item Type Parameter Key");
							// dupIndex counts sibling edges with the same source, type, target and
							// item type id, and highVal holds the largest index already stored on
							// them. Example: one sibling stores "3" and another stores none, so
							// the loop gives a dupIndex of 2 and a highVal of 3, and the result is
							// max(2, 4) = 4. With no stored indexes, the count itself is used, so
							// the first such edge gets 0.
							int dupIndex = 0;
							int highVal = 0;
							List<MEdge> outputs = source.getOutput();
							Iterator<MEdge> iter = outputs.iterator();
							while (iter.hasNext()){
								MEdge possibleDup = (MEdge)iter.next();
								// Skipping the new edge by identity keeps it from counting itself
								// if it is already among the source outputs.
								if (possibleDup != edge){
									if (edge.getType().equals(possibleDup.getType())){
										if (target.equals(possibleDup.getTarget())){
											String edgeItemType = WebProvider.getStringProperty("faces.item.type.for.edge", possibleDup);
											if (itemType != null && itemType.getId().equals(edgeItemType)){
												// Check if they have already assigned Duplicate Index
												String val = WebProvider.getStringProperty("web.dup.index", possibleDup);
												if (val!=null){
													// A stored index that is not a decimal integer makes
													// parseInt throw NumberFormatException, which ends
													// the command.
													highVal = Math.max(highVal, Integer.parseInt(val));
												}
												++dupIndex;
											}
										}
									}
								}
							}
							// Only a positive stored maximum raises the count; stored zeros alone
							// leave dupIndex at the sibling count.
							if (highVal>0){
								dupIndex = Math.max(dupIndex, highVal+1);
							}
							Property property = DiagramModelFactory.eINSTANCE.createProperty();
							property.setName("web.dup.index"); 
							property.setValue(Integer.toString(dupIndex));
							edge.getPersistedProperties().add(property);
						} else {
							createAprover.setProceed(true);
						}
					}
				}
			}
			// Runs for every existing edge, whatever happened above. Without the parameter, the
			// element type of the source reference's source is used, and with neither nothing is
			// stored. This stored type is what later duplicate counts on this source match
			// against.
			IElementType itemType = (IElementType)request.getParameter("Selected Item Type Parameter Key");
			if (itemType!=null){
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setName("faces.item.type.for.edge"); //$NON-NLS-1$
				property.setValue(itemType.getId());
				edge.getPersistedProperties().add(property);
			}else{
				SourceReference ref = (SourceReference)request.getParameter("source reference");
				if (ref!=null){
					itemType = ref.getSource().getElementType();
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setName("faces.item.type.for.edge"); //$NON-NLS-1$
					property.setValue(itemType.getId());
					edge.getPersistedProperties().add(property);
				}
					
			}
		}
		else if (source.isRealized()) {
			// Collects the item's edges that point elsewhere; they are handed to the edge adapter
			// only if the retarget goes ahead.
			List<MEdge> existingEdges = new ArrayList<MEdge>();
			boolean retargettingEdge = false;
			
			// Without a source node item, nothing counts as a retarget and the update approver is
			// left alone.
			NodeItem sourceItem = (NodeItem) request.getParameter("source node item");		
			if (sourceItem != null) {
				List<MEdge> itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
				Iterator<MEdge> iter = itemTarges.iterator();
				while (iter.hasNext()){
					MEdge existingEdge = (MEdge) iter.next();
					// Any item edge to a different target marks a retarget; edges to this same
					// target do not.
					if (!target.equals(existingEdge.getTarget())){
						retargettingEdge = true;
						existingEdges.add(existingEdge);
					}
				}
				if (!retargettingEdge){
					// An item that already has a managed bean target also counts as a retarget
					ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
					if (handle!=null){
						ILink itemsTarget = FacesLinkUtil.getMBTarget(handle);												
						if (itemsTarget!=null){
							retargettingEdge = true;
						} 
					}
				}
				if (!retargettingEdge){
					TargetNodeAdapter adapter = new TargetNodeAdapter();
					adapter.setTargetPath(targetString);
					adapter.setNode(target);
					// With no retarget, the item's link is updated rather than created: the update
					// approver is switched on, and the updating flag keeps the create approver off
					// below.
					updateAprover.setProceed(true);
					updating = true;
				}
			}
			if (!retargettingEdge){
				// Not a retarget: creation proceeds only when not updating and the target is realized
				if (!updating && target.isRealized()){
					createAprover.setProceed(true);
				}
				IElementType itemType = (IElementType)request.getParameter("Selected Item Type Parameter Key");
				if (itemType!=null){
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setName("faces.item.type.for.edge"); //$NON-NLS-1$
					property.setValue(itemType.getId());
					edge.getPersistedProperties().add(property);
				}
				{
					// This follows the same duplicate index rule as the existing-edge branch,
					// matching siblings against the item type parameter read just above.
					int dupIndex = 0;
					int highVal = 0;
					List<MEdge> outputs = source.getOutput();
					Iterator<MEdge> iter = outputs.iterator();
					while (iter.hasNext()){
						MEdge possibleDup = (MEdge)iter.next();
						if (possibleDup != edge){
							if (edge.getType().equals(possibleDup.getType())){
								if (target.equals(possibleDup.getTarget())){
									String edgeItemType = WebProvider.getStringProperty("faces.item.type.for.edge", possibleDup);
									if (itemType != null && itemType.getId().equals(edgeItemType)){
										// Check if they have already assigned Duplicate Index
										String val = WebProvider.getStringProperty("web.dup.index", possibleDup);
										if (val!=null){
											highVal = Math.max(highVal, Integer.parseInt(val));
										}
										++dupIndex;
									}
								}
							}
						}
					}
					if (highVal>0){
						dupIndex = Math.max(dupIndex, highVal+1);
					}
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setName("web.dup.index"); //$NON-NLS-1$
					property.setValue(Integer.toString(dupIndex));
					edge.getPersistedProperties().add(property);
				}
			}
			else {
				// A retarget: proceed only if it is allowed
				if (!WebProvider.allowRetargetDialog()){
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}
				// Hands over the edges to other targets collected above.
				edgeAdapter.addAllEdge(existingEdges);
				if (sourceItem != null) {
					TargetNodeAdapter adapter = new TargetNodeAdapter();
					adapter.setTargetPath(targetString);
					adapter.setNode(target);

					// A retarget is carried out as an update, so only the update approver is
					// switched on.
					updateAprover.setProceed(true);
					IElementType itemType = (IElementType)request.getParameter("Selected Item Type Parameter Key");
					if (itemType!=null){
						Property property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setName("faces.item.type.for.edge"); //$NON-NLS-1$
						property.setValue(itemType.getId());
						edge.getPersistedProperties().add(property);
					}
					// This uses the same duplicate index rule as the other branches.
					int dupIndex = 0;
					int highVal = 0;
					List<MEdge> outputs = source.getOutput();
					Iterator<MEdge> iter = outputs.iterator();
					while (iter.hasNext()){
						MEdge possibleDup = (MEdge)iter.next();
						if (possibleDup != edge){
							if (edge.getType().equals(possibleDup.getType())){
								if (target.equals(possibleDup.getTarget())){
									String edgeItemType = WebProvider.getStringProperty("faces.item.type.for.edge", possibleDup);
									if (itemType != null && itemType.getId().equals(edgeItemType)){
										// Check if they have already assigned Duplicate Index
										String val = WebProvider.getStringProperty("web.dup.index", possibleDup);
										if (val!=null){
											highVal = Math.max(highVal, Integer.parseInt(val));
										}
										++dupIndex;
									}
								}
							}
						}
					}
					if (highVal>0){
						dupIndex = Math.max(dupIndex, highVal+1);
					}
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setName("web.dup.index"); //$NON-NLS-1$
					property.setValue(Integer.toString(dupIndex));
					edge.getPersistedProperties().add(property);
				}
			}
		}
		else {			
			//Source is not realized
			IElementType itemType = (IElementType)request.getParameter("Selected Item Type Parameter Key");
			if (itemType!=null){
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setName("faces.item.type.for.edge"); //$NON-NLS-1$
				property.setValue(itemType.getId());
				edge.getPersistedProperties().add(property);
			}
		}

		// Runs on every path that was not cancelled, after all properties have been added to the
		// edge.
		edge.refreshRealization(); 
		return CommandResult.newOKCommandResult();
	}
}
