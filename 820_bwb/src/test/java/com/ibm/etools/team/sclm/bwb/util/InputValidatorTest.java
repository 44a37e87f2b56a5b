/*
 * Checks the name rules of InputValidator and NonAsciiFileNameSupport by example: data set
 * qualifiers and member names are accepted or rejected by length and first character, and a
 * non-ASCII workspace file name survives a round trip through prefixed Base64.
 */
package com.ibm.etools.team.sclm.bwb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Names typed into the add-member and migrate pages: z/OS data set and member names, workspace file names. */
public class InputValidatorTest {

	@Test
	public void dataSetQualifiersHoldOneToEightCharacters() {
		assertTrue(InputValidator.validateDatasetName("PAYPROJ.DEV1.COBOL"));
		// The last qualifier, COBOLSRC9, has nine characters, one past the limit.
		assertFalse(InputValidator.validateDatasetName("PAYPROJ.DEV1.COBOLSRC9"));
	}

	@Test
	public void memberNamesStartWithALetterOrNationalCharacter() {
		assertTrue(InputValidator.validateMemberName("PAYROLL.cbl"));
		assertTrue(InputValidator.validateMemberName("#PAY1"));
		assertFalse(InputValidator.validateMemberName("1PAYROLL"));
		// PAYROLL12 has nine characters, one more than a member name may hold.
		assertFalse(InputValidator.validateMemberName("PAYROLL12"));
	}

	@Test
	public void nonAsciiFileNamesTravelBase64EncodedWithThePrefix() {
		String name = "Gehälter.cbl";
		assertTrue(NonAsciiFileNameSupport.base64EncodingRequired(name));
		assertFalse(NonAsciiFileNameSupport.base64EncodingRequired("payroll.cbl"));
		String encoded = NonAsciiFileNameSupport.DT_NON_ASCII_FILE_PREFIX + NonAsciiFileNameSupport.encodeFileNameToBase64(name);
		// The encoded form carries no '=' padding, so the prefixed name holds none.
		assertFalse(encoded.contains("="));
		assertTrue(NonAsciiFileNameSupport.base64DecodeRequired(encoded));
		assertEquals(name, NonAsciiFileNameSupport.decodeFileNameWithDTEncodingPrefix(encoded));
	}
}
