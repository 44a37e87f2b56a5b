package com.ibm.etools.iseries.dds.parser.tokens;

import com.ibm.etools.iseries.parse.Terminal;

/**
 * Recognizes a field name after an ampersand.
 */
public class AmpersandParm extends Terminal {

	public boolean qualifies(Object o) {
		return o instanceof DdsToken && ((DdsToken) o).getType() == DdsToken.AMPERSAND;
	}
}
