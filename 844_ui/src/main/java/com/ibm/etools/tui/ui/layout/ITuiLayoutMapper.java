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
}
