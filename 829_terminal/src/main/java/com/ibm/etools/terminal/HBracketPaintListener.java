/*
 * Draws red square brackets around a screen field: a left bracket at the field's first column on
 * its first row, and a right bracket just past its last column on its last row. Rows and columns
 * are 1-based and are turned into pixels with the screen font's average character width and line
 * height. On every paint the result is offset by the screen's client area.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.beans.ScreenText;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;

/**
 * <p>
 * Paints brackets at the start and end of a field.
 */
class HBracketPaintListener extends ScreenPaintListener {
	/**
	 * Start row and column, then end row and column, of the field; all are inclusive and 1-based.
	 */
	int row;
	int col;
	int erow;
	int ecol;
	/**
     *
     *(Non Java-doc)
     * @see org.eclipse.swt.events.PaintListener#paintControl(PaintEvent)
     */
    public void paintControl(PaintEvent e) {
        GC gc = e.gc;

        gc.setFont(screen.getFont());

        FontMetrics fmetrics = gc.getFontMetrics();
        int cwidth = fmetrics.getAverageCharWidth();
        int cheight = fmetrics.getHeight();

        // For example, col 3, ecol 5 and an 8-pixel character width give x 16, width 24 and ex 40,
        // the right edge of column 5.
        int width = (ecol - col + 1) * cwidth;
        int height = (erow - row + 1) * cheight;
        int x = (col - 1) * cwidth;
        int y = (row - 1) * cheight;
        int ex = x + width;
        int ey = y + height;

        gc.setForeground(new Color(e.display, 255, 0, 0));
        // Left bracket
        gc.drawLine(
            screen.getClientArea().x + x,
            screen.getClientArea().y + y + 1,
            screen.getClientArea().x + x,
            screen.getClientArea().y + y + cheight - 2);
        // The two short strokes are the bracket's top and bottom arms, 3 pixels long, placed 1
        // pixel below the row's top and 2 pixels above its bottom.
        gc.drawLine(
            screen.getClientArea().x + x,
            screen.getClientArea().y + y + 1,
            screen.getClientArea().x + x + 3,
            screen.getClientArea().y + y + 1);
        gc.drawLine(
            screen.getClientArea().x + x,
            screen.getClientArea().y + y + cheight - 2,
            screen.getClientArea().x + x + 3,
            screen.getClientArea().y + y + cheight - 2);
        // Right bracket
        gc.drawLine(
            screen.getClientArea().x + ex,
            screen.getClientArea().y + ey - cheight + 1,
            screen.getClientArea().x + ex,
            screen.getClientArea().y + ey - 2);
        // ey - cheight is the top of the last row, so the right bracket spans only that row, with
        // arms reaching left from ex - 4 to ex - 1.
        gc.drawLine(
            screen.getClientArea().x + ex - 4,
            screen.getClientArea().y + ey - cheight + 1,
            screen.getClientArea().x + ex - 1,
            screen.getClientArea().y + ey - cheight + 1);
        gc.drawLine(
            screen.getClientArea().x + ex - 4,
            screen.getClientArea().y + ey - 2,
            screen.getClientArea().x + ex - 1,
            screen.getClientArea().y + ey - 2);
    }

    public HBracketPaintListener(ScreenText screen, int row, int col, int erow, int ecol) {
    	// Call superconstructor
    	super();
    	// Save parameters
    	this.screen = screen;
    	this.row = row;
    	this.col = col;
    	this.erow = erow;
    	this.ecol = ecol;
    }
}
