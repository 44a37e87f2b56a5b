/*
 * Holds one span of text to color, as its start offset, its length and the preference key naming
 * its color, with a start that can be moved.
 */
package com.ibm.etools.mft.esql.editor.presentation;

//
// A colored range has a starting offset, length, and color key
//

public class ColoredRange {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private int fStart;
	private int fLength;
	private String fColorKey;

	ColoredRange(int startOffset, int length, String colorKey) {
		fStart = startOffset;
		fLength = length;
		fColorKey = colorKey;
	}

	int getStartOffset() {
		return fStart;
	}

	int getLength() {
		return fLength;
	}

	String getColorKey() {
		return fColorKey;
	}

	/**
	 * Only the start moves and the length stays fixed, so the span keeps its size when its
	 * partition is shifted.
	 */
	void shiftBy(int shiftOffset) {
		fStart += shiftOffset;
	}

}
