/*
 * Creates or retargets a Struts forward when a forward edge is drawn on the diagram, keeping the
 * edge's properties and the Struts configuration file in step. doExecuteWithResult reads the new
 * edge and its options from the CreateRelationshipRequest, then takes one of three routes: an edge
 * for a forward the model already holds, a new or retargeted forward from a realized source, or a
 * validity check when the source is not realized. Changes to the configuration file go through
 * child commands kept in createForwardResource and updateForward. Undo, redo and dispose reuse
 * those children, so file edits are replayed together with the model changes the transactional
 * base class records.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineerConstants;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.AbstractCreateForwardResource;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateGlobalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateLocalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateForwardPathResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * A command to handle the creation of a forward, by adding or modifying the struts configuration file.
 * 
 */
public class CreateForwardCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {

	/**
	 * Holds the new edge as getNewElement plus the named parameters ("existing edge", "source
	 * reference", "source node item", reverse-engineering flag) that pick the route taken during
	 * execution.
	 */
	final private CreateRelationshipRequest request;
	/**
	 * Child command that writes a new global or local forward; set only when source and target are
	 * realized, no source item was given and no retarget happens.
	 */
	private AbstractCreateForwardResource createForwardResource;
	/**
	 * Child command that rewrites the path of an existing forward in the configuration file; set
	 * on a retarget, or for a realized target whose source item adapts to an ILink outside reverse
	 * engineering.
	 */
	private ICommand updateForward;
	/**
	 * Becomes true once the user has confirmed a retarget, so a later execution of this same
	 * command does not show the dialog again.
	 */
	private boolean askedRetargetAndAffirmative;

	public CreateForwardCommand(String label, CreateRelationshipRequest request) {
		// The files to report are derived from the request's elements to edit through the base
		// class helper getWorkspaceFiles.
		super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
		this.request = request;
	}

