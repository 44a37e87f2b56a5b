package com.ibm.etools.patterns.utils.ui;

import com.ibm.etools.patterns.model.edit.IPOVEditorAdapter;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Helpers of the pattern configuration editor: parameter labels, finding a parameter's editor by
 * name, and the shades of the editor's colors.
 */
public class PatternEditorUtils {

	/** Marks a required parameter's label. */
	public static final String REQUIRED_MARK = " *"; //$NON-NLS-1$

	private PatternEditorUtils() {
	}

	/**
	 * @return the label of a parameter: its display name, marked when a value is required
	 */
	public static String getPovLongName(String displayName, boolean required) {
		String name = displayName == null ? "" : displayName; //$NON-NLS-1$
		return required ? name + REQUIRED_MARK : name;
	}

	/**
	 * @param name the parameter's qualified name, e.g. <code>root.instanceName</code>
	 * @return the editor of that parameter, or <code>null</code>
	 */
	public static IPOVEditorAdapter getAdapter(List<IPOVEditorAdapter> adapters, String name) {
		if (adapters == null || name == null) {
			return null;
		}
		for (IPOVEditorAdapter adapter : adapters) {
			if (adapter != null && name.equals(adapter.getName())) {
				return adapter;
			}
		}
		return null;
	}

	/**
	 * Darkens (negative factor) or lightens (positive factor) a color: each channel moves that
	 * fraction of the way to black or to white.
	 */
	public static RGB getShadeRGB(RGB rgb, float factor) {
		return new RGB(shade(rgb.red, factor), shade(rgb.green, factor), shade(rgb.blue, factor));
	}

	private static int shade(int channel, float factor) {
		float value = factor < 0 ? channel * (1 + factor) : channel + (255 - channel) * factor;
		return Math.max(0, Math.min(255, Math.round(value)));
	}

	/**
	 * @return the color moved numerator/denominator of the way to white
	 */
	public static RGB getLightShade(RGB rgb, int numerator, int denominator) {
		return getShadeRGB(rgb, (float) numerator / (float) denominator);
	}

	/**
	 * @return whether the desktop uses light text on a dark background
	 */
	public static boolean isInvertedColorScheme() {
		Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
		RGB background = display.getSystemColor(SWT.COLOR_WIDGET_BACKGROUND).getRGB();
		RGB foreground = display.getSystemColor(SWT.COLOR_WIDGET_FOREGROUND).getRGB();
		return brightness(background) < brightness(foreground);
	}

	private static int brightness(RGB rgb) {
		return rgb.red * 299 + rgb.green * 587 + rgb.blue * 114;
	}
}
