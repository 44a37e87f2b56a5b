/*
 * Answers, for each DSATTS keyword, whether it appears in the list that the parser built from the
 * operand.
 */
package com.ibm.etools.bms;

import java.util.List;

/** Data stream attributes of a BMS map (DSATTS=(COLOR,HILIGHT,OUTLINE,PS,SOSI,TRANSP,VALIDN)). */
public class BMSMapAttributesType {
	private final List values;

	public BMSMapAttributesType(List values) {
		this.values = values;
	}

	/**
	 * List.contains is case-sensitive, so the values must be upper case, as BMSParser.atts
	 * supplies them.
	 */
	private boolean has(String v) {
		return values.contains(v);
	}

	public boolean isColor() { return has("COLOR"); }
	public boolean isProgrammedSymbol() { return has("PS"); }
	public boolean isHighlighting() { return has("HILIGHT"); }
	public boolean isOutline() { return has("OUTLINE"); }
	public boolean isSosi() { return has("SOSI"); }
	public boolean isTransparent() { return has("TRANSP"); }
	public boolean isValidation() { return has("VALIDN"); }
}
