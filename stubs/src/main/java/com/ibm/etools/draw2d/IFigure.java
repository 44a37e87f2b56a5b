// Stand-in for the maker's pre-Eclipse Draw2d (com.ibm.etools.draw2d): a figure drawn on a canvas, with
// its child figures and its bounds.
package com.ibm.etools.draw2d;

import java.util.List;

import org.eclipse.swt.graphics.Color;

import com.ibm.etools.draw2d.geometry.Rectangle;

public interface IFigure {

	List getChildren();

	Rectangle getBounds();

	/** Adds a child figure (to the list getChildren gives). */
	default void add(IFigure child) {
		getChildren().add(child);
	}

	/** Removes a child figure. */
	default void remove(IFigure child) {
		getChildren().remove(child);
	}

	/** Converts a point relative to this figure to absolute coordinates; figures here share one plane. */
	default void translateToAbsolute(com.ibm.etools.draw2d.geometry.Point p) {
	}

	default void translateToAbsolute(Rectangle r) {
	}

	/** Asks for the figure to be drawn again; figures that cache nothing have nothing to do. */
	default void repaint() {
	}

	/** The colour the figure's background is painted with; null where the figure sets none. */
	default Color getBackgroundColor() {
		return null;
	}

	/** Moves the figure, keeping its size. */
	default void setLocation(com.ibm.etools.draw2d.geometry.Point p) {
		getBounds().setLocation(p.x, p.y);
	}

	/** Resizes the figure, keeping its location. */
	default void setSize(com.ibm.etools.draw2d.geometry.Dimension d) {
		getBounds().setSize(d.width, d.height);
	}

	default void setSize(int w, int h) {
		setSize(new com.ibm.etools.draw2d.geometry.Dimension(w, h));
	}

	default com.ibm.etools.draw2d.geometry.Dimension getSize() {
		return getBounds().getSize();
	}

	default com.ibm.etools.draw2d.geometry.Point getLocation() {
		return getBounds().getLocation();
	}

	/** The area inside the figure's border; figures without a border give their bounds. */
	default Rectangle getClientArea() {
		return getBounds().getCopy();
	}

	default IFigure getParent() {
		return null;
	}

	default boolean isVisible() {
		return true;
	}

	default void setVisible(boolean visible) {
	}

	default void setOpaque(boolean opaque) {
	}

	/** The size the figure asks for: by default its current size. */
	default com.ibm.etools.draw2d.geometry.Dimension getPreferredSize() {
		return getSize();
	}

	default void paint(Graphics g) {
	}

	default org.eclipse.swt.graphics.Font getFont() {
		return null;
	}

	/** Converts a rectangle relative to this figure to its parent's coordinates; figures here share one plane. */
	default void translateToParent(Rectangle r) {
	}

	default void translateFromParent(Rectangle r) {
	}

	/** Marks the figure's layout out of date. */
	default void revalidate() {
	}

	/** The topmost visible figure at (x, y) in this figure or its children, leaving out those in exclude. */
	default IFigure findFigureAtExcluding(int x, int y, java.util.Collection exclude) {
		if (exclude != null && exclude.contains(this) || !isVisible() || !getBounds().contains(x, y))
			return null;
		List ch = getChildren();
		for (int i = ch.size() - 1; i >= 0; i--) {
			IFigure f = ((IFigure) ch.get(i)).findFigureAtExcluding(x, y, exclude);
			if (f != null)
				return f;
		}
		return this;
	}
}
