package com.ibm.etools.iseries.dds.tui.editparthelpers;

import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;
import com.ibm.etools.iseries.dds.tui.editparts.DesignerEditPartRoot;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.ResizeTracker;

/**
 * Handle the resizing of an editpart.<br>
 */
public class DesignerTrackerEditPartResize extends ResizeTracker {

	public static final String copyright = "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$

	/**
	 * constructor for resizing an editpart
	 * 
	 * @param owner the EditPart being operated upon
	 * @param direction a PositionConstants constant
	 */
	public DesignerTrackerEditPartResize(GraphicalEditPart owner, int direction) {
		super(owner, direction);
	}

	/**
	 * Performs the drag, notifying the editor that a model action starts and ends around it.
	 * 
	 * @see org.eclipse.gef.tools.SimpleDragTracker#performDrag()
	 */
	protected void performDrag() {
		// The casts assume the target part sits under a DesignerEditPartRoot whose editor
		// implements IModelActionListener; any other root or editor throws ClassCastException
		// before the drag starts.
		EditPart editPart = getTargetEditPart();
		DesignerEditPartRoot editPartRoot = (DesignerEditPartRoot) editPart.getRoot();
		IModelActionListener modelActionListener = (IModelActionListener) editPartRoot.getEditor();
		modelActionListener.modelActionStarting();
		try {
			super.performDrag();
		} finally {
			modelActionListener.modelActionEnded();
		}
	}
}
