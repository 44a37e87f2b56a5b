/*
 * Turns a resize drag on one collective into a SetConstraintCommand that keeps it a bar at least
 * 50 long and 6 thick, letting the drag flip it between horizontal and vertical. The size delta is
 * chosen by orientation before and after the drag, and the location follows the pointer when a
 * west or north edge moves.
 */
package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.topology.model.SetConstraintCommand;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.ResizableEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * Resizable edit policy for a Collective
 */
public class CollectiveEditPolicy extends ResizableEditPolicy 
{
	
	/**
	 * Collapses the Collective based on ChangeBoundsRequest
	 * 
	 * @see org.eclipse.gef.editpolicies.ResizableEditPolicy#getResizeCommand(ChangeBoundsRequest)
	 */
	protected Command getResizeCommand(ChangeBoundsRequest request) 
	{
		// Several selected parts give a command that cannot execute, so only a single collective
		// is resized.
		if (request.getEditParts().size() > 1) 
		{
			return UnexecutableCommand.INSTANCE;
		} 
		CollectiveEditPart collective = (CollectiveEditPart) request.getEditParts().get(0);
		IFigure collectiveFigure = collective.getNodeFigure();
		
		int dw = request.getSizeDelta().width;
		int dh = request.getSizeDelta().height;
		int currentWidth = collectiveFigure.getSize().width;
		int currentHeight = collectiveFigure.getSize().height;
		int newWidth = currentWidth + dw;
		int newHeight = currentHeight + dh;
		Point currentLocation = new Point(collective.getLocation());
		Dimension d;
		// horizontal orientation before and after the resize
		boolean flag0 = currentWidth >= currentHeight;
		boolean flag1 = newWidth >= newHeight;

		if (flag0) 
		{
			if (flag1) 
			{
				// collective will only be resized
				d = new Dimension((newWidth < 50) ? 0 : dw, 0);
			}
			else 
			{
				// Horizontal turning vertical: width drops to 6 and height reaches at least 50;
				// e.g. 120x6 with dh 30 gives newHeight 36, so d is (-114, 44) and the size 6x50.
				d = new Dimension(-(currentWidth-6), (newHeight < 50) ? (50 - currentHeight) : dh);
			}
		}
		else
		{
			if (flag1)
			{
				// Vertical turning horizontal mirrors this: height drops to 6 and width reaches at
				// least 50.
				d = new Dimension((newWidth < 50) ? (50 - currentWidth) : dw, -(currentHeight-6));
			}
			else
			{
				d = new Dimension(0, (newHeight < 50) ? 0 : dh);
			}
		}

		// move the location when dragging from the west or north side
		if(   request.getResizeDirection() == PositionConstants.WEST 
		   || request.getResizeDirection() == PositionConstants.NORTH_WEST
		   || request.getResizeDirection() == PositionConstants.SOUTH_WEST
		  )
		{
		  // Dragging a west-side handle moves the left edge to the request location.
		  currentLocation.x = request.getLocation().x; 
		}
		if(   request.getResizeDirection() == PositionConstants.NORTH 
		   || request.getResizeDirection() == PositionConstants.NORTH_WEST
		   || request.getResizeDirection() == PositionConstants.NORTH_EAST
		  )
		{
		  currentLocation.y = request.getLocation().y; 
		}
		SetConstraintCommand result = new SetConstraintCommand();
		result.setPart(collective);
		result.setSize(new Dimension(currentWidth + d.width, currentHeight + d.height));
		result.setLocation(currentLocation);
		return result;
	}
}
