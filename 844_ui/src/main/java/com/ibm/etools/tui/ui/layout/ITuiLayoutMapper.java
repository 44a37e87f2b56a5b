package com.ibm.etools.tui.ui.layout;

import com.ibm.etools.tui.models.ITuiElement;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Maps between the character grid of a TUI (1-based rows and columns, sizes in characters) and
 * pixels.
 */
public interface ITuiLayoutMapper {
	/** The pixel size of one character cell. */
	Dimension getCellSize();

	/** The pixel rectangle of a grid rectangle (x = column, y = row, 1-based). */
	Rectangle convertToPixelRectangle(Rectangle tuiRectangle);

	/** The grid rectangle (x = column, y = row, 1-based) at a pixel rectangle. */
	Rectangle convertToTuiRectangle(Rectangle pixelRectangle);

	/** The coordinates to show the user for the element placed at the given grid rectangle. */
	Rectangle getDisplayCoordinates(ITuiElement element, Rectangle tuiRectangle);

	/** The width of a character cell in pixels. */
	default int getGridWidth() {
		return getCellSize().width;
	}

	/** The height of a character cell in pixels. */
	default int getGridHeight() {
		return getCellSize().height;
	}

	/** The font the cells are measured with; null for a mapper not based on a font. */
	default org.eclipse.swt.graphics.Font getFont() {
		return null;
	}

	/** Measures the cells with another font (a mapper not based on a font keeps its cells). */
	default void setFont(org.eclipse.swt.graphics.Font font) {
	}
}
