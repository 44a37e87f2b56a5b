/*
 * Creates, retargets or names a Struts forward when a forward edge is drawn or reconnected in a
 * diagram, inside an EMF transactional command. doExecuteWithResult reads the new edge from the
 * request and works out the target path and module. It then takes one of three paths: an edge for
 * an already existing forward only copies names and paths onto diagram properties; a realized
 * source retargets, creates or updates the forward through child resource commands; an unrealized
 * source does nothing. Child commands are kept in fields so undo, redo and dispose can replay or
 * release them. Handle classes are looked up by name once and cached in static fields shared by
 * all instances.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.Debug;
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
import com.ibm.etools.model2.diagram.struts.StrutsActionItemWildcardUtil;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.AbstractCreateForwardResource;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateGlobalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateLocalForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateForwardPathResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

/**
 * The user's answer to the retarget dialog is remembered in an instance field, so repeated
 * execution of the same command does not ask twice.
 */
public class CreateForwardCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {
	
	/**
	 * Set to true only after the user agrees to retarget; it is never reset.
	 */
	private boolean askedRetargetAndAffirmative;
	/**
	 * Global or local forward creation command, built only when a realized target gets a new
	 * forward from an edge without a source item.
	 */
	private AbstractCreateForwardResource createForwardResource;
	/**
	 * Carries the new edge, the editing domain and the optional parameters "existing edge",
	 * "source reference" and "source node item" that choose the execution path.
	 */
	final private CreateRelationshipRequest request;
	/**
	 * Forward path update command, built either when retargeting or when reconnecting a source
	 * item to a realized target.
	 */
	private ICommand updateForward;
	
	public CreateForwardCommand(String label, CreateRelationshipRequest request) {
		// The request's elements to edit are mapped to workspace files and handed to the
		// transactional command as the files it affects.
		super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
		this.request = request;
	}
	
