// Stand-in for the integration developer's visual editor (com.ibm.wbit.visual.editor.table.TableLineRenderer, the
// maker's library): draws the lines of a table figure; subclasses say how much room the lines take and paint them.
package com.ibm.wbit.visual.editor.table;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

public abstract class TableLineRenderer {

	private final TableFigure tableFigure;

	public TableLineRenderer(TableFigure figure) {
		this.tableFigure = figure;
	}

	public TableFigure getTableFigure() {
		return tableFigure;
	}

	/** Whether the cell figures must be opaque (painted over the lines). */
	public abstract boolean getChildFigureOpaqueRequired();

	/** The room the line after the column takes. */
	public abstract int getColumnLineWidth(int column);

	/** The room the line below the row takes. */
	public abstract int getRowLineHeight(int row);

	/** The room the outline takes on each side of the table. */
	public abstract Insets getOutlineInsets();

	public abstract void paintLines(Graphics g);

	/** The column widths the table figure lays out. */
	public int[] getCalculatedColumnWidths() {
		return tableFigure.getColumnWidths();
	}

	/** The row heights the table figure lays out. */
	public int[] getCalculatedRowHeights() {
		return tableFigure.getRowHeights();
	}

	/** Draws the outline inside the table's client area, in the outline insets. */
	public void paintOutline(Graphics g) {
		Rectangle r = tableFigure.getClientArea().getCopy();
		Insets insets = getOutlineInsets();
		int w = Math.max(1, Math.max(Math.max(insets.left, insets.right), Math.max(insets.top, insets.bottom)));
		g.setLineWidth(w);
		r.x += w / 2;
		r.y += w / 2;
		r.width -= w;
		r.height -= w;
		g.drawRectangle(r);
	}
}
