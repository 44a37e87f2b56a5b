/*
 * Connection policy for a graphical edit part, used for composition connections. The connection
 * lists come from OCBUtilities for the part's model. It installs the node editing policies on the
 * part. Connection parts already in the viewer's registry are reused. Anchors are chopbox anchors
 * on the part's figure. Connections are refreshed only for the command attribute.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.ChopboxAnchor;
import com.ibm.etools.draw2d.ConnectionAnchor;
import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.editpolicies.NodeEditPolicy;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocb.editpolicies.ComponentConnectionEditPolicy;
import com.ibm.etools.ocb.editpolicies.ComponentConnectionNodeEditPolicy;

import java.util.List;

public class ComponentConnectionPolicy implements ConnectionPolicy {
	public static final String copyright = "(c) Copyright Example Vendor 2001.";
	/**
	 * Edit part served by this policy; its model must be a RefObject for the connection lookups.
	 */
	protected com.ibm.etools.gef.GraphicalEditPart editPart;
	public ComponentConnectionPolicy(GraphicalEditPart editPart) {
		super();
		this.editPart = editPart;
	}
	public List getModelSourceConnections(){
		return OCBUtilities.getSourceComponentConnectionsTo((com.ibm.etools.emf.ref.RefObject) editPart.getModel());
	}
	public List getModelTargetConnections(){
		return OCBUtilities.getTargetComponentConnectionsTo((com.ibm.etools.emf.ref.RefObject) editPart.getModel());
	}
	public void createEditPolicies(){
		editPart.installEditPolicy(
	  		"ConnectionEditPolicy",
	  		new ComponentConnectionNodeEditPolicy());
	  	editPart.installEditPolicy(
	  		"NodeEditPolicy",
	  		new NodeEditPolicy());
	}
	/**
	 * The viewer registry is keyed by model, so a connection already made by its other end is
	 * reused rather than duplicated. A registered part of another class makes the cast fail.
	 */
	public ConnectionEditPart createConnection(Object model){
		CompositionConnectionEditPart part = (CompositionConnectionEditPart)
			editPart.getRoot().getViewer().getEditPartRegistry().get(model);
		if (part == null){
			// No corresponding connection editPart, so create a new one
			part = new CompositionConnectionEditPart();
			part.installEditPolicy("self", new ComponentConnectionEditPolicy());
			part.setModel(model);
		}
		return part;
	}
	/**
	 * A new anchor is made on each call, placed on the edge of the figure's bounds.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection){
		return new ChopboxAnchor(editPart.getFigure());
	}
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection){
		return new ChopboxAnchor(editPart.getFigure());
	}
	/**
	 * Both request-based variants delegate to the source-connection variant, so every anchor here
	 * is the same kind of chopbox.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(com.ibm.etools.gef.Request request) {
		return getSourceConnectionAnchor((com.ibm.etools.gef.ConnectionEditPart) null);
	}
	public ConnectionAnchor getTargetConnectionAnchor(com.ibm.etools.gef.Request request) {
		return getSourceConnectionAnchor((com.ibm.etools.gef.ConnectionEditPart) null);
	}
	/**
	 * Source and target checks both compare the feature against commandAttr; a change to any other
	 * feature leaves the connections as they are.
	 */
	public boolean sourceConnectionRefreshRequired(com.ibm.etools.emf.ref.RefObject f){
		return com.ibm.etools.ocm.ui.model.OCMModelConstants.commandAttr.equals(f);
	}
	public boolean targetConnectionRefreshRequired(com.ibm.etools.emf.ref.RefObject f){
		return com.ibm.etools.ocm.ui.model.OCMModelConstants.commandAttr.equals(f);
	}
}
