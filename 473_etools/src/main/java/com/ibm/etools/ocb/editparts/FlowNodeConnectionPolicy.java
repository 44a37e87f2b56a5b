/*
 * Connection policy for an edit part whose model is a flow Node. The node's outbound list gives
 * the source connections and its inbound list the target connections. Every anchor is a chopbox
 * anchor on the owning part's figure. Connection edit parts are first looked up by model in the
 * viewer's registry, so a link seen from both of its nodes gets one edit part.
 */
package com.ibm.etools.ocb.editparts;

import com.ibm.etools.draw2d.ChopboxAnchor;
import com.ibm.etools.draw2d.ConnectionAnchor;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.ConnectionEditPart;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.GraphicalEditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editparts.AbstractEditPart;
import com.ibm.etools.gef.editpolicies.NodeEditPolicy;
import com.ibm.etools.ocb.editpolicies.FlowNodeConnectionEditPolicy;
import com.ibm.etools.ocb.editpolicies.FlowNodeConnectionNodeEditPolicy;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import java.util.List;

public class FlowNodeConnectionPolicy implements ConnectionPolicy{

public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

protected GraphicalEditPart editPart;
protected Node flowNode;

public FlowNodeConnectionPolicy(GraphicalEditPart aPart){
	super();
	editPart = aPart;
	// The node is read once here, so the owning part must already have its model set when this
	// constructor runs.
	flowNode = (Node)editPart.getModel();
}

/**
 * Installs a connection policy and a node policy on the owner under these two role keys.
 */
public void createEditPolicies() {
	((EditPart)editPart).installEditPolicy("ConnectionEditPolicy", new FlowNodeConnectionNodeEditPolicy()); //$NON-NLS-1$
	((EditPart)editPart).installEditPolicy("NodeEditPolicy", new NodeEditPolicy()); //$NON-NLS-1$
}

public List getModelSourceConnections() {
	return flowNode.getOutbound();
}

public List getModelTargetConnections() {
	return flowNode.getInbound();	
}

public ConnectionEditPart createConnection(Object model) {
	ConnectionEditPart connectionEP =
	        (CompositionConnectionEditPart) ((EditPart)editPart).getRoot().getViewer().getEditPartRegistry().get(model);
	if (connectionEP == null) {
		// A new part gets a FlowNodeConnectionEditPolicy under the role "self" and takes the
		// connection as its model.
		connectionEP = new CompositionConnectionEditPart(false);
		((AbstractEditPart) connectionEP).installEditPolicy("self", new FlowNodeConnectionEditPolicy());	//$NON-NLS-1$ 
		((AbstractEditPart) connectionEP).setModel(model);
		
	}
	return connectionEP;
}

public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connectionEP) {
	return new ChopboxAnchor(editPart.getFigure());
}

public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connectionEP) {
	return new ChopboxAnchor(editPart.getFigure());
}

public ConnectionAnchor getSourceConnectionAnchor(Request request) {
	// The request is not read; every anchor method yields a new chopbox anchor on the same figure.
	return getSourceConnectionAnchor((ConnectionEditPart)null);
}

public ConnectionAnchor getTargetConnectionAnchor(Request request) {
	return getSourceConnectionAnchor((ConnectionEditPart)null);
}

public boolean sourceConnectionRefreshRequired(RefObject feature) {
	// True only for the Node outbound feature, which tells the owner that its source connections
	// need a refresh.
	return OCMModelConstants.getOCMPackage().getNode_Outbound().equals(feature);
}

public boolean targetConnectionRefreshRequired(RefObject feature) {
	return OCMModelConstants.getOCMPackage().getNode_Inbound().equals(feature);
}


}
