/*
 * A parser terminal that accepts only DdsToken objects typed QUOTED, that is 'text' or "text"
 * literals.
 */
package com.ibm.etools.iseries.dds.parser.tokens;

import com.ibm.etools.iseries.parse.Terminal;

/**
 * Recognizes a quoted literal.
 */
public class QuotedString extends Terminal {

	public boolean qualifies(Object o) {
		return o instanceof DdsToken && ((DdsToken) o).getType() == DdsToken.QUOTED;
	}
}
