/*
 * Removes an anchor link from a web page file when a diagram node's link target is among the
 * resources chosen for deletion, and puts it back on undo. Execution resolves the node's link
 * text, its file and which of several identical links it is, then stores these for redo. Undo
 * builds a create-link command from the source node captured at construction and the stored raw
 * link. The deletion tree gives the display entry for the link being removed.
 */
package com.ibm.etools.model2.diagram.web.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.WebDiagramCommandHelper;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.items.CreateWebPageLinkResourceCommand;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.model2.webtools.handles.LinkHandle;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

public class DeleteWebPageLinkResourceCommand extends ResourceModificationCommand implements IDeletionCommand {

	/**
	 * Source of the NodeItem. When it is null, execution makes no change.
	 */
	private IAdaptable itemAdaptable;
	private boolean undoable = false;
	private String rawLink;
	private IFile file;
	/**
	 * Raw link strings to delete. The link is removed only when the node's current target is one
	 * of them.
	 */
	private final List resourcesToDelete;
	
	/**
	 * Set during execution and reused unchanged by redo.
	 */
	private int index;
	/**
	 * Captured when the command is built, so undo can pass it to the create command without asking
	 * the adaptable again.
	 */
	private MNode sourceNode;

	public DeleteWebPageLinkResourceCommand(String label, IAdaptable itemAdaptable, List resourcesToDelete) {
		super(label);
		this.itemAdaptable = itemAdaptable;
		this.resourcesToDelete = resourcesToDelete;
		this.sourceNode=getNodeItem().getNode();
	}

	protected NodeItem getNodeItem() {
		if (itemAdaptable == null)
			return null;
		return (NodeItem) itemAdaptable.getAdapter(NodeItem.class);
	}

	/**
	 * The file is resolved once from the node and then cached, so later calls, including the one
	 * redo depends on, return the same file.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			NodeItem item = getNodeItem();
			if (item == null)
				return null;
			file = WebProvider.getFileForNode(item.getNode());
		}
		return file;
	}

	/**
	 * The link is made relative before its raw text is read, so the compared and stored value is
	 * the relative form. Returns null when the node has no LinkHandle.
	 */
	private String getCurrentTarget() {
		NodeItem nodeItem=getNodeItem();
		LinkHandle lh=(LinkHandle)nodeItem.getAdapter(LinkHandle.class);
		if(lh!=null) {
			Link link=lh.getLink();
			link.makeRelative();
			return link.getFullRawLink();
		} else
		return null;
		
	}

	/**
	 * Each guard below returns an OK result without touching the file, so a non-matching link
	 * counts as a successful no-op.
	 */
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		NodeItem item = getNodeItem();
		if (item == null)
			return CommandResult.newOKCommandResult();
		if (resourcesToDelete == null) {
			return CommandResult.newOKCommandResult();
		}
		// Example: if the list holds "b.html" and the node's relative target is "b.html", removal
		// goes ahead. Any other target leaves the page alone.
		if (!resourcesToDelete.contains(getCurrentTarget()))
			return CommandResult.newOKCommandResult();
		rawLink = getCurrentTarget();
		file = getFileToModify();
		if (file == null || !file.exists())
			return CommandResult.newOKCommandResult();
		HTMLEditDomain domain = null;
		try {
			domain = ModelUtil.getEditDomain(file);
			LinkHandle handle = (LinkHandle)item.getAdapter(LinkHandle.class);
			IHandle target=null;
			if(handle!=null)
				target=handle.getTarget();
			// Remember which of several identical links is removed, for redo
			index = WebProvider.getDuplicateIndex(item,target);

			// Removes the index-th A element whose href matches rawLink, so the right one of
			// several identical links is removed.
			WebDiagramCommandHelper.removeLink(index,domain, "A", Collections.singleton("href"), rawLink);
			return CommandResult.newOKCommandResult();
		} catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		} finally {
			try {
				// Runs whether or not removal threw. The domain is still null here if
				// getEditDomain failed.
				ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
			} catch (Exception e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
	}

	/**
	 * Depends on the file, index and rawLink recorded by a previous execution.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		{
			HTMLEditDomain domain = null;
			try {
				domain = ModelUtil.getEditDomain(file);
			WebDiagramCommandHelper.removeLink(index,domain, "A", Collections.singleton("href"), rawLink);

				return CommandResult.newOKCommandResult();
			} catch (Exception e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			} finally {
				try {
					ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
				} catch (Exception e) {
					return DiagramCommandResult.newErrorCommandResult(e);
				}
			}
		}
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Recreates the removed link on the original source node, targeting the stored raw link.
		CreateWebPageLinkResourceCommand cmd=new CreateWebPageLinkResourceCommand(sourceNode,true,new CommandExecutionAprover(true),new TargetAdapter(rawLink));
		try {
			cmd.execute(progressMonitor,info);
			// A failed create result is returned as this command's result.
			if(!cmd.getCommandResult().getStatus().isOK())
				return cmd.getCommandResult();
		} finally {
			// The helper command is disposed on both success and failure.
			cmd.dispose();
		}
		return CommandResult.newOKCommandResult();
	}

	public ResourceTree getDeletionTree() {
  		ResourceDescriptor desc = new ResourceDescriptor(getCurrentTarget());
		// The label combines the file's last path segment with the current link target.
		desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, getFileToModify().getLocation().lastSegment(),getCurrentTarget()));
		return new ResourceTree(desc);
    }

}
