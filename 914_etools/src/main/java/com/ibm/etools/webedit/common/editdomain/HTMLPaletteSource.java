/*
 * Connects a palette viewer to editors. A drop event can be handed on to an editor part with a
 * boolean result, or resolved into a drop target object for a given viewer.
 */
package com.ibm.etools.webedit.common.editdomain;

import com.ibm.etools.webedit.extension.DropTargetObject;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;

public interface HTMLPaletteSource {

	PaletteViewer getPaletteViewer();

	boolean delegateDropAction(DropTargetEvent event, IEditorPart editorPart);
	DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart part, EditPartViewer viewer);
}
