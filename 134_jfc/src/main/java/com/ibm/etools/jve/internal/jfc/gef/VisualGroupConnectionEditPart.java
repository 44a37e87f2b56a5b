package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;

/**
 * Edit part for showing a connection between a visual component and its grouped one or more visual components
 */
public class VisualGroupConnectionEditPart extends VisualConnectionEditPart {

	public VisualGroupConnectionEditPart(VisualComponentConnection aVisualComponentConnection) {
		super(aVisualComponentConnection);
	}

	/**
	 * Left empty so that no selection feedback policy is installed for group connections.
	 */
	protected void createEditPolicies() {
	}
	
	protected IFigure createFigure() {
		PolylineConnection result = new PolylineConnection();
		result.setForegroundColor(ColorConstants.darkBlue);
		// A thicker dark blue line with a filled arrowhead at the source sets groups apart from
		// binder connections.
		result.setLineWidth(2);
		PolygonDecoration decoration = new PolygonDecoration();
		decoration.setOpaque(true);
		result.setSourceDecoration(decoration);
		return result;
	} 
}
