/*
 * Creates a Struts form edge between two diagram nodes inside one transactional command and keeps
 * the underlying Struts source in step with the diagram. doExecuteWithResult first rejects links
 * across modules, then takes one of three routes: recording an edge that already exists in source,
 * creating or retargeting an edge from a realized source, or validating an edge from an unrealized
 * source. Source edits run through a nested command kept in updateSource, which the undo and redo
 * overrides replay around the superclass's own handling. The retarget confirmation flag persists
 * on the instance, so a later execution of the same command does not ask again.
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
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.CreateStrutsFormResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStrutsSourceResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgePropertyCommand;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.references.web.URIUtil;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * Implements IWorkspaceLockMarker alongside the transactional base so that the edge creation and
 * its source edits run as one unit.
 */
public class CreateStrutsFormCommand extends
		AbstractTransactionalCommand implements IWorkspaceLockMarker {
	/**
	 * Request supplying the new edge, the editing domain and keyed parameters such as "existing
	 * edge", "source reference" and "source node item".
	 */
	private final CreateRelationshipRequest request;

	/**
	 * Last nested source-editing command that ran; only this command is disposed, undone and
	 * redone by the overrides below.
	 */
	private AbstractCommand updateSource;
	/**
	 * Set once the user accepts the retarget dialog, so a repeat execution of this instance skips
	 * the dialog.
	 */
	private boolean askedRetargetAndAffirmative;

	/**
	 * The files to edit come from the request's elements, so the transaction covers the workspace
	 * resources behind the edge ends.
	 */
	public CreateStrutsFormCommand(String label,
			CreateRelationshipRequest request) {
		super(request.getEditingDomain(), label,
				getWorkspaceFiles(request.getElementsToEdit()));
		this.request = request;
	}

	@Override
	public void dispose() {
		// Disposes the nested source command before the superclass.
		if (updateSource != null)
			updateSource.dispose();
		super.dispose();

	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {

		// The request's new element is the edge already added to the diagram, so its source and
		// target are known here.
		MEdge edge = (MEdge) request.getNewElement();
		MNode target = edge.getTarget();
		MNode source = edge.getSource();
		String targetString = null;

		IFile sourceFile = StrutsProvider.getFileForNode(source);
		String sourceModule = StrutsReferencesUtil.getModuleForIFile(sourceFile, null);
		String targetModule = StrutsProvider.getModuleName(target);
		// Form links must stay within one Struts module; for example, a source in the default
		// module and a target in another module are refused.
		if(!sourceModule.equals(targetModule)) {
			// During reverse engineering the cross-module edge is ignored quietly and reported as
			// OK instead of blocking with a dialog.
			if (Boolean.TRUE.equals(request.getParameter(ReverseEngineerConstants.REVERSE_ENGINEERING))) {
				return CommandResult.newOKCommandResult();
			}
			IStatus status = new Status(IStatus.ERROR,
					DiagramStrutsPlugin.getDefault().getBundle().getSymbolicName(),
					0, Messages.CannotCreateStrutsFormLinksInDiffModule, null);
			// Shows a blocking error, then cancels the monitor and returns a cancelled result, so
			// nothing in the source changes.
			StatusManager.getManager().handle(status, StatusManager.BLOCK);
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		targetString = StrutsTargetUtilities.getTargetNodePath(source, target);

		IFile file = WebProvider.getFileForNode(source);

		// An "existing edge" mirrors a link already present in the source, so only the diagram's
		// properties are brought into line with it.
		Boolean isExisting = (Boolean) request.getParameter("existing edge");
		if (isExisting != null && isExisting.booleanValue()) {
			if (target.isRealized()) {
				SourceReference reference = (SourceReference) request
						.getParameter("source reference");
				if (reference != null) {
					// Sets the edge name from the bare target path, before any query is appended
					// below.
					UpdateEdgeNameProperty updateProperties = new UpdateEdgeNameProperty(
							getEditingDomain(), edge, targetString, null, true);
					updateProperties.execute(progressMonitor, info);
					if (!updateProperties.getCommandResult().getStatus()
							.isOK()) {
						return updateProperties.getCommandResult();
					}
					Item sourceItem = reference.getSource();
					String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
					String query = ""; //$NON-NLS-1$
					// Carries the query of the item's current target over; a target path
					// "/x?mode=edit" gives "mode=edit", which is appended as "?mode=edit", while a
					// null or empty query appends nothing.
					if (rawPath != null) { 
						query = URIUtil.parse(rawPath).query;
						if(query != null && !query.isEmpty()) {
							query = "?".concat(query);
						} else {
							query = ""; //$NON-NLS-1$
						}
					}
					targetString = targetString + query;

					// Source is rewritten only outside reverse engineering, where the source
					// already holds the link.
					if (!Boolean.TRUE.equals(request.getParameter(ReverseEngineerConstants.REVERSE_ENGINEERING))) {
						updateSource = new UpdateStrutsSourceResourceCommand(
								sourceItem, targetString, null, target, null);
						updateSource.execute(progressMonitor, info);
						if (!updateSource.getCommandResult().getStatus()
								.isOK()) {
							return updateSource.getCommandResult();
						}
					}

					Integer dupIndex = (Integer) reference
							.getParameter("web.dup.index");
					// A duplicate index from the reference is copied to the edge's "web.dup.index"
					// property, and a new persisted property is added when updateStringProperty
					// returns false; without one, the index is derived from the edge's type on the
					// source.
					if (dupIndex != null) {
						if (!WebProvider.updateStringProperty(
								"web.dup.index",
								dupIndex.toString(), edge)) {
							Property indexProperty = DiagramModelFactory.eINSTANCE
									.createProperty();
							indexProperty
									.setName("web.dup.index");
							indexProperty.setValue(dupIndex.toString());
							edge.getPersistedProperties().add(indexProperty);
						}
					} else {
						WebProvider.setEdgeIndexByType(source, edge);
					}
				}
			} else {
				SourceReference reference = (SourceReference) request
						.getParameter("source reference");
				if (reference != null) {
					// For an unrealized target the link text names it, so that text is stored on
					// the target as its key.
					Item item = reference.getSource();
					if (item != null) {
						ILink link = (ILink) item.getAdapter(ILink.class);
						String rawLink = AbstractWebProvider.trimQuotes(link
								.getLinkText());
						// The quoted link text is unquoted, depatterned against the link's project
						// and cut to its URI path, dropping any query.
						rawLink = StrutsReferencesUtil.depatternActionString(link.getContainer().getResource().getProject(), rawLink, null);
						rawLink = URIUtil.parse(rawLink).path;
						WebProvider.setEdgeIndexByType(source, edge);
						if (StrutsProvider.isActionMapping(target)) {
							if (rawLink != null && rawLink.length() > 0) {
								// A bare "/" or empty path is not stored as an action name.
								if (!"/".equals(rawLink)) {
									if (!WebProvider.updateStringProperty(
											"struts.action.name.key",
											rawLink, target)) {
										Property indexProperty = DiagramModelFactory.eINSTANCE
												.createProperty();
										indexProperty
												.setName("struts.action.name.key");
										indexProperty.setValue(rawLink);
										target.getPersistedProperties().add(
												indexProperty);
									}
								}
							}
						} else if (WebProvider.isWebPageNode(target) ) {
							// A web page path gets a leading slash, so "login.jsp" is stored as
							// "/login.jsp".
							if (!rawLink.equals("") && !rawLink.equals("/")){ //$NON-NLS-1$ //$NON-NLS-2$
								rawLink = "/"+rawLink; //$NON-NLS-1$
								if (!WebProvider.updateStringProperty(
										"web.path.key",
										rawLink, target)) {
									Property indexProperty = DiagramModelFactory.eINSTANCE
											.createProperty();
									indexProperty
											.setName("web.path.key");
									indexProperty.setValue(rawLink);
									target.getPersistedProperties().add(
											indexProperty);
								}
							}
						}
					}
				}
			}
		} else if (source.isRealized()) {
			// New edge from an already realized source
			if (!target.isRealized()) {
				// An unrealized target has no path yet, so the source item is pointed only at the
				// copied query, if any.
				targetString = ""; //$NON-NLS-1$
			}
			
			List<MEdge> existingEdges = new ArrayList<MEdge>();
			boolean retargettingEdge = false;
			NodeItem sourceItem = (NodeItem) request
					.getParameter("source node item");
			String rawPath = StrutsProvider.getItemTargetPath(sourceItem);
			String query = ""; //$NON-NLS-1$
			if (rawPath != null) { 
				query = URIUtil.parse(rawPath).query;
				if(query != null && !query.isEmpty()) {
					query = "?".concat(query);
				} else {
					query = ""; //$NON-NLS-1$
				}
			}
			targetString = targetString + query;
			ILink oldTargetLink = null;
			if (sourceItem != null) {
				ILink handle = (ILink) sourceItem.getAdapter(ILink.class);
				if (handle != null) {
					oldTargetLink = StrutsProvider
							.getStrutsItemTargetLink(sourceItem);
				}
			}
			// Any edge of the source item whose target differs from the new one marks this as a
			// retarget and is queued for deletion.
			if (sourceItem != null) {
				List<MEdge> itemTarges = EdgeGeneratorService.getInstance()
						.getItemsEdges(sourceItem);
				for (MEdge existingEdge : itemTarges) {
					if (!target.equals(existingEdge.getTarget())) {
						retargettingEdge = true;
						existingEdges.add(existingEdge);
					}
				}
				// With no such edge, a retarget is still detected when the item's current link
				// differs from the new target's ILink adapter.
				if (retargettingEdge == false) {
					retargettingEdge = oldTargetLink != null
							&& !oldTargetLink.equals(edge.getTarget()
									.getAdapter(ILink.class));
				}
			}

			if (retargettingEdge) {
				boolean ret;
				// Asks only when the user has not already agreed in this command instance;
				// declining cancels the monitor and the whole command.
				if (!askedRetargetAndAffirmative) {
					ret = WebProvider.allowRetargetDialog();
				} else
					ret = askedRetargetAndAffirmative;

				if (ret) {
					askedRetargetAndAffirmative = true;
				} else {
					progressMonitor.setCanceled(true);
					return CommandResult.newCancelledCommandResult();
				}

				MNode oldTarget = null;
				List<MEdge> edges = EdgeGeneratorService.getInstance()
						.getItemsEdges(sourceItem);
				if (edges.size() == 1) {
					oldTarget = edges.get(0).getTarget();
				}
				if (oldTarget != null
						&& oldTarget.getAdapter(ILink.class) != null) {
					oldTargetLink = (ILink) oldTarget.getAdapter(ILink.class);
				}

				// Old edges are destroyed through each edge type's edit command, and the first
				// failing delete ends execution with its result.
				for (MEdge existingEdge : existingEdges) {
					// The false flag creates the destroy request without asking for confirmation;
					// this local request shadows the field.
					DestroyElementRequest request = new DestroyElementRequest(
							existingEdge, false);
					ICommand deleteCommand = existingEdge.getElementType()
							.getEditCommand(request);
					deleteCommand.execute(progressMonitor, info);
					if (!deleteCommand.getCommandResult().getStatus().isOK()) {
						return deleteCommand.getCommandResult();
					}
				}

				// Point the source item at the new target
				updateSource = new UpdateStrutsSourceResourceCommand(sourceItem,
						targetString, null, target, null);
				updateSource.execute(progressMonitor, info);
				if (!updateSource.getCommandResult().getStatus().isOK()) {
					return updateSource.getCommandResult();
				}

				// A retarget updates the edge index and realization and returns here, skipping the
				// shared steps after the branch.
				WebProvider.setEdgeIndexByType(source, edge);

				edge.refreshRealization();
				return CommandResult.newOKCommandResult();
			} else {
				// New edge to a realized target: create or update the source item
				if (target.isRealized()) {
					// With no source item, a new form entry is created in the source file;
					// otherwise the existing item is repointed and the edge name follows it.
					if (sourceItem == null ) {
						updateSource = new CreateStrutsFormResourceCommand(file,
								targetString, true);
						updateSource.execute(progressMonitor, info);
						if (!updateSource.getCommandResult().getStatus()
								.isOK()) {
							return updateSource.getCommandResult();
						}
					} else {
						updateSource = new UpdateStrutsSourceResourceCommand(
								sourceItem, targetString, null, target, null);
						updateSource.execute(progressMonitor, info);
						if (!updateSource.getCommandResult().getStatus()
								.isOK()) {
							return updateSource.getCommandResult();
						}
						UpdateEdgePropertyCommand.updateProperty(edge,
								"web.edgename.key",
								targetString, null, true);
					}

				}
			}
			// Runs for both realized-target and unrealized-target new edges that are not
			// retargets.
			WebProvider.setEdgeIndexByType(source, edge);
		} else {
			// new edge coming from an unrealized source
			IStatus status = StrutsProvider.checkNewEdgeValidity(edge);
			if (status.getSeverity() != IStatus.OK) {
				StatusManager.getManager().handle(status, StatusManager.BLOCK);
				progressMonitor.setCanceled(true);
				return CommandResult.newCancelledCommandResult();
			}
		}

		// Realization is refreshed after the property and source updates so the edge picks up
		// their results.
		edge.refreshRealization();
		return CommandResult.newOKCommandResult();
	}

	@Override
	protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The superclass redo runs first, then the nested source command is redone, the reverse of
		// the undo order.
		IStatus status = super.doRedo(monitor, info);
		doRedoWithResult(monitor, info);
		return status;
	}

	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Only the command in updateSource is redone; the result is always OK whatever that redo
		// returns.
		if (updateSource != null)
			updateSource.redo(progressMonitor, info);
		return CommandResult.newOKCommandResult();
	}

	@Override
	protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The nested source command is undone before the superclass undo, mirroring the redo
		// order.
		doUndoWithResult(monitor, info);
		return super.doUndo(monitor, info);
	}

	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (updateSource != null)
			updateSource.undo(progressMonitor, info);
		return CommandResult.newOKCommandResult();
	}
}
