/*
 * Rewrites the href of "A" tags in the web page behind a diagram node, replacing oldPath with the
 * path the TargetAdapter reports, when oldPath is among the resources being deleted and the
 * approver allows it. getFileToModify resolves the page file from the node's Item adapter and
 * caches it. Execute records the duplicate index, tag and attribute so that redo can repeat the
 * same edit, and undo swaps the two paths back. getDeletionTree reports a removed reference when
 * the target path is empty. Execute, redo and undo each open an HTML edit domain and release it,
 * saving if needed, in a finally block.
 */
package com.ibm.etools.model2.diagram.web.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.edithelper.cmds.WebDiagramCommandHelper;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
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

public class UpdateWebPageLinkResourceCommand extends ResourceModificationCommand  implements IDeletionCommand {

    private IAdaptable sourceNodeItem;
    private final String oldPath;
    private final List resourcesToDelete;
    /**
     * Set to true only after execute's updateLink call returns; undo does nothing while it is
     * false.
     */
    private boolean undoable = false;
    /**
     * Cached by getFileToModify; undo reads this field directly rather than calling that method.
     */
    private IFile file;
    /**
     * Index, tag name and attribute are captured by execute and reused unchanged by redo.
     */
    private int index;
    private String tagname;
    private String attribute;
    /**
     * Consulted first in execute; a refusal ends the command with an OK result and no change.
     */
    private final CommandExecutionAprover updateAprover;
    private final TargetAdapter targetAdapter;
    
	public UpdateWebPageLinkResourceCommand(String oldPath, IAdaptable sourceNodeItem, List resourcesToDelete, 
											CommandExecutionAprover updateAprover, TargetAdapter targetAdapter) {
		super(Messages.UpdateHTMLLink);
		this.oldPath = oldPath;
		this.sourceNodeItem = sourceNodeItem;
		this.resourcesToDelete = resourcesToDelete;
		this.updateAprover = updateAprover;
		this.targetAdapter = targetAdapter;
	}
	
    private String getTargetPath() {
        return targetAdapter.getTargetPath();
    }

    /**
     * An empty target path means the link is dropped rather than redirected, so the tree holds one
     * descriptor for oldPath whose text names the page being updated; any other target yields
     * null.
     */
    public ResourceTree getDeletionTree() {
        if(getTargetPath().equals("")) { //$NON-NLS-1$
            ResourceDescriptor desc = new ResourceDescriptor(oldPath);
            desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX, getFileToModify().getLocation().lastSegment(), oldPath));
            return new ResourceTree(desc);
        } else {
            return null;
        }
    }
    
    /**
     * Adapts the source node to Item; the result may be null.
     */
    protected Item getItem() {
    	return (Item)sourceNodeItem.getAdapter(Item.class);
    }

	/**
	 * Resolved on the first call that finds an Item and then cached; a null sourceNodeItem or Item
	 * leaves the result null.
	 */
	protected IFile getFileToModify() {
		if ((file == null) && (sourceNodeItem != null)) {
			Item item = getItem();
			if (item != null) {
				file = WebProvider.getFileForNode(item.getNode());
			}
		}
		return file;
	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
        if (!updateAprover.isProceed()) {
            return CommandResult.newOKCommandResult();
        }  

		// Only a link whose old path is in the deletion list is touched; a null or empty list
		// means no link needs rewriting.
		if ((resourcesToDelete == null) || resourcesToDelete.isEmpty() || ((resourcesToDelete != null) && !resourcesToDelete.contains(oldPath)))
			return CommandResult.newOKCommandResult();

        IFile fileToModify = getFileToModify();
        // A missing page returns OK without editing, and undoable stays false.
        if (fileToModify != null && fileToModify.exists()) {
			HTMLEditDomain domain = null;
			try {
				domain = ModelUtil.getEditDomain(fileToModify);
				tagname = "A"; //$NON-NLS-1$
				attribute = "href"; //$NON-NLS-1$
				Item item = this.getItem();
				IHandle target = null;
				if (item != null) {
					LinkHandle handle = (LinkHandle) item.getAdapter(LinkHandle.class);
					target = handle.getTarget();
				}
				// The duplicate index selects which of several links to the same target gets
				// rewritten; target stays null when there is no Item.
				index = WebProvider.getDuplicateIndex(item, target);
				WebDiagramCommandHelper.updateLink(index, domain, tagname, Collections.singleton(attribute), attribute, oldPath, getTargetPath());
				undoable = true;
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
        return CommandResult.newOKCommandResult();
	}
	
	
	/**
	 * Repeats the recorded edit without consulting the approver or the deletion list.
	 */
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		HTMLEditDomain domain = null;
		try {
			domain = ModelUtil.getEditDomain(getFileToModify());
			WebDiagramCommandHelper.updateLink(index, domain, tagname, Collections.singleton(attribute), attribute, oldPath, getTargetPath());
		} catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		} finally {
			try {
				ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
			} catch (Exception e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Runs only after a completed execute, with oldPath and target path passed in reverse
		// order so the href goes back to oldPath.
		if (undoable && file.exists()) {
			HTMLEditDomain domain = null;
			try {
				domain = ModelUtil.getEditDomain(file);
				String tagname = "A"; //$NON-NLS-1$
				String attribute = "href"; //$NON-NLS-1$
				Item item = this.getItem();
				if (item != null) {
					LinkHandle handle = (LinkHandle) item.getAdapter(LinkHandle.class);
					handle.getTarget();
				}
				// Undo rewrites the link at index 0, not the index recorded by execute.
				int index = 0;
				WebDiagramCommandHelper.updateLink(index, domain, tagname, Collections.singleton(attribute), attribute, getTargetPath(), oldPath);
				undoable = true;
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
        return CommandResult.newOKCommandResult();
	}



}
