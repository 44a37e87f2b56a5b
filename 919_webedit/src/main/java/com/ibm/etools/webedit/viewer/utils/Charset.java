/*
 * Maps charset names to shared Charset constants and answers whether a charset can show text for a
 * given Locale's language. getCharsetFor first tries an exact, case-sensitive lookup in
 * mapCharset, then falls back to case-insensitive prefix tests for four East Asian families. Each
 * constant pairs a name with an array of upper-case language codes. hasScriptsFor matches a
 * locale's language against that array, with fixed special cases for English, Chinese and a null
 * array. All state is static and built once at class load, and the private constructor is called
 * only for those constants.
 */
package com.ibm.etools.webedit.viewer.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class represents character sets with respect to 
 * the relationship between a charset and the neutral locale names.
 */
class Charset {

	/**
	 * Returns the shared Charset for a name, or null when neither the map nor a prefix matches. A
	 * null name finds nothing in the HashMap and skips the prefix tests, so it yields null.
	 * Example: "GB2312" misses the map, then regionMatches ignoring case compares its first two
	 * characters with "gb" and returns SIMPLIFIED_CHINESE; "iso8859-5" hits the map directly and
	 * returns ISO_8859_5.
	 */
	static Charset getCharsetFor(String charset_name) {
		// The lookup is exact and case-sensitive: "ISO8859-1" finds no key and, matching no
		// prefix, ends as null; the hyphenated form "iso-8859-1" held in charset_name is not a key
		// either.
		Charset charset = (Charset) mapCharset.get(charset_name);	
		// Prefix matching runs only after a map miss, so a mapped name never reaches it; the four
		// prefixes start with different letters, so the order of the tests does not change the
		// result.
		if (charset == null && charset_name != null) {
			// regionMatches compares only the first prefix-length characters; a name shorter than
			// the prefix fails the test instead of throwing.
			if (charset_name.regionMatches(true, 0, PREFIX_JAPANESE, 0, PREFIX_JAPANESE.length()))      charset = JAPANESE;
			else if (charset_name.regionMatches(true, 0, PREFIX_TRADITIONAL_CHINESE, 0, PREFIX_TRADITIONAL_CHINESE.length())) charset = TRADITIONAL_CHINESE;
			else if (charset_name.regionMatches(true, 0, PREFIX_SIMPLIFIED_CHINESE, 0, PREFIX_SIMPLIFIED_CHINESE.length()))  charset = SIMPLIFIED_CHINESE;
			else if (charset_name.regionMatches(true, 0, PREFIX_KOREAN, 0, PREFIX_KOREAN.length()))      charset = KOREAN; 
		}
		// The result is one of the shared constants or null; callers can compare results by
		// identity because each name resolves to a single instance.
		return charset;
	}

	/**
	 * Case-insensitive leading text that sends an unmapped name to an East Asian constant; see
	 * getCharsetFor.
	 */
	private static final String PREFIX_JAPANESE            = "jis";
	private static final String PREFIX_KOREAN              = "ks";
	private static final String PREFIX_SIMPLIFIED_CHINESE  = "gb";
	private static final String PREFIX_TRADITIONAL_CHINESE = "cns";

	/**
	 * The only constant for which hasScriptsFor returns true on an English locale, even though
	 * others also list EN; both "ascii-0" and "iso8859-1" map here.
	 */
	private static final Charset ISO_8859_1  = new Charset("iso-8859-1",  new String[] { "EN", // english
	                                                                                     "DE", // german
	                                                                                     "FR", // french
	                                                                                     "ES", // spanish
	                                                                                     "IT", // italian
	                                                                                     "CA", // catalan
	                                                                                     "EU", // basque
	                                                                                     "PT", // portuguese
	                                                                                     "SQ", // albanian
	                                                                                     "RM", // rhaeto-romanic
	                                                                                     "NL", // dutch
	                                                                                     "DA", // danish
	                                                                                     "SV", // swedish
	                                                                                     "NO", // norwegian
	                                                                                     "FI", // finnish
	                                                                                     "FO", // faroese
	                                                                                     "IS", // icelandic
	                                                                                     "GA", // irish
	                                                                                     "GD", // scottish gaelic
	                                                                                     "AF", // afrikaans
	                                                                                     "SW"  // swahili
	                                                                                   });
 
