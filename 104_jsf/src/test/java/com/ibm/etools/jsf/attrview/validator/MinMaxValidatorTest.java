/*
 * Checks MinMaxValidator on string bounds: a maximum below the minimum fails with ERRORMSG, and an
 * empty bound or ordered or equal bounds pass. Also checks that parseInteger reads leading digits
 * and falls back to a default.
 */
package com.ibm.etools.jsf.attrview.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The minimum/maximum rule of the JSF range attribute pairs. */
public class MinMaxValidatorTest {

	@Test
	public void maximumBelowMinimumIsAnError() {
		// Minimum 10 and maximum 3: since 3 < 10, the pair is invalid.
		MinMaxValidator v = new MinMaxValidator("10", "3", null);
		assertFalse(v.isValueOK());
		assertEquals(MinMaxValidator.ERRORMSG, v.getErrorMessage());
	}

	@Test
	public void emptyBoundOrOrderedBoundsPass() {
		assertTrue(new MinMaxValidator("", "3", null).isValueOK());
		assertTrue(new MinMaxValidator("-2", "7", null).isValueOK());
		assertNull(new MinMaxValidator("4", "4", null).getErrorMessage());
	}

	@Test
	public void parseIntegerKeepsLeadingDigitsAndFallsBackToDefault() {
		// "12px" gives 12 from its leading digits; "abc" has none, so the default 9 comes back.
		assertEquals(12, MinMaxValidator.parseInteger("12px", 0, true));
		assertEquals(-5, MinMaxValidator.parseInteger("-5", 0, true));
		assertEquals(9, MinMaxValidator.parseInteger("abc", 9, true));
	}
}
