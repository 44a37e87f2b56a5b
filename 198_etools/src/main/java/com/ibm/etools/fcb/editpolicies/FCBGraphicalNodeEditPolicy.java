/*
 * Builds the connection and reconnection commands for a flow node by finding which out-terminal or
 * in-terminal of the host node figure lies under the request location, and manages a hover and
 * selection feedback figure on a scalable feedback layer. A new connection passes through
 * getConnectionCreateCommand on the source host and then getConnectionCompleteCommand on the
 * target host, and both share one FCBAddConnectionCommand kept as the request's start command. A
 * custom "update child" request type is claimed by the host in getTargetEditPart and turned into a
 * node property update in getCommand. The feedback figure is created lazily by showTargetFeedback
 * and discarded by eraseTargetFeedback, which deactivate also calls.
 */
package com.ibm.etools.fcb.editpolicies;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.fcb.commands.FCBAddConnectionCommand;
import com.ibm.etools.fcb.commands.FCBUpdateConnectionSourceCommand;
import com.ibm.etools.fcb.commands.FCBUpdateConnectionTargetCommand;
import com.ibm.etools.fcb.commands.FCBUpdateNodePropertyCommand;
import com.ibm.etools.fcb.figure.FCBConnectionFigure;
import com.ibm.etools.fcb.figure.FCBNodeFeedback;
import com.ibm.etools.fcb.figure.FCBNodeFigure;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.DropRequest;
import org.eclipse.gef.requests.LocationRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Policy for changing the connections on nodes.
 */
public class FCBGraphicalNodeEditPolicy extends GraphicalNodeEditPolicy {
	
	/**
	 * The copyright
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Matched with equals against the request type, so any request whose type is an equal string
	 * is handled as an update request.
	 */
	private final Object REQ_UPDATE = "update child";
	
	/**
	 * Looked up once by getScalableFeedbackLayer and then reused for the life of the policy.
	 */
	private IFigure feedbackLayer;
	/**
	 * Non-null only between the first qualifying showTargetFeedback call and the next
	 * eraseTargetFeedback call, so it also tells whether the figure is currently on the layer.
	 */
	private FCBNodeFeedback selectionFeedback;
	/**
	 * Used here only to supply the tooltip manager to the feedback figure.
	 */
	private FCBGraphicalEditorPart editor;

