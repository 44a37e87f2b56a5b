package com.ibm.etools.portal.server.remote.common.internal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The plug-in's message lookup: a key without a bundle entry stands for itself, and arguments fill the pattern. */
public class ServerAttachV5PluginTest {

	@Test
	public void unknownKeysStandForThemselvesAndFillThePattern() {
		assertEquals("Server {0}", ServerAttachV5Plugin.getResourceStr("Server {0}"));
		assertEquals("Server WAS", ServerAttachV5Plugin.getResourceStr("Server {0}", "WAS"));
		assertEquals("WAS on host", ServerAttachV5Plugin.getResourceStr("{0} on {1}", "WAS", "host"));
		assertEquals(null, ServerAttachV5Plugin.getResourceStr(null, "WAS"));
	}
}
