// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), the form control painter
package com.ibm.etools.xve.renderer.painter;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;
import com.ibm.etools.xve.renderer.figures.IContainerFigure;
import com.ibm.etools.xve.renderer.figures.IElementFigure;
/** Paints a form control figure. */
public class ControlPainter extends ContainerPainter {
	protected void paintFigure(Graphics g, IContainerFigure fig) {
		super.paintFigure(g, fig);
		if (fig instanceof IElementFigure) paintControl(g, (IElementFigure) fig);
	}
	protected void paintControl(Graphics g, IElementFigure f) {
	}
	/** Draws a check box in the rectangle, with a check mark when checked. */
	public static void paintCheckbox(Graphics g, Rectangle r, boolean checked, boolean disabled) {
		g.setForegroundColor(disabled ? ColorConstants.gray : ColorConstants.black);
		g.drawRectangle(r.x, r.y, r.width - 1, r.height - 1);
		if (checked) {
			g.drawLine(r.x + 2, r.y + r.height / 2, r.x + r.width / 2 - 1, r.bottom() - 3);
			g.drawLine(r.x + r.width / 2 - 1, r.bottom() - 3, r.right() - 3, r.y + 2);
		}
	}
}
