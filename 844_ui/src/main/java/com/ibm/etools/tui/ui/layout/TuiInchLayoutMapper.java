package com.ibm.etools.tui.ui.layout;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * A layout mapper for printed pages measured in inches: a character cell is 1/cpi inch wide and 1/lpi inch high
 * at the screen's resolution (10 characters and 6 lines per inch unless given).
 */
public class TuiInchLayoutMapper extends TuiFontLayoutMapper {

	private final double charsPerInch;
	private final double linesPerInch;

	public TuiInchLayoutMapper(Font font) {
		this(font, 10, 6);
	}

	public TuiInchLayoutMapper(Font font, double charsPerInch, double linesPerInch) {
		super(font);
		this.charsPerInch = charsPerInch;
		this.linesPerInch = linesPerInch;
	}

	public Dimension getCellSize() {
		org.eclipse.swt.graphics.Point dpi = Display.getDefault().getDPI();
		return new Dimension(Math.max(1, (int) Math.round(dpi.x / charsPerInch)), Math.max(1, (int) Math.round(dpi.y / linesPerInch)));
	}
}
