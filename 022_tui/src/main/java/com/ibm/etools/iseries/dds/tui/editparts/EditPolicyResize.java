/*
 * Resize edit policy for the DDS edit parts. Its selection handles drag through
 * TrackerEditPartResize when the resize directions value is -1. It also suppresses the selection
 * look for any record edit part whose model is not a window. EditPartRecord.refreshVisuals passes
 * its selection state to setSelectedState, which maps it before the inherited policy shows or
 * hides handles.
 */
package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.iseries.dds.tui.adapters.AdapterAbstractRecord;
import com.ibm.etools.tui.ui.editpolicies.TuiResizableEditPolicy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.handles.ResizeHandle;

/**
 * ResizableEditPolicy
 */
public class EditPolicyResize extends TuiResizableEditPolicy {

    public final static String copyright = "© Copyright IBM Corporation 2008."; //$NON-NLS-1$
	
    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.ResizableEditPolicy#createSelectionHandles()
     */
    public List createSelectionHandles() {
        // Picks the handle set from the inherited resize-directions value.
        List listHandles = null;

        // Only -1 builds the custom set; 0 and every other value fall back to the inherited
        // handles.
        int directions = super.getResizeDirections();

        if (directions == 0) {
            listHandles = super.createSelectionHandles();
        } else if (directions == -1) {
            // A move handle plus eight resize handles, one for each compass direction, all owned
            // by the host part.
            listHandles = new ArrayList();

            GraphicalEditPart part = (GraphicalEditPart) getHost();

            listHandles.add(new MoveHandle(part));

            listHandles.add(createHandle(part, PositionConstants.EAST));
            listHandles.add(createHandle(part, PositionConstants.SOUTH_EAST));
            listHandles.add(createHandle(part, PositionConstants.SOUTH));
            listHandles.add(createHandle(part, PositionConstants.SOUTH_WEST));
            listHandles.add(createHandle(part, PositionConstants.WEST));
            listHandles.add(createHandle(part, PositionConstants.NORTH_WEST));
            listHandles.add(createHandle(part, PositionConstants.NORTH));
            listHandles.add(createHandle(part, PositionConstants.NORTH_EAST));
        } else {
            listHandles = super.createSelectionHandles();
        }

        return listHandles;
    }

    /**
     * Wires each ResizeHandle to a TrackerEditPartResize, the same way EditPartRecord.createHandle
     * does.
     */
    protected static Handle createHandle(GraphicalEditPart owner, int direction) {
        ResizeHandle handle = new ResizeHandle(owner, direction);

        TrackerEditPartResize tracker = new TrackerEditPartResize(owner, direction);

        handle.setDragTracker(tracker);

        return handle;
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.gef.editpolicies.ResizableEditPolicy#getFeedbackFigure()
     */
    public IFigure getFeedbackFigure() {
        // Returns the inherited feedback figure unchanged.
        return super.getFeedbackFigure();
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.NonResizableEditPolicy#setSelectedState(int)
     */
    protected void setSelectedState(int type) {
        // A selected Record edit part that is not a Window is shown
        // as not selected. Everyone else gets the default selection rules.

        if (type == EditPart.SELECTED_PRIMARY ||
            type == EditPart.SELECTED) {

            // Only selected record hosts are checked. A record whose adapter is not a window is
            // treated as SELECTED_NONE, so no handles or selection feedback appear for it. Other
            // hosts and states pass through unchanged.
            if (getHost() instanceof EditPartRecord) {
                AdapterAbstractRecord recordAdapter = (AdapterAbstractRecord) getHost().getModel();

                if (!recordAdapter.isWindow())
                    type = EditPart.SELECTED_NONE;
            }
        }

        super.setSelectedState(type);
    }
}