	/**
	 * Constructor.
	 * 
	 * @param editor The FCB graphical editor
	 */
	public FCBGraphicalNodeEditPolicy(FCBGraphicalEditorPart editor) {
		super();
		this.editor = editor;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#createDummyConnection(org.eclipse.gef.Request)
	 */
	protected Connection createDummyConnection(Request req) {		
		// The rubber-band line drawn while a connection is being created uses the same figure
		// class as real connections, so the preview looks like the result.
		return new FCBConnectionFigure();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#deactivate()
	 */
	public void deactivate() {		
		// Feedback is erased before the superclass detaches the policy so the feedback figure does
		// not stay on the layer; null is accepted because eraseTargetFeedback ignores its
		// argument.
		eraseTargetFeedback(null);
		super.deactivate();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#eraseTargetFeedback(org.eclipse.gef.Request)
	 */
	public void eraseTargetFeedback(Request request) {
		if (selectionFeedback != null) {			
			selectionFeedback.eraseHoverFeedback();
			// The figure is removed and the field cleared, so the next showTargetFeedback builds a
			// fresh one.
			getScalableFeedbackLayer().remove(selectionFeedback);
			selectionFeedback = null;
		}
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getCommand(org.eclipse.gef.Request)
	 */
	public Command getCommand(Request request) {
		// The custom type is checked before delegating; the cast expects every update request to
		// be a CreateRequest.
		if (REQ_UPDATE.equals(request.getType())) 
			return getUpdateNodePropertyCommand((CreateRequest) request);
		return super.getCommand(request);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getTargetEditPart(org.eclipse.gef.Request)
	 */
	public EditPart getTargetEditPart(Request request) {
		// The host claims update requests whatever their location, which lets getCommand above
		// handle them.
		if (REQ_UPDATE.equals(request.getType())) 
			return getHost();			
		return super.getTargetEditPart(request);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#showTargetFeedback(org.eclipse.gef.Request)
	 */
	public void showTargetFeedback(Request request) {
		// Hover only refreshes feedback that already exists and never creates it.
		if (RequestConstants.REQ_SELECTION_HOVER.equals(request.getType())) {		
			if (selectionFeedback != null) 	
				selectionFeedback.showHoverFeedback();
		}
										
		// For these request types the feedback is created if absent and then moved to the pointer
		// location.
		if (RequestConstants.REQ_SELECTION.equals(request.getType()) 					   || 
			RequestConstants.REQ_CONNECTION_START.equals(request.getType())                || 
			RequestConstants.REQ_CONNECTION_END.equals(request.getType())                  ||
			RequestConstants.REQ_RECONNECT_SOURCE.equals(request.getType())                ||
			RequestConstants.REQ_RECONNECT_TARGET.equals(request.getType())                ||
			REQ_UPDATE.equals(request.getType())                    ) {		
			if (selectionFeedback == null) {
				selectionFeedback = new FCBNodeFeedback(getNodeFigure(), editor.getTooltipManager());
				getScalableFeedbackLayer().add(selectionFeedback);	
			} 	
			Point p = null;
			// DropRequest is tried before LocationRequest; a request that is neither leaves p
			// null, so the feedback keeps its previous position.
			if (request instanceof DropRequest)
				p = ((DropRequest)request).getLocation();		
			else if (request instanceof LocationRequest)
				p = ((LocationRequest)request).getLocation();
			if (p != null)
				selectionFeedback.updateLocation(p);
		}		
	}
	
	private IFigure getScalableFeedbackLayer() {
		if (feedbackLayer == null)
			feedbackLayer = ((LayerManager) getHost().getViewer().getEditPartRegistry().get(LayerManager.ID)).getLayer("fcb.layer.ScalableFeedback");
		return feedbackLayer;
	}
		
	/**
	 * Returns a command that transmographs the host Node.
	 * 
	 * @param request The request to create a node
	 * 
	 * @return The transmographication command
	 */
	protected Command getUpdateNodePropertyCommand(CreateRequest request) {
		// The request's new object is the node to change, and its new object type is passed on as
		// the model name.
		Object node = request.getNewObject();
		Object nodeModelName = request.getNewObjectType();
		return new FCBUpdateNodePropertyCommand(node, nodeModelName);
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getConnectionCreateCommand(org.eclipse.gef.requests.CreateConnectionRequest)
	 */
	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		// GEF can call this repeatedly while the pointer moves over source nodes, so one start
		// command is reused: it is created on the first call, returned unchanged once its source
		// is finalized, and otherwise reset before being filled again with this host's data.
		FCBAddConnectionCommand cmd= 
				(FCBAddConnectionCommand)request.getStartCommand();
		if (cmd == null) {
			cmd= new FCBAddConnectionCommand();
			request.setStartCommand(cmd);
		} else if (cmd.isSourceFinalized())
			return cmd;
		else
			cmd.reset();

		// The composition is the model of the host's parent edit part.
		Composition comp= (Composition) getHost().getParent().getModel();
		cmd.setComposition(comp);
		
		Node srcNode= (Node) getHost().getModel();
		cmd.setSourceNode(srcNode);
		FCBNodeFigure nodeFigure = (FCBNodeFigure)((GraphicalEditPart)getHost()).getFigure();
		// The source terminal is the out-terminal of the host figure found at the request
		// location.
		OutTerminal terminal= nodeFigure.getOutTerminal
                              (request.getLocation());
		cmd.setSourceTerminal(terminal);
		return cmd;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getConnectionCompleteCommand(org.eclipse.gef.requests.CreateConnectionRequest)
	 */
	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		FCBAddConnectionCommand cmd =
			(FCBAddConnectionCommand) request.getStartCommand();
		// Relies on the start command set by getConnectionCompleteCommand's partner step above;
		// once the target is finalized the command is returned without changes.
		if (cmd.isTargetFinalized())
			return cmd;
			
		Node tgtNode = (Node) getHost().getModel();
		// No reset is done here; each call overwrites the target node and terminal with this
		// host's values.
		cmd.setTargetNode(tgtNode);
		FCBNodeFigure nodeFigure = (FCBNodeFigure)((GraphicalEditPart)getHost()).getFigure();
		InTerminal terminal = nodeFigure.getInTerminal
			                  (request.getLocation());
		cmd.setTargetTerminal(terminal);
		return cmd;		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getReconnectSourceCommand(org.eclipse.gef.requests.ReconnectRequest)
	 */
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		// The connection being moved keeps its model object; only its source node and out-terminal
		// are replaced by the host and the terminal under the pointer.
		com.ibm.etools.eflow.Connection connModel = (com.ibm.etools.eflow.Connection) request.getConnectionEditPart().getModel();
		Node newSource = (Node) getHost().getModel();
		FCBNodeFigure nodeFigure = (FCBNodeFigure)((GraphicalEditPart)getHost()).getFigure();
		OutTerminal newTerminal = nodeFigure.getOutTerminal(request.getLocation());
		return new FCBUpdateConnectionSourceCommand(connModel, newSource, newTerminal);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy#getReconnectTargetCommand(org.eclipse.gef.requests.ReconnectRequest)
	 */
	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		// Mirrors getReconnectSourceCommand for the target end, using the in-terminal under the
		// pointer.
		com.ibm.etools.eflow.Connection connModel = (com.ibm.etools.eflow.Connection) request.getConnectionEditPart().getModel();
		Node newTarget = (Node) getHost().getModel();
		FCBNodeFigure nodeFigure = (FCBNodeFigure)((GraphicalEditPart)getHost()).getFigure();
		InTerminal newTerminal = nodeFigure.getInTerminal(request.getLocation());
		return new FCBUpdateConnectionTargetCommand(connModel, newTarget, newTerminal);
	}
	
	private FCBNodeFigure getNodeFigure() {
		return (FCBNodeFigure)((GraphicalEditPart)getHost()).getFigure();
	}
}