	/**
	 * Child commands are released before the superclass, because they are owned by this command
	 * and are not disposed anywhere else.
	 */
	public void dispose() {
		if (createForwardResource!=null)
			createForwardResource.dispose();
		if (updateForward!=null)
			updateForward.dispose();
		super.dispose();
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		
		// A re-execution releases child commands left over from an earlier run before new ones are
		// built.
		if (createForwardResource != null)
			createForwardResource.dispose();
		
		if (updateForward !=null)
			updateForward.dispose();
		
		MEdge edge = (MEdge) request.getNewElement();
		String edgeName = WebProvider.getStringProperty("web.edgename.key", edge);
		MNode target = edge.getTarget();
		MNode source = edge.getSource();
		
		// The path is computed relative to the source node. For example, with module "/admin" a
		// path "/admin/edit.do" becomes "/edit.do", while "/other/edit.do" is left unchanged
		// because it does not start with the module.
		String targetString = StrutsTargetUtilities.getTargetNodePath(source, target);
		String targetModule = StrutsProvider.getModuleName(target);
		
		// strip the module prefix from the target path
		if (targetString != null && targetModule != null && targetString.startsWith(targetModule))
			targetString = targetString.substring(targetModule.length());
		
		// The class is loaded by name on first use and cached in a static field. A
		// ClassNotFoundException is rethrown as NoClassDefFoundError, and the same pattern repeats
		// for every handle class below.
		Class actionMappingClass = actionMappingHandleClass;
		if (actionMappingClass==null) {
			try {
				actionMappingClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			actionMappingHandleClass=actionMappingClass;
		}
		// The cast result is only used when a local forward is created, where the source must be
		// an action mapping.
		ActionMappingHandle actionMappingHandle = (ActionMappingHandle) source.getAdapter(actionMappingClass);
		// The concrete action name is later passed to the forward handle so that it can resolve
		// the forward's current target.
		String concreteActionPath = WebProvider.getStringProperty("struts.action.name.key", source);
		
		// An existing-edge request describes a forward that already exists in the configuration,
		// so this path writes only diagram properties and never changes the config file.
		Boolean isExisting = (Boolean)request.getParameter("existing edge");
		if (isExisting!=null && isExisting) {
			
			Item sourceItem = null;
			String newEdgeName = null;
			// A name stored on the source reference itself takes precedence; otherwise the forward
			// name is read from the referenced item.
			SourceReference reference = (SourceReference) request.getParameter("source reference");
			if (reference!=null) {
				sourceItem = reference.getSource();
				newEdgeName = (String)reference.getParameter("web.edgename.key");
				if (newEdgeName==null) {
					if (sourceItem!=null) {
						newEdgeName = WebProvider.getStringProperty("struts.forward.name.key", sourceItem);
					}
				}
			} else {
				sourceItem = (Item) request.getParameter("source node item");
				newEdgeName = WebProvider.getStringProperty("struts.forward.name.key", sourceItem);
			}
			
			if (sourceItem!=null) {
				
				// A name already on the edge is kept; only a missing one is filled from the
				// forward.
				if (edgeName==null) {
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
				    property.setName("web.edgename.key");
				    property.setValue(newEdgeName);
				    edge.getPersistedProperties().add(property);
				}
				
				Item handleItem = sourceItem;
				Class forwardClass = forwardHandleClass;
				if (forwardClass==null) {
					try {
						forwardClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					forwardHandleClass=forwardClass;
				}
				
				ForwardHandle handle = (ForwardHandle) handleItem.getAdapter(forwardClass);
				// A forward object without an EMF resource is detached from its module file.
				// Removing the adapter and asking for it again makes the item create a new handle
				// bound to the loaded file.
				if (handle.getForward().eResource()==null) {
					// the module file may not be loaded, so reload the adapter
					
					Item removeItem = sourceItem;
					Class removeClass = forwardHandleClass;
					if (removeClass==null) {
						try {
							removeClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						forwardHandleClass=removeClass;
					}
					
					removeItem.removeAdapter(removeClass);
					
					Item refreshItem = sourceItem;
					Class refreshClass = forwardHandleClass;
					if (refreshClass==null) {
						try {
							refreshClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						forwardHandleClass=refreshClass;
					}
					
					handle = (ForwardHandle) refreshItem.getAdapter(refreshClass);
				}
				
				// Properties are written only onto an unrealized target, so that nodes already
				// bound to real resources keep their own values.
				if (handle!=null && !target.isRealized()) { // shouldn't be realized, but protecting
					
					// This is the forward's path as read from the source item; an empty or null
					// path leaves the target untouched.
					String inputString = StrutsActionItemWildcardUtil.getItemTargetPath(sourceItem);
					
					// A target that is not a web page is handled as an action node, and its module
					// name is always taken from the source's parent.
					if (!WebProvider.isWebPageNode(target)) {
						
						String module = StrutsProvider.getModuleName(source.getParent());
						
						Class actionClass = actionMappingHandleClass;
						if (actionClass==null) {
							try {
								actionClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
							actionMappingHandleClass=actionClass;
						}
						// An action-mapping target copies its own name. Otherwise the forward
						// path, with the servlet mapping stripped, becomes the action name.
						ActionMappingHandle actionTarget = (ActionMappingHandle) target.getAdapter(actionClass);						
						if (actionTarget!=null) {
							
							String action = actionTarget.getName();
							UpdateEdgePropertyCommand.updateProperty(
									target, "struts.action.name.key", action, null, true);
							UpdateEdgePropertyCommand.updateProperty(
									target, "struts.module.name.key", module, null, true);
							
						} else if (inputString!=null && inputString.length()>0) {
							// strip the servlet URL pattern from the target path
							
							String urlPattern = ConfigFileIdentifierQuizMaster.getPreferredActionServletMapping(WebProvider.getVirtualComponent(sourceItem));
							// The preferred action servlet mapping of the source item's component
							// decides which pattern is stripped.
							inputString = StrutsUtil.removePattern(urlPattern, inputString);
							
							String mod = StrutsProvider.getModuleName(source.getParent());
							UpdateEdgePropertyCommand.updateProperty(
									target, "struts.module.name.key", mod, null, true);
							
							UpdateEdgePropertyCommand.updateProperty(
									target, "struts.action.name.key", inputString, null, true);
							
						}
						
						
					} else if (inputString!=null && inputString.length()>0) {
						// set the target page path, defaulting to a .jsp extension
						if (
								inputString.endsWith(".jsp") ||
								inputString.endsWith(".html") ||
								inputString.endsWith(".htm")
						) {
							
							UpdateEdgePropertyCommand.updateProperty(
									target, "web.path.key", inputString, null, true);
							
						} else {
							
							UpdateEdgePropertyCommand.updateProperty(
									target, "web.path.key", inputString + ".jsp", null, true);
						}
						
					}
					
				}
				
			}
			
		} else if (source.isRealized()) {
			
			if (!target.isRealized())
				targetString = ""; // may not exist yet, so don't bother
			
			/*  If the target differs, remove the existing edges and update the forward
			 */
			List existingEdges = new ArrayList();
			// This becomes true when at least one old edge of the source item points elsewhere, or
			// when the forward's configured target differs from the new target node.
			boolean retargettingEdge = false;			
			
			// This is present when an existing forward item is reconnected; it is absent when a
			// brand-new forward edge is drawn.
			NodeItem sourceItem = (NodeItem) request.getParameter("source node item");
			if (sourceItem!=null) {
				
				// Every edge this item already has that points to a different node is queued for
				// deletion before the forward is rewritten.
				List itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
				for (Iterator iter = itemTarges.iterator(); iter.hasNext();) {
					
					MEdge existingEdge = (MEdge) iter.next();
					if (!target.equals(existingEdge.getTarget())) {
						retargettingEdge = true;
						existingEdges.add(existingEdge);
					}
					
				}
				
				// When all edges already point at the target, the forward's resolved target is
				// compared with the target node's adapter; a mismatch still counts as a retarget.
				// Targets that are neither action mappings nor HTML pages leave the flag false.
				if (!retargettingEdge) {
				
					Class forwardClass = forwardHandleClass;
					if (forwardClass==null) {
						try {
							forwardClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						forwardHandleClass=forwardClass;
					}
					ForwardHandle handle = (ForwardHandle) sourceItem.getAdapter(forwardClass);
					if (handle!=null) {
						
						IHandle itemsTarget = handle.getTarget(targetModule, concreteActionPath);
						if (itemsTarget instanceof ActionMappingHandle) {
							MNode target1 = edge.getTarget();
							Class actionClass = actionMappingHandleClass;
							if (actionClass==null) {
								try {
									actionClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								actionMappingHandleClass=actionClass;
							}
							retargettingEdge = !itemsTarget.equals(target1.getAdapter(actionClass));
							
						} else if (itemsTarget instanceof HTMLHandle) {
							MNode target1 = edge.getTarget();
							Class htmlClass = htmlHandleClass;
							if (htmlClass==null) {
								try {
									htmlClass = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle");
								} catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								htmlHandleClass=htmlClass;
							}
							retargettingEdge = !itemsTarget.equals(target1.getAdapter(htmlClass));
						}
					}
					
				}
				
			}

			// Retargeting only happens with a source item, because the flag can only become true
			// inside the source item block above.
			if (retargettingEdge) {
				
				boolean noWildcards = false;
				if (sourceItem!=null) {
					Class actionClass = actionMappingHandleClass;
					if (actionClass==null) {
						try {
							actionClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						actionMappingHandleClass=actionClass;
					}
					// Forwards under an action whose name has wildcards cannot be retargeted. The
					// command then cancels before any dialog is shown or anything is changed.
					noWildcards = !new ActionMappingWildcardUtil(
							((ActionMappingHandle) sourceItem.getNode().getAdapter(actionClass)).getName()
					).actionHasWildcards();
				}
				
				boolean allowRetarget = noWildcards;
				if (!allowRetarget) {
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}

				// ask only once; after an affirmative answer, don't ask again
				if (!askedRetargetAndAffirmative) {
					allowRetarget = WebProvider.allowRetargetDialog();
				} else {
					allowRetarget = askedRetargetAndAffirmative;
				}
	
				if (!allowRetarget) {
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}
				askedRetargetAndAffirmative = true;

				// Old edges are deleted through each edge type's own edit command, run at once
				// within this transaction and not kept in a field.
				for (Iterator iter = existingEdges.iterator(); iter.hasNext();) {

					MEdge existingEdge = (MEdge) iter.next();
					DestroyElementRequest request = new DestroyElementRequest(existingEdge, false);
					ICommand deleteCommand = existingEdge.getElementType().getEditCommand(request);
					deleteCommand.execute(progressMonitor, info);
				}

				// The forward's path is rewritten to the new target and module. A failing status
				// is returned as-is, which skips the edge name and refreshRealization.
				updateForward = new UpdateForwardPathResourceCommand(sourceItem, 
						targetString, 
						targetModule,
						null);
				updateForward.execute(progressMonitor, info);
				if (!updateForward.getCommandResult().getStatus().isOK()) {
					return updateForward.getCommandResult();
				}
				
				
				// The edge is named after the forward it now represents.
				Property property = DiagramModelFactory.eINSTANCE.createProperty();
			    property.setName("web.edgename.key");
			    property.setValue(WebProvider.getStringProperty("struts.forward.name.key", sourceItem));
			    edge.getPersistedProperties().add(property);
			    
			} else if (target.isRealized()) {
			
				if (sourceItem==null) {
					
					// A global forward edge creates a global forward at the source with the
					// computed target path. Any other type creates a local forward under the
					// source action mapping.
					if ("com.ibm.etools.model2.diagram.struts.GlobalForward".equals(edge.getType())) {
						createForwardResource = new CreateGlobalForwardResourceCommand(getEditingDomain(), edgeName, targetString, edge.getSource(), edge);
					} else {
						createForwardResource = new CreateLocalForwardResourceCommand(getEditingDomain(), edgeName, actionMappingHandle, edge);
					}
					
					String forwardName = null;
					if (createForwardResource!=null) {
						createForwardResource.execute(progressMonitor, info);
						if (!createForwardResource.getCommandResult().getStatus().isOK()) {
							return createForwardResource.getCommandResult();
						}
						// The created forward's name becomes the edge name only if the edge has
						// none yet.
						forwardName = createForwardResource.getForwardName();
						
					} else {
						forwardName = WebProvider.getStringProperty("struts.forward.name.key", sourceItem);
					}
				
					if (forwardName!=null) {
						if (edgeName==null || edgeName.length()==0) {
							UpdateEdgePropertyCommand.updateProperty(
									edge, "web.edgename.key", forwardName, null, true);
						}
					}
					
				} else {
				
					// With a source item and a realized target that is not a retarget, the
					// existing forward's path is updated in place.
					Class forwardClass = forwardHandleClass;
					if (forwardClass==null) {
						try {
							forwardClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
						forwardHandleClass=forwardClass;
					}
					
					ForwardHandle forwardHandle = (ForwardHandle) sourceItem.getAdapter(forwardClass);
					if (forwardHandle.getForward().eResource()==null) {
						// the module file may not be loaded, so reload the adapter
						
						Class removeClass = forwardHandleClass;
						if (removeClass==null) {
							try {
								removeClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
							forwardHandleClass=removeClass;
						}
						
						sourceItem.removeAdapter(removeClass);
						
						Class refreshClass = forwardHandleClass;
						if (refreshClass==null) {
							try {
								refreshClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ForwardHandle");
							} catch (ClassNotFoundException e) {
								throw new NoClassDefFoundError(e.getMessage());
							}
							forwardHandleClass=refreshClass;
						}
						
						forwardHandle = (ForwardHandle) 
							sourceItem.getAdapter(refreshClass);
					}
					
					// The forward is updated in the workspace file that holds its resource, after
					// the detached-handle reload above.
					IFile file = WorkspaceSynchronizer.getFile(forwardHandle.getForward().eResource());
					updateForward = new UpdateForwardPathResourceCommand(file, forwardHandle, targetString, targetModule);
					
					updateForward.execute(progressMonitor, info);
					if (!updateForward.getCommandResult().getStatus().isOK()) {
						return updateForward.getCommandResult();
					}
					
					// Here the edge name is always overwritten with the forward's name.
					String forwardName = WebProvider.getStringProperty("struts.forward.name.key", sourceItem);
					UpdateEdgePropertyCommand.updateProperty(
						edge, "web.edgename.key", forwardName, null, true);
				}
				
			} else if (sourceItem!=null) {
				
				// When the target is not realized yet, only the edge name is set and the config is
				// left alone.
				String forwardName = WebProvider.getStringProperty("struts.forward.name.key", sourceItem);
				UpdateEdgePropertyCommand.updateProperty(
					edge, "web.edgename.key", forwardName, null, true);
			}
			
		} else {
			Debug.noop();
		}

		// This is reached on every path that does not return early, so the edge's realization
		// reflects the properties and resources changed above.
		edge.refreshRealization();
		return CommandResult.newOKCommandResult();
	}
	
    /**
     * The superclass restores the recorded model changes first, then the child commands are
     * redone; their result is ignored and the superclass status is returned.
     */
    protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = super.doRedo(monitor, info);
		doRedoWithResult(monitor, info);
		return status;
	}
    
	/**
	 * Child commands are redone in the order update then create, the reverse of the undo order.
	 */
	protected CommandResult doRedoWithResult(
		IProgressMonitor progressMonitor,
		IAdaptable info)
		throws ExecutionException {
		
		if (updateForward!=null)
			updateForward.redo(progressMonitor, info);
		if (createForwardResource!=null)
			createForwardResource.redo(progressMonitor, info);
		
		return CommandResult.newOKCommandResult();
	}
    
    /**
     * Child commands are undone before the superclass rolls back the transaction's model changes.
     */
    protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
    	doUndoWithResult(monitor, info);
		IStatus status = super.doUndo(monitor, info);
		return status;
	}
    
	/**
	 * The create command is undone first, then the update command. Either field may be null when
	 * its path was not taken.
	 */
	protected CommandResult doUndoWithResult(
		IProgressMonitor progressMonitor,
		IAdaptable info)
		throws ExecutionException {
		
		if (createForwardResource!=null)
			createForwardResource.undo(progressMonitor, info);
		if (updateForward!=null)
			updateForward.undo(progressMonitor, info);
		
		return CommandResult.newOKCommandResult();
	}
	
	/**
	 * These are filled on first use by the Class.forName lookups in doExecuteWithResult and shared
	 * by all instances.
	 */
	static Class actionMappingHandleClass;
	static Class forwardHandleClass;
	static Class htmlHandleClass;

}
