package com.ibm.etools.iseries.dds.parser.tokens;

import com.ibm.etools.iseries.parse.Terminal;

/**
 * Recognizes a name, number or reserved word.
 */
public class Word extends Terminal {

	public boolean qualifies(Object o) {
		return o instanceof DdsToken && ((DdsToken) o).getType() == DdsToken.WORD;
	}
}
