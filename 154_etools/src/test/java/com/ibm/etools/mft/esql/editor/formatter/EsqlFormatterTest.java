/*
 * Feeds ESQL text and a starting indent to EsqlFormatter and compares the whole output, which
 * starts with a newline.
 */
package com.ibm.etools.mft.esql.editor.formatter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The ESQL editor's formatter: block indentation and spacing. */
public class EsqlFormatterTest {

	@Test
	public void indentsBlocksAndSqueezesSpaces() {
		String formatted = new EsqlFormatter("IF a = 1 THEN\nSET b = 2;\nELSE\n-- note\nSET d   =  4;\nEND IF;", "").format();
		assertEquals("\nIF a = 1 THEN\n\tSET b = 2;\nELSE\n\t-- note\n\tSET d = 4;\nEND IF;", formatted);
	}

	@Test
	public void keepsTheInitialIndentation() {
		// The tab prefixes every line, and the loop body gets one tab more.
		String formatted = new EsqlFormatter("WHILE i < 3 DO\nSET i = i + 1;\nEND WHILE;", "\t").format();
		assertEquals("\n\tWHILE i < 3 DO\n\t\tSET i = i + 1;\n\tEND WHILE;", formatted);
	}
}
