/*
 * Enumerates the attention keys CA01 to CA24, CF01 to CF24 and nine named keys as fixed EMF
 * enumerator instances, each with an int value, a name and an identical literal. The lookups map
 * literal text, a name, an int value or a KeywordId to an instance by scanning a private array,
 * returning null when nothing matches. getResolvedAidKeyName folds the two roll keys onto the
 * page-key names, so a roll key and its page key resolve to the same name.
 */
package com.ibm.etools.iseries.dds.dom.annotation;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;
import com.ibm.etools.iseries.dds.dom.KeywordId;

/**
 * The 'AidKey' enumeration of the DDS model.
 */
public final class AidKey extends AbstractEnumerator {

	/**
	 * Command attention keys CA01 to CA24 take values 0 to 23, so each value is the key number
	 * minus one; for example CA05 is 4.
	 */
	public static final int CA01 = 0;
	public static final int CA02 = 1;
	public static final int CA03 = 2;
	public static final int CA04 = 3;
	public static final int CA05 = 4;
	public static final int CA06 = 5;
	public static final int CA07 = 6;
	public static final int CA08 = 7;
	public static final int CA09 = 8;
	public static final int CA10 = 9;
	public static final int CA11 = 10;
	public static final int CA12 = 11;
	public static final int CA13 = 12;
	public static final int CA14 = 13;
	public static final int CA15 = 14;
	public static final int CA16 = 15;
	public static final int CA17 = 16;
	public static final int CA18 = 17;
	public static final int CA19 = 18;
	public static final int CA20 = 19;
	public static final int CA21 = 20;
	public static final int CA22 = 21;
	public static final int CA23 = 22;
	public static final int CA24 = 23;
	/**
	 * Function keys CF01 to CF24 follow on from 24 to 47, so a CF key's value is its number plus
	 * 23; CF03 is 26.
	 */
	public static final int CF01 = 24;
	public static final int CF02 = 25;
	public static final int CF03 = 26;
	public static final int CF04 = 27;
	public static final int CF05 = 28;
	public static final int CF06 = 29;
	public static final int CF07 = 30;
	public static final int CF08 = 31;
	public static final int CF09 = 32;
	public static final int CF10 = 33;
	public static final int CF11 = 34;
	public static final int CF12 = 35;
	public static final int CF13 = 36;
	public static final int CF14 = 37;
	public static final int CF15 = 38;
	public static final int CF16 = 39;
	public static final int CF17 = 40;
	public static final int CF18 = 41;
	public static final int CF19 = 42;
	public static final int CF20 = 43;
	public static final int CF21 = 44;
	public static final int CF22 = 45;
	public static final int CF23 = 46;
	public static final int CF24 = 47;
	/**
	 * The named keys take 48 to 56 in this order; ROLLUP and ROLLDOWN sit last, after PAGEDOWN and
	 * PAGEUP, though getResolvedAidKeyName maps them onto those two.
	 */
	public static final int CLEAR = 48;
	public static final int ENTER = 49;
	public static final int HELP = 50;
	public static final int HOME = 51;
	public static final int PAGEDOWN = 52;
	public static final int PAGEUP = 53;
	public static final int PRINT = 54;
	public static final int ROLLUP = 55;
	public static final int ROLLDOWN = 56;

