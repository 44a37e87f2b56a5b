package com.ibm.etools.mft.broker.repository.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The repository manager's runtime version checks used when choosing an install location. */
public class RepositoryRuntimeManagerTest {

	@Test
	public void versionsCompareAndUnparsableCountsAsEqual() {
		assertTrue(RepositoryRuntimeManager.compareVersion("9.0.0.1", "9.0.0.0") > 0);
		assertTrue(RepositoryRuntimeManager.compareVersion("8.0.0.0", "9.0.0.0") < 0);
		assertEquals(0, RepositoryRuntimeManager.compareVersion("not.a.version", "9.0.0.0"));
	}
}
