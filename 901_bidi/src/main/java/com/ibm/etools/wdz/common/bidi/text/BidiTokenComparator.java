package com.ibm.etools.wdz.common.bidi.text;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import org.eclipse.compare.contentmergeviewer.TokenComparator;
import org.eclipse.compare.rangedifferencer.IRangeComparator;

/**
 * Token comparator for Bidi text: tokens as the standard comparator makes them, but two tokens are
 * equal when they differ only in the direction marks (LRM, RLM) that a visual/logical conversion
 * adds or drops.
 */
public class BidiTokenComparator extends TokenComparator {
	private final String text;

	public BidiTokenComparator(String text) {
		super(text);
		this.text = text != null ? text : ""; //$NON-NLS-1$
	}

	public boolean rangesEqual(int thisIndex, IRangeComparator other, int otherIndex) {
		if (other instanceof BidiTokenComparator) {
			BidiTokenComparator tc = (BidiTokenComparator) other;
			String mine = CommonBidiTools.removeMarkers(token(thisIndex));
			String theirs = CommonBidiTools.removeMarkers(tc.token(otherIndex));
			return mine.equals(theirs);
		}
		return super.rangesEqual(thisIndex, other, otherIndex);
	}

	/** The text of token index. */
	String token(int index) {
		int start = getTokenStart(index);
		return text.substring(start, start + getTokenLength(index));
	}
}
