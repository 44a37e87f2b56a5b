package com.ibm.etools.webedit.extension;

import org.eclipse.wst.sse.ui.internal.IDropAction;
import org.eclipse.wst.sse.ui.internal.IExtendedSimpleEditor;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;

/**
 * A drop action that can also report the drop target in a visual editor.
 */
public interface IDropVisualAction extends IDropAction {	
	/**
	 * Gets the node under the mouse.
	 */
	public DropTargetObject getDropTargetObject(DropTargetEvent event, IExtendedSimpleEditor selectedEditor, EditPartViewer viewer);
}
