/*
 * Checks how ScoreCardUtil.getOSName joins a host's OS entries into one string, and that a null
 * host gives an empty string.
 */
package com.ibm.etools.multicore.tuning.views.scorecard.view;

import static org.junit.Assert.*;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry.ScoreEntryType;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCardEntryChild;
import com.ibm.etools.multicore.tuning.data.scorecard.impl.AppScoreCardEntryParentAdd;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

/** The operating system shown for a score card's host: vendor or product name, version, level and fix pack. */
public class ScoreCardUtilTest {

	/**
	 * The first two arguments fill OS_NAME and the rest, possibly none, fill OS_VERSION; fewer
	 * than two arguments fail on the array index.
	 */
	private static AppScoreCardEntryParentAdd host(String... nameAndVersions) {
		AppScoreCardEntryParentAdd host = new AppScoreCardEntryParentAdd(ScoreEntryType.BUILD_HOST, "HOST_NAME", "h1");
		host.addEntry(new AppScoreCardEntryChild(ScoreEntryType.BUILD_HOST, "OS_NAME",
				new ArrayList<String>(Arrays.asList(nameAndVersions[0], nameAndVersions[1]))));
		host.addEntry(new AppScoreCardEntryChild(ScoreEntryType.BUILD_HOST, "OS_VERSION",
				new ArrayList<String>(Arrays.asList(nameAndVersions).subList(2, nameAndVersions.length))));
		return host;
	}

	@Test
	public void vendorNamesAndLevels() {
		// For AIX the version 7.1 is followed by " TL " and level 3, then "SP" and fix pack 2 with
		// no space; SUSE puts " SP " before its one level 2, and REDHAT with only a version gets
		// nothing after it.
		assertEquals("AIX7.1 TL 3SP2", ScoreCardUtil.getOSName(host("AIX", "IBM", "7.1", "3", "2")));
		assertEquals("SUSE11 SP 2", ScoreCardUtil.getOSName(host("SLES", "SUSE", "11", "2")));
		assertEquals("REDHAT6", ScoreCardUtil.getOSName(host("RHEL", "REDHAT", "6")));
		assertEquals("", ScoreCardUtil.getOSName(null));
	}
}
