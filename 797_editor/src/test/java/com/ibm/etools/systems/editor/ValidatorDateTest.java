/*
 * Checks ValidatorDate's messages: a blank entry gets one message id, any entry that is not a
 * six-digit YYMMDD date gets another, and a good date gets null.
 */
package com.ibm.etools.systems.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.ibm.etools.systems.editor.actions.ValidatorDate;

/** The date rules of the Filter by Date / Find Date dialogs (ValidatorDate). */
public class ValidatorDateTest {

	@Test
	public void blankDateIsAnError() {
		assertEquals("RSLG0601", new ValidatorDate().validate("  ").getFullMessageID());
	}

	@Test
	public void datesMustBeRealYYMMDDDates() {
		ValidatorDate validator = new ValidatorDate();
		assertNull(validator.validate("991231"));
		assertNull(validator.validate("000000"));
		// A month of 13, too few digits and letters all give the same id.
		assertEquals("RSLG0602", validator.validate("991301").getFullMessageID());
		assertEquals("RSLG0602", validator.validate("9912").getFullMessageID());
		assertEquals("RSLG0602", validator.validate("99AB01").getFullMessageID());
	}
}
