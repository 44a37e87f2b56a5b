/*
 * Changes the type value of the exception element that an adapted link handle points to, in the
 * configuration file that contains that link. A null or empty name cancels the command and marks
 * the progress monitor cancelled. Otherwise the edit runs through a StrutsChangeCommand stored in
 * a field, which later serves redo, undo and disposal. Without a link handle nothing is changed,
 * and the result is still OK.
 */
package com.ibm.etools.model2.diagram.struts.internal.resource.cmds.items;

import com.ibm.etools.model2.diagram.struts.internal.StrutsChangeCommand;
import com.ibm.etools.model2.diagram.struts.internal.nls.Messages;
import com.ibm.etools.model2.diagram.web.internal.resource.cmds.ResourceModificationCommand;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;
import com.ibm.etools.struts.emf.strutsconfig.StrutsConfig;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigPackage;
import com.ibm.etools.struts.util.StrutsLinksSearchUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

public class UpdateExceptionNameResourceCommand extends ResourceModificationCommand {

	/**
	 * Adapted to ILink by getExceptionHandle; that link locates both the exception element and its
	 * file.
	 */
	private final IAdaptable actionMappingHandleAdapter;
	private IFile file;
	private final String newName;
	/**
	 * Null until execute builds it, or when no handle or command was available; redo, undo and
	 * dispose then skip it.
	 */
	private StrutsChangeCommand strutsChangeCommand;

	public UpdateExceptionNameResourceCommand(IAdaptable actionMappingHandleAdapter,
			String newName) {
		super(Messages.UpdateException);
		this.newName = newName;
		this.actionMappingHandleAdapter = actionMappingHandleAdapter;
	}

	public void dispose() {
		super.dispose();
		if (strutsChangeCommand != null) {
			strutsChangeCommand.dispose();
		}
	}

	protected CommandResult doExecuteResourceModification(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		if (newName == null || "".equals(newName)) {
			// Also marks the monitor cancelled, so callers checking the monitor see the
			// cancellation as well as the result.
			progressMonitor.setCanceled(true);
			return CommandResult.newCancelledCommandResult();
		}
		
		final ILink handle = getExceptionHandle();
		if (handle != null) {
			StrutsChangeCommand.StrutsChanges changes = new StrutsChangeCommand.StrutsChanges() {
				protected boolean doStrutsChanges(StrutsConfig strutsConfig) {
					// Finds the exception element in the parsed configuration that corresponds to
					// the handle.
					Exception0 mapping = (Exception0) StrutsLinksSearchUtil
							.getCorrespondingEObject(StrutsconfigPackage.eINSTANCE.getException0(),
									strutsConfig, handle);
					if (mapping != null) {
						// The new name goes into the element's type; if no element is found
						// nothing is written, but the change still returns true.
						mapping.setType(newName);
					}
					return true;
				}
			};
			strutsChangeCommand = StrutsChangeCommand.getStrutsCommand(getFileToModify(), changes,
					true);
			if (strutsChangeCommand != null) {
				strutsChangeCommand.execute();
			}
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
		// Undo runs only when the change command reports it can undo.
		if (strutsChangeCommand != null && strutsChangeCommand.canUndo()) {
			strutsChangeCommand.undo();
		}
		return CommandResult.newOKCommandResult();
	}

	protected ILink getExceptionHandle() {
		final ILink handle = (ILink) actionMappingHandleAdapter.getAdapter(ILink.class);
		return handle;
	}

	protected IFile getFileToModify() {
		if (file == null) {
			final ILink handle = getExceptionHandle();
			if (handle != null) {
				// Cast to a file from the link's container resource and cached for later calls.
				file = (IFile) handle.getContainer().getResource();
			}
		}
		return file;
	}
}
