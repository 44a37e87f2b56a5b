/*
 * Calls the section's validate method directly on literal strings, with no widgets created, so
 * only the port text check is exercised: one accepted value against four refused ones.
 */
package com.ibm.etools.wdt.server.ui.internal.editor.sections;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The HTTP port field takes digits only, and not 0. */
public class WDTCommunicationSectionTest {

	@Test
	public void acceptsADigitPortAndRefusesTheRest() {
		WDTCommunicationSection section = new WDTCommunicationSection();
		assertTrue(section.validate("9080"));
		assertFalse(section.validate("0"));
		assertFalse(section.validate(""));
		assertFalse(section.validate("80a"));
		// A leading minus sign fails too, so only unsigned digit strings pass.
		assertFalse(section.validate("-1"));
	}
}
