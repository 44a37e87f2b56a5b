package com.ibm.etools.spellcheck.internal;

import com.ibm.etools.spellcheck.SpellCheckPlugin;

import java.util.Locale;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Holds and manages spellcheck options.
 */
public class SpellCheckOptions {
	
	private IPreferenceStore store = SpellCheckPlugin.getDefault().getPreferenceStore();
	public static final String PROP_LANGUAGE = "language"; //$NON-NLS-1$
	public static final String PROP_USER_DICTIONARY = "user_dictionary"; //$NON-NLS-1$
	
	private static final String DOT = ".";//$NON-NLS-1$
	/**
	 * This gives "user.adb". The stored file name is prefixed with the language key, for example
	 * "us.user.adb", so each language keeps its own user dictionary.
	 */
	private static final String DEFAULT_USER_DICT = "user"+DOT+"adb";//$NON-NLS-2$  //$NON-NLS-1$
	
	// internal constants
	private static final int TYPE_LANG = 0;
	/**
	 * TYPE_LANG and TYPE_LABEL are column indexes into each langs row: the key first, then the
	 * display label.
	 */
	private static final int TYPE_LABEL = 1;
	
	private static final int TYPE_SYSTEM = 0;
	private static final int TYPE_STOPWORD = 1;
	private static final int TYPE_ABBREV = 2;
	
	// internal collection of all language dictionary roots
	private static final String[] aus = new String[]{"aus", Messages.getString("_UI_English(Australian)")}; //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The three entries are indexed by TYPE_SYSTEM, TYPE_STOPWORD and TYPE_ABBREV. findDictionary
	 * also matches entry 0 against the language key, so entry 0 must equal that key and be
	 * non-null.
	 */
	private static final String[] ausDicts = new String[]{"aus" //$NON-NLS-1$
														, "aus" //$NON-NLS-1$
														, "aus"}; //$NON-NLS-1$

