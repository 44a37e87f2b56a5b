/*
 * Checks the mxsd report unit's English dictionary and its message lookup.
 */
package com.ibm.etools.msg.reporting.reportunit.mxsd.messages;

import static org.junit.Assert.*;

import java.util.Map;
import org.junit.Test;

public class ReportMessagesTest {

	@Test
	public void dictionaryGivesReportLabels() {
		Map<String, String> labels = BODictionary.getProperties_en();
		assertEquals("Yes", labels.get("Yes"));
		// The MinOccurs constant matches its entry in the English map.
		assertEquals(labels.get("MinOccurs"), BODictionary.MinOccurs);
		assertFalse(BODictionary.getProperties().isEmpty());
	}

	@Test
	public void missingMessageIsMarked() {
		// An unknown key comes back wrapped in exclamation marks instead of throwing.
		assertEquals("!NoSuchKey!", Messages.getString_en("NoSuchKey"));
		assertTrue(Messages.getString_en("BOReportUnit_NoXSL").contains("{0}"));
	}
}
