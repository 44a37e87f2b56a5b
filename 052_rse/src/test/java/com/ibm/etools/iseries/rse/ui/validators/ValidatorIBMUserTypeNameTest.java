/*
 * Checks that the user type name validator accepts a 50-character name and rejects a blank name
 * and a 51-character one.
 */
package com.ibm.etools.iseries.rse.ui.validators;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** User-defined type names: not empty, at most 50 characters. */
public class ValidatorIBMUserTypeNameTest {

	@Test
	public void typeNames() {
		ValidatorIBMUserTypeName v = new ValidatorIBMUserTypeName();
		assertNull(v.isValid("My RPG sources"));
		assertNotNull(v.isValid("   "));
		String longName = "ABCDEFGHIJABCDEFGHIJABCDEFGHIJABCDEFGHIJABCDEFGHIJX";
		String msg = v.isValid(longName);
		// The error message quotes the rejected name in lower case.
		assertTrue(msg, msg.contains(longName.toLowerCase()));
		assertNull(v.isValid(longName.substring(1)));
	}
}
