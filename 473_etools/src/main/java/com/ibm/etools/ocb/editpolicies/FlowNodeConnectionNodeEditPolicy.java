package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.GraphicalNodeEditPolicy;
import com.ibm.etools.gef.requests.CreateConnectionRequest;
import com.ibm.etools.gef.requests.CreateRequest;
import com.ibm.etools.gef.requests.DropRequest;
import com.ibm.etools.gef.requests.LocationRequest;
import com.ibm.etools.gef.requests.ReconnectRequest;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.commands.ChangeFlowNodeConnectionCommand;
import com.ibm.etools.ocb.commands.CreateFlowNodeConnectionCommand;
import com.ibm.etools.ocb.editparts.NodeGraphicalEditPart;
import com.ibm.etools.ocb.figures.ConnectionFigureFactory;
import com.ibm.etools.ocb.figures.TerminalFeedback;
import com.ibm.etools.ocb.figures.TerminalShape;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

/**
 * This edit policy is used by the nodegraphicaleditparts to respond
 * to sourcing, targeting, and reconnect requests. A specialized connection 
 * feedback figure is used to visually identify the terminals.
 *
 */
public class FlowNodeConnectionNodeEditPolicy extends GraphicalNodeEditPolicy 
	{	
public static final String copyright = "(c) Copyright Example Vendor 2001.";
protected TerminalShape feedbackTerminal;
/**
 * Shape currently highlighted while targeting; lets showTargetConnectionFeedback skip rebuilding
 * while the pointer stays over the same shape.
 */
protected TerminalShape targetFeedbackTerminal;

protected TerminalFeedback targetFeedbackFigure;

/**
 * Returns the Command to perform the creation of a new Connection.  The Command will have
 * a source and a source terminal set.
 * The request must be a CreateConnectionRequest, and the editpart host must
 * be a NodeGraphicalEditPart so that the terminals can be identified. If no output
 * terminal is found at the location, <code>null</code> is returned.
 * @return the Command to create a connection between two nodes
 * @param request  CreateConnectionRequest
 */
protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
	// The start command carries the composition, connection type, source node and source terminal;
	// getConnectionCompleteCommand fills in the target.
	Composition container =
		OCBUtilities.getComposition(getHost());
	
	CreateFlowNodeConnectionCommand cmd = null;
	if (request instanceof CreateConnectionRequest)
		cmd = new CreateFlowNodeConnectionCommand(container,
					(RefObject) ((CreateRequest) request).getNewObjectType());
	
	cmd.setSource((Node) getHost().getModel());
	
	// The location is copied before translating, so the request's own point stays in absolute
	// coordinates.
	Point loc = ((CreateRequest) request).getLocation().getCopy();
	getHostFigure().translateToRelative(loc);

	Terminal term = ((NodeGraphicalEditPart) getHost()).getOutputTerminal(loc);
	
	// Without an output terminal under the pointer no start command is stored, so a connection
	// cannot begin from this spot.
	if (term != null) {
		cmd.setSourceTerminal(term);
		request.setStartCommand(cmd);
	}
	else
		return null;
		
	return cmd;
}
/**
 * Returns the command to reconnect a connection, when the CONNECTION TARGET endpoint moves. The
 * command will have a new target and terminal. Creates and returns a new command.
 * @return Command to reconnect a connection
 * @param request  ReconnectRequest specific to reconnecting the target side of the connection
 */
