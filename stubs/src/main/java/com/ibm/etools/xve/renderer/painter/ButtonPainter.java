// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the button painter
package com.ibm.etools.xve.renderer.painter;

import org.eclipse.draw2d.Graphics;
import com.ibm.etools.xve.renderer.figures.IElementFigure;
/** Paints a button-like control: a frame around the figure. */
public class ButtonPainter extends ControlPainter {
	protected void paintControl(Graphics g, IElementFigure f) {
		org.eclipse.draw2d.geometry.Rectangle r = f.getBounds();
		g.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
	}
}
