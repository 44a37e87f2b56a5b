// Stand-in for the maker's pre-Eclipse GEF (com.ibm.etools.gef.dnd): a drag source listener of an edit
// part viewer for one kind of transfer. It keeps the viewer and the transfer; a finished drag does nothing
// here, subclasses say what a drag starts and which data it sets.
package com.ibm.etools.gef.dnd;

import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.dnd.Transfer;

import com.ibm.etools.gef.EditPartViewer;

public abstract class AbstractTransferDragSourceListener implements DragSourceListener {
	private final EditPartViewer viewer;
	private Transfer transfer;

	public AbstractTransferDragSourceListener(EditPartViewer viewer) {
		this.viewer = viewer;
	}

	public AbstractTransferDragSourceListener(EditPartViewer viewer, Transfer transfer) {
		this(viewer);
		this.transfer = transfer;
	}

	public EditPartViewer getViewer() {
		return viewer;
	}

	public Transfer getTransfer() {
		return transfer;
	}

	public void setTransfer(Transfer transfer) {
		this.transfer = transfer;
	}

	public void dragFinished(DragSourceEvent event) {
	}
}
