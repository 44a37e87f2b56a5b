/*
 * Defines a closed set of 95 enumerators on the EMF AbstractEnumerator base. Each pairs an int
 * code from 0 to 94 with a name string equal to its constant's identifier. Every key exists in
 * three parallel forms: an int constant usable as a switch label, a singleton CodePageKey built by
 * the private constructor, and a slot in the private VALUES_ARRAY behind the read-only VALUES
 * list. get(String) scans that array comparing names, while get(int) switches on the int
 * constants, and both return the shared singleton or null when nothing matches. Adding a key means
 * adding its int constant, its literal, its array entry and its switch case together.
 */
package com.ibm.etools.sfm.models.host;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Code Page Key Enumeration
 */
public final class CodePageKey extends AbstractEnumerator {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Int codes run without gaps or repeats from 0 here to 94 at the last constant. They are
	 * compile-time constants so get(int) can use them as case labels, and a repeated value would
	 * make that switch fail to compile. Each code also equals the index of its literal in
	 * VALUES_ARRAY, because the array lists the literals in the same order the codes were
	 * declared.
	 */
	public static final int KEY_BELGIUM = 0;

	public static final int KEY_BRAZIL = 1;

	public static final int KEY_CANADA = 2;

	public static final int KEY_NETHERLANDS = 3;

	public static final int KEY_PORTUGAL = 4;

	public static final int KEY_US = 5;

	public static final int KEY_AUSTRIA = 6;

	public static final int KEY_GERMANY = 7;

	/**
	 * The _OLD keys sit inside the first block with their own codes (8, 9 and 22). They are
	 * separate enumerators rather than aliases, so get(8) and get(0) return different instances
	 * with different names.
	 */
	public static final int KEY_BELGIUM_OLD = 8;

	public static final int KEY_BRAZIL_OLD = 9;

	public static final int KEY_DENMARK = 10;

	public static final int KEY_NORWAY = 11;

	public static final int KEY_FINLAND = 12;

	public static final int KEY_SWEDEN = 13;

	public static final int KEY_ITALY = 14;

	public static final int KEY_SPAIN = 15;

	public static final int KEY_LATIN_AMERICA = 16;

	public static final int KEY_UNITED_KINGDOM = 17;

	/**
	 * From here on most keys carry a _EURO suffix, but each code is assigned on its own, not
	 * derived from its base key. No fixed offset links the two: KEY_BELGIUM is 0 and
	 * KEY_BELGIUM_EURO is 52, while KEY_DENMARK is 10 and KEY_DENMARK_EURO is 60.
	 */
	public static final int KEY_FRANCE = 18;

	public static final int KEY_ARABIC = 19;

	public static final int KEY_HEBREW = 20;

	public static final int KEY_MULTILINGUAL = 21;

	public static final int KEY_HEBREW_OLD = 22;

	public static final int KEY_THAI = 23;

	public static final int KEY_BOSNIA_HERZEGOVINA = 24;

	public static final int KEY_CROATIA = 25;

	public static final int KEY_CZECH = 26;

	public static final int KEY_HUNGARY = 27;

	public static final int KEY_POLAND = 28;

	public static final int KEY_ROMANIA = 29;

	public static final int KEY_SLOVAKIA = 30;

	public static final int KEY_SLOVENIA = 31;

	public static final int KEY_ICELAND = 32;

	public static final int KEY_GREECE = 33;

	/**
	 * Despite the EURO in its name, KEY_MULTILINGUAL_ISO_EURO sits in the first block at 34,
	 * between the Greece and Japan keys. So a name suffix does not tell which block a code falls
	 * in.
	 */
	public static final int KEY_MULTILINGUAL_ISO_EURO = 34;

	public static final int KEY_JAPAN_KATAKANA = 35;

	public static final int KEY_JAPAN_KATAKANA_EX = 36;

	public static final int KEY_KOREA_EX = 37;

	public static final int KEY_ROC_EX = 38;

	public static final int KEY_JAPAN_ENGLISH_EX = 39;

	public static final int KEY_BELARUS = 40;

	public static final int KEY_BULGARIA = 41;

	public static final int KEY_MACEDONIA = 42;

	public static final int KEY_RUSSIA = 43;

	public static final int KEY_SERBIA_MONTEGRO = 44;

	public static final int KEY_TURKEY = 45;

	public static final int KEY_OPEN_EDITION = 46;

	public static final int KEY_LATVIA = 47;

	public static final int KEY_LITHUANIA = 48;

	public static final int KEY_ESTONIA = 49;

	public static final int KEY_UKRAINE = 50;

	public static final int KEY_HINDI = 51;

	public static final int KEY_BELGIUM_EURO = 52;

	public static final int KEY_BRAZIL_EURO = 53;

	public static final int KEY_CANADA_EURO = 54;

	public static final int KEY_NETHERLANDS_EURO = 55;

	public static final int KEY_PORTUGAL_EURO = 56;

	public static final int KEY_US_EURO = 57;

