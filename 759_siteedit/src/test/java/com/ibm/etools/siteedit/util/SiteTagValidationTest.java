/*
 * Tests of SiteTagValidation: getTargetKeys turns a quoted comma list of keywords into message
 * labels, and getValidationNavTypeMessage picks a message from two flags.
 */
package com.ibm.etools.siteedit.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The navigation tags' target list: quoted keyword lists become the targets' labels, unknown keywords drop out. */
public class SiteTagValidationTest {

	@Test
	public void targetKeywordsBecomeLabels() {
		// "self" maps to the CURRENT label and "nosuch" drops out, so three items give two labels
		// in list order.
		assertArrayEquals(new String[] { SiteTagValidationMessagStrings.CHILDREN, SiteTagValidationMessagStrings.CURRENT },
				SiteTagValidation.getTargetKeys("\"children,self,nosuch\""));
		// items are not trimmed
		assertEquals(1, SiteTagValidation.getTargetKeys("children, self").length);
		// Null input yields an empty array rather than null.
		assertEquals(0, SiteTagValidation.getTargetKeys(null).length);
	}

	@Test
	public void navTypeMessagePrefersTemplate() {
		assertEquals(SiteTagValidationMessagStrings.INFO_MESSAGE_TEMPTRAIL, SiteTagValidation.getValidationNavTypeMessage(true, true));
		assertEquals(SiteTagValidationMessagStrings.WARNING_MESSAGE_UNMAPPEDTRAIL, SiteTagValidation.getValidationNavTypeMessage(false, true));
		// With both flags false there is no message at all.
		assertNull(SiteTagValidation.getValidationNavTypeMessage(false, false));
	}
}