	/**
	 * Lists EN like most constants, but hasScriptsFor settles English before reading these codes,
	 * so only the non-English entries take effect.
	 */
	private static final Charset ISO_8859_2  = new Charset("iso-8859-2",  new String[] { "EN", // english
	                                                                                     "DE", // german
	                                                                                     "CS", // czech
	                                                                                     "HU", // hungarian
	                                                                                     "PL", // polish
	                                                                                     "RO", // romanian
	                                                                                     "HR", // croatian
	                                                                                     "SK", // slovak
	                                                                                     "SL"  // slovene
	                                                                                   });
 
	/**
	 * Reached only through the "iso8859-3" key; its codes are compared, ignoring case, with
	 * Locale.getLanguage().
	 */
	private static final Charset ISO_8859_3  = new Charset("iso-8859-3",  new String[] { "EN", // english
	                                                                                     "DE", // german
	                                                                                     "EO", // esperanto
	                                                                                     "MT", // maltese
	                                                                                     "TR"  // turkish
	                                                                                   });
 
	private static final Charset ISO_8859_4  = new Charset("iso-8859-4",  new String[] { "EN", // english
	                                                                                     "DE", // german
	                                                                                     "ET", // estonian
	                                                                                     "LV", // latvian
	                                                                                     "LT", // lithuanian
	                                                                                     "KL"  // greenlandic
	                                                                                   });
 
	/**
	 * Target of both "iso8859-5" and "koi8-r", so either name gives the same answers from
	 * hasScriptsFor.
	 */
	private static final Charset ISO_8859_5  = new Charset("iso-8859-5",  new String[] { "EN", // english
	                                                                                     "BG", // bulgarian
	                                                                                     "BE", // belarussian
	                                                                                     "MK", // macedonian
	                                                                                     "RU", // russian
	                                                                                     "SR", // serbian
	                                                                                     "UK"  // ukrainian
	                                                                                   });
 
	private static final Charset ISO_8859_6  = new Charset("iso-8859-6",  new String[] { "EN", // english
	                                                                                     "AR", // arabic
	                                                                                     "FA", // farsi
	                                                                                     "UR"  // urdu
	                                                                                   });
 
	private static final Charset ISO_8859_7  = new Charset("iso-8859-7",  new String[] { "EN", // english
	                                                                                     "EL"  // greek
	                                                                                   });
 
	private static final Charset ISO_8859_8  = new Charset("iso-8859-8",  new String[] { "EN", // english
	                                                                                     "HE", // hebrew
	                                                                                     "YI"  // yiddish
	                                                                                   });
	 
	/**
	 * Same codes as ISO_8859_1 except TR in place of IS, so for a Turkish locale only this entry,
	 * ISO_8859_3 and ISO_10646_1 answer true.
	 */
	private static final Charset ISO_8859_9  = new Charset("iso-8859-9",  new String[] { "EN", // english
	                                                                                     "DE", // german
	                                                                                     "FR", // french
	                                                                                     "ES", // spanish
	                                                                                     "IT", // italian
	                                                                                     "CA", // catalan
	                                                                                     "EU", // basque
	                                                                                     "PT", // portuguese
	                                                                                     "SQ", // albanian
	                                                                                     "RM", // rhaeto-romanic
	                                                                                     "NL", // dutch
	                                                                                     "DA", // danish
	                                                                                     "SV", // swedish
	                                                                                     "NO", // norwegian
	                                                                                     "FI", // finnish
	                                                                                     "FO", // faroese
	                                                                                     "TR", // turkish
	                                                                                     "GA", // irish
	                                                                                     "GD", // scottish gaelic
	                                                                                     "AF", // afrikaans
	                                                                                     "SW"  // swahili
	                                                                                   });
 
	/**
	 * Holds the same codes as ISO_8859_4 and ISO_8859_13, so these three give identical
	 * hasScriptsFor answers; only the name differs.
	 */
	private static final Charset ISO_8859_10 = new Charset("iso-8859-10", new String[] { "EN", // english
	                                                                                     "DE", // german
	                                                                                     "ET", // estonian
	                                                                                     "LV", // latvian
	                                                                                     "LT", // lithuanian
	                                                                                     "KL"  // greenlandic
	                                                                                   });
 
