package com.ibm.etools.xve.renderer.internal.bidi;

import java.util.Locale;

/**
 * Bidirectional text support of the renderer: on where the user's language is written right to
 * left (Arabic, Hebrew, Persian, Urdu, Yiddish).
 */
public class BidiTool {

	private static final BidiTool INSTANCE = new BidiTool();
	private static final String[] RTL_LANGUAGES = { "ar", "he", "iw", "fa", "ur", "yi", "ji" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

	public static BidiTool getInstance() {
		return INSTANCE;
	}

	public boolean isBidiEnabled() {
		String language = Locale.getDefault().getLanguage();
		for (int i = 0; i < RTL_LANGUAGES.length; i++)
			if (RTL_LANGUAGES[i].equals(language))
				return true;
		return false;
	}
}
