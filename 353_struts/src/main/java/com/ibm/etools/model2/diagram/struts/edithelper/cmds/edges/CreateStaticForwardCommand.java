/*
 * Validates and realizes a static forward edge drawn from a Struts action node on the diagram.
 * doExecuteWithResult takes the new MEdge from the request and rejects a target in a different
 * module than the source. It then branches on the request's "existing edge" parameter. For an
 * existing edge it only writes the item's path or action onto an unrealized target's properties.
 * Otherwise it enforces a single outgoing static forward or include, may confirm a retarget and
 * destroy the old edges, and runs a CreateStaticForwardResourceCommand or
 * UpdateStaticForwardResourceCommand, which it keeps in fields so that undo, redo and dispose can
 * pass through to them.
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
import com.ibm.etools.model2.diagram.struts.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.StrutsActionItemWildcardUtil;
import com.ibm.etools.model2.diagram.struts.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.providers.item.StrutsActionNodeItemProvider;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStaticForwardResourceCommand;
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
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * A transactional command whose affected files are the workspace files of the request's elements
 * to edit; each rejection posts a dialog to the UI thread, marks the monitor canceled and returns
 * a cancelled result without changing the model.
 */
public class CreateStaticForwardCommand extends
	AbstractTransactionalCommand implements IWorkspaceLockMarker {

   /**
    * Supplies the editing domain, the new edge and the named parameters "existing edge", "source
    * reference" and "source node item" that choose the branch taken during execution.
    */
   private final CreateRelationshipRequest request;
   /**
    * Non-null only after a run that created a new forward resource; undo, redo and dispose pass
    * through to it while it is set.
    */
   private CreateStaticForwardResourceCommand createForward;
   private UpdateStaticForwardResourceCommand updateForward;
   /**
    * Becomes true after the first affirmative answer to the retarget dialog, so a later execution
    * of the same command does not ask again.
    */
   private boolean askedRetargetAndAffirmative;

   /**
    * The affected files are derived from the request before the field is stored, because the
    * superclass constructor needs them.
    */
   public CreateStaticForwardCommand(String label,
                                     CreateRelationshipRequest request) {
       super(request.getEditingDomain(), label, getWorkspaceFiles(request
               .getElementsToEdit()));
       this.request = request;
   }

   /**
    * Child commands are disposed before the superclass so their resources are released while this
    * command is still intact.
    */
   public void dispose() {

	   if (createForward != null)
		   createForward.dispose();
	   if (updateForward != null)
		   updateForward.dispose();
       super.dispose();
	}

/**
 * Any sub-command left from an earlier run is disposed first, because this run may create a new
 * one and overwrite the field.
 */
protected CommandResult doExecuteWithResult(IProgressMonitor arg0, IAdaptable arg1)
			throws ExecutionException {
		if (createForward != null)
			createForward.dispose();
		if (updateForward != null)
			updateForward.dispose();
		MEdge eEdge = (MEdge) request.getNewElement();
		MNode target = eEdge.getTarget();
    	MNode source = (MNode) eEdge.getSource();
		// A static edge may only reach a page in the source's own module; the error names the
		// action, the module and that module's folder path.
		if(StrutsTargetUtilities.isTargetAndSourceModuleDifferent(source,  target)){
			final String actionName = PropertyDisplayService.getInstance().getPrintString(eEdge.getSource().getTitleProperty());
	    	final String moduleName = StrutsProvider.getModuleName(eEdge.getSource());
	    	IVirtualComponent vc = WebProvider.getVirtualComponent(eEdge);
	    	FolderHandle folderHandle = StrutsUtil.getFolderHandleForModule(vc, moduleName);
	    	final String folderPath = folderHandle.getFolder().getFullPath().toString();
	    	// An empty module name is the default module, so the message shows the localized
	    	// default module label instead of an empty string.
	    	final String modName = "".equals(moduleName) ? Messages.DefaultModule : moduleName;
	    	// The dialog is queued with asyncExec so it opens on the UI thread after the command
	    	// has already returned its cancelled result.
	    	PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
	    		public void run() {

	    			String errorMessage = NLS.bind(Messages.StaticEdgesCanOnlyTargetPagesInModuleXYZ, new String[]{actionName, modName, folderPath});

					MessageDialog.openError(
	    					PlatformUI.getWorkbench().getDisplay().getActiveShell(),
	    					Messages.Error,
	    					errorMessage);
	    		}
	    	});
	    	arg0.setCanceled(true);
	    	return CommandResult.newCancelledCommandResult();
	    }
		// Computed before branching because every path that writes a forward resource uses this
		// string as the forward's target.
		String targetString = StrutsTargetUtilities.getTargetNodePath(source, target);
        ActionMappingHandle sourceActionHandle = (ActionMappingHandle) source
		.getAdapter(ActionMappingHandle.class);
        // The source's concrete action name, used further down to ask the item's action handle for
        // its current target.
        String concreteActionPath = WebProvider.getStringProperty(
				"struts.action.name.key", //$NON-NLS-1$
				source);
		//turned on the first time around
		Boolean existingEdge = (Boolean) request.getParameter("existing edge"); //$NON-NLS-1$
		// Existing-edge branch: no resource command runs here; only properties of an unrealized
		// target are filled in from the source item.
		if(existingEdge != null && existingEdge.booleanValue()) {



			//renamingEdge (but not around double click to create new edge)
			SourceReference eRef = (SourceReference) request.getParameter("source reference"); //$NON-NLS-1$
			//we allow only zero or one outgoing static edge
			Item sourceNodeItem = null;
			// With a source reference, the referenced item may own at most one edge; for example
			// an item reporting two edges cancels the command.
			if(eRef != null){
				sourceNodeItem = eRef.getSource();
				List edges = EdgeGeneratorService.getInstance().getItemsEdges(sourceNodeItem);
				if(edges.size()>1) {
					PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
						public void run() {
							 StrutsProvider.openOnlyOneTypeDialog(Messages.StaticForward);
						}});
					arg0.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}
			} else {
				sourceNodeItem = (NodeItem) request.getParameter("source node item"); //$NON-NLS-1$
			}
			//sourceNodeItem is the item containing the actionHandle
			if(sourceNodeItem != null && !target.isRealized()) {

					//if the action already existed and the source action has an action attribute update it.
				StrutsActionNodeItemProvider.StaticForward sfItem = (StrutsActionNodeItemProvider.StaticForward) ((Item) sourceNodeItem).getAdapter(StrutsActionNodeItemProvider.StaticForward.class);
				// The target is only updated when the item's static forward carries an action
				// handle.
				if(sfItem.actionHandle != null) {
					String path = StrutsActionItemWildcardUtil.getItemTargetPath(sourceNodeItem);
					boolean targetNodeIsWebPageNode = WebProvider.isWebPageNode(target);
					// For a web page target the path gets ".jsp" appended unless it already ends
					// in .jsp, .html or .htm; for example "/pages/home" becomes "/pages/home.jsp"
					// while "/a.htm" stays as is.
					if(targetNodeIsWebPageNode){
						if(path !=null && path.length() > 0) {
							if(path.endsWith(".jsp") || path.endsWith(".html") || path.endsWith(".htm") ) { //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
								UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", path, null, true); //$NON-NLS-1$
							}else {
								UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", path+".jsp", null, true);  //$NON-NLS-2$ //$NON-NLS-1$
							}
						}
					} else {
						// For a non-page target, an ActionMappingHandle on the target supplies the
						// action name; otherwise the item path, stripped of the servlet mapping
						// pattern, is used as the action name, and both cases record the source
						// parent's module.
						String module = StrutsProvider.getModuleName(source.getParent());
						ActionMappingHandle actionHandle = (ActionMappingHandle) target.getAdapter(ActionMappingHandle.class);
						if(actionHandle != null) {
							String action = actionHandle.getName();
							UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key", action, null, true); //$NON-NLS-1$
							UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key", module, null, true); //$NON-NLS-1$
						} else if(path !=null && path.length() > 0) {
							IVirtualComponent component = WebProvider.getVirtualComponent(sourceNodeItem);
							String pattern = ConfigFileIdentifierQuizMaster.getPreferredActionServletMapping(component);
							// The preferred action servlet mapping of the source item's component
							// decides what part of the path is removed.
							path = StrutsUtil.removePattern(pattern, path);
							module = StrutsProvider.getModuleName(source.getParent());
							UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key", module, null, true); //$NON-NLS-1$
							UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key", path, null, true); //$NON-NLS-1$
						}
					}

				}
			}
		} else {
			//NOT turned on the first time around, and NOT the renamingEdge stage
			//check to see if the source is realized or not
			if(!source.isRealized()) {
				//the source may have only one outgoing static forward or include edge
				EList outs = source.getOutput();
				for(int i= 0, min = outs.size(); i < min; i++) {
					Object o = outs.get(i);
					// The edge being created is skipped so that it does not count against the
					// one-edge rule.
					if(o == eEdge)
						continue;
					if(o instanceof MEdge) {
						MEdge out = (MEdge) o;
						//cannot create a forward edge if a forward edge already exists
						if("com.ibm.etools.model2.diagram.struts.StaticForward".equals(out.getType())){ //$NON-NLS-1$
								PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
								public void run() {
									 StrutsProvider.openOnlyOneTypeDialog(Messages.StaticForward);
								}});
								arg0.setCanceled(true);
								return CommandResult.newCancelledCommandResult();
						}
						//cannot create a forward edge if a include edge exists on this source
						if("com.ibm.etools.model2.diagram.struts.StaticInclude".equals(out.getType())){ //$NON-NLS-1$
							PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
								public void run() {

									Status status = new Status(IStatus.ERROR, DiagramStrutsPlugin.getDefault().
											getBundle().getSymbolicName(), -1,Messages.CannotCreateStaticForwardIfStaticInclude, null);
									ErrorDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
											Messages.Error, null, status);
								}});
							arg0.setCanceled(true);
							return CommandResult.newCancelledCommandResult();
						}
					}
				}
			} else {

				// Realized source: the "source node item" parameter decides between retargeting an
				// existing item and adding a forward to the action node.
				Item sourceNodeItem = (Item) request.getParameter("source node item"); //$NON-NLS-1$
				//if actionHandle
				if(sourceNodeItem == null){
					//do we even have a handle? if we do, the only thing this action node
					//can become, due to the forward edge, is an incompatible <forward>
					if(sourceActionHandle.isForward()){
						PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
							public void run() {
								 StrutsProvider.openOnlyOneTypeDialog(Messages.StaticForward);
							}});
						arg0.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
					if(sourceActionHandle.isInclude()) {
						PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
							public void run() {

								Status status = new Status(IStatus.ERROR, DiagramStrutsPlugin.getDefault().
										getBundle().getSymbolicName(), -1,Messages.CannotCreateStaticForwardIfStaticInclude, null);
								ErrorDialog.openError(PlatformUI.getWorkbench().getDisplay().getActiveShell(),
										Messages.Error, null, status);
							}});

						arg0.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
				}
				// retarget turns true when any edge of the item points somewhere other than the
				// new target; those edges are collected in oldEdges for deletion.
				boolean retarget = false;
				List oldEdges = new ArrayList();
				if(sourceNodeItem != null){
					List edges = EdgeGeneratorService.getInstance().getItemsEdges(sourceNodeItem);
					for(Iterator i = edges.iterator(); i.hasNext(); ) {
						MEdge oldEdge = (MEdge) i.next();
						if(!target.equals(oldEdge.getTarget())) {
							retarget = true;
							oldEdges.add(oldEdge);
						}
					}
					// No retarget but item sourced in Struts-Config

					if(!retarget) {

						StrutsActionNodeItemProvider.StaticForward sfItem = (StrutsActionNodeItemProvider.StaticForward) ((Item) sourceNodeItem).getAdapter(StrutsActionNodeItemProvider.StaticForward.class);
						if(sfItem != null) {
							//no retarget
							//what is the current target of the item, as reported by its action handle?
							String module = StrutsProvider.getModuleName(eEdge.getSource());
							IHandle handle = sfItem.actionHandle.getTarget(module, concreteActionPath);
							if(handle instanceof ActionMappingHandle) {
								if(!handle.equals(eEdge.getTarget().getAdapter(ActionMappingHandle.class)))
									retarget = true;

							} else if (handle instanceof HTMLHandle) {
								if(!handle.equals(eEdge.getTarget().getAdapter(HTMLHandle.class)))
									retarget = true;
							}
						}
					}
				} else {
					// With no item, the compartments are searched and both loops stop at the first
					// static forward or include item; only a forward item becomes sourceNodeItem,
					// and an include item leaves it null, which the wildcard check below turns
					// into a cancel.
					List iList = source.getCompartments();
					for(Iterator itr = iList.iterator(); itr.hasNext() &&  !retarget; ) {//break if retarget true
						final Compartment c = (Compartment) itr.next();
						for(Iterator i = c.getItems().iterator(); i.hasNext() &&  !retarget; ) {//break if retarget true
							Item item = (Item) i.next();
							if("com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(item.getType())) { //$NON-NLS-1$
								retarget = true;
								sourceNodeItem = item;
								List edges = EdgeGeneratorService.getInstance().getItemsEdges(item);
								// The new edge is removed from the list so it is not destroyed
								// along with the old ones.
								edges.remove(eEdge);
								oldEdges.addAll(edges);
							} else if ("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(item.getType())) { //$NON-NLS-1$
								retarget = true;
								List edges = EdgeGeneratorService.getInstance().getItemsEdges(item);
								edges.remove(eEdge);
								oldEdges.addAll(edges);
							}
						}
					}
				}
				// canRetarget stays false unless there is a source item whose action name has no
				// wildcards, and then the command cancels before any dialog opens.
				if(retarget) {
					boolean ok = false;
					boolean canRetarget = false;
					if (sourceNodeItem != null) {
						ActionMappingWildcardUtil util = new ActionMappingWildcardUtil(((ActionMappingHandle) sourceNodeItem.getNode().getAdapter(ActionMappingHandle.class)).getName());
						canRetarget = !util.actionHasWildcards();
					}
					ok = canRetarget;
					if(!ok) {
						arg0.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
					// The dialog runs only on the first execution; the stored answer is reused
					// after that.
					ok = askedRetargetAndAffirmative ? askedRetargetAndAffirmative : WebProvider.allowRetargetDialog();
					if(!ok) {
						arg0.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
					//recorded that we already did it once
					askedRetargetAndAffirmative = true;
					// Old edges are destroyed through their element type's edit commands; the
					// first failing result is returned, which stops the remaining deletions and
					// leaves the resource unchanged.
					for(Iterator o = oldEdges.iterator(); o.hasNext();) {
						MEdge oldEdge = (MEdge) o.next();
						DestroyElementRequest destroyReq = new DestroyElementRequest(oldEdge, false);
						ICommand  edit =  oldEdge.getElementType().getEditCommand(destroyReq);
						edit.execute(arg0, arg1);
						if(!edit.getCommandResult().getStatus().isOK()) {
							return edit.getCommandResult();
						}
					}
					if(sourceNodeItem == null){
						//create a new forward from action node
						createForward = new CreateStaticForwardResourceCommand(targetString,source);
						createForward.execute(arg0, arg1);
						CommandResult cr = createForward.getCommandResult();
						if(!cr.getStatus().isOK()) {
							return cr;
						}
						// The edge's realization is refreshed after the resource write so the edge
						// reflects the changed configuration.
						eEdge.refreshRealization();
						return CommandResult.newOKCommandResult();
					} else {
						//retarget an item adjust resources
						//adjust the item handle

						updateForward = new UpdateStaticForwardResourceCommand((ActionMappingHandle) sourceActionHandle,targetString,null);
						updateForward.execute(arg0, arg1);
						CommandResult cr = updateForward.getCommandResult();
						if(!cr.getStatus().isOK()){
							return cr;
						}
						eEdge.refreshRealization();
						return CommandResult.newOKCommandResult();
					}
				}
				//retargeted an edge but not an item
				//do i need to retarget the struts config

				if(target.isRealized()) {
					if(sourceNodeItem == null){
						//create a new forward from action node
						createForward = new CreateStaticForwardResourceCommand(targetString,source);
						createForward.execute(arg0, arg1);
						CommandResult cr = createForward.getCommandResult();
						if(!cr.getStatus().isOK()){

							return cr;
						}

					}else {
						//retarget an item adjust resources
						//adjust the item handle
						updateForward = new UpdateStaticForwardResourceCommand((ActionMappingHandle) sourceActionHandle,targetString,null);
						updateForward.execute(arg0, arg1);
						CommandResult cr = updateForward.getCommandResult();
						if(!cr.getStatus().isOK()){

							return cr;
						}

					}
				}
			}
		}
		// Common success exit for the existing-edge branch and for paths that changed no resource
		// or only wrote one for a realized target.
		eEdge.refreshRealization();
		return CommandResult.newOKCommandResult();
	}

	protected IStatus doRedo(IProgressMonitor arg0, IAdaptable arg1)
	throws ExecutionException{
		// The superclass redo runs first and its status is returned; the sub-command replay's
		// result is ignored.
		IStatus result = super.doRedo(arg0, arg1);
		doRedoWithResult(arg0, arg1);
		return result;
	}
protected CommandResult doRedoWithResult(IProgressMonitor arg0, IAdaptable arg1)
			throws ExecutionException {
		// Only sub-commands created during execution are replayed, in the same order in which
		// execution could have created them.
		if (createForward != null)
			createForward.redo(arg0,arg1);
		if (updateForward != null)
			updateForward.redo(arg0,arg1);
		return CommandResult.newOKCommandResult();
	}

protected IStatus doUndo(IProgressMonitor arg0, IAdaptable arg1)
	throws ExecutionException{
		// Sub-commands are undone before the superclass undo, which is the reverse of the order
		// used by redo.
		this.doUndoWithResult(arg0, arg1);
		return super.doUndo(arg0, arg1);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor arg0, IAdaptable arg1)
			throws ExecutionException {
				// Each null check skips a sub-command that was never created, as happens on
				// cancelled runs or the existing-edge branch.
				if(createForward != null)
					createForward.undo(arg0,arg1);
				if (updateForward != null)
					updateForward.undo(arg0,arg1);
		return CommandResult.newOKCommandResult();
	}
}
