package com.ibm.etools.webedit.palette;

import com.ibm.etools.webedit.extension.DropTargetObject;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.ui.IEditorPart;

/**
 * Feedback of a palette item: whether it may be activated now (0 enabled, 1 disabled,
 * 2 disabled with the message of getDisabledMessage()) and where a drop of it lands.
 */
public interface Feedback {
	public int getActivationFreedback();

	public String getDisabledMessage();

	public DropTargetObject getDropTargetObject(DropTargetEvent event, IEditorPart targetEditor, EditPartViewer viewer);
}
