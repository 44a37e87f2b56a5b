// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a plain figure with bounds, child
// figures, a border and a background colour; painting draws the figure (its background when opaque), then
// its children, then its border.
package com.ibm.etools.draw2d;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Color;

import com.ibm.etools.draw2d.geometry.Insets;
import com.ibm.etools.draw2d.geometry.Rectangle;

public class Figure implements IFigure {
	private static final Insets NO_INSETS = new Insets();

	protected Rectangle bounds = new Rectangle(0, 0, 64, 36);
	private final List children = new ArrayList();
	private IFigure parent;
	private Border border;
	private Color background;
	private boolean opaque;
	private boolean valid;

	public List getChildren() {
		return children;
	}

	public void add(IFigure child) {
		children.add(child);
		if (child instanceof Figure)
			((Figure) child).parent = this;
		revalidate();
	}

	public void remove(IFigure child) {
		if (children.remove(child) && child instanceof Figure)
			((Figure) child).parent = null;
		revalidate();
	}

	public IFigure getParent() {
		return parent;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle r) {
		bounds = new Rectangle(r.x, r.y, r.width, r.height);
		invalidate();
	}

	public Border getBorder() {
		return border;
	}

	public void setBorder(Border b) {
		border = b;
		revalidate();
	}

	public Insets getInsets() {
		return border == null ? NO_INSETS : border.getInsets(this);
	}

	public Color getBackgroundColor() {
		if (background == null && parent instanceof Figure)
			return ((Figure) parent).getBackgroundColor();
		return background;
	}

	public void setBackgroundColor(Color c) {
		background = c;
	}

	public boolean isOpaque() {
		return opaque;
	}

	public void setOpaque(boolean o) {
		opaque = o;
	}

	public boolean isValid() {
		return valid;
	}

	/** Marks the layout out of date. */
	public void invalidate() {
		valid = false;
	}

	/** Marks this figure and its parents out of date. */
	public void revalidate() {
		invalidate();
		if (parent instanceof Figure)
			((Figure) parent).revalidate();
	}

	/** Nothing is cached in this stand-in: the next paint draws the current state. */
	public void repaint() {
	}

	public void paint(Graphics g) {
		paintFigure(g);
		paintChildren(g);
		paintBorder(g);
		valid = true;
	}

	protected void paintFigure(Graphics g) {
		if (opaque) {
			g.setBackgroundColor(getBackgroundColor());
			g.fillRectangle(getBounds());
		}
	}

	protected void paintChildren(Graphics g) {
		for (int i = 0; i < children.size(); i++)
			if (children.get(i) instanceof Figure)
				((Figure) children.get(i)).paint(g);
	}

	protected void paintBorder(Graphics g) {
		if (border != null)
			border.paint(this, g, NO_INSETS);
	}
}
