/*
 * Rewrites an anchor's href in the HTML page behind a diagram node when the file it points to is
 * being deleted or moved. Execute checks the approver and that the old path is one of the
 * resources being deleted. It then resolves and caches the page file through the node's Item
 * adapter and opens an HTML edit domain. It replaces the old path with the target adapter's
 * current path in the item's anchor. Redo repeats this with the saved index, tag and attribute,
 * undo swaps the two paths back, and every branch releases and saves the domain in a finally
 * block.
 */
package com.ibm.etools.model2.diagram.web.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.CommandExecutionAprover;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.TargetAdapter;
import com.ibm.etools.model2.diagram.web.internal.edithelper.cmds.WebDiagramCommandHelper;
import com.ibm.etools.model2.diagram.web.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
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

public class UpdateWebPageLinkResourceCommand extends ResourceModificationCommand implements IDeletionCommand {
	
	private final IAdaptable sourceNodeItem;
	private final String oldPath;
	private final List<String> resourcesToDelete;
	/**
	 * Set only after execute's link update succeeds, so undo does nothing after a skipped or
	 * failed execute.
	 */
	private boolean undoable = false;
	/**
	 * Filled lazily by getFileToModify; undo reads this field directly, which is safe because
	 * undoable can only be true once execute has obtained a non-null file here.
	 */
	private IFile file;
	/**
	 * Computed in execute from the item's position among same-type items in its compartment, and
	 * reused unchanged by redo.
	 */
	private int index;
	private String tagname;
	private String attribute;
	
	private final CommandExecutionAprover updateAprover;	
	private final TargetAdapter targetAdapter;
	
	public UpdateWebPageLinkResourceCommand(String oldPath, IAdaptable sourceNodeItem, List<String> resourcesToDelete, CommandExecutionAprover updateAprover, TargetAdapter targetAdapter) {
		super(Messages.UpdateHTMLLink);
		this.oldPath = oldPath;
		this.sourceNodeItem = sourceNodeItem;
		this.resourcesToDelete = resourcesToDelete;
		this.updateAprover = updateAprover;
		this.targetAdapter = targetAdapter;
	}
	
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// A declined approval is reported as success with nothing changed, leaving undoable false.
		if (!updateAprover.isProceed()) {
			return CommandResult.newOKCommandResult();
		}
		
		// Only a link whose old path is among the resources being deleted is rewritten; a null or
		// empty list means there is no work to do.
		if (resourcesToDelete == null || resourcesToDelete.isEmpty() || (resourcesToDelete != null && !resourcesToDelete.contains(oldPath))) {
			return CommandResult.newOKCommandResult(); 
		}	
		
		IFile fileToModify = getFileToModify();
		if (fileToModify != null && fileToModify.exists()){
			HTMLEditDomain domain = null;
			try {
				domain = ModelUtil.getEditDomain(fileToModify);
				tagname = "A";
				attribute = "href";
				Item item = getItem();
				// The index, together with tag "A" and attribute "href", tells updateLink which
				// link in the page to rewrite.
				this.index = WebProvider.calculateItemIndexInCompartmentByType(item);
				WebDiagramCommandHelper.updateLink(index, domain, tagname, Collections.singleton(attribute), attribute, oldPath, getTargetPath());
				this.undoable = true;
			} catch (Exception e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			} finally {
				// A return from this finally block overrides both the normal OK path and the
				// catch's error result, so a failed release-and-save is what the caller sees.
				try {
					ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
				} catch (Exception e) {
					return DiagramCommandResult.newErrorCommandResult(e);
				}
			}	
		}		
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		HTMLEditDomain domain = null;
		try {
			// getFileToModify returns the file cached during execute, and the tag, attribute and
			// index fields are the ones execute stored.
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
	
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException
	{
		if (undoable && file.exists()){
			HTMLEditDomain domain = null;
			try {
				domain = ModelUtil.getEditDomain(file);
				String tagname = "A";
				String attribute = "href";
				// The old and target arguments are swapped relative to execute, so the target path
				// is turned back into oldPath.
				WebDiagramCommandHelper.updateLink(0, domain, tagname, Collections.singleton(attribute), attribute, getTargetPath(), oldPath);
				this.undoable = true;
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
	
	public ResourceTree getDeletionTree() {
			
		// An empty target path means the reference is being removed rather than redirected; only
		// then is a one-node tree returned, whose text names the page file's last segment and
		// oldPath. Otherwise the result is null.
		if (getTargetPath().equals("")) {
			ResourceDescriptor desc = new ResourceDescriptor(oldPath);	
			desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX, getFileToModify().getLocation().lastSegment(), oldPath));
			return new ResourceTree(desc);
		}
		
		return null;
	}
		
	@Override
	protected IFile getFileToModify() {
		// Resolved once; later calls return the cached file even if the node's mapping changes.
		if (file == null && sourceNodeItem != null) {			
			Item item = getItem();
			if (item != null) {
				file = WebProvider.getFileForNode(item.getNode());
			}
		}
		return file;
	}
	
	protected Item getItem()
	{
		Item item = (Item) sourceNodeItem.getAdapter(Item.class);	
		return item;
	}
	
	private String getTargetPath() {
		return targetAdapter.getTargetPath();
	}
}
