// Stand-in for the integration developer's visual editor (com.ibm.wbit.visual.editor.table.TableFigure, the maker's
// library): a figure whose children are cells of a grid filled row by row, with the column widths and row heights the
// grid takes (each the largest preferred size of its cells).
package com.ibm.wbit.visual.editor.table;

import java.util.List;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;

public class TableFigure extends Figure {

	private final int columnCount = 1;

	/** The width of each column: the largest preferred width of its cells. */
	public int[] getColumnWidths() {
		int[] widths = new int[columnCount];
		List children = getChildren();
		for (int i = 0; i < children.size(); i++) {
			Dimension d = ((IFigure) children.get(i)).getPreferredSize();
			widths[i % columnCount] = Math.max(widths[i % columnCount], d.width);
		}
		return widths;
	}

	/** The height of each row: the largest preferred height of its cells. */
	public int[] getRowHeights() {
		List children = getChildren();
		int[] heights = new int[(children.size() + columnCount - 1) / columnCount];
		for (int i = 0; i < children.size(); i++) {
			Dimension d = ((IFigure) children.get(i)).getPreferredSize();
			heights[i / columnCount] = Math.max(heights[i / columnCount], d.height);
		}
		return heights;
	}
}
