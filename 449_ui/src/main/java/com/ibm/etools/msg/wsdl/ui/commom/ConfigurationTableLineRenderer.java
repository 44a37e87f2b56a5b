/*
 * Draws the grid lines of a configuration table: an outer outline, a single vertical line after
 * the first column, and a horizontal line between each pair of adjacent rows. The size getters
 * tell the base renderer how much space to reserve for these lines, and paintLines must stay
 * consistent with them. Every line uses lineWidth as both pen width and reserved gap, and uses
 * lineColor when one is set. Changing the color repaints the owning table figure.
 */
package com.ibm.etools.msg.wsdl.ui.commom;

import com.ibm.wbit.visual.editor.table.TableFigure;
import com.ibm.wbit.visual.editor.table.TableLineRenderer;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;

public class ConfigurationTableLineRenderer extends TableLineRenderer {

	public static final String copyright = "Licensed Material - Property of Example Vendor  " + //$NON-NLS-1$
			"5724-I66 (C) Copyright Example Vendor 2005, 2015 - All Rights Reserved. " + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Vendor."
					.intern();

	/**
	 * Pen width and reserved gap for every line; this class never changes it from 1.
	 */
	private int lineWidth = 1;
	/**
	 * When null, paintLines keeps whatever foreground color the Graphics already has.
	 */
	private Color lineColor;

	/**
	 * Constructor for ConfigurationTableLineRenderer.
	 * 
	 * @param figure
	 */
	public ConfigurationTableLineRenderer(TableFigure figure) {
		super(figure);
	}

	/**
	 * @see com.ibm.wbit.visual.editor.table.TableLineRenderer#getChildFigureOpaqueRequired()
	 */
	public boolean getChildFigureOpaqueRequired() {
		return false;
	}

	/**
	 * @see com.ibm.wbit.visual.editor.table.TableLineRenderer#getColumnLineWidth(int)
	 */
	public int getColumnLineWidth(int column) {
		// Only column 0 reserves room for a line, which matches the one vertical line that
		// paintLines draws; all other columns sit flush against each other.
		if (column == 0)
			return lineWidth;
		else
			return 0;
	}

	/**
	 * @see com.ibm.wbit.visual.editor.table.TableLineRenderer#getOutlineInsets()
	 */
	public Insets getOutlineInsets() {
		return new Insets(lineWidth);
	}

	/**
	 * @see com.ibm.wbit.visual.editor.table.TableLineRenderer#getRowLineHeight(int)
	 */
	public int getRowLineHeight(int row) {
		return lineWidth;
	}

	/**
	 * @see com.ibm.wbit.visual.editor.table.TableLineRenderer#paintLines(org.eclipse.draw2d.Graphics)
	 */
	public void paintLines(Graphics g) {
		g.setLineStyle(SWT.LINE_SOLID);
		g.setLineWidth(lineWidth);
		if (lineColor != null)
			g.setForegroundColor(lineColor);
		Rectangle clientArea = getTableFigure().getClientArea();
		paintOutline(g);
		// Shrinking by lineWidth on each side moves the inner lines inside the outline. With width
		// 1, a client area at x=0 and 100 wide becomes x=1 and 98 wide.
		clientArea.shrink(lineWidth, lineWidth);

		// Integer division gives 0 when lineWidth is 1, so each line sits directly after its cell
		// edge.
		int offset = lineWidth / 2;
		// This is the first column's right edge. For example, with x=1 and a first column 40 wide,
		// the line is drawn at 41.
		int x = clientArea.x + getCalculatedColumnWidths()[0] + offset;
		g.drawLine(x, clientArea.y, x, clientArea.bottom());

		int y = clientArea.y;
		int rows[] = getCalculatedRowHeights();

		// Draws rows.length-1 lines, so there is none below the last row. Rows after the first add
		// one pixel before the line is placed. For heights 20,20,20 starting at y=1 with offset 0,
		// the lines fall at 21 and 42.
		for (int i = 0; i < rows.length - 1; i++) {
			if (i != 0 && i != (rows.length - 1))
				rows[i] = rows[i] + 1;
			y = y + rows[i] + offset;
			g.drawLine(clientArea.x, y, clientArea.right(), y);
		}
	}

	/**
	 * Returns the lineColor.
	 * 
	 * @return Color
	 */
	public Color getLineColor() {
		return lineColor;
	}

	/**
	 * Sets the lineColor.
	 * 
	 * @param lineColor
	 *            The lineColor to set
	 */
	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
		// Repaints so the new color shows at once instead of waiting for the next unrelated paint.
		getTableFigure().repaint();
	}

}
