/*
 * Moves an existing Struts diagram edge to a new end node and rewrites the source resource so that
 * it points at that node. canExecute refuses the move for a wildcarded source action, for a target
 * that does not resolve, and for HTML link items whose attribute kind does not fit the target.
 * doExecuteWithResult then chooses one resource update command from the link's specialized type
 * id. Each update that finishes with an OK status is kept in cmds, and undo, redo and dispose
 * later walk that list in insertion order.
 */
package com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.edges;

import com.ibm.etools.diagram.model.internal.commands.IWorkspaceLockMarker;
import com.ibm.etools.diagram.model.internal.commands.ReorientEdgeCommand;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.services.EdgeGeneratorService;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateActionInputResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateExceptionPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateForwardPathResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStaticForwardResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStaticIncludeResourceCommand;
import com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items.UpdateStrutsSourceResourceCommand;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.edges.UpdateEdgeNameProperty;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;

public class RetargetStrutsEdgeCommand extends AbstractCommand implements IWorkspaceLockMarker
{
	/**
	 * Request that carries the edge being moved and its new end; canExecute and execute both read
	 * it again on each call.
	 */
	private final ReorientRelationshipRequest req;
	
	/**
	 * Resource updates that completed with an OK status, in the order they ran; undo, redo and
	 * dispose act only on these.
	 */
	private final List<ResourceModificationCommand> cmds = new ArrayList<ResourceModificationCommand>();
	
	public RetargetStrutsEdgeCommand(ReorientRelationshipRequest req)
	{
		super(Messages.UpdateEdge);
		this.req = req;
	}
	
	public boolean canExecute()
	{
		boolean allowed = super.canExecute();
		if (allowed)
		{
			MEdge edge = (MEdge)req.getRelationship();
			MNode source = edge.getSource();
			// The checks below apply only to a realized source; an unrealized source falls through
			// and the base result is returned.
			if (source.isRealized())
			{
				//if the action to update is wildcarded, then do not allow edit
				ILink actionLink = (ILink) source.getAdapter(ILink.class);
				if (actionLink != null)
				{
					// The wildcard check uses the action link's project and name; a wildcarded
					// source action refuses the move before the target is looked at.
					ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(actionLink.getContainer().getResource().getProject(), actionLink.getName());
					if (wcu.actionHasWildcards())
					{
						return false;
					}
				}
				
				// The new end must resolve to a node, otherwise the move is refused.
				MNode target = ReorientEdgeCommand.getTargetNode(req.getNewRelationshipEnd());
				if (target == null)
				{
					return false;
				}
				// Finds the item on the source's compartments that owns this edge; if there is
				// none, or it has no link, no type rule applies and the move is allowed.
				Item sourceItem = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
				if (sourceItem != null)
				{
					ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
					if (handle != null)
					{
						// Only HTML link items are restricted: an action attribute needs an action
						// mapping target and a page attribute needs a web page node; any other
						// attribute value passes.
						if ("com.ibm.etools.model2.diagram.struts.HtmlLinkItem".equals(sourceItem.getType())) //$NON-NLS-1$
						{
							if ("action".equals(handle.getParameter("attributeParam"))) //$NON-NLS-1$ //$NON-NLS-2$
							{
								if (!StrutsProvider.isActionMapping(target))
								{
									return false;
								}
							}
							else if ("page".equals(handle.getParameter("attributeParam"))) //$NON-NLS-1$ //$NON-NLS-2$
							{
								if (!WebProvider.isWebPageNode(target))
								{
									return false;
								}
							}
						}
					}
				}
			}
		}
		return allowed;
	}
	
