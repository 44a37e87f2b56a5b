package com.ibm.etools.iseries.edit.propertysheet.dds.util;

import com.ibm.etools.iseries.dds.tui.util.ColorUtil;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

/**
 * The DDS COLOR keyword values (BLK, BLU, GRN, PNK, RED, TRQ, WHT, YLW, BRN) as screen colours.
 */
public class DdsColorUtil {

	/** The TUI colour of a DDS colour value; green (the display default) for an unknown or empty value. */
	public static TuiColor getTuiColorFromString(String strColor) {
		String s = strColor == null ? "" : strColor.trim().toUpperCase(); //$NON-NLS-1$
		if (s.equals("BLK")) return ColorUtil.DDS_COLOR_BLACK; //$NON-NLS-1$
		if (s.equals("BLU")) return ColorUtil.DDS_COLOR_BLUE; //$NON-NLS-1$
		if (s.equals("TRQ")) return ColorUtil.DDS_COLOR_CYAN; //$NON-NLS-1$
		if (s.equals("PNK")) return ColorUtil.DDS_COLOR_MAGENTA; //$NON-NLS-1$
		if (s.equals("RED")) return ColorUtil.DDS_COLOR_RED; //$NON-NLS-1$
		if (s.equals("WHT")) return ColorUtil.DDS_COLOR_WHITE; //$NON-NLS-1$
		if (s.equals("YLW")) return ColorUtil.DDS_COLOR_YELLOW; //$NON-NLS-1$
		if (s.equals("BRN")) return ColorUtil.DDS_COLOR_BROWN; //$NON-NLS-1$
		return ColorUtil.DDS_COLOR_GREEN;
	}

	public static Color getColorFromString(String strColor) {
		return TuiResourceManager.getInstance().getColor(getTuiColorFromString(strColor));
	}

	/** High intensity: each component a quarter of the way nearer to 255. */
	public static RGB getBrightRGB(RGB rgb) {
		return new RGB(rgb.red + (255 - rgb.red) / 4, rgb.green + (255 - rgb.green) / 4, rgb.blue + (255 - rgb.blue) / 4);
	}

	/** Normal intensity: each component at four fifths. */
	public static RGB getNormRGB(RGB rgb) {
		return new RGB(rgb.red * 4 / 5, rgb.green * 4 / 5, rgb.blue * 4 / 5);
	}
}
