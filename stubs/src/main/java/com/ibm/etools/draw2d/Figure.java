// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a plain figure with bounds, child
// figures, a border and a background colour; painting draws the figure (its background when opaque), then
// its children, then its border.
package com.ibm.etools.draw2d;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Color;

import com.ibm.etools.draw2d.geometry.Dimension;
import com.ibm.etools.draw2d.geometry.Insets;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.draw2d.geometry.Rectangle;

public class Figure implements IFigure {
	private static final Insets NO_INSETS = new Insets();

	protected Rectangle bounds = new Rectangle(0, 0, 64, 36);
	protected Dimension prefSize;
	private final List children = new ArrayList();
	private IFigure parent;
	private Border border;
	private LayoutManager layoutManager;
	private org.eclipse.swt.graphics.Font font;
	private Color background;
	private boolean opaque;
	private boolean valid;
	private boolean visible = true;
	private IFigure toolTip;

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

	/** Adds a child placed by the layout manager under the constraint. */
	public void add(IFigure child, Object constraint) {
		add(child);
		if (layoutManager != null)
			layoutManager.setConstraint(child, constraint);
	}

	public LayoutManager getLayoutManager() {
		return layoutManager;
	}

	public void setLayoutManager(LayoutManager manager) {
		layoutManager = manager;
		revalidate();
	}

	/** Lays the children out again with the layout manager. */
	public void validate() {
		layout();
	}

	/** Places the children with the layout manager, when there is one. */
	protected void layout() {
		if (layoutManager != null)
			layoutManager.layout(this);
	}

	public org.eclipse.swt.graphics.Font getFont() {
		if (font == null && parent instanceof Figure)
			return ((Figure) parent).getFont();
		return font;
	}

	public void setFont(org.eclipse.swt.graphics.Font f) {
		font = f;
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

	public Point getLocation() {
		return getBounds().getLocation();
	}

	/** Moves the figure, keeping its size. */
	public void setLocation(Point p) {
		Rectangle b = getBounds();
		setBounds(new Rectangle(p.x, p.y, b.width, b.height));
	}

	/** The size the figure asks for: the cached prefSize, else its current size. */
	public Dimension getPreferredSize() {
		return prefSize != null ? prefSize : new Dimension(getBounds().width, getBounds().height);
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
		if (!visible)
			return;
		if (!valid)
			validate();
		paintFigure(g);
		paintClientArea(g);
		paintBorder(g);
		valid = true;
	}

	protected void paintFigure(Graphics g) {
		if (opaque) {
			g.setBackgroundColor(getBackgroundColor());
			g.fillRectangle(getBounds());
		}
	}

	/** Paints what lies inside the border: the children. */
	protected void paintClientArea(Graphics g) {
		paintChildren(g);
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

	/** Resizes the figure, keeping its location. */
	public void setSize(Dimension d) {
		setSize(d.width, d.height);
	}

	public void setSize(int w, int h) {
		Rectangle b = getBounds();
		setBounds(new Rectangle(b.x, b.y, w, h));
	}

	public Dimension getSize() {
		return getBounds().getSize();
	}

	/** Sets the size the figure asks for. */
	public void setPreferredSize(Dimension d) {
		prefSize = d;
		revalidate();
	}

	/** The area inside the border. */
	public Rectangle getClientArea() {
		return getBounds().getCropped(getInsets());
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean v) {
		visible = v;
		revalidate();
	}

	public IFigure getToolTip() {
		return toolTip;
	}

	public void setToolTip(IFigure f) {
		toolTip = f;
	}

	/** Nothing is cached in this stand-in: the next paint draws the current state. */
	public void repaint(Rectangle r) {
	}

	public void repaint(int x, int y, int w, int h) {
	}

	/** Whether children's bounds are relative to this figure; here all figures share one plane. */
	protected boolean useLocalCoordinates() {
		return false;
	}

	/** Walks a figure's children from the last (topmost) to the first. */
	public static class FigureIterator {
		private final List list;
		private int index;

		public FigureIterator(IFigure figure) {
			list = figure.getChildren();
			index = list.size();
		}

		public IFigure nextFigure() {
			return (IFigure) list.get(--index);
		}

		public boolean hasNext() {
			return index > 0;
		}
	}
}
