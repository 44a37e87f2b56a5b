/*
 * Adapts drops on the visual editor by asking registered drop actions where a drop would land.
 * setTargetEditor records the editor and its class name, which is the key for looking up actions
 * per transfer type, so it must run before getDropTargetObject. Transfers are tried in order, and
 * the first action that yields a target wins. A target without a node list or range is replaced by
 * the default from DropUtil.
 */
package com.ibm.etools.webedit.editor.dnd;

import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.extension.DropTargetObject;
import com.ibm.etools.webedit.extension.IDropVisualAction;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.wst.sse.ui.internal.ExtendedEditorDropTargetAdapter;
import org.eclipse.wst.sse.ui.internal.IDropAction;
import org.eclipse.wst.sse.ui.internal.TransferBuilder;

public class EditorDropVisualTargetAdapter extends ExtendedEditorDropTargetAdapter {

	/**
	 * Holds the class name of the target editor; set only in setTargetEditor and passed to the
	 * TransferBuilder lookup.
	 */
	private String editorId;
	private IEditorPart targetEditor = null;
	private TransferBuilder transferBuilder = new TransferBuilder(true);

	public EditorDropVisualTargetAdapter() {
		super(true);
	}
	
	public void setTargetEditor(IEditorPart targetEditor) {
		super.setTargetEditor(targetEditor);
		this.targetEditor = targetEditor;
		
		// set editorId
		editorId = targetEditor.getClass().getName();
	}
	
	public DropTargetObject getDropTargetObject(final DropTargetEvent event, EditPartViewer viewer) {
		// A drop that allows no operation cannot land anywhere, so no target is searched.
		if (event.operations == DND.DROP_NONE) {
			return null;
		}
		Transfer[] ts = getTransfers();
		for (int i=0;i<ts.length;i++) {
			// Only transfers that support the event's current data type are asked; a transfer
			// whose actions all fail lets the loop go on to the next transfer.
			if (ts[i].isSupportedType(event.currentDataType)) {
				DropTargetObject obj = doGetDropTarget(ts[i], event, viewer);
				if (obj!=null) {
					if (obj.getNodeList()==null && obj.getRange()==null) {
						obj = DropUtil.getDefaultDropTargetObject(event, targetEditor, viewer);
					}
					return obj;
				}
			}
		}
		return null;
	}
	
	/**
	 * Visual actions supply their own target and other actions fall back to the default from
	 * DropUtil. An exception in one action is logged and the next action is tried. When none
	 * returns a target, the event's detail is set to DROP_NONE so the drop is refused.
	 */
	protected DropTargetObject doGetDropTarget(Transfer transfer, final DropTargetEvent event, EditPartViewer viewer) {
		IDropAction[] as = transferBuilder.getDropActions(new String[]{editorId}, transfer);
		for (int i=0;i<as.length;i++) {
			try {
				if (as[i] instanceof IDropVisualAction) {
					IDropVisualAction dva = (IDropVisualAction)as[i];
					DropTargetObject obj = dva.getDropTargetObject(event,targetEditor,viewer);
					if (obj!=null) {
						return obj;
					}
				} else {
					DropTargetObject obj = DropUtil.getDefaultDropTargetObject(event,targetEditor,viewer);
					if (obj!=null) {
						return obj;
					}
				}
			}
			catch(Exception e) {
				Logger.log(e);
			}
		}
		event.detail = DND.DROP_NONE;
		return null;
	}

}
