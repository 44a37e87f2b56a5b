package com.ibm.etools.sca.internal.composite.editor.part;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.AbstractTransferDropTargetListener;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 * Drop target listener that accepts local selection transfers but
 * performs no drop.
 * @generated
 */
public class NoOpTransferDropTargetListener extends AbstractTransferDropTargetListener {

	/**
	 * @generated
	 */
	NoOpTransferDropTargetListener(EditPartViewer viewer) {
		super(viewer);
	}

	/**
	 * @generated
	 */
	protected Request createTargetRequest() {
		return new CreateRequest();
	}

	/**
	 * @generated
	 */
	public void dragEnter(DropTargetEvent event) {
		event.detail = org.eclipse.swt.dnd.DND.DROP_NONE;
	}

	/**
	 * @generated
	 */
	public boolean isEnabled(DropTargetEvent event) {
		return true;
	}

	/**
	 * @generated
	 */
	public Transfer getTransfer() {
		return LocalSelectionTransfer.getTransfer();
	}

	/**
	 * @generated
	 */
	protected void updateTargetRequest() {
		CreateRequest req = (CreateRequest) getTargetRequest();
		req.setLocation(getDropLocation());
	}
}
