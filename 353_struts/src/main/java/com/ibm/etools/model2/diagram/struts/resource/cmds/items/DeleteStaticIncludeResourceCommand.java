/*
 * Unsets the static include feature of one action mapping as an undoable resource change. The
 * action mapping handle must appear in the deletion list, and its name must have no wildcards, for
 * anything to change. When it runs, the edit goes through a StrutsChangeCommand that is kept so
 * redo, undo and dispose reach the same change. The deletion tree and the target file are both
 * derived from that one handle.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.util.StrutsChangeCommand;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

public class DeleteStaticIncludeResourceCommand extends
		ResourceModificationCommand implements IDeletionCommand {
	/**
	 * The static include is represented by this mapping handle in the deletion list, as the static
	 * forward is in its own command.
	 */
	private final ActionMappingHandle actionMappingHandle;

	private IFile file;
	String oldInclude;

	/**
	 * If null, execution finishes with OK and no change.
	 */
	private final List resourcesToDelete;

	/**
	 * Remains null when the handle was not selected, which turns redo and undo into no-ops.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	public DeleteStaticIncludeResourceCommand(
			final ActionMappingHandle handle, List resourcesToDelete) {
		super(Messages.DeleteStaticInclude);
		actionMappingHandle = handle;
		this.resourcesToDelete = resourcesToDelete;
	}

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null)
			strutsChangeCommand.dispose();
	}

	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (resourcesToDelete == null)
			return CommandResult.newOKCommandResult();
		// remove from model
		if (resourcesToDelete.contains(actionMappingHandle)) {
			// Membership is decided by equals on the action mapping handle.
			strutsChangeCommand = new StrutsChangeCommand(actionMappingHandle
					.getActionMapping()) {
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
							actionMappingHandle.getName());
					// Wildcard mappings are skipped silently; the change command still returns
					// true.
					if (!wcu.actionHasWildcards()) {
						actionMappingHandle.getActionMapping().unsetInclude();
					}
					return true;
				}

			};
			// Runs the change at once; redo and undo later reuse this object.
			strutsChangeCommand.execute();
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null) {
			strutsChangeCommand.redo();
		}
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// Undo runs only if the inner command exists and reports it can be undone.
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Null for wildcard names. Otherwise a single descriptor labelled with the file's last path
	 * segment and the fixed StaticInclude text.
	 */
	public ResourceTree getDeletionTree() {
		ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
				actionMappingHandle.getName());
		if (!wcu.actionHasWildcards()) {
			ResourceDescriptor desc = new ResourceDescriptor(actionMappingHandle);
			desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, new Object[] {
					getFileToModify().getLocation().lastSegment(), Messages.StaticInclude }));
			return new ResourceTree(desc);
		}
		return null;
	}

	/**
	 * Resolved lazily from the EMF resource of the handle's action mapping and then cached.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			file = WorkspaceSynchronizer.getFile(actionMappingHandle
					.getActionMapping().eResource());
		}
		return file;
	}

}
