package com.ibm.etools.mft.broker.runtime.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.broker.config.proxy.CompletionCodeType;

import org.junit.Test;

/** A saved log entry read back from its strings: code and time parsed, a bad code leaves every state false. */
public class DeploymentLogEntryTest {

	@Test
	public void readsSavedCodeAndTime() {
		DeploymentLogEntry failed = new DeploymentLogEntry("a.bar", "B1", "eg", String.valueOf(CompletionCodeType.cancelled.intValue()), "1000");
		assertTrue(failed.isFailed());
		assertEquals(1000L, failed.getTimeStamp().getTime());
		assertTrue(new DeploymentLogEntry("a.bar", "B1", "eg", String.valueOf(CompletionCodeType.timedOut.intValue()), "1").isUnknown());
		DeploymentLogEntry bad = new DeploymentLogEntry("a.bar", "B1", "eg", "x", "1");
		assertFalse(bad.isSuccessful() || bad.isFailed() || bad.isUnknown());
	}
}
