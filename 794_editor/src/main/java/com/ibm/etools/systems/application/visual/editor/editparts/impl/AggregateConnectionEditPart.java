package com.ibm.etools.systems.application.visual.editor.editparts.impl;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edge that stands for the relationships between the children of collapsed containers
 * (view type Aggregate, no element of its own): drawn dashed.
 */
public class AggregateConnectionEditPart extends SystemConnectionEditPart {

	public AggregateConnectionEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		PolylineConnection connection = (PolylineConnection)super.createFigure();
		connection.setLineStyle(Graphics.LINE_DASH);
		return connection;
	}

	protected void createEditPolicies() {
	}
}
