/*
 * Builds a new faces action invocation edge and decides, from its source and target, which
 * follow-up work the enclosing composite may do. doExecuteWithResult reads the request's edge and
 * parameters and fills in the shared approvers, target adapter, edge adapter and edge proxy that
 * later commands in the composite receive. Three cases are handled: an edge marked as existing, an
 * edge from a realized source node, and an edge from a ghost source node. Along the way it stores
 * persisted properties on the edge: item type, duplicate index and, in some cases, the action key.
 * On a realized source whose item already links elsewhere, the user is asked whether to retarget,
 * and the command cancels on refusal.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds.edges;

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
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.model2.diagram.faces.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;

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

/**
 * Command which creates faces invocation edge. It can be either just canvas
 * visual edge in case it uses existing facesconfig or create updated version
 * with new or updated facesconfig navigationrule element.
 * 
 */
public class CreateFacesActionInvocationEdgeCommand extends
		AbstractTransactionalCommand implements IWorkspaceLockMarker {

	/**
	 * Supplies the new edge, its source and the named parameters that select each branch.
	 */
	private final CreateRelationshipRequest request;

	/**
	 * Set to proceed when the target node is realized and no update of an existing link was
	 * chosen.
	 */
	private final CommandExecutionAprover createAprover;

	/**
	 * Set to proceed when an existing item link is updated or retargeted rather than created.
	 */
	private final CommandExecutionAprover updateAprover;

	/**
	 * Receives the target node and its action path, whether or not either approver is set.
	 */
	private final TargetNodeAdapter targetAdapter;

	/**
	 * Collects the edges to be replaced when a source item is retargeted to a new node.
	 */
	private final EdgeAdapter edgeAdapter;

	/**
	 * Pointed at the new edge at the start of execution, so holders of this proxy reach the edge.
	 */
	private final IAdapterProxy edgeProxy;

	/**
	 * Creates faces action (invocation) edge
	 * 
	 * @param createRelationshipRequest
	 */
	public CreateFacesActionInvocationEdgeCommand(String commandName,
			CreateRelationshipRequest createRelationshipRequest,
			CommandExecutionAprover createAprover,
			CommandExecutionAprover updateAprover,
			TargetNodeAdapter targetAdapter, EdgeAdapter edgeAdapter,
			IAdapterProxy edgeProxy) {
		// The files to lock are derived from the request's elements to edit.
		super(createRelationshipRequest.getEditingDomain(), commandName,
				getWorkspaceFiles(createRelationshipRequest.getElementsToEdit()));
		this.request = createRelationshipRequest;
		this.createAprover = createAprover;
		this.updateAprover = updateAprover;
		this.targetAdapter = targetAdapter;
		this.edgeAdapter = edgeAdapter;
		this.edgeProxy = edgeProxy;
	}

	/**
	 * Returns a cancelled result only when the user refuses retargeting; every other path
	 * refreshes the edge's realization and returns OK.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		MEdge edge = (MEdge) request.getNewElement();
		// Done first so the proxy names the edge even if a later step throws.
		edgeProxy.setProxiedAdapter(edge);
		boolean updating = false;
		MNode target = edge.getTarget();
		// Stays empty unless the target is a FacesActionNode, in which case its action name is
		// wrapped by addMethodValueExpression.
		String targetString = "";
		if("com.ibm.etools.model2.diagram.faces.FacesActionNode".equals(target.getType())){
			targetString = FacesProvider.getStringProperty("faces.action.node.name", target);
			targetString = FacesImageUtility.addMethodValueExpression(targetString);
		}
		targetAdapter.setTargetPath(targetString);
		targetAdapter.setNode(target);
		MNode source  = edge.getSource();
		// A missing parameter counts as false and falls through to the realized or ghost source
		// branches.
		Boolean isExisting = (Boolean)request.getParameter("existing edge");
		if(isExisting != null && isExisting.booleanValue()){
			Item sourceItem = null;
			if(request.getSource() instanceof Item){
				sourceItem = (Item) request.getSource();
			}
			if(sourceItem != null){
				Item item = (Item) sourceItem;
				// The handle class is looked up once and cached in the static field; a missing
				// class becomes a NoClassDefFoundError.
				Class handleClass = linkHandleClass; 
				if(handleClass == null){
					try {
						handleClass = Class.forName( "com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle" );
				    } catch (ClassNotFoundException e) {
				        throw new NoClassDefFoundError(e.getMessage());
				    }
					linkHandleClass = handleClass;
				}
				LinkToFacesActionHandle linkHandle =
					(LinkToFacesActionHandle)item.getAdapter(handleClass);
				if (linkHandle != null) {
					IHandle targetHandle = linkHandle.getTarget();
					// With no target in the link, a realized target only approves creation; an
					// unrealized one takes its name from the link's action.
					if (targetHandle == null) {
						//existing edge was created for action element with no target node
						if(target.isRealized()){
							WebProvider.getFileForNode(source);
							FacesImageUtility
									.addMethodValueExpression(targetString);
							createAprover.setProceed(true);
						}
						else{
							// A value-binding action has its binding markers stripped, then is
							// written to the target's node name and the edge's action key; each
							// failed update adds a persisted property to the edge instead.
							String fromAction = linkHandle.getFromAction();
							if(BindingUtil.isVblExpression(fromAction)){
								fromAction = BindingUtil.removeVbl(fromAction);
								boolean updated = WebProvider.updateStringProperty("faces.action.node.name", fromAction, target);
								if (!updated) {
									Property property = DiagramModelFactory.eINSTANCE
											.createProperty();
									property.setName("faces.action.invocation.edge.action.key");
									property.setValue(fromAction);
									edge.getPersistedProperties().add(property);
								}
								updated = WebProvider.updateStringProperty("faces.action.invocation.edge.action.key", fromAction, edge);
								if (!updated) {
									Property property = DiagramModelFactory.eINSTANCE
											.createProperty();
									property.setName("faces.action.invocation.edge.action.key");
									property.setValue(fromAction);
									edge.getPersistedProperties().add(property);
								}
							}
							IElementType itemType = (IElementType) request
									.getParameter("Selected Item Type Parameter Key");
							// Counts sibling edges of the same type, target and item type and
							// tracks the largest stored web.dup.index; a non-numeric stored value
							// makes parseInt throw NumberFormatException.
							int dupIndex = 0;
							int highVal = 0;
							List outputs = source.getOutput();
							for (Iterator iter = outputs.iterator(); iter
									.hasNext();) {
								MEdge possibleDup = (MEdge) iter.next();
								if (possibleDup != edge
										&& edge.getType().equals(
												possibleDup.getType())) {
									if (target.equals(possibleDup.getTarget())) {
										String edgeItemType = FacesProvider
												.getStringProperty(
														"faces.item.type.for.edge",
														possibleDup);
										if (itemType.getId().equals(
												edgeItemType)) {
											String val = FacesProvider
													.getStringProperty(
															"web.dup.index",
															possibleDup);
											if (val != null) {
												highVal = Math.max(highVal,
														Integer.parseInt(val));
											}
											dupIndex++;
										}
									}
								}
							}
							// Example: siblings storing 0 and 3 give count 2 and high 3, so the
							// index is max(2, 4) = 4; with no siblings the index is 0.
							if (highVal > 0) {
								dupIndex = Math.max(dupIndex, highVal + 1);
							}
							Property property = DiagramModelFactory.eINSTANCE
									.createProperty();
							property.setName("web.dup.index");
							property.setValue(Integer.toString(dupIndex));
							edge.getPersistedProperties().add(property);
						}
						
					}
				}
			}
			// The item type comes from the selected-type parameter, else from the source
			// reference's element type; with neither, no item type property is added.
			IElementType itemType = (IElementType) request
					.getParameter("Selected Item Type Parameter Key");
			if(itemType != null){
				Property property = DiagramModelFactory.eINSTANCE
						.createProperty();
				property.setName("faces.item.type.for.edge");
				property.setValue(itemType.getId());
				edge.getPersistedProperties().add(property);
			}
			else{
				SourceReference ref = (SourceReference) request
						.getParameter("source reference");
				if(ref != null){
					itemType = ref.getSource().getElementType();
					Property property = DiagramModelFactory.eINSTANCE
							.createProperty();
					property.setName("faces.item.type.for.edge");
					property.setValue(itemType.getId());
					edge.getPersistedProperties().add(property);
				}
			}
		}
		else if(source.isRealized()){
			List existingEdges = new ArrayList();
			boolean retargettingEdge = false;
			NodeItem sourceItem = (NodeItem) request
					.getParameter("source node item");
			// Any item edge whose target differs from the new target marks a retarget and is kept
			// for replacement.
			if (sourceItem != null) {
				// figure out if nodeitem already has facesaction
				// references.
				List itemTarges = EdgeGeneratorService.getInstance()
						.getItemsEdges(sourceItem);
				for (Iterator iter = itemTarges.iterator(); iter
						.hasNext();) {
					MEdge existingEdge = (MEdge) iter.next();
					if (!target.equals(existingEdge.getTarget())) {
						retargettingEdge = true;
						existingEdges.add(existingEdge);
					}
				}
				// Even with no differing edges, an item whose faces action link already has a
				// target is treated as a retarget.
				if (!retargettingEdge) {
					// an item whose faces action link already has a target is retargeted as well
					Class handleClass = linkHandleClass;
					if (handleClass == null) {
						try {
							handleClass = Class.forName("com.ibm.etools.model2.faces.index.webtools.LinkToFacesActionHandle");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						linkHandleClass = handleClass;
					}
					LinkToFacesActionHandle handle =
						(LinkToFacesActionHandle) sourceItem.getAdapter(handleClass);
					if (handle != null) {
						IHandle itemsTarget = handle.getTarget();
						if (itemsTarget != null) {
							retargettingEdge = true;
						}
					}
				}
				// No prior link on the item: the existing item link is updated instead of creating
				// a new element.
				if (!retargettingEdge) {
					TargetNodeAdapter adapter = new TargetNodeAdapter();
					adapter.setTargetPath(targetString);
					adapter.setNode(target);
					updateAprover.setProceed(true);
					updating = true;
				}
			}
			if (!retargettingEdge) {
				if(!updating){
					// Creation is approved only when no update was chosen and the target node is
					// realized.
					if (target.isRealized()) {
						createAprover.setProceed(true);
					}
				}
				IElementType itemType = (IElementType) request
						.getParameter("Selected Item Type Parameter Key");
				if(itemType != null){
					Property property = DiagramModelFactory.eINSTANCE
							.createProperty();
					property.setName("faces.item.type.for.edge");
					property.setValue(itemType.getId());
					edge.getPersistedProperties().add(property);
				}
				// Same duplicate index rule as for existing edges: the sibling count, raised to
				// one above the largest stored index when that index is positive.
				int dupIndex = 0;
				int highVal = 0;
				List outputs = source.getOutput();
				for (Iterator iter = outputs.iterator(); iter.hasNext();) {
					MEdge possibleDup = (MEdge) iter.next();
					if (possibleDup != edge
							&& edge.getType().equals(possibleDup.getType())) {
						if (target.equals(possibleDup.getTarget())) {
							String edgeItemType = FacesProvider
									.getStringProperty(
											"faces.item.type.for.edge",
											possibleDup);
							if (itemType.getId().equals(edgeItemType)) {
								String val = FacesProvider.getStringProperty(
										"web.dup.index",
										possibleDup);
								if (val != null) {
									highVal = Math.max(highVal, Integer
											.parseInt(val));
								}
								dupIndex++;
							}
						}
					}
				}
				if (highVal > 0) {
					dupIndex = Math.max(dupIndex, highVal + 1);
				}
				Property property = DiagramModelFactory.eINSTANCE
						.createProperty();
				property.setName("web.dup.index");
				property.setValue(Integer.toString(dupIndex));
				edge.getPersistedProperties().add(property);
				//dont delete other edges	
			} else {
				// old outputs get deleted, ask user whether to retarget
				if(!WebProvider.allowRetargetDialog()){
					progressMonitor.setCanceled(true);	
					return CommandResult.newCancelledCommandResult();
				}
				// The edges pointing elsewhere are handed to the edge adapter for the later delete
				// step.
				edgeAdapter.addAllEdge(existingEdges);
				if (sourceItem != null) {
					TargetNodeAdapter adapter= new TargetNodeAdapter();
					adapter.setTargetPath(targetString);
					adapter.setNode(target);
					// Retargeting a source item is carried out as an update, then the edge gets
					// the item type and duplicate index.
					updateAprover.setProceed(true);
					IElementType itemType = (IElementType) request
							.getParameter("Selected Item Type Parameter Key");
					if(itemType != null){
						Property property = DiagramModelFactory.eINSTANCE
								.createProperty();
						property.setName("faces.item.type.for.edge");
						property.setValue(itemType.getId());
						edge.getPersistedProperties().add(property);
					}
					int dupIndex = 0;
					int highVal = 0;
					List outputs = source.getOutput();
					for (Iterator iter = outputs.iterator(); iter.hasNext();) {
						MEdge possibleDup = (MEdge) iter.next();
						if (possibleDup != edge
								&& edge.getType().equals(possibleDup.getType())) {
							if (target.equals(possibleDup.getTarget())) {
								String edgeItemType = FacesProvider
										.getStringProperty(
												"faces.item.type.for.edge",
												possibleDup);
								if (itemType.getId().equals(edgeItemType)) {
									String val = FacesProvider.getStringProperty(
											"web.dup.index",
											possibleDup);
									if (val != null) {
										highVal = Math.max(highVal, Integer
												.parseInt(val));
									}
									dupIndex++;
								}
							}
						}
					}
					if (highVal > 0) {
						dupIndex = Math.max(dupIndex, highVal + 1);
					}
					Property property = DiagramModelFactory.eINSTANCE
							.createProperty();
					property.setName("web.dup.index");
					property.setValue(Integer.toString(dupIndex));
					edge.getPersistedProperties().add(property);
				}
			}
		}
		else{
			//the source node is ghost so we dont have to bother with it
			//just add needed property to edge
			IElementType itemType = (IElementType) request.getParameter("Selected Item Type Parameter Key");
			// A ghost source needs no approval or duplicate index; only the item type is recorded.
			if(itemType != null){
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setName("faces.item.type.for.edge");
				property.setValue(itemType.getId());
				edge.getPersistedProperties().add(property);
			}
		}
		// Refreshed after all properties are added so the edge's realization reflects them.
		edge.refreshRealization();
		return CommandResult.newOKCommandResult();
	}
	
	/**
	 * Lazily filled cache for the handle class, shared by all instances of this command.
	 */
	static Class linkHandleClass;
}
