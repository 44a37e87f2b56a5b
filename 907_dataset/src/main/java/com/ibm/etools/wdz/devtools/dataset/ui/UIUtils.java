/*
 * Sets a composite's background to a light or dark gray according to the Eclipse theme preference.
 * updateBackgroundColor reads the stored theme id, tests it against three dark-theme ids, and
 * applies one of two shared Color objects, creating each one lazily the first time its mode is
 * needed.
 */
package com.ibm.etools.wdz.devtools.dataset.ui;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;

public class UIUtils {
	/**
	 * These three ids are the only ones treated as dark; any other stored id counts as light.
	 */
	private static final String DARK_THEME_ECLIPSE_ID_WIN = "org.eclipse.e4.ui.css.theme.e4_dark";
	private static final String DARK_THEME_ECLIPSE_ID_LINUX = "org.eclipse.e4.ui.css.theme.e4_dark_linux";
	private static final String DARK_THEME_ECLIPSE_ID_MAC = "org.eclipse.e4.ui.css.theme.e4_dark_macosx";
	
	private static final String THEME_ID = "themeid"; //$NON-NLS-1$
	private static final String DEFAULT_THEME_ID = "DEFAULT"; //$NON-NLS-1$
	private static final String ECLIPSE_THEME_PLUGIN_ID = "org.eclipse.e4.ui.css.swt.theme"; //$NON-NLS-1$

	/**
	 * Both colors start null and are built on first use, then reused by every later call.
	 */
	private static Color bgColor = null;
	private static Color bgColorDark = null;

	private static final RGB bgColorRGB = new RGB(240, 240, 240);
	private static final RGB bgColorDarkRGB = new RGB(81, 88, 86);

	/**
	 * Get the current theme id
	 * 
	 * @return current theme id
	 */
	private static String getCurrentThemeID() {
		IEclipsePreferences theme_prefs = InstanceScope.INSTANCE.getNode(ECLIPSE_THEME_PLUGIN_ID);
		// Returns "DEFAULT" when no theme id is stored, which checkCurTheme treats as light.
		return theme_prefs.get(THEME_ID, DEFAULT_THEME_ID);
	}

	/**
	 * Check if the current theme is dark
	 * 
	 * @return true if current theme is dark
	 */
	private static boolean checkCurTheme(String curThemeID) {
		if (curThemeID != null) {
			return curThemeID.equals(DARK_THEME_ECLIPSE_ID_WIN) || curThemeID.equals(DARK_THEME_ECLIPSE_ID_MAC) || curThemeID.equals(DARK_THEME_ECLIPSE_ID_LINUX);
		}
		return false;
	}

	/**
	 * Update page background color based on the current theme
	 */
	public static void updateBackgroundColor(Composite pageComposite) {
		if (checkCurTheme(getCurrentThemeID())) {
			if (bgColorDark == null) {
				// The Display comes from the first composite seen in dark mode; later calls reuse
				// this Color whatever composite they pass.
				bgColorDark = new Color(pageComposite.getShell().getDisplay(), bgColorDarkRGB);
			}
			pageComposite.setBackground(bgColorDark);
		} else {
			if (bgColor == null) {
				bgColor = new Color(pageComposite.getShell().getDisplay(), bgColorRGB);
			}
			pageComposite.setBackground(bgColor);
		}
	}
}
