/*
 * Builds the title compartment of the welcome content: a node figure with margins of top 15, left
 * 24, bottom 10 and right 10, and a horizontal layout.
 */
package com.ibm.etools.model2.diagram.web.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;

public class WelcomeTitleTextEditPart extends CompartmentEditPart {

	public WelcomeTitleTextEditPart(EObject model) {
		super(model);
	}
	
	protected IFigure createFigure() {
		NodeFigure fig = new NodeFigure();
		fig
				.setBorder(new MarginBorder(getMapMode().DPtoLP(15),
						getMapMode().DPtoLP(24),
						getMapMode().DPtoLP(10),
						getMapMode().DPtoLP(10)));
		ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout(true);
		// Both axes stretch, so children fill the compartment's width and height.
		layout.setStretchMinorAxis(true);
		layout.setStretchMajorAxis(true);
		fig.setLayoutManager(layout);
		return fig;
	}
}
