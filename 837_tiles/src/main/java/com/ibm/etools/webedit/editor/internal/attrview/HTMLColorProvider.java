/*
 * Converts between color strings and SWT RGB values for the attributes view, and offers the HTML
 * named colors as choices. stringToRGB tries the names first, then the #RRGGBB, #RGB and rgb(...)
 * forms, and returns null for anything else. rgbToString always writes #RRGGBB.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import org.eclipse.swt.graphics.RGB;

import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;

/**
 * The colors of HTML for the attributes view: the sixteen named colors of HTML 4, and #RRGGBB
 * (or #RGB, or rgb(r, g, b)) values; colors are written as #RRGGBB.
 */
public class HTMLColorProvider implements AVColorProvider {
	private static final String[] NAMES = { "Black", "Silver", "Gray", "White", "Maroon", "Red", "Purple", "Fuchsia", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
		"Green", "Lime", "Olive", "Yellow", "Navy", "Blue", "Teal", "Aqua" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	/**
	 * Same order as NAMES: VALUES[i] is the color of NAMES[i].
	 */
	private static final int[] VALUES = { 0x000000, 0xC0C0C0, 0x808080, 0xFFFFFF, 0x800000, 0xFF0000, 0x800080, 0xFF00FF,
		0x008000, 0x00FF00, 0x808000, 0xFFFF00, 0x000080, 0x0000FF, 0x008080, 0x00FFFF };

	public AVValueItem[] getColorItems() {
		AVValueItem[] items = new AVValueItem[NAMES.length];
		for (int i = 0; i < NAMES.length; i++)
			items[i] = new ValueItem(NAMES[i], NAMES[i], true);
		return items;
	}

	public RGB stringToRGB(String value) {
		if (value == null)
			return null;
		String v = value.trim();
		for (int i = 0; i < NAMES.length; i++) {
			// Names match ignoring case, e.g. navy gives 0x000080, that is RGB(0, 0, 128).
			if (NAMES[i].equalsIgnoreCase(v))
				return toRGB(VALUES[i]);
		}
		try {
			if (v.startsWith("#") && v.length() == 7) //$NON-NLS-1$
				return toRGB(Integer.parseInt(v.substring(1), 16));
			if (v.startsWith("#") && v.length() == 4) { //$NON-NLS-1$
				int r = Character.digit(v.charAt(1), 16), g = Character.digit(v.charAt(2), 16), b = Character.digit(v.charAt(3), 16);
				// Multiplying by 17 doubles each hex digit, e.g. #F80 gives 255, 136, 0.
				return r < 0 || g < 0 || b < 0 ? null : new RGB(r * 17, g * 17, b * 17);
			}
			String lower = v.toLowerCase();
			if (lower.startsWith("rgb(") && lower.endsWith(")")) { //$NON-NLS-1$ //$NON-NLS-2$
				String[] parts = lower.substring(4, lower.length() - 1).split(","); //$NON-NLS-1$
				if (parts.length == 3)
					return new RGB(channel(parts[0]), channel(parts[1]), channel(parts[2]));
			}
		} catch (IllegalArgumentException e) {
			// A NumberFormatException from parsing is an IllegalArgumentException, so bad digits
			// give null.
			return null;
		}
		return null;
	}

	private static int channel(String s) {
		s = s.trim();
		// A percentage is scaled to 0..255, e.g. 50% gives round(127.5) = 128; the clamp turns a
		// value such as 300 into 255 so the RGB constructor accepts it.
		int n = s.endsWith("%") ? Math.round(Float.parseFloat(s.substring(0, s.length() - 1)) * 255 / 100) : Integer.parseInt(s); //$NON-NLS-1$
		return Math.max(0, Math.min(255, n));
	}

	private static RGB toRGB(int v) {
		// Splits a 0xRRGGBB int into channels, e.g. 0xC0C0C0 gives 192, 192, 192.
		return new RGB((v >> 16) & 0xFF, (v >> 8) & 0xFF, v & 0xFF);
	}

	public String rgbToString(RGB rgb) {
		if (rgb == null)
			return null;
		// Two uppercase hex digits per channel, e.g. RGB(255, 136, 0) gives #FF8800.
		return String.format("#%02X%02X%02X", Integer.valueOf(rgb.red), Integer.valueOf(rgb.green), Integer.valueOf(rgb.blue)); //$NON-NLS-1$
	}
}
