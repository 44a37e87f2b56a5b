// Stand-in for Host On-Demand's bidi reordering (com.ibm.eNetwork.ECL.bidi.HODbidiOrder): logical to
// visual order with the Java bidi algorithm, in place, when the two attribute sets differ.
package com.ibm.eNetwork.ECL.bidi;

public class HODbidiOrder {

	public void order(HODbidiAttribute in, HODbidiAttribute out, char[] text) {
		if ((in.value & in.mask) == (out.value & out.mask) || text.length == 0) return;
		java.text.Bidi bidi = new java.text.Bidi(new String(text), java.text.Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
		if (bidi.isLeftToRight()) return;
		int runs = bidi.getRunCount();
		byte[] levels = new byte[runs];
		Integer[] objs = new Integer[runs];
		for (int i = 0; i < runs; i++) {
			levels[i] = (byte) bidi.getRunLevel(i);
			objs[i] = Integer.valueOf(i);
		}
		java.text.Bidi.reorderVisually(levels, 0, objs, 0, runs);
		char[] src = text.clone();
		int k = 0;
		for (int r = 0; r < runs; r++) {
			int run = objs[r].intValue();
			int s = bidi.getRunStart(run), e = bidi.getRunLimit(run);
			if ((bidi.getRunLevel(run) & 1) != 0) for (int i = e - 1; i >= s; i--) text[k++] = src[i];
			else for (int i = s; i < e; i++) text[k++] = src[i];
		}
	}

	/** The range with left-to-right marks (U+200E) around it, so a right-to-left display keeps it in place. */
	public static char[] addLRMs(char[] text, int start, int length, boolean rtl) {
		char[] r = new char[length + 2];
		r[0] = '\u200E';
		System.arraycopy(text, start, r, 1, length);
		r[length + 1] = '\u200E';
		return r;
	}
}
