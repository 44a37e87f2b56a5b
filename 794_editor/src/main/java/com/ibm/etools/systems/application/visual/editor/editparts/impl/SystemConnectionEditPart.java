/*
 * Draws the edge of a relationship as a plain polyline that ends in a circle decoration at its
 * target. It also chooses what opening the edge does from the kind of its semantic relationship.
 * createEditPolicies resolves the edge's element and installs one of three open policies in the
 * open role, for calls, includes or invokes relationships. Any other relationship gets no open
 * policy, so opening it does nothing here.
 */
package com.ibm.etools.systems.application.visual.editor.editparts.impl;

import com.ibm.etools.systems.app.model.src.CallsRelationship;
import com.ibm.etools.systems.app.model.src.IncludesRelationship;
import com.ibm.etools.systems.app.model.src.InvokesRelationship;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies.CallsConnectionEditPolicy;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies.IncludesConnectionEditPolicy;
import com.ibm.etools.systems.application.visual.editor.srcinfo.editpolicies.InvokesConnectionEditPolicy;
import com.ibm.etools.systems.application.visual.editor.ui.figures.impl.CircleDecoration;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.OpenEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.MapModeUtil;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edge of a relationship between two artifacts, ending in a dot at its target; opening it
 * (a double click) goes to the source line of a calls, includes or invokes relationship.
 */
public class SystemConnectionEditPart extends ConnectionNodeEditPart {

	public SystemConnectionEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		PolylineConnection connection = new PolylineConnection();
		// The decoration takes the current map mode, so its size follows the diagram's coordinate
		// units.
		connection.setTargetDecoration(new CircleDecoration(MapModeUtil.getMapMode()));
		return connection;
	}

	protected void createEditPolicies() {
		EObject element = resolveSemanticElement();
		// The checks exclude each other and the first matching type wins. A null element matches
		// none of them and gets no open policy.
		if (element instanceof CallsRelationship)
			installEditPolicy(OpenEditPolicy.OPEN_ROLE, new CallsConnectionEditPolicy());
		else if (element instanceof IncludesRelationship)
			installEditPolicy(OpenEditPolicy.OPEN_ROLE, new IncludesConnectionEditPolicy());
		else if (element instanceof InvokesRelationship)
			installEditPolicy(OpenEditPolicy.OPEN_ROLE, new InvokesConnectionEditPolicy());
	}
}
