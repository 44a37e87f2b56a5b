/*
 * Creates or updates the input of a Struts action mapping when a diagram edge runs from an action
 * node to a page or another action node. Execution first vetoes edges that cross modules. For an
 * edge that already exists it only fills in properties of an unrealized target; for a new edge it
 * enforces a single input, may retarget after asking the user (deleting the old edges), or else
 * creates or updates the input. The resource sub-commands it runs are kept in fields so that undo,
 * redo and dispose can replay or release them.
 */
package com.ibm.etools.model2.diagram.struts.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.SourceReference;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.diagram.ui.internal.services.PropertyDisplayService;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.extensible.FolderHandle;
import com.ibm.etools.model2.diagram.struts.StrutsActionItemWildcardUtil;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.struts.configFile.id.contributions.ConfigFileIdentifierQuizMaster;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsUtil;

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
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A command to create a new action input (i.e. a connection from an action
 * mapping to a page or another action).
 * 
 * For an existing edge only the properties of the target node are filled in.
 * For a new edge the input of the action mapping is created or updated;
 * if the action already has an input, the user is asked before it is
 * retargeted and the old input edges are deleted.
 */

public class CreateActionInputCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker
{

	/**
	 * Resource command that adds a new input, built only when a realized source has no source node
	 * item and no retargeting takes place.
	 */
	private CreateActionInputResourceCommand createCommand;
	/**
     * Record controlling the creation
     */
    private final CreateRelationshipRequest request;
	/**
	 * Resource command that rewrites the input when a source node item was supplied, the target is
	 * realized and no retargeting takes place.
	 */
	private UpdateActionInputResourceCommand updateCommanad;
	
	/**
	 * Resource command that rewrites the input to the new target after the user has confirmed a
	 * retarget and the old edges are deleted.
	 */
	private UpdateActionInputResourceCommand updateInputCommand;
	
	/**
	 * Adapter classes loaded with Class.forName on first use and cached in these static fields,
	 * which are shared by every instance; a missing class is rethrown as NoClassDefFoundError.
	 */
	static Class actionMappingHandleClass;
	static Class actionInputClass;
	static Class htmlHandleClass;
	
	/**
	 * The files of the request's elements to edit become the command's affected workspace files,
	 * and the request is kept because execution reads the new edge and its parameters from it.
	 */
	public CreateActionInputCommand(String label, CreateRelationshipRequest createRequest) 
	{
		super(createRequest.getEditingDomain(), label, 
			 getWorkspaceFiles(createRequest.getElementsToEdit()));
		this.request = createRequest;
	}

	/**
	 * Releases any sub-command still held before the superclass disposes itself.
	 */
	public void dispose()
	{
		if (updateInputCommand != null)
		{
			updateInputCommand.dispose();
		}	
		if (createCommand != null)
		{
			createCommand.dispose();
		}
		if (updateCommanad != null)
		{
			updateCommanad.dispose();
		}
		super.dispose();
	}
	
