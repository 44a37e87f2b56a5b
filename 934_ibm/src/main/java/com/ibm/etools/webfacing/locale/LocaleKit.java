package com.ibm.etools.webfacing.locale;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Provides several services, 
 *     1. Supplies the complete list of supported locales for a tool
 *     2. Method to convert a locale to the locale string, e.g.: "en_US" 
 *     3. Method to convert a locale string, e.g.: "en_US", to an actual Locale, i.e.: new Locale("en", "US")
 *     4. Method to strip invalid locales, converting them to a valid one, e.g.: "en_CH" would be converted to "en" 
 */
public abstract class LocaleKit {

	private static final String COPYRIGHT = new String("(C) Copyright IBM Corporation 2008 all rights reserved"); //$NON-NLS-1$
	
	private String[] supportedLanguageCodes;
	
	private String[] supportedCountryCodes;

	private String[] supportedCountries;

	private Locale defaultLocale;

	/**
	 * @return Returns the supportedLanguageCodes.
	 */
	public String[] getSupportedLanguageCodes() {
		return supportedLanguageCodes;
	}

	/**
	 * @return Returns the supportedCountryCodes.
	 */
	public String[] getSupportedCountryCodes() {
		return supportedCountryCodes;
	}

	/**
	 * @return Returns the supportedCountries.
	 */
	public String[] getSupportedCountries() {
		return supportedCountries;
	}
	
	/**
	 * @return Returns the supported locale codes for the tool, e.g.: {"en", "en_US", "fr", "fr_FR", }
	 */
	public String[] getSupportedLocaleCodes() {
		// Entries are paired by index with supportedLanguageCodes, so both arrays must have the
		// same length; an empty country code yields the bare language, e.g. "zh" plus "TW" gives
		// "zh_TW" while "en" plus "" gives "en".
		String[] localeCodes = new String[supportedCountryCodes.length];
		for (int i=0; i < supportedCountryCodes.length; i++) {
			localeCodes[i] = supportedLanguageCodes[i];
			if (supportedCountryCodes[i].length() > 0)
				localeCodes[i] = localeCodes[i] + "_" + supportedCountryCodes[i]; //$NON-NLS-1$
		}

		return localeCodes; 
	}
	
	
	/**
	 * @return The default locale.  java.util.Locale instance if supported, else English locale
	 */
	public Locale getDefaultLocale() {
		if (defaultLocale == null) {
			// Cached on first call, so later changes to the JVM default locale are not picked up
			// by this instance.
			defaultLocale = getFullySupportedLocale(Locale.getDefault());
		}
		return defaultLocale;
	}	
	
	/**
	 * Constructor
	 */
	private LocaleKit() {
		// Hide default constructor
	}

    /**
     * Constructor.
     */
    public LocaleKit(String[] supportedLanguageCodes, String[] supportedCountryCodes, String[] supportedCountries) {
        super();
        this.supportedLanguageCodes = supportedLanguageCodes;
        this.supportedCountryCodes = supportedCountryCodes;
        this.supportedCountries = supportedCountries;
        // Runs after the three arrays are assigned, because getFullySupportedLocale reads them;
        // calling it earlier would fail on null arrays.
        this.getDefaultLocale(); // force default locale caching right away
    }

    /**
     * @return Array of Locale references
     */
	public Locale[] getSupportedLocales() {
		// An empty country code gives a language-only Locale, e.g. new Locale("en", "") for
		// English.
		Locale[] array = new Locale[supportedLanguageCodes.length];
		for (int i=0; i<array.length; i++) {
			array[i] = new Locale(supportedLanguageCodes[i], supportedCountryCodes[i]);
		}
		return array;
	}
	
	/**
	 * @param l Locale to test
	 * @return True if the given locale is one of the languages supported
	 */
	public boolean isLanguageSupported(Locale l) {
		if (l != null) {
			for (int i=0; i<supportedLanguageCodes.length; i++) {
				// Compares against every entry, so duplicated language codes such as the two "zh"
				// entries are harmless.
				if (l.getLanguage().equals(supportedLanguageCodes[i])) {
					return true;
				}
	        }
			return false;
		}
		return false;
	}

	/**
	 * @param l Locale to test
	 * @return True if the given locale is one of the countries supported
	 */
	public boolean isCountrySupported(Locale l) {
		if (l != null) {
			for (int i=0; i<supportedCountryCodes.length; i++) {
				// An empty country code in the table matches any locale with no country, so a
				// language-only locale counts as country supported.
				if (l.getCountry().equals(supportedCountryCodes[i])) {
					return true;
				}
	        }
			return false;
		}
		return false;
	}

	/**
	 * @param localeStr The locale to convert, e.g.: "hu_HU"
	 * @return The locale instance
	 */
	public Locale localeStringToLocale(String localeStr) {
		// Only the first two "_" tokens are used; "en_US_POSIX" yields en_US and the variant is
		// dropped, and an all-underscore string yields null.
		if (localeStr == null) return null;

		String lang = "", country = ""; //$NON-NLS-1$ //$NON-NLS-2$
		StringTokenizer st = new StringTokenizer(localeStr, "_"); //$NON-NLS-1$
		if (st.hasMoreTokens()) lang = st.nextToken();
		if (st.hasMoreTokens()) country = st.nextToken();
		
		if (lang.equals("")) return null; //$NON-NLS-1$
		
		return new Locale(lang, country);
	}

	/**
	 * @param l Locale object
	 * @return The locale string representation of the locale.
	 */
	public String localeToLocaleString(Locale l) {
		// Null maps to the empty string rather than null, unlike localeStringToLocale.
		if (l == null) return ""; //$NON-NLS-1$
		String ret = l.getLanguage();
		if (!l.getCountry().equals("")) //$NON-NLS-1$
			ret += "_" + l.getCountry(); //$NON-NLS-1$
		return ret;
	}
	
    /**
     * Returns a locale that is fully supported by the tool.  This is the
     * given locale if fully supported, else its language alone if that
     * language is supported, else English.
     * 
     * @param l Locale to handle
     * @return Locale to use according to the rule listed above
     */
    public Locale getFullySupportedLocale(Locale l) {
    	// Language and country are checked separately, not as a pair, so "en_TW" counts as fully
    	// supported because "en" and "TW" each appear somewhere in the tables.
    	if (isFullySupported(l))
    		return l;
    	else 
    		if (isLanguageSupported(l))
    			return new Locale(l.getLanguage(), ""); //$NON-NLS-1$
    		else
    			return Locale.ENGLISH;
    }

    /**
     * Returns true if the passed in locale is fully supported by the tool.
     * 
     * @param l The locale to test
     * @return True if both the language and the country are supported
     */
    public boolean isFullySupported(Locale l) {
    	if (isLanguageSupported(l) && isCountrySupported(l))
    		return true;
    	else 
    		return false;
    }
	
}
