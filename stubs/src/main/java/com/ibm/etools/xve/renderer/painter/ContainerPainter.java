// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the container painter
package com.ibm.etools.xve.renderer.painter;

import org.eclipse.draw2d.Graphics;
import com.ibm.etools.xve.renderer.figures.IContainerFigure;
import com.ibm.etools.xve.renderer.figures.IFlowFigure;
/** Paints a container figure: its background where it is opaque. */
public class ContainerPainter implements Painter {
	public void paint(Graphics g, IFlowFigure figure) {
		if (figure instanceof IContainerFigure) paintFigure(g, (IContainerFigure) figure);
	}
	protected void paintFigure(Graphics g, IContainerFigure fig) {
		if (fig.isOpaque() && fig.getBackgroundColor() != null) {
			g.setBackgroundColor(fig.getBackgroundColor());
			g.fillRectangle(fig.getBounds());
		}
	}
}
