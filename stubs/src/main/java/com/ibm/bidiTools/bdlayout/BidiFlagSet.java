/*
 * Stand-in for the maker's Bidi layout tools (com.ibm.bidiTools.bdlayout), which no registry serves:
 * bidirectional text attributes and layout transformations, written on java.text.Bidi. Only the
 * members the project calls are present; Arabic letter shaping is not done (text keeps its forms).
 */
package com.ibm.bidiTools.bdlayout;

/** The five Bidi attributes of a text; unset ones are implicit, LTR, swapped, nominal. */
public class BidiFlagSet {
	private final BidiFlag[] flags = { BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES,
			BidiFlag.NUMERALS_NOMINAL, BidiFlag.TEXT_NOMINAL };

	public BidiFlagSet() {
	}

	/** A set with the given flags; a later flag of the same attribute wins. */
	public BidiFlagSet(BidiFlag... values) {
		for (BidiFlag f : values)
			setOneFlag(f);
	}

	/** A set from a five-letter flag string: type (I/V), orientation (L/R/C/D), swap (Y/N), shaping (N/S), numerals (N/H/C). */
	public BidiFlagSet(char[] f) {
		if (f.length > 0) setOneFlag(f[0] == 'V' ? BidiFlag.TYPE_VISUAL : BidiFlag.TYPE_IMPLICIT);
		if (f.length > 1) setOneFlag(f[1] == 'R' ? BidiFlag.ORIENTATION_RTL : f[1] == 'C' ? BidiFlag.ORIENTATION_CONTEXT_LTR
				: f[1] == 'D' ? BidiFlag.ORIENTATION_CONTEXT_RTL : BidiFlag.ORIENTATION_LTR);
		if (f.length > 2) setOneFlag(f[2] == 'Y' ? BidiFlag.SWAP_YES : BidiFlag.SWAP_NO);
		if (f.length > 3) setOneFlag(f[3] == 'S' ? BidiFlag.TEXT_SHAPED : BidiFlag.TEXT_NOMINAL);
		if (f.length > 4) setOneFlag(f[4] == 'H' ? BidiFlag.NUMERALS_NATIONAL : f[4] == 'C' ? BidiFlag.NUMERALS_CONTEXTUAL : BidiFlag.NUMERALS_NOMINAL);
	}

	public void setOneFlag(BidiFlag flag) {
		if (flag != null)
			flags[flag.category] = flag;
	}

	public BidiFlag getType() {
		return flags[BidiFlag.TYPE];
	}

	public BidiFlag getOrientation() {
		return flags[BidiFlag.ORIENTATION];
	}

	public BidiFlag getSwap() {
		return flags[BidiFlag.SWAP];
	}

	public BidiFlag getNumerals() {
		return flags[BidiFlag.NUMERALS];
	}

	public BidiFlag getText() {
		return flags[BidiFlag.TEXT];
	}

	public boolean equals(Object o) {
		return o instanceof BidiFlagSet && java.util.Arrays.equals(flags, ((BidiFlagSet) o).flags);
	}

	public int hashCode() {
		return java.util.Arrays.hashCode(flags);
	}

	public String toString() {
		return java.util.Arrays.toString(flags);
	}
}
