package com.ibm.etools.multicore.tuning.data.functionname;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.multicore.tuning.data.util.Version;

/**
 * How likely two function names of a profile are the same function (used to sort candidate
 * matches), and the version numbers of collected data.
 */
public class FunctionNameTest {

	@Test
	public void correlationOfCAndCppNames() {
		FunctionName main = new FunctionName("main");
		assertEquals(1.0f, main.correlate(new FunctionName("main")), 0.001f);
		assertEquals(0.0f, main.correlate(new FunctionName("init")), 0.001f);
		assertEquals(0.0f, main.correlate(null), 0.001f);

		FunctionName draw = new FunctionName("draw", "Shape", "(int)", 1, false, false);
		// same name, scope and const, same count but other parameter types: 0.2 + 0.15 + 0.05 + 0.3
		assertEquals(0.7f, draw.correlate(new FunctionName("draw", "Shape", "(long)", 1, false, false)), 0.001f);
		// a scope that only ends the same way scores half: 0.2 + 0.075 + 0.05 + 0.6
		assertEquals(0.925f, draw.correlate(new FunctionName("draw", "gfx::Shape", "(int)", 1, false, false)), 0.001f);
		// other parameter count: nothing for the parameters
		assertEquals(0.4f, draw.correlate(new FunctionName("draw", "Shape", "(int, int)", 2, false, false)), 0.001f);
		// a C name against a C++ one: the names only
		assertEquals(0.0f, draw.correlate(new FunctionName("paint")), 0.001f);
	}

	@Test
	public void versionsCompareByTheirNumbers() {
		assertTrue(Version.versionOf("8.5.1").compareTo(Version.versionOf("8.5")) > 0);
		assertTrue(Version.versionOf("2.2 beta 1").compareTo(Version.versionOf("2.10")) < 0);
		assertEquals(0, Version.versionOf("no digits").compareTo(Version.VERSION_ZERO));
	}
}