	public static final int KEY_AUSTRIA_EURO = 58;

	public static final int KEY_GERMANY_EURO = 59;

	public static final int KEY_DENMARK_EURO = 60;

	public static final int KEY_NORWAY_EURO = 61;

	public static final int KEY_FINLAND_EURO = 62;

	public static final int KEY_SWEDEN_EURO = 63;

	public static final int KEY_ITALY_EURO = 64;

	public static final int KEY_LATIN_AMERICA_EURO = 65;

	public static final int KEY_SPAIN_EURO = 66;

	public static final int KEY_UNITED_KINGDOM_EURO = 67;

	public static final int KEY_FRANCE_EURO = 68;

	public static final int KEY_MULTILINGUAL_EURO = 69;

	public static final int KEY_ICELAND_EURO = 70;

	public static final int KEY_BOSNIA_HERZEGOVINA_EURO = 71;

	public static final int KEY_CROATIA_EURO = 72;

	public static final int KEY_CZECH_EURO = 73;

	public static final int KEY_HUNGARY_EURO = 74;

	public static final int KEY_POLAND_EURO = 75;

	public static final int KEY_ROMANIA_EURO = 76;

	public static final int KEY_SLOVAKIA_EURO = 77;

	public static final int KEY_SLOVENIA_EURO = 78;

	public static final int KEY_BELARUS_EURO = 79;

	public static final int KEY_BULGARIA_EURO = 80;

	public static final int KEY_MACEDONIA_EURO = 81;

	public static final int KEY_RUSSIA_EURO = 82;

	public static final int KEY_SERBIA_MONTEGRO_EURO = 83;

	public static final int KEY_TURKEY_EURO = 84;

	public static final int KEY_LATVIA_EURO = 85;

	public static final int KEY_LITHUANIA_EURO = 86;

	public static final int KEY_ESTONIA_EURO = 87;

	public static final int KEY_UKRAINE_EURO = 88;

	public static final int KEY_THAI_EURO = 89;

	public static final int KEY_KOREA_EURO = 90;

	public static final int KEY_ROC_EURO = 91;

	/**
	 * Code 92 has no _EURO suffix and no counterpart in the lower block, yet it sits among the
	 * euro keys. Anything grouping keys by name pattern needs to treat it on its own.
	 */
	public static final int KEY_PRC_EX_GBK = 92;

	public static final int KEY_JAPAN_KATAKANA_EX_EURO = 93;

	public static final int KEY_JAPAN_ENGLISH_EX_EURO = 94;

	/**
	 * Each literal is the one shared instance for its code. Its name argument is the exact string
	 * that get(String) matches and that toString returns, so changing that string changes which
	 * input finds it. All literal fields must stay declared above VALUES_ARRAY: static
	 * initializers run top to bottom, and a literal declared after the array would be stored in it
	 * as null.
	 */
	public static final CodePageKey KEY_BELGIUM_LITERAL = new CodePageKey(KEY_BELGIUM, "KEY_BELGIUM"); //$NON-NLS-1$

	public static final CodePageKey KEY_BRAZIL_LITERAL = new CodePageKey(KEY_BRAZIL, "KEY_BRAZIL"); //$NON-NLS-1$

	public static final CodePageKey KEY_CANADA_LITERAL = new CodePageKey(KEY_CANADA, "KEY_CANADA"); //$NON-NLS-1$

	public static final CodePageKey KEY_NETHERLANDS_LITERAL = new CodePageKey(KEY_NETHERLANDS, "KEY_NETHERLANDS"); //$NON-NLS-1$

	public static final CodePageKey KEY_PORTUGAL_LITERAL = new CodePageKey(KEY_PORTUGAL, "KEY_PORTUGAL"); //$NON-NLS-1$

	public static final CodePageKey KEY_US_LITERAL = new CodePageKey(KEY_US, "KEY_US"); //$NON-NLS-1$

