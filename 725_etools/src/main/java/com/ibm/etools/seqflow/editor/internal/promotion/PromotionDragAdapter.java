package com.ibm.etools.seqflow.editor.internal.promotion;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;

public class PromotionDragAdapter implements DragSourceListener {

	public static final String copyright = "Licensed Materials - Property of IBM 5724-E115724-E26AIMCSFM00 5724T07 (C) Copyright IBM Corp. 2002, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Viewer viewer;
	protected ISelection selection;

	/**
	 * Class Constructor.
	 * 
	 * @param viewer The viewer where we are dragging.
	 */
	public PromotionDragAdapter(Viewer viewer) {
		this.viewer = viewer;
	}

	/*
	 * Clears the dragged selection when the drag operation is complete.
	 */
	public void dragFinished(DragSourceEvent event) {
		// The captured selection is cleared once the drag ends, so a stale selection is not sent
		// with the next drag.
		selection = null;
	}

	/**
	 * Fills in the drag data with the selection captured at drag start.
	 * 
	 * @param event
	 *            DragSourceEvent
	 */
	public void dragSetData(DragSourceEvent event) {
		if (LocalTransfer.getInstance().isSupportedType(event.dataType)) {
			// The data is set only for LocalTransfer, so it stays in this process; it is the
			// selection saved at drag start, not the selection at drop time.
			event.data = selection;
		}
	}

	/* Gets the list of selected items to drag. */
	public void dragStart(DragSourceEvent event) {
		// The viewer's selection is captured at drag start and then handed over in dragSetData.
		selection = viewer.getSelection();
	}
}
