package com.ibm.etools.mft.flow.properties;

import static org.junit.Assert.fail;

import org.junit.Test;

/** The checks the message flow property editors make on date and time property values. */
public class DateTimeValidatorTest {

	@Test
	public void acceptsRealDatesAndTimes() {
		DateTimeValidator.validateDate("2004-02-29");
		DateTimeValidator.validateTime("23:59:59");
		DateTimeValidator.validateTime("00:00:00");
	}

	@Test
	public void rejectsADayTheCalendarDoesNotHave() {
		assertRejected("2005-02-30", true);
		assertRejected("2005-13-01", true);
		assertRejected("2005-02", true);
	}

	@Test
	public void rejectsTimesOutOfRange() {
		assertRejected("24:00:00", false);
		assertRejected("12:60:00", false);
		assertRejected("12:00", false);
	}

	private static void assertRejected(String value, boolean date) {
		try {
			if (date)
				DateTimeValidator.validateDate(value);
			else
				DateTimeValidator.validateTime(value);
			fail(value + " must be rejected");
		} catch (IllegalArgumentException expected) {
			// the editor shows the value as invalid
		}
	}
}
