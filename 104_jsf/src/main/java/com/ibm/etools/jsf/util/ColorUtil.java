package com.ibm.etools.jsf.util;

import java.util.List;

import com.ibm.etools.webedit.utils.ComboDataType;

/**
 * Written for the build (in no part under this name): the color keywords the JSF attribute pages offer,
 * on top of the page editor's color names (com.ibm.etools.webedit.utils.ColorUtil). Only the members
 * ColorType and AttributeValidator call.
 */
public class ColorUtil {
	private ColorUtil() {
	}

	/** The values a color attribute offers: the sixteen HTML color names. */
	public static String[] getValueList() {
		List names = com.ibm.etools.webedit.utils.ColorUtil.getColorNames(false);
		return (String[]) names.toArray(new String[names.size()]);
	}

	/** The display strings of getValueList(), in the same order. */
	public static String[] getDisplayList() {
		String[] values = getValueList();
		String[] display = new String[values.length];
		for (int i = 0; i < values.length; i++)
			display[i] = ComboDataType.createDisplayString(values[i]);
		return display;
	}

	/** Whether value is a color name (the sixteen HTML names, or all names browsers accept when extended). */
	public static boolean isValidColorName(String value, boolean extended) {
		List names = com.ibm.etools.webedit.utils.ColorUtil.getColorNames(extended);
		for (int i = 0; value != null && i < names.size(); i++)
			if (((String) names.get(i)).equalsIgnoreCase(value.trim()))
				return true;
		return false;
	}

	public static boolean isValidRGBString(String value, boolean shortForm) {
		return com.ibm.etools.webedit.utils.ColorUtil.isValidRGBString(value, shortForm);
	}
}