	/**
	 * For a Thai locale this and ISO_10646_1 are the only constants that answer true.
	 */
	private static final Charset ISO_8859_11 = new Charset("iso-8859-11", new String[] { "EN", // english
	                                                                                     "TH"  // thai
	                                                                                   });

	/**
	 * An empty array, unlike null, matches no language: the loop runs zero times, so hasScriptsFor
	 * returns false for every locale.
	 */
	private static final Charset ISO_8859_12 = new Charset("iso-8859-12", new String[] {});
 
	private static final Charset ISO_8859_13 = new Charset("iso-8859-13", new String[] { "EN", // english
	                                                                                     "DE", // german
	                                                                                     "ET", // estonian
	                                                                                     "LV", // latvian
	                                                                                     "LT", // lithuanian
	                                                                                     "KL"  // greenlandic
	                                                                                   });
	 
	/**
	 * Adds CY to the ISO_8859_1 list, so a Welsh locale matches here.
	 */
	private static final Charset ISO_8859_14 = new Charset("iso-8859-14", new String[] { "EN", // english
	                                                                                     "DE", // german
	                                                                                     "FR", // french
	                                                                                     "ES", // spanish
	                                                                                     "IT", // italian
	                                                                                     "CA", // catalan
	                                                                                     "EU", // basque
	                                                                                     "PT", // portuguese
	                                                                                     "SQ", // albanian
	                                                                                     "RM", // rhaeto-romanic
	                                                                                     "NL", // dutch
	                                                                                     "DA", // danish
	                                                                                     "SV", // swedish
	                                                                                     "NO", // norwegian
	                                                                                     "FI", // finnish
	                                                                                     "FO", // faroese
	                                                                                     "IS", // icelandic
	                                                                                     "GA", // irish
	                                                                                     "GD", // scottish gaelic
	                                                                                     "AF", // afrikaans
	                                                                                     "SW", // swahili
	                                                                                     "CY"  // welsh
	                                                                                   });
 
	/**
	 * Same codes as ISO_8859_1, yet it answers false for an English locale because only ISO_8859_1
	 * passes the English check.
	 */
	private static final Charset ISO_8859_15 = new Charset("iso-8859-15", new String[] { "EN", // english
	                                                                                     "DE", // german
	                                                                                     "FR", // french
	                                                                                     "ES", // spanish
	                                                                                     "IT", // italian
	                                                                                     "CA", // catalan
	                                                                                     "EU", // basque
	                                                                                     "PT", // portuguese
	                                                                                     "SQ", // albanian
	                                                                                     "RM", // rhaeto-romanic
	                                                                                     "NL", // dutch
	                                                                                     "DA", // danish
	                                                                                     "SV", // swedish
	                                                                                     "NO", // norwegian
	                                                                                     "FI", // finnish
	                                                                                     "FO", // faroese
	                                                                                     "IS", // icelandic
	                                                                                     "GA", // irish
	                                                                                     "GD", // scottish gaelic
	                                                                                     "AF", // afrikaans
	                                                                                     "SW"  // swahili
	                                                                                   });
 
	/**
	 * A null code array means every non-English language matches, Chinese included, since the null
	 * check comes before the Chinese branch; English still returns false here.
	 */
	private static final Charset ISO_10646_1 = new Charset("iso-10646-1", null); // Unicode
 
	/**
	 * These four are not keys in mapCharset; getCharsetFor returns them only through the prefix
	 * fallback.
	 */
	private static final Charset JAPANESE  = new Charset("japanese",  new String[] { "JA" }); // Japanese
	private static final Charset KOREAN    = new Charset("korean",    new String[] { "KO" }); // Korean
	/**
	 * Both Chinese constants list ZH, but hasScriptsFor never reads the codes for a zh locale; the
	 * country alone chooses between them.
	 */
	private static final Charset SIMPLIFIED_CHINESE  = new Charset("simplified-chinese",  new String[] { "ZH" }); // Simplified Chinese
	private static final Charset TRADITIONAL_CHINESE = new Charset("traditional-chinese", new String[] { "ZH" }); // Traditional Chinese
	 
