/*
 * Draws a dotted connection, with a decoration at its source end and an optional tool tip naming
 * the parameter. It also listens to both of its end edit parts. When either end is deactivated,
 * the connection deactivates itself and clears its source and target. Each time an end changes,
 * the shared listener is removed from the old end and added to the new one. The source anchor
 * depends on hasSourceBinder, and the target always uses a midpoint anchor once both ends exist.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartListener;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

public class ParameterConnectionEditPart extends AbstractConnectionEditPart  {
	public String parmName;
	private EditPartListener parentEditPartListener;
	public EditPart lastTarget;
	public boolean hasSourceBinder;

@Override
protected void createEditPolicies() {
    installEditPolicy("Selection Feedback", new ConnectionEndpointEditPolicy());
}
protected IFigure createFigure() {
	VisualConnection result = new VisualConnection();
	result.setLineStyle(Graphics.LINE_DOT);
	result.setForegroundColor(ConnectionUtilities.getParmConnectionColor());
	result.setSourceDecoration(new PolylineDecoration());
	// The tool tip is only set here, so parmName must be assigned before the figure is first
	// created.
	if (parmName != null)
		result.setToolTip(new Label(parmName));
	return result;
}
protected ConnectionAnchor getSourceConnectionAnchor() {
	ConnectionAnchor result;
	// Until both ends exist, the superclass anchor is used. With a binder, the source gets a
	// midpoint anchor flagged with the binder. Otherwise DirectLineAnchor casts the source figure
	// to PolylineConnection and attaches where one of its segments lines up with the target
	// figure's midpoint.
	if (getSource() != null && getTarget() != null) {
		if (hasSourceBinder) {		
			ConnectionMidpointAnchor conn = new ConnectionMidpointAnchor(((GraphicalEditPart)getSource()).getFigure(),((GraphicalEditPart)getTarget()).getFigure());
			conn.hasBinder = hasSourceBinder;
			result = conn;			
		} else {
			result = new DirectLineAnchor(((GraphicalEditPart)getSource()).getFigure(),((GraphicalEditPart)getTarget()).getFigure());
		}
	} else
		result = super.getSourceConnectionAnchor();
	return result;
}


protected ConnectionAnchor getTargetConnectionAnchor() {
	if (getTarget() != null && getSource() != null)
		return new ConnectionMidpointAnchor(((GraphicalEditPart)getTarget()).getFigure(),((GraphicalEditPart)getSource()).getFigure());
	else
		return super.getTargetConnectionAnchor();
}


/**
 * Overidden so that we listen to the end EditParts. When either of them
 * deactivates, this connection deactivates itself and disconnects from both ends.
 * The last non-null target is remembered.
 */
public void setTarget(EditPart target) {
	EditPart oldTarget = getTarget();
	// Returning early on an unchanged target keeps the listener from being removed and then added
	// again on the same part.
	if (oldTarget == target)
		return;
	// lastTarget keeps the most recent non-null target, so it survives the setTarget(null) call
	// made by the listener.
	if (target != null)
		lastTarget = target;
	super.setTarget(target);
	if (oldTarget != null)
		oldTarget.removeEditPartListener(getParentEditPartListener());
	if (target != null)
		target.addEditPartListener(getParentEditPartListener());
}

public void setSource(EditPart source) {
	EditPart oldSource = getSource();
	if (oldSource == source)
		return;
	super.setSource(source);
	if (oldSource != null)
		oldSource.removeEditPartListener(getParentEditPartListener());
	if (source != null)
		source.addEditPartListener(getParentEditPartListener());
}

private EditPartListener getParentEditPartListener() {
	if (parentEditPartListener == null)
		parentEditPartListener = new EditPartListener() {
			public void childAdded(EditPart child, int index) {
			}
			public void partActivated(EditPart editpart) {
			}
			public void partDeactivated(EditPart editpart) {
				// The connection deactivates first, and the setSource(null) and setTarget(null)
				// calls then also detach this listener from both ends.
				ParameterConnectionEditPart.this.deactivate();
				setSource(null);
				setTarget(null);
			}
			public void removingChild(EditPart child, int index) {
			}
			public void selectedStateChanged(EditPart editpart) {
			}
		};

	return parentEditPartListener;
}



}
