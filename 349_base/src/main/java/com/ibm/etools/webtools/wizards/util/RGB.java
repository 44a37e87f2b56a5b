package com.ibm.etools.webtools.wizards.util;

/**
 * A colour of a generated web page (red, green, blue, 0-255), kept apart from SWT so region data can hold it
 * without a display; written as the HTML hex form the page templates use.
 */
public class RGB {

	public int red;
	public int green;
	public int blue;

	public RGB(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public RGB(org.eclipse.swt.graphics.RGB rgb) {
		this(rgb.red, rgb.green, rgb.blue);
	}

	public org.eclipse.swt.graphics.RGB getSWTRGB() {
		return new org.eclipse.swt.graphics.RGB(red, green, blue);
	}

	/** "rrggbb", two lower-case hex digits per channel. */
	public String toHexString() {
		return String.format("%02x%02x%02x", Integer.valueOf(red & 0xff), Integer.valueOf(green & 0xff), Integer.valueOf(blue & 0xff)); //$NON-NLS-1$
	}
}
