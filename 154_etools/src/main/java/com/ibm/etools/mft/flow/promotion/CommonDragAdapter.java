package com.ibm.etools.mft.flow.promotion;

import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;

/**
 * Drags the selection of a tree of the promotion dialogs: a drag starts only when something is
 * selected, and the data handed to the transfer (LocalTransfer) is the viewer's structured
 * selection, which the drop adapters read back.
 */
public class CommonDragAdapter extends DragSourceAdapter {

	private final StructuredViewer viewer;

	public CommonDragAdapter(StructuredViewer viewer) {
		this.viewer = viewer;
	}

	public void dragStart(DragSourceEvent event) {
		event.doit = !viewer.getSelection().isEmpty();
	}

	public void dragSetData(DragSourceEvent event) {
		event.data = viewer.getSelection();
	}
}
