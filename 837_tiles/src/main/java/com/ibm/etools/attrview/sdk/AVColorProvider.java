package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.graphics.RGB;

/** Attributes view framework: the colors a color part offers, and how color values read and write. */
public interface AVColorProvider {
	/** the named colors offered, as choices (display name, value) */
	AVValueItem[] getColorItems();
	/** the color a value stands for, null when it is no color */
	RGB stringToRGB(String value);
	/** the value written for a color */
	String rgbToString(RGB rgb);
}
