/*
 * Checks and performs drops onto the navigator, either of an in-workbench selection
 * (LocalSelectionTransfer) or of external file names (FileTransfer). validateDrop and handleDrop
 * both branch on the transfer type into a local or an external helper. Local drops ask the
 * registered paste assistants for a target container. They use an assistant's own copy or move
 * operation for non-resource targets in SCA projects, and otherwise the standard workspace copy or
 * move. External drops are accepted on any non-resource target and are copied later on the UI
 * thread.
 */
package com.ibm.etools.sca.internal.ui.navigator.dnd;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.ui.navigator.ICopyMoveOperation;
import com.ibm.etools.sca.internal.ui.navigator.IPasteAssistant;
import com.ibm.etools.sca.internal.ui.navigator.SCANodeRegistry;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TransferData;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.actions.MoveFilesAndFoldersOperation;
import org.eclipse.ui.navigator.CommonDropAdapter;
import org.eclipse.ui.navigator.CommonDropAdapterAssistant;

public class DropAdapterAssistant extends CommonDropAdapterAssistant {

	public boolean isSupportedType(TransferData transferType) {

		if (!(LocalSelectionTransfer.getTransfer().isSupportedType(transferType)
				|| FileTransfer.getInstance().isSupportedType(transferType))) {
			return false;
		}

		return true;
	}

	private IStatus validateLocalDrop(Object target, int operation, TransferData transferData) {

		IStructuredSelection selection = (IStructuredSelection) LocalSelectionTransfer
				.getTransfer().nativeToJava(transferData);

		// When both the target and the first dragged element are resources, null is returned, so
		// this assistant does not approve the drop.
		if ((target instanceof IResource) && (selection.getFirstElement() instanceof IResource)) {
			return null;
		}
		
		IResource[] resources = SelectionHelper.validateAndExtract(selection);
		if (resources == null) {
			return null;
		}
		
		// Only the first assistant that accepts the target is consulted. If its container is null,
		// or the drop is a move into the folder that already holds the first resource, the loop
		// breaks and null is returned. For example, moving a file onto a node whose container is
		// that file's own parent is refused, while copying it there is allowed.
		for (IPasteAssistant pasteAssistant : SCANodeRegistry.getInstance().getPasteAssistants()) {
			if (!pasteAssistant.accept(target, resources)) {
				continue;
			}
			
			IContainer container = pasteAssistant.getContainer(target);

			if (container != null &&
				(operation == DND.DROP_COPY || !container.equals(resources[0].getParent()))) {
				return Status.OK_STATUS;
			}
			
			break;
		}
		
		return null;
	}
	
	/**
	 * Any non-resource target accepts external files at this stage; an assistant only resolves the
	 * container when the drop is handled.
	 */
	private IStatus validateExternalDrop(Object target, int operation, TransferData transferData) {
		if (target instanceof IResource) {
			return null;
		}
		return Status.OK_STATUS;
	}

	public IStatus validateDrop(Object target, int operation, TransferData transferData) {

		if (LocalSelectionTransfer.getTransfer().isSupportedType(transferData)) {
			return validateLocalDrop(target, operation, transferData);
		} else if (FileTransfer.getInstance().isSupportedType(transferData)) {
			return validateExternalDrop(target, operation, transferData);
		}

		return null;
	}

	private IStatus handleLocalDrop(CommonDropAdapter dropAdapter, TransferData transferData, Object target) {
		int op = dropAdapter.getCurrentOperation();
		if (op != DND.DROP_COPY && op != DND.DROP_MOVE) {
			return Status.CANCEL_STATUS;
		}

		IStructuredSelection selection = (IStructuredSelection) LocalSelectionTransfer
				.getTransfer().nativeToJava(transferData);
		// Unlike validateLocalDrop, this uses extract, which skips the shared-parent and type
		// checks.
		IResource[] resources = SelectionHelper.extract(selection);

		List<IPasteAssistant> pasteAssistants = SCANodeRegistry.getInstance().getPasteAssistants();
		for (IPasteAssistant pasteAssistant : pasteAssistants) {
			if (pasteAssistant.accept(target, resources)) {
				IContainer container = pasteAssistant.getContainer(target);
				ICopyMoveOperation customOperation = null;
				// The assistant's custom operation is tried only for non-resource targets whose
				// container lies in an SCA project. When it is not tried, or it returns null, the
				// standard operation below runs instead.
				if (!(target instanceof IResource) &&
					isSCAProject(container.getProject())) {
					customOperation = pasteAssistant.newCopyMoveOperation(getShell(), resources);
					if (customOperation != null) {
						if (op == DND.DROP_COPY) {
							customOperation.copyTo(container);
						} else {
							customOperation.moveTo(container);
						}
					}
				}
				
				CopyFilesAndFoldersOperation defaultOperation = null;
				if (customOperation == null) {
					// MoveFilesAndFoldersOperation extends the copy operation, so calling
					// copyResources on it moves the resources rather than copying them.
					defaultOperation = (op == DND.DROP_COPY) ?
						new CopyFilesAndFoldersOperation(getShell()) : new MoveFilesAndFoldersOperation(getShell());
					defaultOperation.copyResources(resources, container);
				}
				return Status.OK_STATUS;
			}
		}

		return Status.CANCEL_STATUS;
	}
	
	/**
	 * Return true if the given project is an SCA project and return false otherwise.
	 */
	private boolean isSCAProject(IProject project) {
		// A CoreException while checking the project counts as not SCA, so the drop falls back to
		// the standard operation.
		try {
			return SCAPlatform.isSCAProject(project);
		} catch (CoreException e) {
			return false;
		}
	}

	private IStatus handleExternalDrop(CommonDropAdapter dropAdapter, Object transferData,
			Object target) {
		
		final String[] filenames = (String[]) transferData;

		IContainer container = null;
		List<IPasteAssistant> pasteAssistants = SCANodeRegistry.getInstance().getPasteAssistants();
		for (IPasteAssistant pasteAssistant : pasteAssistants) {
			if (pasteAssistant.accept(target, filenames)) {
				container = pasteAssistant.getContainer(target);
				break;
			}
		}
		if (container == null) {
			return Status.CANCEL_STATUS;
			
		}

		final Shell shell = getShell();
		final IContainer destination = container;
		// The copy is posted with asyncExec, so handleDrop returns before any copy dialogs open.
		// forceActive first brings the shell to the front, since the drag may have come from
		// another application.
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				shell.forceActive();
				CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(shell);
				operation.copyFiles(filenames, destination);
			}
		});

		return Status.OK_STATUS;
	}

	public IStatus handleDrop(CommonDropAdapter dropAdapter, DropTargetEvent dropTargetEvent,
			Object target) {

		TransferData transferData = dropAdapter.getCurrentTransfer();
		
		if (LocalSelectionTransfer.getTransfer().isSupportedType(transferData)) {
			handleLocalDrop(dropAdapter, transferData, target);
		} else if (FileTransfer.getInstance().isSupportedType(transferData)) {
			handleExternalDrop(dropAdapter, dropTargetEvent.data, target);
		}

		return null;
	}
}
