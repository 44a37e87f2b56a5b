/*
 * Reads the Eclipse workbench theme id from instance-scope preferences and checks whether it is
 * one of three dark theme ids; callers pass the result of getCurrentThemeID to
 * isCurrentlyDarkTheme.
 */
package com.ibm.etools.mfseditor.ui;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;

public class MfsEditorUIUtils
{
	public static final String DARK_THEME_ECLIPSE_ID_WIN = "org.eclipse.e4.ui.css.theme.e4_dark";
	public static final String DARK_THEME_ECLIPSE_ID_LINUX = "org.eclipse.e4.ui.css.theme.e4_dark_linux";
	public static final String DARK_THEME_ECLIPSE_ID_MAC = "org.eclipse.e4.ui.css.theme.e4_dark_macosx";

	public static final String THEME_ID = "themeid";
	public static final String DEFAULT_THEME_ID = "DEFAULT";
	public static final String ECLIPSE_THEME_PLUGIN_ID = "org.eclipse.e4.ui.css.swt.theme";

	/**
	 * Returns DEFAULT when no themeid key is stored under the theme plug-in's preference node.
	 */
	public static String getCurrentThemeID()
	{
		IEclipsePreferences theme_prefs = InstanceScope.INSTANCE.getNode(ECLIPSE_THEME_PLUGIN_ID);
		return theme_prefs.get(THEME_ID, DEFAULT_THEME_ID);
	}

	/**
	 * Matching is exact and case-sensitive, so DEFAULT or any other theme id yields false; a null
	 * argument throws NullPointerException.
	 */
	public static boolean isCurrentlyDarkTheme(String curThemeID)
	{
		return curThemeID.equals(DARK_THEME_ECLIPSE_ID_WIN) || curThemeID.equals(DARK_THEME_ECLIPSE_ID_MAC)
				|| curThemeID.equals(DARK_THEME_ECLIPSE_ID_LINUX);
	}

}
