/*
 * Adds a global exception entry to the Struts configuration file tied to a diagram node, as an
 * undoable command. On execution it resolves and caches the config file from the source node,
 * opens a write edit on it, and runs a StrutsChangeCommand that appends an exception with the
 * given type and path and the key "message". The edit is disposed right after that change runs.
 * Undo and redo delegate to the stored change command, so they do nothing unless execution got
 * past the file check.
 */
package com.ibm.etools.model2.diagram.struts.resource.cmds.items;

import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.model2.diagram.struts.nls.Messages;
import com.ibm.etools.model2.diagram.struts.internal.providers.StrutsProvider;
import com.ibm.etools.model2.diagram.web.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.util.StrutsChangeCommand;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

public class CreateGlobalExceptionResourceCommand extends
		ResourceModificationCommand {

	private final String exceptionClass;

	private final String targetPath;

	/**
	 * Resolved lazily by getFileToModify and cached here; it stays null when no config file is
	 * found, so the lookup is retried on each call.
	 */
	private IFile file;

	private final MNode sourceNode;

	/**
	 * Set only when execution finds a config file; undo, redo and dispose all act on it and skip
	 * it while null.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	public CreateGlobalExceptionResourceCommand(String exceptionClass,
			String targetPath, MNode sourceNode) {
		super(Messages.CreateGlobalException); 
		this.exceptionClass = exceptionClass;
		this.targetPath = targetPath;
		this.sourceNode = sourceNode;
	}

	public boolean canExecute() {

		return true;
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
		
		// Without a config file, an error dialog is queued on the display thread with asyncExec,
		// and both the monitor and the returned result are marked cancelled.
		if (getFileToModify() == null) {
			PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
				public void run() {
					MessageDialog.openError(PlatformUI.getWorkbench()
							.getDisplay().getActiveShell(),
							Messages.Error,
							Messages.CouldNotCreateExceptionInStrutsConfigFile);
				}
			});
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}

		StrutsArtifactEdit edit = StrutsArtifactEdit
				.getStrutsArtifactEditForWrite(getFileToModify());

		strutsChangeCommand = new StrutsChangeCommand(edit) {

			protected boolean doStrutsChanges(StrutsConfig strutsConfig) {

				Exception0 createdException = StrutsconfigFactory.eINSTANCE.createException0();
				createdException.setType(exceptionClass);
				createdException.setPath(targetPath);
				createdException.setKey("message"); //$NON-NLS-1$
				shouldForceSave = true;

				strutsConfig.getGlobalExceptions().add(createdException);
				return true;
			}
		};
		strutsChangeCommand.execute();

		// The write edit is released as soon as the change has run, so undo and redo go only
		// through strutsChangeCommand.
		if (edit != null) {
			edit.dispose();
			edit = null;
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
		// When the change command reports it cannot undo, nothing is reverted, yet an OK result is
		// still returned.
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	
	protected IFile getFileToModify() {
		if (file == null) {
			// The node is adapted to MNode before the lookup, and a null sourceNode throws here.
			file = StrutsProvider.getStrutsConfigFile((MNode) sourceNode.getAdapter(MNode.class));
		}
		return file;
	}

}
