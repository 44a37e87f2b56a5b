/*
 * Checks that Version.main writes the portal runtime's product name and version line to standard
 * output, by capturing System.out for the call.
 */
package com.ibm.etools.iseries.webfacing.portal.runtime;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class VersionTest {

	@Test
	public void mainPrintsThePortalRuntimeVersion() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			Version.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		String text = out.toString("UTF-8");
		// The message argument shows the whole captured text when the expected two lines are
		// missing.
		assertTrue(text, text.contains("IBM WebFacing Portal\nVersion: 9.5.0.0 20150914 13:44:47\n"));
	}
}