	/**
	 * Raw HashMap from lower-case names to constants. It is declared after the constants so the
	 * static block reads fields that are already set, since static initializers run in textual
	 * order; a constant declared below the block would be stored as null.
	 */
	private static final Map mapCharset = new HashMap(); // Map(String charset_name, Charset charset)
	static {
		// Aliases: "ascii-0" reuses the ISO_8859_1 entry and "koi8-r" the ISO_8859_5 entry, so no
		// separate constants exist for them.
		mapCharset.put("ascii-0",     ISO_8859_1);
		mapCharset.put("koi8-r",      ISO_8859_5);
		
		// Keys take the form "iso8859-N", without the hyphen after iso that charset_name uses; put
		// replaces the value of a repeated key, so each key must stay unique to keep its target.
		mapCharset.put("iso8859-1",   ISO_8859_1);
		mapCharset.put("iso8859-2",   ISO_8859_2);
		mapCharset.put("iso8859-3",   ISO_8859_3);
		mapCharset.put("iso8859-4",   ISO_8859_4);
		mapCharset.put("iso8859-5",   ISO_8859_5);
		mapCharset.put("iso8859-6",   ISO_8859_6);
		mapCharset.put("iso8859-7",   ISO_8859_7);
		mapCharset.put("iso8859-8",   ISO_8859_8);
		mapCharset.put("iso8859-9",   ISO_8859_9);
		mapCharset.put("iso8859-10",  ISO_8859_10);
		mapCharset.put("iso8859-11",  ISO_8859_11);
		// Maps to the constant with an empty code array, so this name is known but supports no
		// locale.
		mapCharset.put("iso8859-12",  ISO_8859_12);
		mapCharset.put("iso8859-13",  ISO_8859_13);
		mapCharset.put("iso8859-14",  ISO_8859_14);
		mapCharset.put("iso8859-15",  ISO_8859_15);
		// Maps to the null-array constant that accepts every non-English locale.
		mapCharset.put("iso10646-1",  ISO_10646_1);
	}

	/**
	 * Stored name of the charset; map keys are separate strings and need not equal it.
	 */
	private String   charset_name; // charset name
	/**
	 * Upper-case two-letter codes compared case-insensitively; null means all languages, an empty
	 * array means none. The array is stored as given, not copied.
	 */
	private String[] lang_codes;   // neutral language codes

	/**
	 * Private, so the constants above are the only instances; this keeps the identity comparisons
	 * in hasScriptsFor valid.
	 */
	private Charset(String charset_name, String[] lang_codes) {
		this.charset_name = charset_name;
		this.lang_codes   = lang_codes;
	}

	/**
	 * Decides whether this charset can render the locale's language, trying English, a null code
	 * array, non-Chinese languages and Chinese in that order; a null locale returns false.
	 * Example: Locale("zh","TW") on ISO_10646_1 returns true through the null array, while on the
	 * Chinese constants it reaches the country test, where "TW" is not "cn", so only
	 * TRADITIONAL_CHINESE answers true.
	 */
	boolean hasScriptsFor(Locale locale) {
		if (locale != null) {
			// Locale.getLanguage() gives a lower-case code or an empty string, which is why every
			// comparison below ignores case.
			String lang_name = locale.getLanguage();
			if (lang_name != null) {
				// English is settled first and only by identity with ISO_8859_1; the EN entries in
				// the other code arrays are never consulted.
				if      ("EN".equalsIgnoreCase(lang_name)) return this.equals(ISO_8859_1);
				else if (lang_codes == null)               return true; // means all
				else if (! "ZH".equalsIgnoreCase(lang_name)) {
					// Linear scan that stops at the first case-insensitive match; an unknown
					// language falls through to false.
					for (int i = 0, endi = lang_codes.length; i < endi; i ++) {
						 if (lang_name.equalsIgnoreCase(lang_codes[i])) return true; 
					}
				}
				else {
					// getCountry() returns an empty string when the locale has none, so a bare
					// "zh" locale is treated as traditional Chinese.
					String country_name = locale.getCountry();
					if (country_name != null) {
						// Only the country "cn", in any case, selects SIMPLIFIED_CHINESE; any
						// other country, such as "TW", selects TRADITIONAL_CHINESE, and every
						// other constant reaching this branch returns false.
						if (country_name.equalsIgnoreCase("cn")) return this.equals(SIMPLIFIED_CHINESE);
						else                                     return this.equals(TRADITIONAL_CHINESE);
					}
				}
			}			
		}
		// Reached for a null locale or when no code matched.
		return false;
	}
}
