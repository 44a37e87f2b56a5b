/*
 * Stand-in for the maker's Bidi layout tools (com.ibm.bidiTools.bdlayout), which no registry serves:
 * only the called member, written on java.text.Bidi.
 */
package com.ibm.bidiTools.bdlayout;

/** Bidi data conversions; here only the check whether a text holds right-to-left data. */
public class BidiConvert {
	/** True when the text has characters that need bidirectional layout (Arabic, Hebrew ...). */
	public boolean isBidiData(String text, String separator, String encoding) {
		if (text == null)
			return false;
		char[] c = text.toCharArray();
		return java.text.Bidi.requiresBidi(c, 0, c.length);
	}
}
