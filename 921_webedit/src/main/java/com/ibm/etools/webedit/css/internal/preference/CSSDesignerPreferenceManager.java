package com.ibm.etools.webedit.css.internal.preference;

import org.eclipse.jface.preference.IPreferenceStore;

import com.ibm.etools.webedit.common.preference.BrowserInfo;
import com.ibm.etools.webedit.common.preference.WebeditCommonPrefsTool;
import com.ibm.etools.webedit.core.WebEditCorePlugin;

/**
 * The CSS designer's settings (appearance, fonts of the preview, browsers to preview in), kept in
 * the web editing core plug-in's preference store under "Preferences.<page>.<key>", as Page
 * Designer keeps its own.
 */
public class CSSDesignerPreferenceManager {

	/** Used when no proportional (fixed) font is set or the set one is not installed. */
	public static final String fallback_pfont = "Times New Roman"; //$NON-NLS-1$
	public static final String fallback_ffont = "Courier New"; //$NON-NLS-1$

	private static CSSDesignerPreferenceManager instance;

	private IPreferenceStore prefStore;

	private CSSDesignerPreferenceManager() {
	}

	public static synchronized CSSDesignerPreferenceManager getInstance() {
		if (instance == null)
			instance = new CSSDesignerPreferenceManager();
		return instance;
	}

	private IPreferenceStore getPrefStore() {
		if (prefStore == null)
			prefStore = WebEditCorePlugin.getDefault().getPreferenceStore();
		return prefStore;
	}

	public static String getPrefValue(IPreferenceStore store, String page, String key) {
		return store.getString(WebeditCommonPrefsTool.getPreferencekey(page) + key);
	}

	public static void setPrefValue(IPreferenceStore store, String page, String key, String value) {
		store.setValue(WebeditCommonPrefsTool.getPreferencekey(page) + key, value);
	}

	/** The color (#rrggbb) of the frame around the focused element in the preview. */
	public String getFocusFrameColorPrefValue() {
		return getPrefValue(getPrefStore(), "appearance", "focusFrame"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The font size (points) chosen on the CSS designer's Fonts page; empty when none is. */
	public String getFontSizePrefValue() {
		return getPrefValue(getPrefStore(), "fonts", "fontSize"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The browsers registered on the CSS designer's Browser page; none when none is. */
	public BrowserInfo[] getBrowserInfo() {
		return WebeditCommonPrefsTool.getBrowserInfo(getPrefStore());
	}
}
