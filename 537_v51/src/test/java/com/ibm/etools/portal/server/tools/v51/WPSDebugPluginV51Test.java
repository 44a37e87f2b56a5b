package com.ibm.etools.portal.server.tools.v51;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The plug-in's resource strings: before its bundle is read, a key stands for itself and still takes substitutions. */
public class WPSDebugPluginV51Test {

	@Test
	public void unknownKeysAreLiteralPatterns() {
		assertEquals("E-NoSuchKey", WPSDebugPluginV51.getResourceStr("E-NoSuchKey"));
		assertNull(WPSDebugPluginV51.getResourceStr(null));
		assertEquals("Publishing to wps51", WPSDebugPluginV51.getResourceStr("Publishing to {0}", "wps51"));
		assertEquals("a then b", WPSDebugPluginV51.getResourceStr("{0} then {1}", "a", "b"));
	}
}
