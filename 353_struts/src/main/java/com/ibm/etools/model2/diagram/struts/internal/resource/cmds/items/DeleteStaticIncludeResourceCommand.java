/*
 * Clears the static include attribute of an action mapping in a Struts configuration file, as an
 * undoable step of a diagram deletion. The action mapping link given at construction both locates
 * the mapping and decides whether to act: the edit runs only when that link is in the list of
 * resources chosen for deletion. The StrutsChangeCommand built for the edit is kept so that redo,
 * undo and dispose reach it. Wildcard action names skip both the unset and the deletion
 * description.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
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
public class DeleteStaticIncludeResourceCommand extends ResourceModificationCommand implements IDeletionCommand {

	/**
	 * Used to find the mapping, to resolve the file and to match against the deletion list.
	 */
	private final ILink actionMappingHandle;
	private IFile file;
	String oldInclude;
	private final List<?> resourcesToDelete;

	/**
	 * Remains null unless execution finds the handle selected and getStrutsCommand returns a
	 * command.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	public DeleteStaticIncludeResourceCommand(ILink handle, List<?> resourcesToDelete) {
		super(Messages.DeleteStaticInclude);
		actionMappingHandle = handle;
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

		// No list means nothing to delete, so the command succeeds without editing.
		if (resourcesToDelete == null) {
			return CommandResult.newOKCommandResult();
		}
		// The check relies on the list's contains and therefore on the link's equals.
		if (resourcesToDelete.contains(actionMappingHandle)) {
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {

				@Override
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					// The lookup happens inside the StrutsConfig given to the change. A missing
					// mapping changes nothing, and true is still returned.
					ActionMapping mapping = (ActionMapping) StrutsLinksSearchUtil.getCorrespondingEObject(
							StrutsconfigPackage.eINSTANCE.getActionMapping(), strutsConfig, actionMappingHandle);
					if (mapping != null) {
						ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(actionMappingHandle
								.getContainer().getResource().getProject(), actionMappingHandle.getName());
						// The include is unset only for action names without wildcards.
						if (!wcu.actionHasWildcards()) {
							mapping.unsetInclude();
						}
					}
					return true;
				}
			};
			// The command executes immediately, and its result is not inspected before OK is
			// returned.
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

	@Override
	public ResourceTree getDeletionTree() {
		// Returns null for a wildcard name. Otherwise the entry shows the file's last path segment
		// and the static include label.
		ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(actionMappingHandle.getContainer().getResource()
				.getProject(), actionMappingHandle.getName());
		if (!wcu.actionHasWildcards()) {
			ResourceDescriptor desc = new ResourceDescriptor(actionMappingHandle);
			desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, getFileToModify().getLocation().lastSegment(),
					Messages.StaticInclude));
			return new ResourceTree(desc);
		}
		return null;
	}

	@Override
	protected IFile getFileToModify() {
		// A null handle yields null, and nothing is cached for later calls.
		if (file == null) {
			ILink handle = actionMappingHandle;
			if (handle != null) {
				file = (IFile) handle.getContainer().getResource();
			}
		}
		return file;
	}
}
