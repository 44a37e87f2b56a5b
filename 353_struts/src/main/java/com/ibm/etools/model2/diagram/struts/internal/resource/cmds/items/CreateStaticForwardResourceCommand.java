/*
 * Sets the static forward attribute of a Struts action mapping. Execution first refuses, with a
 * blocking error, any mapping that already has an input, local forwards or local exceptions. If
 * the mapping link came from a forward attribute, it instead shows the only-one-type dialog and
 * cancels. Otherwise a StrutsChanges callback sets forward and clears include and type, running
 * inside a StrutsChangeCommand that undo, redo and dispose later use.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.model2.diagram.struts.internal.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.web.AbstractWebProvider;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;
import com.ibm.etools.struts.util.StrutsSearchUtil;

import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.statushandlers.StatusManager;

public class CreateStaticForwardResourceCommand extends
		ResourceModificationCommand {
	/**
	 * Adapted to the action mapping's ILink on each use.
	 */
	private final IAdaptable actionMappingHandleAdapter;
	/**
	 * Cached by getFileToModify after the first non-null handle.
	 */
	private IFile file;
	/**
	 * The forward value written into the mapping.
	 */
	private final String forward;
	/**
	 * Stays null if execution cancels or no command is returned; the other methods skip it then.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	public CreateStaticForwardResourceCommand(String input,
			IAdaptable actionMappingHandleAdapter) {
		super(Messages.CreateStaticForward);
		this.actionMappingHandleAdapter = actionMappingHandleAdapter;
		this.forward = input;
	}

	/**
	 * Always true; the refusals happen during execution.
	 */
	public boolean canExecute() {
		return true;
	}

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null)
			strutsChangeCommand.dispose();
	}

	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {
		final ILink handle = getActionMappingHandle();
		ILink input = StrutsSearchUtil.getInputForActionMapping(handle, null);
		Set<ILink> exceptions = StrutsSearchUtil.getLocalExceptions(handle,
				null);
		Set<ILink> fowards = StrutsSearchUtil.getLocalForwards(handle, null);

		// A static forward cannot coexist with an input, local forwards or local exceptions, so
		// any of them blocks the change.
		if (fowards.size() > 0 || exceptions.size() > 0 || input != null) {
			Status status = new Status(IStatus.ERROR, DiagramStrutsPlugin
					.getDefault().getBundle().getSymbolicName(), -1,
					Messages.CanNotCreateStaticForwardorStaticIncludeWhen,
					null);
			StatusManager.getManager().handle(status, StatusManager.BLOCK);
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		String oldInput = null;
		// Only a link that came from the forward attribute counts as an existing static forward;
		// its quoted text is trimmed.
		if ("forward".equals(handle.getParameter("attributeParam"))) //$NON-NLS-1$ 
			oldInput = AbstractWebProvider.trimQuotes(handle.getLinkText());

		if (oldInput != null) {
			// a static forward already exists; tell the user and cancel
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {

					StrutsProvider
							.openOnlyOneTypeDialog(Messages.StaticForward);
				}
			});

			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {

			protected boolean doStrutsChanges(final StrutsConfig strutsConfig) {
				ActionMapping mapping = (ActionMapping) StrutsLinksSearchUtil
						.getCorrespondingEObject(StrutsconfigPackage.eINSTANCE
								.getActionMapping(), strutsConfig, handle);
				// Clearing include and type leaves forward as the only one of these attributes
				// that is set.
				mapping.setForward(forward);
				mapping.unsetInclude();
				mapping.unsetType();
				return true;
			}
		};
		// If no command is returned, nothing is written, yet the result is still OK.
		strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(
				getFileToModify(), changes, true);
		if (strutsChangeCommand != null)
			strutsChangeCommand.execute();

		return CommandResult.newOKCommandResult();
	}

	protected CommandResult doRedoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null)
			strutsChangeCommand.redo();
		return CommandResult.newOKCommandResult();
	}

	/**
	 * canUndo is checked first, so an undo that is not possible is skipped.
	 */
	protected CommandResult doUndoWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo())
			strutsChangeCommand.undo();
		return CommandResult.newOKCommandResult();
	}

	private ILink getActionMappingHandle() {
		ILink actionMappingHandle = (ILink) actionMappingHandleAdapter
				.getAdapter(ILink.class);
		return actionMappingHandle;
	}

	/**
	 * The file is the resource behind the link's container; it stays null if the handle cannot be
	 * adapted.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			ILink handle = getActionMappingHandle();
			if (handle != null) {
				file = (IFile)handle.getContainer().getResource();
			}
		}
		return file;
	}
}
