/*
 * Removes the Struts link entry behind a diagram item from its node's file, and can restore it on
 * undo. The constructor snapshots the item's target path and module and normalizes them. Either
 * the module is folded into the path and cleared, or, when a module attribute is used outside
 * Struts 1.1, a module prefix is stripped from the path. Execution checks that the item's link is
 * among the links chosen for deletion, records its attribute parameter, then removes the entry at
 * the item's compartment index. Undo runs a create command on the saved source node with the
 * recorded attribute, path and module.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.DiagramCommandResult;
import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.model2.diagram.struts.internal.edithelper.cmds.StrutsTargetUtilities;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.struts.StrutsReferencesUtil;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.webtools.model.WebModelCreationException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

public class DeleteStrutsLinkResourceCommand extends
		ResourceModificationCommand implements IDeletionCommand {

	private final NodeItem item;
	private IFile file;
	/**
	 * Normalized in the constructor; the deletion tree text also shows this value.
	 */
	private String oldTargetPath;
	/**
	 * Set to null when the module has been folded into oldTargetPath.
	 */
	private String oldTargetModule;
	private final List<?> resourcesToDelete;
	/**
	 * The link's attributeParam value, recorded only when execute finds a match, and passed to the
	 * create command on undo.
	 */
	private String oldAttribute;
	/**
	 * Taken at construction so undo can recreate the link on this node.
	 */
	private final MNode source;

	public DeleteStrutsLinkResourceCommand(NodeItem item,
			List<?> resourcesToDelete) {
		super(Messages.DeleteStrutsLink);
		this.item = item;
		this.resourcesToDelete = resourcesToDelete;
		source = item.getNode();

		// snapshot values used for undo
		oldTargetPath = StrutsProvider.getItemTargetPath(item);
		oldTargetModule = StrutsProvider.getItemTargetModule(item);

		IProject project = WebProvider.getProjectForElement(item);
		ILink handle = getStrutsLinkHandle();
		// Whether the link carries the module parameter decides which normalization branch runs
		// below.
		boolean oldUsesModuleAttribute = (handle.getParameter("param.struts.module")) != null;
		// The module that the path itself yields, compared with the item's own module to decide
		// whether the path needs changing.
		String oldPathTargetModule = StrutsReferencesUtil
				.parseModuleFromPath(WebProvider
						.getProjectForElement(item), oldTargetPath);
		// Struts 1.1 projects, or links without a module attribute, keep the module only inside
		// the path.
		if (StrutsProjectCoreUtil.isStruts1_1(project) || !oldUsesModuleAttribute) {
			// The module is prefixed only when the path's own module differs from it; for example,
			// module /m and path /a.do give /m/a.do.
			if (oldTargetPath != null && !oldTargetModule.equals(oldPathTargetModule)) {
				oldTargetPath = oldTargetModule + oldTargetPath;
			}
			// no module attribute: the module goes into the path
			oldTargetModule = null;
		} else {
			// module attribute was used: compute targets for undo the same way
			
			if (oldTargetPath != null && oldTargetModule != null && oldPathTargetModule.equals(oldTargetModule) ) {
				// module is kept separately, so strip it from the path
				
				oldTargetPath = oldTargetPath.substring(oldTargetModule.length());
			}
		}

	}

	/**
	 * Removes the entry using the snapshot module and path, so removal and the undo's recreation
	 * work from the same normalized target.
	 */
	private void doDelete() throws ExecutionException,
			WebModelCreationException, UnsupportedEncodingException,
			IOException, CoreException, Exception {
		int index = StrutsProvider
				.calculateItemIndexInCompartmentByType(item, true);
		StrutsTargetUtilities.removeStrutsLink(index, getFileToModify(), oldTargetModule, oldTargetPath);
		
	}

	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		// A null list means nothing was chosen for deletion, so the command succeeds with no
		// change.
		if (resourcesToDelete == null) {
			return CommandResult.newOKCommandResult();
		}

		ILink strutsLink = getStrutsLinkHandle();
		// only remove references when needed
		boolean found = false;
		// Entries that are not links are skipped, and links are matched by text; the loop stops at
		// the first match.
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
			// Captured before removal so undo can hand the attribute to the create command.
			oldAttribute = getCurrentAttribute();
			try {
				doDelete();
			} catch (Exception e) {
				// Any failure during removal becomes an error result rather than an exception.
				return DiagramCommandResult.newErrorCommandResult(e);
			}
		}

		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		try {
			// Redo reuses the constructor's snapshot values.
			doDelete();
		} catch (Exception e) {
			return DiagramCommandResult.newErrorCommandResult(e);
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Recreates the link on the saved node with the recorded attribute and the normalized path
		// and module; the helper's result is returned only when it is not OK.
		CreateStrutsLinkResourceCommand cmd = new CreateStrutsLinkResourceCommand(
				source, oldAttribute, oldTargetPath, oldTargetModule, true);
		try {
			cmd.execute(progressMonitor, info);
			if (!cmd.getCommandResult().getStatus().isOK()) {
				return cmd.getCommandResult();
			}
		} finally {
			// Disposed in finally so the helper command is released even when execute throws.
			cmd.dispose();
		}
		return CommandResult.newOKCommandResult();
	}

	private String getCurrentAttribute() {
		ILink linkHandle = (ILink) item.getAdapter(ILink.class);
		if (linkHandle != null) {
			// Null when the item adapts to no link.
			return linkHandle.getParameter("attributeParam");
		}

		return null;
	}

	public ResourceTree getDeletionTree() {
		ResourceDescriptor desc = new ResourceDescriptor(getStrutsLinkHandle());
		desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, getFileToModify()
				.getLocation().lastSegment(), oldTargetPath));
		return new ResourceTree(desc);
	}

	protected IFile getFileToModify() {
		if (file == null) {
			// Looked up once from the item's node and cached.
			file = WebProvider.getFileForNode(item.getNode());
		}
		return file;
	}

	private ILink getStrutsLinkHandle() {
		ILink linkHandle = (ILink) item.getAdapter(ILink.class);
		return linkHandle;
	}
}
