/*
 * Draws a red rectangle around a block of screen cells on a ScreenText widget. It turns the
 * 1-based start and end rows and columns into pixels using the current font's average character
 * width and line height.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.beans.ScreenText;

import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;

class BorderPaintListener extends ScreenPaintListener {

	int row;
	int col;
	int erow;
	int ecol;

	public void paintControl(PaintEvent e) {
		GC gc = e.gc;
		gc.setFont(screen.getFont());

		FontMetrics fm = gc.getFontMetrics();
		int charWidth = fm.getAverageCharWidth();
		int charHeight = fm.getHeight();

		// For example, columns 3 to 5 with an 8-pixel character width give a width of 24 and an
		// xStart of 16, because columns count from 1.
		int width = (ecol - col + 1) * charWidth;
		int height = (erow - row + 1) * charHeight;
		int xStart = (col - 1) * charWidth;
		int yStart = (row - 1) * charHeight;
		int xEnd = xStart + width;
		int yEnd = yStart + height;

		gc.setForeground(new Color(e.display, 0xff, 0, 0));

		// The rectangle is shifted to the client area origin, starts one pixel lower and is two
		// pixels shorter, so it stays inside the rows it marks.
		gc.drawRectangle(screen.getClientArea().x + xStart, screen.getClientArea().y + yStart + 1, width, height - 2);
	}

	public BorderPaintListener(ScreenText screen, int srow, int scol, int erow, int ecol) {
		this.screen = screen;
		this.row = srow;
		this.col = scol;
		this.erow = erow;
		this.ecol = ecol;
	}

}
