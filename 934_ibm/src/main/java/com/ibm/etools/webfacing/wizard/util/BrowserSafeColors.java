package com.ibm.etools.webfacing.wizard.util;

import java.awt.Color;
import java.util.Vector;

import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * This class represents a Collection of Browser Safe Colors
 */
public class BrowserSafeColors {
	private static final String copyRight = new String("(C) Copyright Example Software Ltd. 1999-2002 all rights reserved");
	/**
	 * Filled once by the constructor with one object per palette entry, 216 in all.
	 */
	Vector browserSafeColors = new Vector();

	// default color to use when a hex value is not in the table
	private static final String defaultHexString = "FF0000"; // red

	// Contains the hex values of the browser safe colors that is used for the
	// mapping between hex, RGB in the colorlookup table
	protected static final String[] hexIndex = {"000000", "333333", "666666", "999999", // 4
			"CCCCCC", "FFFFFF", "000033", "333300", "666600", // 9
			"999900", "CCCC00", "FFFF00", "000066", "333366", // 14
			"666633", "999933", "CCCC33", "FFFF33", "000099", // 19
			"333399", "666699", "999966", "CCCC66", "FFFF66", // 24
			"0000CC", "3333CC", "6666CC", "9999CC", "CCCC99", // 29
			"FFFF99", "0000FF", "3333FF", "6666FF", "9999FF", // 34
			"CCCCFF", "FFFFCC", "003300", "336633", "669966", // 39
			"99CC99", "CCFFCC", "FF00FF", "006600", "339933", // 44
			"66CC66", "99FF99", "CC00CC", "FF33FF", "009900", // 49
			"33CC33", "66FF66", "990099", "CC33CC", "FF66FF", // 54
			"00CC00", "33FF33", "660066", "993399", "CC66CC", // 59
			"FF99FF", "00FF00", "330033", "663366", "996699", // 64
			"CC99CC", "FFCCFF", "00FF33", "330066", "663399", // 69
			"9966CC", "CC99FF", "FFCC00", "00FF66", "330099", // 74
			"6633CC", "9966FF", "CC9900", "FFCC33", "00FF99", // 79
			"3300CC", "6633FF", "996600", "CC9933", "FFCC66", // 84
			"00FFCC", "3300FF", "663300", "996633", "CC9966", // 89
			"FFCC99", "00FFFF", "330000", "663333", "996666", // 94
			"CC9999", "FFCCCC", "00CCCC", "33FFFF", "660000", // 99
			"993333", "CC6666", "FF9999", "009999", "33CCCC", // 104
			"66FFFF", "990000", "CC3333", "FF6666", "006666", // 109
			"339999", "66CCCC", "99FFFF", "CC0000", "FF3333", // 114
			"003333", "336666", "669999", "99CCCC", "CCFFFF", // 119
			"FF0000", "003366", "336699", "6699CC", "99CCFF", // 124
			"CCFF00", "FF0033", "003399", "3366CC", "6699FF", // 129
			"99CC00", "CCFF33", "FF0066", "0033CC", "3366FF", // 134
			"669900", "99CC33", "CCFF66", "FF0099", "0033FF", // 139
			"336600", "669933", "99CC66", "CCFF99", "FF00CC", // 144
			"0066FF", "339900", "66CC33", "99FF66", "CC0099", // 149
			"FF33CC", "0099FF", "33CC00", "66FF33", "990066", // 154
			"CC3399", "FF66CC", "00CCFF", "33FF00", "660033", // 159
			"993366", "CC6699", "FF99CC", "00CC33", "33FF66", // 164
			"660099", "9933CC", "CC66FF", "FF9900", "00CC66", // 169
			"33FF99", "6600CC", "9933FF", "CC6600", "FF9933", // 174
			"00CC99", "33FFCC", "6600FF", "993300", "CC6633", // 179
			"FF9966", "009933", "33CC66", "66FF99", "9900CC", // 184
			"CC33FF", "FF6600", "006633", "339966", "66CC99", // 189
			"99FFCC", "CC00FF", "FF3300", "009966", "33CC99", // 194
			"66FFCC", "9900FF", "CC3300", "FF6633", "0099CC", // 199
			"33CCFF", "66FF00", "990033", "CC3366", "FF6699", // 204
			"0066CC", "3399FF", "66CC00", "99FF33", "CC0066", // 209
			"FF3399", "006699", "3399CC", "66CCFF", "99FF00", // 214
			"CC0033", "FF3366"};// 216

