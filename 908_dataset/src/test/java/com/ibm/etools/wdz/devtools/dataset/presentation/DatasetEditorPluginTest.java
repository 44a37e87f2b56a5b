/*
 * Checks the encodings the generator offers: UTF-8 must come first and ISO-8859-1 must be among
 * them.
 */
package com.ibm.etools.wdz.devtools.dataset.presentation;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import com.ibm.etools.wdz.devtools.dataset.generation.DatasetApplicationGenerator;

public class DatasetEditorPluginTest {

	@Test
	public void modelIsSavedInTheFirstOfferedEncoding() {
		// An anonymous subclass exposes getEncodings through a package-visible method that the
		// test can call.
		List<String> encodings = new DatasetApplicationGenerator() {
			List<String> encodings() {
				return getEncodings();
			}
		}.encodings();
		assertEquals("UTF-8", encodings.get(0));
		assertTrue(encodings.contains("ISO-8859-1"));
	}
}
