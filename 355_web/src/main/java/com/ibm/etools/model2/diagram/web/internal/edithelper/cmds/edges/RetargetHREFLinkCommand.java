/*
 * Repoints the HTML link behind a diagram edge when the user drags the edge's target end to
 * another node. Only an edge whose source node is realized is handled: the new target's path is
 * worked out, the surface item bound to the edge is found, and the link text held by that item's
 * ILink is replaced through an UpdateWebPageLinkResourceCommand. That inner command is run right
 * away and kept, so later undo and redo pass straight to it. When there is no realized source, no
 * bound item or no link, execution succeeds and changes nothing.
 */
package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.commands.ReorientEdgeCommand;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.items.UpdateWebPageLinkResourceCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class RetargetHREFLinkCommand extends AbstractCommand implements IWorkspaceLockMarker
{
	private final ReorientRelationshipRequest req;
	/**
	 * Set only when execution built and ran an update command; it stays null in all other cases,
	 * which makes undo and redo do nothing.
	 */
	private UpdateWebPageLinkResourceCommand updateResource;

	public RetargetHREFLinkCommand(ReorientRelationshipRequest req)
	{
		super(Messages.UpdateHTMLLink);
		this.req = req;
	}

	/**
	 * @see org.eclipse.gmf.runtime.common.core.command.AbstractCommand#doExecuteWithResult(org.eclipse.core.runtime.IProgressMonitor, org.eclipse.core.runtime.IAdaptable)
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
	{
		MEdge edge = (MEdge) req.getRelationship();
		// An unrealized source has no web resource behind it, so there is no link to rewrite and
		// the command just reports OK.
		if (edge.getSource().isRealized())
		{
			// The path is taken relative to the source node, then passed through
			// externalPathModification with the new target's project, as the create command does.
			MNode target = ReorientEdgeCommand.getTargetNode(req.getNewRelationshipEnd());
			String path = WebTargetTypeUtilities.getTargetNodePath(edge.getSource(), target);
			path = WebProvider.externalPathModification(path, WebProvider.getProjectForElement(target));
			//find the item on the surface that is bound to the edge.
			Item sourceItem = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			// Null when no item in the source's compartments is bound to this edge; the update is
			// then skipped.
			if (sourceItem != null){
				//get the external file reference.
				ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
				if (handle != null){
					String oldPath = handle.getLinkText();
					oldPath = AbstractWebProvider.trimQuotes(oldPath);
					// The trimmed old link text is both the path to replace and the only entry in
					// the list of paths. The approver is built with true, so the update is not
					// gated, and the TargetAdapter carries the new path.
					this.updateResource = new UpdateWebPageLinkResourceCommand(oldPath, sourceItem, Collections.singletonList(oldPath), new CommandExecutionAprover(true), new TargetAdapter(path));
					// Run here rather than composed, so its undo and redo depend on this command's
					// own.
					this.updateResource.execute(progressMonitor, info);
					// A failed update becomes this command's result, but the field is already set,
					// so a later undo still reaches it.
					if (!this.updateResource.getCommandResult().getStatus().isOK()){
						return this.updateResource.getCommandResult();
					}
				}
			}		
		}
		return CommandResult.newOKCommandResult();
	}
	
	/**
	 * Redoes only the inner link update; the model change to the edge is not handled here.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
	{
		if (this.updateResource != null){
			this.updateResource.redo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}
	
	/**
	 * Reverses the inner update, restoring the old link text when it ran.
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
	{
		if (this.updateResource != null){
			this.updateResource.undo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}
}
