package com.ibm.etools.tui.ui.layout;

import com.ibm.etools.tui.models.ITuiElement;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Font;

/** A layout mapper whose character cell is the size of a character of a (fixed pitch) font. */
public class TuiFontLayoutMapper implements ITuiLayoutMapper {

	private Font font;
	private Dimension cellSize;

	public TuiFontLayoutMapper(Font font) {
		this.font = font;
	}

	public Font getFont() {
		return font;
	}

	/** Measures the cells with the font from now on. */
	public void setFont(Font font) {
		this.font = font;
		cellSize = null;
	}

	public Dimension getCellSize() {
		if (cellSize == null) {
			Dimension d = FigureUtilities.getStringExtents("W", font); //$NON-NLS-1$
			cellSize = new Dimension(Math.max(1, d.width), Math.max(1, d.height));
		}
		return cellSize;
	}

	public Rectangle convertToPixelRectangle(Rectangle r) {
		Dimension c = getCellSize();
		return new Rectangle((r.x - 1) * c.width, (r.y - 1) * c.height, r.width * c.width, r.height * c.height);
	}

	public Rectangle convertToTuiRectangle(Rectangle r) {
		Dimension c = getCellSize();
		int col = r.x / c.width + 1;
		int row = r.y / c.height + 1;
		int w = (r.width + c.width - 1) / c.width;
		int h = (r.height + c.height - 1) / c.height;
		return new Rectangle(col, row, w, h);
	}

	/** The width of a character cell in pixels. */
	public int getGridWidth() {
		return getCellSize().width;
	}

	/** The height of a character cell in pixels. */
	public int getGridHeight() {
		return getCellSize().height;
	}

	/** Where the part's grid rectangle is shown (by its model). */
	public Rectangle getDisplayCoordinates(com.ibm.etools.tui.ui.editparts.TuiEditPart part, Rectangle r) {
		return part != null && part.getModel() instanceof ITuiElement ? getDisplayCoordinates((ITuiElement) part.getModel(), r) : r;
	}

	public Rectangle getDisplayCoordinates(ITuiElement element, Rectangle r) {
		return new Rectangle(r);
	}
}
