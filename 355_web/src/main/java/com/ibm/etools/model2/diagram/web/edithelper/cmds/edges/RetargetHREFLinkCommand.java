/*
 * Rewrites the link in a source page when an existing web link edge is moved to a new target. On
 * execution it builds an UpdateWebPageLinkResourceCommand, already approved and given the new
 * target path, and runs it at once. It keeps that command and replays it on redo and undo.
 */
package com.ibm.etools.model2.diagram.web.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.commands.ReorientEdgeCommand;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebTargetTypeUtilities;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.items.UpdateWebPageLinkResourceCommand;
import com.ibm.etools.model2.webtools.handles.LinkHandle;

import java.util.Collections;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class RetargetHREFLinkCommand extends AbstractCommand implements
		IWorkspaceLockMarker {
	private final ReorientRelationshipRequest req;
	/**
	 * Stays null when the source is unrealized or no link-bearing item is found, which makes undo
	 * and redo do nothing and report OK.
	 */
	private UpdateWebPageLinkResourceCommand updateResource;
	
	public RetargetHREFLinkCommand(ReorientRelationshipRequest r) {
		super(Messages.UpdateHTMLLink);
		this.req = r;
	}

	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		MEdge edge = (MEdge)req.getRelationship();
		// Only a realized source has page content to rewrite; otherwise the command succeeds
		// without changes.
		if(edge.getSource().isRealized())
		{
			// The path runs from the source to the new relationship end, then is adjusted for the
			// target's project.
			MNode target = ReorientEdgeCommand.getTargetNode(req.getNewRelationshipEnd());
			String targetPath = WebTargetTypeUtilities.getTargetNodePath(edge.getSource(), target);
			targetPath = WebProvider.externalPathModification(targetPath, 
				WebProvider.getProjectForElement(target));
			// Finds the compartment item that produced this edge, whose link handle supplies the
			// current raw link to replace.
			Item sourceItem = 
				EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			if (sourceItem != null) {
				Class handleClass = linkHandleClass;
				if(handleClass == null){
					try {
						handleClass = linkHandleClass = Class.forName("com.ibm.etools.model2.webtools.handles.LinkHandle");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				LinkHandle handle = (LinkHandle)sourceItem.getAdapter(handleClass);
				if(handle != null)
				{
					String oldPath = handle.getRawLink();
					// The approver is created with true so the update proceeds without further
					// approval. The old raw link is the only path replaced.
					updateResource = new UpdateWebPageLinkResourceCommand(oldPath, sourceItem, 
							Collections.singletonList(oldPath), new CommandExecutionAprover(true), new TargetAdapter(targetPath));
					updateResource.execute(progressMonitor, info);
					// A failing update result is returned as is so the caller sees its status,
					// while the command stays stored for undo and redo.
					if(!updateResource.getCommandResult().getStatus().isOK()){
						return updateResource.getCommandResult();
					}
			}	}	}
		
		return CommandResult.newOKCommandResult();
	}
	/**
	 * LinkHandle class cached after its first load by name.
	 */
	static Class linkHandleClass;
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {	
		if (updateResource!=null) {
			updateResource.redo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();	
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {	
		if (updateResource!=null){
			updateResource.undo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();	
	}
}
