/*
 * Runs the installer with standard output captured and checks the result when no system name is
 * given and no IBM i system is reachable: install returns false after printing a sign-on prompt
 * and then the copy error.
 */
package com.ibm.etools.iseries.logging.adapter.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ISeriesGLAInstallerTest {

	@Test
	public void installWithoutAReachableSystemReportsTheTransferErrorAndFails() {
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		boolean installed;
		try {
			installed = new ISeriesGLAInstaller().install();
		} finally {
			// Restored in finally, so a throwing install still leaves later tests printing to the
			// real console.
			System.setOut(saved);
		}
		assertFalse(installed);
		// Splitting on an optional carriage return before each newline lets the line checks pass
		// with either line ending.
		String[] lines = out.toString().trim().split("\\r?\\n");
		assertEquals("Please sign on to your iSeries system", lines[0]);
		assertEquals("Error occurred when copying file. No IBM i system name was given, and no IBM i system is reachable here", lines[1]);
	}
}
