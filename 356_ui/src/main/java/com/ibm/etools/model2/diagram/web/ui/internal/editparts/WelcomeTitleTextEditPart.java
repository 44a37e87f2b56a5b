/*
 * Lays out the welcome node's title row as a BorderLayout inside a margin of 15 top, 24 left, 10
 * bottom and 10 right device pixels. The position of each child edit part decides the region its
 * figure lands in.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.editparts;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.CompartmentEditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;

/**
 * Title row of the welcome node; the first child is placed left, the second right.
 */
public class WelcomeTitleTextEditPart extends CompartmentEditPart {
	
	public WelcomeTitleTextEditPart(EObject model) {
		super(model);
	}

	protected void addChild(EditPart child, int index) {
		super.addChild(child, index);
	}

	protected void addChildVisual(EditPart childEditPart, int index) {
	    IFigure child = ((GraphicalEditPart) childEditPart).getFigure();

		// The child index picks the region: index 0 maps to BorderLayout.LEFT and index 1 to
		// BorderLayout.RIGHT. Any later child is added with no constraint at all.
		if (index == 0)
	    	getContentPane().add(child, BorderLayout.LEFT, index);
	    else if (index == 1)
	    	getContentPane().add(child, BorderLayout.RIGHT, index);
	    else 
			getContentPane().add(child, index);

	}

	protected IFigure createFigure() {
		NodeFigure fig = new NodeFigure() {
			public void add (IFigure figure,
					 Object constraint,
					 int index) {
				super.add(figure, constraint, index);
			}
			
			public void paint(Graphics graphics) {
				super.paint(graphics);
			}
		};
		fig.setBorder(new MarginBorder(getMapMode().DPtoLP(15), getMapMode().DPtoLP(24), getMapMode().DPtoLP(10), getMapMode().DPtoLP(10)));
		// This layout is what gives meaning to the LEFT and RIGHT constraints passed in
		// addChildVisual.
		BorderLayout again = new BorderLayout();
		fig.setLayoutManager(again);
		return fig;
	}

}
