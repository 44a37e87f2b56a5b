/*
 * Stand-in for the maker's editor utilities (com.ibm.editors.*), which no registry serves; the Bidi
 * transformation is the Bidi layout tools' stand-in (com.ibm.bidiTools.bdlayout, on
 * java.text.Bidi). Only the members the project calls are present.
 */
package com.ibm.editors.utils;

/** A text with its Bidi attributes, transformed by the Bidi layout tools. */
public class BidiText {
	private final BidiFlagSet flags;
	private final String text;

	public BidiText(BidiFlagSet flags, String text) {
		this.flags = flags == null ? new BidiFlagSet() : flags;
		this.text = text == null ? "" : text; //$NON-NLS-1$
	}

	private static com.ibm.bidiTools.bdlayout.BidiFlag layout(BidiFlag flag) {
		try {
			return (com.ibm.bidiTools.bdlayout.BidiFlag) com.ibm.bidiTools.bdlayout.BidiFlag.class.getField(flag.toString()).get(null);
		} catch (Exception e) {
			throw new IllegalArgumentException(flag.toString());
		}
	}

	private static com.ibm.bidiTools.bdlayout.BidiFlagSet layout(BidiFlagSet set) {
		com.ibm.bidiTools.bdlayout.BidiFlagSet result = new com.ibm.bidiTools.bdlayout.BidiFlagSet();
		BidiFlag[] flags = { set.getType(), set.getOrientation(), set.getSwap(), set.getNumerals(), set.getText() };
		for (int i = 0; i < flags.length; i++) {
			if (flags[i] != null)
				result.setOneFlag(layout(flags[i]));
		}
		return result;
	}

	/** The text transformed to the transformation's attributes (roundTrip keeps it reversible). */
	public BidiText transform(BidiTransform transform, boolean roundTrip) {
		com.ibm.bidiTools.bdlayout.BidiTransform t = new com.ibm.bidiTools.bdlayout.BidiTransform();
		BidiFlagSet target = transform.flags == null ? new BidiFlagSet() : transform.flags;
		t.flags = layout(target);
		t.insertMarkers = transform.insertMarkers;
		t.removeMarkers = transform.removeMarkers;
		t.roundTrip = roundTrip || transform.roundTrip;
		String out = new com.ibm.bidiTools.bdlayout.BidiText(layout(flags), text).transform(t).toString();
		return new BidiText(target, out);
	}

	public String toString() {
		return text;
	}

	/** The text transformed to the transformation's attributes. */
	public BidiText transform(BidiTransform transform) {
		return transform(transform, false);
	}

	/** The text transformed to the given attributes. */
	public BidiText transform(BidiFlagSet target) {
		BidiTransform transform = new BidiTransform();
		transform.flags = target;
		return transform(transform, false);
	}
}