	private static final String[] uk = new String[]{"uk", Messages.getString("_UI_English(United_Kingdom)")}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] ukDicts = new String[]{"uk" //$NON-NLS-1$
														, "uk" //$NON-NLS-1$
														, "uk"}; //$NON-NLS-1$

	private static final String[] us = new String[]{"us", Messages.getString("_UI_English(United_States)")}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] usDicts = new String[]{"us" //$NON-NLS-1$
														, "us" //$NON-NLS-1$
														, "us"}; //$NON-NLS-1$

	private static final String[] francais = new String[]{"francais", Messages.getString("_UI_French(National)")}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] francaisDicts = new String[]{"francais" //$NON-NLS-1$
														, "francais" //$NON-NLS-1$
														, "francais"}; //$NON-NLS-1$

	private static final String[] canadien = new String[]{"canadien", Messages.getString("_UI_French(Canadian)")}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] canadienDicts = new String[]{"canadien" //$NON-NLS-1$
														, "canadien" //$NON-NLS-1$
														, "canadien"}; //$NON-NLS-1$

	private static final String[] deutsch = new String[]{"deutsch", Messages.getString("_UI_German(National_pre-form)")}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] deutschDicts = new String[]{"deutsch" //$NON-NLS-1$
														, "deutsch" //$NON-NLS-1$
														, "deutsch"}; //$NON-NLS-1$

	private static final String[] deutsch2 = new String[]{"deutsch2", Messages.getString("_UI_German(National_reform)")}; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Only a system dictionary exists for this language, so the stopword and abbreviation lookups
	 * return null and the spell checker skips them.
	 */
	private static final String[] deutsch2Dicts = new String[]{"deutsch2" //$NON-NLS-1$
														, null
														, null}; //$NON-NLS-1$

	private static final String[] deut2dpa = new String[]{"deut2dpa", Messages.getString("_UI_German(National_DPA_rules_version_of_National_reform)")}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] deut2dpaDicts = new String[]{"deut2dpa" //$NON-NLS-1$
														, null
														, null}; //$NON-NLS-1$

	private static final String[] dschweiz = new String[]{"dschweiz", Messages.getString("_UI_German(National_Swiss)")}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] dschweizDicts = new String[]{"dschweiz" //$NON-NLS-1$
														, "dschweiz" //$NON-NLS-1$
														, "dschweiz"}; //$NON-NLS-1$

	private static final String[] italiano = new String[]{"italiano", Messages.getString("_UI_Italian")}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] italianoDicts = new String[]{"italiano" //$NON-NLS-1$
														, "italiano" //$NON-NLS-1$
														, "italiano"}; //$NON-NLS-1$

	private static final String[] portugal = new String[]{"portugal", Messages.getString("_UI_Portuguese(National)")}; //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * There is no abbreviation dictionary for this language, so the last entry is null.
	 */
	private static final String[] portugalDicts = new String[]{"portugal" //$NON-NLS-1$
														, "portugal" //$NON-NLS-1$
														, null}; //$NON-NLS-1$

	private static final String[] brasil = new String[]{"brasil", Messages.getString("_UI_Portuguese(Brazilian)")}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] brasilDicts = new String[]{"brasil" //$NON-NLS-1$
														, "brasil" //$NON-NLS-1$
														, null}; //$NON-NLS-1$

	private static final String[] espana = new String[]{"espana", Messages.getString("_UI_Spanish")}; //$NON-NLS-1$ //$NON-NLS-2$
	private static final String[] espanaDicts = new String[]{"espana" //$NON-NLS-1$
														, "espana" //$NON-NLS-1$
														, "espana"}; //$NON-NLS-1$

	// the default language, derived from the default locale
	static String DEFAULT_LANG;
	static {
		Locale locale = Locale.getDefault();
		// Locale.equals compares language, country and variant, so a locale such as en_AU matches
		// none of these and falls through to us.
		if (Locale.ENGLISH.equals(locale) || Locale.US.equals(locale)) {
			DEFAULT_LANG = us[0];
		} else if (Locale.UK.equals(locale)) {
			DEFAULT_LANG = uk[0];
		} else if (Locale.FRANCE.equals(locale) || Locale.FRENCH.equals(locale)) {
			DEFAULT_LANG = francais[0];
		} else if (Locale.CANADA_FRENCH.equals(locale)) {
			DEFAULT_LANG = canadien[0];
		} else if (Locale.GERMAN.equals(locale) || Locale.GERMANY.equals(locale)) {
			DEFAULT_LANG = deutsch[0];
		} else if (Locale.ITALIAN.equals(locale) || Locale.ITALY.equals(locale)) {
			DEFAULT_LANG = italiano[0];
		} else {
			DEFAULT_LANG = us[0];
		}
	}
	
	
	/** all supported languages */
	// don't change the order without changing dicts, langCodes and codePages
	private static final String[][] langs = new String[][] {
			aus
			, uk
			, us
			, francais
			, canadien
			, deutsch
			, deutsch2
			, deut2dpa
			, dschweiz
			, italiano
			, portugal
			, brasil
			, espana
	};

	/** dictionaries for all supported languages, in the order of langs */
	private static final String[][] dicts = new String[][] {
			ausDicts
			, ukDicts
			, usDicts
			, francaisDicts
			, canadienDicts
			, deutschDicts
			, deutsch2Dicts
			, deut2dpaDicts
			, dschweizDicts
			, italianoDicts
			, portugalDicts
			, brasilDicts
			, espanaDicts
	};

	/** language codes (decimal) for all supported languages, in the order of langs */
	private static final int[] langCodes = new int[] {
			  5991 // aus
			, 5997 // uk
			, 6011 // us
			, 7011 // francais
			, 7013 // canadien
			, 4841 // deutsch
			, 4841 // deutsch2
			, 4841 // deut2dpa
			, 4839 // dschweiz
			, 9771 // italiano
			, 16077 // portugal
			, 16072 // brasil
			, 6156 // espana
	};

	/** codepages for all supported languages, in the order of langs */
	private static final int[] codePages = new int[] {
			 1252 // aus
			, 1252 // uk
			, 1252 // us
			, 1252 // francais
			, 1252 // canadien
			, 1252 // deutsch
			, 1252 // deutsch2
			, 1252 // deut2dpa
			, 1252 // dschweiz
			, 1252 // italiano
			, 1252 // portugal
			, 1252 // brasil
			, 1252 // espana
	};
	
	// singleton instance
	private static SpellCheckOptions instance = new SpellCheckOptions();
	
	
	/**
	 * Creates a new spell check options instance.
	 */
	private SpellCheckOptions() {
		// DEFAULT_LANG is already set here because static initializers run in textual order and
		// the singleton field is declared after the static block; moving it above would register a
		// null default.
		store.setDefault(PROP_LANGUAGE, DEFAULT_LANG);
		store.setDefault(PROP_USER_DICTIONARY, DEFAULT_USER_DICT);
	}

		
	/**
	 * Returns the singleton spell check options instance.
	 * 
	 * @return the singleton spell check options instance.
	 */
	public static SpellCheckOptions getInstance() {
		return instance;
	}
	
	/**
	 * Returns the supported languages.  First element in each row is the key for 
	 * the language (short label), second is the display string (long label).
	 */
	public String[][] getSupportedLanguages() {
		return langs;
	}
	
	/**
	 * Returns the default language.
	 */
	public String getDefaultLanguage() {
		return store.getDefaultString(PROP_LANGUAGE);
	}

	/**
	 * Returns the selected language.
	 */
	public String getLanguage() {
		// Only null is replaced with the default. An empty string is returned unchanged, unlike
		// getUserDictionary.
		String lang = store.getString(PROP_LANGUAGE);
		if (lang != null) {
			return lang;
		} else {
			return getDefaultLanguage();
		}
	}

	/**
	 * Sets the selected language.
	 */
	public void setLanguage(String language) {
		store.setValue(PROP_LANGUAGE, language);
		// Saving right away persists the value. Changing it also notifies preference listeners
		// such as SpellChecker, which reload their dictionaries.
		savePreferences();
	}
	
	/**
	 * Returns the language label for the given language id.
	 */
	public String getLanguageLabel(String language) {
		for (int i = 0; i < langs.length; i++) {
			// The key in each row is never null, so a null or unknown language simply matches
			// nothing.
			if (langs[i][TYPE_LANG].equals(language)) {
				return langs[i][TYPE_LABEL];
			}
		}
		// Null means the language is not in langs. Callers must handle this case.
		return null;
	}

	/**
	 * Returns the language code for the given language id.
	 */
	public int getLanguageCode(String language) {
		for (int i = 0; i < langs.length; i++) {
			if (langs[i][TYPE_LANG].equals(language)) {
				return langCodes[i];
			}
		}
		// An unknown language falls back to 6011, the same code as the us entry.
		return 6011;
	}

	/**
	 * Returns the codepage for the given language id.
	 */
	public int getCodePage(String language) {
		for (int i = 0; i < langs.length; i++) {
			if (langs[i][TYPE_LANG].equals(language)) {
				return codePages[i];
			}
		}
		// An unknown language falls back to 1252, the code page every listed language uses.
		return 1252;
	}
	
	/**
	 * Return the fully qualified name of the given dictionary.
	 * The dictionary may not exist.
	 */
	private IPath getFullUserDictionaryName(String userDictionary) {
		IPath path = SpellCheckPlugin.getDefault().getStateLocation().addTrailingSeparator();
		// For language "us" and dictionary "user.adb" this yields <state location>/us.user.adb.
		// The file need not exist yet.
		return path.append(getLanguage()+DOT+userDictionary);
	}
	
	/**
	 * Returns the fully qualified name of the user dictionary.
	 */
	public String getFullUserDictionaryName() {
		return getFullUserDictionaryName(getUserDictionary()).toOSString();
	}
	
	/**
	 * Returns the fully qualified name of the user dictionary the earlier (POE) engine kept, when
	 * that file exists; otherwise an empty string.
	 */
	public String getFullPOEUserDictionaryName() {
		String name = getFullUserDictionaryName();
		return new java.io.File(name).isFile() ? name : ""; //$NON-NLS-1$
	}

	/**
	 * Forgets the user dictionary preference of the earlier (POE) engine, once its words have
	 * been moved.
	 */
	public void deletePOEUserDictionaryPreference() {
		store.setToDefault(PROP_USER_DICTIONARY);
		savePreferences();
	}

	/**
	 * Returns the default user dictionary name.
	 */
	public String getDefaultUserDictionary() {
		return store.getDefaultString(PROP_USER_DICTIONARY);
	}

	/**
	 * Returns the current user dictionary name.
	 */
	public String getUserDictionary() {
		String userDict = store.getString(PROP_USER_DICTIONARY);
		// An unset or empty value falls back to the default name "user.adb".
		if (userDict == null || userDict.length() == 0) {
			userDict = getDefaultUserDictionary();
		}
		return userDict;
	}

	/**
	 * Sets the user dictionary name.
	 */
	public void setUserDictionary(String userDictionary) {
		if (userDictionary == null)  {
			return;
		}
		// Surrounding blanks are removed, and null is ignored without saving. A blank-only name is
		// stored as empty and is read back as the default.
		String trimmedUserDict = userDictionary.trim();
		store.setValue(PROP_USER_DICTIONARY, trimmedUserDict);
		savePreferences();
	}
	
	/**
	 * Returns the system dictionary based on currently selected language.
	 */
	public String getSystemDictionary() {
		return findDictionary(getLanguage(), TYPE_SYSTEM);
	}
	/**
	 * Returns the stopword dictionary based on currently selected language.
	 */
	public String getStopWordDictionary() {
		return findDictionary(getLanguage(), TYPE_STOPWORD);
	}
	/**
	 * Returns the abbreviation dictionary based on currently selected language.
	 */
	public String getAbbrevDictionary() {
		return findDictionary(getLanguage(), TYPE_ABBREV);
	}

	/**
	 * Returns the dictionary file name based on the language and type.
	 * null is valid value if lang has no dictionary of the given type.
	 */
	private String findDictionary(String language, int type) {
		
		// check for valid type
		if (type < TYPE_SYSTEM || TYPE_ABBREV < type) {
			// An out-of-range type yields null, just like a missing dictionary.
			return null;
		}
		
		// stop as soon as we find the language.
		for (int i = 0; i < dicts.length ; i++) {
			// The match is on entry 0 of each dicts row, which must equal the langs key at the
			// same index.
			if (dicts[i][TYPE_LANG].equals(language)) {
				// dictionaryName may be null
				String dictionaryName = dicts[i][type];
				if (dictionaryName == null) {
					return null;
				}
				switch (type) {
					case TYPE_SYSTEM :
						// For "us" this gives "us.dic", "us.stb" and "us.abb" for the three types.
						dictionaryName = dictionaryName+DOT+"dic"; //$NON-NLS-1$
						break;
					case TYPE_STOPWORD :
						dictionaryName = dictionaryName+DOT+"stb"; //$NON-NLS-1$
						break;
					case TYPE_ABBREV :
						dictionaryName = dictionaryName+DOT+"abb"; //$NON-NLS-1$
						break;
				}
				return dictionaryName;
			}
		}
		return null;
	}	
	
	/**
	 * Saves the options in the preferences store.
	 */
	private void savePreferences() {
		SpellCheckPlugin.getDefault().savePluginPreferences();
	}
	
	
}
