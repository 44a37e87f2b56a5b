/*
 * Turns a diagram request for a new Struts exception edge into matching changes in the diagram
 * model and the Struts configuration. It first rejects edges that cross Struts modules. Edges
 * flagged as already present in the resources only get their name, index and unrealized target
 * properties filled in. New edges either retarget an existing exception, rewrite its path, create
 * a global or local exception declaration, or, for an unrealized source, are only validated. The
 * nested resource commands live in fields so that redo and undo can replay them around the
 * transactional model changes.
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
import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateGlobalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateLocalExceptionResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateExceptionPathResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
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
import org.eclipse.ui.statushandlers.StatusManager;

/*
 * Creates an exception edge and updates the underlying Struts exception declaration.
 * 
 * The nested resource commands are undone before super.undo is called.
 */
public class CreateExceptionCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {

	/**
	 * Set once the user confirms the retarget dialog, so a later execution of the same command
	 * retargets without asking again.
	 */
	private boolean askedRetargetAndAffirmative;
	/**
	 * Holds the global or local exception creation command from the last execution, so undo and
	 * redo can replay it and dispose can release it.
	 */
	private ICommand createCommand;

	/**
	 * Default exception class, used when the source item has no ILink handle; otherwise replaced
	 * by the handle's link text with its quotes trimmed.
	 */
	private String exceptionClass = "java.lang.Exception"; //$NON-NLS-1$
	private final CreateRelationshipRequest request;
	/**
	 * Path update on an existing exception declaration, kept for undo, redo and dispose like
	 * createCommand.
	 */
	private UpdateExceptionPathResourceCommand updateException;

	/**
	 * @param label
	 * @param request
	 */
	public CreateExceptionCommand(String label, CreateRelationshipRequest request) {
		// The transaction is bound to the workspace files of the elements the request edits.
		super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
		this.request = request;
	}

	/**
	 * Releases the nested resource commands before the transactional command itself.
	 */
	public void dispose() {
		if (updateException != null) {
			updateException.dispose();
		}
		if (createCommand != null) {
			createCommand.dispose();
		}
		super.dispose();
	}

