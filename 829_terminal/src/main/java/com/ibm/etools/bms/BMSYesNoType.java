package com.ibm.etools.bms;

/** YES/NO value of a BMS macro operand (TIOAPFX=YES|NO). */
public final class BMSYesNoType {
	public static final BMSYesNoType YES_LITERAL = new BMSYesNoType("YES");
	public static final BMSYesNoType NO_LITERAL = new BMSYesNoType("NO");
	private final String literal;

	private BMSYesNoType(String literal) {
		this.literal = literal;
	}

	/** The constant for an operand value, or null when it is neither YES nor NO. */
	public static BMSYesNoType get(String value) {
		if (YES_LITERAL.literal.equalsIgnoreCase(value)) return YES_LITERAL;
		if (NO_LITERAL.literal.equalsIgnoreCase(value)) return NO_LITERAL;
		return null;
	}

	public String toString() {
		return literal;
	}
}
