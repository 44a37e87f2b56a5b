/*
 * Stops drags from starting on site designer pages: dragStart sets event.doit to false, so SWT
 * cancels the drag and dragSetData, which is empty, never has to supply data.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.gef.EditPartViewer;
import com.ibm.etools.gef.dnd.AbstractTransferDragSourceListener;

import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;

/**
 *	page(s) in this editor cannot be dragged
 **/
public class SiteDesignerDragSourceListener extends AbstractTransferDragSourceListener {

	public SiteDesignerDragSourceListener(EditPartViewer viewer) {
		super(viewer);
	}

	public SiteDesignerDragSourceListener(EditPartViewer viewer, Transfer xfer) {
		super(viewer, xfer);
	}
	public void dragSetData(DragSourceEvent event) {
	}
	public void dragStart(DragSourceEvent event) {
		event.doit = false;
	}
}
