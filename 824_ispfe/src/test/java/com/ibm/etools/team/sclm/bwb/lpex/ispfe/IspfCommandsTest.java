/*
 * Drives ISPF-style commands through LpexView.doCommand on small in-memory documents and checks
 * the resulting text, cursor line, message and bounds. Each test builds its view with ispfView,
 * which sets the base profile to ispf before calling UserProfileISPFExtra.userProfile.
 * commandsAreOnlyInstalledOnIspfViews shows that this order matters, because without the ispf base
 * profile the commands are refused.
 */
package com.ibm.etools.team.sclm.bwb.lpex.ispfe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.lpex.core.LpexView;

import org.junit.Test;

/** The ISPF commands as an editor user types them on the command line of an "ispf" view. */
public class IspfCommandsTest {

	private static LpexView ispfView(String text) {
		LpexView view = new LpexView(text);
		view.doCommand("set updateProfile.baseProfile ispf");
		UserProfileISPFExtra.userProfile(view);
		return view;
	}

	@Test
	public void changeAllWordReplacesWholeWordsOnly() {
		LpexView view = ispfView("MOVE A TO B\nADD A TO C\nSTOP RUN");
		// STOP contains TO but not as a word, so the word option leaves it alone while both
		// standalone TO tokens change.
		assertTrue(view.doCommand("c TO INTO all word"));
		assertTrue(view.query("messageText").length() > 0);
		assertEquals("MOVE A INTO B\nADD A INTO C\nSTOP RUN", view.text());
	}

	@Test
	public void findMovesTheCursorToTheNextMatch() {
		LpexView view = ispfView("alpha\nbeta\ngamma beta");
		assertTrue(view.doCommand("find beta"));
		assertTrue(view.query("messageText").length() > 0);
		assertEquals(2, view.currentElement());
		assertTrue(view.doCommand("f beta"));
		assertEquals(3, view.currentElement());
	}

	@Test
	public void commandsAreOnlyInstalledOnIspfViews() {
		LpexView view = new LpexView("a");
		UserProfileISPFExtra.userProfile(view);
		assertFalse(view.doCommand("find a"));
	}

	@Test
	public void sortOrdersTheLines() {
		LpexView view = ispfView("pear\napple\nfig");
		assertTrue(view.doCommand("sort"));
		assertTrue(view.query("messageText").length() > 0);
		assertEquals("apple\nfig\npear", view.text());
	}

	@Test
	public void excludeThenDeleteExcludedLines() {
		LpexView view = ispfView("keep 1\ndrop\nkeep 2\ndrop");
		assertTrue(view.doCommand("x drop all"));
		assertTrue(view.query("messageText").length() > 0);
		assertTrue(view.doCommand("del all x"));
		assertTrue(view.query("messageText").length() > 0);
		assertEquals("keep 1\nkeep 2", view.text());
	}

	@Test
	public void boundsLimitChangeToColumns() {
		LpexView view = ispfView("aa aa");
		// In "aa aa", columns 3 to 5 hold " aa", so only the second aa lies inside the bounds and
		// is changed.
		assertTrue(view.doCommand("bounds 3 5"));
		assertEquals("3 5", view.query("bounds"));
		assertTrue(view.doCommand("c aa bb all"));
		assertEquals("aa bb", view.text());
	}
}
