package com.ibm.etools.tui.ui.editparts.figures;

import com.ibm.etools.tui.ui.internal.TuiResourceManager;
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Layer;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * The layer that draws the character grid (a dot at each cell corner, or lines in bidi mode).
 * Its state is open to subclasses (designers draw their own grids); the grid colour is null until set,
 * and then the default colour is used.
 */
public class TuiGridLayer extends Layer {

	private static final RGB DEFAULT_GRID_RGB = new RGB(0x40, 0x40, 0x40);

	protected final ITuiLayoutMapper mapper;
	protected boolean showGrid = true;
	protected boolean isBidi = false;
	protected Color gridColor;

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
		this.gridColor = rgb == null ? null : TuiResourceManager.getInstance().getColor(rgb);
	}

	public Color getGridColor() {
		return gridColor != null ? gridColor : TuiResourceManager.getInstance().getColor(DEFAULT_GRID_RGB);
	}

	public void setBidi(boolean bidi) {
		this.isBidi = bidi;
	}

	public boolean containsPoint(int x, int y) {
		return false; // the grid is never hit
	}

	protected void paintFigure(Graphics g) {
		if (!showGrid)
			return;
		Dimension cell = mapper.getCellSize();
		Rectangle b = getBounds();
		g.setForegroundColor(getGridColor());
		for (int y = b.y; y <= b.bottom(); y += cell.height)
			for (int x = isBidi ? b.right() : b.x; isBidi ? x >= b.x : x <= b.right(); x += isBidi ? -cell.width : cell.width)
				g.drawLine(x, y, x, y);
	}
}
