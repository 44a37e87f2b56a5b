/*
 * Routes SWT drop-target events to pluggable drop actions and to the DragHandler. Every event
 * first sets currentDataType to a data type matching the known transfers. getDropObjectInfo then
 * asks the actions that TransferBuilder registers for that transfer, and caches the winning
 * action, transfer and info. checkPosition lets the handler accept or reject the pointer position.
 * On drop, a cached action runs with the handler's editing info; without an action, the handler
 * drops by itself. When there is no cached match, the actions are tried again in transfer order.
 */
package com.ibm.etools.portal.internal.dnd;

import com.ibm.etools.portal.internal.editor.PortalDesigner;

import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.dnd.TransferData;

public class PortalDropTargetAdapter extends DropTargetAdapter {

	private DragHandler dragHandler;

	private Transfer[] transfers;

	private TransferBuilder transferBuilder = new TransferBuilder();

	private Transfer localTransfer = PortalLocalTransfer.getInstance();

	private Transfer targetTransfer;

	private DropAction targetDropAction;

	private DragObjectInfo dropObjectInfo;

	private PortalDesigner portalDesigner;

	public PortalDropTargetAdapter(PortalDesigner portalDesigner, DragHandler dragHandler) {
		this.portalDesigner = portalDesigner;
		this.dragHandler = dragHandler;
	}

	/**
	 * The builder's transfers come first and the portal local transfer is appended last, so it has
	 * the lowest priority in the matching loops.
	 */
	public Transfer[] getTransfers() {
		if (transfers == null) {
			Transfer[] ts = transferBuilder.getDropTargetTransfers();
			if (ts != null) {
				transfers = new Transfer[ts.length + 1];
				System.arraycopy(ts, 0, transfers, 0, ts.length);
				transfers[ts.length] = localTransfer;
			} else
				transfers = new Transfer[] { localTransfer };
		}
		return transfers;
	}
	
	public void dragEnter(DropTargetEvent event)
	{
		// Clearing the cache on entry makes the actions be asked again for each new drag.
		targetDropAction = null;
		targetTransfer = null;
		setCurrentDataToEvent(event);
		dragHandler.handleDragEnter();
	}
	
	public void dragLeave(DropTargetEvent event)
	{
		dragHandler.handleDragLeave();
	}

	public void dragOver(DropTargetEvent event)
	{
		setCurrentDataToEvent(event);
		dragHandler.handleDragOver(event.x, event.y);
		DragObjectInfo objInfo = getDropObjectInfo(event);
		checkPosition(event, objInfo);
	}
	
	public  DragObjectInfo getDropObjectInfo(DropTargetEvent event) {
		if (event.operations == 0)
			return null;
		// Reuses the cached result while the data type still matches the transfer chosen earlier.
		if ((targetTransfer != null) && targetTransfer.isSupportedType(event.currentDataType))
			return dropObjectInfo;
		Transfer[] ts = getTransfers();
		for (int i = 0; i < ts.length; i++) {
			if (ts[i].isSupportedType(event.currentDataType)) {
				DragObjectInfo objInfo = doGetDropObjectInfo(ts[i], event);
				if (objInfo != null)
					return objInfo;
			}
				
		}
		// When nothing matched, the local transfer is cached with no action or info. While the
		// data type is the local one, later calls then return null without querying actions, and
		// drop hands over to dragHandler.doDrop.
		targetTransfer = localTransfer;
		dropObjectInfo = null;
		targetDropAction = null;
		return null;
	}

	protected DragObjectInfo doGetDropObjectInfo(Transfer transfer,
			DropTargetEvent event) {
		DropAction[] ds = transferBuilder.getDropActions(transfer.getClass().getName());
		if (ds == null)
			return null;
		for (int i = 0; i < ds.length; i++) {
			DragObjectInfo objInfo = ds[i].getDragObjectInfo(event);
			if (objInfo != null) {
				targetDropAction = ds[i];
				targetTransfer = transfer;
				dropObjectInfo = objInfo;
				return objInfo;
			}
		}
		return null;
	}

	public void dropAccept(DropTargetEvent event)
	{
		setCurrentDataToEvent(event);
		DragObjectInfo objInfo = getDropObjectInfo(event);
		checkPosition(event, objInfo);
	}
	
	private void checkPosition(DropTargetEvent event, DragObjectInfo dropInfo)
	{
		if (dragHandler.canDrop(event.x, event.y, dropInfo))
		{
			// Data from the portal's own transfer is moved; data from any other transfer is
			// copied.
			if (localTransfer.isSupportedType(event.currentDataType)) {
				event.detail = DND.DROP_MOVE;
			} else
				event.detail = DND.DROP_COPY;
		} else 
			event.detail = DND.DROP_NONE;
	}

	public void drop(DropTargetEvent event) {
		setCurrentDataToEvent(event);
		if (event.operations == 0)
			return;
		if ((targetTransfer != null)
				&& targetTransfer.isSupportedType(event.currentDataType)) {

			if (targetDropAction != null) {
				targetDropAction.run(event, dragHandler.getDropEditingInfo());
				dragHandler.resetDrag();
			} else {
				dragHandler.doDrop();
			}
			portalDesigner.setFocus();
			return;
		}
		// Without a cached match, the registered actions are tried in transfer order until one run
		// returns true.
		Transfer[] ts = getTransfers();
		for (int i = 0; i < ts.length; i++) {
			if (ts[i].isSupportedType(event.currentDataType)) {
				if (doDrop(ts[i], event))
					return;
			}
		}
	}

	protected boolean doDrop(Transfer transfer, DropTargetEvent event) {
		DropAction[] as = transferBuilder.getDropActions(transfer.getClass()
				.getName());
		if (as == null)
			return false;
		for (int i = 0; i < as.length; i++) {
			DropAction da = as[i];
			if (da.getDragObjectInfo(event) != null) {
				if (da.run(event, dragHandler.getDropEditingInfo())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Picks the first event data type supported by the earliest transfer in getTransfers order. If
	 * no type is supported, currentDataType is left unchanged.
	 */
	private void setCurrentDataToEvent(DropTargetEvent event)
	{
		TransferData data = null;
		Transfer[] ts = getTransfers();
		for (int i = 0; i < ts.length; i++) {
			for (int j = 0; j < event.dataTypes.length; j++)
				if (ts[i].isSupportedType(event.dataTypes[j])) {
					data = event.dataTypes[j];
					break;
				}
			if (data != null) {
				event.currentDataType = data;
				return;
			}
		}
	}
}
