/*
 * Checks that SFMessageFactory.createMessage trims the name, and that it rejects a null name, a
 * name with an inner space and a name that starts with a digit, each with an SFException reason
 * code.
 */
package com.ibm.etools.sfm.sfpi;

import static org.junit.Assert.*;

import org.junit.Test;

public class SFMessageFactoryTest {
	@Test
	public void createsMessageWithTrimmedName() throws SFException {
		assertEquals("CUSTOMER-REC", SFMessageFactory.createMessage(" CUSTOMER-REC ").getName());
	}

	@Test
	public void rejectsBadNames() {
		assertReason(1001, null);
		assertReason(SFException.WZEF1100E_NAMENOTVALID, "CUSTOMER REC");
		assertReason(SFException.WZEF1100E_NAMENOTVALID, "1REC");
	}

	/**
	 * Passes only when createMessage throws and the reason code equals code; if a message is
	 * returned, the test fails.
	 */
	private static void assertReason(int code, String name) {
		try {
			SFMessageFactory.createMessage(name);
			fail("accepted " + name);
		} catch (SFException e) {
			assertEquals(code, e.getReasonCode());
		}
	}
}
