/*
 * Lays out the children of a composition at fixed positions. It gives each node child an
 * FCBNonResizableEditPolicy and builds create commands, choosing an XSL variant from the type
 * name. It computes move constraints in the host's coordinates, snapping to the grid when the grid
 * is shown, and turns a changed constraint into a command that sets the node's location attribute.
 * The move request sent by FCBNonResizableEditPolicy arrives here through getConstraintFor, while
 * add and delete-dependant requests yield no command.
 */
package com.ibm.etools.fcb.editpolicies;

import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.fcb.commands.FCBAddXslNodeCommand;
import com.ibm.etools.fcb.commands.IFCBCommandLabels;
import com.ibm.etools.fcb.editparts.FCBCompositeEditPart;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.figure.FCBCompositionFigure;
import com.ibm.etools.gef.emf.commands.CommandBuilder;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PrecisionRectangle;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

/**
 * EditPolicy for the Layer which will hold and layout all of the children in
 * their own coordinates.
 */
public class FCBXYLayoutEditPolicy extends XYLayoutEditPolicy {
	
	/**
	 * The copyright
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#createChildEditPolicy(org.eclipse.gef.EditPart)
	 */
	public EditPolicy createChildEditPolicy(EditPart child) {
		// Children that are not node edit parts get no primary drag policy.
		if (child instanceof FCBNodeEditPart)
			return new FCBNonResizableEditPolicy();
		else
			return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getCreateCommand(org.eclipse.gef.requests.CreateRequest)
	 */
	protected Command getCreateCommand(CreateRequest request) {
		Object container = getHost().getModel();
		Object node = request.getNewObject();
		// Only the location of the constraint is used; its size is dropped.
		Point location = ((Rectangle)getConstraintFor(request)).getLocation();
		// A new object type whose string form ends in ".xsl" gets the XSL command, which also
		// receives the type; every other type gets the plain add command.
		if (request.getNewObjectType().toString().endsWith(".xsl"))
			return new FCBAddXslNodeCommand(container, node, location, request.getNewObjectType());
		return new FCBAddNodeCommand(container, node, location);
	}
	
	protected Object getConstraintFor(ChangeBoundsRequest request, GraphicalEditPart child) {
		// A PrecisionRectangle keeps fractional values through the zoom translations that follow.
		Rectangle r = new PrecisionRectangle(child.getFigure().getBounds());
		// Made absolute so the request's move and size deltas, which are absolute, can be applied.
		child.getFigure().translateToAbsolute(r);
		
		PrecisionRectangle rect = (PrecisionRectangle)r.getCopy();
		// With the zero delta sent by FCBNonResizableEditPolicy, the rectangle stays at the
		// figure's dragged bounds.
		r = request.getTransformedRectangle(r);		
		
		child.getFigure().translateToRelative(r);
		//The transformedRectangle is in parent's logical coordinates, but absolute
		// scale. We must convert it to our panel's coordinates and scale
		r.translate(getLayoutOrigin().getNegated());

		FCBCompositeEditPart cep = (FCBCompositeEditPart)getHost();
		// Snapping to the grid is done by the composition figure and only while the grid is shown.
		if (cep.isShowingGrid()) {
			FCBCompositionFigure fig = (FCBCompositionFigure)cep.getFigure();
			r = fig.alignLocation(r);
		}		
		return getConstraintFor(r);
	}
	
	/**
	 * @see org.eclipse.gef.editpolicies.XYLayoutEditPolicy#createChangeConstraintCommand(org.eclipse.gef.EditPart, java.lang.Object)
	 */
	protected Command createChangeConstraintCommand(
		EditPart child,
		Object constraint) {
		Object node = child.getModel();
		if (node instanceof Node) {
			// Only x and y are kept: a constraint of (120,60,80,40) becomes the location (120,60).
			Point newLocation = new Point(((Rectangle) constraint).x, ((Rectangle) constraint).y);
			Node nodeModel = (Node)node;
			// The location is set on the Node model through a command labelled as a move; children
			// that are not Nodes get no command.
			CommandBuilder cb = new CommandBuilder(IFCBCommandLabels.MOVE);		
			cb.applyAttributeSetting(nodeModel, MOF.eflowPackage.getNode_Location(), newLocation);		
			return cb.getCommand();	
		} else
			return null;				
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getDeleteDependantCommand(org.eclipse.gef.Request)
	 */
	protected Command getDeleteDependantCommand(Request request) {
		// Deleting a child creates no dependent command in this layout.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.XYLayoutEditPolicy#createAddCommand(org.eclipse.gef.EditPart, java.lang.Object)
	 */
	protected Command createAddCommand(EditPart child, Object constraint) {
		// Moving an edit part into this container from another parent is not turned into a
		// command.
		return null;
	}
	
}
