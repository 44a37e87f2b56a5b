/*
 * Extends the HTML graphical root so its root figure also carries an extra ButtonLayer, added
 * under the constraint "Button Layer". The layer uses an XYLayout, so figures placed on it are
 * positioned by explicit rectangles. ButtonLayer passes hit testing straight to Layer.
 */
package com.ibm.etools.siteedit.layout.editpart;

import com.ibm.etools.draw2d.Figure;
import com.ibm.etools.draw2d.IFigure;
import com.ibm.etools.draw2d.Layer;
import com.ibm.etools.draw2d.XYLayout;
import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.webedit.editpart.HTMLGraphicalRootEditPart;

import java.util.Collection;

public class LayoutRootEditPart extends HTMLGraphicalRootEditPart {
	static class ButtonLayer extends Layer {
		private final LayoutRootEditPart owner;
		ButtonLayer(LayoutRootEditPart owner) {
			this.owner = owner;
		}
		public IFigure findFigureAtExcluding(int x, int y, Collection exclusions) {
				return super.findFigureAtExcluding(x, y, exclusions);
		}
	}
	
	// adds a ButtonLayer to the root figure
	protected IFigure createFigure() {
		// Builds the superclass root figure first, then appends the layer after its existing
		// children.
		IFigure fig = super.createFigure();
		Figure layer = new ButtonLayer(this);
		// The layer's preferred size is set to 5 by 5.
		layer.setPreferredSize(new Dimension(5,5));
		XYLayout buttonLayout = new XYLayout();
		layer.setLayoutManager(buttonLayout);
		fig.add(layer, "Button Layer");
		return fig;
	}
}
