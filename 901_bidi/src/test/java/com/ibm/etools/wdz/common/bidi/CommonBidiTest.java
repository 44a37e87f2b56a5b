/*
 * Checks the shared Bidi conversions on Hebrew letters. Copied visual text comes back in logical
 * order, and logical text laid out visually has its Hebrew run reversed. Latin text and digits
 * stay in their order, and direction markers are dropped.
 */
package com.ibm.etools.wdz.common.bidi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The common Bidi services: clipboard text, logical/visual conversion. */
public class CommonBidiTest {
	/**
	 * The same three letters in logical order and reversed, so each is the other's expected
	 * result.
	 */
	private static final String ALEF_BET_GIMEL = "\u05D0\u05D1\u05D2";
	private static final String GIMEL_BET_ALEF = "\u05D2\u05D1\u05D0";

	@Test
	public void copiedVisualTextBecomesLogical() {
		CommonBIDIHandler handler = new CommonBIDIHandler("h", "handler");
		assertEquals("abc " + ALEF_BET_GIMEL, handler.copyTextData("abc " + GIMEL_BET_ALEF));
		assertEquals("latin text is left as it is", "plain (text)", handler.copyTextData("plain (text)"));
	}

	@Test
	public void logicalTextIsLaidOutVisually() {
		assertEquals("abc " + GIMEL_BET_ALEF + " def", CommonBidiTools.doLVTransform("abc " + ALEF_BET_GIMEL + " def"));
		// Example: "abc " + alef bet gimel + " 12" lays out as "abc 12 " + gimel bet alef, with
		// the number put left of the reversed run.
		assertEquals("a number keeps its order inside the Hebrew run", "abc 12 " + GIMEL_BET_ALEF,
				CommonBidiTools.doLVTransform("abc " + ALEF_BET_GIMEL + " 12"));
		assertEquals("markers are dropped", "x" + GIMEL_BET_ALEF,
				CommonBidiTools.doLVTransform("x" + CommonBidiTools.LRM + ALEF_BET_GIMEL));
	}
}