	/**
	 * Each instance carries the same string as name and literal, so get(String) and getByName find
	 * the same key for the same text; keep the two arguments equal when adding a key.
	 */
	public static final AidKey CA01_LITERAL = new AidKey(CA01, "CA01", "CA01");
	public static final AidKey CA02_LITERAL = new AidKey(CA02, "CA02", "CA02");
	public static final AidKey CA03_LITERAL = new AidKey(CA03, "CA03", "CA03");
	public static final AidKey CA04_LITERAL = new AidKey(CA04, "CA04", "CA04");
	public static final AidKey CA05_LITERAL = new AidKey(CA05, "CA05", "CA05");
	public static final AidKey CA06_LITERAL = new AidKey(CA06, "CA06", "CA06");
	public static final AidKey CA07_LITERAL = new AidKey(CA07, "CA07", "CA07");
	public static final AidKey CA08_LITERAL = new AidKey(CA08, "CA08", "CA08");
	public static final AidKey CA09_LITERAL = new AidKey(CA09, "CA09", "CA09");
	public static final AidKey CA10_LITERAL = new AidKey(CA10, "CA10", "CA10");
	public static final AidKey CA11_LITERAL = new AidKey(CA11, "CA11", "CA11");
	public static final AidKey CA12_LITERAL = new AidKey(CA12, "CA12", "CA12");
	public static final AidKey CA13_LITERAL = new AidKey(CA13, "CA13", "CA13");
	public static final AidKey CA14_LITERAL = new AidKey(CA14, "CA14", "CA14");
	public static final AidKey CA15_LITERAL = new AidKey(CA15, "CA15", "CA15");
	public static final AidKey CA16_LITERAL = new AidKey(CA16, "CA16", "CA16");
	public static final AidKey CA17_LITERAL = new AidKey(CA17, "CA17", "CA17");
	public static final AidKey CA18_LITERAL = new AidKey(CA18, "CA18", "CA18");
	public static final AidKey CA19_LITERAL = new AidKey(CA19, "CA19", "CA19");
	public static final AidKey CA20_LITERAL = new AidKey(CA20, "CA20", "CA20");
	public static final AidKey CA21_LITERAL = new AidKey(CA21, "CA21", "CA21");
	public static final AidKey CA22_LITERAL = new AidKey(CA22, "CA22", "CA22");
	public static final AidKey CA23_LITERAL = new AidKey(CA23, "CA23", "CA23");
	public static final AidKey CA24_LITERAL = new AidKey(CA24, "CA24", "CA24");
	public static final AidKey CF01_LITERAL = new AidKey(CF01, "CF01", "CF01");
	public static final AidKey CF02_LITERAL = new AidKey(CF02, "CF02", "CF02");
	public static final AidKey CF03_LITERAL = new AidKey(CF03, "CF03", "CF03");
	public static final AidKey CF04_LITERAL = new AidKey(CF04, "CF04", "CF04");
	public static final AidKey CF05_LITERAL = new AidKey(CF05, "CF05", "CF05");
	public static final AidKey CF06_LITERAL = new AidKey(CF06, "CF06", "CF06");
	public static final AidKey CF07_LITERAL = new AidKey(CF07, "CF07", "CF07");
	public static final AidKey CF08_LITERAL = new AidKey(CF08, "CF08", "CF08");
	public static final AidKey CF09_LITERAL = new AidKey(CF09, "CF09", "CF09");
	public static final AidKey CF10_LITERAL = new AidKey(CF10, "CF10", "CF10");
	public static final AidKey CF11_LITERAL = new AidKey(CF11, "CF11", "CF11");
	public static final AidKey CF12_LITERAL = new AidKey(CF12, "CF12", "CF12");
	public static final AidKey CF13_LITERAL = new AidKey(CF13, "CF13", "CF13");
	public static final AidKey CF14_LITERAL = new AidKey(CF14, "CF14", "CF14");
	public static final AidKey CF15_LITERAL = new AidKey(CF15, "CF15", "CF15");
	public static final AidKey CF16_LITERAL = new AidKey(CF16, "CF16", "CF16");
	public static final AidKey CF17_LITERAL = new AidKey(CF17, "CF17", "CF17");
	public static final AidKey CF18_LITERAL = new AidKey(CF18, "CF18", "CF18");
	public static final AidKey CF19_LITERAL = new AidKey(CF19, "CF19", "CF19");
	public static final AidKey CF20_LITERAL = new AidKey(CF20, "CF20", "CF20");
	public static final AidKey CF21_LITERAL = new AidKey(CF21, "CF21", "CF21");
	public static final AidKey CF22_LITERAL = new AidKey(CF22, "CF22", "CF22");
	public static final AidKey CF23_LITERAL = new AidKey(CF23, "CF23", "CF23");
	public static final AidKey CF24_LITERAL = new AidKey(CF24, "CF24", "CF24");
	public static final AidKey CLEAR_LITERAL = new AidKey(CLEAR, "CLEAR", "CLEAR");
	public static final AidKey ENTER_LITERAL = new AidKey(ENTER, "ENTER", "ENTER");
	public static final AidKey HELP_LITERAL = new AidKey(HELP, "HELP", "HELP");
	public static final AidKey HOME_LITERAL = new AidKey(HOME, "HOME", "HOME");
	public static final AidKey PAGEDOWN_LITERAL = new AidKey(PAGEDOWN, "PAGEDOWN", "PAGEDOWN");
	public static final AidKey PAGEUP_LITERAL = new AidKey(PAGEUP, "PAGEUP", "PAGEUP");
	public static final AidKey PRINT_LITERAL = new AidKey(PRINT, "PRINT", "PRINT");
	public static final AidKey ROLLUP_LITERAL = new AidKey(ROLLUP, "ROLLUP", "ROLLUP");
	public static final AidKey ROLLDOWN_LITERAL = new AidKey(ROLLDOWN, "ROLLDOWN", "ROLLDOWN");

