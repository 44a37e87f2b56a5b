package com.ibm.etools.tui.ui.editparts.figures;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Rectangle;

/** The figure of a map; it hides what lies under it on its opaque rows (1-based, of rowHeight pixels). */
public class TuiMapFigure extends TuiMapCompositeFigure {

	private int[] opaqueRows;
	private int rowHeight;

	public void setOpaqueRows(int[] rows) {
		this.opaqueRows = rows;
		repaint();
	}

	public int[] getOpaqueRows() {
		return opaqueRows;
	}

	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}

	protected void paintFigure(Graphics graphics) {
		super.paintFigure(graphics);
		if (isOpaque() || opaqueRows == null || rowHeight <= 0)
			return;
		Rectangle b = getBounds();
		for (int i = 0; i < opaqueRows.length; i++)
			graphics.fillRectangle(b.x, b.y + (opaqueRows[i] - 1) * rowHeight, b.width, rowHeight);
	}
}
