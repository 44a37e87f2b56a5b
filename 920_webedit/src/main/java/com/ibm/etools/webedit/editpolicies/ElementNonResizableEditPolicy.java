/*
 * Selection policy for elements that cannot be resized. It adds a position handle to the default
 * selection handles, and it sends a move either to free-layout positioning or to the ordinary
 * element move, depending on where the drag began.
 */
package com.ibm.etools.webedit.editpolicies;

import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public class ElementNonResizableEditPolicy extends NonResizableEditPolicy {

	/**
	 * @see org.eclipse.gef.editpolicies.SelectionHandlesEditPolicy#createSelectionHandles()
	 */
	@Override
	protected List createSelectionHandles() {
		List list = super.createSelectionHandles();
		// Appends to the superclass list, so the default handles are kept.
		PositionHandleKit.addHandle((GraphicalEditPart)getHost(), list);
		return list;
	}

	/**
	 * Returns the Command to move the host to a new location
	 * @param request - the ChangeBoundsRequest describing the move
	 */	
	protected Command getMoveCommand(ChangeBoundsRequest request) {
		GraphicalEditPart host = (GraphicalEditPart) getHost();
		boolean freeLayout = false;
		if (request instanceof ElementChangeBoundsRequest) {
			GraphicalViewer gv = (GraphicalViewer) host.getViewer();
			// Only ElementChangeBoundsRequest carries a mouse-down location. A drag that starts on
			// a position handle uses free-layout positioning; any other drag goes to
			// ElementMoveUtil.
			freeLayout = PositionUtil.isPositionHandle(gv, ((ElementChangeBoundsRequest)request).getStartLocation());
		}

		if (freeLayout)
			return PositionUtil.getMoveCommand(request, host);
		else 
			return ElementMoveUtil.getMoveCommand(request, host);
	}

}
