package com.ibm.etools.mft.pattern.capture.annotation.ui.edit;

import com.ibm.etools.mft.pattern.capture.annotation.ui.commands.ChangeAnnotationConstraintCommand;
import com.ibm.etools.mft.pattern.capture.patternannotation.AnnotationTarget;
import com.ibm.wbit.visual.utils.feedback.CustomizedResizableEditPolicy;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

/**
 * XY layout policy for the annotation layer: children can be moved and resized but nothing can be
 * created here.
 */
public class AnnotationsLayerEditPolicy extends XYLayoutEditPolicy {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

protected Command getCreateCommand(CreateRequest request) {
	// Returning null turns off creation through this layer.
	return null;
}

protected EditPolicy createChildEditPolicy(EditPart child) {
	
		// Each annotation child gets a resizable policy with the customised feedback.
		CustomizedResizableEditPolicy policy = new CustomizedResizableEditPolicy(true);
		return policy;
}

public boolean understandsRequest(Request request) {
	return super.understandsRequest(request);
}
	
/**
 * Returns the command contribution abstract base class that is responsible for
 * moving children.
 * 
 * @param request
 *            the request to move or orphan children
 * @return the command to move or orphan children
 */
protected Command getMoveChildrenCommand(Request request) {
	return super.getMoveChildrenCommand(request);
}
	
/**
 * Creates a command to change the constraint of a child.
 * 
 * If the child's model object is an AnnotationTarget, a ChangeAnnotationConstraintCommand is created
 * 
 * @param child
 *            the child being manipulated
 * @param constraint
 *            the Rectangle constraint
 * @return the command to change the constraint
 */
protected Command createChangeConstraintCommand(EditPart child,
		Object constraint) {
	// Only AnnotationTarget children produce a command; for any other child null is returned, so
	// that change is not allowed.
	Object object = (Object)child.getModel();
		
	if (object instanceof AnnotationTarget) {
		AnnotationTarget target = (AnnotationTarget)object;
		// The constraint is assumed to be a Rectangle, as the XY layout supplies.
		return new ChangeAnnotationConstraintCommand(target, (Rectangle)constraint);
	}	
	return null; // No interest in other objects.
}
/**
 * Returns the command contribution for the given request that resizes
 * children.
 * @param request
 *            the request to resize children
 * @return the command to resize the children
 */
protected Command getResizeChildrenCommand(ChangeBoundsRequest request) {
	return super.getResizeChildrenCommand(request);
}

}
