/*
 * Runs three command-line mains of the core library and checks what each prints; the helper
 * captures standard output and turns Windows line ends into newlines so the expected text matches
 * on any platform.
 */
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The library's programs with a main, run as from the command line. */
public class MainsTest {

	private interface Main { void run() throws Exception; }

	/**
	 * The finally restores the old stream even when main throws, so later tests still print to the
	 * console.
	 */
	private static String output(Main main) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			main.run();
		} finally {
			System.setOut(old);
		}
		return out.toString("UTF-8").replace("\r\n", "\n");
	}

	@Test
	public void versionPrintsTheServerAccessLibraryVersion() throws Exception {
		String text = output(() -> Version.main(new String[0]));
		assertTrue(text, text.contains("IBM WebFacing Server Access Library\nVersion: 1.1.1 20120217 13:22:54\n"));
	}

	@Test
	public void commonUtilitiesMainMapsCodePagesToDeviceSettings() throws Exception {
		String text = output(() -> WFCommonUtilities.main(new String[0]));
		// An exact match: any extra line printed by main fails it.
		assertEquals("1172,1027\n6\nkbdType: AGB\n", text);
	}

	@Test
	public void base64MainEncodesAndDecodesItsArgument() throws Exception {
		String text = output(() -> Base64.main(new String[] { "Hello WebFacing" }));
		assertTrue(text, text.contains("The base64 encoded string: SGVsbG8gV2ViRmFjaW5n\n"));
		// The decoded text must be the last line printed.
		assertTrue(text, text.endsWith("\nHello WebFacing\n"));
	}
}
