package com.ibm.etools.webedit.render.style;

import org.eclipse.swt.graphics.RGB;

import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;
import com.ibm.etools.webedit.utils.ColorUtil;

/**
 * Written for the build (in no part): CSS color values as the design page reads them (the CSS
 * properties dialog's reader: a basic, extended or system color name, #RRGGBB, #RGB or rgb(r, g, b));
 * colors are written back as #RRGGBB.
 */
public final class CSSColor {
	private static final HTMLColorProvider HTML = new HTMLColorProvider();

	private CSSColor() {
	}

	/** Whether value names a color (a color name or an RGB notation). */
	public static boolean isValidColorName(String value) {
		return stringToRGB(value) != null;
	}

	/** The color value stands for, or null when it is none. */
	public static RGB stringToRGB(String value) {
		return ColorUtil.stringToRGB(value);
	}

	/** The color as #RRGGBB, or null for null. */
	public static String rgbToString(RGB rgb) {
		return HTML.rgbToString(rgb);
	}
}
