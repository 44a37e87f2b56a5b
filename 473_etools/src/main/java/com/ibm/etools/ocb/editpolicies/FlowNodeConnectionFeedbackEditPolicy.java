/*
 * Shows hover feedback for a connection. On a selection-hover request it colors the connection
 * line light blue and adds terminal feedback figures over the output terminal at the source node
 * and the input terminal at the target node. The show path saves the line's color and keeps the
 * terminal shapes and feedback figures in fields. The erase path, run for any location request,
 * disposes and removes those figures, clears the fields and restores the saved color. No command
 * is ever produced, and the host is the target only for hover requests.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.draw2d.ColorConstants;
import com.ibm.etools.draw2d.ConnectionAnchor;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.Polyline;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.GraphicalEditPolicy;
import com.ibm.etools.gef.requests.LocationRequest;
import com.ibm.etools.ocb.editparts.NodeGraphicalEditPart;
import com.ibm.etools.ocb.figures.TerminalFeedback;
import com.ibm.etools.ocb.figures.TerminalShape;
import com.ibm.etools.ocm.Terminal;

import org.eclipse.swt.graphics.Color;

/**
 * Hover feedback for the connections
 *
 */
public class FlowNodeConnectionFeedbackEditPolicy extends GraphicalEditPolicy 
	{	
	public static final String copyright = "(c) Copyright Example Vendor 2001.";
	
	protected TerminalShape sourceFeedbackTerminal;
	protected TerminalShape targetFeedbackTerminal;
	protected TerminalFeedback sourceFeedbackFigure;
	protected TerminalFeedback targetFeedbackFigure;

	/**
	 * Line color saved before the first highlight; null means no highlight is active.
	 */
	protected Color originalColor;


/**
 * @see EditPolicy#eraseTargetFeedback(Request)
 */
public void eraseTargetFeedback(Request request) {
	if (request instanceof LocationRequest) {
		eraseSourceConnectionFeedback();
		eraseTargetConnectionFeedback();
		Polyline connection = (Polyline)((GraphicalEditPart)getHost()).getFigure();
		// The null check makes erase harmless when run twice or without a prior show, so the color
		// is never reset to a stale value.
		if (originalColor != null) {
			connection.setForegroundColor(originalColor);
			originalColor = null;
		}
	}		
}

/**
 * Erases feedback for the source connection.
 */
protected void eraseSourceConnectionFeedback() {
	// Only the reference is dropped; the terminal shape itself is not changed here.
	if (sourceFeedbackTerminal != null)
		sourceFeedbackTerminal = null;
	if (sourceFeedbackFigure != null) {
		// Once the figure is set to null, the next show builds a fresh one.
		sourceFeedbackFigure.dispose();
		removeFeedback(sourceFeedbackFigure);
		sourceFeedbackFigure = null;
	}
}
/**
 * Erases feedback for the target connection.
 */
protected void eraseTargetConnectionFeedback() {
	if (targetFeedbackTerminal != null)
		targetFeedbackTerminal = null;
	if (targetFeedbackFigure != null) {
		targetFeedbackFigure.dispose();
		removeFeedback(targetFeedbackFigure);
		targetFeedbackFigure = null;
	}
}
/**
 * Returns <code>null</code>; this policy contributes no commands.
 */
public Command getCommand(Request request) {
	return null;
}
/**
 * Returns the host's EditPart for the selection hover request.
 */
public EditPart getTargetEditPart(Request request) {
	// Only hover requests target this policy; every other request type returns null.
	return request.getType().equals(REQ_SELECTION_HOVER) 	
		? getHost()
		: null;
}
/**
 * @see EditPolicy#showTargetFeedback(Request)
 */
public void showTargetFeedback(Request request) {
	if (request.getType().equals(REQ_SELECTION_HOVER)) {	
		showSourceConnectionFeedback();
		showTargetConnectionFeedback();
		Polyline connection = (Polyline)((GraphicalEditPart)getHost()).getFigure();
		// The color is saved only on the first hover, so repeated show calls keep the true
		// original rather than the light blue set below.
		if (originalColor == null)
			originalColor = connection.getForegroundColor();
		connection.setForegroundColor(ColorConstants.lightBlue);
	}
}

/**
 * Adds feedback for the source connection.
 */
protected void showSourceConnectionFeedback() {
	NodeGraphicalEditPart part = (NodeGraphicalEditPart)((ConnectionEditPart)getHost()).getSource();
	ConnectionAnchor conAnchor = part.getSourceConnectionAnchor((ConnectionEditPart) getHost());
	if (conAnchor != null)  {
		// The copy is translated in place into host-relative coordinates before the terminal
		// lookup, leaving the anchor's returned point as it was.
		Point loc = conAnchor.getReferencePoint().getCopy();
		getHostFigure().translateToRelative(loc);
		// Only an output terminal counts on the source side; with none at the anchor point, no
		// feedback is added.
		Terminal term = part.getOutputTerminal(loc);
		if (term != null) {
			sourceFeedbackTerminal = part.getTerminalShape(loc);
			((Figure) sourceFeedbackTerminal).repaint();
			
			// A figure that already exists is reused and keeps the shape it was built with, even
			// though the terminal shape field was just refreshed; addFeedback still runs on every
			// hover.
			if (sourceFeedbackFigure == null) {
				sourceFeedbackFigure = new TerminalFeedback(term);
				sourceFeedbackFigure.setTerminalShape(sourceFeedbackTerminal);
			}
			addFeedback(sourceFeedbackFigure);
		}
	}
}
/**
 * Adds feedback for the target connection.
 */
protected void showTargetConnectionFeedback() {
	NodeGraphicalEditPart part = (NodeGraphicalEditPart)((ConnectionEditPart)getHost()).getTarget();
	ConnectionAnchor conAnchor = part.getTargetConnectionAnchor((ConnectionEditPart) getHost());
	if (conAnchor != null)  {
		Point loc = conAnchor.getReferencePoint().getCopy();
		getHostFigure().translateToRelative(loc);
		// Mirrors the source side, except that only an input terminal counts at the target anchor.
		Terminal term = part.getInputTerminal(loc);
		if (term != null) {
			targetFeedbackTerminal = part.getTerminalShape(loc);
			((Figure) targetFeedbackTerminal).repaint();

			if (targetFeedbackFigure == null) {
				targetFeedbackFigure = new TerminalFeedback(term);
				targetFeedbackFigure.setTerminalShape(targetFeedbackTerminal);
			}
			addFeedback(targetFeedbackFigure);
		}
	}
}
}
