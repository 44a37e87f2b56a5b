/*
 * Creates a static-include edge from a Struts action node to a page or action node in a diagram,
 * inside a GMF transactional command. It first refuses targets in a different module. It then
 * takes one of three paths. An edge for an existing item only fills in properties of an unrealized
 * target. A new edge from an unrealized source is refused if the node already has a static forward
 * or include edge. A realized source may trigger a retarget confirmation, deletion of older edges
 * and a create or update resource sub-command. Those sub-commands are kept in fields so undo, redo
 * and dispose can replay or release them.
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
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.CreateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.resource.cmds.items.UpdateStaticIncludeResourceCommand;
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
 * Executes within the editing domain of the request and implements IWorkspaceLockMarker, which
 * declares no methods used here.
 */
public class CreateStaticIncludeCommand extends AbstractTransactionalCommand implements
        IWorkspaceLockMarker {

    /**
     * Holds the new edge as its new element, plus the optional parameters "existing edge", "source
     * reference" and "source node item" that pick the execution path.
     */
    private final CreateRelationshipRequest request;
    /**
     * Set only when a realized source already has an item, so the existing include is rewritten
     * through the action mapping handle.
     */
    private UpdateStaticIncludeResourceCommand updateCommand;
    /**
     * Set only when there is no source item, so a new include is written for the source node.
     */
    private CreateStaticIncludeResourceCommand createCommand;
    /**
     * Becomes true once the user confirms a retarget; later executions of the same instance then
     * skip the confirmation dialog.
     */
    private boolean askedRetargetAndAffirmative;

    /**
     * The files affected by the transaction are derived from the request's elements to edit, so
     * the command covers exactly those workspace files.
     */
    public CreateStaticIncludeCommand(String label, CreateRelationshipRequest request) {
        super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
        this.request = request;
    }

    /**
     * Releases whichever resource sub-commands were created before releasing the transactional
     * command itself.
     */
    public void dispose() {
        if (updateCommand != null) {
            updateCommand.dispose();
        }
        if (createCommand != null) {
            createCommand.dispose();
        }

        super.dispose();
    }

    /**
     * Returns a cancelled result, with the monitor also cancelled, whenever a rule refuses the
     * edge. A failing sub-command's own result is passed back unchanged. Otherwise the edge's
     * realization is refreshed and an OK result is returned.
     */
    protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        // Sub-commands left from an earlier execution are disposed before this run may create new
        // ones.
        if (updateCommand != null) {
            updateCommand.dispose();
        }
        if (createCommand != null) {
            createCommand.dispose();
        }

        // The request's new element is always treated as an edge; its source is the action node
        // and its target is the page or action node.
        MEdge edge = (MEdge) request.getNewElement();
        MNode target = edge.getTarget();
        MNode source = edge.getSource();

        // only allow targets in same module
        boolean differentModule = StrutsTargetUtilities.isTargetAndSourceModuleDifferent(source,
                target);
        // Cross-module edges are refused with a message naming the action title, the module and
        // the module's folder path.
        if (differentModule) {
            // report the module folder; an empty module name is the default module
            String actionName = PropertyDisplayService.getInstance().getPrintString(
                    edge.getSource().getTitleProperty());
            String moduleName = StrutsProvider.getModuleName(edge.getSource());
            IVirtualComponent component = WebProvider.getVirtualComponent(edge);
            FolderHandle handle = StrutsUtil.getFolderHandleForModule(component, moduleName);
            // The folder path is looked up with the raw module name, before an empty name is
            // replaced by the localized default-module label for display.
            String folderPath = handle.getFolder().getFullPath().toString();
            if ("".equals(moduleName)) {
                moduleName = Messages.DefaultModule;
            }
            // A final copy is needed because moduleName is reassigned and so cannot be captured by
            // the anonymous Runnable.
            final String modName = moduleName;
            // asyncExec queues the error dialog on the UI thread and returns at once, so the
            // command is cancelled without waiting for the user.
            PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
                public void run() {
                    String errorMessage = NLS.bind(Messages.StaticEdgesCanOnlyTargetPagesInModuleXYZ,
						new String[] { actionName,
						modName, folderPath });

				MessageDialog.openError(PlatformUI
						.getWorkbench().getDisplay().getActiveShell(),
						Messages.Error, errorMessage);
				}
            });
            progressMonitor.setCanceled(true);
            return CommandResult.newCancelledCommandResult();
        }
              
        // The target path relative to the source is what the create and update resource commands
        // write into the configuration.
        String targetString = StrutsTargetUtilities.getTargetNodePath(source, target);
        ActionMappingHandle actionMappingHandle = (ActionMappingHandle) source
            .getAdapter(ActionMappingHandle.class);
        // The source's concrete action name, used below when resolving what an existing include
        // item currently points to.
        String concreteActionPath = WebProvider.getStringProperty("struts.action.name.key", source);
        
        // An existing edge already has a backing item in the configuration, so this path writes no
        // resource and only fills in the target node's properties.
        Boolean isExisting = (Boolean) request.getParameter("existing edge");
        if ((isExisting != null) && isExisting.booleanValue()) {
            SourceReference reference = (SourceReference) request.getParameter("source reference");
            Item sourceItem = null;
            if (reference != null) {
                sourceItem = reference.getSource();
                List edges = EdgeGeneratorService.getInstance().getItemsEdges(reference.getSource());
                // An item with more than one edge, for example two targets resolved from one
                // include, is refused with the one-type dialog.
                if (edges.size() > 1) {
                    PlatformUI.getWorkbench().getDisplay().asyncExec(
                            new Runnable() {
                                public void run() {
                                    StrutsProvider
                                            .openOnlyOneTypeDialog(Messages.StaticInclude);
                                }
                            });
                    progressMonitor.setCanceled(true);
                    return CommandResult.newCancelledCommandResult();
                }
            }
            else {
                // Without a source reference, the item comes directly from the request parameter,
                // if one was given.
                sourceItem = (NodeItem) request.getParameter("source node item");
            }

            // Fill in the properties of a target node that is not yet realized
            if ((sourceItem != null) && !target.isRealized()) {

                StrutsActionNodeItemProvider.StaticInclude handle = (StrutsActionNodeItemProvider.StaticInclude) sourceItem
                    .getAdapter(StrutsActionNodeItemProvider.StaticInclude.class);
                if (handle.actionHandle != null) {
                    // The item's target path is derived with wildcard handling and is the raw
                    // value written to the target below.
                    String inputString = StrutsActionItemWildcardUtil.getItemTargetPath(sourceItem);

                    if (WebProvider.isWebPageNode(target)) {
                        // web page target: store the page path
                        if (inputString != null && inputString.length() > 0) {
                            // A path already ending in .jsp, .html or .htm is stored as is; for
                            // example, "/pages/home" becomes "/pages/home.jsp". An empty or null
                            // path writes nothing.
                            if (inputString.endsWith(".jsp")
                                    || inputString.endsWith(".html")
                                    || inputString.endsWith(".htm")) {
                                UpdateEdgePropertyCommand.updateProperty(target,
										"web.path.key", inputString, null,
										true);
                            }
                            else {
                                // tolerate missing extension
                                String pageActionPath = inputString + ".jsp";
                                UpdateEdgePropertyCommand.updateProperty(target,
										"web.path.key", pageActionPath, null,
										true);
                            }
                        }
                    }
                    else {
                        // else a struts target
                        String module = StrutsProvider.getModuleName(source.getParent());                        
                        ActionMappingHandle actionTarget = (ActionMappingHandle) target.getAdapter(
                            ActionMappingHandle.class);
                        // When the target already adapts to an action mapping, its mapping name is
                        // used and the item's path is ignored.
                        if (actionTarget != null) {
                            String action = actionTarget.getName();
							UpdateEdgePropertyCommand.updateProperty(target,
									"struts.action.name.key", action, null,
									true);
							UpdateEdgePropertyCommand.updateProperty(target,
									"struts.module.name.key", module, null,
									true);
                        }
						else {
                            // Otherwise the action name is derived from the item's path after
                            // removing the project's preferred action servlet mapping pattern.
                            if ((inputString != null && inputString.length() > 0)) {
                                // strip the action servlet mapping pattern from the path
                            	IVirtualComponent component = WebProvider.getVirtualComponent(sourceItem);
								String pattern = ConfigFileIdentifierQuizMaster
									.getPreferredActionServletMapping(component);
								inputString = StrutsUtil.removePattern(
										pattern, inputString);

								String mod = StrutsProvider.getModuleName(source
										.getParent());
								UpdateEdgePropertyCommand.updateProperty(target,
										"struts.module.name.key", mod, null,
										true);
								UpdateEdgePropertyCommand.updateProperty(target,
										"struts.action.name.key", inputString,
										null, true);
							}
                        }
                    }
                }
            }
        }
        else {
            // A brand-new edge from an unrealized source cannot be checked against a mapping, so
            // the node's other output edges are checked instead.
            if (!source.isRealized()) {
                EList outEdges = source.getOutput();
                int numEdges = outEdges.size();
				for (int i = 0; i < numEdges; i++) {
					Object current = outEdges.get(i);
					// The edge being created appears in the output list too and must be skipped,
					// or it would always block itself.
					if ((current != edge) && (current instanceof MEdge)) {
						MEdge currentEdge = (MEdge) current;
						// The first conflicting edge in list order decides the message: a static
						// forward gets an error dialog, and a static include gets the one-type
						// dialog.
						if ("com.ibm.etools.model2.diagram.struts.StaticForward".equals(currentEdge
								.getType())) {
							PlatformUI.getWorkbench().getDisplay().asyncExec(
									new Runnable() {
										public void run() {
											Status status = new Status(
													IStatus.ERROR,
													DiagramStrutsPlugin
															.getDefault()
															.getBundle()
															.getSymbolicName(),
													-1,
													Messages.CannotCreateStaticIncludeIfStaticForward,
													null);
											ErrorDialog
													.openError(
															PlatformUI
																	.getWorkbench()
																	.getDisplay()
																	.getActiveShell(),
															Messages.Error,
															null, status);
										}
									});
							progressMonitor.setCanceled(true);
							return CommandResult.newCancelledCommandResult();
						} else if ("com.ibm.etools.model2.diagram.struts.StaticInclude"
								.equals(currentEdge.getType())) {
							PlatformUI.getWorkbench().getDisplay().asyncExec(
									new Runnable() {
										public void run() {
											StrutsProvider
													.openOnlyOneTypeDialog(Messages.StaticInclude);
										}
									});
							progressMonitor.setCanceled(true);
							return CommandResult.newCancelledCommandResult();
						}
					}
				}
            }
            else { // source is "realized"
                // A realized source may still come with a specific item that the user dragged
                // from.
                Item sourceItem = (Item) request.getParameter("source node item");
                // Only when no item is given does the mapping's own include or forward setting
                // refuse the edge outright.
                if (sourceItem == null) {
					// is the source already forwarding or including?
					if (actionMappingHandle.isInclude()) {
						PlatformUI.getWorkbench().getDisplay().asyncExec(
								new Runnable() {
									public void run() {
										StrutsProvider
												.openOnlyOneTypeDialog(Messages.StaticInclude);
									}
								});
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
                    
                    else if (actionMappingHandle.isForward()) {
                                PlatformUI.getWorkbench().getDisplay().asyncExec(
                                    new Runnable() {
                                        public void run() {
                                            Status status = new Status(
                                                IStatus.ERROR,
                                                    DiagramStrutsPlugin.getDefault()
                                                        .getBundle()
                                                        .getSymbolicName(),
                                                    -1,
                                                    Messages.CannotCreateStaticIncludeIfStaticForward,
                                                    null);
                                            ErrorDialog
                                                .openError(
                                                    PlatformUI
                                                        .getWorkbench()
                                                        .getDisplay()
                                                        .getActiveShell(),
                                                    Messages.Error,
                                                    null, status);
                                        }
                                    });
                            progressMonitor.setCanceled(true);
                            return CommandResult.newCancelledCommandResult();
                    }
                }
                // Retargeting means the new edge would replace one or more edges that the source
                // already has; those edges are gathered for deletion.
                boolean retargettingEdge = false;               
                List existingEdges = new ArrayList();
                if (sourceItem != null) {
                    // Any edge of the item whose target differs from the new target marks a
                    // retarget and is queued for deletion.
                    List itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
                    for (Iterator iter = itemTarges.iterator(); iter.hasNext();) {
				        MEdge existingEdge = (MEdge) iter.next();      
						if (!target.equals(existingEdge.getTarget())) {
							retargettingEdge = true;
							existingEdges.add(existingEdge);
						}
				    }
                    // If every edge already points at the new target, the item's resolved target
                    // is compared instead. For example, an item resolving to the HTML handle of
                    // page A, with a new target that adapts to page B, counts as a retarget. A
                    // resolved target of any other handle type leaves the flag false.
                    if (!retargettingEdge) {
                        // compare the item's current target with the new target node
                        StrutsActionNodeItemProvider.StaticInclude handle = (StrutsActionNodeItemProvider.StaticInclude) sourceItem
                            .getAdapter(StrutsActionNodeItemProvider.StaticInclude.class);
                        if (handle != null) {
                            String moduleName = StrutsProvider.getModuleName(edge.getSource());
                            IHandle itemsTarget = handle.actionHandle.getTarget(moduleName,
                                concreteActionPath);
                            if (itemsTarget instanceof ActionMappingHandle) {
                                MNode targetNode = edge.getTarget();
                                retargettingEdge = !itemsTarget.equals(targetNode
                                    .getAdapter(ActionMappingHandle.class));
                            }
                            else if (itemsTarget instanceof HTMLHandle) {
                                MNode targetNode = edge.getTarget();
                                retargettingEdge = !itemsTarget.equals(targetNode
									.getAdapter(HTMLHandle.class));
                            }
                        }
                    }
                }
                else { // no source item: look through the node's items
                    // Both loops stop at the first static include or forward item, because each
                    // guard also tests the retarget flag.
                    List compartments = source.getCompartments();
                    for (Iterator iter = compartments.iterator(); iter.hasNext()
                        && !retargettingEdge;) {
                        Compartment compartment = (Compartment) iter.next();
                        for (Iterator iterator2 = compartment.getItems().iterator(); iterator2
                            .hasNext()
									&& !retargettingEdge;) {
                            Item item = (Item) iterator2.next();
                           
                                // Only an include item becomes the source item, so a later write
                                // updates it; a forward item leaves the source item null.
                                if ("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(item.getType())) {
                                    retargettingEdge = true;
                                    sourceItem = item;
                                    List edges = EdgeGeneratorService.getInstance().getItemsEdges(item);
                                    // The edge under creation is removed from the list so it is
                                    // not deleted along with the old ones.
                                    edges.remove(edge);
                                    existingEdges.addAll(edges);
                                }
                                else if ("com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(item
                                    .getType())) {
                                    retargettingEdge = true;
                                    List edges = EdgeGeneratorService.getInstance().getItemsEdges(item);
                                    edges.remove(edge);
                                    existingEdges.addAll(edges);
                                }
                            
                        }
                    }
                }
               
                if (retargettingEdge) {
                    boolean allowRetarget = false;
                    boolean noWildcards = false;
                    // retargeting is refused without a dialog when the action has wildcards
                    if (sourceItem != null) {
                        MNode node = sourceItem.getNode();
                        ActionMappingHandle handle = (ActionMappingHandle) node.getAdapter(
                            ActionMappingHandle.class);
                        
                        ActionMappingWildcardUtil wildcardUtil = new ActionMappingWildcardUtil(
                            handle.getName());
                        
                        // An action name containing wildcards blocks the retarget, because the
                        // item's target cannot be rewritten for a single concrete action.
                        noWildcards = !wildcardUtil.actionHasWildcards();
                    }
                    if (noWildcards) {
                        allowRetarget = true;
                    }
                    if (!allowRetarget) {
                        progressMonitor.setCanceled(true);
                        return CommandResult.newCancelledCommandResult();
                    }
                    // The confirmation dialog appears at most once per command instance; a
                    // recorded yes is reused.
                    if (!askedRetargetAndAffirmative) {
                        allowRetarget =  WebProvider.allowRetargetDialog();
                    }
                    if (!allowRetarget) {
                        progressMonitor.setCanceled(true);
                        return CommandResult.newCancelledCommandResult();
                    }
                    else {
                        // The affirmative answer is recorded before the deletions, so a later
                        // execution does not ask again.
                        askedRetargetAndAffirmative = true;
                        for (Iterator iter = existingEdges.iterator(); iter.hasNext();) {
                            MEdge existingEdge = (MEdge) iter.next();
                            // Each old edge is destroyed without a confirmation prompt; this local
                            // request shadows the field of the same name.
                            DestroyElementRequest request = new DestroyElementRequest(
                                existingEdge, false);
                            ICommand deleteCommand = existingEdge.getElementType().getEditCommand(
                                request);
                            // Deletions run one by one. The first failing delete ends execution
                            // with its result, and earlier deletions are left in place.
                            deleteCommand.execute(progressMonitor, info);
                            if (!deleteCommand.getCommandResult().getStatus().isOK()) {
                                return deleteCommand.getCommandResult();
                            }
                        }
                        // With no item, a new include is created for the source node; with an
                        // item, the existing include is updated through the mapping handle.
                        if (sourceItem == null) {
                            createCommand = new CreateStaticIncludeResourceCommand(targetString,
									source, false);
							createCommand.execute(progressMonitor, info);
							if (!createCommand.getCommandResult().getStatus()
									.isOK()) {
								return createCommand.getCommandResult();
							}
    						// The realization is refreshed so the edge reflects the newly written
    						// include before returning early.
    						edge.refreshRealization();
                            
                            return CommandResult.newOKCommandResult();
                        }
                        else {
                            updateCommand = new UpdateStaticIncludeResourceCommand(
                                actionMappingHandle, targetString, null);
                            updateCommand.execute(progressMonitor, info);
                            if (!updateCommand.getCommandResult().getStatus().isOK()) {
                                return updateCommand.getCommandResult();
                            }
                            edge.refreshRealization();
                            return CommandResult.newOKCommandResult();
                        }

                    }
                }
                else if (target.isRealized()) {
                    if (sourceItem == null) {
						createCommand = new CreateStaticIncludeResourceCommand(
								targetString, source, false);
						createCommand.execute(progressMonitor, info);
						if (!createCommand.getCommandResult().getStatus()
								.isOK()) {
							return createCommand.getCommandResult();
						}
                    }
                    else {
                        updateCommand = new UpdateStaticIncludeResourceCommand(actionMappingHandle,
                            targetString, null);
                        updateCommand.execute(progressMonitor, info);
                        if (!updateCommand.getCommandResult().getStatus().isOK()) {
                            return updateCommand.getCommandResult();
                        }
                    }
                }
            }
        }
        // Paths that write nothing, such as the existing-edge path, still refresh the edge and
        // succeed.
        edge.refreshRealization();
        return CommandResult.newOKCommandResult();
    }

    /**
     * The transactional redo runs first; the resource sub-commands are then redone, and their
     * results are ignored in favour of the transactional status.
     */
    protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        IStatus status = super.doRedo(monitor, info);
        doRedoWithResult(monitor, info);
        return status;
    }

    /**
     * The create command is redone before the update command, and whichever field is null is
     * skipped.
     */
    protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        if (createCommand != null) {
            createCommand.redo(progressMonitor, info);
        }
        if (updateCommand != null) {
            updateCommand.redo(progressMonitor, info);
        }
        return CommandResult.newOKCommandResult();
    }

    /**
     * Undo reverses the order of redo: the resource sub-commands are undone before the
     * transactional changes are rolled back.
     */
    protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        doUndoWithResult(monitor, info);
        return super.doUndo(monitor, info);
    }

    /**
     * The update command is undone before the create command, the reverse of the redo order; the
     * result is always OK.
     */
    protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
            IAdaptable info) throws ExecutionException {
        if (updateCommand != null) {
            updateCommand.undo(progressMonitor, info);
        }
        if (createCommand != null) {
            createCommand.undo(progressMonitor, info);
        }
        return CommandResult.newOKCommandResult();
    }

}
