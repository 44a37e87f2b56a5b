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
}
