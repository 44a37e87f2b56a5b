package com.ibm.etools.webfacing.wizard.util;

import org.eclipse.swt.graphics.RGB;

/**
 * <code>BrowserSafeColorObj<code> is a centralization of all the color values of a Browser Safe color.
 */
public class BrowserSafeColorObj {
	static final String copyRight = new String(" (C) Copyright Example Software Ltd. 1999, 2000");
	/**
	 * Channel values are 0 to 255 as taken from the palette table; the constructor does not check
	 * the range.
	 */
	int red_intensity;
	int blue_intensity;
	int green_intensity;
	String hex_number;

	/**
	 * Parameters arrive as red, green, blue but fields are set in a different order; each still
	 * goes to the field of the same color.
	 */
	public BrowserSafeColorObj(int red_intensity, int green_intensity, int blue_intensity, String hex_number) {
		this.red_intensity = red_intensity;
		this.blue_intensity = blue_intensity;
		this.green_intensity = green_intensity;
		this.hex_number = hex_number;
	}

	/**
	 * The blue value of the color
	 * 
	 * @return int blue color intensity
	 */
	public int getBlue() {
		return blue_intensity;
	}

	/**
	 * The green value of the color
	 * 
	 * @return int green color intensity
	 */
	public int getGreen() {
		return green_intensity;
	}

	/**
	 * The hex value of the color
	 * 
	 * @return java.lang.String hex value of color
	 */
	public String getHex() {
		return hex_number;
	}

	/**
	 * The red value of the color
	 * 
	 * @return int red color intensity
	 */
	public int getRed() {
		return red_intensity;
	}

	/**
	 * The RGB value of the color
	 * 
	 * @return org.eclipse.swt.graphics.RGB RGB value of color
	 */
	public RGB getRGB() {
		// A new RGB is built on every call, so callers may change it without affecting this
		// object.
		return new RGB(red_intensity, green_intensity, blue_intensity);
	}
}
