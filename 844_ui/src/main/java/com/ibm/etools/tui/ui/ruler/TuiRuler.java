package com.ibm.etools.tui.ui.ruler;

/**
 * The model of a ruler of a TUI design page: whether it runs along the top (horizontal) or the side,
 * and its unit (0 inches, 1 centimetres, otherwise the size of a grid cell in pixels).
 */
public class TuiRuler {

	private final boolean horizontal;
	private final int unit;

	public TuiRuler(boolean horizontal, int unit) {
		this.horizontal = horizontal;
		this.unit = unit;
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public int getUnit() {
		return unit;
	}
}
