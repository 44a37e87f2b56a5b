/*
 * Checks DocletParser on "name = customer/ action=save / junk / a=b=c". The slash-separated
 * key=value pairs are trimmed, while the part without = and the part with two = are dropped, which
 * leaves two entries.
 */
package com.ibm.etools.webtools.codebehind.pdm.util;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;

public class DocletParserTest {
	@Test
	public void parsesSlashSeparatedPairsAndSkipsTheRest() {
		Map m = new DocletParser("name = customer/ action=save / junk / a=b=c").parse();
		assertEquals(2, m.size());
		assertEquals("customer", m.get("name"));
		assertEquals("save", m.get("action"));
	}
}
