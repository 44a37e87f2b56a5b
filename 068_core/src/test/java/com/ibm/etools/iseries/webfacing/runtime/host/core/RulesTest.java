/*
 * Checks small rules of the core library: substring replacement, Base64 line-break handling,
 * reading wfhats.xml from the test resources, and the licence fallback.
 */
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

	@Test
	public void replaceSubstringReplacesNonOverlappingOccurrences() {
		// Matches are taken left to right without overlap: "aa" at index 0 becomes "b" and the
		// lone trailing "a" stays; an empty search string leaves the text unchanged.
		assertEquals("ba", WFCommonConstants.replaceSubstring("aaa", "aa", "b"));
		assertEquals("abc", WFCommonConstants.replaceSubstring("abc", "", "x"));
	}

	@Test
	public void base64DecodeSkipsLineBreaksAndPadding() throws Exception {
		assertEquals("Hi!?", new String(Base64.decode("SGkh\r\nPw=="), "UTF-8"));
	}

	@Test
	public void hatsSettingsAreReadFromWfhatsXml() {
		// src/test/resources/wfhats.xml: two hosts (the last counts), port "04004", code page "0037",
		// no screen size, enabled="no" (only "false" disables).
		WFHatsXmlParser parser = WFHatsXmlParser.getInstance();
		assertTrue(parser.isFileWellFormed());
		assertEquals("myhost", parser.getHostName());
		assertEquals("4004", parser.getHostPort());
		assertEquals("037", parser.getDeviceCodePage());
		// 2 is what the parser gives when the file sets no screen size.
		assertEquals(2, parser.getDeviceScreenSize());
		assertTrue(parser.getWfhatsAppEnabled());
	}

	@Test
	public void unreadableLicenceStringFallsBackToTheDefault() {
		assertEquals(LicenseReader.DEFAULT_LICENSES, LicenseReader.getInstance().getLicenses("not a licence"));
		// Null and an unparsable string both give DEFAULT_LICENSES.
		assertEquals(LicenseReader.DEFAULT_LICENSES, LicenseReader.getInstance().getLicenses(null));
	}
}
