package com.ibm.etools.tui.ui.editparts.figures;

import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;

/** The layer that draws the character grid (a dot at each cell corner, or lines in bidi mode). */
public class TuiGridLayer extends Layer {

	private final ITuiLayoutMapper mapper;
	private boolean showGrid = true;
	private boolean bidi = false;
	private RGB gridColor = new RGB(0x40, 0x40, 0x40);

	public TuiGridLayer(ITuiLayoutMapper mapper) {
		this.mapper = mapper;
	}

	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}

	public boolean isShowGrid() {
		return showGrid;
	}

	public void setGridColor(RGB rgb) {
		this.gridColor = rgb;
	}

	public RGB getGridColor() {
		return gridColor;
	}

	public void setBidi(boolean bidi) {
		this.bidi = bidi;
	}

	public boolean containsPoint(int x, int y) {
		return false; // the grid is never hit
	}

	protected void paintFigure(Graphics g) {
		if (!showGrid)
			return;
		Dimension cell = mapper.getCellSize();
		Rectangle b = getBounds();
		g.setForegroundColor(TuiResourceManager.getInstance().getColor(gridColor));
		for (int y = b.y; y <= b.bottom(); y += cell.height)
			for (int x = bidi ? b.right() : b.x; bidi ? x >= b.x : x <= b.right(); x += bidi ? -cell.width : cell.width)
				g.drawLine(x, y, x, y);
	}
}
