/*
 * Removes one local forward from its action mapping in a Struts configuration file, as an undoable
 * step of a diagram deletion. Execution first checks whether the forward's link is among the
 * resources chosen for deletion, matching by link name rather than link text. Only then does it
 * build a StrutsChangeCommand whose change removes the forward from the mapping, and it keeps that
 * command so that redo, undo and dispose can be passed on to it. The action mapping link comes
 * from the item's node, and it both locates the file to edit and supplies the wildcard check that
 * can skip the edit and the deletion description.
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
import com.ibm.etools.struts.emf.strutsconfig.Forward;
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
public class DeleteLocalForwardResourceCommand extends ResourceModificationCommand implements IDeletionCommand {

	/**
	 * Cached file, resolved on the first call to getFileToModify.
	 */
	private IFile file;
	private final NodeItem localForwardItem;
	private final List<?> resourcesToDelete;

	/**
	 * Null until execution matches a link and getStrutsCommand returns a command; redo and undo do
	 * nothing while it is null.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	public DeleteLocalForwardResourceCommand(NodeItem localForwardItem, List<?> resourcesToDelete) {
		super(Messages.DeleteLocalForward);
		this.localForwardItem = localForwardItem;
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

		// With no selection list, the command reports success and makes no change.
		if (resourcesToDelete == null) {
			return CommandResult.newOKCommandResult();
		}
		ILink forwardLink = getForwardHandle();
		boolean found = false;
		// Entries that are not ILink are skipped. A match requires equal names, so getName on the
		// forward link must not return null.
		for (Object aResourcesToDelete : resourcesToDelete) {
			if (!(aResourcesToDelete instanceof ILink)) {
				continue;
			}
			ILink linkToDelete = (ILink) aResourcesToDelete;
			if (linkToDelete.getName().equals(forwardLink.getName())) {
				found = true;
				break;
			}
		}
		if (found) {
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {

				@Override
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					// The mapping and the forward are looked up afresh in the StrutsConfig handed
					// to the change.
					ActionMapping mapping = (ActionMapping) StrutsLinksSearchUtil.getCorrespondingEObject(
							StrutsconfigPackage.eINSTANCE.getActionMapping(), strutsConfig,
							getActionMappingHandle());
					Forward forward = (Forward) StrutsLinksSearchUtil.getCorrespondingEObject(
							StrutsconfigPackage.eINSTANCE.getForward(), strutsConfig, getForwardHandle());
					if (mapping != null && forward != null) {
						ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
								((ILink) localForwardItem.getNode().getAdapter(ILink.class)).getContainer()
										.getResource().getProject(), ((ILink) localForwardItem.getNode()
										.getAdapter(ILink.class)).getName());
						// Wildcard action names leave the mapping unchanged, but the change still
						// returns true.
						if (!wcu.actionHasWildcards()) {
							mapping.getForwards().remove(forward);
						}
					}
					return true;
				}
			};
			// The result of execute is not checked; OK is returned whether or not anything was
			// removed.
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
		// Undo is passed on only if the inner command reports that it can undo.
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	private ILink getActionMappingHandle() {
		// Here the action mapping link is the link adapted from the forward item's node.
		ILink actionMappingHandle = (ILink) localForwardItem.getNode().getAdapter(ILink.class);
		return actionMappingHandle;
	}

	@Override
	public ResourceTree getDeletionTree() {
		// Returns null for a wildcard action name. Otherwise it lists the forward link, labelled
		// with the file's last path segment and the forward's name.
		ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(((ILink) localForwardItem.getNode()
				.getAdapter(ILink.class)).getContainer().getResource().getProject(), ((ILink) localForwardItem
				.getNode().getAdapter(ILink.class)).getName());
		if (!wcu.actionHasWildcards()) {
			ResourceDescriptor desc = new ResourceDescriptor(getForwardHandle());
			desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, getFileToModify().getLocation().lastSegment(),
					getName()));
			return new ResourceTree(desc);
		}
		return null;
	}

	@Override
	protected IFile getFileToModify() {
		// A null handle leaves the cache empty and returns null, so a later call retries.
		if (file == null) {
			ILink handle = getActionMappingHandle();
			if (handle != null) {
				file = (IFile) handle.getContainer().getResource();
			}
		}
		return file;
	}

	private ILink getForwardHandle() {
		ILink forwardHandle = (ILink) localForwardItem.getAdapter(ILink.class);
		return forwardHandle;
	}

	private String getName() {
		return getForwardHandle().getName();
	}
}