protected Command getReconnectTargetCommand(ReconnectRequest request) {
	// Only a terminal-to-terminal link has a target terminal; for other connections it stays null.
	Terminal targetterm = null;
	Connection cxn = (Connection) ((EditPart) request.getConnectionEditPart()).getModel();
	if (cxn instanceof TerminalToTerminalLink)
		targetterm = ((TerminalToTerminalLink) cxn).getTargetTerminal();

	Object newtargetnode = getHost().getModel();
	
	Point loc = ((LocationRequest) request).getLocation();
	Terminal term = ((NodeGraphicalEditPart) getHost()).getInputTerminal(loc);

	// A terminal-to-terminal link needs an input terminal under the pointer. Other links may be
	// retargeted to the node with a null terminal.
	if (term == null && cxn instanceof TerminalToTerminalLink)
		return null;

	Node source = cxn.getTargetNode();
	
	// The value 2 goes with target changes here, and 1 goes with source changes in
	// getReconnectSourceCommand.
	if (source != null)
		return new ChangeFlowNodeConnectionCommand(cxn, source, newtargetnode,
				targetterm, term, 2, "Change connection target");
	else
		return null;
}
/**
 * Returns the command to reconnect a connection, when the CONNECTION SOURCE endpoint moves. The
 * command will have a new source and terminal. Creates and returns a new command.
 * @return Command to reconnect a connection
 * @param request  ReconnectRequest specific to reconnecting the source side of the connection
 */
protected Command getReconnectSourceCommand(ReconnectRequest request) {
	Connection cxn = (Connection) ((EditPart) request.getConnectionEditPart()).getModel();
	Object newsourcenode = getHost().getModel();
	
	Terminal sourceterm = null;
	// Only a TerminalToNodeLink has a source terminal. For any other connection sourceterm stays
	// null, and null is returned below.
	if (cxn instanceof TerminalToNodeLink)
		sourceterm = ((TerminalToNodeLink) cxn).getSourceTerminal();
	
	Point loc = ((LocationRequest) request).getLocation();
	Terminal term = ((NodeGraphicalEditPart) getHost()).getOutputTerminal(loc);
	
	if (term == null)
		return null;
	
	Node oldsource = cxn.getSourceNode();
	
	if (oldsource != null && term != null && sourceterm != null) {
		return new ChangeFlowNodeConnectionCommand(cxn, oldsource, newsourcenode,
				sourceterm, term, 1, "Change connection source");
	}
	else
		return null;
}
/**
 * Returns the Command to perform the completion of a the creation of a new Connection.  The partially 
 * filled in Command will be retrieved from the CreateConnectionRequest, and a target parameter set.
 * The request must be a CreateConnectionRequest, and the editpart host must
 * be a NodeGraphicalEditPart so that the terminal can be identified. If the target
 * cannot be set, <code>null</code> is returned.
 * @return the Command to create a connection between two nodes
 * @param request  CreateConnectionRequest
 */
protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
	// Expects the start command that getConnectionCreateCommand stored on this same request.
	CreateFlowNodeConnectionCommand cmd =
		(CreateFlowNodeConnectionCommand) request.getStartCommand();

	Point loc = ((CreateRequest) request).getLocation().getCopy();
	getHostFigure().translateToRelative(loc);

	Terminal term = ((NodeGraphicalEditPart) getHost()).getInputTerminal(loc);
	RefObject connxnType = (RefObject) ((CreateRequest) request).getNewObjectType();
	
	// A terminal-to-terminal type needs an input terminal; a terminal-to-node type targets just
	// the node. Any other type gets null.
	if (OCMModelConstants.getOCMPackage().getTerminalToTerminalLink()
			.isSupertypeOf((EGeneralizableElement) connxnType)) {
		if (term != null) {
			cmd.setTargetTerminal(term);
			cmd.setTarget((Node) getHost().getModel());
		}
		else
			return null;
	}
	else if (OCMModelConstants.getOCMPackage().getTerminalToNodeLink()
			.isSupertypeOf((EGeneralizableElement) connxnType)) {
		cmd.setTarget((Node) getHost().getModel());
	}
	else
		return null;

	return cmd;
}
/**
 * This function should return a dummy connection based on connection type.
 */
