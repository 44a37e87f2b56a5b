package com.ibm.etools.webfacing.wizard.util;

import java.awt.Font;

/**
 * Pairs a font with a color string kept exactly as passed.
 */
public class FontColor {

	private Font font;
	private String hexColor;

	public FontColor(Font _font, String _hexColor) {
		font = _font;
		hexColor = _hexColor;
	}
	/**
	 * This method returns the hex color
	 * @return String
	 */
	public String getColor() { return hexColor; }
	
	public Font getFont() { 
		return font;
	}
}