	/**
	 * Holds all 57 instances; every lookup method scans this array, so a new constant must be
	 * added here as well or no lookup will return it, and its position sets its place in VALUES.
	 */
	private static final AidKey[] VALUES_ARRAY = new AidKey[] {
		CA01_LITERAL, CA02_LITERAL, CA03_LITERAL, CA04_LITERAL,
		CA05_LITERAL, CA06_LITERAL, CA07_LITERAL, CA08_LITERAL,
		CA09_LITERAL, CA10_LITERAL, CA11_LITERAL, CA12_LITERAL,
		CA13_LITERAL, CA14_LITERAL, CA15_LITERAL, CA16_LITERAL,
		CA17_LITERAL, CA18_LITERAL, CA19_LITERAL, CA20_LITERAL,
		CA21_LITERAL, CA22_LITERAL, CA23_LITERAL, CA24_LITERAL,
		CF01_LITERAL, CF02_LITERAL, CF03_LITERAL, CF04_LITERAL,
		CF05_LITERAL, CF06_LITERAL, CF07_LITERAL, CF08_LITERAL,
		CF09_LITERAL, CF10_LITERAL, CF11_LITERAL, CF12_LITERAL,
		CF13_LITERAL, CF14_LITERAL, CF15_LITERAL, CF16_LITERAL,
		CF17_LITERAL, CF18_LITERAL, CF19_LITERAL, CF20_LITERAL,
		CF21_LITERAL, CF22_LITERAL, CF23_LITERAL, CF24_LITERAL,
		CLEAR_LITERAL, ENTER_LITERAL, HELP_LITERAL, HOME_LITERAL,
		PAGEDOWN_LITERAL, PAGEUP_LITERAL, PRINT_LITERAL, ROLLUP_LITERAL,
		ROLLDOWN_LITERAL,
	};

	/**
	 * Public read-only view over the array in the same order; callers cannot add or remove entries
	 * through it.
	 */
	public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/** The literal with the given literal text, or null. */
	public static AidKey get(String literal) {
		// Linear scan over the 57 entries; the first match wins, which is unambiguous because no
		// two literals repeat.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// AbstractEnumerator's toString gives the literal; the comparison is case-sensitive,
			// so "cf03" returns null, and a null argument compares false every time and also ends
			// in null.
			if (VALUES_ARRAY[i].toString().equals(literal)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given name, or null. */
	public static AidKey getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// Same scan but on getName; since name and literal are equal for every key here, this
			// returns the same instance as get(String) for the same text.
			if (VALUES_ARRAY[i].getName().equals(name)) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The literal with the given value, or null. */
	public static AidKey get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			// Matches on the int value rather than indexing the array, so the result does not
			// depend on array position; get(48) returns CLEAR and any value outside 0 to 56, such
			// as 57 or -1, returns null.
			if (VALUES_ARRAY[i].getValue() == value) {
				return VALUES_ARRAY[i];
			}
		}
		return null;
	}

	/** The attention key a command key keyword (CA01 to CF24, CLEAR, HELP, HOME, PAGEUP, ROLLUP and so on) names; null for other keywords. */
	public static AidKey get(KeywordId keywordId) {
		// A null keyword yields null instead of throwing; otherwise the keyword's name must match
		// a key name exactly, so a KeywordId named CF03 gives CF03_LITERAL (value 26) and one
		// named after a non-key keyword falls through getByName to null.
		return keywordId == null ? null : getByName(keywordId.getName());
	}

	/** The key's name, with the roll keys named as the page keys they are: ROLLUP is PAGEDOWN, ROLLDOWN is PAGEUP. */
	public String getResolvedAidKeyName() {
		// Identity comparison is enough because the constructor is private and the only instances
		// are the constants above; a roll key thus resolves to PAGEDOWN or PAGEUP without any
		// lookup.
		if (this == ROLLUP_LITERAL) {
			return PAGEDOWN_LITERAL.getName();
		}
		if (this == ROLLDOWN_LITERAL) {
			return PAGEUP_LITERAL.getName();
		}
		// All other keys, PAGEDOWN and PAGEUP included, keep their own name, so ROLLUP and
		// PAGEDOWN both resolve to "PAGEDOWN" while getName still tells them apart.
		return getName();
	}

	/**
	 * Passes value, name and literal to AbstractEnumerator, which getValue, getName and toString
	 * read back in the lookups above.
	 */
	private AidKey(int value, String name, String literal) {
		super(value, name, literal);
	}
}