	// contains the RGB intensity values that is used for the mapping between
	// hex, RGB in the colorlookup table
	protected static final int[][] index = {{0x00, 0x00, 0x00}, // black
			{0x33, 0x33, 0x33},
			{0x66, 0x66, 0x66},
			{0x99, 0x99, 0x99},
			{0xCC, 0xCC, 0xCC}, {0xFF, 0xFF, 0xFF}, // white
			{0x00, 0x00, 0x33}, {0x33, 0x33, 0x00}, {0x66, 0x66, 0x00}, {0x99, 0x99, 0x00},
			{0xCC, 0xCC, 0x00}, {0xFF, 0xFF, 0x00},
			// yellow
			{0x00, 0x00, 0x66}, {0x33, 0x33, 0x66}, {0x66, 0x66, 0x33}, {0x99, 0x99, 0x33}, {0xCC, 0xCC, 0x33},
			{0xFF, 0xFF, 0x33}, {0x00, 0x00, 0x99}, {0x33, 0x33, 0x99},
			{0x66, 0x66, 0x99},
			{0x99, 0x99, 0x66},
			{0xCC, 0xCC, 0x66},
			{0xFF, 0xFF, 0x66}, {0x00, 0x00, 0xCC}, {0x33, 0x33, 0xCC},
			{0x66, 0x66, 0xCC},
			{0x99, 0x99, 0xCC}, {0xCC, 0xCC, 0x99}, {0xFF, 0xFF, 0x99}, {0x00, 0x00, 0xFF}, {0x33, 0x33, 0xFF},
			{0x66, 0x66, 0xFF},
			{0x99, 0x99, 0xFF}, {0xCC, 0xCC, 0xFF}, {0xFF, 0xFF, 0xCC}, {0x00, 0x33, 0x00}, {0x33, 0x66, 0x33},
			{0x66, 0x99, 0x66},
			{0x99, 0xCC, 0x99}, {0xCC, 0xFF, 0xCC}, {0xFF, 0x00, 0xFF}, // magenta
			{0x00, 0x66, 0x00},
			{0x33, 0x99, 0x33},
			{0x66, 0xCC, 0x66},
			{0x99, 0xFF, 0x99},
			{0xCC, 0x00, 0xCC},
			{0xFF, 0x33, 0xFF}, {0x00, 0x99, 0x00}, {0x33, 0xCC, 0x33}, {0x66, 0xFF, 0x66}, {0x99, 0x00, 0x99},
			{0xCC, 0x33, 0xCC}, {0xFF, 0x66, 0xFF}, {0x00, 0xCC, 0x00}, {0x33, 0xFF, 0x33}, {0x66, 0x00, 0x66},
			{0x99, 0x33, 0x99}, {0xCC, 0x66, 0xCC}, {0xFF, 0x99, 0xFF}, {0x00, 0xFF, 0x00},
			// green
			{0x33, 0x00, 0x33}, {0x66, 0x33, 0x66}, {0x99, 0x66, 0x99}, {0xCC, 0x99, 0xCC}, {0xFF, 0xCC, 0xFF},
			{0x00, 0xFF, 0x33},
			{0x33, 0x00, 0x66}, {0x66, 0x33, 0x99},
			{0x99, 0x66, 0xCC},
			{0xCC, 0x99, 0xFF},
			{0xFF, 0xCC, 0x00},
			{0x00, 0xFF, 0x66},
			{0x33, 0x00, 0x99}, {0x66, 0x33, 0xCC}, {0x99, 0x66, 0xFF}, {0xCC, 0x99, 0x00}, {0xFF, 0xCC, 0x33},
			{0x00, 0xFF, 0x99}, {0x33, 0x00, 0xCC}, {0x66, 0x33, 0xFF}, {0x99, 0x66, 0x00}, {0xCC, 0x99, 0x33},
			{0xFF, 0xCC, 0x66}, {0x00, 0xFF, 0xCC}, {0x33, 0x00, 0xFF}, {0x66, 0x33, 0x00}, {0x99, 0x66, 0x33},
			{0xCC, 0x99, 0x66}, {0xFF, 0xCC, 0x99}, {0x00, 0xFF, 0xFF}, {0x33, 0x00, 0x00}, {0x66, 0x33, 0x33},
			{0x99, 0x66, 0x66}, {0xCC, 0x99, 0x99}, {0xFF, 0xCC, 0xCC}, {0x00, 0xCC, 0xCC}, {0x33, 0xFF, 0xFF},
			{0x66, 0x00, 0x00}, {0x99, 0x33, 0x33}, {0xCC, 0x66, 0x66}, {0xFF, 0x99, 0x99}, {0x00, 0x99, 0x99},
			{0x33, 0xCC, 0xCC}, {0x66, 0xFF, 0xFF}, {0x99, 0x00, 0x00}, {0xCC, 0x33, 0x33}, {0xFF, 0x66, 0x66},
			{0x00, 0x66, 0x66}, {0x33, 0x99, 0x99}, {0x66, 0xCC, 0xCC}, {0x99, 0xFF, 0xFF}, {0xCC, 0x00, 0x00},
			{0xFF, 0x33, 0x33}, {0x00, 0x33, 0x33}, {0x33, 0x66, 0x66}, {0x66, 0x99, 0x99}, {0x99, 0xCC, 0xCC},
			{0xCC, 0xFF, 0xFF}, {0xFF, 0x00, 0x00}, {0x00, 0x33, 0x66}, {0x33, 0x66, 0x99}, {0x66, 0x99, 0xCC},
			{0x99, 0xCC, 0xFF}, {0xCC, 0xFF, 0x00}, {0xFF, 0x00, 0x33}, {0x00, 0x33, 0x99}, {0x33, 0x66, 0xCC},
			{0x66, 0x99, 0xFF}, {0x99, 0xCC, 0x00}, {0xCC, 0xFF, 0x33}, {0xFF, 0x00, 0x66}, {0x00, 0x33, 0xCC},
			{0x33, 0x66, 0xFF}, {0x66, 0x99, 0x00}, {0x99, 0xCC, 0x33}, {0xCC, 0xFF, 0x66}, {0xFF, 0x00, 0x99},
			{0x00, 0x33, 0xFF}, {0x33, 0x66, 0x00}, {0x66, 0x99, 0x33}, {0x99, 0xCC, 0x66}, {0xCC, 0xFF, 0x99},
			{0xFF, 0x00, 0xCC}, {0x00, 0x66, 0xFF}, {0x33, 0x99, 0x00}, {0x66, 0xCC, 0x33}, {0x99, 0xFF, 0x66},
			{0xCC, 0x00, 0x99}, {0xFF, 0x33, 0xCC}, {0x00, 0x99, 0xFF}, {0x33, 0xCC, 0x00}, {0x66, 0xFF, 0x33},
			{0x99, 0x00, 0x66}, {0xCC, 0x33, 0x99}, {0xFF, 0x66, 0xCC}, {0x00, 0xCC, 0xFF}, {0x33, 0xFF, 0x00},
			{0x66, 0x00, 0x33}, {0x99, 0x33, 0x66}, {0xCC, 0x66, 0x99}, {0xFF, 0x99, 0xCC}, {0x00, 0xCC, 0x33},
			{0x33, 0xFF, 0x66}, {0x66, 0x00, 0x99}, {0x99, 0x33, 0xCC}, {0xCC, 0x66, 0xFF}, {0xFF, 0x99, 0x00},
			{0x00, 0xCC, 0x66}, {0x33, 0xFF, 0x99}, {0x66, 0x00, 0xCC}, {0x99, 0x33, 0xFF}, {0xCC, 0x66, 0x00},
			{0xFF, 0x99, 0x33}, {0x00, 0xCC, 0x99}, {0x33, 0xFF, 0xCC}, {0x66, 0x00, 0xFF}, {0x99, 0x33, 0x00},
			{0xCC, 0x66, 0x33}, {0xFF, 0x99, 0x66}, {0x00, 0x99, 0x33}, {0x33, 0xCC, 0x66}, {0x66, 0xFF, 0x99},
			{0x99, 0x00, 0xCC}, {0xCC, 0x33, 0xFF}, {0xFF, 0x66, 0x00}, {0x00, 0x66, 0x33}, {0x33, 0x99, 0x66},
			{0x66, 0xCC, 0x99}, {0x99, 0xFF, 0xCC}, {0xCC, 0x00, 0xFF}, {0xFF, 0x33, 0x00}, {0x00, 0x99, 0x66},
			{0x33, 0xCC, 0x99}, {0x66, 0xFF, 0xCC}, {0x99, 0x00, 0xFF}, {0xCC, 0x33, 0x00}, {0xFF, 0x66, 0x33},
			{0x00, 0x99, 0xCC}, {0x33, 0xCC, 0xFF}, {0x66, 0xFF, 0x00}, {0x99, 0x00, 0x33}, {0xCC, 0x33, 0x66},
			{0xFF, 0x66, 0x99}, {0x00, 0x66, 0xCC}, {0x33, 0x99, 0xFF}, {0x66, 0xCC, 0x00}, {0x99, 0xFF, 0x33},
			{0xCC, 0x00, 0x66}, {0xFF, 0x33, 0x99}, {0x00, 0x66, 0x99}, {0x33, 0x99, 0xCC}, {0x66, 0xCC, 0xFF},
			{0x99, 0xFF, 0x00}, {0xCC, 0x00, 0x33},
			{0xFF, 0x33, 0x66}};

