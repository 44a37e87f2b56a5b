package com.ibm.etools.fcb.editpolicies;

import com.ibm.etools.fcb.commands.FCBAddBendpointCommand;
import com.ibm.etools.fcb.commands.FCBBendpointCommand;
import com.ibm.etools.fcb.commands.FCBRemoveBendpointCommand;
import com.ibm.etools.fcb.commands.FCBUpdateBendpointCommand;
import com.ibm.etools.fcb.editparts.FCBConnectionEditPart;
import com.ibm.etools.fcb.figure.FCBConnectionFigure;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;

/**
 * An edit policy to allow users the change visual bends that are represented by the connection models Bendpoint
 */

public class FCBBendpointEditPolicy extends BendpointEditPolicy {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$ 
	"(c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use,duplication or " + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$
/**
 * Helper method to get the figure for this edit policy's host
 * @return <code>FCBConnectionFigure</code>
 */
protected Connection getConnection() {
		return (FCBConnectionFigure) ((GraphicalEditPart) getHost()).getFigure(); 
	}


/**
 * Returns a command to create the Bendpoint
 * @param request <code>BendpointRequest</code>
 */
protected Command getCreateBendpointCommand(BendpointRequest request) {
	if (getHost() instanceof FCBConnectionEditPart){
		
		// Create the command that will perform the create command.
		FCBAddBendpointCommand cmd = new FCBAddBendpointCommand();
		Point p = request.getLocation();
		Connection c = getConnection();
		// The request location is in absolute coordinates and is changed in place; it and both
		// anchor points must be in the same relative space before differences are taken.
		c.translateToRelative(p);
					
		// Get the relative dimensions
		Point startAnchor = c.getSourceAnchor().getReferencePoint();
		// Anchor reference points come back absolute, hence the two translations below.
		Point endAnchor = c.getTargetAnchor().getReferencePoint();
					
		c.translateToRelative(startAnchor);
		c.translateToRelative(endAnchor);
		
		cmd.setConnection((com.ibm.etools.eflow.Connection)request.getSource().getModel());
		cmd.setLocation(p);
		// Offsets are measured from both ends, e.g. bend at (50,40), start at (10,10), end at
		// (110,90) gives (40,30) and (-60,-50), so the bend can follow either end when nodes move.
		cmd.setRelativeDimensions(p.getDifference(startAnchor),p.getDifference(endAnchor));
		cmd.setIndex(request.getIndex());
		return cmd;	
	}	else		
			return null;
}

/**
 * A helper method to return the command to be used to delete the Bendpoint
 * @param request <code>BendpointRequest</code>
 */
protected Command getDeleteBendpointCommand(BendpointRequest request) {
	if (getHost() instanceof FCBConnectionEditPart){
		FCBBendpointCommand cmd = new FCBRemoveBendpointCommand();
		// Unlike create and move, the location is passed untranslated; the command gets the index
		// too, which identifies the bendpoint.
		cmd.setLocation(request.getLocation());
		cmd.setConnection((com.ibm.etools.eflow.Connection)request.getSource().getModel());
		cmd.setIndex(request.getIndex());
		return cmd;
	}	else		
		return null;
}

/**
 * A helper method to return the command to be used to move the Bendpoint
 * @param request <code>BendpointRequest</code>
 */
protected Command getMoveBendpointCommand(BendpointRequest request) {
  	if (getHost() instanceof FCBConnectionEditPart){	
		FCBUpdateBendpointCommand cmd = new FCBUpdateBendpointCommand();
		Point p = request.getLocation();
		Connection c = getConnection();
		// Must run before setLocation and before the differences, or the stored point and offsets
		// would mix coordinate spaces.
		c.translateToRelative(p);
		cmd.setLocation(p);
						
		// Get the relative dimensions
		Point startAnchor = getConnection().getSourceAnchor().getReferencePoint();
		Point endAnchor = getConnection().getTargetAnchor().getReferencePoint();
					
		c.translateToRelative(startAnchor);
		c.translateToRelative(endAnchor);
		
		cmd.setRelativeDimensions(p.getDifference(startAnchor),p.getDifference(endAnchor));
		cmd.setConnection((com.ibm.etools.eflow.Connection)request.getSource().getModel());
		cmd.setIndex(request.getIndex());
		return cmd;	
  	}	else		
		return null;
}

/**
 * Reenables drawing autoroute connections when feedback is erased
 * @see org.eclipse.gef.editpolicies.BendpointEditPolicy#eraseConnectionFeedback(org.eclipse.gef.requests.BendpointRequest)
 */
protected void eraseConnectionFeedback(BendpointRequest request){
	if (getConnection() instanceof FCBConnectionFigure)
		((FCBConnectionFigure)getConnection()).setDisableAutobending(false); //Drawing autoroute connections are enabled
	super.eraseConnectionFeedback(request);
}

/**
 * Disables drawing autoroute connections
 * @see org.eclipse.gef.editpolicies.BendpointEditPolicy#showDeleteBendpointFeedback(org.eclipse.gef.requests.BendpointRequest)
 */
protected void showDeleteBendpointFeedback(BendpointRequest request) {
	if (getConnection() instanceof FCBConnectionFigure)
		((FCBConnectionFigure)getConnection()).setDisableAutobending(true);
	super.showDeleteBendpointFeedback(request);
}



}
