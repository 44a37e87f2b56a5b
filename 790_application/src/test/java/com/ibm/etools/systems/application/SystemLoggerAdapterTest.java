/*
 * Checks that the logger adapter passes the error, warning, and info calls to a logger built
 * without a plug-in. Each message, and the exception's message, must appear in what the test
 * captures from standard error.
 */
package com.ibm.etools.systems.application;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.ibm.etools.systems.logging.LoggerFactory;

public class SystemLoggerAdapterTest {

	@Test
	public void forwardsEachLevelToTheLogger() {
		// Outside the platform (no plug-in) the logger writes to standard error.
		SystemLoggerAdapter adapter = new SystemLoggerAdapter(LoggerFactory.getInst(null));
		// The original error stream is saved and restored in finally, so a failing log call cannot
		// leave System.err redirected for later tests.
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try {
			adapter.logError("model failed", new IllegalStateException("boom"));
			adapter.logWarning("model stale");
			adapter.logInfo("model loaded");
		} finally {
			System.setErr(err);
		}
		// The buffer is read after the restore. Autoflush on the PrintStream has already pushed
		// each line into it.
		String text = out.toString();
		assertTrue(text.contains("model failed"));
		assertTrue(text.contains("boom"));
		assertTrue(text.contains("model stale"));
		assertTrue(text.contains("model loaded"));
	}
}
