package com.ibm.etools.webtools.debug.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The stack frames of the browser's console output that get links to their source lines. */
public class DumpStackPatternMatcherTest {

	static final Pattern FRAME = Pattern.compile(DumpStackPatternMatcher.FRAME, Pattern.MULTILINE);

	@Test
	public void findsTheScriptAndLineOfAFrame() {
		Matcher m = FRAME.matcher("onClick@http://localhost:9080/shop/js/cart.js:42\n(file:///home/u/site/a.js:7)");
		m.find();
		assertEquals("http://localhost:9080/shop/js/cart.js", m.group(1));
		assertEquals("42", m.group(2));
		m.find();
		assertEquals("file:///home/u/site/a.js 7", m.group(1) + " " + m.group(2));
		assertFalse("a URL without a line", FRAME.matcher("see http://localhost:9080/shop/").find());
	}
}
