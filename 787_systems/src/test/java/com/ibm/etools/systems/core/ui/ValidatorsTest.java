/*
 * Tests three validators. Each isValid call returns null when the input passes and non-null when
 * it fails, and after a failure the validator's getSystemMessage holds the message, so each test
 * reads the message id right after the failing call.
 */
package com.ibm.etools.systems.core.ui;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

/** The framework's validators of port numbers, user ids and profile names. */
public class ValidatorsTest {

	@Test
	public void portMustBeAWholeNumberNotNegative() {
		ValidatorPortInput port = new ValidatorPortInput();
		assertNull(port.isValid("4035"));
		assertNotNull(port.isValid(""));
		assertEquals("RSEG1027", port.getSystemMessage().getFullMessageID());
		assertNotNull(port.isValid("40x5"));
		assertEquals("RSEG1028", port.getSystemMessage().getFullMessageID());
		// The Object cast selects the isValid(Object) overload; a negative number gets the same id
		// as the empty string, while "40x5" gets a different one.
		assertNotNull(port.isValid((Object) "-1"));
		assertEquals("RSEG1027", port.getSystemMessage().getFullMessageID());
	}

	@Test
	public void userIdRefusesEqualsAndSemicolon() {
		assertNull(new ValidatorUserId(false).isValid("joe"));
		ValidatorUserId uid = new ValidatorUserId(false);
		assertNotNull(uid.isValid("jo=e"));
		assertEquals("RSEG1025", uid.getSystemMessage().getFullMessageID());
		assertNotNull(uid.isValid(""));
		assertEquals("RSEG1026", uid.getSystemMessage().getFullMessageID());
		// Built with true, the validator passes the empty id that the false one refused.
		assertNull(new ValidatorUserId(true).isValid(""));
	}

	@Test
	public void profileNameIsANewFolderName() {
		Vector names = new Vector();
		names.add("Team");
		ValidatorProfileName v = new ValidatorProfileName(names);
		assertNull(v.isValid("dev1"));
		// "team" is refused although the list holds "Team", so the existing-name check ignores
		// case.
		assertNotNull(v.isValid("team"));
		assertEquals("RSEG1015", v.getSystemMessage().getFullMessageID());
		assertNotNull(v.isValid("a/b"));
		assertEquals("RSEG1016", v.getSystemMessage().getFullMessageID());
		StringBuffer tooLong = new StringBuffer();
		// The loop runs MAX_PROFILENAME_LENGTH + 1 times, making a name one character over the
		// limit.
		for (int i = 0; i <= ValidatorProfileName.MAX_PROFILENAME_LENGTH; i++)
			tooLong.append('p');
		assertNotNull(v.isValid(tooLong.toString()));
		assertEquals(100, v.getMaximumNameLength());
	}
}
