/*
 * Checks a locale name against the JVM's available locales and gives its display name. It also
 * picks a short default locale string from the current JVM default.
 */
package com.ibm.etools.portlet.wizard.internal.util;

import java.util.Locale;

public class LocaleUtil {

	/**
	 * Returns true only if localeName exactly matches some available Locale's toString form, such
	 * as "en_US". On a match, a non-null buffer is cleared and then refilled.
	 */
	public static boolean getLocaleInfo(String localeName, StringBuffer displayName) {
		boolean valid = false;
		Locale[] locale = Locale.getAvailableLocales();
		for (int i = 0; i < locale.length; i++) {
			String strLocale = locale[i].toString();
			if (localeName.equals(strLocale)) {
				if (displayName != null) {
					displayName.setLength(0);
					displayName.append(filterROC(strLocale, locale[i].getDisplayName()));
				}
				valid = true;
				break;
			}
		}
		return valid;
	}

	public static String getDefaultLocale() {
		Locale defaultLocale = Locale.getDefault();
		String country = defaultLocale.toString();
		// Only these three keep their country part. Any other default, such as en_US, is cut down
		// to its language, "en".
		if (country.equals("zh_TW") || country.equals("zh_HK") || country.equals("pt_BR")) {
			return country;
		} else {
			return defaultLocale.getLanguage();
		}
	}

	private static String filterROC(String localeName, String displayName) {
		if (localeName.equalsIgnoreCase("zh_TW")) { //$NON-NLS-1$
			// Strip the " (ROC)" suffix from the Taiwan display name
			// e.g. Chinese (Taiwan) (ROC) -> Chinese (Taiwan)
			final String ROC = " (ROC)"; //$NON-NLS-1$
			int nROC = displayName.indexOf(ROC);
			if (nROC >= 0) {
				return new StringBuffer().append(displayName.substring(0, nROC)).append(
						displayName.substring(nROC + ROC.length())).toString();
			}
		}
		return displayName;
	}

}
