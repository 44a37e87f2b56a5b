/*
 * Turns a diagram edge drawn from a Struts action node into a static forward in the action's
 * resource. doExecuteWithResult reads the new edge and the request parameters and cancels edges
 * that cross modules. An edge that already exists only gets its query string kept and, when the
 * target is not realized, lookup keys written onto that target. A newly drawn edge may first
 * delete conflicting edges, after the user confirms, and then runs a child command that creates or
 * updates the forward. Those child commands stay in fields so that undo and redo can replay them,
 * and a yes to the retarget question is remembered for later executions of the same command.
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
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStaticForwardResourceCommand;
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

public class CreateStaticForwardCommand extends AbstractTransactionalCommand
		implements IWorkspaceLockMarker {
	/**
	 * The request for creating the static forward link
	 */
	private final CreateRelationshipRequest request;

	/**
	 * A Command for updating the static forward of an existing action resource
	 */
	private UpdateStaticForwardResourceCommand updateForward;

	/**
	 * Child command that adds a new static forward to the action's resource; it is built only on
	 * paths where no source item exists, and undo and redo replay it.
	 */
	private CreateStaticForwardResourceCommand createForward;

	/**
	 * Variable to check if the user was asked to overwrite/retarget the link already
	 * present and, if so, whether their answer was affirmative or negative
	 */
	private boolean askedRetargetAndAffirmative;

	public CreateStaticForwardCommand(String label, CreateRelationshipRequest request) {
		// The files given to the superclass come from the request's elements to edit, so the
		// transaction is scoped to the workspace files those elements belong to.
		super(request.getEditingDomain(), label, getWorkspaceFiles(request.getElementsToEdit()));

		this.request = request;
	}

	/**
	 * Disposes both child commands, if they were built, before the superclass releases its own
	 * state.
	 */
	public void dispose() {
		if (createForward != null) {
			createForward.dispose();
		}
		if (updateForward != null) {
			updateForward.dispose();
		}

		super.dispose();
	}

	/**
	 * Returns OK, a cancelled result (with the progress monitor marked canceled), or the unchanged
	 * result of the first nested delete, create or update command that fails.
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {

		// Child commands left from an earlier execution are disposed before this run may build new
		// ones.
		if (createForward != null) {
			createForward.dispose();
		}
		if (updateForward != null) {
			updateForward.dispose();
		}

		// The request's new element must be an MEdge; its two endpoints drive the module check,
		// the target path and every later branch.
		MEdge edge = (MEdge) request.getNewElement();
		MNode target = edge.getTarget();
		MNode source = edge.getSource();

		String sModule = StrutsProvider.getModuleName(source);
		String tModule = StrutsProvider.getModuleName(target);

		// Check if the nodes are in the same module (only if the source has a module)
		if (!"".equals(sModule) && !sModule.equals(tModule)) {
			// if reverse engineering don't show anything to user
			if (Boolean.valueOf(true).equals(
					request.getParameter(ReverseEngineerConstants.REVERSE_ENGINEERING)))
				return CommandResult.newOKCommandResult();

			// Example: with source module "admin" and target module "", the check above fails
			// because "admin" differs from "", and the message then shows the default module text
			// instead of an empty name.
			if ("".equals(tModule)) {
				tModule = Messages.DefaultModule;
			}

			IStatus status = new Status(IStatus.ERROR, DiagramStrutsPlugin.getDefault()
					.getBundle().getSymbolicName(), 0, NLS.bind(
					Messages.CannotCreateStrutsElementInDiffModule, new String[] {
							Messages.StaticForwards, sModule, tModule }), null);

			// BLOCK makes the status handler hold the user until the error is acknowledged, and
			// the edge is then cancelled.
			StatusManager.getManager().handle(status, StatusManager.BLOCK);
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		// The relative target path of the link
		String targetString = StrutsTargetUtilities.getTargetNodePath(source, target);

		// Link of the action node, used for the forward and include attribute checks and as the
		// owner handed to the update command.
		ILink actionMappingHandle = (ILink) source.getAdapter(ILink.class);

		// A missing "existing edge" parameter counts as false and sends execution to the new-edge
		// branch.
		Boolean isExisting = (Boolean) request.getParameter("existing edge");

		// The edge already exists
		if ((isExisting != null) && isExisting.booleanValue()) {
			// If there is a source reference its item is used, otherwise the
			// source node item of the request
			SourceReference reference = (SourceReference) request
					.getParameter("source reference");

			Item sourceItem = null;

			if (reference != null) {
				sourceItem = reference.getSource();

				// All edges already drawn from the referenced item; more than one means the item's
				// source cannot be edited from here.
				List<MEdge> edges = EdgeGeneratorService.getInstance().getItemsEdges(
						sourceItem);

				// Don't allow editing source code if the item has more than one edge
				if (edges.size() > 1) {
					// The dialog is posted to the UI thread without waiting, so the command
					// returns cancelled at once and does not depend on the user's answer.
					PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
						public void run() {
							StrutsProvider.openOnlyOneTypeDialog(Messages.StaticForward);
						}
					});

					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}

			} else {
				// Without a source reference the item comes from the request and may be null,
				// which skips the query and lazy-view steps below.
				sourceItem = (NodeItem) request.getParameter("source node item");
			}

			// Check for the query parameters if present (custom target with parameters)
			// Query parameters are only valid when existing edge targets an Item, not a
			// Node, otherwise just make an empty string
			if (sourceItem != null) {
				// Example: if the item's path parses to the query "id=3", the target path gets
				// "?id=3" appended; a null path, a null query or an empty query appends nothing.
				String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
				String query = "";

				if (rawPath != null) {
					query = URIUtil.parse(rawPath).query;
					if ((query != null) && !query.isEmpty())
						query = "?" + query;
					else
						query = "";
				}

				targetString = targetString + query;

				// update section for lazy view support
				if (!target.isRealized()) {
					// Without a link for the item no keys are written, and the target stays
					// unrealized.
					ILink handle = (ILink) sourceItem.getAdapter(ILink.class);

					if (handle != null) {
						String inputString = StrutsProvider.getItemTargetPath(sourceItem);
						if (WebProvider.isWebPageNode(target)) {
							// drawing edge to lazy web page
							// update the web.path.key
							if ((inputString != null) && (inputString.length() > 0)) {
								// Example: "list.htm" is stored as is, while "list" is stored as
								// "list.jsp", so the lazy web page key always carries a page
								// extension.
								if (inputString.endsWith(".jsp")
										|| inputString.endsWith(".html")
										|| inputString.endsWith(".htm")) {
									UpdateEdgePropertyCommand.updateProperty(target,
											"web.path.key", inputString, null, true);
								} else {
									UpdateEdgePropertyCommand.updateProperty(target,
											"web.path.key", inputString + ".jsp",
											null, true);
								}
							}
						} else {
							// drawing edge to lazy action
							// update the struts action keys
							String targetModule = StrutsProvider
									.getItemTargetModule(sourceItem);
							// A resolved action target supplies both keys directly; otherwise the
							// raw path is turned into an action name within the source's project.
							ILink actionTarget = StrutsProvider
									.getActionMappingTarget(sourceItem);
							if (actionTarget != null) {
								String action = actionTarget.getName();
								UpdateEdgePropertyCommand.updateProperty(target,
										"struts.action.name.key", action,
										null, true);
								UpdateEdgePropertyCommand.updateProperty(target,
										"struts.module.name.key",
										targetModule, null, true);
							} else if ((inputString != null) && (inputString.length() > 0)) {
								inputString = StrutsReferencesUtil
										.depatternActionString(
												WebProvider.getProjectForElement(source),
												inputString, null);
								// In the fallback case the module key comes from the source's
								// parent, not from the item's target module.
								String mod = StrutsProvider.getModuleName(source
										.getParent());
								UpdateEdgePropertyCommand.updateProperty(target,
										"struts.module.name.key", mod,
										null, true);
								UpdateEdgePropertyCommand.updateProperty(target,
										"struts.action.name.key",
										inputString, null, true);
							}
						}
					}
				}
			}
		} else {
			// Drawing Edges Gesture (From the Model to the Source code).
			// We already know that the source node is an Action, so we need to update
			// the code according to the existence of a staticItem, or not.

			Item sourceItem = (Item) request.getParameter("source node item");

			// Check for the query parameters if present (custom target with parameters)
			String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
			// Same query rule as the existing-edge branch: only a non-empty query is kept,
			// prefixed with "?".
			String query = "";

			if (rawPath != null) {
				query = URIUtil.parse(rawPath).query;
				if ((query != null) && !query.isEmpty())
					query = "?" + query;
				else
					query = "";
			}

			// Resource changes are made only for a realized source; an unrealized source only has
			// the new edge validated.
			if (source.isRealized()) {
				// Without a source item, an existing forward or include attribute of the
				// action prevents a new static forward
				if (sourceItem == null) {
					// With no source item, the action link must be non-null here; an existing
					// forward attribute opens the only-one dialog at once, and an include
					// attribute raises a blocking error.
					if ("forward".equals(actionMappingHandle
							.getParameter("attributeParam"))) {
						StrutsProvider.openOnlyOneTypeDialog(Messages.StaticForward);

						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					} else if ("include".equals(actionMappingHandle
							.getParameter("attributeParam"))) {
						Status status = new Status(IStatus.ERROR, DiagramStrutsPlugin
								.getDefault().getBundle().getSymbolicName(), -1,
								Messages.CannotCreateStaticForwardIfStaticInclude, null);
						StatusManager.getManager().handle(status, StatusManager.BLOCK);

						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}
				}

				// Edges to delete before retargeting, and whether the action's current forward
				// points somewhere other than this target.
				List<MEdge> existingEdges = new ArrayList<MEdge>();
				boolean retargettingEdge = false;

				if (sourceItem != null) {

					List<MEdge> itemTarges = EdgeGeneratorService.getInstance()
							.getItemsEdges(sourceItem);

					Iterator iterator = itemTarges.iterator();

					while (iterator.hasNext()) {
						MEdge existingEdge = (MEdge) iterator.next();
						// Each edge of the item that ends at a different target is marked for
						// deletion.
						if (!target.equals(existingEdge.getTarget())) {
							retargettingEdge = true;
							existingEdges.add(existingEdge);
						}
					}

					// When every drawn edge already ends at this target, the item's resolved link
					// is compared with the target's link to catch a target that is not drawn.
					if (!retargettingEdge) {
						final ILink handle = (ILink) sourceItem.getAdapter(ILink.class);
						if (handle != null) {
							ILink handleTarget = StrutsProvider
									.getStrutsItemTargetLink(sourceItem);
							retargettingEdge = (handleTarget != null)
									&& !handleTarget.equals(edge.getTarget()
											.getAdapter(ILink.class));
						}
					}
				} else { // sourceitem does not exist
					// collect the edges of an existing static forward or include item,
					// leaving out this edge
					List<Compartment> compartments = source.getCompartments();
					// Both loops stop at the first static forward or static include item found.
					for (Iterator<Compartment> iter = compartments.iterator(); iter
							.hasNext() && !retargettingEdge;) {
						Compartment compartment = iter.next();
						Iterator<NodeItem> iterator = compartment.getItems().iterator();
						while (iterator.hasNext() && !retargettingEdge) {
							Item item = iterator.next();

							if ("com.ibm.etools.model2.diagram.struts.StaticForwardItem"
									.equals(item.getType())) {
								retargettingEdge = true;

								// Only a forward item becomes the source item; for an include item
								// it stays null, so the retarget check below cancels the edge
								// without a message.
								sourceItem = item;
								List<MEdge> edges = EdgeGeneratorService.getInstance()
										.getItemsEdges(item);
								// This new edge is left out so that only the previous edges of the
								// item are deleted.
								edges.remove(edge);
								existingEdges.addAll(edges);
							} else if ("com.ibm.etools.model2.diagram.struts.StaticIncludeItem"
									.equals(item.getType())) {
								retargettingEdge = true;

								List<MEdge> edges = EdgeGeneratorService.getInstance()
										.getItemsEdges(item);
								edges.remove(edge);
								existingEdges.addAll(edges);
							}
						}
					}
				}

				if (retargettingEdge) {
					// Retargeting needs a source item whose action name has no wildcards;
					// otherwise the edge is cancelled silently.
					boolean allowRetarget = (sourceItem != null)
							&& (!new ActionMappingWildcardUtil(
									((ILink) sourceItem.getNode().getAdapter(ILink.class))
											.getContainer().getResource().getProject(),
									((ILink) sourceItem.getNode().getAdapter(ILink.class))
											.getName()).actionHasWildcards());

					if (allowRetarget == false) {
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}

					// The confirmation dialog appears only while no earlier execution got a yes
					// from the user.
					allowRetarget = !askedRetargetAndAffirmative ? WebProvider
							.allowRetargetDialog() : askedRetargetAndAffirmative;
					if (allowRetarget == false) {
						progressMonitor.setCanceled(true);
						return CommandResult.newCancelledCommandResult();
					}

					// Remembering the yes keeps a later execution of this command from asking
					// again.
					askedRetargetAndAffirmative = true;

					Iterator iterator = existingEdges.iterator();

					while (iterator.hasNext()) {
						MEdge existingEdge = (MEdge) iterator.next();
						// The second argument turns off confirmation for the delete; this local
						// request hides the field of the same name.
						DestroyElementRequest request = new DestroyElementRequest(
								existingEdge, false);

						ICommand deleteCommand = existingEdge.getElementType()
								.getEditCommand(request);

						// Each delete runs at once inside this transaction, and the first failure
						// returns its result with earlier deletes already done.
						deleteCommand.execute(progressMonitor, info);

						if (!deleteCommand.getCommandResult().getStatus().isOK()) {
							return deleteCommand.getCommandResult();
						}
					}

					// With no source item the forward is created anew, otherwise the existing one
					// is rewritten; both return right after refreshing the edge.
					if (sourceItem == null) {
						// Create the static forward inside the representing action
						createForward = new CreateStaticForwardResourceCommand(
								targetString, source);

						createForward.execute(progressMonitor, info);

						if (!createForward.getCommandResult().getStatus().isOK()) {
							return createForward.getCommandResult();
						}

						edge.refreshRealization();
						return CommandResult.newOKCommandResult();
					} else {
						// Update the existing static forward of the action
						updateForward = new UpdateStaticForwardResourceCommand(
								actionMappingHandle, targetString, null);

						updateForward.execute(progressMonitor, info);

						if (!updateForward.getCommandResult().getStatus().isOK()) {
							return updateForward.getCommandResult();
						}

						edge.refreshRealization();
						return CommandResult.newOKCommandResult();
					}
				} else {
					// Only update the source code if the target node has been realized
					if (target.isRealized()) {
						if (sourceItem == null) {
							// Create the static forward inside the representing action
							createForward = new CreateStaticForwardResourceCommand(
									targetString, source);

							createForward.execute(progressMonitor, info);

							if (!createForward.getCommandResult().getStatus().isOK()) {
								return createForward.getCommandResult();
							}
						} else {
							// Update the existing static forward of the action
							updateForward = new UpdateStaticForwardResourceCommand(
									actionMappingHandle, targetString, null);

							updateForward.execute(progressMonitor, info);

							if (!updateForward.getCommandResult().getStatus().isOK()) {
								return updateForward.getCommandResult();
							}
						}
					}
				}
			} else {
				// For an unrealized source any non-OK severity blocks the user and cancels the
				// edge.
				IStatus status = StrutsProvider.checkNewEdgeValidity(edge);

				if (status.getSeverity() != IStatus.OK) {
					StatusManager.getManager().handle(status, StatusManager.BLOCK);
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}
			}
		}

		// Reached by the existing-edge branch, the non-retargeting branch and a valid unrealized
		// source; it refreshes the edge against the current model.
		edge.refreshRealization();

		return CommandResult.newOKCommandResult();
	}

	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The superclass redo runs first, then the child commands are redone, in reverse of the
		// undo order.
		IStatus status = super.doRedo(monitor, info);
		doRedoWithResult(monitor, info);
		return status;
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Redo replays whichever child commands the last execution left in the fields, creation
		// before update.
		if (createForward != null) {
			createForward.redo(progressMonitor, info);
		}

		if (updateForward != null) {
			updateForward.redo(progressMonitor, info);
		}

		return CommandResult.newOKCommandResult();
	}

	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Child commands are undone before the superclass undo, so resource changes are reverted
		// ahead of the model transaction.
		doUndoWithResult(monitor, info);
		return super.doUndo(monitor, info);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Undo runs update before create, the reverse of redo.
		if (updateForward != null) {
			updateForward.undo(progressMonitor, info);
		}

		if (createForward != null) {
			createForward.undo(progressMonitor, info);
		}

		return CommandResult.newOKCommandResult();
	}
}
