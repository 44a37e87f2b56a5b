package com.ibm.etools.terminal.common.util;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Double-byte character set checks for the terminal tools: whether the platform and the current
 * settings use a DBCS language, and whether a text holds a double-byte character.
 */
public class DBCSUtil {
	/** True when the default locale is Japanese, Korean or Chinese. */
	public static boolean isDBCSPlatform = isDBCSLanguage(Locale.getDefault().getLanguage());

	private DBCSUtil() {
	}

	private static boolean isDBCSLanguage(String lang) {
		return "ja".equals(lang) || "ko".equals(lang) || "zh".equals(lang); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** True when the settings (the JVM's default locale) call for DBCS handling. */
	public static boolean isDbcsSettings() {
		return isDBCSLanguage(Locale.getDefault().getLanguage());
	}

	/** True when s holds a character outside the single-byte range. */
	public static boolean containDBCSChar(String s) {
		if (s == null) return false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c > 0xFF && !(c >= 0xFF61 && c <= 0xFF9F)) {
				return true;
			}
		}
		return false;
	}

	/** True when DBCS comments are appended to generated names (DBCS settings in force). */
	public static boolean isCommentsAppended() {
		return isDbcsSettings();
	}

	/**
	 * The warning shown (as a problem marker) for a name that holds double-byte characters, naming it.
	 */
	public static String getDBCSNameWarningMessage(String name) {
		return MessageFormat.format("The name \"{0}\" contains double-byte (DBCS) characters.", new Object[] { name }); //$NON-NLS-1$
	}
}
