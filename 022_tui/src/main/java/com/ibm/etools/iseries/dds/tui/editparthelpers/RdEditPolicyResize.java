package com.ibm.etools.iseries.dds.tui.editparthelpers;

import com.ibm.etools.iseries.dds.tui.editparts.DesignerEditPartField;
import com.ibm.etools.iseries.dds.tui.editparts.RdEditPartRecord;
import com.ibm.etools.iseries.dds.tui.figures.FigureField;
import com.ibm.etools.tui.ui.editpolicies.TuiResizableEditPolicy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Handle;
import org.eclipse.gef.Request;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.handles.ResizeHandle;

/**
 * Selection policy for fields and other non-record children; its resize handles start
 * DesignerTrackerEditPartResize, so each resize is wrapped in a model action.
 */
public class RdEditPolicyResize extends TuiResizableEditPolicy {

	public static final String copyright = "(c) Copyright Example Vendor 2005, 2009."; //$NON-NLS-1$

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy#createSelectionHandles()
	 */
	public List createSelectionHandles() {

		List listHandles = null;
		int directions = super.getResizeDirections();

		// If the edit part allows resizing in all directions (-1),
		// add a move handle and a resize handle for each direction.
		if (directions != 0 && directions == -1) {

			listHandles = new ArrayList();

			// make a handle for moving this figure
			GraphicalEditPart part = (GraphicalEditPart) getHost();
			// The move handle is added first so it sits under the resize handles in the list.
			MoveHandle moveHandle = new MoveHandle(part);

			listHandles.add(moveHandle);

			// add resize handles
			listHandles.add(createHandle(part, PositionConstants.EAST));
			listHandles.add(createHandle(part, PositionConstants.SOUTH_EAST));
			listHandles.add(createHandle(part, PositionConstants.SOUTH));
			listHandles.add(createHandle(part, PositionConstants.SOUTH_WEST));
			listHandles.add(createHandle(part, PositionConstants.WEST));
			listHandles.add(createHandle(part, PositionConstants.NORTH_WEST));
			listHandles.add(createHandle(part, PositionConstants.NORTH));
			listHandles.add(createHandle(part, PositionConstants.NORTH_EAST));
		}

		// Otherwise, just do the super case
		else {
			listHandles = super.createSelectionHandles();
		}
		return listHandles;
	}

	/**
	 * Creates a handle for a EditPart.
	 * 
	 * @param owner  the GraphicalEditPart for which the handle is being created
	 * @param direction  one of the CENTER, NORTH_EAST, etc constants
	 * @return  The newly created handle
	 */

	static protected Handle createHandle(GraphicalEditPart owner, int direction) {
		// Each handle gets its own tracker, built with the same direction, so a drag on that
		// handle resizes along that edge or corner.
		ResizeHandle handle = new ResizeHandle((GraphicalEditPart) owner, direction);
		handle.setDragTracker(new DesignerTrackerEditPartResize(owner, direction));
		return handle;
	}

	/**
	 * Erase feedback when drop has completed.
	 * 
	 * @param   request - The request to use for the guide
	 */
	public void eraseTargetFeedback(Request request) {
		// Feedback is drawn on the field figure itself, so erasing only switches that flag off and
		// ignores the request.
		handleTargetFeedback(false);
	}

	/**
	 * @see TuiResizableEditPolicy#getFeedbackFigure()
	 */
	public IFigure getFeedbackFigure() {
		return super.getFeedbackFigure();
	}

	/**
	 * Toggle feedback display on or off.
	 * 
	 * @param bShowTargetFeedback  display on or off
	 */
	public void handleTargetFeedback(boolean bShowTargetFeedback) {
		// Only field parts show target feedback; for any other host, both turning it on and
		// turning it off do nothing.
		Object objHost = getHost();
		if (objHost instanceof DesignerEditPartField) {
			DesignerEditPartField editPart = (DesignerEditPartField) objHost;
			FigureField figure = (FigureField) editPart.getFigure();
			figure.showTargetFeedback(bShowTargetFeedback);
		}
	}

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#setSelectedState(int)
	 */
	public void setSelectedState(int type) {
		if (type == EditPart.SELECTED_PRIMARY || type == EditPart.SELECTED) {
			if (getHost() instanceof RdEditPartRecord) {
			}
		}
		// The record test above has no effect, so every selection type goes straight to the
		// superclass.
		super.setSelectedState(type);
	}

	/**
	 * Show feedback when drop is in process.
	 * 
	 * @param   request - The request to use for the guide
	 */
	public void showTargetFeedback(Request request){
		// The request is ignored; any drop over a field turns on the same highlight.
		handleTargetFeedback(true);
	}
}
