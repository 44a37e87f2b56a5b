/*
 * Draws a box around the selected edit parts, with eight direction handles, inside a parent figure
 * and keeps it in step with the selection. setSelectedObjects and revalidate drive it through
 * deactivate and then activate. deactivate removes the box and handles and clears the cached box,
 * so the next activate recomputes the bounds from the current figures. The fields editparts,
 * handles and fDistributeFigure are shared state that these methods read and reset in that order.
 */
package com.ibm.etools.ocb.actions;

import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.PositionConstants;
import com.ibm.etools.draw2d.geometry.Rectangle;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.ocb.editparts.IAlignableEditPart;
import com.ibm.etools.ocb.figures.DistributeFigure;
import com.ibm.etools.ocb.figures.DistributeHandle;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;

/**
 * Contains strategy for handling the activate, deactivate, and revalidation operations.
 */
public class DistributeActionHelper {
    public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$
    /** List of selected edit parts */
    List editparts;
    /** List of handles. */
    List handles;
    /** The group designator figure. */
    DistributeFigure fDistributeFigure;
    /** The parent figure. */
    IFigure fParentFigure;

    /** The set of static cursors used. */	
    protected static final Cursor NORTH_CURSOR = new Cursor(Display.getDefault(), SWT.CURSOR_SIZEN);
    /**
     * These cursors are static, so every helper instance shares one set created on the default
     * display; each is paired with its matching direction in createSelectionHandles.
     */
    protected static final Cursor SOUTH_CURSOR = new Cursor(Display.getDefault(), SWT.CURSOR_SIZES);
    protected static final Cursor EAST_CURSOR = new Cursor(Display.getDefault(), SWT.CURSOR_SIZEE);
    protected static final Cursor WEST_CURSOR = new Cursor(Display.getDefault(), SWT.CURSOR_SIZEW);
    protected static final Cursor NORTHEAST_CURSOR = new Cursor(Display.getDefault(), SWT.CURSOR_SIZENE);
    protected static final Cursor NORTHWEST_CURSOR = new Cursor(Display.getDefault(), SWT.CURSOR_SIZENW);
    protected static final Cursor SOUTHEAST_CURSOR = new Cursor(Display.getDefault(), SWT.CURSOR_SIZESE);
    protected static final Cursor SOUTHWEST_CURSOR = new Cursor(Display.getDefault(), SWT.CURSOR_SIZESW);

/** 
 * Constructor.
 * @param parentFigure the figure representing the parent.
 */
public DistributeActionHelper(IFigure parentFigure) {
    fParentFigure = parentFigure;
}
/**
 * Handles are built against fDistributeFigure, so the box must exist first; activate ensures this
 * by calling getDistributeFigure before this method. Each call replaces the handle list, so
 * deactivate must remove the old handles before this runs again.
 */
protected void createSelectionHandles() {	
    handles = new ArrayList();
    handles.add(new DistributeHandle(fDistributeFigure, PositionConstants.NORTH, NORTH_CURSOR));	
    handles.add(new DistributeHandle(fDistributeFigure, PositionConstants.NORTH_WEST, NORTHWEST_CURSOR));
    handles.add(new DistributeHandle(fDistributeFigure, PositionConstants.NORTH_EAST, NORTHEAST_CURSOR));
    handles.add(new DistributeHandle(fDistributeFigure, PositionConstants.SOUTH, SOUTH_CURSOR));
    handles.add(new DistributeHandle(fDistributeFigure, PositionConstants.SOUTH_WEST, SOUTHWEST_CURSOR));
    handles.add(new DistributeHandle(fDistributeFigure, PositionConstants.SOUTH_EAST, SOUTHEAST_CURSOR));
    handles.add(new DistributeHandle(fDistributeFigure, PositionConstants.EAST, EAST_CURSOR));
    handles.add(new DistributeHandle(fDistributeFigure, PositionConstants.WEST, WEST_CURSOR));
}
/**
 * Returns the distribute selection figure.
 * @return the distribute selection figure.
 */
public IFigure getDistributeFigure() {
    // The box is cached and only rebuilt after deactivate clears it, so bounds reflect the figures
    // as they were when it was created.
    if (fDistributeFigure == null)
        if (editparts != null) {
            // The bounds are copied into a new Rectangle so that union below grows the copy and
            // not the first figure's own bounds. The first part seeds the union whatever its type.
            Rectangle bounds = new Rectangle(((GraphicalEditPart) editparts.get(0)).getFigure().getBounds());

            // Only later parts that are IAlignableEditPart widen the box. For example, bounds
            // (0,0,10,10) united with (20,5,10,10) gives (0,0,30,15).
            for (int i = 1; i < editparts.size(); i++)
                if ((GraphicalEditPart) editparts.get(i) instanceof IAlignableEditPart)
                    bounds.union(((GraphicalEditPart) editparts.get(i)).getFigure().getBounds());

            fDistributeFigure = new DistributeFigure(bounds);
        }
    return fDistributeFigure;
}
/**
 * The box is added before the handles, so the handles come later among the parent's children and
 * sit over it.
 */
protected void activate() {
    if (editparts != null) {
        fParentFigure.add(getDistributeFigure());
        createSelectionHandles();
        for (int i = 0; i < handles.size(); i++)
            fParentFigure.add((IFigure) handles.get(i));
    }
}
/**
 * Nulling the box is what forces getDistributeFigure to measure the selection again on the next
 * activate.
 */
protected void deactivate() {
    if (fDistributeFigure != null) {
        fParentFigure.remove(fDistributeFigure);
        fDistributeFigure = null;
        for (int i = 0; i < handles.size(); i++)
            fParentFigure.remove((IFigure) handles.get(i));
    }
}

/**
 * Removes and adds the selection handles, then repaints the parent figure.
 */
public void revalidate() {
    if (editparts != null) {
        // Removing and re-adding the figures rebuilds the box from the edit parts' current bounds,
        // for example after they have moved.
        deactivate();
        activate();
        fParentFigure.repaint();
    }
}

/**
 * Sets the selected edit parts.
 * @param objects The selected edit parts to set
 */
public void setSelectedObjects(List objects) {
    if (objects != null) {
        // An equal list leaves the figures untouched; only a different selection tears down and
        // rebuilds the box.
        if (!objects.equals(editparts)) {
            deactivate();
            editparts = objects;
            activate();
        }
    } else {
        // A null selection clears editparts before deactivate, so a later revalidate does nothing
        // until a new selection arrives.
        editparts = objects;
        deactivate();
    }
}

}
