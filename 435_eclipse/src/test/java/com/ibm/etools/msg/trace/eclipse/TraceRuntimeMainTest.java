package com.ibm.etools.msg.trace.eclipse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

import com.ibm.etools.msg.trace.MsgModelTraceRuntimePlugin;

/**
 * Outside the platform the runtime finds this module's factory through the dynamic providers
 * bundle; its main lists the factories it found.
 */
public class TraceRuntimeMainTest {

	@Test
	public void mainListsTheEclipseTraceListenerFactory() {
		PrintStream saved = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			MsgModelTraceRuntimePlugin.main(new String[0]);
		} finally {
			System.setOut(saved);
		}
		String[] lines = out.toString().trim().split("\\R");
		assertEquals(1, lines.length);
		assertTrue(lines[0], lines[0].startsWith("allTraceInfo0: " + TraceListenerFactory.class.getName() + "@"));
	}
}
