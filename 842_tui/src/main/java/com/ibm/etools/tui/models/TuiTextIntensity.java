/*
 * Wraps one int intensity code, with a predicate for each known code, shared preset instances and
 * equality by code.
 */
package com.ibm.etools.tui.models;

public class TuiTextIntensity implements Cloneable {
	public static final int ATTR_NORMAL = 0;
	public static final int ATTR_BRIGHT = 1;
	public static final int ATTR_NONDISPLAY = 2;
	public static final int ATTR_MASKED = 4;
	public static final int ATTR_DIM = 5;

	public static final TuiTextIntensity TEXT_INTENSITY_NORMAL = new TuiTextIntensity(ATTR_NORMAL);
	public static final TuiTextIntensity TEXT_INTENSITY_BRIGHT = new TuiTextIntensity(ATTR_BRIGHT);
	public static final TuiTextIntensity TEXT_INTENSITY_NONDISPLAY = new TuiTextIntensity(ATTR_NONDISPLAY);
	public static final TuiTextIntensity TEXT_INTENSITY_MASKED = new TuiTextIntensity(ATTR_MASKED);
	public static final TuiTextIntensity TEXT_INTENSITY_DIM = new TuiTextIntensity(ATTR_DIM);

	private int value;

	/**
	 * Stores the given code as is, so a value other than the five constants is accepted and makes
	 * every predicate return false.
	 */
	public TuiTextIntensity(int t) throws IllegalArgumentException {
		value = t;
	}

	public int getValue() {
		return value;
	}

	public boolean isNormal() {
		return value == ATTR_NORMAL;
	}

	public boolean isBright() {
		return value == ATTR_BRIGHT;
	}

	public boolean isNonDisplay() {
		return value == ATTR_NONDISPLAY;
	}

	public boolean isMasked() {
		return value == ATTR_MASKED;
	}

	public boolean isDim() {
		return value == ATTR_DIM;
	}

	/**
	 * Two intensities are equal when their values match.
	 */
	public boolean equals(Object o) {
		// Distinct instances with the same code are equal, so compare with equals rather than ==
		// against the presets.
		if (o instanceof TuiTextIntensity && o != null && ((TuiTextIntensity) o).getValue() == this.value) 
			return true;
		else
			return super.equals(o);
	}

	/**
	 * Object.clone copies the code into a new instance that equals the original.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

}
