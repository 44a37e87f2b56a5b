/*
 * Adds an exception entry to a single action mapping reached through an adapter, as an undoable
 * command. canExecute requires the adapter to yield an ActionMappingHandle. Execution refuses
 * mappings that already have an include or forward, showing an error dialog and returning a
 * cancelled result. Otherwise it builds the exception with the given type and path and a key made
 * of "message" plus the lowest number not already used by the mapping's exception keys. It then
 * adds the exception through a StrutsChangeCommand created on the mapping, and undo and redo
 * delegate to that command.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.model2.diagram.struts.DiagramStrutsPlugin;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.index.strutsconfig.ActionMappingHandle;
import com.ibm.etools.struts.index.strutsconfig.ExceptionHandle;
import com.ibm.etools.struts.util.StrutsChangeCommand;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.ui.PlatformUI;

public class CreateLocalExceptionResourceCommand extends
		ResourceModificationCommand {

	private final String exceptionClass;

	private final String targetPath;

	private final IAdaptable actionMappingHandleAdapter;

	private IFile file;

	/**
	 * Built in execute before the change command runs; the change command then adds this same
	 * object to the mapping.
	 */
	private Exception0 createdException;

	private StrutsChangeCommand strutsChangeCommand;

	public CreateLocalExceptionResourceCommand(String exceptionClass,
			String targetPath, IAdaptable actionMappingHandleAdapter) {
		super(Messages.CreateLocalException); 
		this.exceptionClass = exceptionClass;
		this.targetPath = targetPath;
		this.actionMappingHandleAdapter = actionMappingHandleAdapter;
	}

	public boolean canExecute() {
		ActionMappingHandle handle = getActionMappingHandle();
		if (handle != null)
			return true;
		return false;
	}

	/**
	 * With a suffix of 1 or more, the number is appended to the base, so "message" with 2 gives
	 * "message2". Smaller suffixes return the base unchanged.
	 */
	private String createKey(String newKey, int suffix) {
		if (suffix >= 1) {
			return new StringBuffer(String.valueOf(newKey)).append(suffix).toString();
		}
		return newKey;
	}

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null) {
			strutsChangeCommand.dispose();
		}
	}

	protected CommandResult doExecuteResourceModification(
			IProgressMonitor progressMonitor, IAdaptable info)
			throws ExecutionException {

		// The handle is not checked for null here. The command relies on canExecute having found
		// it.
		final ActionMappingHandle actionMappingHandle = getActionMappingHandle();
		// A mapping that has an include or forward gets no exception entry. The command is
		// cancelled and the error is shown asynchronously on the display thread.
		if (actionMappingHandle.getActionMapping().getInclude() != null
				|| actionMappingHandle.getActionMapping().getForward() != null) {
			final Status status = new Status(
					IStatus.ERROR,
					DiagramStrutsPlugin.getDefault().getBundle()
							.getSymbolicName(), -1,
					Messages.CannotCreateExceptionOrForward,
					null);
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					ErrorDialog
							.openError(
									PlatformUI.getWorkbench().getDisplay()
											.getActiveShell(),
									Messages.Error,
									null, status);
				}
			});
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		// add Exception to ActionMapping
		createdException = StrutsconfigFactory.eINSTANCE.createException0();
		createdException.setType(exceptionClass);
		createdException.setPath(targetPath);
		// The key is chosen from the handle's current exception keys before the change runs.
		createdException.setKey(getMessageKey(actionMappingHandle));

		// Unlike the global commands, this change command is built on the action mapping itself
		// rather than on a write edit, so there is no edit to dispose afterwards.
		strutsChangeCommand = new StrutsChangeCommand(actionMappingHandle
				.getActionMapping()) {

			protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
				actionMappingHandle.getActionMapping().getExceptions().add(
						createdException);
				return true;
			}
		};
		strutsChangeCommand.execute();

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

	private ActionMappingHandle getActionMappingHandle() {
		return (ActionMappingHandle) actionMappingHandleAdapter
				.getAdapter(ActionMappingHandle.class);
	}

	/**
	 * The file is taken from the mapping's EMF resource and cached. When the adapter yields no
	 * handle, null is returned and nothing is cached.
	 */
	protected IFile getFileToModify() {
		if (file == null) {
			ActionMappingHandle actionMappingHandle = (ActionMappingHandle) actionMappingHandleAdapter
					.getAdapter(ActionMappingHandle.class);
			if (actionMappingHandle == null) {
				return null;
			}
			file = WorkspaceSynchronizer.getFile(actionMappingHandle
					.getActionMapping().eResource());
		}
		return file;
	}

	
	/**
	 * Example: if the existing keys are "message1" and "message2", the loop stops at 3 and returns
	 * "message3". The search starts at 1, so the bare "message" is never chosen, and an existing
	 * "message" key does not block "message1".
	 */
	private String getMessageKey(ActionMappingHandle actionMappingHandle) {
		int i = 1;
		while (!isUniquePath(actionMappingHandle, "message", i)) { //$NON-NLS-1$
			i++;
		}
		return createKey("message", i); //$NON-NLS-1$
	}

	private boolean isUniquePath(ActionMappingHandle actionMappingHandle,
			String newPath, int suffix) {
		String incedPath = createKey(newPath, suffix);
		// Compares the candidate against each ExceptionHandle key and returns false on the first
		// exact match. A null key never matches.
		for (int i = 0; i < actionMappingHandle.getExceptions().length; i++) {
			ExceptionHandle exception = actionMappingHandle.getExceptions()[i];
			if (incedPath.equals(exception.getExceptionKey())) {
				return false;
			}
		}
		return true;
	}
}
