// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a border of lines of a colour and a
// width (1 by default) drawn inside the figure's bounds.
package com.ibm.etools.draw2d;

import org.eclipse.swt.graphics.Color;

import com.ibm.etools.draw2d.geometry.Insets;
import com.ibm.etools.draw2d.geometry.Rectangle;

public class LineBorder extends AbstractBorder {
	private Color color;
	private int width = 1;

	public LineBorder() {
	}

	public LineBorder(Color c, int w) {
		color = c;
		width = w;
	}

	public Insets getInsets(IFigure figure) {
		return new Insets(width, width, width, width);
	}

	public void paint(IFigure figure, Graphics g, Insets insets) {
		Rectangle r = figure.getBounds().getCropped(insets);
		if (color != null)
			g.setForegroundColor(color);
		for (int i = 0; i < width; i++)
			g.drawRectangle(r.x + i, r.y + i, r.width - 1 - 2 * i, r.height - 1 - 2 * i);
	}
}
