package com.ibm.etools.iseries.webfacing.runtime;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The runtime's version message names the version and starts with a blank line. */
public class VersionTest {

	@Test
	public void versionMessage() {
		String text = Version.versionString();
		assertTrue(text, text.startsWith("\nExample Vendor WebFacing Runtime"));
		assertTrue(text, text.contains("Version: 7.1.0.1"));
		assertTrue(text.equals(new Version().toString()));
	}
}