	// BrowserSafeColors default constructor
	// Used for initializing the lookup tables for the color look up. Converts
	// the coordinate arrays into a table.
	public BrowserSafeColors() {
		// The loop runs over hexIndex.length and reads index by the same position, so both tables
		// must stay the same length and in the same order; entry i of one must describe entry i of
		// the other.
		for (int i = 0; i < hexIndex.length; i++) {
			// The table rows are red, green, blue, while the object constructor takes red, green,
			// blue in that order too, so a row such as {0x00, 0x00, 0x33} becomes red 0, green 0,
			// blue 51 with hex "000033".
			browserSafeColors.addElement(new BrowserSafeColorObj(index[i][0], index[i][1], index[i][2], hexIndex[i]));
		}
	}

	/**
	 * Return the browserSafeColorObj from BrowserSafeColors at vector position
	 * of t
	 * 
	 * @param t
	 * @return com.ibm.etools.webfacing.wizard.util.BrowserSafeColorObj
	 */
	public BrowserSafeColorObj getColor(int t) {
		// Valid positions are 0 through 215; anything else throws from the vector.
		return (BrowserSafeColorObj) browserSafeColors.elementAt(t);
	}

	/**
	 * Return the browserSafeColorObj from BrowserSafeColors associated with
	 * hex;
	 * 
	 * @param hex
	 * @return com.ibm.etools.webfacing.wizard.util.BrowserSafeColorObj
	 */
	public BrowserSafeColorObj getColor(String hex) {
		for (int i = 0; i < hexIndex.length; i++) {
			BrowserSafeColorObj c = (BrowserSafeColorObj) browserSafeColors.elementAt(i);
			// Matching is an exact string compare, so the hex must be six upper-case digits
			// without a leading "#"; "ff0000" or "#FF0000" returns null, and a null hex also
			// returns null rather than throwing.
			if (c.getHex().equals(hex)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Return the browserSafeColorObj from BrowserSafeColors associated with
	 * RGB;
	 * 
	 * @param rgb
	 *            RGB
	 * @return com.ibm.etools.webfacing.wizard.util.BrowserSafeColorObj
	 */
	public BrowserSafeColorObj getColor(RGB rgb) {
		for (int i = 0; i < hexIndex.length; i++) {
			BrowserSafeColorObj c = (BrowserSafeColorObj) browserSafeColors.elementAt(i);
			// RGB.equals compares all three channels, so only an exact palette value matches; near
			// colors are not rounded to the nearest safe color.
			if (c.getRGB().equals(rgb)) {
				return c;
			}
		}
		return null;
	}

	/**
	 * Return the default hex string
	 * 
	 * @return java.lang.String hex value of default browser safe color
	 */
	public static String getDefaultHexString() {
		return defaultHexString;
	}

	/**
	 * Gets the hexidecimal string representing the browser safe pallette values
	 * 
	 * @param c
	 *            . The color to get browser safe hex value.
	 * @return java.lang.String the hex value
	 */
	public String getHex(Color c) {
		for (int i = 0; i < hexIndex.length; i++) {
			BrowserSafeColorObj color = (BrowserSafeColorObj) browserSafeColors.elementAt(i);
			// A null color throws here; any color outside the palette returns null.
			if (c.getRed() == color.getRed() && c.getGreen() == color.getGreen() && c.getBlue() == color.getBlue()) {
				return color.getHex();
			}
		}

		return null;
	}

	/**
	 * Gets the hexidecimal string representing the browser safe pallette values
	 * 
	 * @param c
	 * @return java.lang.String the hex value
	 */
	public String getHex(RGB c) {
		for (int i = 0; i < hexIndex.length; i++) {
			BrowserSafeColorObj color = (BrowserSafeColorObj) browserSafeColors.elementAt(i);
			// Compares the public fields directly; a null RGB throws.
			if (c.red == color.getRed() && c.green == color.getGreen() && c.blue == color.getBlue())
				return color.getHex();
		}

		return null;
	}

	/**
	 * Gets the RGB value of the given java.awt.Color representing the browser
	 * safe pallette values
	 * 
	 * @param c
	 *            The color to get browser safe RGB value
	 * @return org.eclipse.swt.graphics.RGB
	 */
	public RGB getRGB(Color c) {
		for (int i = 0; i < hexIndex.length; i++) {
			BrowserSafeColorObj color = (BrowserSafeColorObj) browserSafeColors.elementAt(i);
			if (c.getRed() == color.getRed() && c.getGreen() == color.getGreen() && c.getBlue() == color.getBlue()) {
				return color.getRGB();
			}
		}
		return null;
	}

	/**
	 * Determines whether the hex value is a browser safe color value
	 * 
	 * @return boolean <code>true</code> if the hex value of the Color is a
	 *         browser safe color value;
	 *         <code>false</code> otherwise
	 */
	public boolean isBrowserSafeColor(String hex) {
		// Null or unknown hex both count as not browser safe.
		if (getColor(hex) == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Determines whether the RGB value is a browser safe color value
	 * 
	 * @param rgb
	 *            The RGB value of a color
	 * @return boolean <code>true</code> if the RGB value of the Color is a
	 *         browser safe color value;
	 *         <code>false</code> otherwise
	 */
	public boolean isBrowserSafeColor(RGB rgb) {
		if (getColor(rgb) == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Run as main
	 * 
	 * @param argv
	 */
	public static void main(String[] argv) {
		BrowserSafeColorObj c = (new BrowserSafeColors()).getColor(3);
		System.out.println(c.getRed() + " " + c.getGreen() + " " + c.getBlue() + " " + c.getHex());
	}

	/**
	 * Prints all the colors in the vector
	 */
	public void printColors() {
		for (int i = 0; i < browserSafeColors.size(); i++) {
			System.out.println(((BrowserSafeColorObj) browserSafeColors.elementAt(i)).getRed() + " "
					+ ((BrowserSafeColorObj) browserSafeColors.elementAt(i)).getGreen() + " "
					+ ((BrowserSafeColorObj) browserSafeColors.elementAt(i)).getBlue() + " "
					+ ((BrowserSafeColorObj) browserSafeColors.elementAt(i)).getHex() + "\n");
		}
	}

	/**
	 * Gets the java.awt.Color given the hex value of a color. Just a shortcut.
	 * 
	 * @param hex
	 *            hex value of the color
	 * @return java.awt.Color
	 */
	public Color toColor(String hex) {
		BrowserSafeColorObj c = getColor(hex);
		if (c == null) {
			// An unknown hex falls back to the default "FF0000", which is in the table, so the
			// recursion ends after one extra call; changing the default to a value outside the
			// table would recurse without end.
			return toColor(getDefaultHexString());
		} else {
			return new Color(c.getRed(), c.getGreen(), c.getBlue());
		}
	}

	/**
	 * Gets the RGB value of the given hex string representing the browser safe
	 * pallette values
	 * 
	 * @param hex
	 *            The hex value to return to RGB
	 * @return org.eclipse.swt.graphics.RGB
	 */
	public RGB toRGB(String hex) {
		BrowserSafeColorObj c = getColor(hex);
		if (c == null) {
			// Same fallback as toColor: an unmatched hex yields the RGB of the default, red 255,
			// green 0, blue 0.
			return toRGB(getDefaultHexString());
		} else {
			return new RGB(c.getRed(), c.getGreen(), c.getBlue());
		}
	}

	/**
	 * Gets the org.eclipse.swt.graphics.Color given the hex value of a color.
	 * Just a shortcut.
	 * 
	 * @param display
	 *            the display the color will be present on
	 * @param hex
	 *            the hex value of the color
	 * @return org.eclipse.swt.graphics.Color
	 */
	public org.eclipse.swt.graphics.Color toSWTColor(Display display, String hex) {
		BrowserSafeColorObj c = getColor(hex);
		if (c == null) {
			// Same fallback as toColor; the returned SWT color is newly created on every call, so
			// the caller owns it and must dispose it.
			return toSWTColor(display, getDefaultHexString());
		} else {
			return new org.eclipse.swt.graphics.Color(display, c.getRed(), c.getGreen(), c.getBlue());
		}
	}
}
