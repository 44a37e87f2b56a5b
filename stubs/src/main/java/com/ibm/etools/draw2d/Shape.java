// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a figure drawn as a shape that a
// subclass fills and outlines; either part can be switched off.
package com.ibm.etools.draw2d;

public abstract class Shape extends Figure {
	private boolean fill = true;
	private boolean outline = true;

	protected abstract void fillShape(Graphics graphics);

	protected abstract void outlineShape(Graphics graphics);

	public void setFill(boolean b) {
		fill = b;
		repaint();
	}

	public void setOutline(boolean b) {
		outline = b;
		repaint();
	}

	protected void paintFigure(Graphics g) {
		if (getBackgroundColor() != null)
			g.setBackgroundColor(getBackgroundColor());
		if (fill)
			fillShape(g);
		if (outline)
			outlineShape(g);
	}
}