	protected CommandResult doExecuteWithResult(
		final IProgressMonitor progressMonitor, IAdaptable info)
		throws ExecutionException 
	{
		// Sub-commands left from an earlier execution are disposed before this run may create new
		// ones.
		if (updateInputCommand != null)
		{
			updateInputCommand.dispose();
		}	
		if (createCommand != null)
		{
			createCommand.dispose();
		}
		if (updateCommanad != null)
		{
			updateCommanad.dispose();
		}
		// The request's new element must be an MEdge whose source and target are MNodes, otherwise
		// these casts throw.
		final MEdge edge = (MEdge)request.getNewElement();
		final MNode target = (MNode)edge.getTarget();
		final MNode source = (MNode)edge.getSource();
		
		boolean targetAndSourceModuleDifferent =
			StrutsTargetUtilities.isTargetAndSourceModuleDifferent(source, target);
		// The dialog runs later on the UI thread, so every value it shows is computed here first,
		// and the command returns a cancelled result without waiting for the user.
		if (targetAndSourceModuleDifferent)
		{
			// they're not allowed...veto the edge
			final String actionName = PropertyDisplayService.getInstance()
									  .getPrintString(edge.getSource()
									  .getTitleProperty());
			final String moduleName = StrutsProvider.getModuleName(edge.getSource());
			IVirtualComponent comp = WebProvider.getVirtualComponent(edge);
			FolderHandle handle =
				StrutsUtil.getFolderHandleForModule(comp, moduleName);
			final String folderPath = handle.getFolder().getFullPath().toString();
			// An empty module name stands for the default module and is shown with its localized
			// label.
			final String modName = ("".equals(moduleName)) ? Messages.DefaultModule : moduleName;
			PlatformUI.getWorkbench().getDisplay().asyncExec(
				new Runnable()
				{
					public void run()
					{
						String errorMessage =
							NLS.bind(Messages.StaticEdgesCanOnlyTargetPagesInModuleXYZ,
						 		new String[]{actionName, modName, folderPath});
						MessageDialog.openError(
							PlatformUI.getWorkbench().getDisplay().getActiveShell(),
							Messages.Error, errorMessage);					
					}
				});
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
        }
		// The target path is computed once and passed to whichever resource command runs below.
		final String targetString = 
			StrutsTargetUtilities.getTargetNodePath(source, target);

		final ActionMappingHandle actionMappingHandle = (ActionMappingHandle)source.getAdapter(ActionMappingHandle.class); 
		// When the "existing edge" parameter is true the edge shows an input already in the
		// configuration, so no resource is changed; only the target's display properties are
		// filled in.
		Boolean isExistingEdge = (Boolean)request.getParameter("existing edge");
		if (isExistingEdge != null && isExistingEdge.booleanValue())
		{
			SourceReference ref = (SourceReference)request.getParameter("source reference");
			Item sourceNodeItem = null;
			if (ref != null)
			{
				sourceNodeItem = (Item)ref.getSource();
				List referencesList = EdgeGeneratorService.getInstance().getItemsEdges(ref.getSource());
				// An item with more than one edge breaks the one-input rule; for example, two
				// edges give a size of 2, so the user is told and the command is cancelled.
				if (referencesList.size() > 1)
				{
					PlatformUI.getWorkbench().getDisplay().asyncExec(
					new Runnable() 
					{
			      		public void run()
						{
							StrutsProvider.openOnlyOneTypeDialog(Messages.ActionInput);
			      		}
			    	});
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}
			}
			else
			{
				// Without a source reference the item comes from the "source node item" parameter,
				// which must then be a NodeItem.
				sourceNodeItem = (NodeItem)request.getParameter("source node item");
			}
			// Only an unrealized target gets properties, since they let it be resolved from the
			// input's path.
			if (sourceNodeItem != null && !target.isRealized())
			{
				Item item = sourceNodeItem;
				Class adapterClass = actionInputClass;
				if(adapterClass == null)
				{
					try { adapterClass = actionInputClass = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$ActionInput"); } catch(ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
				}
				StrutsActionNodeItemProvider.ActionInput actionInput = (StrutsActionNodeItemProvider.ActionInput) item.getAdapter(adapterClass);
				if (actionInput.actionHandle != null)
				{
					String itemTargetPath =
						StrutsActionItemWildcardUtil.getItemTargetPath(sourceNodeItem);
					if (itemTargetPath != null && itemTargetPath.length() > 0) 
					{
						if (WebProvider.isWebPageNode(target)) 
						{
							// append .jsp unless the path already names a page
							if (itemTargetPath != null && itemTargetPath.length() > 0)
							{
								// A path that already names a page is kept, otherwise ".jsp" is
								// appended: "/pages/login" becomes "/pages/login.jsp", while
								// "/index.html" stays as it is.
								if (itemTargetPath.endsWith(".jsp") || itemTargetPath.endsWith(".html") || itemTargetPath.endsWith(".htm"))
									UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", itemTargetPath, null, true);
								else
									UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", itemTargetPath + ".jsp", null, true);
							}
						}
						else if (StrutsProvider.isActionMapping(target))
						{
							// The module name comes from the parent of the source node, not from
							// the source itself.
							String mod = StrutsProvider.getModuleName(source.getParent());
							Class adapterClass1 = actionMappingHandleClass;
							if(adapterClass1 == null)
							{
								try { adapterClass1 = actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle"); } catch(ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
							}
							// A target that adapts to an action mapping handle gives its own name;
							// otherwise the name is derived from the item's target path below.
							ActionMappingHandle actionMapping = (ActionMappingHandle)target.getAdapter(adapterClass1);
							if (actionMapping != null)
							{
								String act = actionMapping.getName();
								UpdateEdgePropertyCommand.updateProperty(target, 
									"struts.action.name.key", act, null, true);
								UpdateEdgePropertyCommand.updateProperty(target, 
										"struts.module.name.key", mod, null, true);								
							}
							else 
							{
								// This is an imported link.  Fill in the action
								// properties from the item target path
								if (itemTargetPath != null && itemTargetPath.length() > 0)
								{
									// first strip out any default servlet mappings
									// note: if no servlet paths are added this will
									// return the same item target path
									String sMapping = 
										ConfigFileIdentifierQuizMaster.
										     getPreferredActionServletMapping(
											 WebProvider.getVirtualComponent(sourceNodeItem));
									// The cleaned path is stored as the target's action name,
									// together with the module of the source's parent.
									itemTargetPath = StrutsUtil.removePattern(sMapping, itemTargetPath);
									String mdname = StrutsProvider.getModuleName(
										source.getParent());
									UpdateEdgePropertyCommand.updateProperty(
										target, 
										"struts.module.name.key", mdname, null, true);
									UpdateEdgePropertyCommand.updateProperty(target,
										"struts.action.name.key", itemTargetPath, null, true);
								}
							}
						}
					}
				}
			}
		}
		else
		{			
			// multiple action inputs are not allowed, there can be only one
			if (source.isRealized())
			{
				Item sourceNodeItemFromReq = (Item)request.getParameter("source node item");
				// With no source item supplied and an input already present in the mapping, a
				// second input would be added, so the user is told and the command is cancelled.
				if (sourceNodeItemFromReq == null && actionMappingHandle.getInput() != null)
				{
					PlatformUI.getWorkbench().getDisplay().asyncExec(
					new Runnable() 
					{
			      		public void run()
						{
							StrutsProvider.openOnlyOneTypeDialog(Messages.ActionInput);
			      		}
			    	});
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}
				List edgesToDelete = new ArrayList();
				boolean retargettingEdge = false;
		
				// Each existing edge of the supplied item that points anywhere but the new target
				// is queued for deletion and marks the change as a retarget.
				if (sourceNodeItemFromReq != null)
				{
					List l = EdgeGeneratorService.getInstance().getItemsEdges(sourceNodeItemFromReq);
					Iterator lIt = l.iterator();
					MEdge prevEdge = null;
					while (lIt.hasNext())
					{
						prevEdge = (MEdge)lIt.next();
						if (!target.equals(prevEdge.getTarget()))
						{
							retargettingEdge = true;
							edgesToDelete.add(prevEdge);
						}
					}
					// if it isn't a retargetting edge by the edges check
					// Lets look at the page path
					if (retargettingEdge == false)
					{
						Item item = sourceNodeItemFromReq;
						Class adapterClass = actionInputClass;
						if(adapterClass == null)
						{
							try { adapterClass = actionInputClass = Class.forName("com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider$ActionInput"); } catch(ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
						}
						StrutsActionNodeItemProvider.ActionInput actionInput = (StrutsActionNodeItemProvider.ActionInput) item.getAdapter(adapterClass);
						if (actionInput != null)
						{
							String moduleName = StrutsProvider.getModuleName(sourceNodeItemFromReq);
							String sourcePath =
								WebProvider.getStringProperty("struts.action.name.key",
									(MNode)sourceNodeItemFromReq.getNode());
							IHandle refh = actionInput.actionHandle.getInputTarget(moduleName, sourcePath);
							if (refh instanceof ActionMappingHandle)
							{
								MNode ne = (MNode)edge.getTarget();
								Class adapterClass2 = actionMappingHandleClass;
								if(adapterClass2 == null)
								{
									try { adapterClass2 = actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle"); } catch(ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
								}
								if (!refh.equals(ne.getAdapter(adapterClass2)))
									retargettingEdge = true;
							}
							else if (refh instanceof HTMLHandle)
							{
								MNode ne = (MNode)edge.getTarget();
								Class adapterClass2 = htmlHandleClass;
								if(adapterClass2 == null)
								{
									try { adapterClass2 = htmlHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.HTMLHandle"); } catch(ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
								}
								if (!refh.equals(ne.getAdapter(adapterClass2)))
									retargettingEdge = true;
							}
						}
					}
				}
				else
				{
					// Without a supplied item, the first compartment item of type ActionInputItem
					// is the current input: it marks a retarget, becomes the source item, and its
					// edges are queued for deletion. Both loops stop at that first match because
					// they test the flag.
					List compartments = source.getCompartments();
					Iterator compartmentListIter = compartments.iterator();
					while (compartmentListIter.hasNext() && retargettingEdge == false)
					{
						Compartment compartment = (Compartment) compartmentListIter.next();
						Iterator itemsIterator = compartment.getItems().iterator();
						while (itemsIterator.hasNext() && retargettingEdge == false)
						{
							Item item = (Item) itemsIterator.next();
							if ("com.ibm.etools.model2.diagram.struts.ActionInputItem".equals(item.getType()))
							{
								retargettingEdge = true;
								sourceNodeItemFromReq = item;
								List l = EdgeGeneratorService.getInstance().getItemsEdges(item);
								// The new edge is taken out of the list so that it is not deleted
								// along with the old ones.
								l.remove(edge);
								edgesToDelete.addAll(l);
							}
						}
					}
				}
				
				if (retargettingEdge)
				{
					// Filter out retargeting the edge if the input is set with wild card
					boolean checkWC = false;
					// Retargeting is allowed only when the source action's name has no wildcards;
					// for example, a name containing a wildcard leaves checkWC false, so a dialog
					// explains why and the command is cancelled.
					if (sourceNodeItemFromReq != null) 
					{
						MNode sourceNode = sourceNodeItemFromReq.getNode();
						Class adapterClass = actionMappingHandleClass;
						if(adapterClass == null)
						{
							try { adapterClass = actionMappingHandleClass = Class.forName("com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle"); } catch(ClassNotFoundException ex) { throw new NoClassDefFoundError(ex.getMessage()); }
						}
						ActionMappingHandle amh = (ActionMappingHandle)sourceNode.getAdapter(adapterClass);
						ActionMappingWildcardUtil awu = new ActionMappingWildcardUtil(amh.getName());
						checkWC = !awu.actionHasWildcards();
					}
					if (!checkWC) 
					{
						// retargeting is not allowed, tell the user why
						PlatformUI.getWorkbench().getDisplay().asyncExec(
						new Runnable() 
						{
				      		public void run()
							{
								StrutsProvider.openOnlyOneAndWildcardTypeDialog(Messages.ActionInput);
				      		}
				    	});
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}

		    	    // The user is asked only once per command instance; after a confirmation the
		    	    // flag stays true, so a later execution skips the dialog.
		    	    askedRetargetAndAffirmative = (askedRetargetAndAffirmative) 
		    	    							? askedRetargetAndAffirmative : WebProvider.allowRetargetDialog();
		    	    if (!askedRetargetAndAffirmative)
		    	    {
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
		    	    }
		    	    else
		    	    {
		    	        askedRetargetAndAffirmative = true;
		    	    }
					
					// Each queued edge is destroyed through its element type's edit command; the
					// first failing deletion returns its result, leaving earlier deletions in
					// place and the input unchanged.
					Iterator deleteIterator = edgesToDelete.iterator();
					while (deleteIterator.hasNext())
					{
						MEdge mEdge = (MEdge) deleteIterator.next();
						ICommand deleteDiagramEdge = mEdge.getElementType().getEditCommand(
							new DestroyElementRequest(mEdge, false));
						deleteDiagramEdge.execute(progressMonitor, info);
						if(!deleteDiagramEdge.getCommandResult().getStatus().isOK())
						{
							return deleteDiagramEdge.getCommandResult();
						}
					}
					// After the old edges are gone the input is rewritten to the new target path
					// and the edge is refreshed so it reflects the changed configuration.
					updateInputCommand = new UpdateActionInputResourceCommand(actionMappingHandle, targetString, null);
					updateInputCommand.execute(progressMonitor, info);
					if(!updateInputCommand.getCommandResult().getStatus().isOK())
					{
						return updateInputCommand.getCommandResult();
					}
					edge.refreshRealization();
					return CommandResult.newOKCommandResult();
				}
				else
				{
					// Without a retarget the resource is changed only for a realized target: a
					// missing source item means a new input is created, otherwise the existing one
					// is updated.
					if (target.isRealized())
					{
						if (sourceNodeItemFromReq == null)
						{								
							createCommand = new CreateActionInputResourceCommand(targetString, source);
							createCommand.execute(progressMonitor, info);
							if(!createCommand.getCommandResult().getStatus().isOK())
							{
								return createCommand.getCommandResult();
							}
						}
						else
						{
							updateCommanad = new UpdateActionInputResourceCommand(actionMappingHandle, targetString, null);
							updateCommanad.execute(progressMonitor, info);
							if(!updateCommanad.getCommandResult().getStatus().isOK())
							{
								return updateCommanad.getCommandResult();
							}
						}
					}					
				}
			}
		} 
		// Every path that reaches this point refreshes the edge's realization and reports success.
		edge.refreshRealization();
    	return CommandResult.newOKCommandResult();		
	}
	/**
	 * The superclass redo comes first and the sub-commands are replayed after it; their result is
	 * ignored and the superclass status is returned.
	 */
	protected IStatus doRedo(IProgressMonitor progressMonitor,
									IAdaptable info) throws ExecutionException 
	{
		IStatus status = super.doRedo(progressMonitor, info);
		doRedoWithResult(progressMonitor, info);
		return status;
	}
	
	/**
	 * Replays whichever sub-commands are held, in the reverse of the order in which undo reverts
	 * them.
	 */
	protected CommandResult doRedoWithResult(final IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException 
	{
		if (updateCommanad != null)
		{
			updateCommanad.redo(progressMonitor, info);
		}	
		if (createCommand != null)
		{	
			createCommand.redo(progressMonitor, info);
		}
		if (updateInputCommand != null)
		{
			updateInputCommand.redo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}
	
	/**
	 * Sub-commands are reverted before the superclass undo, the reverse of the order redo uses.
	 */
	protected IStatus doUndo(IProgressMonitor progressMonitor,
					IAdaptable info) throws ExecutionException 
	{
		doUndoWithResult(progressMonitor, info);		
		return super.doUndo(progressMonitor, info);
	}	
	
	/**
	 * Reverts whichever sub-commands are held; the result is always OK, whatever the sub-commands
	 * report.
	 */
	protected CommandResult doUndoWithResult(final IProgressMonitor progressMonitor,
					IAdaptable info) throws ExecutionException 
	{
		if (updateInputCommand != null)
		{
			updateInputCommand.undo(progressMonitor, info);
		}
		if (createCommand != null)
		{
			createCommand.undo(progressMonitor, info);
		}
		if (updateCommanad != null)
		{
			updateCommanad.undo(progressMonitor, info);
		}	
		return CommandResult.newOKCommandResult();
	}	
	/**
	 * Records that the user has already confirmed a retarget for this command, so the confirmation
	 * dialog is not shown again.
	 */
	private boolean askedRetargetAndAffirmative;
}
