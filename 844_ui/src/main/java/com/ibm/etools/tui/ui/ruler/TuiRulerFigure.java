package com.ibm.etools.tui.ui.ruler;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/** The figure of a TUI ruler. A horizontal ruler can run right to left, as a right-to-left screen does. */
public class TuiRulerFigure extends org.eclipse.gef.internal.ui.rulers.RulerFigure {

	/** Whether the ruler counts from its right edge. */
	private boolean rtl;

	/** The units between numbered marks and the marks between them, as last set (set while constructing, so not initialised here). */
	private int intervalUnits;
	private int divisionCount;

	public TuiRulerFigure(boolean isHorizontal, int measurementUnit) {
		super(isHorizontal, measurementUnit);
	}

	public void setInterval(int interval, int divisions) {
		super.setInterval(interval, divisions);
		intervalUnits = interval;
		divisionCount = divisions;
	}

	/** Makes a horizontal ruler count from its right edge (true) or from its left edge. */
	public void setRTL(boolean rtl) {
		this.rtl = rtl;
	}

	public boolean isRTL() {
		return rtl;
	}

	protected void paintFigure(Graphics graphics) {
		if (!rtl || !isHorizontal() || intervalUnits <= 0 || divisionCount <= 0) {
			super.paintFigure(graphics);
			return;
		}
		// The marks of a right-to-left ruler: unit 0 at the right edge, numbered marks every interval.
		Rectangle area = getClientArea();
		graphics.setBackgroundColor(getBackgroundColor());
		graphics.fillRectangle(area);
		graphics.setForegroundColor(getForegroundColor());
		double step = getDPU() * intervalUnits / divisionCount;
		if (step <= 0)
			return;
		int right = area.right() - 1;
		int bottom = area.bottom() - 1;
		for (int i = 0;; i++) {
			int x = right - (int) Math.round(i * step);
			if (x < area.x)
				break;
			if (i % divisionCount == 0) {
				graphics.drawLine(x, bottom, x, area.y + area.height / 2);
				if (i > 0) {
					String number = Integer.toString(i / divisionCount * intervalUnits);
					Dimension size = FigureUtilities.getTextExtents(number, getFont());
					graphics.drawText(number, x + 2, area.y + Math.max(0, (area.height / 2 - size.height) / 2));
				}
			} else {
				graphics.drawLine(x, bottom, x, bottom - area.height / 4);
			}
		}
	}
}
