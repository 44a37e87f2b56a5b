/*
 * Checks literal validity, a limit on fraction digits in the seconds field, and the ordering of
 * values, for the validator's duration and dateTime checkers.
 */
package com.ibm.etools.msg.validation.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The message set validator's xs:duration / xs:dateTime literal rules (Xerces parsing plus the seconds-precision check). */
public class XSDDurationAndDateTimeTypeTest {

    @Test
    public void durationRules() {
        XSDDurationType duration = new XSDDurationType();
        assertTrue(duration.isValidLiteral("P1Y2M3DT4H5M6S"));
        // A duration literal needs the leading P, so 1Y is rejected.
        assertFalse(duration.isValidLiteral("1Y"));
        // Seven fraction digits in the seconds fail and six pass; a duration with no seconds field
        // passes.
        assertFalse(duration.hasValidPrecisionInSecondsField("PT1.1234567S"));
        assertTrue(duration.hasValidPrecisionInSecondsField("PT1.123456S"));
        assertTrue(duration.hasValidPrecisionInSecondsField("P3D"));
        // compareValues returns a negative number when the first value is smaller, and 0 for equal
        // instants.
        assertTrue(duration.compareValues("P1D", "P2D") < 0);
    }

    @Test
    public void dateTimeRules() {
        XSDDateTimeType dateTime = new XSDDateTimeType();
        assertTrue(dateTime.isValidLiteral("2006-01-02T10:00:00"));
        // A month of 13 makes the literal invalid.
        assertFalse(dateTime.isValidLiteral("2006-13-02T10:00:00"));
        assertEquals(0, dateTime.compareValues("2006-01-02T10:00:00Z", "2006-01-02T10:00:00Z"));
        assertTrue(dateTime.compareValues("2006-01-02T10:00:00Z", "2006-01-03T10:00:00Z") < 0);
    }
}
