/*
 * Checks the cron line a schedule renders for the daily, weekly and monthly intervals, that a
 * schedule with no interval or with minute 60 is refused, and that a weekly schedule survives a
 * round trip through the CRON_INTERVAL converter.
 */
package com.ibm.etools.multicore.tuning.model;

import static org.junit.Assert.*;

import org.junit.Test;

import com.ibm.etools.multicore.tuning.model.util.PropertyConverter;

/** The schedule of a repeating activity as a cron line, and kept in activity.props. */
public class CronIntervalTest {

	@Test
	public void cronLinesOfTheIntervals() throws Exception {
		CronInterval every10Days = new CronInterval(30, 2, 10, 1, 1);
		every10Days.setInterval(CronInterval.daily);
		// The daily case puts a list of days in the day-of-month field, while the weekly and
		// monthly cases below put a single value in day of week or day of month.
		assertEquals("30 2 0,10,20,30 * *", every10Days.cronJobString());

		CronInterval weekly = new CronInterval(0, 23, 1, 5, 1);
		weekly.setInterval(CronInterval.weekly);
		assertEquals("0 23 * * 5", weekly.cronJobString());

		CronInterval monthly = new CronInterval(15, 6, 28, 0, 1);
		monthly.setInterval(CronInterval.monthly);
		assertEquals("15 6 28 * *", monthly.cronJobString());
	}

	@Test
	public void noIntervalOrBadFieldIsRefused() throws Exception {
		try {
			new CronInterval(0, 0, 1, 1, 1).cronJobString();
			fail("an interval must be chosen first");
		} catch (CronInterval.InvalidDateException expected) {
		}
		try {
			// The test expects the constructor itself to throw for this out-of-range minute,
			// before any interval is set.
			new CronInterval(60, 0, 1, 1, 1);
			fail("minute 60");
		} catch (CronInterval.InvalidDateException expected) {
		}
	}

	/** What RepeatingActivity saves comes back the same when the session loads it. */
	@Test
	public void scheduleSurvivesItsProperty() throws Exception {
		CronInterval weekly = new CronInterval(5, 4, 3, 2, 1);
		weekly.setInterval(CronInterval.weekly);
		CronInterval back = PropertyConverter.CRON_INTERVAL.fromProperty(PropertyConverter.CRON_INTERVAL.toProperty(weekly));
		// The two schedules are compared by cron line, so the round trip is judged on the fields
		// that line renders.
		assertEquals(weekly.cronJobString(), back.cronJobString());
		try {
			PropertyConverter.CRON_INTERVAL.fromProperty("2,99,0,1,1,1,false");
			fail("minute 99");
		} catch (org.eclipse.core.runtime.CoreException expected) {
		}
	}
}
