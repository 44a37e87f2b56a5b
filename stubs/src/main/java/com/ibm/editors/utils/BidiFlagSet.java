/*
 * Stand-in for the Bidi attribute classes of the maker's editor utilities (com.ibm.editors.utils), which
 * no registry serves; the same attributes as the Bidi layout tools' (com.ibm.bidiTools.bdlayout).
 * Only the members the project calls are present.
 */
package com.ibm.editors.utils;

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