	/**
	 * @throws ExecutionException
	 */
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {

		// Nested commands left by an earlier execution are released before this run builds new
		// ones.
		if (updateException != null) {
			updateException.dispose();
		}
		if (createCommand != null) {
			createCommand.dispose();
		}
		MEdge edge = (MEdge) request.getNewElement();
		// May be null when the edge has no name property yet; the branches below add one only in
		// that case.
		String edgeName = WebProvider.getStringProperty("web.edgename.key", edge); //$NON-NLS-1$
		MNode target = edge.getTarget();
		MNode source = edge.getSource();
		
		//edges between elements of different modules are rejected
		
		String sModule = StrutsProvider.getModuleName(source);
		String tModule = StrutsProvider.getModuleName(target);     
		
		// An empty source module name, or equal source and target module names, lets creation
		// continue; any other pair means the edge crosses modules.
		if("".equals(sModule) || sModule.equals(tModule)) { //$NON-NLS-1$
			;
		} else {							
			// While reverse engineering, a cross-module edge is accepted as OK without any model
			// change and without refreshing realization.
			if(Boolean.TRUE.equals(request.getParameter( ReverseEngineerConstants.REVERSE_ENGINEERING ))) {
				return CommandResult.newOKCommandResult();
			}			
			// An empty target module is shown under the localized default-module label, and only
			// in the error message.
			if( (tModule.equals("") ) ) { //$NON-NLS-1$
				tModule = Messages.DefaultModule;
			}
			IStatus status= new Status( IStatus.ERROR, 
					DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(),
					0, 
					NLS.bind(Messages.CannotCreateStrutsElementInDiffModule, new String[]{Messages.Local_Global_Exception,sModule,tModule}),
					null );
			// BLOCK reports the error to the user; the monitor is cancelled and a cancelled result
			// is returned, so nothing is changed.
			StatusManager.getManager().handle( status, StatusManager.BLOCK );
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();				
		}
				
		// Path from source to target that the exception declaration should point to; the query of
		// the item's current path is appended below.
		String targetString = StrutsTargetUtilities.getTargetNodePath(source, target);
		ILink actionMappingHandle = (ILink) source.getAdapter(ILink.class);

		// An existing edge mirrors a declaration already in the resources, so this branch writes
		// only diagram properties, never the Struts configuration.
		Boolean isExisting = (Boolean) request.getParameter("existing edge"); //$NON-NLS-1$
		if (isExisting != null && isExisting) {
			Item sourceItem = null;
			String newEdgeName = null;
			
			/*
			 * There is an existing exception at the source of this edge
			 */
			SourceReference reference = (SourceReference) request.getParameter("source reference"); //$NON-NLS-1$
			if (reference != null) {
				sourceItem = reference.getSource();
				// The query of the current target path is kept: if parsing yields the query
				// code=1, targetString gains ?code=1; a null path, or a null or empty query, adds
				// nothing.
				String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
				String query = ""; //$NON-NLS-1$
				if (rawPath != null) {
					query = URIUtil.parse(rawPath).query;
					if (query != null && !query.isEmpty()) {
						query = "?" + query; //$NON-NLS-1$
					} else {
						query = ""; //$NON-NLS-1$
					}
				}
				targetString += query;
				
				// The name given by the source reference wins; the exception name property of the
				// source item is the fallback.
				newEdgeName = (String) reference.getParameter("web.edgename.key"); //$NON-NLS-1$
				if (newEdgeName == null && sourceItem != null) {
					newEdgeName = WebProvider.getStringProperty("struts.exception.name.key", sourceItem); //$NON-NLS-1$
				}
			} else {
				sourceItem = (Item) request.getParameter("source node item"); //$NON-NLS-1$
				String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
				String query = ""; //$NON-NLS-1$
				if (rawPath != null) {
					query = URIUtil.parse(rawPath).query;
					if (query != null && !query.isEmpty()) {
						query = "?" + query; //$NON-NLS-1$
					} else {
						query = ""; //$NON-NLS-1$
					}
				}
				targetString += query;
				newEdgeName = WebProvider.getStringProperty("struts.exception.name.key", sourceItem); //$NON-NLS-1$
			}
			
			if (sourceItem != null) {
				// A name property is added only if the edge has none, and the edge index is then
				// recomputed for the source.
				if (edgeName == null) {
					Property property = DiagramModelFactory.eINSTANCE.createProperty();
					property.setName("web.edgename.key"); //$NON-NLS-1$
					property.setValue(newEdgeName);
					edge.getPersistedProperties().add(property);
					WebProvider.setEdgeIndexByType(source, edge);
				}
				ILink handle = (ILink) sourceItem.getAdapter(ILink.class);
				// For an unrealized target the broken exception path is copied onto the target
				// node, so the node describes the resource that is missing.
				if (handle != null && !target.isRealized()) {
					ILink exceptionPath = StrutsReferencesUtil.getExceptionPathLinkForException(handle);
					String brokenPath = AbstractWebProvider.trimQuotes(exceptionPath.getLinkText());
					if (WebProvider.isWebPageNode(target)) {
						if (brokenPath != null && brokenPath.length() > 0) {
							// Web page paths already ending in .jsp, .html or .htm are kept; any
							// other path gets .jsp, e.g. error becomes error.jsp.
							if (brokenPath.endsWith(".jsp") || brokenPath.endsWith(".html") || brokenPath.endsWith(".htm")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
								UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", brokenPath, null, true); //$NON-NLS-1$
							} else {
								UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", brokenPath + ".jsp", null, true); //$NON-NLS-1$ //$NON-NLS-2$
							}
						}
					} else {
						// A target that is not a web page is handled as an action node, named from
						// the action mapping the source item resolves to.
						String targetModuleFromSource = StrutsProvider.getItemTargetModule(sourceItem);
						ILink actionTarget = StrutsProvider.getActionMappingTarget(sourceItem);
						// Without a resolved action mapping, the broken path, made concrete if it
						// is a wildcard pattern, names the action and the source's parent supplies
						// the module.
						if (actionTarget == null) {
							if (brokenPath != null && brokenPath.length() > 0) {
								//brokenPath may be a pattern string if source is wildcard action
								brokenPath = StrutsReferencesUtil.depatternActionString(WebProvider.getProjectForElement(source), brokenPath, null);
								String mod = StrutsProvider.getModuleName(source.getParent());
								UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key", mod, null, true); //$NON-NLS-1$
								UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key", brokenPath, null, true); //$NON-NLS-1$
							}
						} else {
							// A resolved mapping supplies the action name; the module comes from
							// the source item's target module.
							String action = actionTarget.getName();
							UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key", action, null, true); //$NON-NLS-1$
							UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key", targetModuleFromSource, null, true); //$NON-NLS-1$
						}						
					}
				}
				// Edge index is recomputed after the name and target properties have been settled.
				WebProvider.setEdgeIndexByType(source,edge);
			}
		} else {
			// A new edge: the source item, if present, is the exception declaration the edge comes
			// from.
			NodeItem sourceItem = (NodeItem) request.getParameter("source node item"); //$NON-NLS-1$
			String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
			String query = ""; //$NON-NLS-1$
			if (rawPath != null) {
				query = URIUtil.parse(rawPath).query;
				if (query != null && !query.isEmpty()) {
					query = "?" + query; //$NON-NLS-1$
				} else {
					query = ""; //$NON-NLS-1$
				}
			}
			targetString += query;

			// With a realized source but an unrealized target, the resource path is cleared
			// instead of pointing at a missing element.
			if (source.isRealized()) {
				if (!target.isRealized()) {
					targetString = ""; //$NON-NLS-1$
				}

				List<MEdge> existingEdges = new ArrayList<MEdge>();
				boolean retargettingEdge = false;

				/*
				 * Check for retargeting of an edge
				 */
				if (sourceItem != null) {
					ILink handle = (ILink) sourceItem.getAdapter(ILink.class);
					if (handle != null) {
						exceptionClass = AbstractWebProvider.trimQuotes(handle.getLinkText());
					}
					// Any existing edge of the item that points to a different target marks this
					// as a retarget, and is collected for deletion.
					List<MEdge> itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
					for (Iterator<MEdge> iterator = itemTarges.iterator(); iterator.hasNext();) {
						MEdge existingEdge = iterator.next();
						if (!target.equals(existingEdge.getTarget())) {
							retargettingEdge = true;
							existingEdges.add(existingEdge);
						}
					}
					// With no such edge, a retarget is still detected when the item's declared
					// target link differs from the exception path link of the new edge's target.
					if (!retargettingEdge) {
						ILink link = (ILink) sourceItem.getAdapter(ILink.class);
						if (link != null) {
							ILink handleTarget = StrutsProvider.getStrutsItemTargetLink(sourceItem);
							ILink edgeTarget = (ILink) edge.getTarget().getAdapter(ILink.class);
							edgeTarget = StrutsReferencesUtil.getExceptionPathLinkForException(edgeTarget);
							retargettingEdge = (handleTarget != null && !handleTarget.equals(edgeTarget));
						}
					}
				}

				if (retargettingEdge) {				
					//allow to retarget as long as there are no wildcards
					boolean allowRetarget = (actionMappingHandle==null || 
							!(new ActionMappingWildcardUtil(actionMappingHandle.getContainer().getResource().getProject(), actionMappingHandle.getName())).actionHasWildcards() );
					if(!allowRetarget) {
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();					
					}
										
					// The dialog is shown only until the user has once confirmed; after that the
					// stored flag is used.
					allowRetarget = !askedRetargetAndAffirmative ? WebProvider.allowRetargetDialog() : askedRetargetAndAffirmative;
					if (!allowRetarget) {
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
					askedRetargetAndAffirmative = true;
					// Old edges are destroyed through their element type's edit command; commands
					// that cannot execute are skipped, and the first failing result aborts this
					// command.
					for (MEdge existingEdge : existingEdges) {
						// This local request shadows the field for the rest of the loop.
						DestroyElementRequest request = new DestroyElementRequest(existingEdge, false);
						ICommand deleteCommand = existingEdge.getElementType().getEditCommand(request);
						if (deleteCommand.canExecute()) {
							deleteCommand.execute(progressMonitor, info);
							if (!deleteCommand.getCommandResult().getStatus().isOK()) {
								return deleteCommand.getCommandResult();
							}
						}
					}

					// Rewrites the declaration's path to targetString; kept in the field so undo
					// and redo reverse or replay it.
					updateException = new UpdateExceptionPathResourceCommand(sourceItem, targetString, null);
					updateException.execute(progressMonitor, info);
					if (!updateException.getCommandResult().getStatus().isOK()) {
						return updateException.getCommandResult();
					}

					// updateStringProperty returns false when the edge has no name property, in
					// which case one is created with the exception class.
					if (!WebProvider.updateStringProperty("web.edgename.key", exceptionClass, edge)) { //$NON-NLS-1$
						Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
						edgeProperty.setName("web.edgename.key"); //$NON-NLS-1$
						edgeProperty.setValue(exceptionClass);
						edge.getPersistedProperties().add(edgeProperty);
						WebProvider.setEdgeIndexByType(source,edge);
					}
				} else { // not existing and not retargetting
					if (target.isRealized()) {
						if (sourceItem != null) {
							// When reverse engineering, the declaration already holds this path,
							// so only diagram properties are written.
							if(!Boolean.TRUE.equals(request.getParameter( ReverseEngineerConstants.REVERSE_ENGINEERING ))) {
								updateException = new UpdateExceptionPathResourceCommand(sourceItem, targetString, null);
								updateException.execute(progressMonitor, info);
								if (!updateException.getCommandResult().getStatus().isOK()) {
									return updateException.getCommandResult();
								}
							}

							if (!WebProvider.updateStringProperty("web.edgename.key", exceptionClass, edge)) { //$NON-NLS-1$
								Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
								edgeProperty.setName("web.edgename.key"); //$NON-NLS-1$
								edgeProperty.setValue(exceptionClass);
								edge.getPersistedProperties().add(edgeProperty);
							}
							// A duplicate index carried by the source reference is stored on the
							// edge; without one, setEdgeIndexByType computes it.
							SourceReference reference = (SourceReference) request.getParameter("source reference"); //$NON-NLS-1$							
							Integer dupIndex = null;
							if (reference != null) {								
								//use the duplicate index given by the source reference
								dupIndex = (Integer) reference.getParameter("web.dup.index"); //$NON-NLS-1$
							}
							if (dupIndex != null) {
								if (!WebProvider.updateStringProperty("web.dup.index", dupIndex.toString(), edge)) { //$NON-NLS-1$
									Property indexProperty = DiagramModelFactory.eINSTANCE.createProperty();
									indexProperty.setName("web.dup.index"); //$NON-NLS-1$
									indexProperty.setValue(dupIndex.toString());
									edge.getPersistedProperties().add(indexProperty);
								}
							} else {
								WebProvider.setEdgeIndexByType(source,edge);
							}
						} else {
							// With no source item a new declaration is created: a global exception
							// for the global edge type, else a local one under the source's action
							// mapping.
							if ("com.ibm.etools.model2.diagram.struts.GlobalException".equals(edge.getType())) { //$NON-NLS-1$
								createCommand = new CreateGlobalExceptionResourceCommand(exceptionClass, targetString, edge.getSource(), true);
							} else {
								createCommand = new CreateLocalExceptionResourceCommand(exceptionClass, targetString, actionMappingHandle, true);
							}
							
							if (createCommand != null) {
								createCommand.execute(progressMonitor, info);
								if (!createCommand.getCommandResult().getStatus().isOK()) {
									return createCommand.getCommandResult();
								}
							}

							// The edge is named after the exception class only if it had no name,
							// e.g. java.lang.Exception by default.
							if (edgeName == null || edgeName.length() == 0) {
								edgeName = exceptionClass;
								if (!WebProvider.updateStringProperty("web.edgename.key", exceptionClass, edge)) { //$NON-NLS-1$
									Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
									edgeProperty.setName("web.edgename.key"); //$NON-NLS-1$
									edgeProperty.setValue(exceptionClass);
									edge.getPersistedProperties().add(edgeProperty);
									WebProvider.setEdgeIndexByType(source,edge);
								}
							}
						}
					} else {
						// unrealized target: only record the exception class as the edge name
						if (sourceItem != null && exceptionClass != null) {
							if (!WebProvider.updateStringProperty("web.edgename.key", exceptionClass, edge)) { //$NON-NLS-1$
								Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
								edgeProperty.setName("web.edgename.key"); //$NON-NLS-1$
								edgeProperty.setValue(exceptionClass);
								edge.getPersistedProperties().add(edgeProperty);
							}
						}
					}
					// Edge index is recomputed on every non-retarget path, even after the ones
					// that set it above.
					WebProvider.setEdgeIndexByType(source,edge);
				}
			} else { // !source.isRealized()
				// An unrealized source has no declaration to change, so the edge is only checked
				// for validity and cancelled with a blocking error if invalid.
				IStatus status = StrutsProvider.checkNewEdgeValidity(edge);
				if (status.getSeverity() != IStatus.OK) {
					StatusManager.getManager().handle(status, StatusManager.BLOCK);
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}
			}
		}
		// Realization is refreshed after every accepted path so the edge reflects the resources
		// just written.
		edge.refreshRealization();

		return CommandResult.newOKCommandResult();
	}

	@Override
	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The model changes are redone first, then the nested resource commands; the nested result
		// is ignored and the transactional status is returned.
		IStatus status = super.doRedo(monitor, info);
		doRedoWithResult(monitor, info);		
		return status;
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Replays the creation before the path update, the reverse of the undo order.
		if (createCommand != null) {
			createCommand.redo(progressMonitor, info);
		}
		if (updateException != null) {
			updateException.redo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}

	@Override
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		doUndoWithResult(monitor, info);
		return super.doUndo(monitor, info);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		
		// Reverses the path update before the creation, the opposite of the redo order.
		if (updateException != null) {
			updateException.undo(progressMonitor, info);
		}
		if (createCommand != null) {
			createCommand.undo(progressMonitor, info);
		}
		
		return CommandResult.newOKCommandResult();
	}
}
