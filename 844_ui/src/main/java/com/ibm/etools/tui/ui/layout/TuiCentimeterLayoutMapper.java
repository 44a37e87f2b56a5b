package com.ibm.etools.tui.ui.layout;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

/**
 * A layout mapper for printed pages measured in centimetres: a character cell is 1/cpc cm wide and 1/lpc cm high
 * at the screen's resolution (4 characters and 2.4 lines per centimetre unless given).
 */
public class TuiCentimeterLayoutMapper extends TuiFontLayoutMapper {

	private final double charsPerCm;
	private final double linesPerCm;

	public TuiCentimeterLayoutMapper(Font font) {
		this(font, 4, 2.4);
	}

	public TuiCentimeterLayoutMapper(Font font, double charsPerCm, double linesPerCm) {
		super(font);
		this.charsPerCm = charsPerCm;
		this.linesPerCm = linesPerCm;
	}

	public Dimension getCellSize() {
		org.eclipse.swt.graphics.Point dpi = Display.getDefault().getDPI();
		double dotsPerCm = 1 / 2.54;
		return new Dimension(Math.max(1, (int) Math.round(dpi.x * dotsPerCm / charsPerCm)),
				Math.max(1, (int) Math.round(dpi.y * dotsPerCm / linesPerCm)));
	}
}
