package com.ibm.etools.fcb.plugin;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * The flow editor's colors: the RGB of each color key of IFCBColorConstants, and the Color to draw
 * an RGB with on the display. In high contrast mode a light color is drawn in the system's list
 * background and a dark one in its list foreground, so the diagram follows the user's scheme.
 */
public final class FCBColorUtils {

	private static final Map RGBS = new HashMap();
	private static final Map COLORS = new HashMap();

	static {
		put(IFCBColorConstants.RGB_GREY, 128, 128, 128);
		put(IFCBColorConstants.RGB_LIGHT_GREY, 192, 192, 192);
		put(IFCBColorConstants.RGB_GREY_FOR_GRADIENT, 230, 230, 230);
		put(IFCBColorConstants.RGB_ORANGE, 255, 153, 0);
		put(IFCBColorConstants.RGB_ORANGE_FOR_BACKGROUND, 255, 229, 178);
		put(IFCBColorConstants.RGB_BACKGROUND, 255, 255, 255);
		put(IFCBColorConstants.RGB_BLUE, 0, 0, 255);
		put(IFCBColorConstants.RGB_LIGHT_BLUE, 173, 216, 230);
		put(IFCBColorConstants.RGB_BLUE_FOR_STROKE, 51, 102, 204);
		put(IFCBColorConstants.RGB_BLUE_FOR_FILL, 204, 221, 255);
		put(IFCBColorConstants.RGB_BLUE_FOR_STROKE_INVERSE, 204, 221, 255);
		put(IFCBColorConstants.RGB_BLUE_FOR_FILL_INVERSE, 51, 102, 204);
		put(IFCBColorConstants.RGB_RED, 255, 0, 0);
		put(IFCBColorConstants.RGB_RED_FOR_STROKE, 204, 0, 0);
		put(IFCBColorConstants.RGB_RED_FOR_FILL, 255, 204, 204);
		put(IFCBColorConstants.RGB_RED_FOR_STROKE_INVERSE, 255, 204, 204);
		put(IFCBColorConstants.RGB_RED_FOR_FILL_INVERSE, 204, 0, 0);
		put(IFCBColorConstants.RGB_WHITE, 255, 255, 255);
	}

	private static void put(String key, int r, int g, int b) {
		RGBS.put(key, new RGB(r, g, b));
	}

	private FCBColorUtils() {
	}

	/** The RGB of a color key; black for an unknown key. */
	public static RGB getSystemColor(String key) {
		RGB rgb = (RGB) RGBS.get(key);
		return rgb != null ? rgb : new RGB(0, 0, 0);
	}

	/** The color to draw the RGB with (one shared Color per RGB). */
	public static synchronized Color getRelativeColor(RGB rgb) {
		Display display = Display.getDefault();
		if (display.getHighContrast()) {
			boolean light = rgb.red * 299 + rgb.green * 587 + rgb.blue * 114 >= 128000;
			return display.getSystemColor(light ? SWT.COLOR_LIST_BACKGROUND : SWT.COLOR_LIST_FOREGROUND);
		}
		Color c = (Color) COLORS.get(rgb);
		if (c == null) {
			c = new Color(display, rgb);
			COLORS.put(rgb, c);
		}
		return c;
	}
}
