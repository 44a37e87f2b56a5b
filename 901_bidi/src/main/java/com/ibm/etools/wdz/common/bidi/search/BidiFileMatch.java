package com.ibm.etools.wdz.common.bidi.search;

import org.eclipse.search.ui.text.Match;

/**
 * A text search match in a file searched in visual order: its offset and length in the file (as
 * any match) and where it stands in the visual text, with the length it has there.
 */
public class BidiFileMatch extends Match {
	private int visualOffset;
	private int realLength;

	public BidiFileMatch(Object element, int offset, int length, int visualOffset, int realLength) {
		super(element, offset, length);
		this.visualOffset = visualOffset;
		this.realLength = realLength;
	}

	public int getVisualOffset() {
		return visualOffset;
	}

	public void setVisualOffset(int visualOffset) {
		this.visualOffset = visualOffset;
	}

	/** The match's length in the visual text. */
	public int getRealLength() {
		return realLength;
	}

	public void setRealLength(int realLength) {
		this.realLength = realLength;
	}
}
