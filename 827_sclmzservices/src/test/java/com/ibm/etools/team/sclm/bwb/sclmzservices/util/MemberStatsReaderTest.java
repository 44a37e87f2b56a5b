/*
 * Feeds meminfo XML to MemberStatsReader and checks that parse reports success and that the
 * properties are keyed by member name.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The host's member statistics (meminfo XML) are read per named member. */
public class MemberStatsReaderTest {

	@Test
	public void namedMembersAreRead() {
		MemberStatsReader reader = new MemberStatsReader("<meminfo><dataset name='PROJ.DEV1.COBOL'>"
				+ "<member name='PAYROLL' lines='120'/><member name='TAXES'/></dataset></meminfo>");
		// TAXES has no lines attribute but is still read; only its name is needed.
		assertTrue(reader.parse());
		assertTrue(reader.getProperties().containsKey("PAYROLL"));
		assertTrue(reader.getProperties().containsKey("TAXES"));
	}

	@Test
	public void membersWithoutNamesAreNotRead() {
		MemberStatsReader reader = new MemberStatsReader("<meminfo><dataset name='PROJ.DEV1.COBOL'><member lines='1'/></dataset></meminfo>");
		// With no named member, parse returns false and the properties stay empty.
		assertFalse(reader.parse());
		assertTrue(reader.getProperties().isEmpty());
	}
}
