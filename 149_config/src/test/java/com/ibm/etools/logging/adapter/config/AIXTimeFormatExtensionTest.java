/*
 * Checks that AIXTimeFormatExtension.processMatchResult turns AIX time stamps into UTC times in
 * the current year, and that it rejects other text with an AdapterException.
 */
package com.ibm.etools.logging.adapter.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Calendar;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.junit.Test;

/** The adapter's AIX time stamp substitution: AIX time stamps to CBE UTC times. */
public class AIXTimeFormatExtensionTest {
    /**
     * The input stamps carry no year, so the expected year comes from the clock.
     */
    private final String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Test
    public void timeStampWithZoneBecomesUtc() throws Exception {
        // EDT is UTC-4; the year is the current one
        assertEquals(year + "-05-22T12:05:05.000Z", new AIXTimeFormatExtension().processMatchResult("Fri May 22 08:05:05 EDT"));
    }

    @Test
    public void shortTimeStampDropsTrailingText() throws Exception {
        String utc = new AIXTimeFormatExtension().processMatchResult("Feb 18 8:15:20 host1 errdemon");
        // A 24-character result has the form yyyy-MM-ddTHH:mm:ss.SSSZ. Only the year, the month
        // and the .000Z suffix are checked, because the input gives no zone.
        assertEquals(24, utc.length());
        assertEquals(year + "-02-", utc.substring(0, 8));
        assertEquals(".000Z", utc.substring(19));
    }

    @Test
    public void otherTextIsRejected() {
        try {
            new AIXTimeFormatExtension().processMatchResult("2009-05-22 12:05:05");
            fail();
        } catch (AdapterException expected) {
            // The exception's message is compared exactly.
            assertEquals("Incorrect Time format.", expected.getMessage());
        }
    }
}
