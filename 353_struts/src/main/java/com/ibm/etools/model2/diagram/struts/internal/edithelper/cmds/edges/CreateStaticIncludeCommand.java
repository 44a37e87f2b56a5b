/*
 * Creates a static include edge from a Struts action node to a target node, or reconnects or
 * retargets one, and writes the matching change into the Struts resources. doExecuteWithResult
 * first rejects edges whose source and target lie in different non-default modules. It then takes
 * one of two paths: reconnecting an existing edge, where an unrealized target gets its path or
 * action properties copied from the source item, or creating a new edge, where edges already
 * leaving the source's include or forward item may be destroyed after a confirmation dialog.
 * Resource edits go through a child create or update command kept in a field, so undo, redo and
 * dispose can reach it later.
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
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStaticIncludeResourceCommand;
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

public class CreateStaticIncludeCommand extends AbstractTransactionalCommand implements IWorkspaceLockMarker {

	private final CreateRelationshipRequest request;
	/**
	 * Child command that rewrites the target of the existing static include through the action
	 * mapping link; undo and redo replay it.
	 */
	private UpdateStaticIncludeResourceCommand updateCommand;
	/**
	 * Child command that adds a new static include to the source node's resource; undo and redo
	 * replay it.
	 */
	private CreateStaticIncludeResourceCommand createCommand;
	/*
	 * Used to keep track that the retarget dialog was answered affirmatively, so it is not asked again
	 */
	private boolean askedRetargetAndAffirmative;

	/**
	 * The transaction covers the workspace files behind the request's elements to edit, so edits
	 * to those resources are recorded and can be undone.
	 */
	public CreateStaticIncludeCommand(String label, CreateRelationshipRequest request) {
		super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));
		this.request = request;
	}

	/**
	 * Releases any child resource command before the superclass releases the transaction state.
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
	 * Returns OK when the edge may stay, even when nothing is written to resources, and a
	 * cancelled result, with the monitor cancelled, whenever a check, dialog or child command
	 * refuses the change. A failing child command's own result is passed back unchanged.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {

		// Ensure we don't leak any old commands.
		if (updateCommand != null) {
			updateCommand.dispose();
		}

		if (createCommand != null) {
			createCommand.dispose();
		}

		// The request's new element must already be an MEdge with both ends set; any other element
		// type makes this cast throw.
		MEdge edge = (MEdge) request.getNewElement();
		MNode target = edge.getTarget();
		MNode source = edge.getSource();

		String sModule = StrutsProvider.getModuleName(source);
		String tModule = StrutsProvider.getModuleName(target);

		// Ensure that if the source module is non-empty it is the same as the
		// target module
		if (!"".equals(sModule) && !sModule.equals(tModule)) { //$NON-NLS-1$

			// While reverse engineering, a cross-module edge is skipped quietly with OK, so no
			// blocking error interrupts a bulk import.
			if (Boolean.TRUE.equals(this.request.getParameter(ReverseEngineerConstants.REVERSE_ENGINEERING))) {
				// Ignore this edge's creation
				return CommandResult.newOKCommandResult();
			}

			// An empty target module means the default module, so the message shows its display
			// name in place of an empty string.
			if ("".equals(tModule)) { //$NON-NLS-1$
				tModule = Messages.DefaultModule;
			}
			IStatus status = new Status(IStatus.ERROR, DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(), 0,
					NLS.bind(Messages.CannotCreateStrutsElementInDiffModule, new String[] { Messages.StaticIncludes, sModule, tModule }), null);
			StatusManager.getManager().handle(status, StatusManager.BLOCK);

			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		// Path of the target as seen from the source node; both branches below use it, and the
		// reconnect branch may append a query to it.
		String targetString = StrutsTargetUtilities.getTargetNodePath(source, target);

		// get the action mapping handle from the source node
		ILink actionMappingHandle = (ILink)source.getAdapter(ILink.class);

		/*
		 * if we are reconnecting an existing edge, look for the existing item
		 */
		Boolean isExisting = (Boolean) request.getParameter("existing edge"); //$NON-NLS-1$
		// The parameter may be missing, so null is checked before the Boolean is unboxed.
		if (isExisting != null && isExisting) {
			SourceReference reference = (SourceReference) request.getParameter("source reference"); //$NON-NLS-1$
			Item sourceItem = null;
			if (reference != null) {
				sourceItem = reference.getSource();
				List<MEdge> edges = EdgeGeneratorService.getInstance().getItemsEdges(reference.getSource());
				// An item carrying more than one edge cannot be reconnected as a single include.
				// The dialog is posted to the display thread with asyncExec, and the command
				// cancels at once.
				if (edges.size() > 1) {
					PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
						public void run() {
							StrutsProvider.openOnlyOneTypeDialog(Messages.StaticInclude);
						}
					});
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}
			} else {
				sourceItem = (NodeItem) request.getParameter("source node item"); //$NON-NLS-1$
			}
			// The old include's query string is kept on the new target: if parsing the old path
			// gives query "a=1", targetString gets "?a=1"; an empty or null query adds nothing.
			if (sourceItem != null) { // that is, there was a previous include
				String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
				String query = "";
				if (rawPath != null) {
					query = URIUtil.parse(rawPath).query;
					if (query != null && !query.isEmpty()) {
						query = '?' + query;
					} else {
						query = "";
					}
				}
				targetString += query;
				// An unrealized target has no resource yet, so it takes its identifying properties
				// from the old include's path instead.
				if (!target.isRealized()) {
					ILink handle = (ILink) sourceItem.getAdapter(ILink.class);
					if (handle != null) {
						String inputString = StrutsProvider.getItemTargetPath(sourceItem);
						if (WebProvider.isWebPageNode(target)) {
							if (inputString != null && inputString.length() > 0) {
								// Page paths without a known extension get ".jsp" added: "home"
								// becomes "home.jsp", while "index.htm" stays as it is.
								if (inputString.endsWith(".jsp") || inputString.endsWith(".html") || inputString.endsWith(".htm")) {
									UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", inputString, null, true); //$NON-NLS-1$
								} else {
									UpdateEdgePropertyCommand.updateProperty(target, "web.path.key", inputString + ".jsp", //$NON-NLS-1$ //$NON-NLS-2$
											null, true);
								}
							}
						} else {
							// A non-page target is treated as an action. When the item resolves to
							// an action mapping link, that link's name and the item's module are
							// used.
							String targetModule = StrutsProvider.getItemTargetModule(sourceItem);
							ILink actionTarget = StrutsProvider.getActionMappingTarget(sourceItem);
							if (actionTarget != null) {
								String action = actionTarget.getName();
								UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key", action, null, //$NON-NLS-1$
										true);
								UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key", //$NON-NLS-1$
										targetModule, null, true);
							} else if (inputString != null && inputString.length() > 0) {
								// The input string must be depattern-matched if needed
								inputString = StrutsReferencesUtil.depatternActionString(WebProvider.getProjectForElement(source),
										inputString, null);
								// Without a resolved action link, the module comes from the source
								// node's parent and the action name is the depatterned input
								// string.
								String mod = StrutsProvider.getModuleName(source.getParent());
								UpdateEdgePropertyCommand.updateProperty(target, "struts.module.name.key", mod, null, //$NON-NLS-1$
										true);
								UpdateEdgePropertyCommand.updateProperty(target, "struts.action.name.key", //$NON-NLS-1$
										inputString, null, true);
							}
						}
					}
				}
			}
		} else { // a new transition to be created. look for an existing one,
			// and update it
			Item sourceItem = (Item) request.getParameter("source node item"); //$NON-NLS-1$
			String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
			String query = "";
			if (rawPath != null) {
				query = URIUtil.parse(rawPath).query;
				if (query != null && !query.isEmpty()) {
					query = '?' + query;
				} else {
					query = "";
				}
			}

			// Resources are only examined and written when the source node is realized. Otherwise
			// only the edge's validity is checked, at the else branch below.
			if (source.isRealized()) {
				if (sourceItem == null) {
					// With no item chosen, the action mapping's attributeParam decides: an
					// existing include allows only one, and an existing forward blocks an include
					// entirely.
					if ("include".equals(actionMappingHandle.getParameter("attributeParam"))) { //$NON-NLS-1$ //$NON-NLS-2$
						StrutsProvider.openOnlyOneTypeDialog(Messages.StaticInclude);
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
					if ("forward".equals(actionMappingHandle.getParameter("attributeParam"))) { //$NON-NLS-1$//$NON-NLS-2$
						IStatus status = new Status(IStatus.ERROR, DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(),
								-1, Messages.CannotCreateStaticIncludeIfStaticForward, null);
						StatusManager.getManager().handle(status, StatusManager.BLOCK);

						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
				}

				List<MEdge> existingEdges = new ArrayList<MEdge>(); // Edges to be destroyed

				// check if there is an existing include or forward item on the
				// source node
				boolean retargettingEdge = false;

				// Every edge on the chosen item that points somewhere other than the new target
				// marks a retarget and is queued for removal.
				if (sourceItem != null) {
					List<MEdge> itemTarges = EdgeGeneratorService.getInstance().getItemsEdges(sourceItem);
					for (MEdge existingEdge : itemTarges) {
						if (!target.equals(existingEdge.getTarget())) {
							retargettingEdge = true;
							existingEdges.add(existingEdge);
						}
					}

					// Even when no diagram edge differs, the item's resource link may already
					// point at another element, which also counts as a retarget.
					if (!retargettingEdge) {

						ILink handle = (ILink) sourceItem.getAdapter(ILink.class);

						if (handle != null) {

							ILink handleTarget = StrutsProvider.getStrutsItemTargetLink(sourceItem);

							// if there is a target and it is
							// different from the edge's target
							if (handleTarget != null && !handleTarget.equals(edge.getTarget().getAdapter(ILink.class))) {
								retargettingEdge = true;
							}
						}
					}

				} else {
					// Both loops stop at the first include or forward item found. A forward item
					// leaves sourceItem null, so the wildcard check below then cancels.
					List<Compartment> compartments = source.getCompartments();
					for (Iterator<Compartment> iter = compartments.iterator(); iter.hasNext() && !retargettingEdge;) {
						Compartment compartment = iter.next();
						for (Iterator<NodeItem> iterator = compartment.getItems().iterator(); iterator.hasNext() && !retargettingEdge;) {
							Item item = (Item) iterator.next();
							if ("com.ibm.etools.model2.diagram.struts.StaticIncludeItem".equals(item.getType())) { //$NON-NLS-1$
								retargettingEdge = true;
								sourceItem = item;
								List<MEdge> edges = EdgeGeneratorService.getInstance().getItemsEdges(item);
								// The edge being created may already be attached to the item, so
								// it is removed from the list to keep it from being destroyed.
								edges.remove(edge); // ignore this edge.
								existingEdges.addAll(edges);
							} else if ("com.ibm.etools.model2.diagram.struts.StaticForwardItem".equals(item.getType())) { //$NON-NLS-1$
								retargettingEdge = true;
								List<MEdge> edges = EdgeGeneratorService.getInstance().getItemsEdges(item);
								edges.remove(edge); // ignore this edge.
								existingEdges.addAll(edges);
							}
						}
					}
				}

				boolean allowRetarget = false;
				if (retargettingEdge) {
					// dont allow retargets when wildcards are in action.

					allowRetarget = sourceItem != null && !(new ActionMappingWildcardUtil(((ILink) (sourceItem.getNode().getAdapter(ILink.class))).getContainer().getResource().getProject(), ((ILink) (sourceItem.getNode().getAdapter(ILink.class))).getName()).actionHasWildcards());
					if (!allowRetarget) {
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}

					// The confirmation is shown at most once per command instance; after a yes,
					// later executions go ahead without asking again.
					allowRetarget = askedRetargetAndAffirmative ? askedRetargetAndAffirmative : WebProvider.allowRetargetDialog();

					if (!allowRetarget) {
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}

					askedRetargetAndAffirmative = true;
					// destroy existing edges
					for (MEdge existingEdge : existingEdges) {
						// Each old edge is destroyed through its element type's edit command. The
						// first failure stops the loop and returns that result, leaving later
						// edges in place.
						DestroyElementRequest request = new DestroyElementRequest(existingEdge, false);
						ICommand deleteCommand = existingEdge.getElementType().getEditCommand(request);
						deleteCommand.execute(progressMonitor, info);
						if (deleteCommand.getCommandResult().getStatus().isOK()) {
							continue;
						}
						return deleteCommand.getCommandResult();
					}

					if (sourceItem == null) { // no existing include, so create one
						createCommand = new CreateStaticIncludeResourceCommand(targetString, source, false);
						createCommand.execute(progressMonitor, info);
						if (!createCommand.getCommandResult().getStatus().isOK()) {
							return createCommand.getCommandResult();
						}

						edge.refreshRealization();
						return CommandResult.newOKCommandResult();
					}
					// an include exists, so we just update the target
					updateCommand = new UpdateStaticIncludeResourceCommand(actionMappingHandle, targetString, null);
					updateCommand.execute(progressMonitor, info);
					if (!updateCommand.getCommandResult().getStatus().isOK()) {
						return updateCommand.getCommandResult();
					}
					edge.refreshRealization();
					return CommandResult.newOKCommandResult();
				}
				// Without a retarget, resources change only when the target is realized. An
				// unrealized target leaves the edge diagram-only until it is refreshed below.
				if (target.isRealized()) {
					if (sourceItem == null) { // no existing include, so create one
						createCommand = new CreateStaticIncludeResourceCommand(targetString, source, false);
						createCommand.execute(progressMonitor, info);
						if (!createCommand.getCommandResult().getStatus().isOK()) {
							return createCommand.getCommandResult();
						}

					} else {
						// an include exists, so we just update the target
						updateCommand = new UpdateStaticIncludeResourceCommand(actionMappingHandle, targetString, null);
						updateCommand.execute(progressMonitor, info);
						if (!updateCommand.getCommandResult().getStatus().isOK()) {
							return updateCommand.getCommandResult();
						}
					}
				}
			} else {
				// Not realized, so just check the validity of the new edge
				IStatus status = StrutsProvider.checkNewEdgeValidity(edge);

				if (status.getSeverity() != IStatus.OK) {
					StatusManager.getManager().handle(status, StatusManager.BLOCK);
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}

			}

		}

		// Re-evaluates whether the edge is backed by resource content after the edits above.
		edge.refreshRealization();

		return CommandResult.newOKCommandResult();
	}

	/**
	 * The superclass redo first replays the recorded model changes; the child resource commands
	 * are then redone on top of them.
	 */
	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		IStatus status = super.doRedo(monitor, info);
		doRedoWithResult(monitor, info);
		return status;
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {

		if (createCommand != null) {
			createCommand.redo(progressMonitor, info);
		}
		if (updateCommand != null) {
			updateCommand.redo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Undo runs in the opposite order to redo: child resource commands are undone first, then the
	 * recorded model changes.
	 */
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		doUndoWithResult(monitor, info);
		return super.doUndo(monitor, info);
	}

	/**
	 * Both fields are checked independently; the update is undone before the create, the reverse
	 * of the order redo uses.
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		if (updateCommand != null) {
			updateCommand.undo(progressMonitor, info);
		}
		if (createCommand != null) {
			createCommand.undo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}
}