protected com.ibm.etools.draw2d.Connection createDummyConnection(Request request) {
	RefObject connxnType = null;
	// For other requests the type stays null, and the factory is called with null.
	if (request instanceof CreateConnectionRequest)
		connxnType = (RefObject) ((CreateConnectionRequest) request).getNewObjectType();

	return ConnectionFigureFactory.getConnectionFigure(connxnType);
}
	/**
	 * Feedback figure for target connections.
	 * @param targettermshape
	 */
	protected void createTargetFeedback(Terminal term, TerminalShape targettermshape) {
		targetFeedbackFigure = new TerminalFeedback(term);
		((Figure) targettermshape).getLocation();
		targetFeedbackFigure.setTerminalShape( targettermshape);
		addFeedback(targetFeedbackFigure);
	}
	/**
	 * @see com.ibm.etools.gef.editpolicies.GraphicalNodeEditPolicy
	 */
	protected void eraseCreationFeedback(com.ibm.etools.gef.requests.CreateConnectionRequest request) {
		// Resets the remembered shape's background before the superclass removes the rest of the
		// creation feedback.
		if (feedbackTerminal != null) {
			feedbackTerminal.setBackground(6);
		}
		super.eraseCreationFeedback(request);
	}
	/**
	 * @see com.ibm.etools.gef.editpolicies.GraphicalNodeEditPolicy
	 */
	protected void eraseTargetConnectionFeedback(DropRequest request) {
		// The figure is removed, then disposed; clearing both fields makes the next show start
		// fresh.
		if (targetFeedbackFigure != null) {
			removeFeedback(targetFeedbackFigure);
			targetFeedbackFigure.dispose();
			targetFeedbackFigure = null;
			}
			
		if (targetFeedbackTerminal != null) {
			targetFeedbackTerminal = null;
		}
	}
	/**
	 * @see com.ibm.etools.gef.EditPolicy#eraseTargetFeedback(Request)
	 */
	public void eraseTargetFeedback(Request request) {
		 // The request is not used by the erase method, so null is passed.
		 eraseTargetConnectionFeedback(null);
	}
	/**
	 * @see com.ibm.etools.gef.editpolicies.GraphicalNodeEditPolicy
	 */
	protected void showTargetConnectionFeedback(LocationRequest request) {
		showTargetConnectionFeedback(request.getLocation());
	}
	/**
	 * @see com.ibm.etools.gef.editpolicies.GraphicalNodeEditPolicy
	 */
	protected void showTargetConnectionFeedback(
		com.ibm.etools.gef.requests.DropRequest request) {
			
		showTargetConnectionFeedback(request.getLocation());
	}
	/**
	 * Shows feedback for the terminal under the given location.
	 */
	protected void showTargetConnectionFeedback(Point loc) {
		
		// Copied so the caller's point is not changed by translating.
		Point ploc = loc.getCopy();
		getHostFigure().translateToRelative(ploc);

		TerminalShape targettermshape = ((NodeGraphicalEditPart)getHost()).getTerminalShape(ploc);

		// Identity check; when the pointer is over no shape and none is stored, this also returns
		// early.
		if (targettermshape == targetFeedbackTerminal)	// still over the same terminal
			return;
			
		else if (targetFeedbackTerminal != null) {	// pointing at a different terminal
			removeFeedback(targetFeedbackFigure);
			targetFeedbackFigure.dispose();
			targetFeedbackTerminal = null;
			targetFeedbackFigure = null;
		}
		
		if (targettermshape == null)
			return;
		
		// Output terminals are tried first, so where both kinds match, the output terminal is used
		// for the feedback.
		Terminal term = ((NodeGraphicalEditPart) getHost()).getOutputTerminal(ploc);
		if (term == null)
			term = ((NodeGraphicalEditPart) getHost()).getInputTerminal(ploc);

		if (term != null) {
			targetFeedbackTerminal = targettermshape;	// store this shape
			createTargetFeedback(term, targetFeedbackTerminal);
		}
	}
	/**
	 * @see com.ibm.etools.gef.EditPolicy#showTargetFeedback(Request)
	 */
	public void showTargetFeedback(Request request) {
		if (request instanceof LocationRequest)
			showTargetConnectionFeedback((LocationRequest)request);
		else
		super.showTargetFeedback(request);
	}
}
