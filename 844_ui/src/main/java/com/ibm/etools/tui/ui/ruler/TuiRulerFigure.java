package com.ibm.etools.tui.ui.ruler;

/** The figure of a TUI ruler. */
public class TuiRulerFigure extends org.eclipse.gef.internal.ui.rulers.RulerFigure {

	public TuiRulerFigure(boolean isHorizontal, int measurementUnit) {
		super(isHorizontal, measurementUnit);
	}
}
