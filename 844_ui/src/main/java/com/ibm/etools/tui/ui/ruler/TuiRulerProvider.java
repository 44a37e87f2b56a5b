package com.ibm.etools.tui.ui.ruler;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.rulers.RulerProvider;

/** The ruler of a TUI design page: a ruler in characters (no guides). */
public class TuiRulerProvider extends RulerProvider {

	private final Object ruler;
	private final int unit;

	public TuiRulerProvider(Object ruler, int unit) {
		this.ruler = ruler;
		this.unit = unit;
	}

	/** The provider of a ruler, in the ruler's unit. */
	public TuiRulerProvider(TuiRuler ruler) {
		this(ruler, ruler.getUnit());
	}

	public Object getRuler() {
		return ruler;
	}

	public int getUnit() {
		return unit;
	}

	public List getGuides() {
		return Collections.EMPTY_LIST;
	}
}
