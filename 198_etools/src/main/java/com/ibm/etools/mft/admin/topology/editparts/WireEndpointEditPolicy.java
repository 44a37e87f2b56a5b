package com.ibm.etools.mft.admin.topology.editparts;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

/** The end handles of a selected wire; a selected wire is drawn thicker. */
public class WireEndpointEditPolicy extends ConnectionEndpointEditPolicy {

	protected void addSelectionHandles() {
		super.addSelectionHandles();
		getConnectionFigure().setLineWidth(2);
	}

	protected void removeSelectionHandles() {
		super.removeSelectionHandles();
		getConnectionFigure().setLineWidth(1);
	}

	protected PolylineConnection getConnectionFigure() {
		return (PolylineConnection) ((WireEditPart) getHost()).getFigure();
	}
}
