/*
 * The tests check the parameter handling of the area margin line commands. A "?" parameter
 * succeeds and puts the syntax in the view's messageText, and an unrecognised word fails with an
 * error message.
 */
package com.ibm.etools.unix.cobol.editor.lpex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.ibm.lpex.core.LpexView;

/** The editor's "areaAMargin [on | off]" command: its parameter checks. */
public class AreaAMarginLineCommandTest {

	@Test
	public void questionMarkShowsTheSyntax() {
		LpexView view = new LpexView("       IDENTIFICATION DIVISION.");
		assertTrue(new AreaAMarginLineCommand().doCommand(view, "?"));
		// The message is read back through the view's messageText query.
		assertEquals("Syntax: areaAMargin [on | off]", view.query("messageText"));
	}

	@Test
	public void anUnknownParameterIsRefused() {
		LpexView view = new LpexView("       IDENTIFICATION DIVISION.");
		assertFalse(new AreaAMarginLineCommand().doCommand(view, "maybe"));
		assertEquals("maybe is not a valid parameter for the \"areaAMargin\" command.", view.query("messageText"));
	}

	@Test
	public void rightMarginCommandChecksTheSameWay() {
		LpexView view = new LpexView("");
		assertFalse(new AreaRMarginLineCommand().doCommand(view, "sideways"));
		// " ? " is accepted, so the parameter is trimmed before it is compared.
		assertTrue(new AreaRMarginLineCommand().doCommand(view, " ? "));
	}
}
