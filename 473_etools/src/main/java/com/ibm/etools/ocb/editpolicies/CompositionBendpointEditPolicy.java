/*
 * Builds bendpoint create, move and delete commands for a composition connection. Each turns the
 * request's location into a view point in three steps: relative to the host figure, then back to
 * unzoomed coordinates, then converted by OCBUtilities.toViewPoint. The host must be both a
 * CompositionConnectionEditPart and an IZoomableEditPart.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.gef.editpolicies.BendpointEditPolicy;
import com.ibm.etools.gef.requests.BendpointRequest;
import com.ibm.etools.gef.requests.LocationRequest;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.commands.OCMBendpointCommand;
import com.ibm.etools.ocb.commands.OCMBendpointCreationCommand;
import com.ibm.etools.ocb.commands.OCMBendpointDeleteCommand;
import com.ibm.etools.ocb.commands.OCMBendpointMoveCommand;
import com.ibm.etools.ocb.editparts.CompositionConnectionEditPart;
import com.ibm.etools.ocb.editparts.IZoomableEditPart;

public class CompositionBendpointEditPolicy extends BendpointEditPolicy
	{				 
public static final String copyright = "(c) Copyright Sample Vendor 2001.";

protected Command getCreateBendpointCommand(BendpointRequest request)
	{
	CompositionConnectionEditPart conn = (CompositionConnectionEditPart)getHost();
	
	OCMBendpointCommand command = new OCMBendpointCreationCommand(conn);	
	// The location is copied before being translated, so the request's own point is left as it
	// was.
	Point point = ((LocationRequest)request).getLocation().getCopy();
	getHostFigure().translateToRelative(point);
	// The order matters: the point must be made relative to the host figure before it is unzoomed.
	command.setLocation(OCBUtilities.toViewPoint(adjustedPoint(point)));
	command.setIndex(request.getIndex());	

	return command;						
	}
protected Command getMoveBendpointCommand(BendpointRequest request)
	{
	CompositionConnectionEditPart conn = (CompositionConnectionEditPart)getHost();
	
	OCMBendpointCommand command = new OCMBendpointMoveCommand(conn);	
	Point point = ((LocationRequest)request).getLocation().getCopy();
	getHostFigure().translateToRelative(point);
	command.setLocation(OCBUtilities.toViewPoint(adjustedPoint(point)));
	command.setIndex(request.getIndex());	

	return command;						
	}
protected Command getDeleteBendpointCommand(BendpointRequest request)
	{
	CompositionConnectionEditPart conn = (CompositionConnectionEditPart)getHost();
	
	OCMBendpointCommand command = new OCMBendpointDeleteCommand(conn);	
	Point point = ((LocationRequest)request).getLocation();
	getHostFigure().translateToRelative(point);
	command.setLocation(OCBUtilities.toViewPoint(adjustedPoint(point)));
	command.setIndex(request.getIndex());	

	return command;						
	}
/**
 * Scales a point by the host's zoom value (in percent) back to unzoomed coordinates.
 */
protected Point adjustedPoint(Point point)
{
	// Integer division truncates: at zoom 200, point (150, 80) becomes (75, 40), and at zoom 150,
	// x=100 becomes 66. A zoom of 0 raises ArithmeticException.
	int zoom = ((IZoomableEditPart)getHost()).getZoomValue();

	return new Point(
		(point.x * 100)/zoom,
		(point.y * 100)/zoom
			);
}
}
