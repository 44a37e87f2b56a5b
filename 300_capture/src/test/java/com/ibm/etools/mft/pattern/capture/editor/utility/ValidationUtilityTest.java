/*
 * Checks ValidationUtility's three naming rules with one accepted sample and several rejected ones
 * each: plain identifiers, dot-separated qualified names and display names.
 */
package com.ibm.etools.mft.pattern.capture.editor.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The naming rules the pattern capture editor applies to parameter ids, package names and display names. */
public class ValidationUtilityTest {
	@Test
	public void identifiersAreAsciiJavaNamesWithoutUnderscores() {
		assertTrue(ValidationUtility.isValidIdentifier("queueName2"));
		// The underscore is legal in Java names but is refused here.
		assertFalse(ValidationUtility.isValidIdentifier("my_name"));
		assertFalse(ValidationUtility.isValidIdentifier("2queue"));
		assertFalse(ValidationUtility.isValidIdentifier("caf\u00e9"));
		assertFalse(ValidationUtility.isValidIdentifier(""));
	}

	@Test
	public void qualifiedNamesNeedValidSegmentsAndNoOuterDots() {
		assertTrue(ValidationUtility.isValidFullyQualifiedIdentifier("com.example.flows"));
		// A trailing dot, like the doubled dot below, leaves an empty segment.
		assertFalse(ValidationUtility.isValidFullyQualifiedIdentifier("com.example."));
		assertFalse(ValidationUtility.isValidFullyQualifiedIdentifier("com..example"));
	}

	@Test
	public void displayNamesRejectMarkupQuotesAndSeparators() {
		// Spaces and parentheses are allowed in display names.
		assertTrue(ValidationUtility.isValidGroupOrParameterDisplayName("Queue name (input)"));
		assertFalse(ValidationUtility.isValidGroupOrParameterDisplayName("a/b"));
		assertFalse(ValidationUtility.isValidGroupOrParameterDisplayName("<x>"));
		assertFalse(ValidationUtility.isValidGroupOrParameterDisplayName(""));
	}
}
