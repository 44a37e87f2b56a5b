/*
 * Creates a Struts action-input edge from an action mapping node to a target node and keeps the
 * Struts resources in step with it. Execution first rejects edges whose ends lie in different
 * modules. An edge built from an existing item only records path properties on an unrealized
 * target. A newly drawn edge either retargets the mapping's current input, after deleting its old
 * edges and asking the user, or creates or updates the input through resource helper commands.
 * Those helpers are kept in fields so that undo, redo and dispose can forward to them, with undo
 * running them in the reverse of redo's order.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.diagram.model.internal.services.ReverseEngineerConstants;
import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.statushandlers.StatusManager;

public class CreateActionInputCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker{
	/**
	 * Carries the new edge and the parameters read during execution: "existing edge", "source
	 * reference", "source node item" and the reverse-engineering flag.
	 */
	private final CreateRelationshipRequest request;
	/**
	 * Set only when a realized source without an input item is joined to a realized target, so a
	 * new input is created on the mapping node.
	 */
	private CreateActionInputResourceCommand createCommand;
	/**
	 * Set when an existing input item is updated without retargeting; the retarget path uses
	 * updateInputCommand instead.
	 */
	private UpdateActionInputResourceCommand  updateCommanad;
	private UpdateActionInputResourceCommand  updateInputCommand;
	/**
	 * Remembers a confirmed retarget dialog, so executing this same instance again does not ask
	 * the user a second time.
	 */
	private boolean askedRetargetAndAffirmative;
	
	public CreateActionInputCommand(String label, CreateRelationshipRequest newRequest){
		// The files to lock come from the request's elements to edit, which are read before the
		// request field is assigned.
		super(newRequest.getEditingDomain(), label, getWorkspaceFiles(newRequest.getElementsToEdit()));
		request = newRequest;
	}
	
	public void dispose(){
		if(updateInputCommand!=null){
			updateInputCommand.dispose();
		}
		if(createCommand!=null){
			createCommand.dispose();
		}
		if(updateCommanad!=null){
			updateCommanad.dispose();
		}
		
		// Helpers are disposed before the superclass releases its own state.
		super.dispose();
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// A repeated execution disposes helpers left by the previous run before the branches below
		// may assign new ones.
		if(updateInputCommand!=null){
			updateInputCommand.dispose();
		}
		if(createCommand!=null){
			createCommand.dispose();
		}
		if(updateCommanad!=null){
			updateCommanad.dispose();
		}
		MEdge edge = (MEdge)request.getNewElement();
		MNode target = edge.getTarget();
		MNode source = edge.getSource();
		String sModule = StrutsProvider.getModuleName(source);
		String tModule = StrutsProvider.getModuleName(target);
		// The module check applies only when the source has a non-empty module. For example,
		// source module "admin" with target module "" is rejected, and the message names the
		// default module in place of the empty name.
		if(!"".equals(sModule) && !sModule.equals(tModule)){
			// During reverse engineering a module mismatch is not an error: the command returns OK
			// without touching resources or refreshing the edge.
			if (Boolean.TRUE.equals(request.getParameter(ReverseEngineerConstants.REVERSE_ENGINEERING))) {
				return CommandResult.newOKCommandResult();
			}
			if("".equals(tModule)){
				tModule = Messages.DefaultModule;
			}
			IStatus status = new Status(
					IStatus.ERROR,
					DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(),
					IStatus.OK,
					NLS.bind(Messages.CannotCreateStrutsElementInDiffModule,
							new String[] {Messages.ActionInputs, sModule, tModule } ), 
							null); 
			// BLOCK shows the error to the user; the monitor is cancelled so callers see the
			// command as cancelled and not as failed.
			StatusManager.getManager().handle(status,StatusManager.BLOCK);
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}else{ 
			// The path to write into the mapping's input, taken from the target as seen from the
			// source.
			String targetString = StrutsTargetUtilities.getTargetNodePath(source,target);
			ILink actionMappingHandle = (ILink)source.getAdapter(ILink.class);
			Boolean hasTargetInItem = (Boolean)request.getParameter("existing edge");
			// A true "existing edge" flag means the edge mirrors an item that already exists, so
			// only the target's properties are filled in and no resource command runs.
			if(hasTargetInItem!=null && hasTargetInItem){
				SourceReference reference = (SourceReference)this.request.getParameter("source reference");
				Item sourceItem = null;
				if(reference != null){
					sourceItem = reference.getSource();
					List<MEdge> edges = EdgeGeneratorService.getInstance().getItemsEdges(reference.getSource());
					// An item with more than one edge breaks the one-input rule; the dialog is
					// posted asynchronously to the UI thread and the command cancels.
					if(edges.size() > 1){
						PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable(){
							public void run(){
								StrutsProvider.openOnlyOneTypeDialog(Messages.ActionInput);
							}
						});
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
				}else{
					// Without a source reference, the item falls back to the "source node item"
					// parameter.
					sourceItem = (NodeItem)this.request.getParameter("source node item");
				}
				
				if(sourceItem != null){
					String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
					String query = "";
					if(rawPath != null){
						// Keeps the query of the item's raw path: for "/page.jsp?id=3" the query
						// "id=3" becomes "?id=3" and is appended to targetString; a null or empty
						// query adds nothing.
						query = URIUtil.parse(rawPath).query;
						if(query != null && !query.isEmpty()){
							query = "?"+query; //$NON-NLS-1$
						}else{
							query = ""; //$NON-NLS-1$
						}
					} 
					targetString = targetString + query;
					// Properties are set only on an unrealized target, so that it can later be
					// resolved from the item's path or action.
					if(!target.isRealized()){	
						ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
						if(handle != null){
							String inputString =  StrutsProvider.getItemTargetPath(sourceItem);
							if(WebProvider.isWebPageNode(target)){
								if(inputString != null && inputString.length() > 0){
									// For a web page target the path key gets the input string,
									// with ".jsp" added unless it already ends in .jsp, .html or
									// .htm; "/login" becomes "/login.jsp".
									if(inputString.endsWith(".jsp") || inputString.endsWith(".html") || inputString.endsWith(".htm")){ //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
										UpdateEdgePropertyCommand.updateProperty(target,"web.path.key",inputString,null,true); //$NON-NLS-1$
									}else{
										UpdateEdgePropertyCommand.updateProperty(target,"web.path.key",inputString+".jsp",null,true); //$NON-NLS-1$ //$NON-NLS-2$
									}
								}
							}else{
								// Any other target is treated as an action. A resolved action
								// mapping supplies its name and the item's module. Otherwise the
								// input string is depatterned against the project and paired with
								// the module of the source's parent.
								String targetModule = StrutsProvider.getItemTargetModule(sourceItem);
								ILink actionTarget = StrutsProvider.getActionMappingTarget(sourceItem);
								if(actionTarget != null){
									String action = actionTarget.getName();
									UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key",action,null,true); //$NON-NLS-1$
									UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key",targetModule,null,true); //$NON-NLS-1$
								}else if(inputString != null && inputString.length() > 0){
									inputString = StrutsReferencesUtil.depatternActionString(WebProvider.getProjectForElement(source), inputString, null);
									String mod = StrutsProvider.getModuleName(source.getParent());
									UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key",mod,null,true); //$NON-NLS-1$
									UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key",inputString,null,true); //$NON-NLS-1$
								}
							}
						}
					}
				}
			}else{
				// For a newly drawn edge the item may be null when the edge starts from the
				// mapping node itself and not from one of its items.
				Item sourceItem = (Item)this.request.getParameter("source node item");
				String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
				String query = "";
				if(rawPath != null){
					query = URIUtil.parse(rawPath).query;
					if(query != null && !query.isEmpty()){
						query = "?"+query; //$NON-NLS-1$
					}else{
						query = ""; //$NON-NLS-1$
					}
				}
			
				// Resources are changed only for a realized source; an unrealized source just has
				// the edge validated.
				if(source.isRealized()){
					// When the edge starts from the node and the mapping's link reports "input" as
					// its attributeParam, the mapping already has an input and only one is
					// allowed.
					if(sourceItem == null && "input".equals(actionMappingHandle.getParameter("attributeParam"))){ //$NON-NLS-1$ //$NON-NLS-2$
						PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable(){
							public void run(){
								StrutsProvider.openOnlyOneTypeDialog(Messages.ActionInput);
							}
						});
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
					List<MEdge> existingEdges = new ArrayList<MEdge>();
					boolean retargettingEdge = false;
					// With an item, each of its edges that points somewhere other than this target
					// marks a retarget and is queued for deletion. If there are none, the item's
					// resolved target link is compared with the new target's link instead.
					if(sourceItem != null){
						List<MEdge> itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
						for(Iterator iterator = itemTarges.iterator(); iterator.hasNext();){
							MEdge existingEdge = (MEdge)iterator.next();
							if(!target.equals(existingEdge.getTarget())){
								retargettingEdge = true;
								existingEdges.add(existingEdge);
							}
						}
						if(!retargettingEdge){
							ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
							if(handle  != null){
								ILink handleTarget = StrutsProvider.getStrutsItemTargetLink(sourceItem);
								retargettingEdge =  handleTarget != null && !handleTarget.equals(edge.getTarget().getAdapter(ILink.class)) ;
							}
						}
					}else{
						// Without an item, the first ActionInputItem found in any compartment
						// marks a retarget and becomes the source item; its edges, minus the new
						// one, are queued for deletion. The loop conditions stop the search after
						// that first match.
						List<Compartment> compartments = source.getCompartments();
						Iterator<Compartment> iter = compartments.iterator();
						while(iter.hasNext() && !retargettingEdge){
							Compartment compartment = iter.next();
							for(Iterator iterator = compartment.getItems().iterator(); iterator.hasNext() && !retargettingEdge;){
								Item item = (Item)iterator.next();
								if("com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(item.getType())){ //$NON-NLS-1$
									retargettingEdge = true;
									sourceItem = item;
									List<MEdge> edges = EdgeGeneratorService.getInstance().getItemsEdges(item);
									edges.remove(edge);
									existingEdges.addAll(edges);
								}
							}
						}
					}
					if(retargettingEdge){
						// Retargeting is refused when no item was found or when the item's action
						// mapping has wildcards.
						boolean allowRetarget = sourceItem != null && 
													!new ActionMappingWildcardUtil(((ILink)sourceItem.getNode().getAdapter(ILink.class)).getContainer().getResource().getProject(), ((ILink)sourceItem.getNode().getAdapter(ILink.class)).getName()).actionHasWildcards();
						if(!allowRetarget){
							PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable(){
								public void run(){
									StrutsProvider.openOnlyOneAndWildcardTypeDialog(Messages.ActionInput);
								}
							});
							progressMonitor.setCanceled(true);
							return CommandResult.newCancelledCommandResult();
						}
						// Asks the user unless an earlier execution of this instance already got a
						// yes.
						allowRetarget = askedRetargetAndAffirmative ? askedRetargetAndAffirmative : WebProvider.allowRetargetDialog();
						if(!allowRetarget){
							progressMonitor.setCanceled(true);
							return CommandResult.newCancelledCommandResult();
						}else{
							askedRetargetAndAffirmative = true;
						}
						// Old edges are deleted through their own element types' edit commands;
						// the first failing deletion's result is returned and the remaining edges
						// are left in place.
						for(Iterator iterator = existingEdges.iterator(); iterator.hasNext();){ 
							MEdge existingEdge = (MEdge)iterator.next();
							DestroyElementRequest request = new DestroyElementRequest(existingEdge,false);
							ICommand deleteCommand = existingEdge.getElementType().getEditCommand(request);
							deleteCommand.execute(progressMonitor,info);
							if(!deleteCommand.getCommandResult().getStatus().isOK()){
								return deleteCommand.getCommandResult();
							}
						}
						// Rewrites the mapping's input to the new target path, then refreshes the
						// edge and returns early, skipping the common refresh below.
						updateInputCommand = new UpdateActionInputResourceCommand(actionMappingHandle,targetString,null);
						updateInputCommand.execute(progressMonitor,info);
						if(!updateInputCommand.getCommandResult().getStatus().isOK()){
							return updateInputCommand.getCommandResult();
						}
						edge.refreshRealization();
						return CommandResult.newOKCommandResult();
					}else{
						// Without a retarget the resource changes only if the target is realized:
						// a new input is created when the edge started from the node, and the
						// item's input is updated otherwise.
						if(target.isRealized()){
							if(sourceItem == null){
								createCommand = new CreateActionInputResourceCommand(targetString, source);
								createCommand.execute(progressMonitor,info);
								if(!createCommand.getCommandResult().getStatus().isOK()){
									return createCommand.getCommandResult();
								}
							}else{
								updateCommanad = new UpdateActionInputResourceCommand(actionMappingHandle,targetString,null);
								updateCommanad.execute(progressMonitor, info);
								if(!updateCommanad.getCommandResult().getStatus().isOK()){
									return updateCommanad.getCommandResult();
								}
							}
						}
					}
				}else{
					// Any severity other than OK from the validity check blocks the edge and
					// cancels.
					IStatus status = StrutsProvider.checkNewEdgeValidity(edge);
					if(status.getSeverity() != IStatus.OK){
						StatusManager.getManager().handle(status,StatusManager.BLOCK);
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
				}
			}
			// Re-evaluates the edge's realization after the resource or property changes above.
			edge.refreshRealization();
		}
		return CommandResult.newOKCommandResult();
	}
	
	/**
	 * The transactional redo runs first and its status is returned; the helpers are then redone,
	 * and their results are ignored.
	 */
	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = super.doRedo(monitor, info);
		doRedoWithResult(monitor,info);
		return status;
	}
	
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if(updateCommanad!=null){
			updateCommanad.redo(progressMonitor, info);
		}
		if(createCommand!=null){
			createCommand.redo(progressMonitor, info);
		}
		if(updateInputCommand!=null){
			updateInputCommand.redo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}
	
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Helpers are undone before the superclass undo, the reverse of doRedo's order.
		doUndoWithResult(monitor,info);
		return super.doUndo(monitor, info);
	}
	
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Helpers run in the reverse of doRedoWithResult's order; a helper that is null because
		// its branch never ran is skipped.
		if(updateInputCommand!=null){
			updateInputCommand.undo(progressMonitor, info);
		}
		if(createCommand!=null){
			createCommand.undo(progressMonitor, info);
		}
		if(updateCommanad!=null){
			updateCommanad.undo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}
}
