/*
 * Removes the Struts form entry behind a diagram node item from its node's file, as an undoable
 * resource command. Execution first checks that the item's link is among the links chosen for
 * deletion. It then records the link's current target text and calls removeStrutsForm at the
 * item's index within its compartment. Redo repeats that removal with the recorded target. Undo
 * runs a create command on the same file with the recorded path. The file is looked up once and
 * cached for all later steps.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

public class DeleteStrutsFormResourceCommand extends
		ResourceModificationCommand implements IDeletionCommand {

	/**
	 * The item whose adapted link identifies the entry; it also gives the node whose file is
	 * edited and the index used for removal.
	 */
	private final NodeItem item;
	/**
	 * Filled on the first call to getFileToModify and reused afterwards.
	 */
	private IFile file;
	/**
	 * Target text with quotes trimmed, recorded at execute time so redo and undo reuse it; it
	 * stays null if execute found no matching link.
	 */
	private String oldPath;
	private final List<?> resourcesToDelete;

	public DeleteStrutsFormResourceCommand(NodeItem item,
			List<?> resourcesToDelete) {
		super(Messages.DeleteStrutsForm);
		this.item = item;
		this.resourcesToDelete = resourcesToDelete;
	}

	/**
	 * The index is counted by type among the items of the item's compartment, and the flag is
	 * passed as given; removal relies on oldPath having been recorded.
	 */
	private void doDelete() throws Exception {
		int index = StrutsProvider
				.calculateItemIndexInCompartmentByType(item, true);
		StrutsTargetUtilities.removeStrutsForm(index, getFileToModify(),
				oldPath);
	}

	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		// A null list means nothing was chosen for deletion, so the command succeeds without
		// touching the file.
		if (resourcesToDelete == null) {
			return CommandResult.newOKCommandResult();
		}

		ILink strutsLink = getStrutsLinkHandle();
		// only remove references when needed
		boolean found = false;
		// Entries that are not links are skipped, and links are matched by their text rather than
		// by identity; the loop stops at the first match.
		for (Object o : resourcesToDelete) {
			if (!(o instanceof ILink)) {
				continue;
			}
			ILink linkToDelete = (ILink) o;
			if (linkToDelete.getLinkText().equals(strutsLink.getLinkText())) {
				found = true;
				break;
			}
		}

		if (found) {
			// Recorded before the removal so undo and redo can work from this value.
			oldPath = getCurrentTarget();
			try {
				doDelete();
			} catch (Exception e) {
				// A failure during removal becomes an error result instead of an exception, so the
				// caller receives a failed status.
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		try {
			// Reuses the oldPath recorded during execute rather than reading the link again.
			doDelete();
		} catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Undo runs a separate create command on the same file with the recorded path; that
		// command's result is returned only when it is not OK.
		CreateStrutsFormResourceCommand cmd = new CreateStrutsFormResourceCommand(
				getFileToModify(), oldPath, true);
		try {
			cmd.execute(progressMonitor, info);
			if (!cmd.getCommandResult().getStatus().isOK()) {
				return cmd.getCommandResult();
			}
		} finally {
			// Disposed in finally so the helper command is released even if execute throws.
			cmd.dispose();
		}
		return CommandResult.newOKCommandResult();
	}

	private String getCurrentTarget() {
		ILink linkHandle = getStrutsLinkHandle();
		if (linkHandle != null) {
			// Returns the link text with surrounding quotes trimmed, or null when the item adapts
			// to no link.
			return AbstractWebProvider.trimQuotes(linkHandle.getLinkText());
		}

		return null;
	}

	public ResourceTree getDeletionTree() {
		ResourceDescriptor desc = new ResourceDescriptor(getStrutsLinkHandle());
		// The message is bound with the last segment of the file's location and the current target
		// text.
		desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, getFileToModify()
				.getLocation().lastSegment(), getCurrentTarget()));
		return new ResourceTree(desc);
	}

	protected IFile getFileToModify() {
		if (file == null) {
			file = WebProvider.getFileForNode(item.getNode());
		}
		return file;
	}

	private ILink getStrutsLinkHandle() {
		ILink linkHandle = (ILink) item.getAdapter(ILink.class);
		return linkHandle;
	}
}
