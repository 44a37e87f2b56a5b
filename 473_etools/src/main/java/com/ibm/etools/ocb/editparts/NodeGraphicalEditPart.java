/*
 * Shows a flow node as a NodeFigure with one TerminalShape per input and output terminal of the
 * model Node, and resolves connection anchors and hit tests against those shapes. createFigure
 * fills two maps from Terminal to shape, which the anchor and lookup methods read.
 * refreshFromModel empties those maps, resets cached terminals on the node's links and rebuilds
 * the shapes before rechecking connections. Image, text and zoom come from an IObjectNode chosen
 * for the model and reach the figure on activation and on annotation changes.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.ConnectionAnchor;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.requests.CreateConnectionRequest;
import com.ibm.etools.gef.requests.DropRequest;
import com.ibm.etools.gef.requests.ReconnectRequest;
import com.ibm.etools.ocb.figures.NodeFigure;
import com.ibm.etools.ocb.figures.NodeFigureAnchor;
import com.ibm.etools.ocb.figures.TerminalConnectionAnchor;
import com.ibm.etools.ocb.figures.TerminalShape;
import com.ibm.etools.ocb.model.IObjectNode;
import com.ibm.etools.ocb.model.VCEDefaultNodeFactory;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

public class NodeGraphicalEditPart extends AnnotatedGraphicalEditPart {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	//Figure related to this
	protected NodeFigure nodeFigure;

	// Object to obtain terminal specific information
	protected IObjectNode node;
	// Terminal connection anchor cache
	protected Map inputTerminalsToFigures = new Hashtable(5);
	/**
	 * Both maps are replaced with new ones, not cleared, in refreshFromModel.
	 */
	protected Map outputTerminalsToFigures = new Hashtable(5);

	/**
	 * The NodeFigure is made only once, but every call adds one shape per in terminal and one per
	 * out terminal and records each in its map, so a rebuild must first remove the old shapes and
	 * maps. Example: two in terminals and one out terminal give two input shapes and one output
	 * shape.
	 */
	protected IFigure createFigure() {
		if (nodeFigure == null) {
			nodeFigure = new NodeFigure();
		}
		TerminalShape terminalFigure;
		Terminal currentTerm;

		for (Iterator iter = ((Node) getModel()).getInTerminals().iterator(); iter.hasNext();) {
			currentTerm = (Terminal) iter.next();
			terminalFigure = new TerminalShape();
			inputTerminalsToFigures.put(currentTerm, terminalFigure);
			nodeFigure.addInput(terminalFigure);
		}

		for (Iterator iter = ((Node) getModel()).getOutTerminals().iterator(); iter.hasNext();) {
			currentTerm = (Terminal) iter.next();
			terminalFigure = new TerminalShape();
			outputTerminalsToFigures.put(currentTerm, terminalFigure);
			nodeFigure.addOutput(terminalFigure);
		}
		return nodeFigure;
	}

	public NodeGraphicalEditPart(Object dszvcemodel) {
		super(dszvcemodel);
		connectionPolicy = new FlowNodeConnectionPolicy(this);
		// The node helper supplies image and text and decides which changed features need a
		// redraw.
		node = VCEDefaultNodeFactory.getDefaultNodeFor((RefObject) dszvcemodel);
	}

	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("component", new ComponentInputPolicyVCE(node)); //$NON-NLS-1$
	}

	protected void setFigureImage() {
		nodeFigure.setImage(getImage());
		nodeFigure.setText(getText());
		nodeFigure.setLabelAlignment(32);
		nodeFigure.setParameterOrientation(1);
		nodeFigure.setZoomValue(getZoomValue());
	}

	public void annotationChanged(Notifier source, int type, RefStructuralFeature feature, Object newValue, Object oldValue, Object index) {
		super.annotationChanged(source, type, feature, newValue, oldValue, index);
		refreshFromNode(feature);
	}

	protected Image getImage() {
		return node.getImage(getMOFModel(), fAnnotationModel);
	}

	protected String getText() {
		return node.getText(getMOFModel(), fAnnotationModel);
	}

	/**
	 * setFigureImage also resets the text, so the text-only branch runs just when no image refresh
	 * is needed; an inactive part does neither.
	 */
	protected void refreshFromNode(RefStructuralFeature feature) {
		if (isActive() && node.imageRefreshRequired(feature, true))
			setFigureImage();
		else
			if (isActive() && node.textRefreshRequired(feature, true))
				nodeFigure.setText(getText());
	}

	/**
	 * Order matters: old shapes and maps go first, outbound links drop their cached source
	 * terminal and inbound links their cached target terminal, the shapes are rebuilt, each
	 * composition connection rechecks its ends, and only then does the normal refresh run.
	 */
	public void refreshFromModel() {
		if (nodeFigure != null){
			nodeFigure.removeAllTerminals();
			inputTerminalsToFigures = new Hashtable(5);
			outputTerminalsToFigures = new Hashtable(5);
		}
		// Clear out all the outbound links cached source terminal
		for (Iterator iter = ((Node) getModel()).getOutbound().iterator(); iter.hasNext();) {
			Object link = iter.next();
			if (link instanceof TerminalToNodeLink)
				((TerminalToNodeLink) link).clearCachedSourceTerminal();
		}

		// Clear out all the inbound links cached target terminal
		for (Iterator iter = ((Node) getModel()).getInbound().iterator(); iter.hasNext();) {
			Object link = iter.next();
			if (link instanceof TerminalToTerminalLink)
				((TerminalToTerminalLink) link).clearCachedTargetTerminal();
		}
		// Recreate figure
		createFigure();

		// Validate connection on the edit part
		for (Iterator iter = getSourceConnections().iterator(); iter.hasNext();) {
			Object conn = iter.next();
			if (conn instanceof CompositionConnectionEditPart)
				((CompositionConnectionEditPart) conn).validateSource();
		}
		for (Iterator iter = getTargetConnections().iterator(); iter.hasNext();) {
			Object conn = iter.next();
			if (conn instanceof CompositionConnectionEditPart)
				((CompositionConnectionEditPart) conn).validateTarget();
		}

		// Resume the normal refresh processing
		super.refreshFromModel();

	}
	/**
	 * Only a TerminalToTerminalLink whose target terminal has a shape in the input map anchors on
	 * that shape; other links, a null terminal or an unmapped terminal fall back to the whole node
	 * figure.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart conn) {
		Object cons = conn.getModel();
		if (cons instanceof TerminalToTerminalLink) {
			Terminal term = ((TerminalToTerminalLink) cons).getTargetTerminal();
			if (term != null) {
				TerminalShape terminalFigure = (TerminalShape) inputTerminalsToFigures.get(term);
				if (terminalFigure != null) {
					return new TerminalConnectionAnchor(terminalFigure);
				}
			}
		}
		return new NodeFigureAnchor(nodeFigure);
	}
	/**
	 * Same rule as the target side, using the source terminal of a TerminalToNodeLink and the
	 * output map.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart conn) {
		Object cons = conn.getModel();
		if (cons instanceof TerminalToNodeLink) {
			Terminal term = ((TerminalToNodeLink) cons).getSourceTerminal();
			if (term != null) {
				TerminalShape terminalFigure = (TerminalShape) outputTerminalsToFigures.get(term);
				if (terminalFigure != null) {
					return new TerminalConnectionAnchor(terminalFigure);
				}
			}
		}
		return new NodeFigureAnchor(nodeFigure);
	}
	/**
	 * The request must be a DropRequest; its location is made relative to the figure before
	 * testing output shapes, and the result is null if no shape contains it.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		Point pt = new Point(((DropRequest) request).getLocation());
		getFigure().translateToRelative(pt);
		return getConnectionAnchor(pt.x, pt.y, outputTerminalsToFigures);
	}
	/**
	 * Any request that is not a ReconnectRequest is cast to CreateConnectionRequest. Only a
	 * TerminalToTerminalLink is attached to an input terminal, giving null when the point misses
	 * every input shape.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		Object connection;
		boolean needTerminalConn = false;
		if (request instanceof ReconnectRequest) {
			connection = ((ReconnectRequest) request).getConnectionEditPart().getModel();
			needTerminalConn = connection instanceof TerminalToTerminalLink;
		} else {
			connection = ((CreateConnectionRequest) request).getNewObject();
			needTerminalConn = connection instanceof TerminalToTerminalLink;
		}
		if (needTerminalConn) {
			Point pt = new Point(((DropRequest) request).getLocation());
			getFigure().translateToRelative(pt);
			return getConnectionAnchor(pt.x, pt.y, inputTerminalsToFigures);
		}
		return new NodeFigureAnchor(nodeFigure);
	}
	/**
	 * Returns an anchor on the first containing shape in the map's iteration order, or null;
	 * Hashtable order is not defined, so overlapping shapes have no fixed winner.
	 */
	protected ConnectionAnchor getConnectionAnchor(int x, int y, Map terminalFigures) {
		TerminalShape terminalFigure;
		for (Iterator iter = terminalFigures.values().iterator(); iter.hasNext();) {
			terminalFigure = (TerminalShape) iter.next();
			if (terminalFigure.containsPoint(x, y)) {
				return new TerminalConnectionAnchor(terminalFigure);
			}
		}
		return null;
	}
	/**
	 * With isContainment true the point must hit an input shape or the result is null; the point
	 * is used as given.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(int x, int y,boolean isContainment) {
		if (isContainment)
			return getConnectionAnchor(x, y, inputTerminalsToFigures);
		else
			return new NodeFigureAnchor(nodeFigure);
	}
	/**
	 * Returns the Terminal key, not its shape, or null; the point is not translated here.
	 */
	public Terminal getInputTerminal(Point pt) {
		TerminalShape terminalFigure;
		Terminal currentTerm;
		for (Iterator iter = inputTerminalsToFigures.keySet().iterator(); iter.hasNext();) {
			currentTerm = (Terminal) iter.next();
			terminalFigure = (TerminalShape) inputTerminalsToFigures.get(currentTerm);
			if (terminalFigure.containsPoint(pt)) {
				return currentTerm;
			}
		}
		return null;
	}
	public Terminal getOutputTerminal(Point pt) {
		TerminalShape terminalFigure;
		Terminal currentTerm;
		for (Iterator iter = outputTerminalsToFigures.keySet().iterator(); iter.hasNext();) {
			currentTerm = (Terminal) iter.next();
			terminalFigure = (TerminalShape) outputTerminalsToFigures.get(currentTerm);
			if (terminalFigure.containsPoint(pt)) {
				return currentTerm;
			}
		}
		return null;
	}

	/**
	 * Input shapes are tried first, so a point inside both kinds yields the input shape.
	 */
	public TerminalShape getTerminalShape(Point pt) {
		TerminalShape terminalFigure;
		// Try the input terminals
		for (Iterator iter = inputTerminalsToFigures.values().iterator(); iter.hasNext();) {
			terminalFigure = (TerminalShape) iter.next();
			if (terminalFigure.containsPoint(pt)) {
				return terminalFigure;
			}
		}
		// Try the output terminals
		for (Iterator iter = outputTerminalsToFigures.values().iterator(); iter.hasNext();) {
			terminalFigure = (TerminalShape) iter.next();
			if (terminalFigure.containsPoint(pt)) {
				return terminalFigure;
			}
		}
		return null;
	}

	/**
	 * Image, text, alignment and zoom are first applied here, after the superclass activation.
	 */
	public void activate() {
		super.activate();
		setFigureImage();
	}
	/**
	 * The zoom is also pushed straight to the figure rather than waiting for setFigureImage.
	 */
	public void setZoomValue(int zoomValue) {
		super.setZoomValue(zoomValue);
		((NodeFigure) getFigure()).setZoomValue(zoomValue);
	}
}
