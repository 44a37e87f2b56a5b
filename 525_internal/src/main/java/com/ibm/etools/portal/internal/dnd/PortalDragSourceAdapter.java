/*
 * Connects SWT drag-source events to a DragHandler. A drag starts only when the handler is
 * enabled, the handler's source is supplied as data through PortalLocalTransfer, and the handler
 * is reset when the drag finishes.
 */
package com.ibm.etools.portal.internal.dnd;

import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;

public class PortalDragSourceAdapter extends DragSourceAdapter {
	private DragHandler dragHandler;
	private Transfer[] transfers;

	public PortalDragSourceAdapter(DragHandler dragHandler)
	{
		this.dragHandler = dragHandler;
	}
	
	public void dragFinished(DragSourceEvent event)
	{
		dragHandler.resetDrag();
		super.dragFinished(event);
	}
	
	public void dragSetData(DragSourceEvent event)
	{
		if (PortalLocalTransfer.getInstance().isSupportedType(event.dataType))
		{
			event.data = dragHandler.getSource();
		}
	}

	public void dragStart(DragSourceEvent event) {
		if (!dragHandler.isEnabled()) {
			event.doit = false;
		} else {
			dragHandler.setStarted();
		}
	}

	/**
	 * The transfer array is built on first use and reused afterwards.
	 */
	public Transfer[] getTransfers() {
		if (transfers == null)
			transfers = new Transfer[] { PortalLocalTransfer.getInstance() };
		return transfers;
	}
}
