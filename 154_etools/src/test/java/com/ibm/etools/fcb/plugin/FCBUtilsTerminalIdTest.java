package com.ibm.etools.fcb.plugin;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How the flow editor names terminals in the model: prefixed ids with encoded spaces. */
public class FCBUtilsTerminalIdTest {

	@Test
	public void idsCarryTheirPrefixAndEncodeSpaces() {
		assertEquals("InTerminal.in", FCBUtils.makeInTerminalID("in"));
		assertEquals("OutTerminal.my%20out", FCBUtils.makeOutTerminalID("my out"));
	}

	@Test
	public void decodingStripsOnePrefixAndRestoresSpaces() {
		assertEquals("my in", FCBUtils.decodeInTerminalID(FCBUtils.makeInTerminalID("my in")));
		assertEquals("a b", FCBUtils.decodeTerminalID("OutTerminal.a%20b"));
		assertEquals("OutTerminal.x", FCBUtils.decodeTerminalID("InTerminal.OutTerminal.x"));
	}
}