	/**
	 * Child commands are disposed before the base class so their own resources are released with
	 * this command.
	 */
	public void dispose() {
		if (createForwardResource != null) {
			createForwardResource.dispose();
		}
		if (updateForward != null) {
			updateForward.dispose();
		}
		super.dispose();
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		
		// On a repeated execution, children from the earlier run are disposed before this run may
		// replace them.
		if (createForwardResource != null) {
			createForwardResource.dispose();
		}
		if( updateForward != null ) {
			updateForward.dispose();
		}

		MEdge edge = (MEdge) request.getNewElement();
		String edgeName = WebProvider.getStringProperty("web.edgename.key", edge);

		MNode target = edge.getTarget();
		MNode source = edge.getSource();

		// targetString is the target node's path as seen from the source, and targetModule the
		// module the target belongs to.
		String targetString = StrutsTargetUtilities.getTargetNodePath(source, target);
		String targetModule = StrutsProvider.getModuleName(target);

		if (targetString != null && targetModule != null) {
			String pathTargetModule = StrutsReferencesUtil.parseModuleFromPath(WebProvider.getProjectForElement(source), targetString);
			// When the path starts with the target's own module, that prefix is stripped; for
			// module "/admin" and path "/admin/list.do", this leaves "/list.do".
			if (pathTargetModule.equals(targetModule)) {
				targetString = targetString.substring(targetModule.length());
			}
		}

		// The source's action mapping link, used below for local forwards and for the wildcard
		// check before a retarget.
		ILink actionMappingHandle = (ILink) source.getAdapter(ILink.class);

		// The "existing edge" route only sets diagram properties on the edge and its target; it
		// starts no configuration file command.
		Boolean isExisting = (Boolean) request.getParameter("existing edge");
		if (isExisting != null && isExisting.booleanValue()) {

			Item sourceItem = null;
			String newEdgeName = null;

			SourceReference reference = (SourceReference) request.getParameter("source reference");
			if (reference != null) {
				sourceItem = reference.getSource();
				// need to reconstruct the path, including the query string
				String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
				// The query string of the item's stored path is added back to targetString; for a
				// raw path "/a.jsp?x=1" the query "x=1" becomes "?x=1", and an empty or missing
				// query adds nothing.
				String query = "";
				if( rawPath != null ) {
					query = URIUtil.parse(rawPath).query;
					if (query != null && !query.isEmpty()) {
						query = '?' + query;
					} else {
						query = "";
					}	
				}
				targetString += query;

				// The reference's own edge name wins; the item's forward name is the fallback.
				newEdgeName = (String) reference.getParameter("web.edgename.key");
				if (newEdgeName == null && sourceItem != null) {
					newEdgeName = WebProvider.getStringProperty("struts.forward.name.key", sourceItem);
				}
			}
			else {
				// Without a source reference, the item comes straight from the request parameters.
				sourceItem = (Item) request.getParameter("source node item");
				// need to reconstruct the path, including the query string
				String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
				String query = "";
				if( rawPath != null ) {
					query = URIUtil.parse(rawPath).query;
					if (query != null && !query.isEmpty()) {
						query = '?' + query;
					} else {
						query = "";
					}	
				}
				targetString += query;
				newEdgeName = WebProvider.getStringProperty("struts.forward.name.key", sourceItem);
			}

			if (sourceItem != null) {
				// The edge is named only when it has no name yet, by adding a new persisted
				// property rather than changing an existing one.
				if (edgeName == null) {
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setName("web.edgename.key");
					property.setValue(newEdgeName);
					edge.getPersistedProperties().add(property);
					StrutsProvider.setForwardEdgeIndexByType(source, edge, WebProvider.getStringProperty("struts.forward.name.key", sourceItem));
				}

				ILink handle = (ILink) sourceItem.getAdapter(ILink.class);
				// Target properties are filled only for an unrealized target whose source item
				// adapts to an ILink, so the placeholder node gets the path or action the forward
				// points to.
				if (handle != null && !target.isRealized()) {

					String inputString = StrutsProvider.getItemTargetPath(sourceItem);
					if (WebProvider.isWebPageNode(target)) {
						if (inputString != null && inputString.length() > 0) {
							// Paths ending in ".jsp", ".html" or ".htm" are stored as they are;
							// any other non-empty path gets ".jsp" appended, so "/welcome" becomes
							// "/welcome.jsp".
							if (inputString.endsWith(".jsp") || inputString.endsWith(".html") || inputString.endsWith(".htm"))
								UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", inputString, null, true);
							else
								UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", inputString + ".jsp", null, true);
						}
					}

					else {
						// Sets the target's action and module properties

						ILink actionTarget = StrutsProvider.getActionMappingTarget(sourceItem);

						// A resolved action mapping supplies the action name, and the module comes
						// from the target node.
						if (actionTarget != null) {
							String action = actionTarget.getName();
							UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key", action, null, true);
							UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key", targetModule, null, true);
						} else {
							if (inputString != null && inputString.length() > 0) {
								// Without a resolved mapping, the raw path is depatterned and the
								// module is taken from the source node's parent.
								inputString = StrutsReferencesUtil.depatternActionString(WebProvider.getProjectForElement(source), inputString, null);
								String mod = StrutsProvider.getModuleName(source.getParent());
								UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key", mod, null, true);
								UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key", inputString, null, true);
							}
						}
					}
				}
				// The edge index is set for every non-null source item, whether or not the edge
				// was named above.
				StrutsProvider.setForwardEdgeIndexByType(source, edge, WebProvider.getStringProperty("struts.forward.name.key", sourceItem));
			}

		}

		else {

			// New-edge route; sourceItem is the forward item the edge was drawn from and may be
			// null when the edge starts at the node itself.
			NodeItem sourceItem = (NodeItem) request.getParameter("source node item");
			// need to reconstruct the path, including the query string
			String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
			String query = "";
			if( rawPath != null ) {
				query = URIUtil.parse(rawPath).query;
				if (query != null && !query.isEmpty()) {
					query = '?' + query;
				} else {
					query = "";
				}	
			}
			targetString += query;

			// Only a realized source leads to configuration file changes; an unrealized source is
			// just validated below.
			if (source.isRealized()) {

				if (!target.isRealized()) {
					// An unrealized target clears the path, so any forward written below carries
					// an empty path.
					targetString = ""; //$NON-NLS-1$
				}

				List<MEdge> existingEdges = new ArrayList<MEdge>();

				boolean retargettingEdge = false;
				if (sourceItem != null) {
					// Edges already leaving this item that point elsewhere are collected; any such
					// edge makes this a retarget and will be deleted.
					List<MEdge> itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);

					for (MEdge existingEdge : itemTarges) {
						if(!target.equals(existingEdge.getTarget())) {
							retargettingEdge = true;
							existingEdges.add(existingEdge);
						}
					}

					// With no diagram edge pointing elsewhere, the item's target link in the
					// configuration is compared with the new target's link; a null link counts as
					// no retarget.
					if (!retargettingEdge) {
						ILink handleTarget = StrutsProvider.getStrutsItemTargetLink(sourceItem);

						retargettingEdge = handleTarget == null ? false : !handleTarget.equals(edge.getTarget().getAdapter(ILink.class));
					}
				}

				if (retargettingEdge) {

					//une action qui contient des wildcards ne peut pas etre retarget
					boolean allowRetarget = actionMappingHandle == null ? true : !(new ActionMappingWildcardUtil(actionMappingHandle.getContainer().getResource().getProject(),
							actionMappingHandle.getName()).actionHasWildcards());
					
					// A source action whose mapping has wildcards cannot be retargeted, so the
					// command cancels through the monitor and its result.
					if(!allowRetarget) {
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}

					// The retarget dialog is shown only if the user has not already confirmed it
					// for this command.
					allowRetarget = !askedRetargetAndAffirmative ? WebProvider.allowRetargetDialog() : askedRetargetAndAffirmative;

					if (!allowRetarget) {
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
					
					askedRetargetAndAffirmative = true;

					// on efface l'ancienne relation...
					for (MEdge existingEdge : existingEdges) {
						// Each old edge is destroyed through its element type's edit command
						// without a confirmation request; the local request hides the field only
						// inside this loop.
						DestroyElementRequest request = new DestroyElementRequest(existingEdge, false);
						ICommand deleteCommand = existingEdge.getElementType().getEditCommand(request);
						deleteCommand.execute(progressMonitor, info);
					}

					// on update le fichier config avec le nouveau path
					updateForward = new UpdateForwardPathResourceCommand(sourceItem, targetString, targetModule, null);
					// The forward path in the configuration file is rewritten with the new target
					// and module.
					updateForward.execute(progressMonitor, info);
					
					// On failure the child's result is returned at once, leaving the new edge
					// unnamed and unindexed.
					if( !updateForward.getCommandResult().getStatus().isOK() ) {						
						return updateForward.getCommandResult();
					}

					// on dit que c'est l'edge en cour
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					// Naming the edge after the item's forward name ties it to that forward as the
					// current edge.
					property.setName("web.edgename.key");
					property.setValue(WebProvider.getStringProperty("struts.forward.name.key", sourceItem));
					edge.getPersistedProperties().add(property);

					StrutsProvider.setForwardEdgeIndexByType(source, edge, WebProvider.getStringProperty("struts.forward.name.key", sourceItem));
				}

				else {
					// No retarget: a realized target either gets a new forward or reuses the
					// item's forward.
					if (target.isRealized()) {

						if (sourceItem == null) {
							// The edge type selects the forward kind; a global forward receives
							// the path and target node, a local one the source's action mapping
							// link.
							if ("com.ibm.etools.model2.diagram.struts.GlobalForward".equals(edge.getType())) {
								createForwardResource = new CreateGlobalForwardResourceCommand(getEditingDomain(), edgeName, targetString, edge.getTarget(), edge, true);
							}

							else {
								createForwardResource = new CreateLocalForwardResourceCommand(getEditingDomain(), edgeName, actionMappingHandle, edge, true);
							}

							String forwardName = null;
							if (createForwardResource != null) {
								createForwardResource.execute(progressMonitor, info);
								// A failed file write returns the child's result before the edge
								// is named.
								if( !createForwardResource.getCommandResult().getStatus().isOK() ) {									
									return createForwardResource.getCommandResult();
								}
								forwardName = createForwardResource.getForwardName();
							}
							else {
								forwardName = WebProvider.getStringProperty("struts.forward.name.key", sourceItem);
							}

							// The forward name the child chose fills the edge name only when the
							// edge has none.
							if (forwardName != null && (edgeName == null || edgeName.length() == 0)) {
								UpdateEdgePropertyCommand.updateProperty(edge, "web.edgename.key", forwardName, null, true);
								StrutsProvider.setForwardEdgeIndexByType(source, edge, WebProvider.getStringProperty("struts.forward.name.key", sourceItem));
							}

						}

						else {
							ILink forwardHandle = (ILink) sourceItem.getAdapter(ILink.class);

							//si on a un IHandle, il y a de fortes chances qu'on soit dans le model (et donc qu'il n'y a pas eu une relation autre que celle
							// qui est create qui ait ete created, dans ce cas on doit faire le update forward
							if (forwardHandle != null) {
								IFile file = (IFile) forwardHandle.getContainer().getResource();

								// Under reverse engineering the file write is skipped and only the
								// edge is named.
								if (!Boolean.TRUE.equals(request.getParameter(ReverseEngineerConstants.REVERSE_ENGINEERING))) {
									updateForward = new UpdateForwardPathResourceCommand(file, forwardHandle, targetString, targetModule);
									updateForward.execute(progressMonitor, info);

									if( !updateForward.getCommandResult().getStatus().isOK() ) {										
										return updateForward.getCommandResult();
									}
								}

								String forwardName = WebProvider.getStringProperty("struts.forward.name.key", sourceItem);
								UpdateEdgePropertyCommand.updateProperty(edge, "web.edgename.key", forwardName, null, true);
							}

							SourceReference reference = (SourceReference) request.getParameter("source reference");
							Integer dupIndex = null;
							if (reference != null) {
								// A duplicate index carried by the source reference is copied onto
								// the edge; without one, the index is set by forward type.
								dupIndex = (Integer) reference.getParameter("web.dup.index");
							}

							if (dupIndex != null) {

								// updateStringProperty returning false means the edge lacks the
								// property, so a new one is added.
								if (!WebProvider.updateStringProperty("web.dup.index", dupIndex.toString(), edge)) {
									Property indexProperty = DiagramModelFactory.eINSTANCE.createProperty();
									indexProperty.setName("web.dup.index");
									indexProperty.setValue(dupIndex.toString());
									edge.getPersistedProperties().add(indexProperty);
								}
							}
							else {
								StrutsProvider.setForwardEdgeIndexByType(source, edge, WebProvider.getStringProperty("struts.forward.name.key", sourceItem));
							}

						}
					}

					else {
						// An unrealized target writes nothing to the file; the edge only takes the
						// item's forward name.
						if (sourceItem != null) {
							// A une edge venant d'un item selon lequel edge.path() existe, donc on dit
							// que c'est ce edge la qui est en cour de creation
							String forwardName = WebProvider.getStringProperty("struts.forward.name.key", sourceItem);
							UpdateEdgePropertyCommand.updateProperty(edge, "web.edgename.key", forwardName, null, true);
						}
					}
					// Runs after every non-retarget path, so the edge index reflects the forward
					// name last set.
					StrutsProvider.setForwardEdgeIndexByType(source, edge, WebProvider.getStringProperty("struts.forward.name.key", sourceItem));

				}
			}
			
			else {
				// Any severity other than OK is shown to the user as a blocking status and the
				// command is cancelled.
				IStatus status = StrutsProvider.checkNewEdgeValidity(edge);
				if( status.getSeverity() != IStatus.OK ) {
					StatusManager.getManager().handle( status, StatusManager.BLOCK );
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}
			}
		}
		
		// After all property and file changes, the edge's realization is refreshed.
		edge.refreshRealization();
		
		return CommandResult.newOKCommandResult();
		
	}
	
	/*
	 * True Undo and Redo are achieved thanks to this to change dispatching
	 */
	 
	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The base class redo replays the recorded model changes first, then the children redo
		// their file edits; only the base status is returned and child results are ignored.
		IStatus status = super.doRedo(monitor, info);
		doRedoWithResult(monitor, info);
		return status;
	}	

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// updateForward is redone before createForwardResource, the reverse of the undo order.
		if( updateForward != null ) {
			updateForward.redo(progressMonitor, info);
		}
		if( createForwardResource != null ) {		
			createForwardResource.redo(progressMonitor, info);
		}	
		return CommandResult.newOKCommandResult();
	}

	/*
	 * True Undo and Redo are achieved thanks to this to change dispatching
	 */
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Children are undone before the base class reverts the model changes, the reverse of the
		// redo order.
		doUndoWithResult(monitor,info);
		return super.doUndo(monitor, info);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// createForwardResource is undone before updateForward, and the result is OK whatever the
		// children report.
		if( createForwardResource != null ) {
			createForwardResource.undo(progressMonitor, info);
		}
		if( updateForward != null ) {
			updateForward.undo(progressMonitor, info);
		}	
		return CommandResult.newOKCommandResult();

	}
}
