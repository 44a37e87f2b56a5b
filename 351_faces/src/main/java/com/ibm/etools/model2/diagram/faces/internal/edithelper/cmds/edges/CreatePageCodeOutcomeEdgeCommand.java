/*
 * Runs inside a transaction when a page code outcome edge is created, and fills shared holders
 * that later commands in the same composite read. It hands the new edge to the IAdapterProxy and
 * stores the target node and its path in the TargetNodeAdapter. It copies the source item's action
 * and outcome names onto the edge as persisted properties, and collects the source item's edges
 * that point elsewhere into the EdgeAdapter. It then may switch on the create or the update
 * CommandExecutionAprover, so it must run before the commands those holders feed. If the user
 * declines a retarget, it cancels the monitor and returns a cancelled result.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.emf.SubItem;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.FacesTargetUtilities;
import com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds.TargetNodeAdapter;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.EdgeAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.IAdapterProxy;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.faces.FacesLinkUtil;
import com.ibm.etools.references.web.faces.FacesNavigation;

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
 * Prepares a newly created page code outcome edge: records the target path, stores the
 * source item's action and outcome on the edge, asks before retargetting existing edges
 * and approves the follow-up create or update commands.
 */
public class CreatePageCodeOutcomeEdgeCommand
 extends AbstractTransactionalCommand
 implements IWorkspaceLockMarker {
	
	/**
	 * The creation request: its new element must already be the created MEdge, and its parameters
	 * carry the existing-edge flag and the selected item type.
	 */
	private final CreateRelationshipRequest request;
	/**
	 * Receives the source item's edges whose target differs from the new one, so the command
	 * sharing this adapter can remove them.
	 */
	private final EdgeAdapter adapter;
	private final IAdapterProxy edgeProxy;
	/**
	 * Shared holder for the target node and path, which the navigation rule commands read later.
	 */
	private final TargetNodeAdapter targetNodeAdapter;	
	/**
	 * Switched on only when an item source is retargeted, or when a page code outcome item links
	 * to a realized target.
	 */
	private final CommandExecutionAprover updateAprover;
	/**
	 * Switched on only for a node source with a realized target and a chosen item type, or for an
	 * action invocation or request link item pointing at a realized target.
	 */
	private final CommandExecutionAprover createAprover;
	/**
	 * Set once the user has agreed to retarget, so a later execution of the same instance does not
	 * show the dialog again.
	 */
	private boolean askedRetargetAndAffirmative = false;
	
	public CreatePageCodeOutcomeEdgeCommand(String label, CreateRelationshipRequest request, EdgeAdapter adapter, 
				IAdapterProxy edgeProxy, TargetNodeAdapter targetNodeAdapter,
				CommandExecutionAprover	createAprover, CommandExecutionAprover updateAprover) {
		// The files behind the elements to edit are passed as the affected files of the
		// transaction.
		super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
		this.request = request;
		this.adapter = adapter;
		this.edgeProxy = edgeProxy;
		this.targetNodeAdapter = targetNodeAdapter;
		this.createAprover = createAprover;
		this.updateAprover = updateAprover;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		
		// The cast assumes an earlier step already created the edge and stored it as the request's
		// new element.
		MEdge edge = (MEdge)request.getNewElement();
		edgeProxy.setProxiedAdapter(edge);
		
		MNode target = edge.getTarget();
		String targetString = FacesTargetUtilities.getTargetNodePath(target);
		// An unrealized target gets an empty path, and that empty path is what readers of the
		// TargetNodeAdapter receive.
		if (!target.isRealized()){
			targetString = "";
		}
			
		//set the target path for further use in update method
		targetNodeAdapter.setTargetPath(targetString);
		targetNodeAdapter.setNode(target);	
		
		MNode source = edge.getSource();
		
		//check whether this command is executed for an existing edge case
		Boolean isExisting = (Boolean) request.getParameter("existing edge");
		// For an existing edge, the code only tags the edge with the selected item type id. It
		// skips retarget detection, copying of properties and all approvals.
		if (isExisting != null && isExisting){
			IElementType itemType = (IElementType) request.getParameter("Selected Item Type Parameter Key");
			if (itemType != null){				
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
				property.setName("faces.item.type.for.edge");
				property.setValue(itemType.getId());				
				edge.getPersistedProperties().add(property);
			}
		}else{
			if (source.isRealized()){ //if the source is in a resource file..
				List<MEdge> existingEdges = new ArrayList<MEdge>();
				boolean retargettingEdge = false;
				Item sourceItem = null;
				if(request.getSource() instanceof Item){
					sourceItem = (Item)request.getSource();
				}
				
				if (sourceItem != null){
					
					// For action invocation and request link items, the action name comes from the
					// item itself. When updateStringProperty returns false, a new persisted
					// property is appended instead.
					if (sourceItem.getType().equals("com.ibm.etools.model2.diagram.faces.FacesActionInvocationItem") || sourceItem.getType().equals("com.ibm.etools.model2.diagram.faces.FacesRequestLinkItem")) { //$NON-NLS-1$
						String pageCodeAction = WebProvider.getStringProperty("faces.action.invocation.item.name", sourceItem);
						if (!WebProvider.updateStringProperty("pagecode.outcome.edge.action.key", pageCodeAction, edge)){
							Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
							edgeProperty.setName("pagecode.outcome.edge.action.key");
							edgeProperty.setValue(pageCodeAction);				
							edge.getPersistedProperties().add(edgeProperty);
						}
					} else if (sourceItem.getType().equals("com.ibm.etools.model2.diagram.faces.PageCodeOutcomeSubItem")) { //$NON-NLS-1$
						// For an outcome sub item, the action name is read from its parent item
						// and the outcome name from the sub item itself. Each is stored on the
						// edge the same way.
						String pageCodeAction = WebProvider.getStringProperty("faces.action.invocation.item.name", ((SubItem)sourceItem).getParent());
						if (!WebProvider.updateStringProperty("pagecode.outcome.edge.action.key", pageCodeAction, edge)){
							Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
							edgeProperty.setName("pagecode.outcome.edge.action.key");
							edgeProperty.setValue(pageCodeAction);				
							edge.getPersistedProperties().add(edgeProperty);
						}
						String pageCodeOutcome = WebProvider.getStringProperty("pagecode.outcome.subitem.name", sourceItem);
						if (!WebProvider.updateStringProperty("pagecode.outcome.edge.outcome.key", pageCodeOutcome, edge)){
							Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
							edgeProperty.setName("pagecode.outcome.edge.outcome.key");
							edgeProperty.setValue(pageCodeOutcome);				
							edge.getPersistedProperties().add(edgeProperty);
						}
					}
					
					//see if retargetting the existing ItemNode edge
					List<MEdge> itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
					for (Iterator<MEdge> iter = itemTarges.iterator(); iter.hasNext(); ){
						MEdge existingEdge = iter.next();
						if (!target.equals(existingEdge.getTarget())){
							retargettingEdge = true;
							existingEdges.add(existingEdge);
						}
					}
					
					// Even with no conflicting diagram edge, a navigation target that resolves to
					// a file still counts as a retarget.
					if (!retargettingEdge){
						FacesNavigation handle = (FacesNavigation)sourceItem.getAdapter(FacesNavigation.class);
						if(handle != null){
							ILink itemsTarget = handle.toView;
							if(itemsTarget != null){
								ILink actualTarget = FacesLinkUtil.getFileTarget(itemsTarget);
								if(actualTarget != null){
									retargettingEdge = true;
								}
							}
						}
					}
				}
							
				if (retargettingEdge) {
					// The dialog is shown only while the flag is false; after one yes, the flag
					// alone allows the retarget.
					boolean allowRetarget = !askedRetargetAndAffirmative ? 
							WebProvider.allowRetargetDialog() : askedRetargetAndAffirmative;
					if(!allowRetarget){
						// Declining cancels the monitor and returns early. No approver is set, no
						// edges are handed over and the edge is not refreshed.
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
					askedRetargetAndAffirmative = true;
					// These edges are handed over for deletion by the command that shares this
					// adapter.
					adapter.addAllEdge(existingEdges);
					
					// Only an item source turns on the update path; a node source that retargets
					// approves nothing.
					if (sourceItem != null){//if this command is called with an item source!!
						updateAprover.setProceed(true);
					}
					
				}else if (sourceItem == null){//if the source is a node
					//if the target is realized, approve the create
					if (target.isRealized()){
						IElementType itemType = (IElementType) request.getParameter("Selected Item Type Parameter Key");
						if (itemType != null){			
							createAprover.setProceed(true);
						}

					}else {

						// For an unrealized target, the chosen item type is kept on the edge as a
						// persisted property instead of approving creation.
						IElementType itemType = (IElementType) request.getParameter("Selected Item Type Parameter Key");
						if (itemType != null){				
							Property property = DiagramModelFactory.eINSTANCE.createProperty();
							property.setName("faces.item.type.for.edge");
							property.setValue(itemType.getId());				
							edge.getPersistedProperties().add(property);
						}
					}
				}else if (target.isRealized()){//the source item and the target are both realized
					// When both ends are realized, outcome items approve an update while action
					// invocation and request link items approve a create. Other item types approve
					// neither.
					if (FacesProvider.isPageCodeOutcomeItem(sourceItem)) {  
						updateAprover.setProceed(true);						
					}else if (FacesProvider.isActionInvocationItem(sourceItem) || (FacesProvider.isFacesRequestLinkItem(sourceItem))) {
						createAprover.setProceed(true);
					}
				}
				else { //the target is not realized: take its path from the item's navigation target
					FacesNavigation caseHandle = (FacesNavigation)sourceItem.getAdapter(FacesNavigation.class);
					if (caseHandle != null && caseHandle.toView != null){
						// The link text has its quotes trimmed and one leading slash dropped, so
						// /page.jsp becomes page.jsp, which is written into the target's web path
						// property. An empty result writes nothing.
						String targetPath = AbstractWebProvider.trimQuotes(caseHandle.toView.getLinkText());
						if(targetPath.startsWith("/") && (targetPath.length() > 0))
							targetPath = targetPath.substring(1);
						if (targetPath != null && targetPath.length() > 0){
							WebProvider.updateStringProperty("web.path.key", targetPath, target); //$NON-NLS-1$
						}
					}
				}
				
			}
			else{
				//the source is not in a resource file
				IElementType itemType = (IElementType) request.getParameter("Selected Item Type Parameter Key");
				if (itemType != null){				
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setName("faces.item.type.for.edge");
					property.setValue(itemType.getId());				
					edge.getPersistedProperties().add(property);
				}
			}
		}
		// Runs on every branch that was not cancelled, so the edge's realization reflects the
		// properties just set.
		edge.refreshRealization();
		return CommandResult.newOKCommandResult();	
	}
	
}
