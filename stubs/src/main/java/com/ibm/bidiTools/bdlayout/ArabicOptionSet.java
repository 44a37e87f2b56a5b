/*
 * Stand-in for the maker's Bidi layout tools (com.ibm.bidiTools.bdlayout), which no registry serves:
 * bidirectional text attributes and layout transformations, written on java.text.Bidi. Only the
 * members the project calls are present; Arabic letter shaping is not done (text keeps its forms).
 */
package com.ibm.bidiTools.bdlayout;

/** The four Arabic shaping options; all automatic unless set. */
public class ArabicOptionSet {
	private final ArabicOption[] options = { ArabicOption.LAMALEF_AUTO, ArabicOption.SEEN_AUTO,
			ArabicOption.YEHHAMZA_AUTO, ArabicOption.TASHKEEL_AUTO };

	public ArabicOptionSet() {
	}

	public ArabicOptionSet(ArabicOption... values) {
		for (ArabicOption o : values)
			setOneOption(o);
	}

	public void setOneOption(ArabicOption option) {
		if (option != null)
			options[option.category] = option;
	}

	public ArabicOption getLamAlefMode() {
		return options[ArabicOption.LAMALEF];
	}

	public ArabicOption getSeenMode() {
		return options[ArabicOption.SEEN];
	}

	public ArabicOption getYehHamzaMode() {
		return options[ArabicOption.YEHHAMZA];
	}

	public ArabicOption getTashkeelMode() {
		return options[ArabicOption.TASHKEEL];
	}

	public boolean equals(Object o) {
		return o instanceof ArabicOptionSet && java.util.Arrays.equals(options, ((ArabicOptionSet) o).options);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(options);
	}
}
