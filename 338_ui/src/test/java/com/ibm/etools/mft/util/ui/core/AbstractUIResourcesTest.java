/*
 * Tests message lookup through an anonymous AbstractUIResources over a one-entry bundle.
 */
package com.ibm.etools.mft.util.ui.core;

import static org.junit.Assert.assertEquals;

import java.util.ListResourceBundle;

import org.junit.Test;

public class AbstractUIResourcesTest {

	private final AbstractUIResources messages = new AbstractUIResources(new ListResourceBundle() {
		protected Object[][] getContents() {
			// {0} and {1} are MessageFormat placeholders filled from the argument array.
			return new Object[][] { { "saved", "Saved {0} of {1}" } };
		}
	}) {
	};

	@Test
	public void knownKeyIsFormattedWithItsArguments() {
		assertEquals("Saved 2 of 3", messages.getString("saved", new Object[] { "2", "3" }));
	}

	@Test
	public void missingKeyShowsAsMarkedKey() {
		assertEquals("!nope!", messages.getString("nope"));
		// A missing key gives the key between exclamation marks, whatever argument is passed.
		assertEquals("!nope!", messages.getString("nope", "ignored"));
	}
}
