/*
 * Holds an RGB triple with no setters, offers shared preset colors, compares colors by component
 * and converts them to an SWT RGB.
 */
package com.ibm.etools.tui.models;

import org.eclipse.swt.graphics.RGB;

public class TuiColor implements Cloneable, IRGBProvider {
	/**
	 * Has the same components as COLOR_GREEN, so the two compare equal.
	 */
	public static final TuiColor COLOR_DEFAULT = new TuiColor(0, 255, 0);
	public static final TuiColor COLOR_BLACK = new TuiColor(0, 0, 0);
	public static final TuiColor COLOR_BLUE = new TuiColor(0, 0, 255);
	public static final TuiColor COLOR_GREEN = new TuiColor(0, 255, 0);
	public static final TuiColor COLOR_CYAN = new TuiColor(0, 255, 255);
	public static final TuiColor COLOR_RED = new TuiColor(255, 0, 0);
	public static final TuiColor COLOR_MAGENTA = new TuiColor(255, 0, 255);
	public static final TuiColor COLOR_YELLOW = new TuiColor(255, 255, 0);
	public static final TuiColor COLOR_WHITE = new TuiColor(255, 255, 255);

	private int red = 0;
	private int green = 0;
	private int blue = 0;

	/**
	 * Stores the components with no range check; an SWT RGB rejects values outside 0 to 255, so
	 * such a color fails only when getRGB is called.
	 */
	public TuiColor(int r, int g, int b) {
		red = r;
		green = g;
		blue = b;
	}

	public int getRed() {
		return red;
	}

	/**
	 * Returns the green.
	 * @return int
	 */
	public int getGreen() {
		return green;
	}

	/**
	 * Returns the blue.
	 * @return int
	 */
	public int getBlue() {
		return blue;
	}


	/**
	 * Two colors are equal when their red, green and blue components match.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof TuiColor))
			return false;

		TuiColor c = (TuiColor) obj;
		if (c.getRed() == this.red
			&& c.getGreen() == this.green
			&& c.getBlue() == this.blue)
			return true;
		else
			return super.equals(obj);
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Builds a new SWT RGB on each call, so a caller can keep or change it without affecting this
	 * color.
	 */
	public RGB getRGB() {
		return new RGB(red, green, blue);
	}
}
