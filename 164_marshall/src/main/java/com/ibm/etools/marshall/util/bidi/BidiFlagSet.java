package com.ibm.etools.marshall.util.bidi;

/**
 * The five bidirectional attributes of a string field, one flag each; setting a flag replaces the
 * one of its attribute. Unset attributes are implicit, left to right, swapped, nominal numerals
 * and nominal text.
 */
public class BidiFlagSet {

	private final BidiFlag[] flags = { BidiFlag.TYPE_IMPLICIT, BidiFlag.ORIENTATION_LTR, BidiFlag.SWAP_YES,
			BidiFlag.NUMERALS_NOMINAL, BidiFlag.TEXT_NOMINAL };

	public BidiFlagSet() {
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

	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < flags.length; i++) {
			if (i > 0)
				sb.append(' ');
			sb.append(flags[i]);
		}
		return sb.toString();
	}
}
