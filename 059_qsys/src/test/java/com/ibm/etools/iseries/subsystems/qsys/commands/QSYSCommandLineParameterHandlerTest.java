package com.ibm.etools.iseries.subsystems.qsys.commands;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Parameters typed on the command line merge into a command: a keyword the command has takes the
 * typed value (upper-cased unless quoted), new keywords are appended as typed, and bare words
 * are dropped.
 */
public class QSYSCommandLineParameterHandlerTest {

	@Test
	public void typedParametersReplaceAndExtendTheCommand() {
		String merged = QSYSCommandLineParameterHandler.processParameters(
				"CRTLIB LIB(X) TEXT('My lib')", "lib(mylib) aut(*all)");
		assertEquals("CRTLIB LIB(MYLIB) TEXT('My lib') aut(*all) ", merged);
	}

	@Test
	public void bareWordsAndQuotedValuesAreKeptApart() {
		// the mistake: "oops" is no keyword(value) and is dropped; a quoted value keeps its case
		String merged = QSYSCommandLineParameterHandler.processParameters(
				"CRTLIB LIB(X) TEXT('My lib')", "oops text('New text')");
		assertEquals("CRTLIB LIB(X) TEXT('New text') ", merged);
	}
}
