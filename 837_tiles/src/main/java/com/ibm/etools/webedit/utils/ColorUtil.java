package com.ibm.etools.webedit.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.graphics.RGB;

/** Color keywords of HTML attributes. */
public class ColorUtil {
	/** The sixteen colors HTML 4 names. */
	private static final String[] HTML_COLORS = {"black", "silver", "gray", "white", "maroon", "red", "purple", "fuchsia", "green", "lime", "olive", "yellow", "navy", "blue", "teal", "aqua"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$
	/** The other color names browsers accept (the X11 names CSS 3 adopted). */
	private static final String EXTENDED = "aliceblue antiquewhite aquamarine azure beige bisque blanchedalmond blueviolet brown burlywood cadetblue chartreuse chocolate coral cornflowerblue cornsilk crimson cyan darkblue darkcyan darkgoldenrod darkgray darkgreen darkkhaki darkmagenta darkolivegreen darkorange darkorchid darkred darksalmon darkseagreen darkslateblue darkslategray darkturquoise darkviolet deeppink deepskyblue dimgray dodgerblue firebrick floralwhite forestgreen gainsboro ghostwhite gold goldenrod greenyellow honeydew hotpink indianred indigo ivory khaki lavender lavenderblush lawngreen lemonchiffon lightblue lightcoral lightcyan lightgoldenrodyellow lightgreen lightgrey lightpink lightsalmon lightseagreen lightskyblue lightslategray lightsteelblue lightyellow limegreen linen magenta mediumaquamarine mediumblue mediumorchid mediumpurple mediumseagreen mediumslateblue mediumspringgreen mediumturquoise mediumvioletred midnightblue mintcream mistyrose moccasin navajowhite oldlace olivedrab orange orangered orchid palegoldenrod palegreen paleturquoise palevioletred papayawhip peachpuff peru pink plum powderblue rosybrown royalblue saddlebrown salmon sandybrown seagreen seashell sienna skyblue slateblue slategray snow springgreen steelblue tan thistle tomato turquoise violet wheat whitesmoke yellowgreen"; //$NON-NLS-1$

	private ColorUtil() {
	}

	/**
	 * The color names: the sixteen of HTML 4, followed, when extended, by the other names browsers
	 * accept.
	 */
	public static List getColorNames(boolean extended) {
		List names = new ArrayList(Arrays.asList(HTML_COLORS));
		if (extended)
			names.addAll(Arrays.asList(EXTENDED.split(" "))); //$NON-NLS-1$
		return names;
	}

	/** Whether value is one of the color names (extended list), ignoring case and blanks around. */
	public static boolean isValidColorName(String value) {
		if (value == null)
			return false;
		List names = getColorNames(true);
		for (int i = 0; i < names.size(); i++) {
			if (((String) names.get(i)).equalsIgnoreCase(value.trim()))
				return true;
		}
		return false;
	}

	/** Whether value is #RRGGBB in hexadecimal digits (or #RGB too, when shortForm). */
	public static boolean isValidRGBString(String value, boolean shortForm) {
		if (value == null || !value.startsWith("#")) //$NON-NLS-1$
			return false;
		int digits = value.length() - 1;
		if (digits != 6 && !(shortForm && digits == 3))
			return false;
		for (int i = 1; i < value.length(); i++) {
			if (Character.digit(value.charAt(i), 16) < 0)
				return false;
		}
		return true;
	}

	/** The color a name or #RRGGBB value stands for, null when it is none. */
	public static RGB stringToRGB(String value) {
		return com.ibm.etools.webedit.css.dialogs.properties.ColorUtil.string2RGB(value);
	}
}
