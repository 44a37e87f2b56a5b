/*
 * Enables and runs a paste into the navigator from the clipboard's workspace resources or external
 * file names. updateSelection picks the first registered paste assistant that accepts the
 * selection and the clipboard contents. It keeps that assistant's container in destination and its
 * list position in index. run reads those fields back, so it relies on updateSelection having run
 * for the current selection and on the registry list keeping its order. Resources use the
 * assistant's own copy operation when it offers one, otherwise the standard copy; file names
 * always use the standard copy.
 */
package com.ibm.etools.sca.internal.ui.navigator.action;

import com.ibm.etools.sca.internal.ui.navigator.ICopyMoveOperation;
import com.ibm.etools.sca.internal.ui.navigator.IPasteAssistant;
import com.ibm.etools.sca.internal.ui.navigator.ISCANode;
import com.ibm.etools.sca.internal.ui.navigator.NavigatorMessages;
import com.ibm.etools.sca.internal.ui.navigator.SCANodeRegistry;
import com.ibm.etools.sca.internal.ui.navigator.dnd.SelectionHelper;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.CopyFilesAndFoldersOperation;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.part.ResourceTransfer;

public class PasteAction extends SelectionListenerAction {

	private IContainer destination;
	private int index;
	private Shell shell;
	private Clipboard clipboard;
	
	public PasteAction(Clipboard clipboard, Shell shell) {
		super(NavigatorMessages.PASTE_MENU);
		this.clipboard = clipboard;
		this.shell = shell;
	}

	/**
	 * A selection led by an ISCANode must hold only that one element. Any other selection must
	 * pass validateAndExtract: its elements adapt to resources that share one parent and have
	 * related types.
	 */
	protected boolean updateSelection(IStructuredSelection selection) {
		Object target = selection.getFirstElement();
		if (target instanceof ISCANode) {			
			if (selection.size() > 1) {
				return false;
			}
		} else {
			IResource[] resources = SelectionHelper.validateAndExtract(selection);
			if (resources == null) {
				return false;
			}
		}

		IResource[] resources = (IResource[]) clipboard.getContents(ResourceTransfer.getInstance());
		String[] filenames = (String[]) clipboard.getContents(FileTransfer.getInstance());

		// Both fields are reset on every call so a destination from an earlier selection cannot
		// keep the action enabled. index counts the assistants that declined, so if none accepts
		// it ends equal to the list size and destination stays null.
		destination = null;
		index = 0;
		List<IPasteAssistant> pasteAssistants = SCANodeRegistry.getInstance().getPasteAssistants();
		for (IPasteAssistant pasteAssistant : pasteAssistants) {
			if (resources != null) {
				if (pasteAssistant.accept(selection, resources)) {
					destination = pasteAssistant.getContainer(target);
					break;
				}
			} else if (filenames != null) {
				if (pasteAssistant.accept(selection, filenames)) {
					destination = pasteAssistant.getContainer(target);
					break;
				}
			}
			++index;
		}
		
		if (destination != null) {
			return true;
		}
		
		return false;
	}

	public void run() {
		IResource[] resources = (IResource[]) clipboard.getContents(ResourceTransfer.getInstance());

		if (resources != null) {
			List<IPasteAssistant> pasteAssistants = SCANodeRegistry.getInstance().getPasteAssistants();
			IPasteAssistant pasteAssistant = pasteAssistants.get(index);
			ICopyMoveOperation customOperation = pasteAssistant.newCopyMoveOperation(shell, resources);
			if (customOperation != null) {
				customOperation.copyTo(destination);
			} else {
				CopyFilesAndFoldersOperation defaultOeration = new CopyFilesAndFoldersOperation(shell);
				defaultOeration.copyResources(resources, destination);
			}
		} else {
			String[] filenames = (String[]) clipboard.getContents(FileTransfer.getInstance());
			if (filenames != null) {
				CopyFilesAndFoldersOperation operation = new CopyFilesAndFoldersOperation(shell);
				operation.copyFiles(filenames, destination);
			}
		}
	}
}
