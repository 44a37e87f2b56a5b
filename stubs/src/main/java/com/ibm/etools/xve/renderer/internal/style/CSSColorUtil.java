// Stand-in: the visual editor renderer (com.ibm.etools.xve.renderer), its CSS color checks
package com.ibm.etools.xve.renderer.internal.style;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
/** Checks CSS color values. */
public class CSSColorUtil {
	/** The color keywords of CSS 2.1. */
	private static final Set NAMES = new HashSet(Arrays.asList(new String[] { "aqua", "black", "blue", "fuchsia", "gray", "green", "lime", "maroon", "navy", "olive", "orange", "purple", "red", "silver", "teal", "white", "yellow" }));

	public static boolean isValidColorName(String value) {
		return value != null && NAMES.contains(value.trim().toLowerCase(Locale.US));
	}

	/** #rgb or #rrggbb; with allowFunction also rgb(r, g, b) with numbers or percentages. */
	public static boolean isValidRGBString(String value, boolean allowFunction) {
		if (value == null) return false;
		String v = value.trim().toLowerCase(Locale.US);
		if (v.startsWith("#")) {
			String hex = v.substring(1);
			if (hex.length() != 3 && hex.length() != 6) return false;
			for (int i = 0; i < hex.length(); i++) if (Character.digit(hex.charAt(i), 16) < 0) return false;
			return true;
		}
		if (allowFunction && v.startsWith("rgb(") && v.endsWith(")")) {
			String[] parts = v.substring(4, v.length() - 1).split(",");
			if (parts.length != 3) return false;
			for (int i = 0; i < 3; i++) {
				String p = parts[i].trim();
				if (p.endsWith("%")) p = p.substring(0, p.length() - 1);
				if (p.length() == 0) return false;
				for (int j = 0; j < p.length(); j++) if (!Character.isDigit(p.charAt(j))) return false;
			}
			return true;
		}
		return false;
	}
}
