/*
 * Parses small XML access answers from memory and checks how XMLAccessResponse reports success,
 * the portal version, error codes and messages, and a failure root element.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** The portal's XML access answers as the deploy operations read them. */
public class XMLAccessResponseTest {

	private static XMLAccessResponse parse(String xml) {
		return new XMLAccessResponse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void okStatusIsSuccessAndGivesTheVersion() {
		// The version attribute of the request root is what getPortalVersion answers.
		XMLAccessResponse r = parse("<request version=\"8.0.0.0\"><status element=\"all\" result=\"ok\"/></request>");
		assertTrue(r.isOK());
		assertEquals("8.0.0.0", r.getPortalVersion());
	}

	@Test
	public void failedStatusCollectsCodesAndMessages() {
		// Message texts are trimmed and joined with no separator: " duplicate key " and "second"
		// give "duplicate keysecond". A message without an id adds a null code, so codes line up
		// with messages by index.
		XMLAccessResponse r = parse("<request><status result=\"failed\"><message id=\"EJPXA0043E\"> duplicate key </message>"
				+ "<message>second</message></status></request>");
		assertTrue(r.isFailure());
		assertEquals(Arrays.asList("EJPXA0043E", null), r.getErrorCodes());
		assertEquals("duplicate keysecond", r.getErrorString());
	}

	@Test
	public void failureRootMeansBadCredentials() {
		// A root element named failure, not request, is read as a login failure: isOK is false,
		// and the first message mentions administrator credentials.
		XMLAccessResponse r = parse("<failure>login</failure>");
		assertTrue(r.isFailure());
		assertTrue(((String) r.getErrorMessages().get(0)).contains("administrator credentials"));
		assertFalse(r.isOK());
	}
}
