package com.ibm.etools.subuilder.core.trace;

import static org.junit.Assert.*;

import java.util.logging.Level;

import org.junit.Test;

public class TraceManagerTest {

	/** The plug-in starts with no trace options set: its start-up trace points stay silent. */
	@Test
	public void nothingIsTracedWithoutTraceOption() {
		TraceManager trace = new TraceManager("com.ibm.etools.subuilder.core.ui", null);
		assertFalse(trace.isTraceable("plugin_startup", Level.FINER));
		assertFalse(trace.isTraceable("plugin_shutdown", Level.SEVERE));
	}
}