	public static final CodePageKey KEY_AUSTRIA_LITERAL = new CodePageKey(KEY_AUSTRIA, "KEY_AUSTRIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_GERMANY_LITERAL = new CodePageKey(KEY_GERMANY, "KEY_GERMANY"); //$NON-NLS-1$

	public static final CodePageKey KEY_BELGIUM_OLD_LITERAL = new CodePageKey(KEY_BELGIUM_OLD, "KEY_BELGIUM_OLD"); //$NON-NLS-1$

	public static final CodePageKey KEY_BRAZIL_OLD_LITERAL = new CodePageKey(KEY_BRAZIL_OLD, "KEY_BRAZIL_OLD"); //$NON-NLS-1$

	public static final CodePageKey KEY_DENMARK_LITERAL = new CodePageKey(KEY_DENMARK, "KEY_DENMARK"); //$NON-NLS-1$

	public static final CodePageKey KEY_NORWAY_LITERAL = new CodePageKey(KEY_NORWAY, "KEY_NORWAY"); //$NON-NLS-1$

	public static final CodePageKey KEY_FINLAND_LITERAL = new CodePageKey(KEY_FINLAND, "KEY_FINLAND"); //$NON-NLS-1$

	public static final CodePageKey KEY_SWEDEN_LITERAL = new CodePageKey(KEY_SWEDEN, "KEY_SWEDEN"); //$NON-NLS-1$

	public static final CodePageKey KEY_ITALY_LITERAL = new CodePageKey(KEY_ITALY, "KEY_ITALY"); //$NON-NLS-1$

	public static final CodePageKey KEY_SPAIN_LITERAL = new CodePageKey(KEY_SPAIN, "KEY_SPAIN"); //$NON-NLS-1$

	public static final CodePageKey KEY_LATIN_AMERICA_LITERAL = new CodePageKey(KEY_LATIN_AMERICA, "KEY_LATIN_AMERICA"); //$NON-NLS-1$

	public static final CodePageKey KEY_UNITED_KINGDOM_LITERAL = new CodePageKey(KEY_UNITED_KINGDOM, "KEY_UNITED_KINGDOM"); //$NON-NLS-1$

	public static final CodePageKey KEY_FRANCE_LITERAL = new CodePageKey(KEY_FRANCE, "KEY_FRANCE"); //$NON-NLS-1$

	public static final CodePageKey KEY_ARABIC_LITERAL = new CodePageKey(KEY_ARABIC, "KEY_ARABIC"); //$NON-NLS-1$

	public static final CodePageKey KEY_HEBREW_LITERAL = new CodePageKey(KEY_HEBREW, "KEY_HEBREW"); //$NON-NLS-1$

	public static final CodePageKey KEY_MULTILINGUAL_LITERAL = new CodePageKey(KEY_MULTILINGUAL, "KEY_MULTILINGUAL"); //$NON-NLS-1$

	public static final CodePageKey KEY_HEBREW_OLD_LITERAL = new CodePageKey(KEY_HEBREW_OLD, "KEY_HEBREW_OLD"); //$NON-NLS-1$

	public static final CodePageKey KEY_THAI_LITERAL = new CodePageKey(KEY_THAI, "KEY_THAI"); //$NON-NLS-1$

	public static final CodePageKey KEY_BOSNIA_HERZEGOVINA_LITERAL = new CodePageKey(KEY_BOSNIA_HERZEGOVINA, "KEY_BOSNIA_HERZEGOVINA"); //$NON-NLS-1$

	public static final CodePageKey KEY_CROATIA_LITERAL = new CodePageKey(KEY_CROATIA, "KEY_CROATIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_CZECH_LITERAL = new CodePageKey(KEY_CZECH, "KEY_CZECH"); //$NON-NLS-1$

	public static final CodePageKey KEY_HUNGARY_LITERAL = new CodePageKey(KEY_HUNGARY, "KEY_HUNGARY"); //$NON-NLS-1$

	public static final CodePageKey KEY_POLAND_LITERAL = new CodePageKey(KEY_POLAND, "KEY_POLAND"); //$NON-NLS-1$

	public static final CodePageKey KEY_ROMANIA_LITERAL = new CodePageKey(KEY_ROMANIA, "KEY_ROMANIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_SLOVAKIA_LITERAL = new CodePageKey(KEY_SLOVAKIA, "KEY_SLOVAKIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_SLOVENIA_LITERAL = new CodePageKey(KEY_SLOVENIA, "KEY_SLOVENIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_ICELAND_LITERAL = new CodePageKey(KEY_ICELAND, "KEY_ICELAND"); //$NON-NLS-1$

	public static final CodePageKey KEY_GREECE_LITERAL = new CodePageKey(KEY_GREECE, "KEY_GREECE"); //$NON-NLS-1$

	public static final CodePageKey KEY_MULTILINGUAL_ISO_EURO_LITERAL = new CodePageKey(KEY_MULTILINGUAL_ISO_EURO, "KEY_MULTILINGUAL_ISO_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_JAPAN_KATAKANA_LITERAL = new CodePageKey(KEY_JAPAN_KATAKANA, "KEY_JAPAN_KATAKANA"); //$NON-NLS-1$

	public static final CodePageKey KEY_JAPAN_KATAKANA_EX_LITERAL = new CodePageKey(KEY_JAPAN_KATAKANA_EX, "KEY_JAPAN_KATAKANA_EX"); //$NON-NLS-1$

	public static final CodePageKey KEY_KOREA_EX_LITERAL = new CodePageKey(KEY_KOREA_EX, "KEY_KOREA_EX"); //$NON-NLS-1$

	public static final CodePageKey KEY_ROC_EX_LITERAL = new CodePageKey(KEY_ROC_EX, "KEY_ROC_EX"); //$NON-NLS-1$

	public static final CodePageKey KEY_JAPAN_ENGLISH_EX_LITERAL = new CodePageKey(KEY_JAPAN_ENGLISH_EX, "KEY_JAPAN_ENGLISH_EX"); //$NON-NLS-1$

	public static final CodePageKey KEY_BELARUS_LITERAL = new CodePageKey(KEY_BELARUS, "KEY_BELARUS"); //$NON-NLS-1$

	public static final CodePageKey KEY_BULGARIA_LITERAL = new CodePageKey(KEY_BULGARIA, "KEY_BULGARIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_MACEDONIA_LITERAL = new CodePageKey(KEY_MACEDONIA, "KEY_MACEDONIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_RUSSIA_LITERAL = new CodePageKey(KEY_RUSSIA, "KEY_RUSSIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_SERBIA_MONTEGRO_LITERAL = new CodePageKey(KEY_SERBIA_MONTEGRO, "KEY_SERBIA_MONTEGRO"); //$NON-NLS-1$

	public static final CodePageKey KEY_TURKEY_LITERAL = new CodePageKey(KEY_TURKEY, "KEY_TURKEY"); //$NON-NLS-1$

	public static final CodePageKey KEY_OPEN_EDITION_LITERAL = new CodePageKey(KEY_OPEN_EDITION, "KEY_OPEN_EDITION"); //$NON-NLS-1$

	public static final CodePageKey KEY_LATVIA_LITERAL = new CodePageKey(KEY_LATVIA, "KEY_LATVIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_LITHUANIA_LITERAL = new CodePageKey(KEY_LITHUANIA, "KEY_LITHUANIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_ESTONIA_LITERAL = new CodePageKey(KEY_ESTONIA, "KEY_ESTONIA"); //$NON-NLS-1$

	public static final CodePageKey KEY_UKRAINE_LITERAL = new CodePageKey(KEY_UKRAINE, "KEY_UKRAINE"); //$NON-NLS-1$

	public static final CodePageKey KEY_HINDI_LITERAL = new CodePageKey(KEY_HINDI, "KEY_HINDI"); //$NON-NLS-1$

	public static final CodePageKey KEY_BELGIUM_EURO_LITERAL = new CodePageKey(KEY_BELGIUM_EURO, "KEY_BELGIUM_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_BRAZIL_EURO_LITERAL = new CodePageKey(KEY_BRAZIL_EURO, "KEY_BRAZIL_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_CANADA_EURO_LITERAL = new CodePageKey(KEY_CANADA_EURO, "KEY_CANADA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_NETHERLANDS_EURO_LITERAL = new CodePageKey(KEY_NETHERLANDS_EURO, "KEY_NETHERLANDS_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_PORTUGAL_EURO_LITERAL = new CodePageKey(KEY_PORTUGAL_EURO, "KEY_PORTUGAL_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_US_EURO_LITERAL = new CodePageKey(KEY_US_EURO, "KEY_US_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_AUSTRIA_EURO_LITERAL = new CodePageKey(KEY_AUSTRIA_EURO, "KEY_AUSTRIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_GERMANY_EURO_LITERAL = new CodePageKey(KEY_GERMANY_EURO, "KEY_GERMANY_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_DENMARK_EURO_LITERAL = new CodePageKey(KEY_DENMARK_EURO, "KEY_DENMARK_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_NORWAY_EURO_LITERAL = new CodePageKey(KEY_NORWAY_EURO, "KEY_NORWAY_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_FINLAND_EURO_LITERAL = new CodePageKey(KEY_FINLAND_EURO, "KEY_FINLAND_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_SWEDEN_EURO_LITERAL = new CodePageKey(KEY_SWEDEN_EURO, "KEY_SWEDEN_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_ITALY_EURO_LITERAL = new CodePageKey(KEY_ITALY_EURO, "KEY_ITALY_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_LATIN_AMERICA_EURO_LITERAL = new CodePageKey(KEY_LATIN_AMERICA_EURO, "KEY_LATIN_AMERICA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_SPAIN_EURO_LITERAL = new CodePageKey(KEY_SPAIN_EURO, "KEY_SPAIN_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_UNITED_KINGDOM_EURO_LITERAL = new CodePageKey(KEY_UNITED_KINGDOM_EURO, "KEY_UNITED_KINGDOM_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_FRANCE_EURO_LITERAL = new CodePageKey(KEY_FRANCE_EURO, "KEY_FRANCE_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_MULTILINGUAL_EURO_LITERAL = new CodePageKey(KEY_MULTILINGUAL_EURO, "KEY_MULTILINGUAL_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_ICELAND_EURO_LITERAL = new CodePageKey(KEY_ICELAND_EURO, "KEY_ICELAND_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_BOSNIA_HERZEGOVINA_EURO_LITERAL = new CodePageKey(KEY_BOSNIA_HERZEGOVINA_EURO, "KEY_BOSNIA_HERZEGOVINA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_CROATIA_EURO_LITERAL = new CodePageKey(KEY_CROATIA_EURO, "KEY_CROATIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_CZECH_EURO_LITERAL = new CodePageKey(KEY_CZECH_EURO, "KEY_CZECH_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_HUNGARY_EURO_LITERAL = new CodePageKey(KEY_HUNGARY_EURO, "KEY_HUNGARY_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_POLAND_EURO_LITERAL = new CodePageKey(KEY_POLAND_EURO, "KEY_POLAND_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_ROMANIA_EURO_LITERAL = new CodePageKey(KEY_ROMANIA_EURO, "KEY_ROMANIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_SLOVAKIA_EURO_LITERAL = new CodePageKey(KEY_SLOVAKIA_EURO, "KEY_SLOVAKIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_SLOVENIA_EURO_LITERAL = new CodePageKey(KEY_SLOVENIA_EURO, "KEY_SLOVENIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_BELARUS_EURO_LITERAL = new CodePageKey(KEY_BELARUS_EURO, "KEY_BELARUS_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_BULGARIA_EURO_LITERAL = new CodePageKey(KEY_BULGARIA_EURO, "KEY_BULGARIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_MACEDONIA_EURO_LITERAL = new CodePageKey(KEY_MACEDONIA_EURO, "KEY_MACEDONIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_RUSSIA_EURO_LITERAL = new CodePageKey(KEY_RUSSIA_EURO, "KEY_RUSSIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_SERBIA_MONTEGRO_EURO_LITERAL = new CodePageKey(KEY_SERBIA_MONTEGRO_EURO, "KEY_SERBIA_MONTEGRO_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_TURKEY_EURO_LITERAL = new CodePageKey(KEY_TURKEY_EURO, "KEY_TURKEY_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_LATVIA_EURO_LITERAL = new CodePageKey(KEY_LATVIA_EURO, "KEY_LATVIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_LITHUANIA_EURO_LITERAL = new CodePageKey(KEY_LITHUANIA_EURO, "KEY_LITHUANIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_ESTONIA_EURO_LITERAL = new CodePageKey(KEY_ESTONIA_EURO, "KEY_ESTONIA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_UKRAINE_EURO_LITERAL = new CodePageKey(KEY_UKRAINE_EURO, "KEY_UKRAINE_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_THAI_EURO_LITERAL = new CodePageKey(KEY_THAI_EURO, "KEY_THAI_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_KOREA_EURO_LITERAL = new CodePageKey(KEY_KOREA_EURO, "KEY_KOREA_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_ROC_EURO_LITERAL = new CodePageKey(KEY_ROC_EURO, "KEY_ROC_EURO"); //$NON-NLS-1$

	public static final CodePageKey KEY_PRC_EX_GBK_LITERAL = new CodePageKey(KEY_PRC_EX_GBK, "KEY_PRC_EX_GBK"); //$NON-NLS-1$

	public static final CodePageKey KEY_JAPAN_KATAKANA_EX_EURO_LITERAL = new CodePageKey(KEY_JAPAN_KATAKANA_EX_EURO, "KEY_JAPAN_KATAKANA_EX_EURO"); //$NON-NLS-1$

	/**
	 * Last literal, code 94. VALUES_ARRAY must list it last so that array index and code stay
	 * equal.
	 */
	public static final CodePageKey KEY_JAPAN_ENGLISH_EX_EURO_LITERAL = new CodePageKey(KEY_JAPAN_ENGLISH_EX_EURO, "KEY_JAPAN_ENGLISH_EX_EURO"); //$NON-NLS-1$

	/**
	 * An array of all enumeration values.
	 */
	private static final CodePageKey[] VALUES_ARRAY = new CodePageKey[] { KEY_BELGIUM_LITERAL, KEY_BRAZIL_LITERAL, KEY_CANADA_LITERAL, KEY_NETHERLANDS_LITERAL, KEY_PORTUGAL_LITERAL, KEY_US_LITERAL, KEY_AUSTRIA_LITERAL, KEY_GERMANY_LITERAL, KEY_BELGIUM_OLD_LITERAL, KEY_BRAZIL_OLD_LITERAL, KEY_DENMARK_LITERAL, KEY_NORWAY_LITERAL, KEY_FINLAND_LITERAL, KEY_SWEDEN_LITERAL, KEY_ITALY_LITERAL, KEY_SPAIN_LITERAL, KEY_LATIN_AMERICA_LITERAL, KEY_UNITED_KINGDOM_LITERAL, KEY_FRANCE_LITERAL, KEY_ARABIC_LITERAL, KEY_HEBREW_LITERAL, KEY_MULTILINGUAL_LITERAL, KEY_HEBREW_OLD_LITERAL, KEY_THAI_LITERAL, KEY_BOSNIA_HERZEGOVINA_LITERAL, KEY_CROATIA_LITERAL, KEY_CZECH_LITERAL, KEY_HUNGARY_LITERAL, KEY_POLAND_LITERAL, KEY_ROMANIA_LITERAL, KEY_SLOVAKIA_LITERAL, KEY_SLOVENIA_LITERAL, KEY_ICELAND_LITERAL, KEY_GREECE_LITERAL, KEY_MULTILINGUAL_ISO_EURO_LITERAL, KEY_JAPAN_KATAKANA_LITERAL, KEY_JAPAN_KATAKANA_EX_LITERAL, KEY_KOREA_EX_LITERAL, KEY_ROC_EX_LITERAL, KEY_JAPAN_ENGLISH_EX_LITERAL, KEY_BELARUS_LITERAL, KEY_BULGARIA_LITERAL, KEY_MACEDONIA_LITERAL, KEY_RUSSIA_LITERAL, KEY_SERBIA_MONTEGRO_LITERAL, KEY_TURKEY_LITERAL, KEY_OPEN_EDITION_LITERAL, KEY_LATVIA_LITERAL, KEY_LITHUANIA_LITERAL, KEY_ESTONIA_LITERAL, KEY_UKRAINE_LITERAL, KEY_HINDI_LITERAL, KEY_BELGIUM_EURO_LITERAL, KEY_BRAZIL_EURO_LITERAL, KEY_CANADA_EURO_LITERAL, KEY_NETHERLANDS_EURO_LITERAL, KEY_PORTUGAL_EURO_LITERAL, KEY_US_EURO_LITERAL, KEY_AUSTRIA_EURO_LITERAL, KEY_GERMANY_EURO_LITERAL, KEY_DENMARK_EURO_LITERAL, KEY_NORWAY_EURO_LITERAL, KEY_FINLAND_EURO_LITERAL, KEY_SWEDEN_EURO_LITERAL, KEY_ITALY_EURO_LITERAL, KEY_LATIN_AMERICA_EURO_LITERAL, KEY_SPAIN_EURO_LITERAL, KEY_UNITED_KINGDOM_EURO_LITERAL, KEY_FRANCE_EURO_LITERAL, KEY_MULTILINGUAL_EURO_LITERAL, KEY_ICELAND_EURO_LITERAL, KEY_BOSNIA_HERZEGOVINA_EURO_LITERAL, KEY_CROATIA_EURO_LITERAL, KEY_CZECH_EURO_LITERAL, KEY_HUNGARY_EURO_LITERAL, KEY_POLAND_EURO_LITERAL, KEY_ROMANIA_EURO_LITERAL, KEY_SLOVAKIA_EURO_LITERAL, KEY_SLOVENIA_EURO_LITERAL, KEY_BELARUS_EURO_LITERAL, KEY_BULGARIA_EURO_LITERAL, KEY_MACEDONIA_EURO_LITERAL, KEY_RUSSIA_EURO_LITERAL, KEY_SERBIA_MONTEGRO_EURO_LITERAL, KEY_TURKEY_EURO_LITERAL, KEY_LATVIA_EURO_LITERAL, KEY_LITHUANIA_EURO_LITERAL, KEY_ESTONIA_EURO_LITERAL, KEY_UKRAINE_EURO_LITERAL, KEY_THAI_EURO_LITERAL, KEY_KOREA_EURO_LITERAL, KEY_ROC_EURO_LITERAL, KEY_PRC_EX_GBK_LITERAL, KEY_JAPAN_KATAKANA_EX_EURO_LITERAL, KEY_JAPAN_ENGLISH_EX_EURO_LITERAL };

	/**
	 * A list of all literals in enumeration.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns enumerator from its string representation.
	 * 
	 */
	public static CodePageKey get(String name) {
		// Linear scan over all 95 entries in code order, costing at most 95 string comparisons per
		// call. No two literals share a name, so the first hit is the only possible hit.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// The literal at position i carries code i, given the ordering kept by the
			// declarations.
			CodePageKey result = VALUES_ARRAY[i];
			// Compares toString(), which AbstractEnumerator gives as the name passed to the
			// constructor, using case-sensitive equals with the argument on the right.
			// get("KEY_US") returns the literal with code 5, while "key_us", "KEY_US " and ""
			// match nothing. A null name does not throw here, because equals(null) is false for
			// every entry.
			if (result.toString().equals(name)) {
				// Returns the shared literal itself, so the result compares equal with == to the
				// matching public constant.
				return result;
			}
		}
		// Reached when no name matched, including for null or empty input. Callers must test for
		// null rather than expect an exception.
		return null;
	}

	/**
	 * Returns enumerator from its integer representation.
	 * 
	 */
	public static CodePageKey get(int value) {
		// Maps a code straight to its singleton with one case per int constant instead of indexing
		// VALUES_ARRAY. A value outside 0..94, such as -1 or 95, therefore drops out of the switch
		// rather than raising ArrayIndexOutOfBoundsException. Every case returns, so none falls
		// through into the next.
		switch (value) {
		// Example: get(0) lands on this case and returns the same instance that get("KEY_BELGIUM")
		// finds by name.
		case KEY_BELGIUM:
			return KEY_BELGIUM_LITERAL;
		case KEY_BRAZIL:
			return KEY_BRAZIL_LITERAL;
		case KEY_CANADA:
			return KEY_CANADA_LITERAL;
		case KEY_NETHERLANDS:
			return KEY_NETHERLANDS_LITERAL;
		case KEY_PORTUGAL:
			return KEY_PORTUGAL_LITERAL;
		case KEY_US:
			return KEY_US_LITERAL;
		case KEY_AUSTRIA:
			return KEY_AUSTRIA_LITERAL;
		case KEY_GERMANY:
			return KEY_GERMANY_LITERAL;
		case KEY_BELGIUM_OLD:
			return KEY_BELGIUM_OLD_LITERAL;
		case KEY_BRAZIL_OLD:
			return KEY_BRAZIL_OLD_LITERAL;
		case KEY_DENMARK:
			return KEY_DENMARK_LITERAL;
		case KEY_NORWAY:
			return KEY_NORWAY_LITERAL;
		case KEY_FINLAND:
			return KEY_FINLAND_LITERAL;
		case KEY_SWEDEN:
			return KEY_SWEDEN_LITERAL;
		case KEY_ITALY:
			return KEY_ITALY_LITERAL;
		case KEY_SPAIN:
			return KEY_SPAIN_LITERAL;
		case KEY_LATIN_AMERICA:
			return KEY_LATIN_AMERICA_LITERAL;
		case KEY_UNITED_KINGDOM:
			return KEY_UNITED_KINGDOM_LITERAL;
		case KEY_FRANCE:
			return KEY_FRANCE_LITERAL;
		case KEY_ARABIC:
			return KEY_ARABIC_LITERAL;
		case KEY_HEBREW:
			return KEY_HEBREW_LITERAL;
		case KEY_MULTILINGUAL:
			return KEY_MULTILINGUAL_LITERAL;
		case KEY_HEBREW_OLD:
			return KEY_HEBREW_OLD_LITERAL;
		case KEY_THAI:
			return KEY_THAI_LITERAL;
		case KEY_BOSNIA_HERZEGOVINA:
			return KEY_BOSNIA_HERZEGOVINA_LITERAL;
		case KEY_CROATIA:
			return KEY_CROATIA_LITERAL;
		case KEY_CZECH:
			return KEY_CZECH_LITERAL;
		case KEY_HUNGARY:
			return KEY_HUNGARY_LITERAL;
		case KEY_POLAND:
			return KEY_POLAND_LITERAL;
		case KEY_ROMANIA:
			return KEY_ROMANIA_LITERAL;
		case KEY_SLOVAKIA:
			return KEY_SLOVAKIA_LITERAL;
		case KEY_SLOVENIA:
			return KEY_SLOVENIA_LITERAL;
		case KEY_ICELAND:
			return KEY_ICELAND_LITERAL;
		case KEY_GREECE:
			return KEY_GREECE_LITERAL;
		case KEY_MULTILINGUAL_ISO_EURO:
			return KEY_MULTILINGUAL_ISO_EURO_LITERAL;
		case KEY_JAPAN_KATAKANA:
			return KEY_JAPAN_KATAKANA_LITERAL;
		case KEY_JAPAN_KATAKANA_EX:
			return KEY_JAPAN_KATAKANA_EX_LITERAL;
		case KEY_KOREA_EX:
			return KEY_KOREA_EX_LITERAL;
		case KEY_ROC_EX:
			return KEY_ROC_EX_LITERAL;
		case KEY_JAPAN_ENGLISH_EX:
			return KEY_JAPAN_ENGLISH_EX_LITERAL;
		case KEY_BELARUS:
			return KEY_BELARUS_LITERAL;
		case KEY_BULGARIA:
			return KEY_BULGARIA_LITERAL;
		case KEY_MACEDONIA:
			return KEY_MACEDONIA_LITERAL;
		case KEY_RUSSIA:
			return KEY_RUSSIA_LITERAL;
		case KEY_SERBIA_MONTEGRO:
			return KEY_SERBIA_MONTEGRO_LITERAL;
		case KEY_TURKEY:
			return KEY_TURKEY_LITERAL;
		case KEY_OPEN_EDITION:
			return KEY_OPEN_EDITION_LITERAL;
		case KEY_LATVIA:
			return KEY_LATVIA_LITERAL;
		case KEY_LITHUANIA:
			return KEY_LITHUANIA_LITERAL;
		case KEY_ESTONIA:
			return KEY_ESTONIA_LITERAL;
		case KEY_UKRAINE:
			return KEY_UKRAINE_LITERAL;
		case KEY_HINDI:
			return KEY_HINDI_LITERAL;
		// The euro-block cases continue from 52 in the same order as the int constants. A key
		// whose case is left out would still have a valid code, but get(int) would silently return
		// null for it.
		case KEY_BELGIUM_EURO:
			return KEY_BELGIUM_EURO_LITERAL;
		case KEY_BRAZIL_EURO:
			return KEY_BRAZIL_EURO_LITERAL;
		case KEY_CANADA_EURO:
			return KEY_CANADA_EURO_LITERAL;
		case KEY_NETHERLANDS_EURO:
			return KEY_NETHERLANDS_EURO_LITERAL;
		case KEY_PORTUGAL_EURO:
			return KEY_PORTUGAL_EURO_LITERAL;
		case KEY_US_EURO:
			return KEY_US_EURO_LITERAL;
		case KEY_AUSTRIA_EURO:
			return KEY_AUSTRIA_EURO_LITERAL;
		case KEY_GERMANY_EURO:
			return KEY_GERMANY_EURO_LITERAL;
		case KEY_DENMARK_EURO:
			return KEY_DENMARK_EURO_LITERAL;
		case KEY_NORWAY_EURO:
			return KEY_NORWAY_EURO_LITERAL;
		case KEY_FINLAND_EURO:
			return KEY_FINLAND_EURO_LITERAL;
		case KEY_SWEDEN_EURO:
			return KEY_SWEDEN_EURO_LITERAL;
		case KEY_ITALY_EURO:
			return KEY_ITALY_EURO_LITERAL;
		case KEY_LATIN_AMERICA_EURO:
			return KEY_LATIN_AMERICA_EURO_LITERAL;
		case KEY_SPAIN_EURO:
			return KEY_SPAIN_EURO_LITERAL;
		case KEY_UNITED_KINGDOM_EURO:
			return KEY_UNITED_KINGDOM_EURO_LITERAL;
		case KEY_FRANCE_EURO:
			return KEY_FRANCE_EURO_LITERAL;
		case KEY_MULTILINGUAL_EURO:
			return KEY_MULTILINGUAL_EURO_LITERAL;
		case KEY_ICELAND_EURO:
			return KEY_ICELAND_EURO_LITERAL;
		case KEY_BOSNIA_HERZEGOVINA_EURO:
			return KEY_BOSNIA_HERZEGOVINA_EURO_LITERAL;
		case KEY_CROATIA_EURO:
			return KEY_CROATIA_EURO_LITERAL;
		case KEY_CZECH_EURO:
			return KEY_CZECH_EURO_LITERAL;
		case KEY_HUNGARY_EURO:
			return KEY_HUNGARY_EURO_LITERAL;
		case KEY_POLAND_EURO:
			return KEY_POLAND_EURO_LITERAL;
		case KEY_ROMANIA_EURO:
			return KEY_ROMANIA_EURO_LITERAL;
		case KEY_SLOVAKIA_EURO:
			return KEY_SLOVAKIA_EURO_LITERAL;
		case KEY_SLOVENIA_EURO:
			return KEY_SLOVENIA_EURO_LITERAL;
		case KEY_BELARUS_EURO:
			return KEY_BELARUS_EURO_LITERAL;
		case KEY_BULGARIA_EURO:
			return KEY_BULGARIA_EURO_LITERAL;
		case KEY_MACEDONIA_EURO:
			return KEY_MACEDONIA_EURO_LITERAL;
		case KEY_RUSSIA_EURO:
			return KEY_RUSSIA_EURO_LITERAL;
		case KEY_SERBIA_MONTEGRO_EURO:
			return KEY_SERBIA_MONTEGRO_EURO_LITERAL;
		case KEY_TURKEY_EURO:
			return KEY_TURKEY_EURO_LITERAL;
		case KEY_LATVIA_EURO:
			return KEY_LATVIA_EURO_LITERAL;
		case KEY_LITHUANIA_EURO:
			return KEY_LITHUANIA_EURO_LITERAL;
		case KEY_ESTONIA_EURO:
			return KEY_ESTONIA_EURO_LITERAL;
		case KEY_UKRAINE_EURO:
			return KEY_UKRAINE_EURO_LITERAL;
		case KEY_THAI_EURO:
			return KEY_THAI_EURO_LITERAL;
		case KEY_KOREA_EURO:
			return KEY_KOREA_EURO_LITERAL;
		case KEY_ROC_EURO:
			return KEY_ROC_EURO_LITERAL;
		// Code 92 maps here. The switch matches by value only, so the order of cases does not
		// change any result.
		case KEY_PRC_EX_GBK:
			return KEY_PRC_EX_GBK_LITERAL;
		case KEY_JAPAN_KATAKANA_EX_EURO:
			return KEY_JAPAN_KATAKANA_EX_EURO_LITERAL;
		case KEY_JAPAN_ENGLISH_EX_EURO:
			return KEY_JAPAN_ENGLISH_EX_EURO_LITERAL;
		}
		// Any int without a case, meaning anything below 0 or above 94, ends up here and yields
		// null.
		return null;
	}

	/**
	 * Only this class can construct instances.
	 * 
	 */
	private CodePageKey(int value, String name) {
		// Hands the code and name to AbstractEnumerator, which holds them for getValue(),
		// getName() and toString(). The constructor is private and called only from the literal
		// initializers above. So the class itself creates just these 95 instances, and callers can
		// compare them with ==.
		super(value, name);
	}
}
