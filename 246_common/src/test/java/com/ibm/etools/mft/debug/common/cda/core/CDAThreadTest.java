/*
 * Checks the label a flow thread shows, built from its id and its suspend state.
 */
package com.ibm.etools.mft.debug.common.cda.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The label of a flow thread in the Debug view.
 */
public class CDAThreadTest {

	@Test
	public void runningThreadShowsItsIdWithoutSignCutToFiveDigits() {
		// The id "-1234567" loses its sign and keeps its last five digits, "34567".
		CDAThread thread = new CDAThread(null, null, "com.ibm.etools.mft.debug.flow", "-1234567");
		assertEquals("Thread [34567] (Running)", thread.getLabel());
	}

	@Test
	public void suspendedThreadWithoutFramesSaysSo() {
		CDAThread thread = new CDAThread(null, null, "com.ibm.etools.mft.debug.flow", "7");
		thread.setSuspendState();
		// A suspended thread with no frames: the expected label ends with a space after
		// "(Suspended)".
		assertEquals("Thread [7] (Suspended) ", thread.getLabel());
	}
}
