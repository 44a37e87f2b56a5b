/*
 * Creates or updates the exception mapping behind a new diagram edge that starts at an action
 * mapping node, then sets the edge's name and duplicate-index properties. An edge flagged as
 * existing only copies the configured name and path onto the diagram. A retargeted edge (after
 * cancellation checks and a user confirmation) destroys conflicting edges and rewrites the
 * exception path. Otherwise a new global or local exception resource is created, or an existing
 * one's path is updated. Child resource commands are kept in fields so undo, redo and dispose can
 * reach them.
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
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateGlobalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateLocalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateExceptionPathResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

	/**
	 * Marked with IWorkspaceLockMarker; undo runs the child commands before the base transaction
	 * and redo runs them after it.
	 */
	public class CreateExceptionCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {

		private final CreateRelationshipRequest request;
		/**
		 * Child command from the last path update; set only on the retarget and existing-item
		 * paths.
		 */
		private UpdateExceptionPathResourceCommand updateException;
		/**
		 * Child command that creates a new exception resource; set only when the edge has no
		 * source item and the target is realized.
		 */
		private ICommand createCommand;
		/**
		 * Used as the exception type and edge name when the source item has no exception handle.
		 */
		private String exceptionClass = "java.lang.Exception";
		/**
		 * Once set, later runs of this command skip the retarget dialog.
		 */
		private boolean askedRetargetAndAffirmative;
		
		public CreateExceptionCommand(String label, CreateRelationshipRequest request) {
			// The workspace files of the request's elements to edit are the files this transaction
			// may modify.
			super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
			this.request = request;
		}
		
		public void dispose() {
			if (updateException != null) {
				updateException.dispose();
			}
			if (createCommand != null) {
				createCommand.dispose();
			}
			super.dispose();
		}
	
		
		protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			// Releases child commands from a previous run before this run may create new ones.
			if (updateException != null) {
				updateException.dispose();
			}
			if (createCommand != null) {
				createCommand.dispose();
			}
			MEdge edge = (MEdge) request.getNewElement();
			String edgeName = WebProvider.getStringProperty("web.edgename.key", edge);
			MNode target = edge.getTarget();
			MNode source = edge.getSource();
			// Path from the source node to the target; the realized-source branch below blanks it
			// for an unrealized target.
			String targetString = StrutsTargetUtilities.getTargetNodePath(source, target);
			ActionMappingHandle actionMappingHandle = (ActionMappingHandle) source.getAdapter(ActionMappingHandle.class);

			// An existing edge mirrors an exception already in the configuration, so this branch
			// changes no resources, only diagram properties.
			Boolean isExisting = (Boolean) this.request.getParameter("existing edge");
			if( isExisting != null && isExisting.booleanValue())
			{
				Item sourceItem = null;
				String newEdgeName = null;
				SourceReference sourceReference = (SourceReference) this.request
						.getParameter("source reference");
				if( sourceReference != null )
				{
					sourceItem = sourceReference.getSource();
					// The source reference's own name parameter wins; the item's exception name
					// property is only a fallback.
					newEdgeName = (String) sourceReference
							.getParameter("web.edgename.key");					
					if ((newEdgeName == null) && (sourceItem != null)) {
						newEdgeName = WebProvider.getStringProperty("struts.exception.name.key",
								sourceItem);
					}
				}
				else
				{
					sourceItem = (Item) this.request
							.getParameter("source node item");
					newEdgeName = WebProvider.getStringProperty("struts.exception.name.key",
							sourceItem);
				}
				if( sourceItem != null )
				{
					// A name already on the edge is kept; newEdgeName is added only when the edge
					// has none.
					if( edgeName == null )
					{
						Property p = DiagramModelFactory.eINSTANCE.createProperty();
						p.setName("web.edgename.key");
						p.setValue(newEdgeName);
						edge.getPersistedProperties().add(p);
					}
					
					Item actionParent = sourceItem;
					ExceptionHandle exceptionHandle = (ExceptionHandle) actionParent.getAdapter(ExceptionHandle.class);				
					if (exceptionHandle.getException().eResource() == null) {
						// the cached handle is stale, drop it and fetch a fresh one
						actionParent.removeAdapter(ExceptionHandle.class);					
						exceptionHandle = (ExceptionHandle) actionParent.getAdapter(ExceptionHandle.class);					
					}		
					// Only an unrealized target takes its path properties from the configured
					// exception path, so the placeholder node points at the right page or action.
					if (null != exceptionHandle && !target.isRealized()){
						String targetPath = exceptionHandle.getException().getPath();			
						// update the target node's path properties
						if (targetPath != null && targetPath.length() > 0){
							if (WebProvider.isWebPageNode(target)){
								UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", targetPath, null, true);
							} else if (StrutsProvider.isActionMapping(target)) {
								IVirtualComponent component = WebProvider.getVirtualComponent(edge);										
								// The returned array holds the module at index 0 and the action at
								// index 1.
								String [] moduleAndAction = StrutsProvider.parseActionAndModule(targetPath, component, source);
								String module = moduleAndAction[0];
								String action = moduleAndAction[1];
								UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key", action, null, true);				
								UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key", module, null, true);
							}
						}
					}
				}
			}
			else if (source.isRealized()) {  		
				if( !target.isRealized())
				{
					targetString = "";				
				}
				
				List commandsList = new ArrayList();
				boolean shouldUpdateResource = false;
				// A non-null item means the edge starts at an existing exception entry; null means
				// a new exception must be created.
				NodeItem sourceItem = (NodeItem) this.request.getParameter("source node item");
	
				if( sourceItem != null )
				{
					ExceptionHandle exceptionHandle = (ExceptionHandle) sourceItem.getAdapter(ExceptionHandle.class);
					if( exceptionHandle != null )
					{
						exceptionClass = exceptionHandle.getExceptionType();
					}
					EdgeGeneratorService edgeService = EdgeGeneratorService.getInstance();
					// Every existing edge from this item that goes to a different target is queued
					// for removal and forces a resource update. Example: edges to A and B, new
					// edge to A, so B's edge is queued.
					List itemTarges = edgeService.getItemsEdges(sourceItem);			
					for (Iterator iter = itemTarges.iterator(); iter.hasNext();) {
						MEdge oldEdge = (MEdge) iter.next();
						if( !target.equals(oldEdge.getTarget()))
						{
							shouldUpdateResource = true;
							commandsList.add(oldEdge);
						}
					}
					
					
					// With no conflicting edge, the configured target is compared with the same
					// handle type adapted from the new target; a mismatch still forces an update.
					if( !shouldUpdateResource )
					{
						if( exceptionHandle != null )
						{
							IHandle oldTarget = exceptionHandle.getTarget();
							
							if( oldTarget instanceof ActionMappingHandle )
							{
								shouldUpdateResource= !oldTarget.equals(edge.getTarget().getAdapter(ActionMappingHandle.class));
							}
							else if( oldTarget instanceof HTMLHandle )
							{
								shouldUpdateResource= !oldTarget.equals(edge.getTarget().getAdapter(HTMLHandle.class));
							}
						}				
					}			
				}
				if( shouldUpdateResource)
				{				
					boolean updateStruts;
					if( sourceItem != null )
					{
						// The owning action mapping's name is checked with the wildcard utility;
						// when it reports wildcards, the run is cancelled instead of editing the
						// configuration.
						ActionMappingWildcardUtil util = new ActionMappingWildcardUtil(((ActionMappingHandle)sourceItem.getNode().getAdapter(ActionMappingHandle.class)).getName());
						updateStruts = !util.actionHasWildcards();
					}
					else
					{
						updateStruts = false;
					}
					if( !updateStruts )
					{
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
					else
					{				
						// The dialog is shown at most once per command; a refusal cancels both the
						// monitor and the result.
						if( !askedRetargetAndAffirmative )
						{
							boolean allow = WebProvider.allowRetargetDialog();
							if (!allow) {
								progressMonitor.setCanceled(true);
								return CommandResult.newCancelledCommandResult();
							} else {
								askedRetargetAndAffirmative = true;
							}	
						}
						// Each queued edge is destroyed through its element type's edit command.
						// Commands that cannot execute are skipped, and the first non-OK result is
						// returned, ending the run.
						for (Iterator iter = commandsList.iterator(); iter.hasNext();) {
							MEdge oldEdge = (MEdge) iter.next();
							DestroyElementRequest destroyRequest = new DestroyElementRequest(oldEdge, false);
							ICommand destroyCommand = oldEdge.getElementType().getEditCommand(destroyRequest);
							if( destroyCommand.canExecute() )
							{
								destroyCommand.execute(progressMonitor, info);
								if( !destroyCommand.getCommandResult().getStatus().isOK() )
								{
									return destroyCommand.getCommandResult();
								}
							}
						}	
						
						// The exception path is rewritten to targetString, which is empty when the
						// target is unrealized.
						updateException = new UpdateExceptionPathResourceCommand(sourceItem, targetString, null);
						updateException.execute(progressMonitor, info);
						if( !updateException.getCommandResult().getStatus().isOK() )
						{
							return updateException.getCommandResult();
						}
						else
						{
							// If updateStringProperty returns false, the exception class is added
							// as a new persisted name property instead.
							if( !WebProvider.updateStringProperty("web.edgename.key", exceptionClass, edge) )
							{
								Property p = DiagramModelFactory.eINSTANCE.createProperty();
								p.setName("web.edgename.key");
								p.setValue(exceptionClass);
								edge.getPersistedProperties().add(p);
							}
						}
					}
				}
				else
				{
					// No retarget is needed here; resources change only when the target is
					// realized.
					if( target.isRealized())
					{					
						if( sourceItem == null )
						{
							// The edge type decides the scope: the global type creates the
							// exception against the source node, and any other type creates a
							// local one under the source's action mapping.
							if( "com.ibm.etools.model2.diagram.struts.GlobalException".equals(edge.getType()))
							{
								createCommand = new CreateGlobalExceptionResourceCommand(exceptionClass, targetString, edge.getSource());
							}
							else
							{
								createCommand = new CreateLocalExceptionResourceCommand(exceptionClass, targetString, actionMappingHandle);
							}
							
							if( createCommand != null )
							{
								createCommand.execute(progressMonitor, info);
								if( !createCommand.getCommandResult().getStatus().isOK() )
								{
									return createCommand.getCommandResult();
								}
							}
							// An edge that already has a non-empty name keeps it; otherwise it is
							// named after the exception class.
							if( (edgeName == null) || (edgeName.length() == 0) )
							{
								edgeName = exceptionClass;
								if( !WebProvider.updateStringProperty("web.edgename.key", exceptionClass, edge) )
								{
									Property p = DiagramModelFactory.eINSTANCE.createProperty();
									p.setName("web.edgename.key");
									p.setValue(exceptionClass);
									edge.getPersistedProperties().add(p);
								}
							}					
						}
						else
						{
							// With an existing item whose target did not change, the path is still
							// rewritten to targetString.
							updateException = new UpdateExceptionPathResourceCommand(sourceItem, targetString, null);
							updateException.execute(progressMonitor, info);
							if( !updateException.getCommandResult().getStatus().isOK() )
							{
								return updateException.getCommandResult();
							}
							else
							{
								if( !WebProvider.updateStringProperty("web.edgename.key", exceptionClass, edge) )
								{
									Property p = DiagramModelFactory.eINSTANCE.createProperty();
									p.setName("web.edgename.key");
									p.setValue(exceptionClass);
									edge.getPersistedProperties().add(p);
								}
							}					
						}	
					}
					else
					{
						// An unrealized target changes no resource; only an edge from an existing
						// item is named here.
						if( sourceItem != null )
						{
							if( exceptionClass!= null )
							{
								if( !WebProvider.updateStringProperty("web.edgename.key", exceptionClass, edge) )
								{
									Property p = DiagramModelFactory.eINSTANCE.createProperty();
									p.setName("web.edgename.key");
									p.setValue(exceptionClass);
									edge.getPersistedProperties().add(p);
								}								
							}
						}
					}
					
					
					// count the other edges of the same type between the same nodes
					int dupIndex = 0;
					// Only edges of the same type to the same target count. Example: two such
					// edges already exist, so this edge gets index "2". This index is set only
					// when no retarget happened.
					List outputs = source.getOutput();
					for (Iterator iter = outputs.iterator(); iter.hasNext();) {
						MEdge possibleDup = (MEdge) iter.next();
						if (possibleDup != edge &&
							edge.getType().equals(possibleDup.getType()) &&
							target.equals(possibleDup.getTarget())){
							dupIndex++;
						}			
					}
					Property index = DiagramModelFactory.eINSTANCE.createProperty();
					index.setName("web.dup.index");
					index.setValue(Integer.toString(dupIndex));
					edge.getPersistedProperties().add(index);							
				}
			}
			// Every path that is not cancelled and has no error ends here, including the
			// existing-edge branch.
			edge.refreshRealization();
			return CommandResult.newOKCommandResult();
		}
		
		protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			// The base transaction is redone first, then the child commands; only the base status
			// is returned, and the children's results are ignored.
			IStatus status = super.doRedo(monitor, info);
			doRedoWithResult(monitor, info);
			return status;			
		}
		
		protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			if( createCommand != null )
			{			
				// Redo order is creation first, then path update; undo below runs the reverse.
				createCommand.redo(progressMonitor, info);
			}
			if( updateException != null )
			{		
				updateException.redo(progressMonitor, info);
			}
			return CommandResult.newOKCommandResult();
		}	
		
		protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
			// Child commands are undone before the base transaction's own changes are rolled back.
			doUndoWithResult(monitor, info);
			return super.doUndo(monitor, info);
		}
		
		protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
			if( updateException != null )
			{
				// Path update is undone before creation, mirroring the redo order.
				updateException.undo(progressMonitor, info);
			}
			if( createCommand != null )
			{
				createCommand.undo(progressMonitor, info);
			}
			return CommandResult.newOKCommandResult();
		}

	}
