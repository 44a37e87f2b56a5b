package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.edit.propertysheet.dds.util.DdsColorUtil;
import com.ibm.etools.tui.models.TuiColor;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.internal.TuiResourceManager;

import java.util.StringTokenizer;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ColorRegistry;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Represents a color utility. 
 * <p>
 * Colors are defined by RGB values from 0-255.
 */
public class ColorUtil {

	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	// The predefined color ids
	public static final String COLOR_LIGHT_GRAY = "ddstui_light_gray"; //$NON-NLS-1$
	public static final String COLOR_MEDIUM_GRAY = "ddstui_medium_gray"; //$NON-NLS-1$

	// The predefined TUI colors.
	public static final TuiColor DDS_COLOR_BLACK = new TuiColor(0x00, 0x00, 0x00);
	public static final TuiColor DDS_COLOR_BLUE = new TuiColor(0x80, 0x90, 0xff);
	public static final TuiColor DDS_COLOR_CYAN = new TuiColor(0x58, 0xff, 0xff);
	public static final TuiColor DDS_COLOR_GREEN = new TuiColor(0x28, 0xff, 0x28);
	public static final TuiColor DDS_COLOR_MAGENTA = new TuiColor(0xff, 0x28, 0xff);
	public static final TuiColor DDS_COLOR_RED = new TuiColor(0xff, 0x28, 0x28);
	public static final TuiColor DDS_COLOR_WHITE = new TuiColor(0xff, 0xff, 0xff);
	public static final TuiColor DDS_COLOR_YELLOW = new TuiColor(0xff, 0xff, 0x28);
	public static final TuiColor DDS_COLOR_BROWN = new TuiColor(128, 128, 0);

	// The predefined RGB colors
	protected static final RGB RGB_LIGHT_GRAY = new RGB(0xf5, 0xf5, 0xf5);
	protected static final RGB RGB_LIGHT_YELLOW = new RGB(0xff, 0xff, 0xeb);
	protected static final RGB RGB_MEDIUM_GRAY = new RGB(0xdc, 0xdc, 0xdc);

	/**
	 * Gets the color represented by the given <code>strColor</code>.
	 * <p>
	 * @param strColor The color identifier.
	 * @return The represented color.
	 */
	public static Color getColor(String strColor) {
		ColorRegistry registry = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getColorRegistry();
		// The registry of the current theme returns null for an id that was never registered.
		return registry.get(strColor);
	}
	/** The screen colour of a DDS COLOR value (BLU, GRN, ...). */
	public static Color getColorFromString(String strColor) {
		return DdsColorUtil.getColorFromString(strColor);
	}
	/**
	 * Gets the color represented by the given <code>strColor</code>.
	 * <p>
	 * @param strColor The color identifier.
	 * @param bHighIntensity <code>true</code> if high intensity; <code>false</code> otherwise.
	 * @param bBlackAndWhite <code>true</code> if black and white; <code>false</code> otherwise.
	 * @return The represented color.
	 */
	public static Color getColorFromString(String strColor, boolean bHighIntensity, boolean bBlackAndWhite) {
		Color color = null;
		if (bBlackAndWhite) {
			color = Display.getCurrent().getSystemColor(SWT.COLOR_BLACK);
			color = Display.getCurrent().getSystemColor(SWT.COLOR_WHITE);
		}
		else {
			color = DdsColorUtil.getColorFromString(strColor);
			// Either branch replaces the looked-up color with one from TuiResourceManager, built
			// from the bright or the normal variant of its RGB.
			if (bHighIntensity) {
				RGB brightRGB =DdsColorUtil.getBrightRGB(color.getRGB()); 
				color = TuiResourceManager.getInstance().getColor(brightRGB);
			}
			else {
				RGB normRGB =DdsColorUtil.getNormRGB(color.getRGB()); 
				color = TuiResourceManager.getInstance().getColor(normRGB);
			}
		}
		return color;
	}
	/**
	 * Gets a predefined color based upon the given <code>strColor</code> color identifier.
	 * <p>
	 * @return The predefined color. Will be <code>null</code> if the color is unknown.
	 */
	public static Color getPredefinedColor(String strColor) {
		// strColor must not be null; only the two gray ids are recognised.
		if (strColor.equals(COLOR_LIGHT_GRAY))
			return getRegisteredPredefinedColor(COLOR_LIGHT_GRAY, RGB_LIGHT_GRAY);
		if (strColor.equals(COLOR_MEDIUM_GRAY))
			return getRegisteredPredefinedColor(COLOR_MEDIUM_GRAY, RGB_MEDIUM_GRAY);
		return null;
	}
	/**
	 * Gets the registered predefined color, registering it first if needed.
	 * <p>
	 * @param strColor The color identifier.
	 * @return The color registered color.
	 */
	protected static Color getRegisteredPredefinedColor(String strColor, RGB rgbColor) {
		ColorRegistry registry = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getColorRegistry();
		// An existing registry entry wins, so the built-in RGB applies only when nothing else,
		// such as a theme or a preference, has registered this id yet.
		Color color = registry.get(strColor);
		if (color == null) {
			registry.put(strColor, rgbColor);
			color = registry.get(strColor);
		}
		return color;
	}
	/**
	 * Converts the RGB string (in the format &lt;R&gt;&lt;sep&gt;&lt;G&gt;&lt;sep&gt;&lt;B&gt;) into an RGB object.
	 * <p>
	 * The &lt;R&gt;, &lt;G&gt;, and &lt;B&gt; values are integers as accepted by <code>Integer.decode</code>;
	 * unparsable or missing values are 0. The separator, &lt;sep&gt; is a space, comma, or colon.
	 */
	public static RGB getRGBFromString(String strRGB) {
		// For example, "255,128:0" and "0xff 0x80 0" both yield (255, 128, 0). A leading 0 means
		// octal to Integer.decode, so "010" is 8. Only the first three tokens are read.
		StringTokenizer tokenizer = new StringTokenizer(strRGB, " ,:"); //$NON-NLS-1$
		int iR = 0, iG = 0, iB = 0;
		if (tokenizer.hasMoreElements()) {
			String strR = (String) tokenizer.nextElement();
			try {
				iR = Integer.decode(strR).intValue();
			} catch (NumberFormatException e) {
			}
		}
		if (tokenizer.hasMoreElements()) {
			String strG = (String) tokenizer.nextElement();
			try {
				iG = Integer.decode(strG).intValue();
			} catch (NumberFormatException e) {
			}
		}
		if (tokenizer.hasMoreElements()) {
			String strB = (String) tokenizer.nextElement();
			try {
				iB = Integer.decode(strB).intValue();
			} catch (NumberFormatException e) {
			}
		}
		// Values are not clamped; the SWT RGB constructor throws IllegalArgumentException for a
		// component outside 0-255.
		return new RGB(iR, iG, iB);
	}
	/**
	 * Registers the color from the preference store value.
	 */
	public static void registerPreferenceColor(IPreferenceStore store, String strPreferenceColorID) {
		// The preference string goes through getRGBFromString, so an unparsable or missing
		// component registers as 0.
		String strColor = store.getString(strPreferenceColorID);
		RGB rgbColor = getRGBFromString(strColor);
		setColor(strPreferenceColorID, rgbColor);
	}
	/**
	 * Associates the given RGB object with the given color identifier in the color registry.
	 */
	public static void setColor(String strColor, RGB rgbColor) {
		ColorRegistry registry = PlatformUI.getWorkbench().getThemeManager().getCurrentTheme().getColorRegistry();
		// put replaces any color already registered under this id in the current theme.
		registry.put(strColor, rgbColor);
	}
}
