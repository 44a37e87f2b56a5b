package com.ibm.etools.iseries.services.qsys.internal;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.as400.access.AS400;

import org.junit.Test;

/**
 * Reading a program's modules and procedures needs the host: without one the request fails with
 * the reason, and leaves no user space behind to delete.
 */
public class RSEUtilWrapperTest {

	@Test
	public void programInformationNeedsTheHost() {
		RSEUtilWrapper wrapper = new RSEUtilWrapper(new AS400("NOSUCHHOST"));
		try {
			wrapper.retrieveProgramInformation("MYLIB", "ORDENTRY", false, true);
			fail("no IBM i system is reachable");
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NOSUCHHOST"));
		} finally {
			wrapper.deleteUserSpace();
		}
	}
}
