/*
 * Tests Utils.getTranslatedString's key lookup and the refusal of PatternProjectPropertyTester to
 * answer other properties.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.utils;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

import com.ibm.etools.rpe.mobile.patterns.internal.PatternProjectPropertyTester;

public class UtilsTest {
	@Test
	public void translatesPercentKeysAndKeepsOthers() {
		Properties p = new Properties();
		p.put("title", "Mobile list");
		// A leading % marks a key. title resolves from the properties, an absent key comes back
		// unchanged with its %, text without % passes through, and null stays null.
		assertEquals("Mobile list", Utils.getTranslatedString(p, "%title"));
		assertEquals("%missing", Utils.getTranslatedString(p, "%missing"));
		assertEquals("plain", Utils.getTranslatedString(p, "plain"));
		assertNull(Utils.getTranslatedString(p, null));
	}

	@Test
	public void propertyTesterAnswersOnlyItsProperty() {
		assertFalse(new PatternProjectPropertyTester().test(new Object(), "other", new Object[0], null));
	}
}
