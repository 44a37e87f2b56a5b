package com.ibm.etools.webfacing.wizard.util;

import java.util.Locale;

/**
 * This class answers questions about the current language being used
 */
public class WFLanguage {
	static final String copyRight = new String(" (C) Copyright Sample Vendor 2000, 2001");	
	/**
	 * Read once when the class loads; later changes to the configuration are not seen.
	 */
	private static String fLanguage = Configuration.getConfigurationVariable(Configuration.LANG);

public WFLanguage() {
	super();
}


/**
 * Checks to see if current language is double-byte
 */
public static boolean isDoubleByteLanguage() {
    // Retrieve default locale
    Locale defLocale = Locale.getDefault();
	// Get display string for default locale
    String defLang = defLocale.getDisplayLanguage();
    
    // Check if it is one of double-byte languages
	if((defLang.equals(Locale.JAPANESE.getDisplayLanguage())) ||
	   (defLang.equals(Locale.KOREAN.getDisplayLanguage())) ||
	   (defLang.equals(Locale.SIMPLIFIED_CHINESE.getDisplayLanguage())) ||
	   (defLang.equals(Locale.TRADITIONAL_CHINESE.getDisplayLanguage())))
	     return true;
	 else
	     return false;
}


/**
 * This method returns the country code to be used for Locale
 */
public static java.lang.String getCountryCode() {
	// With no "_" in the setting the country code is empty; for "en_US" it is "US".
	String countryCode = new String();
	// lastIndexOf takes the part after the final "_", so "a_b_c" gives "c".
	int index = getFLanguage().lastIndexOf("_");
	if(index != -1) {
		countryCode = getFLanguage().substring(index+1);
    }                                        
    return countryCode;
}


/**
 * This method returns the current language 
 */
public static String getFLanguage() {
	return fLanguage;
}


/**
 * This method returns the language code to be used for Locale
 */
public static java.lang.String getLanguageCode() {
	// With no "_" the whole setting is the language code; for "en_US" it is "en".
	String languageCode = getFLanguage();
	int index = getFLanguage().indexOf("_");
	if(index != -1) {
		languageCode = getFLanguage().substring(0, index);
	}
	return languageCode;
}
}
