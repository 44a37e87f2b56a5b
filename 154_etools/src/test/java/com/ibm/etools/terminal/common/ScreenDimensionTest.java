package com.ibm.etools.terminal.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.eNetwork.xml.xmlField;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.common.util.DBCSUtil;

/** Screen geometry, screen size codes and field lookup of captured host screens. */
public class ScreenDimensionTest {

	@Test
	public void positionsRoundTrip() {
		ScreenDimension d = new ScreenDimension(27, 132);
		int pos = d.getPosition(3, 10);
		assertEquals(2 * 132 + 10, pos);
		assertEquals(3, d.getRow(pos));
		assertEquals(10, d.getCol(pos));
		assertEquals(1, d.getRow(132));
		assertEquals(2, d.getRow(133));
	}

	@Test
	public void screenSizeCodes() {
		assertEquals("27x132", TerminalScreenSizes.toDisplay("5"));
		assertEquals(new ScreenDimension(43, 80), TerminalScreenSizes.toDimension("4"));
		// an unknown code falls back to 24 x 80
		assertEquals(new ScreenDimension(24, 80), TerminalScreenSizes.toDimension("9"));
		assertEquals(2, TerminalScreenSizes.listScreenSizes("2", true).length);
	}

	@Test
	public void fieldLookupOnScreen() {
		xmlScreen screen = new xmlScreen();
		xmlField f = new xmlField("USERID", screen.getDimensions().getPosition(5, 20), 8);
		screen.addField(f);
		assertEquals(f, screen.getContainingField(5, 27));
		assertEquals(null, screen.getContainingField(5, 28));
		assertEquals(f, screen.getFieldByName("USERID"));
		assertEquals(f, screen.getFieldByDefaultName("field_5_20"));
	}

	@Test
	public void dbcsCharacters() {
		assertFalse(DBCSUtil.containDBCSChar("ACCOUNT"));
		assertTrue(DBCSUtil.containDBCSChar("\u53e3\u5ea7"));
		// half-width katakana is single byte
		assertFalse(DBCSUtil.containDBCSChar("\uff71"));
	}

	@Test
	public void identifierPicksScreenByName() {
		TerminalScreenIdentifier id = new TerminalScreenIdentifier();
		TerminalScreenDesc a = new TerminalScreenDesc("LOGON");
		TerminalScreenDesc b = new TerminalScreenDesc("MENU");
		id.addRecoScreen(a);
		id.addRecoScreen(b);
		assertTrue(id.setCurrScreenByName("MENU"));
		assertEquals(b, id.getCurrScreen());
		assertEquals(1, id.getMatchingScreenNames().size());
		assertFalse(id.setCurrScreenByName("NOPE"));
		assertEquals(b, id.matchUUIDToDesc(b.getUUID()));
	}
}
