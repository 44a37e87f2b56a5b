/*
 * Rewrites or removes an output link in the page behind a diagram item, but only when the link's
 * old path is among the resources being deleted. Execution resolves and caches the page file and
 * counts earlier same-typed items in the compartment that share the link's target. That count
 * tells a helper which occurrence of the raw link to replace with the new target path. The
 * occurrence index and an undoable flag are kept so undo can write back the original target's
 * docroot-relative path. As a deletion command it reports a resource tree only when the new target
 * path is empty.
 */
package com.ibm.etools.model2.diagram.faces.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.image.IHandle;
import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.model2.diagram.faces.edithelper.nodes.FacesCommandHelper;
import com.ibm.etools.model2.diagram.faces.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.model2.faces.index.webtools.LinkToFacesOutputHandle;
import com.ibm.etools.model2.faces.util.FacesImageUtility;
import com.ibm.etools.model2.webtools.handles.HTMLHandle;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.util.ModelUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

/**
 * Update / remove the Faces Output Link
 *
 */
public class UpdateFacesOutputLinkResourceCommand extends ResourceModificationCommand implements
		IDeletionCommand {

	/**
	 * Adapted to Item on demand; the item supplies the node for the page file and the handle for
	 * the link.
	 */
	private IAdaptable sourceNodeItem;
	private final String targetPath;
	private final String oldPath;
	/**
	 * Execution edits the page only when this list contains oldPath.
	 */
	private final List resourcesToDelete;
	/**
	 * Set only after a successful update; undo does nothing while it is false.
	 */
	private boolean undoable = false;
	private IFile file;
	// For undo:
	private int index = 0;

	public UpdateFacesOutputLinkResourceCommand(String oldPath, String targetPath, IAdaptable sourceNodeItem, List resourcesToDelete) {
		super(ResourceHandler.UpdateFacesOutputLinkResourceCommand_UpdateFacesOutputLink);
		this.oldPath = oldPath;
		// Normalized once here and used both as the new link value and as the text undo searches
		// for.
		this.targetPath = FacesImageUtility.addLeadingSlash(targetPath);
		this.sourceNodeItem = sourceNodeItem;
		this.resourcesToDelete = resourcesToDelete;
	}
	
	protected Item getItem() {
		return (Item) sourceNodeItem.getAdapter(Item.class);
	}
	
	protected IFile getFileToModify() {
		// The file stays null when there is no item adapter. Execution then returns OK without
		// touching any page.
		if (file == null && sourceNodeItem != null) {
			Item item = getItem();
			if(item != null)
				file = WebProvider.getFileForNode(item.getNode());
		}
		return file;
	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		
		// If there are no resources to delete, nothing is being deleted apart from the item links on the diagram
		if(resourcesToDelete == null || resourcesToDelete.isEmpty())
			return CommandResult.newOKCommandResult();

		// Only modify the page if this link is among the resources to delete
		if(resourcesToDelete != null && !resourcesToDelete.contains(oldPath))
			return CommandResult.newOKCommandResult();

		// A missing or nonexistent page leaves nothing to edit and counts as success.
		IFile fileToModify = getFileToModify();
		if (fileToModify == null || !fileToModify.exists())
			return CommandResult.newOKCommandResult();

		HTMLEditDomain domain = null;
		try {
			domain = ModelUtil.getEditDomain(fileToModify);
			Item item = getItem();
			IHandle target = null;
			LinkToFacesOutputHandle handle = null;
			if(item != null) {
				handle = (LinkToFacesOutputHandle) item.getAdapter(LinkToFacesOutputHandle.class);
				target = handle.getTarget();
			}
			// The index counts earlier items of the same type with an equal target. For example,
			// two such items before this one give index 2, meaning the third occurrence.
			index = getDuplicateIndex(item,target);
			// The handle's current raw link is replaced by targetPath at that occurrence in the
			// page.
			FacesCommandHelper.updateOutputLink(fileToModify, handle.getRawLink(), targetPath, index);
			undoable = true;
		} 
		catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		}
		finally {
			try {
				// The domain is released even on failure, and a release error's result overrides
				// the try block's result.
				ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
			}
			catch (Exception e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	public ResourceTree getDeletionTree() {
		// An empty target means the reference is removed. The descriptor names the page file and
		// oldPath so the deletion can be shown; any other target yields null.
		if(targetPath.equals("")){
			ResourceDescriptor desc = new ResourceDescriptor(oldPath);
			desc.setDisplayText(NLS.bind(Messages.UpdateFileXRemoveReferenceToX, getFileToModify().getLocation().lastSegment(), oldPath)); 
			return new ResourceTree(desc);
		}
		return null;
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		return doExecuteWithResult(progressMonitor, info);
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Undo relies on the file cached during execution.
		if (undoable && file.exists()) {

			HTMLEditDomain domain = null;
			try {
				domain = ModelUtil.getEditDomain(file);
				Item item = getItem();
				IHandle target = null;
				if(item != null){
					LinkToFacesOutputHandle handle = (LinkToFacesOutputHandle) item.getAdapter(LinkToFacesOutputHandle.class);
					target = handle.getTarget();
					// Targets that are not HTMLHandle instances restore an empty string.
					String targetString = "";
					if(target instanceof HTMLHandle)
						targetString = Model2Util.getDocRootRelativePath(((HTMLHandle)target).getFile()).toString();
					// Reverses the execution step by searching for targetPath at the same
					// occurrence index and writing the original target path back.
					FacesCommandHelper.updateOutputLink(file, targetPath, targetString, index);
					}
				undoable = true;
			}
			catch (Exception e) {
				return DiagramCommandResult.newErrorCommandResult(e);
			}
			finally {
				try {
					ModelUtil.releaseAndSaveIfNecessaryEditDomain(domain);
				}
				catch (Exception e) {
					return DiagramCommandResult.newErrorCommandResult(e);
				}
			}
		}
		return CommandResult.newOKCommandResult();
	}
	
	/**
	 * Walks the compartment's sorted items up to the given node and counts those of the same type
	 * whose targets are equal, with two null targets counting as equal. For example, with sorted
	 * items A→x, B→y and C→x, all of the same type, followed by the node→x, the result is 2.
	 */
	private int getDuplicateIndex(Item node, IHandle target) {
		int dupCount = 0;
		// The item's container must be a Compartment, and the node must appear in its sorted list
		// for the walk to stop there.
		Compartment compartment = (Compartment) node.eContainer();
		List sorted = compartment.getSortedItems();
		Iterator iter = sorted.iterator();

		while(iter.hasNext()) {
			Item item = (Item) iter.next();
			if(item == node)
				break;
			if(node.getType().equals(item.getType())) {
				LinkToFacesOutputHandle otherItemHandle = (LinkToFacesOutputHandle) item.getAdapter(LinkToFacesOutputHandle.class);
				IHandle otherItemTarget = otherItemHandle.getTarget();
				if(Model2Util.isEqualOrBothNull(target, otherItemTarget))
					dupCount++;
			}
		}
		return dupCount;
	}
}
