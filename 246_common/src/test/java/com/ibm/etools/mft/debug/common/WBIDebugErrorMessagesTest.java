package com.ibm.etools.mft.debug.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Error messages are found by number: IWBInnnn plus the part of the message.
 */
public class WBIDebugErrorMessagesTest {

	@Test
	public void messageNumberBecomesTheKeyDigits() {
		assertEquals("IWBI0012", WBIDebugErrorMessages.getInstance().getKey(12));
	}

	@Test
	public void knownMessageIsReadFromTheBundle() {
		assertEquals("Resource Discovery Error", WBIDebugErrorMessages.getInstance().getDialogTitle(11));
	}

	@Test
	public void unknownMessageShowsItsKey() {
		assertEquals("!IWBI0099.MESSAGE!", WBIDebugErrorMessages.getInstance().getMessage(99));
	}
}