	public void dispose()
	{
		// Disposes only the recorded resource updates; nothing is released when execution recorded
		// none.
		Iterator<ResourceModificationCommand> iter = cmds.iterator();
		while (iter.hasNext())
		{
			ICommand cmd = iter.next();
			cmd.dispose();
		}
	}
	
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException 
	{
		MEdge edge = (MEdge)req.getRelationship();
		MNode source = edge.getSource();
		// An unrealized source skips all updates, and the command still reports OK.
		if (source.isRealized())
		{
			MNode target = ReorientEdgeCommand.getTargetNode(req.getNewRelationshipEnd());
			// An unrealized target gives an empty path, and that empty path is what the update
			// commands below receive.
			String targetPath = target.isRealized() ? StrutsTargetUtilities.getTargetNodePath(source, target) : ""; //$NON-NLS-1$
			String targetModule = StrutsProvider.getModuleName(target);
			Item sourceItem = EdgeGeneratorService.getInstance().getEdgesItem(edge.getSource().getCompartments(), edge);
			if (sourceItem != null)
			{
				ILink handle = (ILink)sourceItem.getAdapter(ILink.class);
				if (handle != null)
				{	
					// The specialized type ids compared below are all distinct, so one execution
					// records at most one update in cmds.
					if ("struts.jsp.form.link".equals(handle.getSpecializedType().getId())) //$NON-NLS-1$
					{
						// For a form link, the edge label is set to the target path before the
						// source is rewritten with both path and module.
						UpdateEdgeNameProperty updateProperties = new UpdateEdgeNameProperty(req.getEditingDomain(), edge, targetPath, null, true);
						updateProperties.execute(progressMonitor, info);
						UpdateStrutsSourceResourceCommand update = new UpdateStrutsSourceResourceCommand(sourceItem, targetPath, targetModule, target, null);

						update.execute(progressMonitor, info);
						// A failing update ends execution with its own result and is not recorded,
						// so undo and redo never replay it.
						if(!update.getCommandResult().getStatus().isOK()){
							return update.getCommandResult();
						}
						cmds.add(update);
					}
					else if ("struts.jsp.htmlink.link".equals(handle.getSpecializedType().getId())) //$NON-NLS-1$
					{
						// When the module parsed from the path equals the target module, that
						// prefix is cut off: module "/admin" with path "/admin/login.do" gives
						// "/login.do". A null path or module leaves the path unchanged.
						if(targetPath != null && targetModule != null) {
							IProject project = WebProvider.getProjectForElement(source);
							String pathTargetModule = StrutsReferencesUtil.parseModuleFromPath(project, targetPath);
							if(pathTargetModule.equals(targetModule)) {
								targetPath = targetPath.substring(targetModule.length());
							}
						}

						IProject project = WebProvider.getProjectForElement(source);
						
						UpdateEdgeNameProperty updateProperties = null;
			
						UpdateStrutsSourceResourceCommand update = null;
						
						// Struts 1.1 projects get module and path joined into one value with no
						// separate module, for both the edge label and the source; other projects
						// get them apart.
						if(StrutsProjectCoreUtil.isStruts1_1(project)) {
							updateProperties = new UpdateEdgeNameProperty(req.getEditingDomain(), edge, targetModule + targetPath, null, true);
				
							update = new UpdateStrutsSourceResourceCommand(sourceItem, targetModule + targetPath, null, target, null);
							
						}
						else {
							updateProperties = new UpdateEdgeNameProperty(req.getEditingDomain(), edge, targetPath, null, true);
							update = new UpdateStrutsSourceResourceCommand(sourceItem, targetPath, targetModule, target, null);
						}
						
						updateProperties.execute(progressMonitor, info);
						
						update.execute(progressMonitor, info);
						if(!update.getCommandResult().getStatus().isOK()){
							return update.getCommandResult();
						}
						cmds.add(update);
					}
					else if ("struts.forward.link".equals(handle.getSpecializedType().getId())) //$NON-NLS-1$
					{
						// Forward links rewrite the forward path together with its module.
						UpdateForwardPathResourceCommand update = new UpdateForwardPathResourceCommand(handle, targetPath, targetModule, null);
						update.execute(progressMonitor, info);
						if(!update.getCommandResult().getStatus().isOK()){
							return update.getCommandResult();
						}
						cmds.add(update);
					}	
					
					// Exception and java type links both use the exception path update, passing
					// the path only and no module.
					if ("struts.exception.link".equals(handle.getSpecializedType().getId())) //$NON-NLS-1$
					{
						UpdateExceptionPathResourceCommand update = new UpdateExceptionPathResourceCommand(handle, targetPath, null);
						update.execute(progressMonitor, info);
						if(!update.getCommandResult().getStatus().isOK()){
							return update.getCommandResult();
						}
						cmds.add(update);
					}
					else if ("struts.javatype.link".equals(handle.getSpecializedType().getId())) //$NON-NLS-1$
					{
						UpdateExceptionPathResourceCommand update = new UpdateExceptionPathResourceCommand(handle, targetPath, null);
						update.execute(progressMonitor, info);
						if(!update.getCommandResult().getStatus().isOK()){
							return update.getCommandResult();
						}
						cmds.add(update);
					}
					else if ("struts.action.link".equals(handle.getSpecializedType().getId())) //$NON-NLS-1$
					{
						// Action links change only for the forward or include attribute, which
						// update the static forward or include on the item's node; any other
						// attribute value records nothing.
						if ("forward".equals(handle.getParameter("attributeParam"))) //$NON-NLS-1$ //$NON-NLS-2$
						{
							UpdateStaticForwardResourceCommand update = new UpdateStaticForwardResourceCommand(sourceItem.getNode(), targetPath, null);
							update.execute(progressMonitor, info);
							if(!update.getCommandResult().getStatus().isOK()){
								return update.getCommandResult();
							}
							cmds.add(update);
						}
						else if ("include".equals(handle.getParameter("attributeParam"))) //$NON-NLS-1$ //$NON-NLS-2$
						{
							UpdateStaticIncludeResourceCommand update = new UpdateStaticIncludeResourceCommand(sourceItem.getNode(), targetPath, null);
							update.execute(progressMonitor, info);
							if(!update.getCommandResult().getStatus().isOK()){
								return update.getCommandResult();
							}
							cmds.add(update);
						}
					}
					else if ("struts.actioninput.link".equals(handle.getSpecializedType().getId())) //$NON-NLS-1$
					{
						// Action input links update the input on the source item's node, using the
						// path only.
						UpdateActionInputResourceCommand update = new UpdateActionInputResourceCommand(sourceItem.getNode(), targetPath, null);
						update.execute(progressMonitor, info);
						if(!update.getCommandResult().getStatus().isOK()){
							return update.getCommandResult();
						}
						cmds.add(update);
					}
				}
			}
		}
		// Also reached when no item, no link or no matching type id is found, so making no change
		// still counts as success.
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException 
	{
		// Replays the recorded updates in the order they first ran; their results are ignored and
		// OK is always returned.
		Iterator<ResourceModificationCommand> iter = cmds.iterator();
		while (iter.hasNext())
		{
			ICommand cmd = iter.next();
			cmd.redo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}
	
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException 
	{
		// Undoes each recorded update in recorded order, ignoring their results.
		Iterator<ResourceModificationCommand> iter = cmds.iterator();
		while (iter.hasNext())
		{
			ICommand cmd = iter.next();
			cmd.undo(progressMonitor, info);
		}
		return CommandResult.newOKCommandResult();
	}
}
