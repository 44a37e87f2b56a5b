package com.ibm.etools.tui.ui.editparts.figures;

import com.ibm.etools.tui.models.ITuiField;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/** The figure of a field: its text on the grid, in its colour; a wrapping field goes on to the next rows. */
public class TuiFieldFigure extends Figure {

	private final ITuiField field;
	private String text = ""; //$NON-NLS-1$
	private boolean wrapping;
	private boolean wrappingToTop;
	private int cellWidth = 1;
	private int cellHeight = 1;
	private int rowLength = Integer.MAX_VALUE;

	public TuiFieldFigure(ITuiField field) {
		this.field = field;
	}

	public ITuiField getTuiField() {
		return field;
	}

	public void setText(String text) {
		this.text = text == null ? "" : text; //$NON-NLS-1$
		repaint();
	}

	public String getText() {
		return text;
	}

	/** Sets the cell size in pixels and the characters on a row of the map the field is on. */
	public void setGrid(int cellWidth, int cellHeight, int rowLength) {
		this.cellWidth = Math.max(1, cellWidth);
		this.cellHeight = Math.max(1, cellHeight);
		this.rowLength = rowLength;
		wrapping = field.getColumn() - 1 + field.getDisplayLength() > rowLength;
		wrappingToTop = false;
	}

	/**
	 * Sets the cell size, the characters on a row and the rows of the map the field is on. A wrapping
	 * field that runs on past the map's last row wraps to its top row.
	 */
	public void setGrid(int cellWidth, int cellHeight, int rowLength, int rowCount) {
		setGrid(cellWidth, cellHeight, rowLength);
		if (wrapping && rowLength > 0) {
			int rows = (field.getColumn() - 1 + field.getDisplayLength() + rowLength - 1) / rowLength;
			wrappingToTop = field.getRow() - 1 + rows > rowCount;
		}
	}

	public boolean isWrapping() {
		return wrapping;
	}

	/** Whether the wrapping field runs on past the map's last row, to its top row. */
	public boolean isWrappingToTop() {
		return wrappingToTop;
	}

	protected void paintFigure(Graphics g) {
		Rectangle b = getBounds();
		if (isOpaque())
			g.fillRectangle(b);
		if (!wrapping) {
			g.drawText(text, b.x, b.y);
			return;
		}
		// the first row from the field's column, the next rows from the map's first column
		int first = Math.min(text.length(), rowLength - (field.getColumn() - 1));
		g.drawText(text.substring(0, Math.max(0, first)), b.x, b.y);
		int row = 1;
		for (int i = Math.max(0, first); i < text.length(); i += rowLength, row++) {
			String part = text.substring(i, Math.min(text.length(), i + rowLength));
			g.drawText(part, b.x - (field.getColumn() - 1) * cellWidth, b.y + row * cellHeight);
		}
	}
}
