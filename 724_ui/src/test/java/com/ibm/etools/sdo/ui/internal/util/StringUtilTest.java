package com.ibm.etools.sdo.ui.internal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringUtilTest {

	/** Query text typed into the dialogs is written back with one kind of line ending, the last line left open. */
	@Test
	public void lineDelimitersAreUnified() {
		assertEquals("select *\nfrom T\nwhere x = 1", StringUtil.convertLineDelimiters("select *\r\nfrom T\rwhere x = 1", "\n"));
	}

	/** Runs of white space collapse to one space; empty text gives nothing. */
	@Test
	public void whiteSpaceRunsCollapse() {
		assertEquals(" a b ", StringUtil.formatText("\t a \n\n b  "));
		assertNull(StringUtil.formatText(""));
	}
}
