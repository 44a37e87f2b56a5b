/*
 * Removes one local exception entry from its action mapping in a Struts configuration file, as an
 * undoable step of a larger diagram deletion. Execution first checks whether the exception's link
 * is among the resources chosen for deletion, matching by link text. Only then does it build and
 * run a StrutsChangeCommand that edits the configuration model; redo, undo and dispose are passed
 * on to that stored inner command. getDeletionTree describes the entry for display, and
 * getFileToModify finds the file through the action mapping link. Both the edit and the
 * description are skipped when the action's name has wildcards.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

@SuppressWarnings("restriction")
public class DeleteLocalExceptionResourceCommand extends ResourceModificationCommand implements IDeletionCommand {

	/**
	 * Filled lazily by getFileToModify from the action mapping link, then reused.
	 */
	private IFile file;
	private final NodeItem localExceptionItem;
	private final List<?> resourcesToDelete;

	/**
	 * Created only during execution. It stays null when nothing matched or getStrutsCommand
	 * returned null, and then redo and undo do nothing.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	public DeleteLocalExceptionResourceCommand(NodeItem localExceptionItem, List<?> resourcesToDelete) {
		super(Messages.DeleteLocalException);
		this.localExceptionItem = localExceptionItem;
		this.resourcesToDelete = resourcesToDelete;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null) {
			strutsChangeCommand.dispose();
		}
	}

	@Override
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		// Read before the null check and captured by the anonymous change below as handle.
		final ILink handle = getActionMappingHandle();
		// A null list means nothing was selected, so the command reports success without touching
		// the file.
		if (resourcesToDelete == null) {
			return CommandResult.newOKCommandResult();
		}
		ILink exceptionLink = getExceptionHandle();
		boolean found = false;
		// Entries that are not ILink are ignored. The first link whose link text equals the
		// exception's link text ends the search.
		for (Object aResourcesToDelete : resourcesToDelete) {
			if (!(aResourcesToDelete instanceof ILink)) {
				continue;
			}
			ILink linkToDelete = (ILink) aResourcesToDelete;
			if (linkToDelete.getLinkText().equals(exceptionLink.getLinkText())) {
				found = true;
				break;
			}
		}
		if (found) {
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {

				@Override
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					// Both model objects are looked up inside the StrutsConfig passed to the
					// change rather than held from earlier.
					ActionMapping mapping = (ActionMapping) StrutsLinksSearchUtil.getCorrespondingEObject(
							StrutsconfigPackage.eINSTANCE.getActionMapping(), strutsConfig, handle);
					Exception0 exception = (Exception0) StrutsLinksSearchUtil.getCorrespondingEObject(
							StrutsconfigPackage.eINSTANCE.getException0(), strutsConfig, getExceptionHandle());
					// If either lookup returns null, nothing is removed, yet true is still
					// returned.
					if (mapping != null && exception != null) {
						ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
								((ILink) localExceptionItem.getNode().getAdapter(ILink.class))
										.getContainer().getResource().getProject(), ((ILink) localExceptionItem
										.getNode().getAdapter(ILink.class)).getName());
						// Only mappings whose name has no wildcards are edited; the project and
						// the name come from the link of the item's node.
						if (!wcu.actionHasWildcards()) {
							mapping.getExceptions().remove(exception);
						}
					}
					return true;
				}
			};
			// The change runs at once against the file from getFileToModify. Its outcome is not
			// checked, and OK is returned either way.
			strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
			if (strutsChangeCommand != null) {
				strutsChangeCommand.execute();
			}
		}

		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}

	@Override
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		// Undo is passed on only when the inner command reports that it can undo.
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	private ILink getActionMappingHandle() {
		// The action mapping link is taken from two getParent steps above the exception item.
		ILink actionMappingHandle = (ILink) localExceptionItem.getParent().getParent().getAdapter(ILink.class);
		return actionMappingHandle;
	}

	@Override
	public ResourceTree getDeletionTree() {
		// Returns null for wildcard action names, so no entry is listed. Otherwise the text binds
		// the file's last path segment, for example struts-config.xml from
		// /WebContent/WEB-INF/struts-config.xml, with the exception's link text.
		ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(((ILink) localExceptionItem.getNode()
				.getAdapter(ILink.class)).getContainer().getResource().getProject(), ((ILink) localExceptionItem
				.getNode().getAdapter(ILink.class)).getName());
		if (!wcu.actionHasWildcards()) {
			ResourceDescriptor desc = new ResourceDescriptor(getExceptionHandle());
			desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, getFileToModify().getLocation().lastSegment(),
					getName()));
			return new ResourceTree(desc);
		}
		return null;
	}

	private ILink getExceptionHandle() {
		ILink exceptionHandle = (ILink) localExceptionItem.getAdapter(ILink.class);
		return exceptionHandle;
	}

	@Override
	protected IFile getFileToModify() {
		// If the handle is null, null is returned and nothing is cached, so the next call tries
		// again.
		if (file == null) {
			ILink handle = getActionMappingHandle();
			if (handle != null) {
				file = (IFile) handle.getContainer().getResource();
			}
		}
		return file;
	}

	private String getName() {
		return getExceptionHandle().getLinkText();
	}

}
