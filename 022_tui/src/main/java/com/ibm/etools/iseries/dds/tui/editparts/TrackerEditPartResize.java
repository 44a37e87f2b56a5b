/*
 * Resize tracker that brackets each resize drag with start and end notifications to the editor
 * that owns the root edit part.
 */
package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.editor.IModelActionListener;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.ResizeTracker;

public class TrackerEditPartResize extends ResizeTracker {
	public static final String copyright = "\u00a9 Copyright Example Holdings 2006, 2008.";

	/**
	 * Constructor for TrackerEditPartResize.
	 */
	public TrackerEditPartResize(GraphicalEditPart owner, int direction) {
		super(owner, direction);
	}

	/**
	 * Wraps the drag in model action start/end notifications.
	 * 
	 * @see org.eclipse.gef.tools.ResizeTracker#performDrag()
	 */
	protected void performDrag() {
        EditPart editPart = getTargetEditPart();
        // Both casts require the root to be an EditPartRoot whose editor implements
        // IModelActionListener, or a ClassCastException is thrown before any notification.
        EditPartRoot editPartRoot = (EditPartRoot)editPart.getRoot();
        IModelActionListener modelActionListener = (IModelActionListener)editPartRoot.getEditor();
        modelActionListener.modelActionStarting();
        try
        {
            super.performDrag();
        }
        finally
        {
            modelActionListener.modelActionEnded();
        }
        
	}	
}
