/*
 * Removes a local forward from the action mapping that owns a diagram node item, as an undoable
 * workspace resource change. The item adapts to a ForwardHandle, and its node adapts to the
 * ActionMappingHandle, whose EMF resource gives the file to modify. getDeletionTree describes the
 * deletion to the caller. Execution changes the model only when the forward handle is among the
 * resources chosen for deletion. The inner StrutsChangeCommand created there is kept so that redo,
 * undo and dispose act on that same change; until then it is null and those calls do nothing.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ForwardHandle;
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

public class DeleteLocalForwardResourceCommand extends
		ResourceModificationCommand implements IDeletionCommand {
	/**
	 * Both the forward handle and, through the item's node, the action mapping handle are adapted
	 * from this item on every call rather than cached.
	 */
	private final NodeItem localForwardItem;

	/**
	 * Filled on the first call to getFileToModify and reused afterwards.
	 */
	private IFile file;

	/**
	 * Set only when execution finds the forward in the deletion list; while null, redo and undo
	 * return OK without doing anything.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	/**
	 * A null list ends execution at once with an OK result.
	 */
	private final List resourcesToDelete;

	public DeleteLocalForwardResourceCommand(NodeItem localForwardItem,
			List resourcesToDelete) {
		super(Messages.DeleteLocalForward);
		this.localForwardItem = localForwardItem;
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
		// Fetched into a final local so the anonymous change command below can capture it.
		final ActionMappingHandle handle = getActionMappingHandle();
		if (resourcesToDelete == null)
			return CommandResult.newOKCommandResult();

		// remove from model
		if (resourcesToDelete.contains(getForwardHandle())) {
			// Membership is tested with equals against a handle freshly adapted from the item.
			strutsChangeCommand = new StrutsChangeCommand(handle
					.getActionMapping()) {
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					ForwardHandle forwardHandle = getForwardHandle();
					ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
							handle.getName());
					// Wildcard action mappings are left unchanged, yet the command still reports
					// success; getDeletionTree offers nothing for them either.
					if (!wcu.actionHasWildcards()) {
						handle.getActionMapping().getForwards().remove(
								forwardHandle.getForward());
					}
					return true;
				}

			};
			// Runs the edit now; redo replays this same instance and undo reverses it.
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
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	protected ActionMappingHandle getActionMappingHandle() {
		MNode node = localForwardItem.getNode();
		ActionMappingHandle actionMappingHandle = (ActionMappingHandle) node
				.getAdapter(ActionMappingHandle.class);
		return actionMappingHandle;
	}

	/**
	 * Returns null for a wildcard action name. Otherwise it returns one descriptor for the forward
	 * handle, labelled with the last path segment of the config file and the forward name; a file
	 * struts-config.xml and a forward named success fill the two DeleteXinfileX slots with those
	 * values.
	 */
	public ResourceTree getDeletionTree() {
		ActionMappingWildcardUtil wcu = new ActionMappingWildcardUtil(
				getActionMappingHandle().getName());
		if (!wcu.actionHasWildcards()) {
			ResourceDescriptor desc = new ResourceDescriptor(
					getForwardHandle());
			desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX,
					new Object[] { getFileToModify().getLocation()
							.lastSegment(), getName() }));
			return new ResourceTree(desc);
		}
		return null;
	}

	/**
	 * Resolves the workspace file from the action mapping's EMF resource through
	 * WorkspaceSynchronizer.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			ActionMappingHandle handle = getActionMappingHandle();
			file = WorkspaceSynchronizer.getFile(handle.getActionMapping()
					.eResource());
		}
		return file;
	}

	/**
	 * Adapted anew on each call, including from inside the change command at execution time.
	 */
	private ForwardHandle getForwardHandle() {
		ForwardHandle forwardHandle = (ForwardHandle) localForwardItem
				.getAdapter(ForwardHandle.class);
		return forwardHandle;
	}

	private String getName() {
		return getForwardHandle().getName();
	}

}
