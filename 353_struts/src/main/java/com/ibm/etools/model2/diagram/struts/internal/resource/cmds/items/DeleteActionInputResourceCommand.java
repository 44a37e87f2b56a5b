/*
 * In no part; ActionInputItemAdvice names it. Written after its siblings DeleteLocalExceptionResourceCommand and
 * UpdateActionInputResourceCommand: clears the input of an action mapping when the deletion lists it.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.commands.support.IDeletionCommand;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceDescriptor;
import com.ibm.etools.diagram.model.internal.commands.support.ResourceTree;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.osgi.util.NLS;

/** Removes the input attribute of the action mapping when its input link is among the resources to delete. */
public class DeleteActionInputResourceCommand extends ResourceModificationCommand implements IDeletionCommand {
	/**
	 * The mapping whose input is cleared; its container's resource is taken as the Struts config
	 * file to write, so the handle must not be null.
	 */
	private final ILink actionMappingHandle;
	/**
	 * The resources the user chose to delete; the command only asks whether this list contains the
	 * mapping's current input link, and a null list means there is nothing to do.
	 */
	private final List<?> resourcesToDelete;
	/**
	 * Stays null when execute changed nothing, so undo, redo and dispose skip it; only one change
	 * command is kept per execution.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	public DeleteActionInputResourceCommand(ILink actionMappingHandle, List<?> resourcesToDelete) {
		super(Messages.DeleteActionInput);
		this.actionMappingHandle = actionMappingHandle;
		this.resourcesToDelete = resourcesToDelete;
	}

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null)
			strutsChangeCommand.dispose();
	}

	/**
	 * The input link is looked up afresh here rather than at construction, so it reflects the file
	 * as it is now. For example, if the list holds only a forward link, contains() fails, OK is
	 * returned and no change command is built.
	 */
	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		ILink inputLink = StrutsSearchUtil.getInputForActionMapping(actionMappingHandle, null);
		if (resourcesToDelete == null || inputLink == null || !resourcesToDelete.contains(inputLink))
			return CommandResult.newOKCommandResult();
		StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
			protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
				ActionMapping mapping = (ActionMapping) StrutsLinksSearchUtil.getCorrespondingEObject(
						StrutsconfigPackage.eINSTANCE.getActionMapping(), strutsConfig, actionMappingHandle);
				// An action mapping missing from the config still counts as a successful change,
				// with nothing unset.
				if (mapping != null)
					mapping.unsetInput();
				return true;
			}
		};
		strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes, true);
		if (strutsChangeCommand != null)
			strutsChangeCommand.execute();
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		if (strutsChangeCommand != null)
			strutsChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		// The wrapped command is undone only when it reports that it can be, so a change that
		// cannot be undone leaves the file as it is and still returns OK.
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo())
			strutsChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Returns null when the mapping has no input, so the deletion shows no entry for it. Otherwise
	 * it returns one descriptor for the input link, labelled by binding the config file's last
	 * path segment and the link text into DeleteXinfileX.
	 */
	public ResourceTree getDeletionTree() {
		ILink inputLink = StrutsSearchUtil.getInputForActionMapping(actionMappingHandle, null);
		if (inputLink == null)
			return null;
		ResourceDescriptor desc = new ResourceDescriptor(inputLink);
		desc.setDisplayText(NLS.bind(Messages.DeleteXinfileX, getFileToModify().getLocation().lastSegment(),
				inputLink.getLinkText()));
		return new ResourceTree(desc);
	}

	protected IFile getFileToModify() {
		// Casts the container's resource to IFile, so the handle must live in a workspace file.
		return (IFile) actionMappingHandle.getContainer().getResource();
	}
}
